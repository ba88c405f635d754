package com.intellij.database.dialects.maria.model;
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

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * Trigger element of the Maria model. It forwards stored properties to a MariaTrigger delegate,
   * and shared logic to MariaGeneratedModelUtil.
   */
  static final class Trigger extends BaseRegularElement<MariaTrigger> implements MariaTrigger {
    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a trigger's family is expected to be its Table. Any other owner makes this
      // cast throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return (BasicElement)getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaTrigger)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta-object's deserializer rather than the delegate, while export
     * goes to the delegate directly.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      (getMetaObject().dataDeserializer).accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A trigger is a leaf. It has no children, no families and no family kinds, and familyOf
      // always returns null.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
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
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part, the same as identity(true).
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only against other triggers. Any other element compares as 0, which
      // means equal.
      return other instanceof MariaTrigger ? MariaGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(MariaTrigger)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return MariaGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      MariaGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array, not a copy.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @Nullable
    public String getCondition() {
      return MariaGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MariaGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return MariaGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MariaGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return MariaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MariaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs form of setErrors, wrapped with Arrays.asList like setColNames.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MariaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }

    @Override
    @Nullable
    public MariaSchema getSchema() {
      // The schema comes from the owning table. It is null when getTable() returns null.
      MariaTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public String getDefiner() {
      return ((MariaTrigger)getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      // Setters follow one pattern. A value that compares equal through eq leaves the element
      // untouched. Otherwise modifying(true) is called before the delegate is written.
      if (eq(getDefiner(), definer)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setDefiner(definer);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return ((MariaTrigger)getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // This only short-circuits when both the current and the new event sets are empty. Any
      // non-empty set is written and marked as a change, even if it equals the current one.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setEvents(events);
    }

    @Override
    @Nullable
    public String getFollowsTriggerName() {
      return ((MariaTrigger)getDelegate()).getFollowsTriggerName();
    }

    @Override
    public void setFollowsTriggerName(@Nullable String followsTriggerName) {
      if (eq(getFollowsTriggerName(), followsTriggerName)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setFollowsTriggerName(followsTriggerName);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Skip renames to the same name so that no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate is updated, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      String oldName = getName();
      ((MariaTrigger)getDelegate()).setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPrecedesTriggerName() {
      return ((MariaTrigger)getDelegate()).getPrecedesTriggerName();
    }

    @Override
    public void setPrecedesTriggerName(@Nullable String precedesTriggerName) {
      if (eq(getPrecedesTriggerName(), precedesTriggerName)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setPrecedesTriggerName(precedesTriggerName);
    }

    @Override
    public int getSourceTextLength() {
      return ((MariaTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return ((MariaTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (eq(getTurn(), turn)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setTurn(turn);
    }
  }
}
