package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Alias type held in a schema's naming family. It is a leaf: it has no child families, so every
   * child query below is empty and familyOf always returns null.
   */
  static final class AliasType extends BaseRegularElement<MsAliasType> implements MsAliasType {
    private AliasType(@NotNull BaseFamily<AliasType> family, int id) {
      super(family, id);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the family holding alias types is taken to be a Schema. A family owned by
      // anything else fails this cast.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<AliasType> getParentFamily() {
      return (BaseNamingFamily<AliasType>)super.getParentFamily();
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
      // Reading goes through the meta object's deserializer, while writing in exportProperties
      // goes through the delegate. Keep both sides in step when adding a property.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kindFilter) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kindFilter);
    }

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
      // The plain identity includes surrogate names.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    // Elements of other kinds are not ordered against alias types
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsAliasType)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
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

    @Nullable
    @Override
    public String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      MsGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement schema = getParent();
      return schema != null ? schema.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ALIAS_TYPE;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Each setter returns early when the value is unchanged, so modifying(true) only runs for a
      // real change. modifying(true) is called before the delegate is written.
      if (MsImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> value) {
      // Only an empty list replacing an empty list is skipped. A non-empty list counts as a change
      // even if it equals the current one.
      if (value.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(value);
    }

    @Override
    public void setExtendedProperties(NameValueType... value) {
      // Arrays.asList gives a fixed-size list backed by the caller's array, not a copy.
      setExtendedProperties(Arrays.asList(value));
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The name is compared with equals, so a change in letter case alone is still a rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated. handleRename needs the previous
      // name, and afterwards getName already returns the new one.
      String oldName = getName();
      getDelegate().setName(value);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public int getTypeId() {
      return getDelegate().getTypeId();
    }

    @Override
    public void setTypeId(int value) {
      if (getTypeId() == value) return;
      modifying(true);
      getDelegate().setTypeId(value);
    }
  }
}
