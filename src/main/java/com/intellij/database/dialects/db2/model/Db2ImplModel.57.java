package com.intellij.database.dialects.db2.model;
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

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class Variable extends BaseRegularElement<Db2Variable> implements Db2Variable {

    private Variable(@NotNull BaseFamily<Variable> parentFamily,int _objectId) {
      super(parentFamily, _objectId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family is always owned by a Schema, so the owner is cast without a check.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Variable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Variable>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2Variable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer but written through the
      // delegate. Both paths must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A variable is a leaf: it has no children, no families, and familyOf returns null for every
     * kind.
     */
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VARIABLE;
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another Db2Variable has a defined ordering. Any other element kind compares as 0,
      // which means equal.
      return (other instanceof Db2Variable)
        ? Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Variable)other)
        :  0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A missing parent yields a null database rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((Db2Variable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Like every setter here, this returns early when the value is unchanged and calls
      // modifying(true) before writing to the delegate. Comment may be null, so eq is used instead
      // of equals.
      modifying(true);
      ((Db2Variable)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((Db2Variable)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is non-null, so plain equals is enough for the no-change check.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((Db2Variable)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns before modifying(true), so a no-op rename never marks the
      // model as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed because handleRename needs the
      // previous value.
      String oldName = getName();
      ((Db2Variable)getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2Variable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2Variable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2Variable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((Db2Variable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The id is the key in the database index, so the old id is unregistered before the delegate
      // changes and the new id is registered after. Reversing these steps would leave the element
      // indexed under a stale id.
      Root database = (Root) getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2Variable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2Variable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isReadOnly() {
      return ((Db2Variable)getDelegate()).isReadOnly();
    }

    @Override
    public void setReadOnly(boolean readOnly) {
      if (isReadOnly() == readOnly) return;
      modifying(true);
      ((Db2Variable)getDelegate()).setReadOnly(readOnly);
    }
  }
}
