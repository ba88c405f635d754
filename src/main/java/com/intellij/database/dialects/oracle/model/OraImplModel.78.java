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
   * This is a trigger owned by a table, and it is a leaf in the model. Property reads and writes
   * go through the delegate, and the setters here add change tracking on top.
   */
  static final class TableTrigger extends BaseRegularElement<OraTableTrigger> implements OraTableTrigger {
    private TableTrigger(@NotNull BaseFamily<TableTrigger> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of this element's parent family is always a Table, which is why the cast is made
      // without a check.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraTableTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import uses the meta object's deserializer, while export goes straight to the delegate, so
      // the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<TableTrigger> getParentFamily() {
      return (BaseNamingIdentifyingFamily<TableTrigger>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // This element has no child families. Its children, family kinds and families are all empty,
      // and familyOf returns null for every kind.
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
      // The default identity includes the surrogate part, and it is the same as identity(true).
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
      // Only other table triggers are ordered against this one. Any other element compares as 0,
      // meaning no preference.
      if (!(other instanceof OraTableTrigger)) return 0;
      OraTableTrigger element = (OraTableTrigger)other;
      return OraGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)element);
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
    public boolean isDisabled() {
      return OraGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      OraGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // If there is no parent, this returns null instead of throwing.
      return parent != null ? parent.getDatabase() : null;
    }


    @Override
    public @Nullable OraSchema getSchema() {
      OraTable table = getTable();
      // The schema comes from the owning table. It is null when there is no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((OraTableTrigger)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> newColNames) {
      // For collection properties, the early return happens only when both the new and current
      // values are empty. Equal non-empty collections still go through modifying and reach the
      // delegate.
      boolean forceNotify = newColNames.isEmpty() && getColNames().isEmpty();
      if (forceNotify) return;
      // modifying(true) always runs before the delegate is written, in this and every other
      // setter.
      modifying(true);
      ((OraTableTrigger)getDelegate()).setColNames(newColNames);
    }

    public void setColNames(String... newColNames) {
      // Arrays.asList wraps the varargs array in a fixed-size list, and that list is passed to the
      // delegate as is. Calling it with no arguments gives an empty list, which is skipped if the
      // current value is also empty.
      setColNames(Arrays.asList(newColNames));
    }

    @Override
    public @Nullable String getCondition() {
      return ((OraTableTrigger)getDelegate()).getCondition();
    }

    @Override
    public void setCondition(@Nullable String newCondition) {
      // Every scalar setter follows this pattern. When the value is unchanged it returns before
      // modifying(true), so an unchanged value is not recorded as a modification and the delegate
      // is not touched.
      boolean forceNotify = eq(getCondition(), newCondition);
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setCondition(newCondition);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraTableTrigger)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date newCreatedTimestamp) {
      boolean forceNotify = eq(getCreatedTimestamp(), newCreatedTimestamp);
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setCreatedTimestamp(newCreatedTimestamp);
    }

    @Override
    public @NotNull Set<Long> getDependsOnIds() {
      return ((OraTableTrigger)getDelegate()).getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> newDependsOnIds) {
      boolean forceNotify = newDependsOnIds.isEmpty() && getDependsOnIds().isEmpty();
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setDependsOnIds(newDependsOnIds);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((OraTableTrigger)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> newErrors) {
      boolean forceNotify = newErrors.isEmpty() && getErrors().isEmpty();
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setErrors(newErrors);
    }

    public void setErrors(SourceError... newErrors) {
      setErrors(Arrays.asList(newErrors));
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return ((OraTableTrigger)getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> newEvents) {
      boolean forceNotify = newEvents.isEmpty() && getEvents().isEmpty();
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setEvents(newEvents);
    }

    @Override
    public boolean isInvalid() {
      return ((OraTableTrigger)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean newInvalid) {
      boolean forceNotify = isInvalid() == newInvalid;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setInvalid(newInvalid);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((OraTableTrigger)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date newModifiedTimestamp) {
      boolean forceNotify = eq(getModifiedTimestamp(), newModifiedTimestamp);
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setModifiedTimestamp(newModifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // Unlike the other setters, this compares with equals directly, so the current name is
      // expected to be non-null here.
      boolean forceNotify = getName().equals(newName);
      if (forceNotify) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs both the
      // previous name and the already-renamed element.
      String oldName = getName();
      ((OraTableTrigger)getDelegate()).setName(newName);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraTableTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      boolean forceNotify = isNameQuoted() == newNameQuoted;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraTableTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      boolean forceNotify = isNameScripted() == newNameScripted;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraTableTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      boolean forceNotify = isNameSurrogate() == newNameSurrogate;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public boolean isObfuscated() {
      return ((OraTableTrigger)getDelegate()).isObfuscated();
    }

    @Override
    public void setObfuscated(boolean newObfuscated) {
      boolean forceNotify = isObfuscated() == newObfuscated;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setObfuscated(newObfuscated);
    }

    @Override
    public long getObjectId() {
      return ((OraTableTrigger)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long newObjectId) {
      boolean forceNotify = getObjectId() == newObjectId;
      if (forceNotify) return;
      modifying(true);
      // The database is taken from the parent table and must be a Root so that its index can be
      // reached.
      Root database = (Root)getDatabase();
      // The identified-element index is keyed by object id, so the element must be unregistered
      // under its old id before the delegate changes it. It is then registered again under the new
      // id, or a lookup by either id finds the wrong entry.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraTableTrigger)getDelegate()).setObjectId(newObjectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraTableTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      boolean forceNotify = isOutdated() == newOutdated;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setOutdated(newOutdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((OraTableTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int newSourceTextLength) {
      boolean forceNotify = getSourceTextLength() == newSourceTextLength;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setSourceTextLength(newSourceTextLength);
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return ((OraTableTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn newTurn) {
      boolean forceNotify = eq(getTurn(), newTurn);
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setTurn(newTurn);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ((OraTableTrigger)getDelegate()).isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean newWithDebugInfo) {
      boolean forceNotify = isWithDebugInfo() == newWithDebugInfo;
      if (forceNotify) return;
      modifying(true);
      ((OraTableTrigger)getDelegate()).setWithDebugInfo(newWithDebugInfo);
    }
  }

}
