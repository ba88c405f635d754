package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * A schema-level sequence element with no child families. Its property state is read from and
   * written to the delegate.
   */
  static final class Sequence extends BaseRegularElement<MsSequence> implements MsSequence {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the family a sequence belongs to is cast to Schema, so sequences must only be
      // placed in schema-owned families.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
      ((MsSequence) getDelegate()).exportProperties(_consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export reads from the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Child lookup is left to the generated utility even though getChildren, getFamilies and
      // familyOf report no children.
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes extras in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((MsSequence)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement _obj) {
      // Any element that is not a sequence gets order 0 relative to this one.
      if (!(_obj instanceof MsSequence)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSequence)_obj);
    }

    @Override
    public @NotNull String identity(boolean useExtras) {
      return MsGeneratedModelUtil.identity((BasicElement)this, useExtras);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expr) {
      MsGeneratedModelUtil.setDefaultExpression(this, expr);
    }

    @Override
    public boolean isNotNull() {
      return MsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      MsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement schema = getParent();
      // The database is taken from the owning schema, and the result is null when there is no
      // parent.
      return schema != null ? schema.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // Sequences own no families, so every kind yields null.
      return null;
    }

    @Override
    public long getCacheSize() {
      return getDelegate().getCacheSize();
    }

    @Override
    public void setCacheSize(long _cacheSize) {
      // Every setter follows the same order: return early when the value is unchanged, so
      // modifying(true) is not raised for a no-op, then mark the change, then write to the
      // delegate.
      if (getCacheSize() == _cacheSize) return;

      modifying(true);
      getDelegate().setCacheSize(_cacheSize);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      if (eq(getComment(), _comment)) return;

      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
      if (eq(getCreatedTimestamp(), _createdTimestamp)) return;

      modifying(true);
      getDelegate().setCreatedTimestamp(_createdTimestamp);
    }

    @Override
    public boolean isCycled() {
      return getDelegate().isCycled();
    }

    @Override
    public void setCycled(boolean _cycled) {
      if (isCycled() == _cycled) return;

      modifying(true);
      getDelegate().setCycled(_cycled);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      // Data types are compared with equals, not identity, so an equal but distinct instance
      // counts as unchanged.
      if (getDataType().equals(_dataType)) return;

      modifying(true);
      getDelegate().setDataType(_dataType);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      // Only an empty list replacing an already empty one is skipped. A non-empty list is always
      // written and marks the element modified, even when it equals the current one.
      if (_extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;

      modifying(true);
      getDelegate().setExtendedProperties(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType ... _extendedProperties) {
      setExtendedProperties(Arrays.asList(_extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date _modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), _modifiedTimestamp)) return;

      modifying(true);
      getDelegate().setModifiedTimestamp(_modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;

      modifying(true);
      // The old name must be captured before the delegate is renamed, because handleRename
      // receives it after getName() already returns the new value.
      String oldName = getName();
      getDelegate().setName(_name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;

      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;

      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;

      modifying(true);
      // re-register the element in the database id index under its new id
      ((Database)getDatabase()).getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // The delegate is updated between the two index calls so that unregister runs under the old
      // id and register under the new one; moving this line before the unregister would leave the
      // old id's index entry in place.
      getDelegate().setObjectId(_objectId);
      ((Database)getDatabase()).getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;

      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity _sequenceIdentity) {
      if (getSequenceIdentity().equals(_sequenceIdentity)) return;

      modifying(true);
      getDelegate().setSequenceIdentity(_sequenceIdentity);
    }

    @Override
    public @NotNull DataType getUnderlyingDataType() {
      return getDelegate().getUnderlyingDataType();
    }

    @Override
    public void setUnderlyingDataType(@NotNull DataType _underlyingDataType) {
      if (getUnderlyingDataType().equals(_underlyingDataType)) return;

      modifying(true);
      getDelegate().setUnderlyingDataType(_underlyingDataType);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }
  }
}
