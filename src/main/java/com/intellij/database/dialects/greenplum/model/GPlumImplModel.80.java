package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Trigger element whose state lives in the delegate. The setters here add change detection,
   * modification marking and index upkeep around each write.
   */
  static final class Trigger extends BaseRegularElement<GPlumTrigger> implements GPlumTrigger {

    @Override
    public @NotNull List<String> getCallArgs() { return getDelegate().getCallArgs(); }

    @Override
    public void setCallArgs(@Nullable List<String> _callArgs) {
      // Only the case where both lists are empty is skipped. A non-empty list always marks the
      // element modified, even if it equals the current arguments.
      if (_callArgs.isEmpty() && getCallArgs().isEmpty()) return;
      // Each setter returns early when the value is unchanged. So modifying(true) runs only for a
      // real change, and always before the delegate is written.
      modifying(true);
      getDelegate().setCallArgs(_callArgs);

    }

    @Override
    public void setCallArgs(String... _callArgs)  {
      // Arrays.asList gives a fixed-size list view over the varargs array.
      setCallArgs(Arrays.asList(_callArgs));
    }

    @Override
    public @Nullable String getComment() { return getDelegate().getComment(); }

    @Override
    public void setComment(@Nullable String _comment) {
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);

    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() { return getDelegate().getEvents(); }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> _events) {
      if (_events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(_events);

    }

    @Override
    public @NotNull PgFireMode getFireMode() { return getDelegate().getFireMode(); }

    @Override
    public void setFireMode(@NotNull PgFireMode _fireMode) {
      // The fire mode is never null, so plain equals is enough here. The nullable properties use
      // eq instead.
      if (getFireMode().equals(_fireMode)) return;
      modifying(true);
      getDelegate().setFireMode(_fireMode);

    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs the
      // previous name once the new one is already in place.
      String oldName = getName();
      getDelegate().setName(_name);

      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);

    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);

    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);

    }

    @Override
    public long getObjectId() { return getDelegate().getObjectId(); }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      modifying(true);
      // The cast assumes the element belongs to a Database of this model, because the id index
      // lives there.
      Database owner = (Database)getDatabase();

      // the database index is keyed by object id, so re-register under the new one
      owner.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // Both index calls read the id through getObjectId(), so this write must stay between them.
      // Unregistering afterwards would look under the new id and leave the old entry behind.
      getDelegate().setObjectId(_objectId);

      owner.getIndex().registerIdentifiedElement(getObjectId(), this);

    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);

    }

    @Override
    public long getStateNumber() { return getDelegate().getStateNumber(); }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);

    }

    @Override
    public @Nullable TrigTurn getTurn() { return getDelegate().getTurn(); }

    @Override
    public void setTurn(@Nullable TrigTurn _turn) {
      if (eq(getTurn(), _turn)) return;
      modifying(true);
      getDelegate().setTurn(_turn);

    }

    @Override
    public @Nullable GPlumRoutine getCallRoutine() {
      BasicReference ref = getCallRoutineRef();
      // The reference is resolved against the model on every call. The result is null when no
      // reference is set.
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(GPlumTrigger.CALL_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getCallRoutineRef() { return getDelegate().getCallRoutineRef(); }

    @Override
    public void  setCallRoutineRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so an equivalent reference written in
      // another form counts as unchanged. The simplified form is what gets stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(GPlumTrigger.CALL_ROUTINE_REF));
      if (Objects.equals(sRef, getCallRoutineRef())) return;
      modifying(true);
      getDelegate().setCallRoutineRef(sRef);

    }

  }

  /**
   * Extension element that is a leaf. It belongs to a Database through a naming and identifying
   * family and has no child families.
   */
  static final class Extension extends BaseRegularElement<GPlumExtension> implements GPlumExtension {
    private Extension(@NotNull BaseFamily<Extension> parentFamily, int index) { super(parentFamily, index); }

    @Override
    public @NotNull Database getParent() { return (Database)getParentFamily().owner; }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<GPlumImplModel.Extension> getParentFamily() { return (BaseNamingIdentifyingFamily<GPlumImplModel.Extension>)super.getParentFamily(); }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, unlike
      // exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() { return JBIterable.empty(); }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() { return false; }

    @Override
    public @Nullable String getRealName() { return GPlumGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName(this); }

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this); }

    @Override
    public boolean isElementSurrogate() { return GPlumGeneratedModelUtil.isElementSurrogate(this); }

    public int getDisplayOrder(@NotNull BasicElement element) {
          // Only another extension gets a computed order. Any other element gives 0.
          if (!(element instanceof GPlumExtension)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumExtension)element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return GPlumGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isAutoCreated() { return GPlumGeneratedModelUtil.getAutoCreated(this); }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the owning database. It is null when the extension has no database.
      GPlumDatabase db = getDatabase();
      return db != null ? db.getSchema() : null;
    }

    // extensions have no child families
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.EXTENSION; }

    @Override
    public @NotNull List<String> getAvailableUpdates() { return getDelegate().getAvailableUpdates(); }

    @Override
    public void setAvailableUpdates(@Nullable List<String> _availableUpdates) {
      // Only the case where both lists are empty is skipped. A non-empty list always marks the
      // element modified, even if it equals the current list.
      if (_availableUpdates.isEmpty() && getAvailableUpdates().isEmpty()) return;
      modifying(true);
      getDelegate().setAvailableUpdates(_availableUpdates);

    }

    @Override
    public void setAvailableUpdates(String... _availableUpdates)  {
      // Arrays.asList gives a fixed-size list view over the varargs array.
      setAvailableUpdates(Arrays.asList(_availableUpdates));
    }

    @Override
    public @Nullable String getComment() { return getDelegate().getComment(); }

    @Override
    public void setComment(@Nullable String _comment) {
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);

    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(_name);

      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);

    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);

    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);

    }

    @Override
    public long getObjectId() { return getDelegate().getObjectId(); }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      modifying(true);
      Database owner = (Database)getDatabase();

      // the database index is keyed by object id, so re-register under the new one
      owner.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_objectId);

      owner.getIndex().registerIdentifiedElement(getObjectId(), this);

    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);

    }

    @Override
    public long getStateNumber() { return getDelegate().getStateNumber(); }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);

    }

    @Override
    public @Nullable String getVersion() { return getDelegate().getVersion(); }

    @Override
    public void setVersion(@Nullable String _version) {
      if (eq(getVersion(), _version)) return;
      modifying(true);
      getDelegate().setVersion(_version);

    }

    @Override
    public @Nullable GPlumSchema getExtSchema() {
      BasicReference ref = getExtSchemaRef();
      return ref == null ? null : (GPlumSchema)ref.resolve(this, getMetaObject().getReference(GPlumExtension.EXT_SCHEMA_REF));
    }

    @Override
    public @Nullable BasicReference getExtSchemaRef() { return getDelegate().getExtSchemaRef(); }

    @Override
    public void  setExtSchemaRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so an equivalent reference written in
      // another form counts as unchanged. The simplified form is what gets stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(GPlumExtension.EXT_SCHEMA_REF));
      if (Objects.equals(sRef, getExtSchemaRef())) return;
      modifying(true);
      getDelegate().setExtSchemaRef(sRef);

    }

  }
}
