package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {

  /**
   * A trigger belongs to one table and has no child families, so child queries return empty
   * results and familyOf always yields null. Property access goes through the delegate or
   * DerbyGeneratedModelUtil.
   */
  static final class Trigger extends BaseRegularElement<DerbyTrigger> implements DerbyTrigger {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is cast to Table without a check. This holds only while
      // triggers are created inside a table's family.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object's deserializer, not the delegate. Export, by
      // contrast, goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    // common functionality: child processing
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    // introspected leaf children - no children for this element(s)
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    // introspected leaf children - no children for this element(s)
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    // introspected leaf children - no children for this element(s)
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    // introspected leaf children - no children for this element(s)
    public boolean hasChildren() {
      return false;
    }

    // common functionality: recognized properties
    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Triggers are ordered only against other Derby triggers. Any other element compares as
      // equal (0).
      if (!(other instanceof DerbyTrigger)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)((DerbyTrigger)other));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    // properties

    @NotNull
    @Override
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return DerbyGeneratedModelUtil.getColNames(this);
    }


    @Override
    public void setColNames(@NotNull List<String> colNames) {
      DerbyGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList, so the list passed on is backed by the
     * caller's array.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }


    @Nullable
    @Override
    public String getCondition() {
      return DerbyGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      DerbyGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      DerbyGeneratedModelUtil.setDisabled(this, disabled);
    }


    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return DerbyGeneratedModelUtil.getErrors(this);
    }


    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      DerbyGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Like setColNames, this wraps the varargs array in a fixed-size list backed by that array
     * before delegating.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }


    @Override
    public boolean isInvalid() {
      return DerbyGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      DerbyGeneratedModelUtil.setInvalid(this, invalid);
    }


    @Override
    public boolean isObfuscated() {
      return DerbyGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      DerbyGeneratedModelUtil.setObfuscated(this, obfuscated);
    }


    @Override
    public boolean isWithDebugInfo() {
      return DerbyGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      DerbyGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, so the null branch acts only as a guard. The database
      // comes from the owning table.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public DerbySchema getSchema() {
      // The schema comes through the owning table. If no table is present, the result is null
      // rather than an exception.
      DerbyTable table = getTable();
      return table == null ? null : table.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }


    @NotNull
    @Override
    public Set<TrigEvent> getEvents() {
      return getDelegate().getEvents();
    }


    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // Skips the write only when both the new and the current event sets are empty, so clearing
      // an already empty set does not mark the model modified. A null argument throws here,
      // because isEmpty is called before any null check.
      if (!(events.isEmpty()) || !(getEvents().isEmpty())) {
        // The modification is announced before the delegate changes, so the model sees it before
        // the new value is stored.
        modifying(true);
        getDelegate().setEvents(events);
      }
    }



    // property delegates (base)
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, which leaves the model unmodified and skips the
      // rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated. Once setName runs, getName
      // already returns the new value, and handleRename would get the wrong name.
      String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate holds the new name, so the rename handling sees both the old and
      // the current name.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each flag setter returns early when the value is unchanged. Only real changes call
      // modifying(true), so reapplying the same value keeps the model clean.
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
      // The same no-op rule applies to the source text length. For example, setting 120 when the
      // length is already 120 marks nothing.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    // property delegates (derby)
    @Nullable
    @Override
    public TrigTurn getTurn() {
      return getDelegate().getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // Compares with DerbyImplModel.eq, not equals, because either turn may be null. Setting the
      // same turn again is a no-op and does not mark the model modified.
      if (DerbyImplModel.eq(getTurn(), turn)) return;
      modifying(true);
      getDelegate().setTurn(turn);
    }
  }

}
