package com.intellij.database.dialects.hive.model;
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

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Index of a Hive table. Reads go to the delegate. Each setter returns early when the value is
   * unchanged, so only a real change calls modifying(true), and it does so before the delegate is
   * written.
   */
  static final class Index extends BaseRegularElement<HiveIndex> implements HiveIndex {
    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family's owner is the table that holds this index. It is cast to Table without
      // a check.
      Table owner = (Table)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Index> getParentFamily() {
      BaseNamingFamily<Index> parentFamily = (BaseNamingFamily<Index>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((HiveIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      // The kind filter is applied by the shared util, not here. This class itself reports no
      // child families.
      JBIterable<? extends BasicModElement> dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // An index has no child elements, so this and the two family lists below are always empty.
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(9);
      }
      return emptyList;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> emptyList = Collections.emptyList();
      if (emptyList == null) {
        $$$reportNull$$$0(10);
      }
      return emptyList;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity always includes the surrogate part.
      String id = identity(true);
      if (id == null) {
        $$$reportNull$$$0(11);
      }
      return id;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> iterable = HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (iterable == null) {
        $$$reportNull$$$0(12);
      }
      return iterable;
    }

    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.INDEX;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement el) {
      if (el == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a HiveIndex gets order 0. Only index-to-index pairs are ranked by
      // the util.
      if (!(el instanceof HiveIndex)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveIndex)el);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String id = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (id == null) {
        $$$reportNull$$$0(14);
      }
      return id;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HiveGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isClustering() {
      return HiveGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      HiveGeneratedModelUtil.setClustering(this, clustering);
    }

    @Nullable
    @Override
    public String getCondition() {
      return HiveGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      HiveGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return HiveGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      HiveGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public HiveSchema getSchema() {
      // The schema is found through getTable rather than getParent. It is null when no table is
      // found.
      HiveTable table = ((HiveIndex)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // No object kind has a family under an index, so the result is always null.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> colNames = ((HiveIndex)getDelegate()).getColNames();
      if (colNames == null) {
        $$$reportNull$$$0(17);
      }
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> columnNames) {
      if (columnNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setColNames(columnNames);
    }

    public void setColNames(String... columnNames) {
      // Arrays.asList gives a fixed-size list view over the argument array. For example, ("a",
      // "b") becomes [a, b]. Calling it with no arguments gives an empty list, which leaves an
      // empty index unchanged.
      setColNames(Arrays.asList(columnNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return ((HiveIndex)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // eq decides equality here, so a value equal to the current comment is a no-op.
      if (HiveImplModel.eq(getComment(), value)) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setComment(value);
    }

    @Nullable
    @Override
    public String getIndexTableName() {
      return ((HiveIndex)getDelegate()).getIndexTableName();
    }

    @Override
    public void setIndexTableName(@Nullable String value) {
      if (HiveImplModel.eq(getIndexTableName(), value)) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setIndexTableName(value);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(18);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String newName) {
      if (newName == null) {
        $$$reportNull$$$0(19);
      }
      // Renaming to the same name returns early, so no rename handling runs.
      if (getName().equals(newName)) return;
      modifying(true);
      // The old name must be read before the delegate is updated. It is passed to handleRename so
      // dependents of the old name can be updated.
      String oldName = getName();
      ((HiveIndex)getDelegate()).setName(newName);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveIndex)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean flag) {
      if (isNameQuoted() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setNameQuoted(flag);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveIndex)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean flag) {
      if (isNameScripted() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setNameScripted(flag);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean flag) {
      if (isNameSurrogate() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setNameSurrogate(flag);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean flag) {
      if (isOutdated() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setOutdated(flag);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      Set<String> reverseColNames = ((HiveIndex)getDelegate()).getReverseColNames();
      if (reverseColNames == null) {
        $$$reportNull$$$0(20);
      }
      return reverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> columnNames) {
      if (columnNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setReverseColNames(columnNames);
    }

    @Nullable
    @Override
    public String getType() {
      return ((HiveIndex)getDelegate()).getType();
    }

    @Override
    public void setType(@Nullable String value) {
      if (HiveImplModel.eq(getType(), value)) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setType(value);
    }

    @Override
    public boolean isUnique() {
      return ((HiveIndex)getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean flag) {
      if (isUnique() == flag) return;
      modifying(true);
      ((HiveIndex)getDelegate()).setUnique(flag);
    }
  }
}
