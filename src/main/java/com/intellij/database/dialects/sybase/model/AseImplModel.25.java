package com.intellij.database.dialects.sybase.model;
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  static final class Schema extends BaseRegularElement<AseSchema> implements AseSchema {
    // not persisted through the delegate; changes do not mark the model as modified
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Function> myFunctions;
    private final BaseNamingIdentifyingFamily<ProcedureGroup> myProcedureGroups;
    /**
     * Created in the field initializer, unlike the other families, which the constructor builds;
     * all are final and set once per schema.
     */
    private final BaseNamingFamily<DefType> myDefTypes = new BaseNamingFamily<>(
      this, ObjectKind.ALIAS_TYPE, DefType::new
    );

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myProcedureGroups = new BaseNamingIdentifyingFamily<>(this, ObjectKind.PACKAGE, ProcedureGroup::new);
      myFunctions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Function::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The parent family is always owned by a Database; any other owner fails this cast.
      return (Database)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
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
      return AseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families' elements into one sequence, all def types first and views last.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as getFamilies, one per family.
      return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order must match getFamilyKinds and familyOf; getChildren yields children in this
      // same order.
      return Arrays.asList(myDefTypes, myProcedureGroups, myFunctions, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // Must cover every family in getFamilies, or a schema holding only that kind would report no
      // children.
      return !myDefTypes.isEmpty() || !myProcedureGroups.isEmpty() || !myFunctions.isEmpty()
             || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A non-schema element gets 0, meaning no ordering relative to this schema.
      if (!(other instanceof AseSchema)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public AseSchema getSchema() {
      // A schema is its own schema, so lookups of the enclosing schema stop here.
      return this;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends AseDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseProcedureGroup> getProcedureGroups() {
      return myProcedureGroups;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseFunction> getFunctions() {
      return myFunctions;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseTable> getTables() {
      return myTables;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseView> getViews() {
      return myViews;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind other than these five, so callers must handle a schema not
      // owning that kind.
      if (kind == ObjectKind.ALIAS_TYPE) return myDefTypes;
      if (kind == ObjectKind.PACKAGE) return myProcedureGroups;
      if (kind == ObjectKind.ROUTINE) return myFunctions;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Each setter returns early when the value is unchanged, so modifying(true) is reached only
      // on a real change.
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    @NotNull
    public Grants<AseObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<AseObjectGrant> grants) {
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
      // Both the current and the new level may be null, hence eq rather than equals.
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
      // The current and new timestamps may both be null, so eq is used instead of equals.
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

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning early on an equal name means modifying and handleRename run only for a real
      // rename.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate changes it; handleRename needs the previous name
      // to update whatever is keyed by it.
      final String oldName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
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
      // the database's id index must be kept in sync with the new object id
      final Database database = (Database)getDatabase();
      // Unregister under the old id before the delegate changes it, and register again only after,
      // so the lookup never keeps an entry under a stale id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the delegate-backed setters, this passes false to modifying, and the flag lives
      // only in this field.
      modifying(false);
      mySubstituted = substituted;
      // Runs only when the flag actually flipped, after the new value is stored.
      AseGeneratedModelUtil.setSubstituted(this);
    }
  }
}
