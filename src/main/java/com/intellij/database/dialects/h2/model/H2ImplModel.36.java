package com.intellij.database.dialects.h2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * Check constraint element of a table: it has no child families, and its stored properties are
   * read and written through getDelegate().
   */
  static final class Check extends BaseRegularElement<H2Check> implements H2Check {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.CHECK;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family's owner is cast to Table, so a Check must only be created in a family
      // whose owner is a Table; any other owner fails here with ClassCastException.
      Table result = (Table)getParentFamily().owner;
      if (result == null) $$$reportNull$$$0(2);
      return result;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Check> getParentFamily() {
      BaseNamingFamily<Check> result = (BaseNamingFamily<Check>)super.getParentFamily();
      if (result == null) $$$reportNull$$$0(3);
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Table result = getParent();
      if (result == null) $$$reportNull$$$0(4);
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);

      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);

      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> result = H2GeneratedModelUtil.getDasChildren(this, objectKind);
      if (result == null) $$$reportNull$$$0(7);
      return result;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A check constraint has no children, so children, family kinds and families are always
      // empty and hasChildren() is false.
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      if (kinds == null) $$$reportNull$$$0(9);
      return kinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // identity() includes the surrogate part; call identity(false) to leave it out.
      String result = identity(true);
      if (result == null) $$$reportNull$$$0(11);
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> result = H2GeneratedModelUtil.getPredecessors(this);
      if (result == null) $$$reportNull$$$0(12);
      return result;
    }

    @Override
    public @NotNull
    boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);

      // Only another H2Check is ordered against this one; any other element kind compares as equal
      // (0) instead of failing.
      if (!(other instanceof H2Check)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder(this, (H2Check)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = H2GeneratedModelUtil.identity(this, includingSurrogate);
      if (result == null) $$$reportNull$$$0(14);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = H2GeneratedModelUtil.getDisplayName(this);
      if (result == null) $$$reportNull$$$0(15);
      return result;
    }

    @Override
    public boolean isDeferrable() {
      return H2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      H2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      H2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return H2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      // getParent() is declared non-null, so the null branch is only a guard; the database comes
      // from the owning table.
      return getParent() != null ? getParent().getDatabase() : null;
    }

    @Override
    public @Nullable H2Schema getSchema() {
      H2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // No object kind has a family under a Check, so this always returns null.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> result = getDelegate().getColNames();
      if (result == null) $$$reportNull$$$0(17);
      return result;
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // A null value throws NullPointerException here despite @Nullable. Setting an empty list
      // when the list is already empty returns early so the model is not marked modified; any
      // other value is stored and marks it modified, even if equal to the current list.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate write in every setter, so the model records
      // the change before the value itself changes.
      modifying(true);
      getDelegate().setColNames(value);
    }

    public void setColNames(String... colNames) {
      // Varargs form; calling it with no arguments passes an empty list and so is a no-op when no
      // column names are set.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged values, including null replacing null, return early so no modification is
      // recorded.
      if (eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      if (result == null) $$$reportNull$$$0(18);
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);
      // Renaming to the current name does nothing and triggers no rename handling.
      if (getName().equals(name)) return;
      modifying(true);

      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous value to update references to it.
      String oldValue = getName();
      getDelegate().setName(name);
      H2GeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The flag setters skip equal values so that modifying(true) runs only on a real change.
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
    public @Nullable String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String value) {
      if (eq(getPredicate(), value)) return;

      modifying(true);
      getDelegate().setPredicate(value);
    }
  }
}
