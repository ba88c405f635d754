package com.intellij.database.dialects.mysql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  // Check constraint element; properties, naming and modification tracking go through the delegate.
  static final class Check extends BaseRegularElement<MysqlCheck> implements MysqlCheck {
    private Check(@NotNull BaseFamily<Check> family, int id) {
      super(family, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Override
    public @NotNull Table getParent() {
      // The parent family's owner is cast to Table, so a check is assumed to live only in a
      // table's naming family; any other owner fails here with a ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Check> getParentFamily() {
      return (BaseNamingFamily<Check>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> props) {
      ((MysqlCheck)getDelegate()).exportProperties(props);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _props) {
      // Import goes through the meta object's deserializer, while export goes to the delegate, so
      // the two paths do not share code.
      getMetaObject().dataDeserializer.accept(this, _props);
    }

    /**
     * Children by kind are resolved through the shared utility, even though getChildren below is
     * always empty.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return (JBIterable<@NotNull ? extends BasicModElement>)MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A check never holds child elements, which matches the empty family lists and the null from
     * familyOf.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return (JBIterable<@NotNull ? extends BasicModElement>)JBIterable.empty();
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }


    /**
     * Identity with an anchor is the default form.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return (Iterable<? extends BasicElement>)MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement element) {
      // Elements that are not checks all get order 0; only check-to-check pairs are ordered by the
      // shared utility.
      return !(element instanceof MysqlCheck) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(MysqlCheck)element);
    }

    @Override
    public @NotNull String identity(boolean withAnchor) {
      return MysqlGeneratedModelUtil.<Check>identity(this, withAnchor);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }


    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return MysqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MysqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MysqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared non-null, so the null branch here never runs under that contract.
      BasicElement par = getParent();
      return par != null ? par.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      // Schema is looked up through the owning table, and null is returned when there is no table.
      MysqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return ((MysqlCheck)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      // Setters return early when the value is unchanged, so writing the current value never marks
      // the element as modified.
      if (isAutoCreated() == autoCreated) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setAutoCreated(autoCreated);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MysqlCheck)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> columns) {
      // A null list and an empty list both count as no columns, so clearing columns that are
      // already empty returns early and marks nothing as modified.
      if ((columns == null || columns.isEmpty()) && getColNames().isEmpty()) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setColNames(columns);
    }

    /**
     * Varargs convenience; an empty call passes an empty list, which the early return above turns
     * into a no-op when no columns are set.
     */
    public void setColNames(String... columns) {
      setColNames(Arrays.asList(columns));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }

      // modifying(true) runs before the delegate write, and every setter here does the same; a
      // setter that skipped it would change the element with no modification recorded.
      modifying(true);
      // The old name must be read before the delegate changes so handleRename gets the previous
      // value; reading it afterwards would pass the new name.
      final String oldName = getName();
      ((MysqlCheck)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlCheck)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean hasScriptedName) {
      if (isNameScripted() == hasScriptedName) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setNameScripted(hasScriptedName);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable String getPredicate() {
      return ((MysqlCheck)getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // Uses the null-aware eq so that two null predicates count as equal and do not mark the
      // element modified.
      if (eq(getPredicate(), predicate)) {
        return;
      }

      modifying(true);
      ((MysqlCheck)getDelegate()).setPredicate(predicate);
    }
  }

}
