package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Trigger element that delegates its properties to MsTrigger and marks the model
   * as modified before a changed value is applied.
   */
  static final class Trigger extends BaseModel.BaseRegularElement<MsTrigger> implements MsTrigger {

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so assigning the current value
      // again never marks the model modified and never reaches the delegate.
      if (MsImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (MsImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isDisabled() {
      return getDelegate().isDisabled();
    }

    @Override
    public void setDisabled(boolean disabled) {
      if (isDisabled() == disabled) return;
      modifying(true);
      getDelegate().setDisabled(disabled);
    }

    @Override
    public boolean isEncrypted() {
      return getDelegate().isEncrypted();
    }

    @Override
    public void setEncrypted(boolean encrypted) {
      if (isEncrypted() == encrypted) return;
      modifying(true);
      getDelegate().setEncrypted(encrypted);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only the case where both the new and the current set are empty counts as unchanged. Any
      // other call marks the model modified, even when the new set equals the current one.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(events);
    }

    @Override
    @NotNull
    public List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // As with the event sets, only two empty lists are treated as equal, so any non-empty list
      // always marks the model modified.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // Arrays.asList wraps the varargs array without copying it. The delegate therefore receives
      // a fixed-size list backed by the caller's array.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    @NotNull
    public Set<TrigEvent> getFirstEvents() {
      return getDelegate().getFirstEvents();
    }

    @Override
    public void setFirstEvents(@Nullable Set<TrigEvent> firstEvents) {
      if (firstEvents.isEmpty() && getFirstEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setFirstEvents(firstEvents);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getLastEvents() {
      return getDelegate().getLastEvents();
    }

    @Override
    public void setLastEvents(@Nullable Set<TrigEvent> lastEvents) {
      if (lastEvents.isEmpty() && getLastEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setLastEvents(lastEvents);
    }

    @Override
    @Nullable
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (MsImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename receives
      // the name the element was known under until now.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotForReplication() {
      return getDelegate().isNotForReplication();
    }

    @Override
    public void setNotForReplication(boolean notForReplication) {
      if (isNotForReplication() == notForReplication) return;
      modifying(true);
      getDelegate().setNotForReplication(notForReplication);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register this element in the database id index under its new id
      final Database d = (Database)getDatabase();
      // Unregistering must come before the delegate write because getObjectId() still returns the
      // old id here. After the setter call it returns the new id, which the register step then
      // uses.
      d.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      d.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (MsImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }
  }
}
