package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {

  /**
   * A column is a leaf: it reports no children, no child kinds and no families, and familyOf
   * always returns null.
   */
  static final class TableColumn extends BaseRegularElement<CouchbaseTableColumn> implements CouchbaseTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull Table getParent() {
      // The parent family's owner is cast to Table, so this column must only ever be placed in a
      // family owned by a table.
      final Table table = (Table)getParentFamily().owner;
      return table;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      //noinspection unchecked
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Properties are read through the meta-object's deserializer rather than the delegate, while
     * export goes straight to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
    public boolean isAutoInc() {
      return CouchbaseGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      CouchbaseGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public @Nullable String getComment() {
      return CouchbaseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CouchbaseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return CouchbaseGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CouchbaseGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CouchbaseGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expr) {
      CouchbaseGeneratedModelUtil.setDefaultExpression(this, expr);
    }

    @Override
    public boolean isNotNull() {
      return CouchbaseGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CouchbaseGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public @Nullable String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity includes surrogate elements.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other table columns are ordered against this one; any other element yields 0, meaning
     * no relative order.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof CouchbaseTableColumn)) return 0;
      return CouchbaseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CouchbaseTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includeSurrogates) {
      return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includeSurrogates);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return CouchbaseGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity seqId) {
      CouchbaseGeneratedModelUtil.setSequenceIdentity(this, seqId);
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * getParent is declared non-null, so the null branch here only guards against a family without
     * an owner.
     */
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CouchbaseSchema getSchema() {
      final CouchbaseTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      // modifying(true) is called before the delegate changes, so the change is signalled ahead of
      // the new value being stored.
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming goes through the delegate first and then handleRename with the previous name, so
     * anything keyed by the old name can be updated.
     */
    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns early, so neither modifying(true) nor the rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated; reading it afterwards would
      // return the new name.
      String oldName = getName();
      getDelegate().setName(name);
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    /**
     * Each flag setter compares with the current value first so that an unchanged flag is not
     * reported as a modification.
     */
    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Position is a short, so column positions are limited to the short range; an unchanged
     * position does not trigger modifying.
     */
    @Override
    public void setPosition(short _position) {
      if (getPosition() == _position) return;
      modifying(true);
      getDelegate().setPosition(_position);
    }
  }
}
