package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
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

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Key element of a stored table. Plain properties live in the delegate, and each setter returns
   * early when the value is unchanged, so modifying(true) runs only on a real change. Keys have no
   * child families.
   */
  static final class Key extends BaseRegularElement<MsKey> implements MsKey {
    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Key> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull MsStoredTable getParent() {
      // The parent is whatever owns the naming family. It is assumed to be an MsStoredTable, and
      // the cast fails otherwise.
      return (MsStoredTable)getParentFamily().owner;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate. Changes to the property set must keep both sides in step.
      getMetaObject().dataDeserializer.accept(this, _properties);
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors are computed with this key viewed as a BasicColumniation.
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    // Elements that are not keys are not ordered against keys
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsKey)) {
        return 0;
      }
      // Both sides are known to be MsKey here, so the BasicKey comparison applies. Returning 0 for
      // any other element leaves it unordered relative to keys.
      return MsGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      // The is-prefixed accessor maps onto the util's getAutoCreated.
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes through the stored table, and is null when there is none.
      MsStoredTable storedTable = getStoredTable();
      return storedTable != null ? storedTable.getSchema() : null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MsKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty list over an empty list is skipped. A non-empty list always marks the
      // element modified, even when it equals the current one.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setColNames(colNames);
    }

    @Override
    public void setColNames(String @NotNull ... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return ((MsKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Values are compared null-aware, so clearing an already-null comment does nothing.
      if (MsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((MsKey)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // An equal or both-null timestamp leaves the element untouched.
      if (MsImplModel.eq(getCreatedTimestamp(), createdTimestamp)) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return ((MsKey)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // As with column names, only empty over empty is a no-op. Any non-empty list is written and
      // marks the element modified.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType @NotNull ... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((MsKey)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      // An equal or both-null timestamp leaves the element untouched.
      if (MsImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      // The element is marked modified before the old name is read and the delegate is changed. A
      // name equal to the current one returns above and records nothing.
      modifying(true);
      // The previous name must be captured before the delegate is updated, since handleRename
      // needs both the old name and the new state.
      String oldName = getName();
      ((MsKey)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags write and mark modified only when they flip.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsKey)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Equal ids return here, so the index is touched only when the id really changes.
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // the database's id index is keyed by object id, so re-register under the new one
      Database implementation = (Database)getDatabase();
      implementation.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsKey)getDelegate()).setObjectId(objectId);
      // getObjectId() now returns the new id, so the element is registered under the value just
      // stored.
      implementation.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return ((MsKey)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setPrimary(primary);
    }

    @Override
    public @Nullable MsIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Resolution uses the same meta reference as simplification in setUnderlyingIndexRef, so a
      // simplified stored reference resolves back to the index.
      return ref == null ? null : (MsIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((MsKey)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified before it is compared and stored. Two references that simplify
      // to the same value count as no change, and the delegate only ever holds the simplified
      // form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) {
        return;
      }
      modifying(true);
      ((MsKey)getDelegate()).setUnderlyingIndexRef(sRef);
    }

  }

  /**
   * Foreign key element of a table. It carries no children and shares the key-like deferrable and
   * disabled handling through the util class.
   */
  static final class ForeignKey extends BaseRegularElement<MsForeignKey> implements MsForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the naming family is cast to Table, so a foreign key can only belong to a
      // Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Unlike Key, predecessors are computed with this element viewed as a BasicForeignKey.
      return MsGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    // Elements that are not foreign keys are not ordered against foreign keys
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsForeignKey)) {
        return 0;
      }
      // Foreign keys are ordered as column lists. Any non-foreign-key element compares as 0.
      return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MsSchema getSchema() {
      // The schema is reached through the table, and is null when there is none.
      MsTable table = getTable();
      return table != null ? table.getSchema() : null;
    }
  }
}
