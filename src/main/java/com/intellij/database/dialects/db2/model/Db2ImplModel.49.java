package com.intellij.database.dialects.db2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Foreign key element; delegates its properties and naming to the wrapped DB2 object
   * and tracks modifications in the setters.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<Db2ForeignKey> implements Db2ForeignKey {
    /**
     * The index is the element's position within the given family; instances are created only from
     * inside this class.
     */
    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> family, int myIndex) {
      super(family, myIndex);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family of a foreign key is always a table's family, so the owner is cast to
      // Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((Db2ForeignKey)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta-object's deserializer, whereas export is delegated
      // to the wrapped object.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another foreign key gets a column-based ordering. Any other element kind compares as
      // 0, meaning no order relative to this key.
      return other instanceof Db2ForeignKey ? Db2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return Db2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      Db2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return Db2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      Db2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return Db2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean deferred) {
      Db2GeneratedModelUtil.setInitiallyDeferred(this, deferred);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // The schema is reached through the table and is null whenever the table is null.
      Db2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A foreign key owns no child families, matching the empty children, family kinds and
      // families and the false hasChildren.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> r = ((Db2ForeignKey)getDelegate()).getColNames();
      return r;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Returns early only when both the old and the new column lists are empty. Any non-empty
      // list, even one equal to the current list, marks the key modified and is written through.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Arrays.asList yields a fixed-size list backed by the argument array. Calling with no
     * arguments gives an empty list.
     */
    public void setColNames(String... proxies) {
      setColNames(Arrays.asList(proxies));
    }

    @Override
    public @Nullable String getComment() {
      return ((Db2ForeignKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // An unchanged comment leaves the element unmodified. The same compare-then-mark order is
      // used by every setter below: modifying(true) is called before the delegate is written.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setComment(_comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An equal name is a no-op, so neither the modification flag nor the rename handling is
      // triggered.
      if (getName().equals(_name)) return;
      modifying(true);
      // Read before the delegate is updated so handleRename receives the previous name. Moving
      // this after the write would pass the new name twice.
      String oldName = getName();
      ((Db2ForeignKey)getDelegate()).setName(_name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2ForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2ForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2ForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      CascadeRule r = ((Db2ForeignKey)getDelegate()).getOnDelete();
      return r;
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule _onDelete) {
      if (getOnDelete().equals(_onDelete)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setOnDelete(_onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      CascadeRule r = ((Db2ForeignKey)getDelegate()).getOnUpdate();
      return r;
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule _onUpdate) {
      if (getOnUpdate().equals(_onUpdate)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setOnUpdate(_onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2ForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setOutdated(_outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      List<String> r = ((Db2ForeignKey)getDelegate()).getRefColNames();
      return r;
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: the early return applies only when both reference-column lists
      // are empty. Otherwise the key is marked modified on every call.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... proxies) {
      setRefColNames(Arrays.asList(proxies));
    }

    @Override
    public @Nullable String getRefKeyName() {
      return ((Db2ForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String _refKeyName) {
      if (eq(getRefKeyName(), _refKeyName)) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setRefKeyName(_refKeyName);
    }

    @Override
    public @Nullable Db2Table getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution uses the meta-object's REF_TABLE_REF reference description. The result is null
      // when no reference is stored.
      return ref == null ? null : (Db2Table)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return ((Db2ForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference _refTableRef) {
      // The reference is simplified against this element before the comparison. Equality is
      // therefore checked on the stored form, so an equivalent but differently written reference
      // does not mark the key modified. A null reference is stored as null.
      BasicReference sRef = _refTableRef == null ? null : _refTableRef.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((Db2ForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }
}
