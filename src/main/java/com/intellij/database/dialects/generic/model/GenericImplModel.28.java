package com.intellij.database.dialects.generic.model;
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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Index is a leaf of the model. It exposes no children or families, and familyOf returns null
   * for every kind. Property reads and writes go to the delegate, and each setter marks the
   * element modified only when the value actually changes.
   */
  static final class Index extends BaseModel.BaseRegularElement<GenericIndex> implements GenericIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family always belongs to a Table, so the cast relies on indexes being created
      // only inside a table's family.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<Index> getParentFamily() {
      // Indexes always live in a naming family, so the narrowing cast relies on that.
      return (BaseModel.BaseNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends  BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate names in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes rank as equal to this one (0) rather than being compared.
      if (!(other instanceof GenericIndex)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return GenericGeneratedModelUtil.isClustering(this);
    }

    
    @Override
    public void setClustering(boolean clustering) {
      GenericGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public @Nullable String getCondition() {
      return GenericGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    
    @Override
    public void setCondition(@Nullable String condition) {
      GenericGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return GenericGeneratedModelUtil.isFunctionBased(this);
    }

    
    @Override
    public void setFunctionBased(boolean functionBased) {
      GenericGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      GenericTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((GenericIndex)getDelegate()).getColNames();
    }

    
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // This skips only when both lists are empty. A non-empty list equal to the current one still
      // calls modifying(true).
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // The element is marked modified before the delegate is written, as in every setter here.
      modifying(true);
      ((GenericIndex)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String ... colNames) {
      // Arrays.asList gives a fixed-size list backed by the caller's array.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return ((GenericIndex)getDelegate()).getComment();
    }

    
    @Override
    public void setComment(@Nullable String comment) {
      // eq compares possibly-null comments, so setting null over null is a no-op.
      if (eq(getComment(),comment)) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so there is no modification mark and no rename
      // handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is renamed, so handleRename receives the
      // previous name.
      String oldName = getName();
      ((GenericIndex)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericIndex)getDelegate()).isNameQuoted();
    }

    
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericIndex)getDelegate()).isNameScripted();
    }

    
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return ((GenericIndex)getDelegate()).getReverseColNames();
    }

    
    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // As with column names, this skips only when both sets are empty. Any other call counts as a
      // change.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return ((GenericIndex)getDelegate()).isUnique();
    }
    
    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      ((GenericIndex)getDelegate()).setUnique(unique);
    }
}


}
