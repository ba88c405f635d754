package com.intellij.database.dialects.maria.model;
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

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * An index is a leaf element of a table. Its stored values live in a delegate, and each setter
   * marks the model as modified before writing to it.
   */
  static final class Index extends BaseModel.BaseRegularElement<MariaIndex> implements MariaIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int dbCode) {
      super(parentFamily, dbCode);
    }

    @Override
    public @NotNull Table getParent() {
      // An index always lives in a table's family, so the family owner is cast to Table.
      return (Table) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      // The cast goes through Object because BaseFamily<Index> and BaseNamingFamily<Index> are not
      // directly castable generic types; index families are assumed to be naming families.
      return (BaseNamingFamily<Index>) (Object) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaIndex) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * An index has no child elements, so children, family kinds, families and familyOf are all
     * empty or null.
     */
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
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes get order 0, meaning no preference relative to this index.
      if (!(other instanceof MariaIndex)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaIndex) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return MariaGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      MariaGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public @Nullable String getCondition() {
      return MariaGeneratedModelUtil.getCondition((BasicIndex) this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MariaGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return MariaGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      MariaGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check keeps this method total, returning null instead of throwing when no parent
      // is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      // The schema comes from the owning table and is null when there is no table.
      MariaTable obj = ((MariaIndex) this).getTable();
      return obj != null ? obj.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MariaIndex) getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> newColNames) {
      // Only the "both empty" case is skipped; an equal non-empty list still calls modifying(true)
      // and is passed on to the delegate.
      if (newColNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setColNames(newColNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList, so the list is fixed-size and backed by
     * the caller's array.
     */
    public void setColNames(String... newColNames) {
      setColNames(Arrays.asList(newColNames));
    }

    @Override
    public @Nullable String getComment() {
      return ((MariaIndex) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String newComment) {
      // If the comment is unchanged, nothing is marked modified.
      if (eq(getComment(), newComment)) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setComment(newComment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // Each setter returns early when nothing changes, so modifying(true) only runs for a real
      // change.
      if (getName().equals(newName)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name to update whatever refers to this index.
      final String oldName = getName();
      ((MariaIndex) getDelegate()).setName(newName);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaIndex) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaIndex) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaIndex) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaIndex) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setOutdated(newOutdated);
    }

    @Override
    public @NotNull List<Integer> getPrefixLengths() {
      return ((MariaIndex) getDelegate()).getPrefixLengths();
    }

    @Override
    public void setPrefixLengths(@Nullable List<Integer> newPrefixLengths) {
      // Same rule as column names: only two empty lists count as unchanged.
      if (newPrefixLengths.isEmpty() && getPrefixLengths().isEmpty()) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setPrefixLengths(newPrefixLengths);
    }

    @Override
    public void setPrefixLengths(Integer... newPrefixLengths) {
      setPrefixLengths(Arrays.asList(newPrefixLengths));
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return ((MariaIndex) getDelegate()).getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> newReverseColNames) {
      // Same rule for reverse column names: only two empty sets count as unchanged.
      if (newReverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setReverseColNames(newReverseColNames);
    }

    @Override
    public @Nullable String getType() {
      return ((MariaIndex) getDelegate()).getType();
    }

    @Override
    public void setType(@Nullable String newType) {
      if (eq(getType(), newType)) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setType(newType);
    }

    @Override
    public boolean isUnique() {
      return ((MariaIndex) getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean newUnique) {
      if (isUnique() == newUnique) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setUnique(newUnique);
    }
  }
}
