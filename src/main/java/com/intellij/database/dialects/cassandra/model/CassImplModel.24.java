package com.intellij.database.dialects.cassandra.model;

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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Trigger element stored under a table, with most state held by the delegate. It has no child
   * families, and it keeps no events or timing.
   */
  static final class Trigger extends BaseRegularElement<CassTrigger> implements CassTrigger {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int surrogateKey) {
      super(parentFamily, surrogateKey);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of this element's parent family is taken to be a Table; any other owner makes
      // this cast throw.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassTrigger)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Reading goes through the meta object's deserializer, while exportProperties writes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.<ModFamily<? extends BasicModElement>>emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Plain identity is the surrogate form, the same as identity(true).
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a trigger gets 0, so it ranks equal to this one.
      if (!(other instanceof CassTrigger)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassTrigger)other);
    }

    @Override
    public @NotNull String identity(boolean surrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, surrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return CassGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      CassGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList wraps the varargs array as a fixed-size list, with no copy made here.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getCondition() {
      return CassGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      CassGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return CassGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CassGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public @NotNull Set<TrigEvent> getEvents() {
      return Collections.emptySet();
    }

    @Override
    public void setEvents(@NotNull Set<TrigEvent> events) {
    }

    @Override
    public @Nullable TrigTurn getTurn() {
      return null;
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent gives a null database instead of a NullPointerException.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CassSchema getSchema() {
      CassTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getClassName() {
      return ((CassTrigger)getDelegate()).getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      if (CassImplModel.eq(getClassName(), className)) return;

      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change.
      modifying(true);
      ((CassTrigger)getDelegate()).setClassName(className);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // Read the old name after the unchanged check and before the delegate is renamed, so
      // handleRename receives the previous name; reading it later would pass the new one.
      String oldName = getName();
      ((CassTrigger)getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      ((CassTrigger)getDelegate()).setOutdated(outdated);
    }
  }

}
