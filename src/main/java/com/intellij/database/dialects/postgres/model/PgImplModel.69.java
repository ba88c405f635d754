package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PgImplModel holds the element classes of the Postgres model. Each of them forwards its stored
 * properties to a delegate obtained through getDelegate().
 */
final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Key is a leaf element: it has no child families, and familyOf returns null for every kind.
   * Property values are read from and written to the delegate.
   */
  static final class Key extends BaseRegularElement<PgKey> implements PgKey {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The owner of the parent family must be a LocalTable, or this cast throws
      // ClassCastException.
      return (LocalTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Key> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // The element is passed as BasicModElement, so the generic overload of the helper is chosen.
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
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
      return PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not keys compare as equal (0), so only keys are ordered against one
      // another.
      if (!(other instanceof PgKey)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicKey)this, (PgKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return PgGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      PgGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable PgSchema getSchema() {
      // The schema is taken from the local table; it is null whenever that table is null.
      final PgLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable final List<String> value) {
      // Only the empty-to-empty case is skipped; any other call marks the element modified, even
      // when the new list equals the current one.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate is changed, and this order is the same in every
      // setter.
      modifying(true);
      getDelegate().setColNames(value);
    }

    @Override
    public void setColNames(String... values) {
      // Arrays.asList gives a fixed-size view over the varargs array; nothing is copied at this
      // point.
      setColNames(Arrays.asList(values));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String value) {
      // eq() decides equality here, so storing an equal comment does not mark the element
      // modified.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public boolean isDeferrable() {
      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(final boolean value) {
      if (isDeferrable() == value) return;
      modifying(true);
      getDelegate().setDeferrable(value);
    }

    @Override
    public @NotNull List<Long> getExclusionOperatorIds() {
      return getDelegate().getExclusionOperatorIds();
    }

    @Override
    public void setExclusionOperatorIds(@Nullable final List<Long> value) {
      if (value.isEmpty() && getExclusionOperatorIds().isEmpty()) return;
      modifying(true);
      getDelegate().setExclusionOperatorIds(value);
    }

    @Override
    public void setExclusionOperatorIds(Long... values) {
      setExclusionOperatorIds(Arrays.asList(values));
    }

    @Override
    public @NotNull List<String> getExclusionOperatorNames() {
      return getDelegate().getExclusionOperatorNames();
    }
  }

  /**
   * Index follows the same setter pattern as Key. The setters for the object id and the name also
   * keep the database index and the rename handling up to date.
   */
  static final class Index extends BaseRegularElement<PgIndex> implements PgIndex {
    @Override
    public void setAncestorIds(@Nullable final List<Long> value) {
      if (value.isEmpty() && getAncestorIds().isEmpty()) return;
      modifying(true);
      getDelegate().setAncestorIds(value);
    }

    @Override
    public void setAncestorIds(Long... values) {
      setAncestorIds(Arrays.asList(values));
    }

    @Override
    public @NotNull List<Long> getClassIds() {
      return getDelegate().getClassIds();
    }

    @Override
    public void setClassIds(@Nullable final List<Long> value) {
      if (value.isEmpty() && getClassIds().isEmpty()) return;
      modifying(true);
      getDelegate().setClassIds(value);
    }

    @Override
    public void setClassIds(Long... values) {
      setClassIds(Arrays.asList(values));
    }

    @Override
    public @NotNull List<String> getClassNames() {
      return getDelegate().getClassNames();
    }

    @Override
    public void setClassNames(@Nullable final List<String> value) {
      if (value.isEmpty() && getClassNames().isEmpty()) return;
      modifying(true);
      getDelegate().setClassNames(value);
    }

    @Override
    public void setClassNames(String... values) {
      setClassNames(Arrays.asList(values));
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable final List<String> value) {
      if (value.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(value);
    }

    public void setColNames(String... values) {
      setColNames(Arrays.asList(values));
    }

    @Override
    public @NotNull List<Long> getCollationIds() {
      return getDelegate().getCollationIds();
    }

    @Override
    public void setCollationIds(@Nullable final List<Long> value) {
      if (value.isEmpty() && getCollationIds().isEmpty()) return;
      modifying(true);
      getDelegate().setCollationIds(value);
    }

    @Override
    public void setCollationIds(Long... values) {
      setCollationIds(Arrays.asList(values));
    }

    @Override
    public @NotNull List<String> getCollationNames() {
      return getDelegate().getCollationNames();
    }

    @Override
    public void setCollationNames(@Nullable final List<String> value) {
      if (value.isEmpty() && getCollationNames().isEmpty()) return;
      modifying(true);
      getDelegate().setCollationNames(value);
    }

    @Override
    public void setCollationNames(String... values) {
      setCollationNames(Arrays.asList(values));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(@Nullable final String value) {
      if (eq(getCondition(), value)) return;
      modifying(true);
      getDelegate().setCondition(value);
    }

    @Override
    public boolean isFunctionBased() {
      return getDelegate().isFunctionBased();
    }

    @Override
    public void setFunctionBased(final boolean value) {
      if (isFunctionBased() == value) return;
      modifying(true);
      getDelegate().setFunctionBased(value);
    }

    @Override
    public @NotNull List<String> getIncludedColNames() {
      return getDelegate().getIncludedColNames();
    }

    @Override
    public void setIncludedColNames(@Nullable final List<String> value) {
      if (value.isEmpty() && getIncludedColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setIncludedColNames(value);
    }

    @Override
    public void setIncludedColNames(String... values) {
      setIncludedColNames(Arrays.asList(values));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String value) {
      // Setting the current name again returns before modifying(true), and rename handling is
      // skipped.
      if (getName().equals(value)) return;
      modifying(true);
      // Captured before the delegate is updated, so handleRename receives the previous name and
      // not the new one.
      String oldName = getName();
      getDelegate().setName(value);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Every value other than the current id, including zero, goes through the re-registration
     * below.
     */
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);

      // re-register under the new id so the database id index stays in sync
      Database database = (Database)getDatabase();
      // Unregister before the delegate changes, so getObjectId() still returns the old id here;
      // reversing these steps would leave the element indexed under its previous id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(final boolean value) {
      if (isPrimary() == value) return;
      modifying(true);
      getDelegate().setPrimary(value);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable final Set<String> value) {
      // As with the list setters, only an empty set replacing an empty set is skipped.
      if (value.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      getDelegate().setStateNumber(value);
    }

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(final boolean value) {
      if (isUnique() == value) return;
      modifying(true);
      getDelegate().setUnique(value);
    }

    @Override
    public @Nullable PgAccessMethod getAccessMethod() {
      // Resolved on every call; no resolved element is kept, and a null reference yields null.
      BasicReference ref = getAccessMethodRef();
      return ref == null ? null : (PgAccessMethod)ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable final BasicReference value) {
      // The reference is simplified before the comparison, so references that simplify to the same
      // value count as unchanged; null stays null.
      final BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(sRef, getAccessMethodRef())) return;
      modifying(true);
      getDelegate().setAccessMethodRef(sRef);
    }

    @Override
    public @Nullable PgTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null ? null : (PgTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable final BasicReference value) {
      // Simplified in the same way as the access method reference before comparing, so equivalent
      // forms are stored once.
      final BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }
  }
}
