package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.IndexColumn;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MongoImplModel extends BaseModel implements MongoModel {

  // Model element for a Mongo index: property, column, name and flag accessors
  // go to the generated model util or to the delegate.
  static final class Index extends BaseRegularElement<MongoIndex> implements MongoIndex {
    private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // An index's family is always owned by its table, so the owner is cast straight to Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export at line 51 goes through
      // the delegate. Both sides must agree on property names for a round trip to work.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * An index is a leaf in the model. It has no children, no families and no child kinds, and
     * familyOf returns null for every kind.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate parts. Use identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The index is passed as a columniation, so its predecessors are resolved the same way as
      // for other column-bearing elements.
      return MongoGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes get 0, meaning no relative order. Only index-to-index
      // comparison goes to the model util.
      if (!(other instanceof MongoIndex)) return 0;
      return MongoGeneratedModelUtil.getDisplayOrder(this, (MongoIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return MongoGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      MongoGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return MongoGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      MongoGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * The varargs are wrapped in a fixed-size list view backed by the given array before being
     * passed to the list overload.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getCondition() {
      return MongoGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MongoGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return MongoGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      MongoGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return MongoGeneratedModelUtil.getReverseColNames(this);
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> reverseColNames) {
      MongoGeneratedModelUtil.setReverseColNames(this, reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return MongoGeneratedModelUtil.isUnique(this);
    }

    @Override
    public void setUnique(boolean unique) {
      MongoGeneratedModelUtil.setUnique(this, unique);
    }

    @Override
    public boolean isAutoCreated() {
      // This reads the auto-created flag from the model util, and the class has no setter for it.
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MongoSchema getSchema() {
      MongoTable tab = getTable();
      return tab != null ? tab.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<IndexColumn> getColumns_2() {
      return getDelegate().getColumns_2();
    }

    @Override
    public void setColumns(@Nullable List<IndexColumn> columns) {
      // Replacing an empty column list with another empty list is a no-op, so no modification is
      // recorded.
      if (columns.isEmpty() && getColumns_2().isEmpty()) return;
      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(IndexColumn... columns) {
      // The varargs are wrapped the same way, so an empty call takes the empty-list no-op path.
      setColumns(Arrays.asList(columns));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      // The element is flagged as modifying before the delegate changes, and this ordering is
      // repeated in every setter below.
      modifying(true);

      // The old name must be read before the delegate is updated, because handleRename gets the
      // previous name and the delegate holds only the current one.
      String oldName = getName();
      getDelegate().setName(name);
      // Rename handling runs only after the new name is in place, so it sees both the old and the
      // new value.
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // As with the name, a flag is only marked modified when its value actually changes. Setting
      // true over true does nothing.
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
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }
  }

}
