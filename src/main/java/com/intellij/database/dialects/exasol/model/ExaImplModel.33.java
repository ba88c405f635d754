package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.util.DasUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * Index element of the model; its parent is always the Table that owns its parent family, and it
   * has no child families of its own.
   */
  @SuppressWarnings("unchecked")
  final static class Index extends BaseRegularElement<ExaIndex> implements ExaIndex {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is cast to Table, so an index may only live in a family
      // owned by a table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseIdentifyingFamily<Index> getParentFamily() {
      return (BaseIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind){
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren(){
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds(){
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies(){
      return Collections.emptyList();
    }

    public boolean hasChildren(){
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName((BasicElement)this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName((BasicElement)this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement otherModelElement) {
      // Display order is compared only against other indexes; any other element kind yields 0,
      // meaning no ordering preference.
      return otherModelElement instanceof ExaIndex ? ExaGeneratedModelUtil.getDisplayOrder(this, ((ExaIndex)otherModelElement)) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean withSurrogates) {
      return ExaGeneratedModelUtil.identity((ExaIndex)this, withSurrogates);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return ExaGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean _value) {
      ExaGeneratedModelUtil.setClustering(this, _value);
    }

    @Override
    @Nullable
    public String getCondition() {
      return ExaGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String _value) {
      ExaGeneratedModelUtil.setCondition(this, _value);
    }

    @Override
    public boolean isFunctionBased() {
      return ExaGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean _value) {
      ExaGeneratedModelUtil.setFunctionBased(this, _value);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return ExaGeneratedModelUtil.getReverseColNames(this);
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> _value) {
      ExaGeneratedModelUtil.setReverseColNames(this, _value);
    }

    @Override
    public boolean isUnique() {
      return ExaGeneratedModelUtil.isUnique(this);
    }

    @Override
    public void setUnique(boolean _value) {
      ExaGeneratedModelUtil.setUnique(this, _value);
    }

    @Override
    public String getName() {
      // An index reports the shared no-name placeholder instead of a stored name, so it is told
      // apart by identity rather than by name.
      return DasUtil.NO_NAME;
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Tolerates a missing parent even though getParent is declared not null.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable ExaSchema getSchema_2() {
      ExaTable table = ((ExaIndex)this).getTable();
      // The schema is reached through the index's table and is null when there is no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind modelElementKind) {
      // No child kinds exist, so no family is ever returned for any kind.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((ExaIndex)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> _value) {
      // An empty list over already empty column names counts as no change, so neither the
      // modification mark nor the delegate write happens; a null argument is dereferenced here
      // before any check.
      if (_value.isEmpty() && getColNames().isEmpty()) return;
      // The element is marked as modified before the delegate is written, as in every setter that
      // stores its value in the delegate.
      modifying(true);
      ((ExaIndex)getDelegate()).setColNames(_value);
    }

    /**
     * Varargs form; calling it with no arguments passes an empty list, which matches the
     * empty-list shortcut above.
     */
    public void setColNames(String... _value) {
      setColNames(Arrays.asList(_value));
    }

    @Override
    public boolean isGlobal() {
      return ((ExaIndex)getDelegate()).isGlobal();
    }

    @Override
    public void setGlobal(boolean _value) {
      // Setting the same flag again is a no-op and does not mark the element as modified.
      if (isGlobal() == _value) return;
      modifying(true);
      ((ExaIndex)getDelegate()).setGlobal(_value);
    }

    @Override
    public long getObjectId() {
      return ((ExaIndex)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long _value) {
      // Returning early on an unchanged id skips the modification mark and the index
      // re-registration.
      if (getObjectId() == _value) return;
      modifying(true);
      // The element is keyed in the database index by its object id, so it is unregistered under
      // the old id before the delegate changes and registered under the new one after; reversing
      // the order would leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaIndex)getDelegate()).setObjectId(_value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      // Same no-op rule as for the global flag: only a real change marks the element as modified.
      if (isOutdated() == _value) return;
      modifying(true);
      ((ExaIndex)getDelegate()).setOutdated(_value);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }
}
