package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeAttribute;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * A def type here is a leaf: it has no families, no children, and no checks or attributes.
   */
  static final class DefType extends BaseRegularElement<CRoachDefType> implements CRoachDefType {

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<DefType>)super.getParentFamily();
    }

    @NotNull
    @Override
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

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends PgGPlumBaseDefTypeCheck> getChecks() {
      //noinspection unchecked
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends PgGPlumBaseDefTypeAttribute> getAttributes() {
      //noinspection unchecked
      return (ModPositioningNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families, so no kind maps to one.
      return null;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate information.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind get 0, so display ordering only distinguishes def types among
      // themselves.
      return other instanceof CRoachDefType ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A detached element has no parent and therefore no database, so this returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter compares first and returns on equality, so modifying(true) runs only for a
      // real change and always before the delegate is updated.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Nullable
    @Override
    public String getDefinition() {
      return getDelegate().getDefinition();
    }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (eq(getDefinition(), definition)) return;
      modifying(true);
      getDelegate().setDefinition(definition);
    }

    @NotNull
    @Override
    public List<String> getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable List<String> labels) {
      // Only an empty-to-empty change is skipped. Any non-empty list is written and marks the
      // element modified, even if it equals the current labels.
      if (labels.isEmpty() && getLabels().isEmpty()) return;
      modifying(true);
      getDelegate().setLabels(labels);
    }

    @Override
    public void setLabels(String... labels) {
      setLabels(Arrays.asList(labels));
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so a no-op rename neither marks the element modified nor
      // triggers rename handling.
      if (this.getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs both the
      // previous name and the element that now carries the new one.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database)getDatabase();
      // Unregister while getObjectId() still returns the old id. If the delegate changed first,
      // the old index entry could no longer be found and would remain.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // getObjectId() now reads the new id from the delegate, so the element is indexed under the
      // value just set.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @NotNull
    @Override
    public PgDataTypeSubKind getSubKind() {
      return getDelegate().getSubKind();
    }

    @Override
    public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
      if (this.getSubKind().equals(subKind)) return;
      modifying(true);
      getDelegate().setSubKind(subKind);
    }

    @Nullable
    @Override
    public CRoachDefType getBaseType() {
      BasicReference ref = getBaseTypeRef();
      // Returns null when no reference is stored. Otherwise the reference is resolved against this
      // element using the base-type reference descriptor.
      return ref == null ? null : (CRoachDefType)ref.resolve(this, getMetaObject().getReference(BASE_TYPE_REF));
    }

    @Nullable
    @Override
    public BasicReference getBaseTypeRef() {
      return getDelegate().getBaseTypeRef();
    }

    @Override
    public void setBaseTypeRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so an equivalent but differently written
      // reference counts as unchanged. The stored form is always the simplified one.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(BASE_TYPE_REF));
      if (Objects.equals(sRef, getBaseTypeRef())) return;
      modifying(true);
      getDelegate().setBaseTypeRef(sRef);
    }

    @Nullable
    @Override
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolved the same way as the base type, but through the owner reference descriptor, and
      // cast to a role.
      return ref == null ? null : (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  static final class LocalTable extends BaseRegularElement<CRoachLocalTable> implements CRoachLocalTable {
    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    /**
     * Initialised at declaration while the other families are built in the constructor. Field
     * initialisers run before the constructor body, so all five families exist once construction
     * finishes.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      // The kind is TABLE, not a separate local-table kind.
      return ObjectKind.TABLE;
    }

    /**
     * Each family is owned by this table and creates its members through the given constructor
     * reference.
     */
    private LocalTable(@NotNull BaseFamily<LocalTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, LocalTableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // A local table's parent family is always owned by a schema, which this cast relies on.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<LocalTable> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<LocalTable>)super.getParentFamily();
    }

    @NotNull
    @Override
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

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are returned family by family in getFamilies() order. Checks come first, then
      // columns, foreign keys, indices and keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // These kinds line up position by position with getFamilies(): checks, columns, foreign
      // keys, indices, keys. Reordering one list without the other mismatches kinds and families.
      return Arrays.asList(ObjectKind.CHECK,
                           ObjectKind.COLUMN,
                           ObjectKind.FOREIGN_KEY,
                           ObjectKind.INDEX,
                           ObjectKind.KEY);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Must list the same families in the same order as getFamilyKinds().
      return Arrays.asList(myChecks,
                           myColumns,
                           myForeignKeys,
                           myIndices,
                           myKeys);
    }

    public boolean hasChildren() {
      // Must test the same families that getFamilies() returns, or hasChildren() and getChildren()
      // will disagree.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty()
             || !myKeys.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-table elements compare as 0; only local tables are ordered against each other.
      return other instanceof CRoachLocalTable ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
    }
  }
}
