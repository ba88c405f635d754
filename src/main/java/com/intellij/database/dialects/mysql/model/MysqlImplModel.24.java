package com.intellij.database.dialects.mysql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the MySQL dialect; elements are defined as nested classes and hold their stored state
 * in a delegate, which the getters and setters here read and write.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * A view of a schema. Its only child family is its columns, so indices, keys, foreign keys and
   * checks are reported as the shared empty NullFamily.
   */
  static final class View extends BaseModel.BaseRegularElement<MysqlView> implements MysqlView {

    /**
     * Columns keep their position order and unique names; each new column is built by
     * ViewColumn::new with this view as owner.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns =
        new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    /**
     * Private, so a view is made only through its family, with entityId naming it in the model.
     */
    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The cast relies on a view's family always being owned by a Schema; a family with a different
     * owner would throw ClassCastException here.
     */
    @Override
    public @NotNull Schema getParent() {
      //noinspection unchecked
      return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<View>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlView) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked,rawtypes
      getMetaObject().dataDeserializer
          .accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with only the column family, this yields exactly
      // the view's columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: COLUMN is the only kind handled.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement that) {
      // Views are ordered only against other views; for any other element 0 is returned, meaning
      // no order between them.
      return !(that instanceof MysqlView) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlView) that);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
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
    public @NotNull List<SourceError> getErrors() {
      return MysqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      MysqlGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      // Varargs form; with no arguments it stores an empty list.
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      MysqlGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      MysqlGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isTemporary() {
      return MysqlGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      MysqlGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared NotNull, so the null branch is kept only as a guard.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MysqlViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind other than COLUMN, so callers must handle a view having no
      // family of that kind.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

    @Override
    public @Nullable String getDefiner() {
      return ((MysqlView) getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String value) {
      // The equality check comes first, so setting the current definer again, including null over
      // null, neither calls modifying nor writes to the delegate.
      if (eq(getDefiner(), value)) return;
      // Marks the element as changed before the delegate is written; every setter below follows
      // the same order.
      modifying(true);
      ((MysqlView) getDelegate()).setDefiner(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      // modifying(true) runs before the delegate changes and before oldName is read; the early
      // return above makes sure renaming to the same name marks nothing as modified.
      modifying(true);
      // The old name is taken before the delegate update because handleRename needs both names;
      // read afterwards, it would already equal the new value.
      String oldName = getName();
      ((MysqlView) getDelegate()).setName(value);
      // Passes the old name so the rename can be handled against it after the new name is stored
      // in the delegate.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlView) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlView) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlView) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlView) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((MysqlView) getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      // The comparison is on the int value, so setting the same length again neither marks the
      // view modified nor writes to the delegate.
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setSourceTextLength(value);
    }

    @Override
    public boolean isSystem() {
      return ((MysqlView) getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean value) {
      if (isSystem() == value) return;
      modifying(true);
      ((MysqlView) getDelegate()).setSystem(value);
    }
  }
}
