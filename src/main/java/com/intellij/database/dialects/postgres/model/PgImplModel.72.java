package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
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

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Aggregate element whose only children are its arguments, kept in positional order. The parent
   * family's owner is expected to be a Schema.
   */
  static final class Aggregate extends BaseModel.BaseRegularElement<PgAggregate> implements PgAggregate {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.AGGREGATE;
    }

    private Aggregate(@NotNull BaseModel.BaseFamily<Aggregate> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // Casts the family owner, so an aggregate placed in a family not owned by a Schema fails
      // here with ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingIdentifyingFamily<Aggregate> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<PgImplModel.Aggregate>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export goes through the delegate, while import below goes through the meta object's
      // deserializer, so the two paths must agree on property names.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    private final BasePositioningNamingFamily<AggregateArgument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, AggregateArgument::new);

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family from getFamilies(), so a new child family only shows up here once it
      // is listed there.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must stay index-aligned with getFamilies(): one kind per family, in the same order.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // Checks only the argument family, which is the only family this element has.
      return !myArguments.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }
  }

  /**
   * Routine element. Each setter returns early when the value is unchanged, so modifying(true)
   * runs only for a real change.
   */
  static final class Routine extends BaseModel.BaseRegularElement<PgRoutine> implements PgRoutine {
    @Override
    public void setDeterministic(boolean deterministic) {
      PgGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public boolean isObfuscated() {
      return PgGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      PgGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return PgGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      PgGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return PgGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      PgGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A detached routine has no parent, so it has no database.
      if (parent == null) return null;

      return parent.getDatabase();
    }

    private final BasePositioningNamingFamily<RoutineArgument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends PgRoutineArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments are the only child family. Any other kind gives null, not an empty family.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    @Nullable
    public String getArgumentsDefinition() {
      return ((PgRoutine)getDelegate()).getArgumentsDefinition();
    }

    @Override
    public void setArgumentsDefinition(@Nullable String argumentsDefinition) {
      // eq is used because both values may be null.
      if (eq(getArgumentsDefinition(), argumentsDefinition)) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setArgumentsDefinition(argumentsDefinition);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((PgRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public PgRoutineConcurrencyKind getConcurrencyKind() {
      return ((PgRoutine)getDelegate()).getConcurrencyKind();
    }

    @Override
    public void setConcurrencyKind(@NotNull PgRoutineConcurrencyKind concurrencyKind) {
      if (getConcurrencyKind().equals(concurrencyKind)) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setConcurrencyKind(concurrencyKind);
    }

    @NotNull
    @Override
    public List<String> getConfigurationParameters() {
      return ((PgRoutine)getDelegate()).getConfigurationParameters();
    }

    @Override
    public void setConfigurationParameters(@Nullable List<String> configurationParameters) {
      // Only empty-versus-empty is skipped. Two equal non-empty lists still count as a change and
      // call modifying(true).
      if (configurationParameters.isEmpty() && getConfigurationParameters().isEmpty()) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setConfigurationParameters(configurationParameters);
    }

    @Override
    public void setConfigurationParameters(String... configurationParameters) {
      // Arrays.asList wraps the varargs array. With no arguments it gives an empty list, which is
      // a no-op when the current list is also empty.
      setConfigurationParameters(Arrays.asList(configurationParameters));
    }

    @Override
    public float getCost() {
      return ((PgRoutine)getDelegate()).getCost();
    }

    @Override
    public void setCost(float cost) {
      // Exact float compare: -0.0 matches 0.0, but NaN never matches itself, so setting NaN always
      // counts as a change.
      if (getCost() == cost) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setCost(cost);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return ((PgRoutine)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // As with configuration parameters, only empty-versus-empty is treated as unchanged.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setErrors(errors);
    }

    public void setErrors(SourceError... errors) {
      // With no arguments this passes an empty list, which is a no-op when there are no errors
      // already.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ((PgRoutine)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setInvalid(invalid);
    }

    @Override
    public boolean isLeakproof() {
      return ((PgRoutine)getDelegate()).isLeakproof();
    }

    @Override
    public void setLeakproof(boolean leakproof) {
      if (isLeakproof() == leakproof) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setLeakproof(leakproof);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // Note the order: modifying(true) first, then the old name is captured before the delegate
      // changes. handleRename needs the previous name.
      modifying(true);
      String oldName = getName();
      ((PgRoutine)getDelegate()).setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((PgRoutine)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // the database index is keyed by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // The element must be unregistered while getObjectId() still returns the old id. Otherwise
      // the old index entry would stay behind.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgRoutine)getDelegate()).setObjectId(objectId);
      // getObjectId() now returns the new id, because the delegate was updated just above.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((PgRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public PgRoutineKind getPgRoutineKind() {
      return ((PgRoutine)getDelegate()).getPgRoutineKind();
    }

    @Override
    public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
      if (getPgRoutineKind().equals(pgRoutineKind)) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setPgRoutineKind(pgRoutineKind);
    }

    @Override
    @Nullable
    public String getResultsDefinition() {
      return ((PgRoutine)getDelegate()).getResultsDefinition();
    }

    @Override
    public void setResultsDefinition(@Nullable String resultsDefinition) {
      if (eq(getResultsDefinition(), resultsDefinition)) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setResultsDefinition(resultsDefinition);
    }

    @Override
    public boolean isReturnsSet() {
      return ((PgRoutine)getDelegate()).isReturnsSet();
    }

    @Override
    public void setReturnsSet(boolean returnsSet) {
      if (isReturnsSet() == returnsSet) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setReturnsSet(returnsSet);
    }

    @Override
    public float getRows() {
      return ((PgRoutine)getDelegate()).getRows();
    }

    @Override
    public void setRows(float rows) {
      // Same exact float compare as setCost, so a NaN row estimate is always treated as changed.
      if (getRows() == rows) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setRows(rows);
    }

    @Override
    public boolean isSecurityDefiner() {
      return ((PgRoutine)getDelegate()).isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(boolean securityDefiner) {
      if (isSecurityDefiner() == securityDefiner) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setSecurityDefiner(securityDefiner);
    }

    @Override
    public int getSourceTextLength() {
      return ((PgRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return ((PgRoutine)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isStrict() {
      return ((PgRoutine)getDelegate()).isStrict();
    }

    @Override
    public void setStrict(boolean strict) {
      if (isStrict() == strict) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setStrict(strict);
    }

    @NotNull
    @Override
    public PgVolatilityKind getVolatilityKind() {
      return ((PgRoutine)getDelegate()).getVolatilityKind();
    }

    @Override
    public void setVolatilityKind(@NotNull PgVolatilityKind volatilityKind) {
      if (getVolatilityKind().equals(volatilityKind)) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setVolatilityKind(volatilityKind);
    }

    @Override
    public boolean isWindow() {
      return ((PgRoutine)getDelegate()).isWindow();
    }

    @Override
    public void setWindow(boolean window) {
      if (isWindow() == window) return;
      modifying(true);
      ((PgRoutine)getDelegate()).setWindow(window);
    }

    @Nullable
    @Override
    public PgLanguage getLanguage() {
      // A null reference resolves to no language. A non-null one is resolved against the
      // LANGUAGE_REF meta reference, and the result is cast to PgLanguage.
      BasicReference ref = getLanguageRef();
      return ref == null ? null : (PgLanguage)ref.resolve(this, getMetaObject().getReference(LANGUAGE_REF));
    }

    @Nullable
    @Override
    public BasicReference getLanguageRef() {
      return ((PgRoutine)getDelegate()).getLanguageRef();
    }

    @Override
    public void setLanguageRef(@Nullable BasicReference ref) {
      // The reference is simplified before the equality check, so one that simplifies to the
      // stored reference is not treated as a change.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(LANGUAGE_REF));
      if (Objects.equals(ref, getLanguageRef())) return;

      modifying(true);
      ((PgRoutine)getDelegate()).setLanguageRef(ref);
    }

    @Nullable
    @Override
    public PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Same scheme as getLanguage, using OWNER_REF, with the result cast to PgRole.
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return ((PgRoutine)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplified first for the same reason as setLanguageRef, so that only a real difference
      // marks the routine modified.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(ref, getOwnerRef())) return;

      modifying(true);
      ((PgRoutine)getDelegate()).setOwnerRef(ref);
    }
  }
}
