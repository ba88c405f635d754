package com.intellij.database.dialects.h2.model;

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

@SuppressWarnings("unchecked")
final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * Model element for an H2 routine: its only child family holds the arguments, and its stored
   * properties are read and written through the delegate.
   */
  static
  final class Routine extends BaseRegularElement<H2Routine> implements H2Routine
  {
    /**
     * Arguments keep both position and name, which matters for overloaded routines; each argument
     * is created with this routine as its owner.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new
                 BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);


    @Override
    public @NotNull ObjectKind getKind()
    {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId)
    {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent()
    {
      // The owner of the parent family is always a Schema for routines, so this cast assumes the
      // routine was created inside a schema's routine family.
      Schema parent = (Schema)getParentFamily().owner;

      return parent;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Routine> getParentFamily()
    {
      BaseModel.BaseNamingFamily<Routine> parentFamily = ((BaseModel.BaseNamingFamily<Routine>)super.getParentFamily());

      return parentFamily;
    }


    @Override
    public @NotNull BasicElement getDasParent()
    {
      @NotNull Schema parent = getParent();

      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer)
    {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties)
    {
      // Properties are read back through the meta object's deserializer, while export goes through
      // the delegate, so both paths must agree on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind)
    {
      JBIterable<? extends BasicModElement> dasChildren = H2GeneratedModelUtil.getDasChildren((BasicModElement) this, kind);

      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren()
    {
      // Flattens every child family, which today is only the arguments, into one sequence of
      // elements.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());

      return children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds()
    {
      // Must stay in step with getFamilies and familyOf: ARGUMENT is the only child kind.
      List<ObjectKind> kinds = Collections.singletonList(ObjectKind.ARGUMENT);

      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies()
    {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myArguments);

      return families;
    }

    public boolean hasChildren()
    {
      // A routine with no arguments reports no children, even though it still owns an argument
      // family.
      return
          !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName()
    {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName()
    {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity()
    {
      // The default identity includes the surrogate part; call identity(false) to leave it out.
      String identity = identity(true);

      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors()
    {
      JBIterable<? extends BasicElement> predecessors = H2GeneratedModelUtil.getPredecessors((BasicElement) this);

      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate()
    {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other)
    {
      // Routines are only ordered among other H2 routines; against any other element kind the
      // result is 0, so no order is imposed.
      if (!(other instanceof H2Routine)) return 0;

      // Ordering is delegated as between overloadable elements, so routines that share a name can
      // still be told apart.
      return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Routine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate)
    {
      String identity = H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);

      return identity;
    }

    @Override
    public @NotNull String getDisplayName()
    {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);

      return displayName;
    }

    @Override
    public boolean isDeterministic()
    {
      return H2GeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean isDeterministic)
    {
      H2GeneratedModelUtil.setDeterministic(this, isDeterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors()
    {
      List<SourceError> errors = H2GeneratedModelUtil.getErrors(this);

      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors)
    {
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience; the array is wrapped as a fixed-size list, not copied.
     */
    public void setErrors(SourceError... errors)
    {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid()
    {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean isInvalid)
    {
      H2GeneratedModelUtil.setInvalid(this, isInvalid);
    }

    @Override
    public boolean isObfuscated()
    {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean isObfuscated)
    {
      H2GeneratedModelUtil.setObfuscated(this, isObfuscated);
    }

    @Override
    public boolean isWithDebugInfo()
    {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean isWithDebugInfo)
    {
      H2GeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
    }

    @Override
    public boolean isAutoCreated()
    {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase()
    {
      BasicElement parent = getParent();

      // getParent is declared not null, so the null branch is only a guard; the database is taken
      // from the owning schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends H2Argument> getArguments()
    {
      BasePositioningNamingFamily<Argument> arguments = myArguments;

      return arguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind)
    {
      if (kind == ObjectKind.ARGUMENT) {

        return myArguments;

      }
      // Any kind other than ARGUMENT has no family here, so callers get null instead of an
      // exception.
      return null;
    }

    @Override
    public @Nullable String getComment()
    {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment)
    {
      // Every setter follows the same order: return on an equal value, call modifying(true), then
      // write to the delegate. A no-op assignment therefore never flags a change.
      if (eq(getComment(), comment)) return;
      modifying(true);

      getDelegate().setComment(comment);

    }

    @Override
    public @Nullable String getJavaClass()
    {
      return getDelegate().getJavaClass();
    }

    @Override
    public void setJavaClass(@Nullable String javaClass)
    {
      if (eq(getJavaClass(), javaClass)) return;
      modifying(true);

      getDelegate().setJavaClass(javaClass);

    }

    @Override
    public @Nullable String getJavaMethod()
    {
      return getDelegate().getJavaMethod();
    }

    @Override
    public void setJavaMethod(@Nullable String javaMethod)
    {
      if (eq(getJavaMethod(), javaMethod)) return;
      modifying(true);

      getDelegate().setJavaMethod(javaMethod);

    }

    @Override
    public @NotNull String getName()
    {
      String nameImpl = getNameImpl();

      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name)
    {
      // Setting the current name again returns early, so it neither marks the element as modified
      // nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);

      // The old name is captured before the delegate changes it, because the rename handling that
      // follows needs both the previous and the new name.
      String oldName = getName();

      getDelegate().setName(name);
      // Runs only after the delegate holds the new name, so any lookup it does by the element's
      // name sees the updated value.
      H2GeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted()
    {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted)
    {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);

      getDelegate().setNameQuoted(nameQuoted);

    }

    @Override
    public boolean isNameScripted()
    {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted)
    {
      if (isNameScripted() == nameScripted) return;
      modifying(true);

      getDelegate().setNameScripted(nameScripted);

    }

    @Override
    public boolean isNameSurrogate()
    {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate)
    {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);

      getDelegate().setNameSurrogate(nameSurrogate);

    }

    @Override
    public boolean isOutdated()
    {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated)
    {
      if (isOutdated() == outdated) return;
      modifying(true);

      getDelegate().setOutdated(outdated);

    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind()
    {
      DasRoutine.Kind routineKind = getDelegate().getRoutineKind();

      return routineKind;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind)
    {
      // Routine kind is not null, so equals can be called on the current value without a null
      // check.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);

      getDelegate().setRoutineKind(routineKind);

    }

    @Override
    public @Nullable String getSource()
    {
      return getDelegate().getSource();
    }

    @Override
    public void setSource(@Nullable String source)
    {
      if (eq(getSource(), source)) return;
      modifying(true);

      getDelegate().setSource(source);

    }

    @Override
    public int getSourceTextLength()
    {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength)
    {
      // The length is compared as a plain int, so it is stored separately from the source text and
      // is not derived from it.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);

      getDelegate().setSourceTextLength(sourceTextLength);

    }
  }
}
