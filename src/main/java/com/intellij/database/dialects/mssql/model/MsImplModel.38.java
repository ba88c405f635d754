package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Schema element whose stored properties live in the delegate. Each setter returns early when
   * the value is unchanged and otherwise calls modifying(true) before writing, so a no-op set
   * never marks the element as modified.
   */
  static final class Schema extends BaseRegularElement<MsSchema> implements MsSchema {
    private final BaseNamingFamily<AliasType> myAliasTypes =
      new BaseNamingFamily<>(this, ObjectKind.ALIAS_TYPE, AliasType::new);
    private final BaseNamingIdentifyingFamily<TableType> myTableTypes;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<Rule> myRules =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<SecurityPolicy> mySecurityPolicies =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.SECURITY_POLICY, SecurityPolicy::new);

    @Override
    public long getAliasTypesCheckSum() {
      return getDelegate().getAliasTypesCheckSum();
    }

    @Override
    public void setAliasTypesCheckSum(long aliasTypesCheckSum) {
      if (getAliasTypesCheckSum() == aliasTypesCheckSum) return;
      modifying(true);
      getDelegate().setAliasTypesCheckSum(aliasTypesCheckSum);
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public long getDescriptionsCheckSum() {
      return getDelegate().getDescriptionsCheckSum();
    }

    @Override
    public void setDescriptionsCheckSum(long descriptionsCheckSum) {
      if (getDescriptionsCheckSum() == descriptionsCheckSum) return;
      modifying(true);
      getDelegate().setDescriptionsCheckSum(descriptionsCheckSum);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Null and an empty list count as the same value, so clearing an already empty list is a
      // no-op. Any non-empty argument always marks the element modified, even when it equals the
      // current list, because contents are not compared.
      if ((extendedProperties == null || extendedProperties.isEmpty()) && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList wraps the array without copying it. A call with no arguments yields an empty
      // list and so follows the early-return rule above.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @NotNull
    @Override
    public Grants<MsObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      // Grants are compared with equals, so an equal but distinct Grants object does not mark the
      // element modified.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, since handleRename needs both
      // the previous name and the element already carrying the new one.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database) getDatabase();
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes. Reversing these steps would leave a stale entry under the old
      // id and unregister the wrong key.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Reads the id back from the delegate, so the element is registered under the value actually
      // stored.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getPermissionsCheckSum() {
      return getDelegate().getPermissionsCheckSum();
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      if (getPermissionsCheckSum() == permissionsCheckSum) return;
      modifying(true);
      getDelegate().setPermissionsCheckSum(permissionsCheckSum);
    }

    /**
     * Kept in this object rather than in the delegate, unlike the other properties.
     */
    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters this passes false to modifying, and the flag is stored before
      // MsGeneratedModelUtil.setSubstituted reads the element.
      modifying(false);
      mySubstituted = substituted;
      MsGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public long getTableTypesCheckSum() {
      return getDelegate().getTableTypesCheckSum();
    }

    @Override
    public void setTableTypesCheckSum(long tableTypesCheckSum) {
      if (getTableTypesCheckSum() == tableTypesCheckSum) return;
      modifying(true);
      getDelegate().setTableTypesCheckSum(tableTypesCheckSum);
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsRoutine> getRoutines() {
      return myRoutines;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsRule> getRules() {
      return myRules;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsSecurityPolicy> getSecurityPolicies() {
      return mySecurityPolicies;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsSequence> getSequences() {
      return mySequences;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsSynonym> getSynonyms() {
      return mySynonyms;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsTable> getTables() {
      return myTables;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsTableType> getTableTypes() {
      return myTableTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsView> getViews() {
      return myViews;
    }

    /**
     * Maps an object kind to the child family that holds it. Alias types are reachable only here,
     * since no public getter returns them. Any kind not listed returns null, so callers must
     * handle a schema that has no family for that kind.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ALIAS_TYPE) return myAliasTypes;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.SECURITY_POLICY) return mySecurityPolicies;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.TABLE_TYPE) return myTableTypes;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }
  }
}
