package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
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
   * Trigger properties live in the delegate; each setter here returns early on an equal value, so
   * modifying(true) runs only for real changes.
   */
  static final class Trigger extends BaseRegularElement<PgTrigger> implements PgTrigger {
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

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * Changing the object id also moves this trigger's entry in the database index.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // Unregister under the current id before the delegate changes it. Doing it afterwards would
      // look up the new id and leave the element indexed under the old one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Register again under the new id so lookups by object id find this trigger.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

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

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }

    @Override
    public @Nullable String getWhenCondition() {
      return getDelegate().getWhenCondition();
    }

    @Override
    public void setWhenCondition(@Nullable String whenCondition) {
      if (eq(getWhenCondition(), whenCondition)) return;
      modifying(true);
      getDelegate().setWhenCondition(whenCondition);
    }

    /**
     * The reference is resolved on every call. With no reference set there is no routine.
     */
    @Override
    public @Nullable PgRoutine getCallRoutine() {
      BasicReference ref = getCallRoutineRef();
      return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(CALL_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getCallRoutineRef() {
      return getDelegate().getCallRoutineRef();
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference ref) {
      // Stored references are kept in simplified form, so the incoming one is simplified before
      // the comparison. A null reference clears the link.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CALL_ROUTINE_REF));
      if (Objects.equals(sRef, getCallRoutineRef())) return;
      modifying(true);
      getDelegate().setCallRoutineRef(sRef);
    }
  }

  /**
   * Foreign data wrapper element owned by a Database. It holds a family of foreign servers and
   * references to handler and validator routines and an owner role.
   */
  static final class ForeignDataWrapper extends BaseRegularElement<PgForeignDataWrapper> implements PgForeignDataWrapper {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_DATA_WRAPPER;
    }

    private ForeignDataWrapper(@NotNull BaseFamily<ForeignDataWrapper> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The cast expects the parent family's owner to be a Database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ForeignDataWrapper> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignDataWrapper>)super.getParentFamily();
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family from getFamilies(), which here is only the foreign servers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * Child servers are owned by this wrapper, and each entry is built through ForeignServer::new.
     */
    private final BaseNamingIdentifyingFamily<ForeignServer> myForeignServers = new BaseNamingIdentifyingFamily<ForeignServer>(this, ObjectKind.SERVER, ForeignServer::new);

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.SERVER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myForeignServers);
    }

    /**
     * Only foreign servers count as children.
     */
    public boolean hasChildren() {
      return !myForeignServers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other kind order as equal to this one.
      if (!(other instanceof PgForeignDataWrapper)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // With no database there is no schema.
      PgDatabase database = ((PgForeignDataWrapper)this).getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgForeignServer> getForeignServers() {
      return myForeignServers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only SERVER has a family here; any other kind yields null.
      if (kind == ObjectKind.SERVER) return myForeignServers;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, so handleRename receives the
      // previous name.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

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

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Same order as in Trigger: the entry under the old id is removed before the delegate takes
      // the new id, then added back under the new one.
      Database database = (Database)((PgForeignDataWrapper)this).getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Only the empty-to-empty case counts as unchanged. Any non-empty list is always passed to
      // the delegate and marks the element modified, even when it equals the current one.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      // Arrays.asList wraps the varargs array as a fixed-size list without copying it.
      setOptions(Arrays.asList(options));
    }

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

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable PgRoutine getHandler() {
      BasicReference ref = getHandlerRef();
      return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(HANDLER_REF));
    }

    @Override
    public @Nullable BasicReference getHandlerRef() {
      return getDelegate().getHandlerRef();
    }

    @Override
    public void setHandlerRef(@Nullable BasicReference ref) {
      // The handler reference is simplified before comparing, so equal references in different
      // forms do not mark a change.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(HANDLER_REF));
      if (Objects.equals(sRef, getHandlerRef())) return;
      modifying(true);
      getDelegate().setHandlerRef(sRef);
    }

    @Override
    public @Nullable PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The owner reference follows the same simplify-then-compare rule as the other references.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable PgRoutine getValidator() {
      BasicReference ref = getValidatorRef();
      return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(VALIDATOR_REF));
    }

    @Override
    public @Nullable BasicReference getValidatorRef() {
      return getDelegate().getValidatorRef();
    }

    @Override
    public void setValidatorRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(VALIDATOR_REF));
      if (Objects.equals(sRef, getValidatorRef())) return;
      modifying(true);
      getDelegate().setValidatorRef(sRef);
    }
  }

}
