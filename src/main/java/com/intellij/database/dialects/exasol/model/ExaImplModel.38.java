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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * Model element for an argument of an Exasol script; it has no child families
   * and keeps its state in the delegate.
   */
  static final class ScriptArgument extends BaseRegularElement<ExaScriptArgument> implements ExaScriptArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      final ObjectKind objectKind = ObjectKind.ARGUMENT;
      return objectKind;
    }

    private ScriptArgument(@NotNull final BaseFamily<ScriptArgument> parentFamily, final int delegateId) {
      super(parentFamily, delegateId);
    }

    @Override
    public @NotNull Script getParent() {
      // The parent family's owner is cast to Script, so a script argument must only ever be
      // created in a family owned by a Script; any other owner fails here with a
      // ClassCastException.
      final Script result = (Script) getParentFamily().owner;
      return result;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ScriptArgument> getParentFamily() {
      // The parent family is narrowed to a positioning naming family, so the family that creates
      // script arguments must be of that type or this cast fails.
      final BasePositioningNamingFamily<ScriptArgument> badRegularElementFamily = (BasePositioningNamingFamily<ScriptArgument>)super.getParentFamily();
      return badRegularElementFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      final BasicElement basicElement = getParent();
      return basicElement;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> nameValueConsumer) {
      ((ExaScriptArgument) getDelegate()).exportProperties(nameValueConsumer);

    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> nameValueGetter) {
      // Properties are read through the meta object's deserializer, not the delegate, whereas
      // export goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, nameValueGetter);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind modelKind) {
      final JBIterable<? extends BasicModElement> result = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, modelKind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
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
      // The default identity includes the surrogate part; call identity(false) to leave it out.
      final String identity = identity(true);
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> predecessors = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull final BasicElement basicElement) {
      // Elements that are not script arguments all get display order 0; only two script arguments
      // are ordered by the util helper.
      if (!(basicElement instanceof ExaScriptArgument)) {
        return 0;
      }
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaScriptArgument)basicElement);
    }

    @Override
    public @NotNull String identity(final boolean withSurrogate) {
      final String identity = ExaGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String displayName = ExaGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable final String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(final boolean notNull) {
      ExaGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // getParent is declared not null, so in practice the null branch is never taken, and the
      // database always comes from the owning script.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable ExaSchema getSchema_2() {
      final ExaScript script = getScript();
      // The schema is taken from the owning script; an argument has no schema of its own, and a
      // null script gives a null schema.
      return script != null ? script.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull final ObjectKind objectKind) {
      // A script argument owns no child families, so every kind lookup yields null, matching the
      // empty children, kinds and families below.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      final ArgumentDirection result = ((ExaScriptArgument) getDelegate()).getArgumentDirection();
      return result;
    }

    @Override
    public void setArgumentDirection(@NotNull final ArgumentDirection argumentDirection) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change and an equal value never marks the model as modified.
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }
      // modifying(true) is called before the delegate is written, so the model is flagged for
      // change ahead of the new value landing in the delegate.
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setArgumentDirection(argumentDirection);

    }

    @Override
    public @NotNull DataType getDataType() {
      final DataType result = ((ExaScriptArgument) getDelegate()).getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setDataType(dataType);

    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((ExaScriptArgument) getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable final String defaultExpression) {
      // The default expression is nullable, so it is compared with ExaImplModel.eq rather than
      // equals; a null current value would otherwise throw here.
      if (ExaImplModel.eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setDefaultExpression(defaultExpression);

    }

    @Override
    public @NotNull String getName() {
      final String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull final String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read only after the equality check and before the delegate is updated;
      // reading it after setName would give the new name, and handleRename would get no real old
      // name.
      final String oldName = getName();
      ((ExaScriptArgument) getDelegate()).setName(name);
      // handleRename runs after the delegate holds the new name, so it sees both the new name on
      // this element and the old name passed in.
      ExaGeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaScriptArgument) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean b) {
      if (isNameQuoted() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setNameQuoted(b);

    }

    @Override
    public boolean isNameScripted() {
      return ((ExaScriptArgument) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean b) {
      if (isNameScripted() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setNameScripted(b);

    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaScriptArgument) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean b) {
      if (isNameSurrogate() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setNameSurrogate(b);

    }

    @Override
    public boolean isOutdated() {
      return ((ExaScriptArgument) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean b) {
      if (isOutdated() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setOutdated(b);

    }

    @Override
    public short getPosition() {
      return ((ExaScriptArgument) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(final short position) {
      // Position is a short, so an argument index above 32767 cannot be stored here.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setPosition(position);

    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }
}
