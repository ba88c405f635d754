package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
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
  static final class Routine extends BaseRegularElement<RsRoutine> implements RsRoutine {
    @Override
    public void setResultsDefinition(@Nullable final String resultsDefinition) {
      // Setters compare against the current value first and return early, so an unchanged value
      // never calls modifying(true) and never marks the model as changed; comparison goes through
      // RsImplModel.eq, which must treat two nulls as equal.
      if (RsImplModel.eq(getResultsDefinition(), resultsDefinition)) {
        return;
      }
      // modifying(true) must run before the delegate is written, so the change is registered while
      // the element still holds its old state.
      modifying(true);
      getDelegate().setResultsDefinition(resultsDefinition);
    }

    @Override
    public boolean isReturnsSet() {
      return getDelegate().isReturnsSet();
    }

    @Override
    public void setReturnsSet(final boolean returnsSet) {
      if (isReturnsSet() == returnsSet) {
        return;
      }
      modifying(true);
      getDelegate().setReturnsSet(returnsSet);
    }

    @Override
    public boolean isSecurityDefiner() {
      return getDelegate().isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(final boolean securityDefiner) {
      if (isSecurityDefiner() == securityDefiner) {
        return;
      }
      modifying(true);
      getDelegate().setSecurityDefiner(securityDefiner);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public PgVolatilityKind getVolatilityKind() {
      // The delegate's value is returned as is; if it is null, $$$reportNull$$$0(26) throws
      // IllegalStateException naming getVolatilityKind, so callers never receive null here.
      final PgVolatilityKind volatilityKind = getDelegate().getVolatilityKind();
      if (volatilityKind == null) {
        $$$reportNull$$$0(26);
      }
      return volatilityKind;
    }

    @Override
    public void setVolatilityKind(@NotNull final PgVolatilityKind volatilityKind) {
      if (volatilityKind == null) {
        $$$reportNull$$$0(27);
      }
      // The null check above guarantees volatilityKind is non-null, and getVolatilityKind never
      // returns null, so equals is called on a non-null receiver.
      if (getVolatilityKind().equals(volatilityKind)) {
        return;
      }
      modifying(true);
      getDelegate().setVolatilityKind(volatilityKind);
    }

    @Override
    @Nullable
    public RsLanguage getLanguage() {
      BasicReference ref = getLanguageRef();
      // A null reference resolves to no language; otherwise the reference is resolved against this
      // element using the LANGUAGE_REF meta reference, and the result is cast to RsLanguage.
      return ref == null ? null : (RsLanguage) ref.resolve(this, this.getMetaObject().getReference(LANGUAGE_REF));
    }

    @Override
    @Nullable
    public BasicReference getLanguageRef() {
      return getDelegate().getLanguageRef();
    }

    @Override
    public void setLanguageRef(@Nullable final BasicReference ref) {
      // The incoming reference is simplified before comparing and storing, so two references that
      // simplify to the same form count as equal and cause no modification.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(LANGUAGE_REF));
      if (Objects.equals(sRef, getLanguageRef())) {
        return;
      }
      modifying(true);
      getDelegate().setLanguageRef(sRef);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          // Argument messages have three placeholders (parameter, class, method) and return
          // messages have two (class, method); the array size has to match the chosen format.
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 17:
          args[0] = "routineKind";
          break;
        case 19:
          args[0] = "kind";
          break;
        case 23:
          args[0] = "name";
          break;
        case 25:
          args[0] = "pgRoutineKind";
          break;
        case 27:
          args[0] = "volatilityKind";
          break;
        default:
          args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$Routine";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$Routine";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 16:
          args[1] = "getRoutineKind";
          break;
        case 18:
          args[1] = "getArguments";
          break;
        case 20:
          args[1] = "getConfigurationParameters";
          break;
        case 21:
          args[1] = "getErrors";
          break;
        case 22:
          args[1] = "getName";
          break;
        case 24:
          args[1] = "getPgRoutineKind";
          break;
        case 26:
          args[1] = "getVolatilityKind";
          break;
        default:
          // Codes without their own case fall back to getKind, which covers code 0.
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 17:
          args[2] = "setRoutineKind";
          break;
        case 19:
          args[2] = "familyOf";
          break;
        case 23:
          args[2] = "setName";
          break;
        case 25:
          args[2] = "setPgRoutineKind";
          break;
        case 27:
          args[2] = "setVolatilityKind";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }

  static final class Aggregate extends BaseRegularElement<RsAggregate> implements RsAggregate {
    /**
     * The only child family of an aggregate holds its arguments; it is created with the aggregate
     * and is never reassigned.
     */
    private final BasePositioningNamingFamily<AggregateArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, AggregateArgument::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.AGGREGATE;
      // ObjectKind.AGGREGATE is a constant, so this check never fires; it exists to keep the
      // @NotNull return contract.
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private Aggregate(@NotNull final BaseFamily<Aggregate> parentFamily,
                      final int entityId) {
      // The null check comes before super(...), so a null parent family fails with
      // IllegalArgumentException rather than inside the base constructor.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so an aggregate must only be created
      // inside a schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Aggregate> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer instead of the delegate, while export
      // writes straight from the delegate; the two paths have to stay compatible.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable dasChildren = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every child family into one sequence; with only the arguments family, this yields
      // the arguments in family order.
      JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.singletonList(ObjectKind.ARGUMENT);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.singletonList(myArguments);
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      // An aggregate has children exactly when it has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity includes surrogate parts; callers that need otherwise use
      // identity(false).
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Only another RsAggregate is compared by overload order; any other element returns 0, which
      // means no order between them.
      if (!(other instanceof RsAggregate)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsAggregate)other);
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      String s = RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isDeterministic() {
      return RsGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(final boolean deterministic) {
      RsGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List errors = RsGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      RsGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(final SourceError... errors) {
      // Varargs convenience; an empty call stores an empty error list. A null array passed
      // explicitly makes Arrays.asList throw NullPointerException.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return RsGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      RsGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return RsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      RsGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    @NotNull
    public DasRoutine.Kind getRoutineKind() {
      DasRoutine.Kind routineKind = RsGeneratedModelUtil.getRoutineKind(this);
      if (routineKind == null) {
        $$$reportNull$$$0(18);
      }
      return routineKind;
    }

    @Override
    public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
      if (routineKind == null) {
        $$$reportNull$$$0(19);
      }
      RsGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return RsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared @NotNull, so in practice the database always comes from the schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends RsAggregateArgument> getArguments() {
      BasePositioningNamingFamily myArguments = this.myArguments;
      if (myArguments == null) {
        $$$reportNull$$$0(20);
      }
      return myArguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      // Only ARGUMENT maps to a family; any other kind returns null, which matches getFamilyKinds.
      if (kind == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      if (RsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public String getInitialValue() {
      return getDelegate().getInitialValue();
    }

    @Override
    public void setInitialValue(@Nullable final String initialValue) {
      if (RsImplModel.eq(getInitialValue(), initialValue)) {
        return;
      }
      modifying(true);
      getDelegate().setInitialValue(initialValue);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(22);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull final String name) {
      if (name == null) {
        $$$reportNull$$$0(23);
      }
      // A rename to the same name is a no-op, so handleRename runs only for a real change.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs the
      // previous name to update lookups keyed by it.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(final long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // re-register the element in the database id index under its new id
      Database database = (Database)getDatabase();
      // The element has to be unregistered under its old id before the delegate changes, since
      // getObjectId() returns the new id after setObjectId. Reversing these steps would leave a
      // stale index entry. This assumes getDatabase() returns a Database, and a null database
      // would throw NullPointerException.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public DataType getTransitionDataType() {
      DataType transitionDataType = getDelegate().getTransitionDataType();
      if (transitionDataType == null) {
        $$$reportNull$$$0(24);
      }
      return transitionDataType;
    }

    @Override
    public void setTransitionDataType(@NotNull final DataType transitionDataType) {
      if (transitionDataType == null) {
        $$$reportNull$$$0(25);
      }
      // The null check guarantees the argument is non-null, and the getter never returns null, so
      // equals is safe to call.
      if (getTransitionDataType().equals(transitionDataType)) {
        return;
      }
      modifying(true);
      getDelegate().setTransitionDataType(transitionDataType);
    }

    @Override
    @Nullable
    public RsRoutine getFinal() {
      BasicReference ref = getFinalRef();
      // The final function reference resolves through FINAL_REF and the result is cast to
      // RsRoutine; a missing reference yields null.
      return ref == null ? null : (RsRoutine) ref.resolve(this, this.getMetaObject().getReference(FINAL_REF));
    }

    @Override
    @Nullable
    public BasicReference getFinalRef() {
      return getDelegate().getFinalRef();
    }

    @Override
    public void setFinalRef(@Nullable final BasicReference ref) {
      // As with the other references, the stored value is the simplified form, and an unchanged
      // simplified reference marks nothing as modified.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(FINAL_REF));
      if (Objects.equals(sRef, getFinalRef())) {
        return;
      }
      modifying(true);
      getDelegate().setFinalRef(sRef);
    }

    @Override
    @Nullable
    public RsRoutine getTransition() {
      BasicReference ref = getTransitionRef();
      // The transition function reference resolves through TRANSITION_REF, independently of the
      // final reference.
      return ref == null ? null : (RsRoutine) ref.resolve(this, this.getMetaObject().getReference(TRANSITION_REF));
    }

    @Override
    @Nullable
    public BasicReference getTransitionRef() {
      return getDelegate().getTransitionRef();
    }

    @Override
    public void setTransitionRef(@Nullable final BasicReference ref) {
      final BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(TRANSITION_REF));
      if (Objects.equals(sRef, getTransitionRef())) {
        return;
      }
      modifying(true);
      getDelegate().setTransitionRef(sRef);
    }
  }
}
