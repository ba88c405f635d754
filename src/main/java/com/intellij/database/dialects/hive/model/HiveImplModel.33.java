package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "unused", "rawtypes"})
final class HiveImplModel extends BaseModel implements HiveModel {

  // Function argument element, a leaf of its function's family. Reads and writes go through the
  // delegate, and every setter skips the write when the value is unchanged.
  static final class Argument extends BaseRegularElement<HiveArgument> implements HiveArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int lid) {
      super(parentFamily, lid);
    }

    @Override
    public @NotNull HiveFunctionBase getParent() {
      // The owner of the parent family is assumed to be a function base; any other owner fails
      // this cast.
      return (HiveFunctionBase)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<HiveImplModel.Argument> getParentFamily() {
      return (BasePositioningNamingFamily<HiveImplModel.Argument>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind family) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, family);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An argument owns no child families, so the child, family and kind lists are always empty.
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
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate information.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Elements of any other kind get no relative order here and compare as equal (0).
      if (!(o instanceof HiveArgument)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveArgument)o);
    }

    @NotNull
    @Override
    public String identity(boolean withSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      // Hive arguments are always IN. The setter below ignores its value, so reading back after
      // setting OUT still gives IN.
      return ArgumentDirection.IN;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // direction is fixed to IN, nothing to store
    }

    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable java.lang.String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable java.lang.String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is checked for null before the call, so a missing parent yields no database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      HiveFunctionBase parent = getFunctionBase();
      return parent != null ? parent.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families to look up, so every kind gives null.
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @NotNull DataType getDataType() {
      HiveArgument delegate = getDelegate();
      return delegate.getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      DataType oldValue = getDataType();
      // An equal data type returns before modifying(true), so a no-op set never marks the model as
      // changed.
      if (oldValue.equals(dataType)) return;
      // The model is marked as modified before the delegate is written.
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The comparison is exact and case-sensitive, so a rename that only changes case still goes
      // through.
      final String oldValue = getName();
      if (oldValue.equals(name)) return;
      modifying(true);
      // This is read before delegate.setName, so handleRename receives the name as it was before
      // the rename.
      final String oldRealValue = getName();
      HiveArgument delegate = getDelegate();
      delegate.setName(name);
      // Runs after the new name is stored, so the element already carries its new name here.
      HiveGeneratedModelUtil.handleRename(this, oldRealValue);
    }

    @Override
    public boolean isNameQuoted() {
      HiveArgument delegate = getDelegate();
      return delegate.isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same early return as the other setters: modifying(true) runs only when the flag really
      // changes.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      HiveArgument delegate = getDelegate();
      return delegate.isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      HiveArgument delegate = getDelegate();
      return delegate.isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      HiveArgument delegate = getDelegate();
      return delegate.isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      HiveArgument delegate = getDelegate();
      return delegate.getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      HiveArgument delegate = getDelegate();
      delegate.setPosition(position);
    }
  }
}
