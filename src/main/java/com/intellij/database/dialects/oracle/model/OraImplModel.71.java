package com.intellij.database.dialects.oracle.model;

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
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Model element for a routine that lives directly in a schema, with a family of arguments as its
   * only children. Each setter below does nothing when the value is unchanged; otherwise it calls
   * modifying(true) before writing to the delegate.
   */
  static final class SingleRoutine extends BaseRegularElement<OraSingleRoutine> implements OraSingleRoutine {
    // SINGLE_ROUTINE
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      // Reports the general ROUTINE kind, not a kind specific to single routines.
      return ObjectKind.ROUTINE;
    }

    private SingleRoutine(@NotNull BaseFamily<SingleRoutine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family is owned by the schema that holds this routine, so its owner is cast to
      // Schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<SingleRoutine> getParentFamily() {
      return (BaseNamingIdentifyingFamily<SingleRoutine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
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
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family into a single sequence. With only the argument family, this yields
      // the arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds, in the same order, as getFamilies and familyOf.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    /**
     * True when at least one argument exists.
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
      // The identity includes any surrogate part. Use identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not single routines have no relative order to this one and compare as 0.
      if (!(other instanceof OraSingleRoutine)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraSingleRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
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
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    // ARGUMENTS

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraArgument> getArguments() {
      return myArguments;
    }

    // FAMILY_BY_KIND

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ARGUMENT is the only child kind here, so every other kind yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    // CREATED_TIMESTAMP

    @Override
        public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // Equal timestamps, including two nulls as far as eq treats them equal, leave the element
      // unmodified.
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    // DEPENDS_ON_IDS

    @Override
        public @NotNull Set<Long> getDependsOnIds() {
      return getDelegate().getDependsOnIds();
    }

    @Override
        public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      // An early return happens only when both sets are empty. Two non-empty sets with equal
      // contents still count as a modification.
      if (dependsOnIds.isEmpty() && getDependsOnIds().isEmpty()) return;
      modifying(true);
      getDelegate().setDependsOnIds(dependsOnIds);
    }

    // DETAILS_LEVEL

    @Override
        public @Nullable Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    // DETERMINISTIC

    @Override
        public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
        public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;
      modifying(true);
      getDelegate().setDeterministic(deterministic);
    }

    // ERRORS

    @Override
        public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }

    @Override
        public void setErrors(@Nullable List<SourceError> errors) {
      // As with the dependency ids, only an empty-to-empty change is skipped. Any other list, even
      // one equal to the current list, marks the element modified.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(errors);
    }

        /**
         * Varargs form of setErrors. A call with no arguments produces an empty list and so hits
         * the empty-to-empty early return.
         */
        public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    // INVALID

    @Override
        public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
        public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      getDelegate().setInvalid(invalid);
    }

    // MODIFIED_TIMESTAMP

    @Override
        public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    // NAME

    @Override
        public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
        public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name and the element already carries the new one.
      String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    // NAME_QUOTED

    @Override
        public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
        public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    // NAME_SCRIPTED

    @Override
        public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
        public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    // NAME_SURROGATE

    @Override
        public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
        public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    // OBFUSCATED

    @Override
        public boolean isObfuscated() {
      return getDelegate().isObfuscated();
    }

    @Override
        public void setObfuscated(boolean obfuscated) {
      if (isObfuscated() == obfuscated) return;
      modifying(true);
      getDelegate().setObfuscated(obfuscated);
    }

    // OBJECT_ID

    @Override
        public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
        public void setObjectId(long objectId) {
      // The identity index is keyed by object id, so the element is removed under the old id
      // before the delegate changes and added under the new id afterwards. Doing the write first
      // would leave the old entry stranded in the index.
      if (getObjectId() == objectId) return;
      modifying(true);
      Root database = (Root)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    // OUTDATED

    @Override
        public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
        public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    // ROUTINE_KIND

    @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
      return getDelegate().getRoutineKind();
    }

    @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // Routine kinds are compared by equals. A change in kind alone marks the element modified.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      getDelegate().setRoutineKind(routineKind);
    }

    // SOURCE_TEXT_LENGTH

    @Override
        public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
        public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    // WITH_DEBUG_INFO

    @Override
        public boolean isWithDebugInfo() {
      return getDelegate().isWithDebugInfo();
    }

    @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
      if (isWithDebugInfo() == withDebugInfo) return;
      modifying(true);
      getDelegate().setWithDebugInfo(withDebugInfo);
    }
  }

}
