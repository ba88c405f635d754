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

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Argument of a macro in the Hive model. It is a leaf: it has no child families, no children,
   * and familyOf answers null for every kind.
   */
  static final class MacroArgument extends BaseModel.BaseRegularElement<HiveMacroArgument> implements HiveMacroArgument {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private MacroArgument(@NotNull BaseModel.BaseFamily<MacroArgument> parentFamily,
                          int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Macro getParent() {
      // The owner of the parent family is expected to be a Macro; any other owner fails this cast.
      return (Macro)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<MacroArgument> getParentFamily() {
      // Narrows the family type so callers can rely on positional and name-based lookup among
      // sibling arguments.
      return (BaseModel.BasePositioningNamingFamily<MacroArgument>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((HiveMacroArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import runs through the meta object's deserializer, while export goes through the
      // delegate; the two paths are separate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      // Any element that is not a macro argument gets 0, so only arguments are ordered against
      // each other.
      return !(other instanceof HiveMacroArgument) ? 0 : HiveGeneratedModelUtil.getDisplayOrder(this, (HiveMacroArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HiveGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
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
      // The database comes from the parent macro; a null parent yields null.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is taken from the macro and is null when no macro is found.
      HiveMacro macro = getMacro();
      return macro == null ? null : macro.getSchema();
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((HiveMacroArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Unchanged direction returns early, so reassigning the current value is not recorded as a
      // change.
      if (getArgumentDirection().equals(argumentDirection)) return;
      // Like every setter here, modifying(true) runs only when the value differs, and always
      // before the delegate is written.
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((HiveMacroArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // DataType is compared with equals, so an equal but distinct instance counts as unchanged.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true) and handleRename, so a no-op
      // rename triggers neither.
      if (getName().equals(name)) return;
      modifying(true);
      // Captured after modifying(true) but before the delegate write, so handleRename receives the
      // previous name; reading it after setName would pass the new one.
      String oldName = getName();
      ((HiveMacroArgument)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveMacroArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveMacroArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveMacroArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveMacroArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((HiveMacroArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so callers must keep values within its range.
      if (getPosition() == position) return;
      modifying(true);
      ((HiveMacroArgument)getDelegate()).setPosition(position);
    }
  }

}
