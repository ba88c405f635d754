package com.intellij.database.dialects.mssql.model;
import com.intellij.database.dialects.mssql.model.properties.MsAuthType;
import com.intellij.database.dialects.mssql.model.properties.MsDatabasePrincipalType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("Duplicates")
final class MsImplModel extends BaseModel implements MsModel {

  // <editor-fold defaultstate="collapsed" desc="Role">
  static final class Role extends BaseRegularElement<MsRole> implements MsRole {
    /**
     * A role is a leaf element. It has no child families, so its child and family accessors return
     * empty results and familyOf returns null for every kind.
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> aFamily, int aId) {
      super(aFamily, aId);
    }

    @NotNull
    @Override
    public Database getParent() {
      // Roles are kept in a family whose owner is the Database, so the cast holds for every role
      // created by that family.
      return (Database)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsRole)getDelegate()).exportProperties(consumer);
    }

    @SuppressWarnings("DuplicatedCode")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Properties are read through the deserializer in the element's metadata rather than field
      // by field.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public boolean hasChildren() {
      return false;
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

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A role is ordered only against other roles; for any other element this returns 0.
      if (!(other instanceof MsRole)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsRole)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is reached through the owning database; with no database this returns null.
      MsDatabase db = getDatabase();
      return db != null ? db.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public MsAuthType getAuthType() {
      return ((MsRole)getDelegate()).getAuthType();
    }

    @Override
    public void setAuthType(@NotNull MsAuthType newValue) {
      if (getAuthType().equals(newValue)) return;
      // The setters share one pattern: compare with the current value, and call modifying(true)
      // only when the value really changes, before writing to the delegate.
      modifying(true);
      ((MsRole)getDelegate()).setAuthType(newValue);
    }

    @Nullable
    @Override
    public String getDefaultSchema() {
      return ((MsRole)getDelegate()).getDefaultSchema();
    }

    @Override
    public void setDefaultSchema(@Nullable String newValue) {
      if (eq(getDefaultSchema(), newValue)) return;
      modifying(true);
      ((MsRole)getDelegate()).setDefaultSchema(newValue);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newValue) {
      // Renaming to the same name does nothing and does not mark the model as modified.
      if (getName().equals(newValue)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // name the element had before the change.
      final String oldName = getName();
      ((MsRole)getDelegate()).setName(newValue);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsRole)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsRole)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setNameSurrogate(newValue);
    }

    @Override
    public long getObjectId() {
      return ((MsRole)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long newValue) {
      // Returning early on an unchanged id leaves the model unmarked and the index untouched.
      if (getObjectId() == newValue) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The identified-element index is keyed by object id, so this element must be unregistered
      // under its old id before the delegate changes it and registered again under the new id
      // afterwards; reversing the order would leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsRole)getDelegate()).setObjectId(newValue);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      ((MsRole)getDelegate()).setOutdated(newValue);
    }

    @NotNull
    @Override
    public MsDatabasePrincipalType getType() {
      return ((MsRole)getDelegate()).getType();
    }

    @Override
    public void setType(@NotNull MsDatabasePrincipalType newValue) {
      if (getType().equals(newValue)) return;
      modifying(true);
      ((MsRole)getDelegate()).setType(newValue);
    }

    @Nullable
    @Override
    public MsPrincipal getOwner() {
      BasicReference ref = getOwnerRef();
      // An absent reference gives a null owner. Otherwise the reference is resolved against this
      // element using the OWNER_REF metadata.
      return ref == null ? null : (MsPrincipal)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return ((MsRole)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference newValue) {
      // The reference is simplified relative to this element before it is compared, so an
      // equivalent reference in another form counts as no change. A null value is stored as null.
      BasicReference sRef = newValue == null ? null : newValue.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((MsRole)getDelegate()).setOwnerRef(sRef);
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Schema">
  static final class Schema extends BaseRegularElement<MsSchema> implements MsSchema {
    /**
     * A schema owns nine child families: alias types, routines, rules, security policies,
     * sequences, synonyms, tables, table types and views.
     */
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> aFamily, int aId) {
      super(aFamily, aId);
      // These five families are final and are assigned only in the constructor. The other four are
      // created in their field initializers, which run before this body.
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myTableTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE_TYPE, TableType::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @NotNull
    @Override
    public Database getParent() {
      // Schemas are kept in a family owned by the Database, so the owner is cast straight to
      // Database.
      return (Database)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsSchema)getDelegate()).exportProperties(consumer);
    }

    @SuppressWarnings("DuplicatedCode")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family, in getFamilies order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // These kinds are listed in the same order as the families in getFamilies, so the position
      // of a kind matches the position of its family. Keep both lists aligned when adding a
      // family.
      return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.RULE, ObjectKind.SECURITY_POLICY, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.TABLE_TYPE, ObjectKind.VIEW);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren and hasChildren depend on this list; a family missing from it is invisible as
      // children.
      return Arrays.asList(myAliasTypes, myRoutines, myRules, mySecurityPolicies, mySequences, mySynonyms, myTables, myTableTypes, myViews);
    }

    @Override
    public boolean hasChildren() {
      // This checks the same nine families as getFamilies without building the flattened
      // iteration.
      return !myAliasTypes.isEmpty() || !myRoutines.isEmpty() || !myRules.isEmpty() || !mySecurityPolicies.isEmpty() || !mySequences.isEmpty() || !mySynonyms.isEmpty() || !myTables.isEmpty() || !myTableTypes.isEmpty() || !myViews.isEmpty();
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

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of a different kind are not ordered against a schema; 0 is returned for them.
      if (!(other instanceof MsSchema)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSchema)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public MsSchema getSchema() {
      // A schema is its own schema.
      return this;
    }

    private boolean mySubstituted = false;
    private final BaseNamingFamily<AliasType> myAliasTypes = new BaseNamingFamily<>(this, ObjectKind.ALIAS_TYPE, AliasType::new);
    private final BaseNamingIdentifyingFamily<TableType> myTableTypes;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseNamingIdentifyingFamily<SecurityPolicy> mySecurityPolicies = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SECURITY_POLICY, SecurityPolicy::new);

    @NotNull
    @Override
    public ModNamingFamily<? extends MsAliasType> getAliasTypes() {
      return myAliasTypes;
    }
  }
  // </editor-fold>
}
