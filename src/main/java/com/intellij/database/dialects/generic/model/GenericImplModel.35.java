package com.intellij.database.dialects.generic.model;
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

@SuppressWarnings("unchecked")
final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Trigger element: its getters read the delegate, and its setters skip unchanged values, call
   * modifying(true) and only then write to the delegate. A trigger is a leaf with no child
   * families.
   */
  static final class Trigger extends BaseModel.BaseRegularElement<GenericTrigger> implements GenericTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a trigger's family is cast to Table, so triggers can only be created in a
      // family owned by a Table.
      return (Table) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Trigger>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericTrigger) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate. Changes to property handling may need to touch both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // With no children or families, getChildren, getFamilyKinds, getFamilies and hasChildren all
      // report empty, and familyOf returns null for every kind.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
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
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part in the identity.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // only triggers are ordered against each other
      if (!(other instanceof GenericTrigger)) {
        // Zero means "no order" relative to non-trigger elements, so they keep whatever order the
        // caller already has.
        return 0;
      }
      return GenericGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) (GenericTrigger) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return GenericGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      GenericGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the given array in a fixed-size list, and that list is what
      // setColNames receives.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getCondition() {
      return GenericGeneratedModelUtil.getCondition((BasicTrigger) this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      GenericGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return GenericGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GenericGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList wraps the given array in a fixed-size list, and that list is what setErrors
      // receives.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      GenericGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // When there is no parent, the result is null rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public GenericSchema getSchema() {
      GenericTable table = getTable();
      // With no table, the schema is null as well.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GenericTrigger) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment returns before modifying(true), so repeated assignments of the same
      // value do not mark the trigger as modified.
      if (GenericImplModel.eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate write, so the change is signalled while the
      // delegate still holds the old value.
      modifying(true);
      ((GenericTrigger) getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return ((GenericTrigger) getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only an empty-to-empty assignment is skipped. Any other call marks the element modified,
      // even when a non-empty set equal to the current one is passed.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setEvents(events);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so neither modifying(true) nor handleRename runs.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate is renamed, because handleRename is given the name
      // the trigger had before the change.
      String oldName = getName();
      ((GenericTrigger) getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericTrigger) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericTrigger) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericTrigger) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericTrigger) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericTrigger) getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An equal length, including zero replaced by zero, is not treated as a modification.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return ((GenericTrigger) getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // A null turn compared with a null turn counts as unchanged, so nothing is marked modified.
      if (GenericImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      ((GenericTrigger) getDelegate()).setTurn(turn);
    }
  }
}
