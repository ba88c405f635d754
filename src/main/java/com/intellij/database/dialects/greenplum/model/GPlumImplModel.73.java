package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model whose element classes keep their property values in a delegate; each setter returns early
 * when the value is unchanged and otherwise calls modifying(true) before writing to the delegate.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * A check constraint, with no child families of its own.
   */
  static final class Check extends BaseRegularElement<GPlumCheck> implements GPlumCheck {
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      GPlumTable parent = getTable();
      if (parent == null) return null;
      return parent.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    public @NotNull List<String> getColNames() {
      return  ((GPlumCheck)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> list) {
      // Only an empty list replacing an empty list is skipped; any other call marks the element
      // modified, even when the new list holds the same names.
      if (list.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setColNames(list);
    }

    public void setColNames(String... args) {
      setColNames(Arrays.asList(args));
    }
    @Override
    public @Nullable String getComment() {
      return  ((GPlumCheck)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String s) {
      // eq compares nullable values, so null replacing null is a no-op.
      if (eq(getComment(), s)) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setComment(s);
    }
    @Override
    public boolean isDeferrable() {
      return  ((GPlumCheck)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean b) {
      if (isDeferrable() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setDeferrable(b);
    }
    @Override
    public boolean isInitiallyDeferred() {
      return  ((GPlumCheck)getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean b) {
      if (isInitiallyDeferred() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setInitiallyDeferred(b);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String s) {
      if (getName().equals(s)) return;
      modifying(true);
      // The old name is read before the delegate is overwritten, since handleRename needs both the
      // previous name and the new one now stored.
      String oldName = getName();
      ((GPlumCheck)getDelegate()).setName(s);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return  ((GPlumCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean b) {
      if (isNameQuoted() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setNameQuoted(b);
    }
    @Override
    public boolean isNameScripted() {
      return  ((GPlumCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean b) {
      if (isNameScripted() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setNameScripted(b);
    }
    @Override
    public boolean isNameSurrogate() {
      return  ((GPlumCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean b) {
      if (isNameSurrogate() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setNameSurrogate(b);
    }
    @Override
    public boolean isNoInherit() {
      return  ((GPlumCheck)getDelegate()).isNoInherit();
    }

    @Override
    public void setNoInherit(boolean b) {
      if (isNoInherit() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setNoInherit(b);
    }
    @Override
    public long getObjectId() {
      return  ((GPlumCheck)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long l) {
      if (getObjectId() == l) return;
      modifying(true);
      // The index is keyed by object id, so the element is removed under its old id before the
      // delegate changes and added back under the new id afterwards; reversing the order would
      // leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumCheck)getDelegate()).setObjectId(l);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return  ((GPlumCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean b) {
      if (isOutdated() == b) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setOutdated(b);
    }

    @Override
    public @Nullable String getPredicate() {
      return  ((GPlumCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String s) {
      if (eq(getPredicate(), s)) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setPredicate(s);
    }
    @Override
    public long getStateNumber() {
      return  ((GPlumCheck)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long l) {
      if (getStateNumber() == l) return;
      modifying(true);
      ((GPlumCheck)getDelegate()).setStateNumber(l);
    }
  }

  /**
   * A routine whose only children are its arguments, kept in a positioned, named family.
   */
  static final class Routine extends BaseRegularElement<GPlumRoutine> implements GPlumRoutine {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    private final BasePositioningNamingFamily<RoutineArgument> myArguments= new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() { return !myArguments.isEmpty(); }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not routines compare as equal in display order.
      if (!(other instanceof GPlumRoutine)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumRoutine)other);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return GPlumGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean value) {
      GPlumGeneratedModelUtil.setDeterministic(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean o) {
      GPlumGeneratedModelUtil.setObfuscated(this, o);
    }

    @Override
    public @NotNull PgRoutineKind getPgRoutineKind() {
      return PgRoutineKind.PG_FUNCTION;
    }

    @Override
    public void setPgRoutineKind(@NotNull PgRoutineKind kind) {
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return GPlumGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind kind) {
      GPlumGeneratedModelUtil.setRoutineKind(this, kind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean aBoolean) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, aBoolean);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Null only when there is no parent; otherwise the database is taken from the parent.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumRoutineArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }
    @Override
    public @Nullable String getArgumentsDefinition() {
      return  ((GPlumRoutine)getDelegate()).getArgumentsDefinition();
    }

    @Override
    public void setArgumentsDefinition(@Nullable String s) {
      if (eq(getArgumentsDefinition(), s)) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setArgumentsDefinition(s);
    }
    @Override
    public @Nullable String getComment() {
      return  ((GPlumRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String s) {
      if (eq(getComment(), s)) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setComment(s);
    }
    @Override
    public @NotNull List<String> getConfigurationParameters() {
      return  ((GPlumRoutine)getDelegate()).getConfigurationParameters();
    }

    @Override
    public void setConfigurationParameters(@Nullable List<String> list) {
      // As with the other list setters, the no-op check covers only the empty-to-empty case; equal
      // non-empty lists still count as a modification.
      if (list.isEmpty() && getConfigurationParameters().isEmpty()) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setConfigurationParameters(list);
    }

    @Override
    public void setConfigurationParameters(String... args) {
      setConfigurationParameters(Arrays.asList(args));
    }
    @Override
    public float getCost() {
      return  ((GPlumRoutine)getDelegate()).getCost();
    }

    @Override
    public void setCost(float f) {
      // Float comparison with ==: a NaN cost never equals itself, so setting NaN always records a
      // modification.
      if (getCost() == f) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setCost(f);
    }
    @Override
    public @NotNull List<SourceError> getErrors() {
      return  ((GPlumRoutine)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> list) {
      // Passing an empty list when errors are already empty changes nothing; any other list is
      // written and recorded as a change.
      if (list.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setErrors(list);
    }

    public void setErrors(SourceError... args) {
      setErrors(Arrays.asList(args));
    }
    @Override
    public boolean isInvalid() {
      return  ((GPlumRoutine)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean b) {
      if (isInvalid() == b) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setInvalid(b);
    }
    @Override
    public boolean isLeakproof() {
      return  ((GPlumRoutine)getDelegate()).isLeakproof();
    }

    @Override
    public void setLeakproof(boolean b) {
      if (isLeakproof() == b) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setLeakproof(b);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String s) {
      if (getName().equals(s)) return;
      modifying(true);
      // The previous name must be captured before the delegate write; after it, getName() already
      // returns the new value.
      String oldName = getName();
      ((GPlumRoutine)getDelegate()).setName(s);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return  ((GPlumRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean b) {
      if (isNameQuoted() == b) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setNameQuoted(b);
    }
    @Override
    public boolean isNameScripted() {
      return  ((GPlumRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean b) {
      if (isNameScripted() == b) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setNameScripted(b);
    }
    @Override
    public boolean isNameSurrogate() {
      return  ((GPlumRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean b) {
      if (isNameSurrogate() == b) return;
      modifying(true);
      ((GPlumRoutine)getDelegate()).setNameSurrogate(b);
    }
    @Override
    public long getObjectId() {
      return  ((GPlumRoutine)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long l) {
      if (getObjectId() == l) return;
      modifying(true);
      // Same ordering as in Check: unregister under the old id, write the new id, then register,
      // because getObjectId() reads the delegate.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumRoutine)getDelegate()).setObjectId(l);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return  ((GPlumRoutine)getDelegate()).isOutdated();
    }

  }

}
