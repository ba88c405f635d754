package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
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
 * Model implementation of a Spark function: every stored property is read from and written to the
 * delegate, and the model owns the ARGUMENT family nested under it.
 */
final class SparkImplModel extends BaseModel implements SparkModel {
  static final class Function extends BaseRegularElement<SparkFunction> implements SparkFunction {

    /**
     * Arguments keep their position as well as their name; the family is owned by this function
     * and creates Argument instances through the given constructor.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
  
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }
  
    private Function(@NotNull BaseFamily<Function> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
  
    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is always cast to Schema, so a function must be created inside a
      // schema's function family.
      return (Schema)getParentFamily().owner;
    }
  
    @NotNull
    @Override
    public BaseNamingFamily<Function> getParentFamily() {
      // The downcast relies on this function always being placed in a naming family.
      return (BaseNamingFamily<Function>)super.getParentFamily();
    }
  
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }
  
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkFunction)getDelegate()).exportProperties(consumer);
    }
  
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are deserialized by the meta object, while exportProperties hands the work to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens all families (currently only the arguments) into one sequence of child elements.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
  
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: ARGUMENT is the only child kind.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }
  
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }
  
    /**
     * Children exist only when at least one argument is present.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }
  
    @Override
    @Nullable
    public String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }
  
    @Override
    @Nullable
    public String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }
  
    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }
  
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
  
    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }
  
    /**
     * Elements of other types compare as equal (0); ordering is only defined among Spark
     * functions.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SparkFunction)) {
        return 0;
      }
  
      return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (SparkFunction)other);
    }
  
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
  
    @Override
    @NotNull
    public String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }
  
    @Override
    @Nullable
    public String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }
  
    @Override
    public void setComment(@Nullable String comment) {
      SparkGeneratedModelUtil.setComment(this, comment);
    }
  
    @Override
    public boolean isDeterministic() {
      return SparkGeneratedModelUtil.isDeterministic(this);
    }
  
    @Override
    public void setDeterministic(boolean deterministic) {
      SparkGeneratedModelUtil.setDeterministic(this, deterministic);
    }
  
    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return SparkGeneratedModelUtil.getErrors(this);
    }
  
    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SparkGeneratedModelUtil.setErrors(this, errors);
    }
  
    /**
     * Varargs convenience that wraps the array into a list for the list-based overload.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }
  
    @Override
    public boolean isInvalid() {
      return SparkGeneratedModelUtil.isInvalid(this);
    }
  
    @Override
    public void setInvalid(boolean invalid) {
      SparkGeneratedModelUtil.setInvalid(this, invalid);
    }
  
    @Override
    public boolean isObfuscated() {
      return SparkGeneratedModelUtil.isObfuscated(this);
    }
  
    @Override
    public void setObfuscated(boolean obfuscated) {
      SparkGeneratedModelUtil.setObfuscated(this, obfuscated);
    }
  
    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return SparkGeneratedModelUtil.getRoutineKind(this);
    }
  
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      SparkGeneratedModelUtil.setRoutineKind(this, routineKind);
    }
  
    @Override
    public boolean isWithDebugInfo() {
      return SparkGeneratedModelUtil.isWithDebugInfo(this);
    }
  
    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SparkGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
  
    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch is only a defensive fallback.
      return parent != null ? parent.getDatabase() : null;
    }
  
    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends SparkArgument> getArguments() {
      return myArguments;
    }
  
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }
  
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
  
    @Override
    public void setName(@NotNull String name) {
      // Returns before modifying(true) when the name is unchanged, so a same-value assignment
      // neither flags a modification nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
  
      // The old name must be captured before the delegate is updated, because handleRename
      // receives it after the new name is already in place.
      String oldName = getName();
      ((SparkFunction)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }
  
    @Override
    public boolean isNameQuoted() {
      return ((SparkFunction)getDelegate()).isNameQuoted();
    }
  
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Same no-op guard as setName: modifying(true) is only called when the value actually
      // changes.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setNameQuoted(nameQuoted);
    }
  
    @Override
    public boolean isNameScripted() {
      return ((SparkFunction)getDelegate()).isNameScripted();
    }
  
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setNameScripted(nameScripted);
    }
  
    @Override
    public boolean isNameSurrogate() {
      return ((SparkFunction)getDelegate()).isNameSurrogate();
    }
  
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }
  
    @Override
    public boolean isOutdated() {
      return ((SparkFunction)getDelegate()).isOutdated();
    }
  
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setOutdated(outdated);
    }
  
    @Override
    public int getSourceTextLength() {
      return ((SparkFunction)getDelegate()).getSourceTextLength();
    }
  
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Equal lengths return early, so repeated writes of the same value record no modification.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
  
      ((SparkFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
