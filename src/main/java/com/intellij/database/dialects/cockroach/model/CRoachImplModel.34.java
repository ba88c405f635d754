package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  
  /**
   * Wraps a CRoachKey delegate. Every setter returns early when the value is unchanged, and
   * otherwise calls modifying(true) before writing to the delegate.
   */
  static final class Key extends BaseModel.BaseRegularElement<CRoachKey> implements CRoachKey {
  
    /**
     * The old name is captured before the delegate is written, so handleRename receives the
     * previous name. After the write, getName() already returns the new one.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CRoachKey)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((CRoachKey)getDelegate()).isNameQuoted());
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((CRoachKey)getDelegate()).isNameScripted());
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((CRoachKey)getDelegate()).isNameSurrogate());
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (((CRoachKey)getDelegate()).getObjectId());
    }

    /**
     * The id is unregistered before the delegate changes and registered again after, because
     * getObjectId() reads the delegate. In the other order the index would keep this element under
     * the stale id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return (((CRoachKey)getDelegate()).isOutdated());
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setOutdated(outdated);
    }

            @Override
    public boolean isPrimary() {
      return (((CRoachKey)getDelegate()).isPrimary());
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setPrimary(primary);
    }

        @Override
    public long getStateNumber() {
      return (((CRoachKey)getDelegate()).getStateNumber());
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setStateNumber(stateNumber);
    }

            /**
             * Returns null when no reference is stored; otherwise the stored reference is resolved
             * against the UNDERLYING_INDEX_REF meta reference.
             */
            @Override
    @Nullable
    public CRoachIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      return ref == null? null : (CRoachIndex)ref.resolve(this, getMetaObject().getReference(CRoachKey.UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return (((CRoachKey)getDelegate()).getUnderlyingIndexRef());
    }

    /**
     * The incoming reference is simplified before comparing, so a reference in a different but
     * equivalent form counts as unchanged and does not mark the element modified. A null argument
     * stays null and clears the reference.
     */
    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      final BasicReference sRef = ref == null ? null :
                            ref.simplify(this, getMetaObject().getReference(CRoachKey.UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((CRoachKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }
  }

  /**
   * Foreign key held in a LocalTable's naming-identifying family. It has no child families, so
   * getChildren, getFamilies and familyOf are all empty or null.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<CRoachForeignKey> implements CRoachForeignKey {
    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
  
    /**
     * The owner of the parent family is always a LocalTable for this element, which is what the
     * cast relies on.
     */
    @Override
    public @NotNull LocalTable getParent() {
      return (LocalTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
    }
    
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachForeignKey)getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read by the meta object's deserializer, while export goes straight to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * Defaults to the identity that includes surrogate naming.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another CRoachForeignKey is ordered by columns. Any other element compares as 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof CRoachForeignKey? CRoachGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(CRoachForeignKey)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CRoachGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    /**
     * The schema is reached through the local table and is null when that table is null.
     */
    @Override
    @Nullable
    public CRoachSchema getSchema() {
      final CRoachLocalTable localTable = getLocalTable();
      return localTable == null ? null : localTable.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return (((CRoachForeignKey)getDelegate()).getColNames());
    }

    /**
     * The early return fires only when both the new and the current list are empty. Any other
     * call, even one with an equal non-empty list, calls modifying(true) and writes through.
     */
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the given array, and that list is passed on
     * as is.
     */
    public void setColNames(final String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

            @Override
    @Nullable
    public String getComment() {
      return (((CRoachForeignKey)getDelegate()).getComment());
    }

    /**
     * The comparison goes through eq, so only a different comment marks the element modified.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setComment(comment);
    }

        @Override
    public boolean isDeferrable() {
      return (((CRoachForeignKey)getDelegate()).isDeferrable());
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setDeferrable(deferrable);
    }

            @Override
    public boolean isInitiallyDeferred() {
      return (((CRoachForeignKey)getDelegate()).isInitiallyDeferred());
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

            /**
             * The name comes from getNameImpl rather than the delegate, unlike the other getters
             * here.
             */
            @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name must be read before the delegate write. handleRename is given the name the
     * element had before this call.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((CRoachForeignKey)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return (((CRoachForeignKey)getDelegate()).isNameQuoted());
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return (((CRoachForeignKey)getDelegate()).isNameScripted());
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return (((CRoachForeignKey)getDelegate()).isNameSurrogate());
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return (((CRoachForeignKey)getDelegate()).getObjectId());
    }

    /**
     * Same re-keying as in Key: unregister under the old id, write the new one, then register
     * again. Both index calls read getObjectId() at that moment.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachForeignKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

            @Override
    public @NotNull CascadeRule getOnDelete() {
      return (((CRoachForeignKey)getDelegate()).getOnDelete());
    }

    /**
     * The current value is non-null, so equals is called on it. When the rule is unchanged, no
     * modification is recorded.
     */
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setOnDelete(onDelete);
    }

            @Override
    public @NotNull CascadeRule getOnUpdate() {
      return (((CRoachForeignKey)getDelegate()).getOnUpdate());
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }

            @Override
    public boolean isOutdated() {
      return (((CRoachForeignKey)getDelegate()).isOutdated());
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setOutdated(outdated);
    }

            @Override
    public @NotNull List<String> getRefColNames() {
      return (((CRoachForeignKey)getDelegate()).getRefColNames());
    }

    /**
     * Same rule as setColNames: only an empty list replacing an empty list is skipped.
     */
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(final String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @NotNull List<Short> getRefColPositions() {
      return (((CRoachForeignKey)getDelegate()).getRefColPositions());
    }

    /**
     * Same rule as setColNames: only an empty list replacing an empty list is skipped.
     */
    @Override
    public void setRefColPositions(@Nullable List<Short> refColPositions) {
      if (refColPositions.isEmpty() && getRefColPositions().isEmpty()) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefColPositions(refColPositions);
    }

    @Override
    public void setRefColPositions(final Short... refColPositions) {
      setRefColPositions(Arrays.asList(refColPositions));
    }

            @Override
    @Nullable
    public String getRefKeyName() {
      return (((CRoachForeignKey)getDelegate()).getRefKeyName());
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

        @Override
    public long getStateNumber() {
      return (((CRoachForeignKey)getDelegate()).getStateNumber());
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setStateNumber(stateNumber);
    }

            /**
             * Null when no reference is stored; otherwise the stored reference is resolved through
             * the REF_TABLE_REF meta reference and cast to CRoachTable.
             */
            @Override
    @Nullable
    public CRoachTable getRefTable() {
      BasicReference ref = getRefTableRef();
      return ref == null? null : (CRoachTable)ref.resolve(this, getMetaObject().getReference(CRoachForeignKey.REF_TABLE_REF));
    }

    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return (((CRoachForeignKey)getDelegate()).getRefTableRef());
    }

    /**
     * Simplified against the REF_TABLE_REF meta reference before the equality check, as with the
     * underlying index reference.
     */
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      final BasicReference sRef = ref == null ? null :
                            ref.simplify(this, getMetaObject().getReference(CRoachForeignKey.REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((CRoachForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }
}
