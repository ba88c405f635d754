package com.intellij.database.dialects.vertica.model;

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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  /**
   * An index is a leaf of the model. It has no children or families, and familyOf returns null for
   * every kind.
   */
  static final class Index extends BaseModel.BaseRegularElement<VertIndex> implements VertIndex {

    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The parent family's owner is cast to Table, so an index can only belong to a family owned
      // by a table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read in through the meta object's deserializer but exported through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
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

    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The default identity includes the name surrogate.
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes have no ordering relative to an index and compare as equal.
      if (!(other instanceof VertIndex)) return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)((VertIndex)other));
    }

    @NotNull
    public String identity(boolean includeNameSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includeNameSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return VertGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      VertGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return VertGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      VertGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return VertGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      VertGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return VertGeneratedModelUtil.getReverseColNames(this);
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> reverseColNames) {
      VertGeneratedModelUtil.setReverseColNames(this, reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return VertGeneratedModelUtil.isUnique(this);
    }

    @Override
    public void setUnique(boolean unique) {
      VertGeneratedModelUtil.setUnique(this, unique);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertSchema getSchema_2() {
      // The schema is found through the owning table. It is null when there is no table.
      VertTable table = ((VertIndex)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return ((VertIndex)getDelegate()).getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> value) {
      // This skips only when both the new and the current list are empty. Equal non-empty lists
      // still go through modifying(true).
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is always called before the delegate is written, so any change is recorded
      // before the value changes.
      modifying(true);
      ((VertIndex)getDelegate()).setColNames(value);
    }
    /**
     * Varargs form of the setter. The array is wrapped as a list, so the same empty-list check
     * applies.
     */
    public void setColNames(String...value) { setColNames(Arrays.asList(value)); }
    @Nullable
    @Override
    public String getComment() {
      return ((VertIndex)getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String value) {
      // eq compares values that may be null. An unchanged comment, including null to null, leaves
      // the element unmodified.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((VertIndex)getDelegate()).setComment(value);
    }
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String value) {
      // Setting the same name returns before modifying(true), so an unchanged name is not marked
      // as modified and not handled as a rename.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name.
      final String oldName = getName();
      ((VertIndex)getDelegate()).setName(value);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((VertIndex)getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setNameQuoted(value);
    }
    @Override
    public boolean isNameScripted() {
      return ((VertIndex)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setNameScripted(value);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((VertIndex)getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setNameSurrogate(value);
    }
    @Override
    public long getObjectId() {
      return ((VertIndex)getDelegate()).getObjectId();
    }
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      // The id index is keyed by object id, so the entry is removed under the old id before the
      // delegate changes and added again under the new one. Reversing these steps would leave a
      // stale entry under the old id.
      Database database = ((Database)getDatabase());
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertIndex)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return ((VertIndex)getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((VertIndex)getDelegate()).setOutdated(value);
    }
    @Nullable
    @Override
    public String getStemmer() {
      return ((VertIndex)getDelegate()).getStemmer();
    }
    @Override
    public void setStemmer(@Nullable String value) {
      if (eq(getStemmer(), value)) return;
      modifying(true);
      ((VertIndex)getDelegate()).setStemmer(value);
    }
    @Nullable
    @Override
    public String getTokenizer() {
      return ((VertIndex)getDelegate()).getTokenizer();
    }
    @Override
    public void setTokenizer(@Nullable String value) {
      if (eq(getTokenizer(), value)) return;
      modifying(true);
      ((VertIndex)getDelegate()).setTokenizer(value);
    }
    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the same table lookup as getSchema_2.
      return getSchema_2();
    }
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }
  }
}
