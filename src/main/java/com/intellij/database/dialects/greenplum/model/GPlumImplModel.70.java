package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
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
 * Greenplum model implementation. Its element classes keep their data in a delegate and route
 * naming, identity and display logic to GPlumGeneratedModelUtil.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Access method of a Greenplum database. It is a leaf: it has no families and no child families,
   * and familyOf returns null for every kind.
   */
  static final class AccessMethod extends BaseModel.BaseRegularElement<GPlumAccessMethod> implements GPlumAccessMethod {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ACCESS_METHOD;
    }

    private AccessMethod(@NotNull BaseModel.BaseFamily<AccessMethod> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of an access method's family is always the Database, so the cast holds for every
      // AccessMethod created here.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<AccessMethod> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<AccessMethod>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumAccessMethod)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reading goes through the meta object's deserializer, while exportProperties writes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other kind get 0, so they are not ordered relative to access methods.
      if (!(other instanceof GPlumAccessMethod)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumAccessMethod)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Without an owning database there is no schema, so this returns null instead of failing.
      GPlumDatabase database = getDatabase();
      return database == null ? null : database.getSchema();
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged value returns early, so modifying(true) runs only for a real change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is written because handleRename needs it to
      // update whatever was keyed by the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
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
      // The element is unregistered under its old id before the delegate changes and registered
      // under the new id afterwards; swapping these steps would leave a stale entry keyed by the
      // old id and no entry for the new one.
      Database database = (Database)getDatabase();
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
  }

  /**
   * Index element of the Greenplum model. Each setter returns early when the value is unchanged
   * and otherwise calls modifying(true) before writing to the delegate.
   */
  static final class Index extends BaseModel.BaseRegularElement<GPlumIndex> implements GPlumIndex {

    @Override
    public @NotNull List<Long> getClassIds() {
      return getDelegate().getClassIds();
    }

    @Override
    public void setClassIds(@Nullable List<Long> classIds) {
      // The write is skipped only when both the old and the new list are empty. Any other call
      // marks the element modified, even if the lists hold equal contents.
      if (classIds.isEmpty() && getClassIds().isEmpty()) return;
      modifying(true);
      getDelegate().setClassIds(classIds);
    }

    @Override
    public void setClassIds(Long... classIds) {
      // The list passed on is a fixed-size view of the varargs array, not a separate copy.
      setClassIds(Arrays.asList(classIds));
    }

    @Override
    public @NotNull List<String> getClassNames() {
      return getDelegate().getClassNames();
    }

    @Override
    public void setClassNames(@Nullable List<String> classNames) {
      if (classNames.isEmpty() && getClassNames().isEmpty()) return;
      modifying(true);
      getDelegate().setClassNames(classNames);
    }

    @Override
    public void setClassNames(String... classNames) {
      setClassNames(Arrays.asList(classNames));
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull List<Long> getCollationIds() {
      return getDelegate().getCollationIds();
    }

    @Override
    public void setCollationIds(@Nullable List<Long> collationIds) {
      if (collationIds.isEmpty() && getCollationIds().isEmpty()) return;
      modifying(true);
      getDelegate().setCollationIds(collationIds);
    }

    @Override
    public void setCollationIds(Long... collationIds) {
      setCollationIds(Arrays.asList(collationIds));
    }

    @Override
    public @NotNull List<String> getCollationNames() {
      return getDelegate().getCollationNames();
    }

    @Override
    public void setCollationNames(@Nullable List<String> collationNames) {
      if (collationNames.isEmpty() && getCollationNames().isEmpty()) return;
      modifying(true);
      getDelegate().setCollationNames(collationNames);
    }

    @Override
    public void setCollationNames(String... collationNames) {
      setCollationNames(Arrays.asList(collationNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(@Nullable String condition) {
      if (eq(getCondition(), condition)) return;
      modifying(true);
      getDelegate().setCondition(condition);
    }

    @Override
    public boolean isFunctionBased() {
      return getDelegate().isFunctionBased();
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      if (isFunctionBased() == functionBased) return;
      modifying(true);
      getDelegate().setFunctionBased(functionBased);
    }

    @Override
    public @NotNull List<String> getIncludedColNames() {
      return getDelegate().getIncludedColNames();
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      if (includedColNames.isEmpty() && getIncludedColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setIncludedColNames(includedColNames);
    }

    @Override
    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate write; after it, getName() already
      // returns the new one.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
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
      // Same ordering as in AccessMethod: unregister with the current id, write the new id, then
      // register with it, so the index never maps this element under both ids.
      Database database = (Database)getDatabase();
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

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // As with the list setters, only the empty-to-empty case is a no-op; equal non-empty sets
      // still count as a modification.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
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

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      getDelegate().setUnique(unique);
    }

    @Override
    public @Nullable GPlumAccessMethod getAccessMethod() {
      BasicReference ref = getAccessMethodRef();
      // A missing reference gives null without resolving; otherwise the reference is resolved
      // against this element through the ACCESS_METHOD_REF meta reference.
      return ref == null ? null : (GPlumAccessMethod) ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return this.getDelegate().getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so two spellings of the same target
      // count as equal and do not mark the element modified. A null reference stays null and
      // clears the link.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(sRef, getAccessMethodRef())) return;
      modifying(true);
      getDelegate().setAccessMethodRef(sRef);
    }

    @Override
    public @Nullable GPlumTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null ? null : (GPlumTablespace) ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return this.getDelegate().getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Simplified before comparing so that an equivalent reference is a no-op; null clears the
      // tablespace link.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }
  }

}
