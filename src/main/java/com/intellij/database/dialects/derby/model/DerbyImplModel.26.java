package com.intellij.database.dialects.derby.model;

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

/**
 * Model for the Derby dialect. Indexes are kept as leaf elements under a table.
 */
final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Leaf index element. Most state lives in the delegate, and each setter returns early when the
   * value is unchanged, so a redundant set never marks the element modified.
   */
  static final class Index extends BaseRegularElement<DerbyIndex> implements DerbyIndex {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int objectId) {
      super(parentFamily, objectId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owning family always belongs to a table, so the cast holds for every index built in
      // this model.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An index has no child families, so the child, family and kind queries all return empty and
      // familyOf returns null.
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

    @Override
    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The identity includes the surrogate part by default.
      return identity(true);
    }


    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Indexes are only ordered against other Derby indexes. Any other element compares as 0.
      return other instanceof DerbyIndex? DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyIndex) other): 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isClustering() {
      return DerbyGeneratedModelUtil.isClustering(this);
    }
    @Override
    public void setClustering(boolean clustering) {
      DerbyGeneratedModelUtil.setClustering(this, clustering);
    }
    @Override
    @Nullable
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    @Nullable
    public String getCondition() {
      return DerbyGeneratedModelUtil.getCondition((BasicIndex)this);
    }
    @Override
    public void setCondition(@Nullable String condition) {
      DerbyGeneratedModelUtil.setCondition(this, condition);
    }
    @Override
    public boolean isFunctionBased() {
      return DerbyGeneratedModelUtil.isFunctionBased(this);
    }
    @Override
    public void setFunctionBased(boolean functionBased) {
      DerbyGeneratedModelUtil.setFunctionBased(this, functionBased);
    }
    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against an unexpected
      // missing parent.
      return parent != null? parent.getDatabase(): null;
    }

    @Override
    @Nullable
    public DerbySchema getSchema() {
      DerbyTable t = getTable();
      return t != null? t.getSchema(): null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Both lists empty means no change, so the call returns without marking the element
      // modified. The early check calls isEmpty on the argument, so a null list throws here even
      // though the parameter is marked nullable.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate changes, so the element is already marked
      // modified when the new value is stored.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    /**
     * This varargs overload goes through the list setter, so it shares the empty-list shortcut.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name is a no-op, so no modification is recorded and handleRename is not
      // run.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous value to re-key this index under its new name.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The name flags below share one pattern: an unchanged value returns before modifying(true),
      // so only real changes are recorded.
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
    @NotNull
    public Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // As with column names, two empty sets count as equal and skip modifying(true). A null
      // argument throws on isEmpty before the delegate is reached.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      getDelegate().setUnique(unique);
    }
  }
}
