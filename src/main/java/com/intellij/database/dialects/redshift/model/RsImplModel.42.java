package com.intellij.database.dialects.redshift.model;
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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * This is the model element for a routine. Most properties are stored in the delegate; setters
   * here record a modification before writing to it.
   */
  static final class Routine extends BaseRegularElement<RsRoutine> implements RsRoutine {
    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.ROUTINE;}
    private final BasePositioningNamingFamily<RoutineArgument> myArguments;

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Arguments form the only child family of a routine. They are positioned and named, and each
      // one is created through the RoutineArgument constructor.
      myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);
    }

    @Override
    public @NotNull Schema getParent() {return (Schema)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {return (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Incoming properties are applied through the deserializer of the meta object rather than
      // through the individual setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are all elements of all families flattened in family order. Here that is only
      // the arguments.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {return Collections.singletonList(ObjectKind.ARGUMENT);}

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.singletonList(myArguments);}

    /**
     * Only arguments count as children, so a routine with no arguments reports false.
     */
    public boolean hasChildren() {return !myArguments.isEmpty();}

    @Override
    public @Nullable String getRealName() {return RsGeneratedModelUtil.getRealName(this);}

    @Override
    public @Nullable String getNaturalName() {return RsGeneratedModelUtil.getNaturalName(this);}

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {return RsGeneratedModelUtil.isElementSurrogate(this);}

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only routines are ordered against each other. Any other kind of element compares as equal,
      // with 0.
      if (!(other instanceof RsRoutine)) return 0;
      // Both sides are treated as overloadable routines, so overloads with the same name are
      // ordered by the shared utility.
      return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {return RsGeneratedModelUtil.getDisplayName(this);}

    @Override
    public boolean isDeterministic() {return RsGeneratedModelUtil.isDeterministic(this);}

    @Override
    public void setDeterministic(boolean deterministic) {RsGeneratedModelUtil.setDeterministic(this, deterministic);}

    @Override
    public boolean isObfuscated() {return RsGeneratedModelUtil.isObfuscated(this);}

    @Override
    public void setObfuscated(boolean obfuscated) {RsGeneratedModelUtil.setObfuscated(this, obfuscated);}

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {return RsGeneratedModelUtil.getRoutineKind(this);}

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {RsGeneratedModelUtil.setRoutineKind(this, routineKind);}

    @Override
    public boolean isWithDebugInfo() {return RsGeneratedModelUtil.isWithDebugInfo(this);}

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);}

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the parent schema; the null branch is reached only if there is
      // no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends RsRoutineArgument> getArguments() {return myArguments;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ARGUMENT is the only kind that has a family here; every other kind yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getArgumentsDefinition() {
      return ((RsRoutine)getDelegate()).getArgumentsDefinition();
    }

    @Override
    public void setArgumentsDefinition(@Nullable String argumentsDefinition) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for
      // real changes and always before the delegate is written.
      if (eq(getArgumentsDefinition(), argumentsDefinition)) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setArgumentsDefinition(argumentsDefinition);
    }

    @Override
    public @Nullable String getComment() {
      return ((RsRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull List<String> getConfigurationParameters() {
      return ((RsRoutine)getDelegate()).getConfigurationParameters();
    }

    @Override
    public void setConfigurationParameters(@Nullable List<@NotNull String> configurationParameters) {
      // An empty list replacing an empty list is treated as no change. Any non-empty input, even
      // one equal to the current list, still goes through modifying(true).
      if (configurationParameters.isEmpty() && getConfigurationParameters().isEmpty()) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setConfigurationParameters(configurationParameters);
    }

    @Override
    public void setConfigurationParameters(String @Nullable ... configurationParameters) {
      // Varargs form; it wraps the array with Arrays.asList and uses the list setter and its empty
      // check.
      setConfigurationParameters(Arrays.asList(configurationParameters));
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((RsRoutine)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<@NotNull SourceError> errors) {
      // The early return covers only the case where both the new and current error lists are
      // empty.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setErrors(errors);
    }

    public void setErrors(SourceError @Nullable ... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ((RsRoutine)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setInvalid(invalid);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the name the element was known by until now.
      String oldName = getName();
      ((RsRoutine)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((RsRoutine)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Changing the id means re-keying the database index: unregister under the old id before the
      // delegate changes, then register under the new one. Swapping these steps would leave the
      // element indexed under a stale id and never removed.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((RsRoutine)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((RsRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull PgRoutineKind getPgRoutineKind() {
      return ((RsRoutine)getDelegate()).getPgRoutineKind();
    }

    @Override
    public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
      if (getPgRoutineKind().equals(pgRoutineKind)) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setPgRoutineKind(pgRoutineKind);
    }

    @Override
    public @Nullable String getResultsDefinition() {
      return ((RsRoutine)getDelegate()).getResultsDefinition();
    }

  }

  /**
   * This is the model element for a foreign key. Its setters follow the same pattern: compare with
   * the current value, call modifying(true), then write to the delegate.
   */
  static final class ForeignKey extends BaseRegularElement<RsForeignKey> implements RsForeignKey {

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated; handleRename receives it
      // after the new name is already in place.
      String oldName = getName();
      ((RsForeignKey)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((RsForeignKey)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Same re-keying as for routines: unregister under the current id, change the delegate, then
      // register under the new id, so the index never holds this foreign key under two ids.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((RsForeignKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((RsForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      return ((RsForeignKey)getDelegate()).getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<@NotNull String> refColNames) {
      // As with the other list setters, only the empty-to-empty case is skipped; equal non-empty
      // lists are still written and marked as modified.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String @Nullable ... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @NotNull List<Short> getRefColPositions() {
      return ((RsForeignKey)getDelegate()).getRefColPositions();
    }

    @Override
    public void setRefColPositions(@Nullable List<@NotNull Short> refColPositions) {
      // Only an empty list over an already empty list is a no-op here; every other call marks the
      // element as modified.
      if (refColPositions.isEmpty() && getRefColPositions().isEmpty()) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefColPositions(refColPositions);
    }

    @Override
    public void setRefColPositions(Short @Nullable ... refColPositions) {
      setRefColPositions(Arrays.asList(refColPositions));
    }

    @Override
    public @Nullable String getRefKeyName() {
      return ((RsForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    public long getStateNumber() {
      return ((RsForeignKey)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable RsTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // A null reference resolves to no table; otherwise the reference is resolved in the context
      // of this foreign key using the REF_TABLE_REF meta reference.
      return ref == null ? null : (RsTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return ((RsForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before the comparison, so two forms that
      // simplify to the same reference count as equal and cause no modification.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefTableRef(sRef);
    }

  }
}
