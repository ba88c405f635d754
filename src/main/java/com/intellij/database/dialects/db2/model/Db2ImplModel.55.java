package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  // Trigger implementation that delegates element properties, naming, comments and state
  // to the underlying DB2 trigger.
  final static class Trigger extends BaseRegularElement<Db2Trigger> implements Db2Trigger {
    /**
     * Only the enclosing model creates triggers; each one is bound to a parent family and an
     * entity id.
     */
    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Db2TriggerTarget getParent() {
      // The owner of the parent family is taken to be the trigger target, so the cast fails if the
      // trigger sits in a family owned by anything else.
      return (Db2TriggerTarget)getParentFamily().owner;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Trigger> getParentFamily() {
      // Narrows the inherited family to a naming family; this holds only while triggers are always
      // placed in naming families.
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> properties) {
      getDelegate().exportProperties(properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import runs through the meta object's deserializer, while export goes straight to the
      // delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A trigger is a leaf: it has no children and no families, and familyOf returns null for
      // every kind.
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The short form always includes parents.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement sibling) {
      // A sibling that is not a DB2 trigger gets order 0, meaning no preference relative to this
      // trigger.
      if (!(sibling instanceof Db2Trigger)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(Db2Trigger)sibling);
    }

    @NotNull
    @Override
    public String identity(boolean withParents) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, withParents);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return Db2GeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> value) {
      Db2GeneratedModelUtil.setColNames(this, value);
    }

    public void setColNames(String... value) {
      // Arrays.asList gives a fixed-size list backed by the varargs array.
      setColNames(Arrays.asList(value));
    }

    @Nullable
    @Override
    public String getCondition() {
      return Db2GeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String value) {
      Db2GeneratedModelUtil.setCondition(this, value);
    }

    @Override
    public boolean isDisabled() {
      return Db2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      Db2GeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return Db2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      Db2GeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      Db2GeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      Db2GeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      // Read-only here; this class has no matching setter.
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema comes from the trigger target; with no target the result is null.
      Db2TriggerTarget parent = getTriggerTarget();
      return parent != null ? parent.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Every setter compares first and returns early, so writing an unchanged value never marks
      // the model as modified. Otherwise modifying(true) runs before the delegate is written.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> value) {
      // This returns early only when both the new set and the current set are empty. Any other
      // call counts as a modification, even one that passes a set equal to the current one.
      if (value.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      getDelegate().setEvents(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name returns before anything is marked as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes, because handleRename needs the
      // previous name after the new one is in place.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Nullable
    @Override
    public String getSchemaName() {
      return getDelegate().getSchemaName();
    }

    @Override
    public void setSchemaName(@Nullable String value) {
      if (eq(getSchemaName(), value)) return;
      modifying(true);
      getDelegate().setSchemaName(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @Nullable
    @Override
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn value) {
      if (eq(getTurn(), value)) return;
      modifying(true);
      getDelegate().setTurn(value);
    }

  }

}
