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
   * Trigger defined on a view. Each property setter returns early when the value is unchanged and
   * calls modifying(true) before writing to the delegate. The element is a leaf with no child
   * families.
   */
  static final class ViewTrigger extends BaseRegularElement<OraViewTrigger> implements OraViewTrigger {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private ViewTrigger(@NotNull BaseFamily<ViewTrigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is cast to View, so a ViewTrigger must only live in a
      // family owned by a View.
      return (View)getParentFamily().owner;
    }


    @Override
    public @NotNull BaseNamingIdentifyingFamily<ViewTrigger> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ViewTrigger>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraViewTrigger)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export is handed to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      // The no-argument identity always includes the surrogate part.
      return identity(true/*includingSurrogate*/);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((OraTrigger)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull final BasicElement other) {
      // Ordering is defined only against other view triggers. Any other element compares as 0.
      return other instanceof OraViewTrigger ? OraGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(OraViewTrigger)other) : 0;
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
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
    public @Nullable String getCondition() {
      return OraGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      OraGeneratedModelUtil.setCondition(this, condition);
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
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is reached through the view. It is null when there is no view.
      OraView view = getView();
      return view != null ? view.getSchema() : null;
    }

    /**
     * No child families exist, so every kind yields null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((OraViewTrigger)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // Only an empty value replacing an empty list is treated as no change. Any non-empty value
      // marks the element modified and is written, even if it has the same contents as the current
      // one.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setColNames(value);
    }

    public void setColNames(String... value) {
      // Arrays.asList wraps the varargs array without copying it, giving a fixed-size list.
      setColNames(Arrays.asList(value));
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraViewTrigger)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date value) {
      // eq is used because either timestamp may be null.
      if (eq(getCreatedTimestamp(), value)) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setCreatedTimestamp(value);
    }

    @Override
    public @NotNull Set<Long> getDependsOnIds() {
      return ((OraViewTrigger)getDelegate()).getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> value) {
      // Same rule as the column names: only empty over empty is skipped.
      if (value.isEmpty() && getDependsOnIds().isEmpty()) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setDependsOnIds(value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((OraViewTrigger)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> value) {
      // Same rule: only empty over empty is skipped.
      if (value.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setErrors(value);
    }

    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return ((OraViewTrigger)getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> value) {
      // Same rule: only empty over empty is skipped.
      if (value.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setEvents(value);
    }

    @Override
    public boolean isInvalid() {
      return ((OraViewTrigger)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean value) {
      if (isInvalid() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setInvalid(value);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((OraViewTrigger)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date value) {
      if (eq(getModifiedTimestamp(), value)) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setModifiedTimestamp(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name returns before anything is marked modified. The old name is read before the
      // delegate is written so that handleRename gets the previous value.
      if (getName().equals(value)) return;
      modifying(true);
      String oldValue = getName();
      ((OraViewTrigger)getDelegate()).setName(value);
      OraGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraViewTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraViewTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraViewTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isObfuscated() {
      return ((OraViewTrigger)getDelegate()).isObfuscated();
    }

    @Override
    public void setObfuscated(boolean value) {
      if (isObfuscated() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setObfuscated(value);
    }

    @Override
    public long getObjectId() {
      return ((OraViewTrigger)getDelegate()).getObjectId();
    }

    /**
     * Changing the id re-keys the element in the database index. It is unregistered under the old
     * id before the delegate changes and registered under the new one after, so lookups never find
     * it under a stale id. The early return means an equal id never touches the index.
     */
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Root database = (Root)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraViewTrigger)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraViewTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((OraViewTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setSourceTextLength(value);
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return ((OraViewTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn value) {
      // eq is used because the turn may be null.
      if (eq(getTurn(), value)) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setTurn(value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ((OraViewTrigger)getDelegate()).isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      if (isWithDebugInfo() == value) return;
      modifying(true);
      ((OraViewTrigger)getDelegate()).setWithDebugInfo(value);
    }

  }
}
