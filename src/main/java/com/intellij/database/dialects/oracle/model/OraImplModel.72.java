package com.intellij.database.dialects.oracle.model;
import com.intellij.database.dialects.oracle.model.properties.OraTypeMemberFunctionKind;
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

final class OraImplModel extends BaseModel implements OraModel {

  static final class ObjectTypeRoutine extends BaseModel.BaseRegularElement<OraObjectTypeRoutine> implements OraObjectTypeRoutine {
    /**
     * Arguments keep position as well as name; new entries are created through Argument::new under
     * the ARGUMENT kind.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      // Object type routines report the general ROUTINE kind, not a kind of their own.
      ObjectKind kind = ObjectKind.ROUTINE;
      return kind;
    }

    private ObjectTypeRoutine(@NotNull BaseModel.BaseFamily<ObjectTypeRoutine> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectType getParent() {
      // The owner of the parent family is cast to ObjectType; a routine placed in a family owned
      // by anything else fails here with a ClassCastException.
      ObjectType myOwner = (ObjectType)getParentFamily().owner;
      return myOwner;
    }

    @Override
    public @NotNull BaseNamingFamily<ObjectTypeRoutine> getParentFamily() {
      @Nullable BaseNamingFamily<ObjectTypeRoutine> parentFamily = (BaseNamingFamily<ObjectTypeRoutine>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraObjectTypeRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes through the
      // delegate; the two paths must stay in step for a round trip to keep every property.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with arguments as the only family, this is the
      // argument list.
      JBIterable<? extends BasicModElement> childFamilies = JBIterable.from(getFamilies()).flatten(Functions.<Iterable<? extends BasicModElement>>id());
      return childFamilies;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> objectKinds = Collections.singletonList(ObjectKind.ARGUMENT);
      return objectKinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> singletonList = Collections.singletonList(myArguments);
      return singletonList;
    }

    /**
     * True as soon as one argument exists; a routine with no arguments reports no children.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }




    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes surrogate parts, the same as identity(true).
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other type are ranked 0, the same as equal, rather than being compared.
      if (!(other instanceof OraObjectTypeRoutine)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraObjectTypeRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = OraGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = OraGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }




    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = OraGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      OraGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList wraps the varargs array as a fixed-size list; calling this with no arguments
     * passes an empty list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return OraGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      OraGeneratedModelUtil.setInvalid(this, invalid);
    }


    @Override
    public boolean isObfuscated() {
      return OraGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      OraGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return OraGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      OraGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }



    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when there is no parent instead of failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema comes through the object type, so a routine with no object type has no schema.
      OraObjectType objectType = getObjectType();
      return objectType != null ? objectType.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraArgument> getArguments() {
      // The raw type lets the family be cast to the interface's wildcard type without a generic
      // conversion error.
      BaseModel.BasePositioningNamingFamily myArguments = this.myArguments;
      return (ModPositioningNamingFamily<? extends OraArgument>)myArguments;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ARGUMENT is the only child kind; every other kind yields null, matching getFamilyKinds and
      // getFamilies.
      if (kind == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      return null;
    }

    @Override
    public boolean isDeterministic() {
      return ((OraObjectTypeRoutine)getDelegate()).isDeterministic();
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      // Each setter in this class follows the same order: return early when the value is
      // unchanged, so no modification is recorded for a no-op, and call modifying(true) before the
      // delegate is written.
      if (isDeterministic() == deterministic) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setDeterministic(deterministic);

    }

    @Override
    public boolean isFinal() {
      return ((OraObjectTypeRoutine)getDelegate()).isFinal();
    }

    @Override
    public void setFinal(boolean finnal) {
      if (isFinal() == finnal) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setFinal(finnal);

    }

    @Override
    public boolean isInstantiable() {
      return ((OraObjectTypeRoutine)getDelegate()).isInstantiable();
    }

    @Override
    public void setInstantiable(boolean instantiable) {
      if (isInstantiable() == instantiable) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setInstantiable(instantiable);

    }

    @Override
    public @Nullable OraTypeMemberFunctionKind getMemberKind() {
      return ((OraObjectTypeRoutine)getDelegate()).getMemberKind();
    }

    @Override
    public void setMemberKind(@Nullable OraTypeMemberFunctionKind memberKind) {
      // Either value may be null, so the comparison goes through eq instead of calling equals on
      // the current kind.
      if (OraImplModel.eq(getMemberKind(), memberKind)) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setMemberKind(memberKind);

    }

    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so modifying(true) and handleRename run only for a real
      // rename.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate changes, because handleRename needs the name the
      // routine had before the rename; read afterwards, it would already be the new one.
      final String oldName = getName();
      ((OraObjectTypeRoutine)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted() {
      return ((OraObjectTypeRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setNameQuoted(nameQuoted);

    }

    @Override
    public boolean isNameScripted() {
      return ((OraObjectTypeRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setNameScripted(nameScripted);

    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraObjectTypeRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setNameSurrogate(nameSurrogate);

    }

    @Override
    public boolean isOutdated() {
      return ((OraObjectTypeRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setOutdated(outdated);

    }

    @Override
    public short getOverloadNr() {
      return ((OraObjectTypeRoutine)getDelegate()).getOverloadNr();
    }

    @Override
    public void setOverloadNr(short overloadNr) {
      if (getOverloadNr() == overloadNr) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setOverloadNr(overloadNr);

    }

    @Override
    public boolean isOverriding() {
      return ((OraObjectTypeRoutine)getDelegate()).isOverriding();
    }

    @Override
    public void setOverriding(boolean overriding) {
      if (isOverriding() == overriding) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setOverriding(overriding);

    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      DasRoutine.Kind routineKind = ((OraObjectTypeRoutine)getDelegate()).getRoutineKind();
      return routineKind;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // getRoutineKind is never null, so equals can be called on it directly.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setRoutineKind(routineKind);

    }

    @Override
    public int getSourceTextLength() {
      return ((OraObjectTypeRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((OraObjectTypeRoutine)getDelegate()).setSourceTextLength(sourceTextLength);

    }
  }
}
