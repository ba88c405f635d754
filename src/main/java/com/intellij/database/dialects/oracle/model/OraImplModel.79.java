package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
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
   * Trigger element owned by a materialized view. The wrapper reads and writes its state through
   * the delegate. Each setter compares against the current value and calls modifying(true) only
   * when something actually changes. It is a leaf: no children, no families, and familyOf always
   * returns null.
   */
  static final class MatViewTrigger extends BaseModel.BaseRegularElement<OraMatViewTrigger> implements OraMatViewTrigger {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private MatViewTrigger(@NotNull BaseModel.BaseFamily<MatViewTrigger> parentFamily, int localId) {
      super(parentFamily, localId);
    }

    @Override
    public @NotNull OraImplModel.MatView getParent() {
      return (OraImplModel.MatView)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<MatViewTrigger> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraMatViewTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((OraTrigger)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another materialized view trigger has a defined order relative to this one. Any other
      // element compares as 0, so it is treated as unordered rather than before or after.
      if (!(other instanceof OraMatViewTrigger)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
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
    public void setComment(@Nullable String value) {
      OraGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public @Nullable String getCondition() {
      return OraGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String value) {
      OraGeneratedModelUtil.setCondition(this, value);
    }

    @Override
    public boolean isDisabled() {
      return OraGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      OraGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // When there is no parent, the result is null rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      final OraMatView matView = getMatView();
      return matView != null ? matView.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((OraMatViewTrigger)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // The early return only covers the case where both the old and new lists are empty. Any
      // other call marks the element modified, even when the contents are equal.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array. Calling with no arguments
     * produces an empty list, which hits the empty-to-empty shortcut.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraMatViewTrigger)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // eq handles null on either side, so clearing or setting a timestamp is still detected as a
      // change.
      if (OraImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull Set<Long> getDependsOnIds() {
      return ((OraMatViewTrigger)getDelegate()).getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      // As with the column names, only empty-to-empty is skipped. Equal non-empty sets still go
      // through modifying(true).
      if (dependsOnIds.isEmpty() && getDependsOnIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setDependsOnIds(dependsOnIds);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((OraMatViewTrigger)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      if (errors.isEmpty() && getErrors().isEmpty()) {
        return;
      }
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setErrors(errors);
    }

    /**
     * With no arguments this passes an empty list, so nothing changes if the errors are already
     * empty.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return ((OraMatViewTrigger)getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      if (events.isEmpty() && getEvents().isEmpty()) {
        return;
      }
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setEvents(events);
    }

    @Override
    public boolean isInvalid() {
      return ((OraMatViewTrigger)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setInvalid(invalid);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((OraMatViewTrigger)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (OraImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns before modifying(true), so no modification is recorded and no
      // rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // oldName is read before the delegate is updated because handleRename needs the previous
      // name. Once setName on the delegate runs, getName() already returns the new one.
      String oldName = getName();
      ((OraMatViewTrigger)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraMatViewTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraMatViewTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraMatViewTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isObfuscated() {
      return ((OraMatViewTrigger)getDelegate()).isObfuscated();
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      if (isObfuscated() == obfuscated) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setObfuscated(obfuscated);
    }

    @Override
    public long getObjectId() {
      return ((OraMatViewTrigger)getDelegate()).getObjectId();
    }

    /**
     * The index is keyed by object id, so the old registration is removed while getObjectId()
     * still returns the old id, and the new one is added only after the delegate holds the new id.
     * Reordering these steps would leave the element registered under a stale id. This assumes
     * getDatabase() returns a Root.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      final Root database = (Root)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraMatViewTrigger)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraMatViewTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((OraMatViewTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return ((OraMatViewTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // TrigTurn may be null, so equality goes through eq instead of ==.
      if (OraImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setTurn(turn);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ((OraMatViewTrigger)getDelegate()).isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      if (isWithDebugInfo() == withDebugInfo) return;
      modifying(true);
      ((OraMatViewTrigger)getDelegate()).setWithDebugInfo(withDebugInfo);
    }
  }
}
