package com.intellij.database.dialects.h2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * A constant is a leaf element owned by a schema: it has no child families, and its stored
   * properties live on the delegate, which every getter reads and every setter writes through.
   */
  static final class Constant extends BaseModel.BaseRegularElement<H2Constant> implements H2Constant {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.CONSTANT;
    }

    private Constant(@NotNull BaseModel.BaseFamily<Constant> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public H2ImplModel.Schema getParent() {
      // The owning family is always created by a schema, so its owner is cast to Schema.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Constant> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Constant>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Constant)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    @SuppressWarnings("rawtypes")
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren(this, kind);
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
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not constants get order 0, meaning no ordering relative to this one.
      if (!(other instanceof H2Constant)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Constant)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return H2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      H2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return H2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      H2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when the constant has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @SuppressWarnings("unused")
    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A constant owns no families, so every kind yields null.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((H2Constant)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for real
      // changes; eq compares values that may both be null.
      if (H2ImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((H2Constant)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((H2Constant)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is @NotNull, so equals is called on the current value directly rather than
      // through eq.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((H2Constant)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, so
      // handleRename receives the previous name; reading it after setName would pass the new one.
      String oldName = getName();
      ((H2Constant)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Constant)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Constant)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Constant)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Constant)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Constant)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Constant)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Constant)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // An equal id is a no-op, so the index is not touched and modifying(true) is not called.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes and registered under the new one after; reversing the order would
      // leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Constant)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Constant)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Constant)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public String getValue() {
      return ((H2Constant)getDelegate()).getValue();
    }

    @Override
    public void setValue(@Nullable String value) {
      if (H2ImplModel.eq(getValue(), value)) return;
      modifying(true);
      ((H2Constant)getDelegate()).setValue(value);
    }

  }
}
