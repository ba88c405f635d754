package com.intellij.database.dialects.hsql.model;
import com.intellij.database.model.ArgumentDirection;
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

final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * Argument of a routine, a leaf element: it reports no children, no families and no family
   * kinds, and every property read goes through the delegate.
   */
  static final class Argument extends BaseRegularElement<HsqlArgument> implements HsqlArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The owning family's owner is taken to be a Routine; any other owner makes this cast throw.
     */
    @Override
    @NotNull
    public Routine getParent() {
      //noinspection ConstantConditions
      return ((Routine)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      //noinspection unchecked
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlArgument)getDelegate()).exportProperties(consumer);
    }

    /**
     * The string getter is handed to the deserializer as an Object getter, an unchecked cast that
     * the compiler does not verify.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, (NameValueGetter<Object>)_properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an argument gets 0, so it is neither before nor after this one.
      if (!(other instanceof HsqlArgument)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlArgument)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return HsqlGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HsqlGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public HsqlSchema getSchema() {
      // With no routine there is no schema, so null is returned rather than throwing.
      HsqlRoutine routine = ((HsqlArgument)this).getRoutine();
      return routine == null ? null : routine.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families, so every kind gives null.
      return null;
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return ((HsqlArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Setting the current value returns early and never calls modifying, so a no-op write leaves
      // the model as it was; every setter below follows this rule.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((HsqlArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((HsqlArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Uses eq instead of equals because both the current and the new expression may be null.
      if (HsqlImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read before the delegate is renamed so handleRename gets the previous name; reading it
      // after setName would pass the new one.
      String oldName = getName();
      ((HsqlArgument)getDelegate()).setName(name);
      // Runs only after the new name is stored, so the rename handling sees both names.
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((HsqlArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts, compared by value.
      if (getPosition() == position) return;
      modifying(true);
      ((HsqlArgument)getDelegate()).setPosition(position);
    }
  }
}
