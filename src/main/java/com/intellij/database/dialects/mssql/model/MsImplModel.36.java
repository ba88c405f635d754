package com.intellij.database.dialects.mssql.model;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * A database node under the Root. It owns the role and schema families and its own object-id
   * index, which setObjectId keeps in step with getObjectId().
   */
  static final class Database extends BaseRegularElement<MsDatabase> implements MsDatabase, ModelIdIndex.Provider {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    /**
     * Both child families start empty and are owned by this database. Elements are created through
     * the Role::new and Schema::new factories.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int stubId) {
      super(parentFamily, stubId);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of the parent family is the Root, so this cast relies on databases only being
      // created inside the Root's family.
      return ((Root)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return ((BaseNamingIdentifyingFamily<Database>)super.getParentFamily());
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family in getFamilies() order: all roles, then all schemas.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Listed in the same order as getFamilies(), ROLE then SCHEMA.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoles, mySchemas);
    }

    public boolean hasChildren() {
      // True as soon as either family holds an element.
      return !myRoles.isEmpty() || !mySchemas.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Delegates with includingSurrogate = true.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not databases are not ordered against this one and always compare as 0.
      if (!(other instanceof MsDatabase)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // A database does not sit inside a schema, so there is no schema to return.
      return null;
    }

    @Override
    @NotNull
    public Database getDatabase() {
      // A database is its own database, so getDatabase().getIndex() in setObjectId resolves to
      // this element's own index.
      return this;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends MsRole> getRoles() {
      return myRoles;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends MsSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than ROLE and SCHEMA have no family here and yield null.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Nullable
    @Override
    public String getCollation() {
      return getDelegate().getCollation();
    }

    @Override
    public void setCollation(@Nullable String collation) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only on a
      // real change.
      if (eq(getCollation(), collation)) return;
      modifying(true);
      getDelegate().setCollation(collation);
    }

    @Nullable
    @Override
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

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // The early return covers only the case where both the new and the current lists are empty.
      // A non-empty list is always stored and marked as a modification, even if it equals the
      // current one.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs array is wrapped by Arrays.asList, not copied.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Nullable
    @Override
    public String getFingerprint() {
      return getDelegate().getFingerprint();
    }

    @Override
    public void setFingerprint(@Nullable String fingerprint) {
      if (eq(getFingerprint(), fingerprint)) return;
      modifying(true);
      getDelegate().setFingerprint(fingerprint);
    }

    @NotNull
    @Override
    public Grants<MsObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      // Grants are compared with equals(), not by reference.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is read before the delegate changes so that handleRename receives the previous
      // name.
      if (getName().equals(name)) return;
      modifying(true);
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
      // The index entry is keyed by object id. The old id has to be unregistered before the
      // delegate changes and the new id registered after it. Swapping these steps would leave the
      // element filed under the wrong id.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOnline() {
      return getDelegate().isOnline();
    }

    @Override
    public void setOnline(boolean online) {
      if (isOnline() == online) return;
      modifying(true);
      getDelegate().setOnline(online);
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
     * This flag is held on the element itself, not in the delegate.
     */
    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean newValue) {
      if (isSubstituted() == newValue) return;
      // Unlike the delegate-backed setters, this change is reported with modifying(false).
      modifying(false);
      mySubstituted = newValue;
      MsGeneratedModelUtil.setSubstituted(this);
    }

    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    @Override
    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

}
