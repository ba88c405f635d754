package com.intellij.database.dialects.oracle.model;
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
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Key element of the Oracle model. Most state lives in the delegate, and this wrapper adds
   * change tracking and index upkeep.
   */
  final static class Key extends BaseRegularElement<OraKey> implements OraKey {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owner of a key's family is always a Table, so the cast relies on keys being created only
     * in table key families.
     */
    @NotNull
    @Override
    public Table getParent() {
      return (Table) getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Key> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Key>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraKey) getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer rather than the delegate, unlike export.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind childKind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement) this, childKind);
    }

    /**
     * Keys are leaves: no children, no families, and familyOf returns null for every kind.
     */
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Keys are ordered only against other Ora keys; any other element gives 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof OraKey) ? 0 : OraGeneratedModelUtil
        .getDisplayOrder((BasicKey) this, (BasicKey) (OraKey) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return  OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((OraKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both the new and current lists are empty counts as unchanged. Passing
      // a list equal to a non-empty current one still marks the element modified and rewrites it.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((OraKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Varargs form wraps the array as a fixed-size list and goes through the same change check.
     */
    @Override
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraKey)getDelegate()).getCreatedTimestamp();
    }

    /**
     * Same pattern as the other setters: an equal value returns early, otherwise modifying(true)
     * runs before the delegate is written.
     */
    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((OraKey)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isDeferrable() {
      return ((OraKey)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) return;
      modifying(true);
      ((OraKey)getDelegate()).setDeferrable(deferrable);
    }

    @Override
    public boolean isDisabled() {
      return OraGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      OraGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((OraKey) getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;
      modifying(true);
      ((OraKey) getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((OraKey)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((OraKey)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming to the same name is a no-op and doesn't mark the element modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name is captured after the early return but before the delegate write, so
      // handleRename receives the name being replaced rather than the new one.
      String oldName = getName();
      ((OraKey)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((OraKey)getDelegate()).getObjectId();
    }

    /**
     * Setting the current id again returns at once, without touching the index or marking the
     * element modified.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id index must be updated together with the id. The old id is read and unregistered
      // before the delegate changes, and the new one is registered after, so the index never keeps
      // a stale entry or misses this key.
      Root database = (Root) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraKey)getDelegate()).setOutdated(outdated);
    }

    /**
     * The schema is reached through the owning table, giving null if there is none.
     */
    @Override
    public @Nullable OraSchema getSchema() {
      OraTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public boolean isPrimary() {
      return ((OraKey)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      ((OraKey)getDelegate()).setPrimary(primary);
    }

    /**
     * Resolved on every call from the stored reference against the meta object's underlying-index
     * reference. Null when no reference is set.
     */
    @Override
    public @Nullable OraIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      return ref == null ? null : (OraIndex) ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((OraKey)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified relative to this key before comparing, so a reference
      // equivalent to the stored one is seen as no change. The simplified form is what gets
      // stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((OraKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }
  }
}
