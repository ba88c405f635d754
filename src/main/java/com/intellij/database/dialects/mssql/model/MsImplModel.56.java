package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Synonym element of a schema. It has no child families, and every property lives in the
   * delegate.
   */
  static final class Synonym extends BaseModel.BaseRegularElement<MsSynonym> implements MsSynonym {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }

    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of a synonym's parent family is always taken to be a Schema, so a different
      // owner fails the cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingIdentifyingFamily<Synonym> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Synonym>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsSynonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object deserializer, while export is handed straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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

    /**
     * Kept consistent with the empty children, family kinds and families returned above.
     */
    public boolean hasChildren() {
      return false;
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
      // The default identity includes surrogate parts.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Non-synonyms are treated as equal in display order (0).
      if (!(other instanceof MsSynonym)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder(this, (MsSynonym)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((MsSynonym)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Like every setter here, this returns early when the value is unchanged, so modifying(true)
      // fires only on a real change and always before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((MsSynonym)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return ((MsSynonym)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList gives a fixed-size view backed by the given array, not a copy.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public boolean isInvalid() {
      return ((MsSynonym)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setInvalid(invalid);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((MsSynonym)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Exact, case-sensitive comparison: a change in letter case alone still counts as a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read after the no-change check but before the delegate is written,
      // because handleRename needs the previous name.
      String oldName = getName();
      ((MsSynonym)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsSynonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsSynonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsSynonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsSynonym)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the database's id index in sync with the new object id
      Database database = (Database)getDatabase();
      // Unregister under the old id before the delegate changes, because afterwards getObjectId()
      // already returns the new value and the old index entry could no longer be found.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsSynonym)getDelegate()).setObjectId(objectId);
      // Runs after the delegate write so the entry is keyed by the new id.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsSynonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable MsMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // Returns null when no reference is stored. Otherwise the reference is resolved against this
      // element using the target-object reference descriptor.
      return ref == null ? null : (MsMajorObject)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }

    @Override
    public @Nullable BasicReference getTargetObjectRef() {
      return ((MsSynonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef(@Nullable BasicReference ref) {
      // References are simplified before comparison, so an equivalent reference in another form
      // counts as unchanged and does not mark the element modified. Null clears the target.
      BasicReference sRef = ref == null ? null :  ref.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((MsSynonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }
}
