package com.intellij.database.dialects.postgres.model;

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

/**
 * Postgres model whose elements keep their values in a delegate and report each real change
 * through modifying(true).
 */
final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Postgres key: the delegate holds the values, and the setters keep the database's id index and
   * rename handling in step.
   */
  static final class Key extends BaseRegularElement<PgKey> implements PgKey {
    @Override
    public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
      // Skips only when both lists are empty; a non-empty list is always passed on and marked as a
      // change, even when it equals the current one.
      if (exclusionOperatorNames.isEmpty() && getExclusionOperatorNames().isEmpty()) return;
      // Every setter calls modifying(true) only after the no-change check, so writing back the
      // current value records nothing.
      modifying(true);
      getDelegate().setExclusionOperatorNames(exclusionOperatorNames);
    }

    @Override
    public void setExclusionOperatorNames(String... exclusionOperatorNames) { setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames)); }

    @Override
    public boolean isInitiallyDeferred() { return getDelegate().isInitiallyDeferred(); }
    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) {
        return;
      }
      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @NotNull
    @Override
    public String getName() { return getNameImpl(); }
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // Captured before the delegate update, because handleRename needs the previous name and
      // getName() returns the new one afterwards.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() { return getDelegate().getObjectId(); }
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // Reindex before the id changes: the entry is keyed by the old id, so unregistering after
      // the delegate update would miss it and leave a stale mapping.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Registers under the id just stored, so lookups by the new id find this key.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() { return getDelegate().isPrimary(); }
    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) {
        return;
      }
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public long getStateNumber() { return getDelegate().getStateNumber(); }
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @Nullable
    public PgIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Null when no underlying index reference is stored; otherwise the stored reference is
      // resolved against this key.
      return ref == null ? null : (PgIndex)ref.resolve(this, getMetaObject().getReference(PgKey.UNDERLYING_INDEX_REF));
    }
    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() { return getDelegate().getUnderlyingIndexRef(); }
    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // Simplify before comparing, so a reference equivalent to the stored one counts as unchanged
      // and does not mark the model modified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) {
        return;
      }
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

  }

  /**
   * Foreign key of a local table. It has no child families, so the child, family and kind queries
   * always return empty or null.
   */
  static final class ForeignKey extends BaseRegularElement<PgForeignKey> implements PgForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() { return ObjectKind.FOREIGN_KEY; }

    /**
     * Created only within this model, under a parent family that belongs to a local table.
     */
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) { super(parentFamily, entityId); }

    @NotNull
    @Override
    public LocalTable getParent() { return (LocalTable)getParentFamily().owner; }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() { return (BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily(); }

    @NotNull
    @Override
    public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }

    /**
     * Properties are read back through the meta object's deserializer rather than set one by one
     * here.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) { getMetaObject().dataDeserializer.accept(this, properties); }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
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

    @Nullable
    @Override
    public String getRealName() { return PgGeneratedModelUtil.getRealName(this); }

    @Nullable
    @Override
    public String getNaturalName() { return PgGeneratedModelUtil.getNaturalName(this); }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always marks surrogate names.
      return identity(true);
    }
    
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public boolean isElementSurrogate() { return PgGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Ordering is defined only against other foreign keys; any other element kind compares as 0.
     */
    public int getDisplayOrder(@NotNull BasicElement other) { return other instanceof PgForeignKey ? PgGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(PgForeignKey)other) : 0; }

    @NotNull
    @Override
    public String identity(boolean markSurrogate) { return PgGeneratedModelUtil.identity((BasicElement)this, markSurrogate); }

    @NotNull
    @Override
    public String getDisplayName() { return PgGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isDisabled() { return PgGeneratedModelUtil.isDisabled(this); }
    @Override
    public void setDisabled(boolean newDisabled) { PgGeneratedModelUtil.setDisabled(this, newDisabled); }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // Null when there is no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public PgSchema getSchema() {
      final PgLocalTable localTable = getLocalTable();
      // Null when the foreign key has no local table.
      return localTable != null ? localTable.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) { return null; }

    @NotNull
    @Override
    public List<String> getColNames() { return getDelegate().getColNames(); }
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the both-empty case is a no-op; any non-empty list records a modification, even an
      // identical one.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }
    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public void setColNames(String... colNames) { setColNames(Arrays.asList(colNames)); }

    @Nullable
    @Override
    public String getComment() { return getDelegate().getComment(); }
    @Override
    public void setComment(@Nullable String comment) {
      // Equal values return early, so only a real change to the comment is recorded.
      if (PgImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() { return getDelegate().isDeferrable(); }
    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) {
        return;
      }
      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() { return getDelegate().isInitiallyDeferred(); }
    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) {
        return;
      }
      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @NotNull
    @Override
    public String getName() { return getNameImpl(); }
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // Read before the delegate changes it, so handleRename receives the name being replaced.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() { return getDelegate().getObjectId(); }
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // Same order as for keys: drop the old-id entry, store the id, then register under the new
      // id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @NotNull
    @Override
    public CascadeRule getOnDelete() { return getDelegate().getOnDelete(); }
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      // CascadeRule values are compared with equals; an equal rule leaves the model unmodified.
      if (getOnDelete().equals(onDelete)) {
        return;
      }
      modifying(true);
      getDelegate().setOnDelete(onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() { return getDelegate().getOnUpdate(); }
    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) {
        return;
      }
      modifying(true);
      getDelegate().setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @NotNull
    @Override
    public List<String> getRefColNames() { return getDelegate().getRefColNames(); }
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as for column names: only empty-to-empty is skipped.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(refColNames);
    }
    public void setRefColNames(String... refColNames) { setRefColNames(Arrays.asList(refColNames)); }

    @NotNull
    @Override
    public List<Short> getRefColPositions() { return getDelegate().getRefColPositions(); }
    @Override
    public void setRefColPositions(@Nullable List<Short> refColPositions) {
      // An unchanged non-empty position list still counts as a modification.
      if (refColPositions.isEmpty() && getRefColPositions().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColPositions(refColPositions);
    }
    @Override
    public void setRefColPositions(Short... refColPositions) { setRefColPositions(Arrays.asList(refColPositions)); }

    @Nullable
    @Override
    public String getRefKeyName() { return getDelegate().getRefKeyName(); }
    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // No modification is recorded when the referenced key name is unchanged.
      if (PgImplModel.eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Override
    public long getStateNumber() { return getDelegate().getStateNumber(); }
    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @Nullable
    public PgTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Null when no referenced table is recorded; otherwise the stored reference is resolved from
      // this foreign key.
      return ref == null ? null : (PgTable)ref.resolve(this, getMetaObject().getReference(PgForeignKey.REF_TABLE_REF));
    }
    @Override
    @Nullable
    public BasicReference getRefTableRef() { return getDelegate().getRefTableRef(); }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The simplified form is what gets compared and stored, so equivalent references never
      // trigger modifying(true).
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) {
        return;
      }
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }

  }

}
