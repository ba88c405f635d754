package com.intellij.database.dialects.exasol.model;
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

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * Model-side wrapper for one routine argument: property reads go to the delegate, and every
   * setter returns early when the value is unchanged, so only a real change calls modifying(true).
   */
  static final class RoutineArgument extends BaseModel.BaseRegularElement<ExaRoutineArgument> implements ExaRoutineArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private RoutineArgument(@NotNull BaseModel.BaseFamily<RoutineArgument> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Routine getParent() {
      // The parent family's owner is always cast to Routine; an argument attached to a family
      // owned by anything else fails here with ClassCastException.
      @NotNull Routine r_ = ((Routine)getParentFamily().owner);
      return r_;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // The parent family is cast to the positioning, naming family kind, so an argument must be
      // created in such a family.
      @NotNull BaseModel.BasePositioningNamingFamily<RoutineArgument> bpnf_ = ((BaseModel.BasePositioningNamingFamily)super.getParentFamily());
      return bpnf_;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Routine p_ = getParent();
      return p_;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((ExaRoutineArgument)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable<? extends BasicModElement> p_ = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return p_;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Arguments are leaves: no children, family kinds or families, and hasChildren always
      // returns false.
      JBIterable<? extends BasicModElement> it = JBIterable.empty();
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Identity includes the surrogate part by default.
      String id = identity(true);
      return id;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> preds = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return preds;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement elem) {
      // Elements that are not routine arguments all get display order 0.
      if (!(elem instanceof ExaRoutineArgument)) return 0;
      
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoutineArgument)elem);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String id = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return id;
    }

    @Override
    public @NotNull String getDisplayName() {
      String name = ExaGeneratedModelUtil.getDisplayName(this);
      return name;
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      ExaGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent_ = getParent();
      // getParent is declared non-null, so the null branch is only a guard.
      return parent_ != null ? parent_.getDatabase() : null;
    }

    @Nullable
    @Override
    public ExaSchema getSchema() {
      // The schema comes from the routine the argument belongs to, or is null when there is no
      // routine.
      ExaRoutine parent_ = ((ExaRoutineArgument)this).getRoutine();
      return parent_ != null ? parent_.getSchema() : null;
    }

    // Arguments own no child families.
    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind elemKind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection_ = ((ExaRoutineArgument)getDelegate()).getArgumentDirection();
      return argumentDirection_;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Equal directions return early, so setting the current value never calls modifying(true).
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType dataType_ = ((ExaRoutineArgument)getDelegate()).getDataType();
      return dataType_;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setting an equal data type is a no-op and never calls modifying(true).
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((ExaRoutineArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // eq is used because both the current and the new default expression may be null; a
      // null-to-null set returns early.
      if (eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      String name_ = getNameImpl();
      return name_;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the model is marked as changing
      // before the new value is stored.
      modifying(true);

      // The old name is read before the delegate is renamed, because handleRename needs the name
      // the argument had before the change.
      String oldName_ = getName();
      ((ExaRoutineArgument)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName_);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      // An unchanged quoting flag returns early and does not mark the model as modified.
      if (isNameQuoted() == quoted) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      // An unchanged scripted flag returns early and does not mark the model as modified.
      if (isNameScripted() == scripted) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      // An unchanged surrogate flag returns early and does not mark the model as modified.
      if (isNameSurrogate() == surrogate) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // An unchanged outdated flag returns early and does not mark the model as modified.
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((ExaRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are compared as shorts; an unchanged position returns without calling
      // modifying(true).
      if (getPosition() == position) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setPosition(position);
    }
  }
}
