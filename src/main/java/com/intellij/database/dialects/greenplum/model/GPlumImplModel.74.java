package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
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

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class Routine extends BaseRegularElement<GPlumRoutine> implements GPlumRoutine {
    @Override
    public void setOutdated(boolean value) {
      // Every setter here returns early when the value is unchanged, so modifying(true) is only
      // signalled for a real change.
      if (isOutdated() == value) return;
      modifying(true);
      (getDelegate()).setOutdated(value);
    }

    @Override
    public @Nullable String getResultsDefinition() {
      return getDelegate().getResultsDefinition();
    }

    @Override
    public void setResultsDefinition(final @Nullable String value) {
      // eq is used rather than equals because both the stored and the new value may be null.
      if (eq(getResultsDefinition(), value)) return;
      modifying(true);
      (getDelegate()).setResultsDefinition(value);
    }

    @Override
    public boolean isReturnsSet() {
      return getDelegate().isReturnsSet();
    }

    @Override
    public void setReturnsSet(boolean value) {
      if (isReturnsSet() == value) return;
      modifying(true);
      (getDelegate()).setReturnsSet(value);
    }

    @Override
    public boolean isSecurityDefiner() {
      return getDelegate().isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(boolean value) {
      if (isSecurityDefiner() == value) return;
      modifying(true);
      (getDelegate()).setSecurityDefiner(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      (getDelegate()).setSourceTextLength(value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      (getDelegate()).setStateNumber(value);
    }

    @Override
    public boolean isStrict() {
      return getDelegate().isStrict();
    }

    @Override
    public void setStrict(boolean value) {
      if (isStrict() == value) return;
      modifying(true);
      (getDelegate()).setStrict(value);
    }

    @Override
    public @NotNull PgVolatilityKind getVolatilityKind() {
      PgVolatilityKind result = getDelegate().getVolatilityKind();
      return result;
    }

    @Override
    public void setVolatilityKind(@NotNull PgVolatilityKind value) {
      // The value is non-null, so equals on the current kind compares by value.
      if (getVolatilityKind().equals(value)) return;
      modifying(true);
      (getDelegate()).setVolatilityKind(value);
    }

    @Override
    public @Nullable GPlumLanguage getLanguage() {
      BasicReference r = getLanguageRef();
      // The reference is resolved on every call rather than cached. A null reference gives a null
      // language without attempting resolution.
      return r == null ? null : (GPlumLanguage)r.resolve(this, getMetaObject().getReference(LANGUAGE_REF));
    }

    @Override
    public @Nullable BasicReference getLanguageRef() {
      return getDelegate().getLanguageRef();
    }

    /**
     * The incoming reference is simplified before the comparison, so a reference equal to the
     * stored one in another form does not mark the element modified. The simplified form is what
     * gets stored.
     */
    @Override
    public void setLanguageRef(@Nullable BasicReference r) {
      BasicReference s = r == null ? null : r.simplify(this, getMetaObject().getReference(LANGUAGE_REF));
      if (Objects.equals(s, getLanguageRef())) return;
      modifying(true);
      (getDelegate()).setLanguageRef(s);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference r = getOwnerRef();
      // A null owner reference yields null. Otherwise the reference is resolved against the
      // OWNER_REF metadata on each call.
      return r == null ? null : (GPlumRole)r.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference r) {
      BasicReference s = r == null ? null : r.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(s, getOwnerRef())) return;
      modifying(true);
      (getDelegate()).setOwnerRef(s);
    }
  }

  /**
   * An aggregate lives in a schema and has exactly one child family, its arguments.
   * getFamilyKinds, getFamilies, familyOf and hasChildren all assume this single family.
   */
  static final class Aggregate extends BaseRegularElement<GPlumAggregate> implements GPlumAggregate {

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.AGGREGATE;
      return result;
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a Schema for aggregates, so the cast relies on
      // aggregates only being created inside schema families.
      Schema result = (Schema)getParentFamily().owner;
      return result;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Aggregate> getParentFamily() {
      BaseNamingIdentifyingFamily result = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    private Aggregate(@NotNull BaseFamily<Aggregate> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable result = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // All families are flattened into one sequence. With only the arguments family, this is just
      // the arguments in family order.
      JBIterable result = JBIterable.from(getFamilies()).flatten(Functions.id());
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must list the same kinds, in the same order, as getFamilies returns families.
      List result = Collections.singletonList(ObjectKind.ARGUMENT);
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List result = Collections.singletonList(myArguments);
      return result;
    }

    public boolean hasChildren() {
      // Only the arguments family is checked, which matches it being the only child family.
      return !myArguments.isEmpty();
    }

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
      // The no-argument identity includes the surrogate part, i.e. identity(true).
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable result = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not aggregates are reported as equal in display order, returning 0. Only
      // two aggregates are ordered through the overload-aware helper.
      return !(other instanceof GPlumAggregate) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (GPlumAggregate)other);
    }

    @Override
    public @NotNull String identity(boolean withSurrogate) {
      String result = GPlumGeneratedModelUtil.identity((BasicOverloadable)this, withSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = GPlumGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    /**
     * The arguments keep their position as well as their name, and new arguments are built by the
     * AggregateArgument constructor.
     */
    private final BasePositioningNamingFamily<AggregateArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, AggregateArgument::new);

    @Override
    public boolean isDeterministic() {
      return GPlumGeneratedModelUtil.isDeterministic(this);
    }

    /**
     * Unlike the delegate-backed setters, this goes through the util and does not call modifying
     * here itself.
     */
    @Override
    public void setDeterministic(boolean value) {
      GPlumGeneratedModelUtil.setDeterministic(this, value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List result = GPlumGeneratedModelUtil.getErrors(this);
      return result;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      GPlumGeneratedModelUtil.setErrors(this, value);
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list, and that list is passed on as
     * the new error list.
     */
    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return GPlumGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      GPlumGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      GPlumGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      DasRoutine.Kind result = GPlumGeneratedModelUtil.getRoutineKind(this);
      return result;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind value) {
      GPlumGeneratedModelUtil.setRoutineKind(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement element = getParent();
      // Null is returned only when there is no parent element. Otherwise the database is taken
      // from the parent schema.
      return element != null ? element.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumAggregateArgument> getArguments() {
      BasePositioningNamingFamily result = myArguments;
      return result;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only ARGUMENT maps to a family. Any other kind returns null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @NotNull PgAggregateKind getAggregateKind() {
      PgAggregateKind result = getDelegate().getAggregateKind();
      return result;
    }

    @Override
    public void setAggregateKind(@NotNull PgAggregateKind value) {
      if (getAggregateKind().equals(value)) return;
      modifying(true);
      (getDelegate()).setAggregateKind(value);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(final @Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      (getDelegate()).setComment(value);
    }

    @Override
    public int getDirectArgs() {
      return getDelegate().getDirectArgs();
    }

    @Override
    public void setDirectArgs(int value) {
      // Only an actual change to the direct-argument count marks the element modified.
      if (getDirectArgs() == value) return;
      modifying(true);
      (getDelegate()).setDirectArgs(value);
    }

    @Override
    public @Nullable String getInitialValue() {
      return getDelegate().getInitialValue();
    }

    @Override
    public void setInitialValue(final @Nullable String value) {
      if (eq(getInitialValue(), value)) return;
      modifying(true);
      (getDelegate()).setInitialValue(value);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    /**
     * Setting the same name returns before modifying(true), so no rename handling runs when the
     * name is unchanged.
     */
    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is captured before the delegate changes it, because handleRename needs the
      // name the element had before the rename.
      String before = getName();
      (getDelegate()).setName(value);
      GPlumGeneratedModelUtil.handleRename(this, before);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      (getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      (getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      (getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * The index is keyed by object id, so the element is unregistered under its old id before the
     * change and registered under the new id after it. Reordering these steps would leave the
     * index entry under a stale id.
     */
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      // The database comes from the parent schema. The cast assumes this element's database is
      // this model's Database, which owns the identity index.
      Database back = (Database)getDatabase();
      back.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      (getDelegate()).setObjectId(value);
      back.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      (getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      (getDelegate()).setSourceTextLength(value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      (getDelegate()).setStateNumber(value);
    }
  }
}
