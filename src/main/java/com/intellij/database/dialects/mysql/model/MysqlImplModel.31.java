package com.intellij.database.dialects.mysql.model;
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

/**
 * Generated MySQL model implementation; the nested element classes keep their state in a delegate
 * and mark the model as modified before each real change.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * Trigger is a leaf element: it has no child families, so getChildren, getFamilyKinds and
   * getFamilies are always empty and familyOf always returns null.
   */
  static final class Trigger extends BaseModel.BaseRegularElement<MysqlTrigger> implements MysqlTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TRIGGER;
      return kind;
    }

    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The parent family's owner is the table that holds this trigger, so the cast assumes
      // triggers are created only inside a Table's family.
      Table owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Trigger> getParentFamily() {
      // The raw cast narrows the family to a naming family; this relies on triggers only being
      // registered in naming families.
      final BaseModel.BaseNamingFamily baseNamingFamily = (BaseModel.BaseNamingFamily)super.getParentFamily();
      return baseNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      final Table table = getParent();
      return table;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      ((MysqlTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while exportProperties writes
      // through the delegate, so the two directions take different paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final JBIterable<? extends BasicModElement> iterable = MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return iterable;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      return empty;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> emptyList = Collections.emptyList();
      return emptyList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes the surrogate part; call identity(false) to leave it out.
      final String identity = identity(true);
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> iterable = MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return iterable;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Any element that is not a MysqlTrigger ranks as equal (0) to this one; only trigger pairs
      // are ordered by the utility.
      if (!(other instanceof MysqlTrigger)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      final String identity = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      final String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      final List<String> colNames = MysqlGeneratedModelUtil.getColNames(this);
      return colNames;
    }

    @Override
    public void setColNames(@NotNull final List<String> colNames) {
      MysqlGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * The varargs form wraps the array in a fixed-size list view and passes it to the list setter.
     */
    public void setColNames(final String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable final String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Nullable
    @Override
    public String getCondition() {
      return MysqlGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable final String condition) {
      MysqlGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return MysqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(final boolean disabled) {
      MysqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      final List<SourceError> errors = MysqlGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      MysqlGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs form wraps the array in a fixed-size list view and passes it to the list setter.
     */
    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      MysqlGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // The getter name differs here: isAutoCreated reads the value through getAutoCreated.
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not null, so the null branch here is only a defensive fallback.
      final BasicElement parent = getParent();
      return (parent != null) ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MysqlSchema getSchema() {
      // The schema comes from the trigger's table rather than from getParent, and it is null when
      // no table is resolved.
      final MysqlTable table = ((MysqlTrigger)this).getTable();
      return (table != null) ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getDefiner() {
      return ((MysqlTrigger)getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      // eq is used instead of equals so that a null current or new value compares without
      // throwing.
      if (MysqlImplModel.eq(getDefiner(), definer)) {
        return;
      }

      // Every setter follows one pattern: return early when the value is unchanged, otherwise call
      // modifying(true) before writing to the delegate, so the change is recorded ahead of the
      // write.
      modifying(true);
      ((MysqlTrigger)getDelegate()).setDefiner(definer);
    }

    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      Set<TrigEvent> events = ((MysqlTrigger)getDelegate()).getEvents();
      return events;
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Only the case where both the new and current sets are empty counts as no change; any other
      // pair, even two equal non-empty sets, marks the model modified. A null argument throws
      // here, because isEmpty is called before any null check.
      if (events.isEmpty() && getEvents().isEmpty()) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setEvents(events);
    }

    @Nullable
    @Override
    public String getFollowsTriggerName() {
      return ((MysqlTrigger)getDelegate()).getFollowsTriggerName();
    }

    @Override
    public void setFollowsTriggerName(@Nullable String followsTriggerName) {
      if (MysqlImplModel.eq(getFollowsTriggerName(), followsTriggerName)) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setFollowsTriggerName(followsTriggerName);
    }

    @NotNull
    @Override
    public String getName() {
      String name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so handleRename runs and the model is marked
      // modified only on a real change.
      if (getName().equals(name)) {
        return;
      }

      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // previous name and getName would return the new one afterwards.
      String oldName = getName();
      ((MysqlTrigger)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags skip the write when the value is unchanged, which keeps the model's modified
      // state untouched.
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    @Override
    public String getPrecedesTriggerName() {
      return ((MysqlTrigger)getDelegate()).getPrecedesTriggerName();
    }

    @Override
    public void setPrecedesTriggerName(@Nullable String precedesTriggerName) {
      if (MysqlImplModel.eq(getPrecedesTriggerName(), precedesTriggerName)) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setPrecedesTriggerName(precedesTriggerName);
    }

    @Override
    public int getSourceTextLength() {
      return ((MysqlTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // The int is compared with ==, so writing the same length again does not mark the model
      // modified.
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Nullable
    @Override
    public TrigTurn getTurn() {
      return ((MysqlTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (MysqlImplModel.eq(getTurn(), turn)) {
        return;
      }

      modifying(true);
      ((MysqlTrigger)getDelegate()).setTurn(turn);
    }
  }

}
