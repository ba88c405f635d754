package com.intellij.database.dialects.cassandra.model;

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

/**
 * Model implementation for the Cassandra dialect. Its elements forward stored state to a delegate
 * and derive the rest through CassGeneratedModelUtil.
 */
final class CassImplModel extends BaseModel implements CassModel {
  /**
   * Index element owned by a table. Each setter returns early when the value is unchanged, so
   * modifying(true) runs only for a real change and always before the delegate is written.
   */
  static final class Index extends BaseRegularElement<CassIndex> implements CassIndex {
    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is cast to Table, so this family must only ever be owned by
      // a table.
      @NotNull Table value = ((Table)getParentFamily().owner);
      if (value == null) {
        $$$reportNull$$$0(2);
      }
      return value;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      @NotNull BaseNamingFamily value = ((BaseNamingFamily)super.getParentFamily());
      if (value == null) {
        $$$reportNull$$$0(3);
      }
      return value;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      @NotNull Table value = getParent();
      if (value == null) {
        $$$reportNull$$$0(4);
      }
      return value;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      @NotNull ObjectKind value = ObjectKind.INDEX;
      if (value == null) {
        $$$reportNull$$$0(0);
      }
      return value;
    }

    @Override
    public @Nullable String getClassName() {
      return getDelegate().getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      if (eq(getClassName(), className)) {
        return;
      }
      modifying(true);
      getDelegate().setClassName(className);
    }

    @Override
    public @NotNull List<IndexColumn> getColumns_2() {
      @NotNull List value = getDelegate().getColumns_2();
      if (value == null) {
        $$$reportNull$$$0(21);
      }
      return value;
    }

    @Override
    public void setColumns(@Nullable List<IndexColumn> columns) {
      // Only the empty-to-empty case counts as unchanged. A non-empty list is always written, so
      // setting [a] over an existing [a] still calls modifying(true).
      if (columns.isEmpty() && getColumns_2().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(IndexColumn... columns) {
      // Arrays.asList gives a fixed-size list view backed by the varargs array.
      setColumns(Arrays.asList(columns));
    }

    @Override
    public boolean isCustom() {
      return getDelegate().isCustom();
    }

    @Override
    public void setCustom(boolean custom) {
      if (isCustom() == custom) {
        return;
      }
      modifying(true);
      getDelegate().setCustom(custom);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuote) {
      if (isNameQuoted() == nameQuote) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuote);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameInScript) {
      if (isNameScripted() == nameInScript) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameInScript);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSerial) {
      if (isNameSurrogate() == nameSerial) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSerial);
    }

    @Override
    public @Nullable String getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable String options) {
      if (eq(getOptions(), options)) {
        return;
      }
      modifying(true);
      getDelegate().setOptions(options);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @NotNull String getName() {
      @NotNull String value = getNameImpl();
      if (value == null) {
        $$$reportNull$$$0(22);
      }
      return value;
    }

    @Override
    public void setName(@NotNull String newName) {
      if (newName == null) {
        $$$reportNull$$$0(23);
      }
      // Compared with equals, so a name differing only in case is treated as a rename.
      if (getName().equals(newName)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate changes, so handleRename receives the previous
      // name.
      String oldValue = getName();
      getDelegate().setName(newName);
      CassGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // An index declares no child kinds, matching the empty families, children and hasChildren()
      // below.
      List value = Collections.emptyList();
      if (value == null) {
        $$$reportNull$$$0(9);
      }
      return value;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List value = Collections.emptyList();
      if (value == null) {
        $$$reportNull$$$0(10);
      }
      return value;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(5);
      }
      ((CassIndex)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      // The query is answered by the shared helper rather than by getChildren(), which is always
      // empty here.
      JBIterable<? extends BasicModElement> dasChildren = CassGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable children = JBIterable.empty();
      if (children == null) {
        $$$reportNull$$$0(8);
      }

      return children;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form is the full identity.
      String identity = this.identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }

      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }

      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      // Any element that is not a CassIndex sorts as equal (0) to this one.
      if (!(other instanceof CassIndex)) {
        return 0;
      } else {
        return CassGeneratedModelUtil.getDisplayOrder(this, (CassIndex)other);
      }
    }

    @Override
    public @NotNull String identity(boolean full) {
      // identity() relies on this form with full set to true.
      String identity = CassGeneratedModelUtil.identity((BasicElement)this, full);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }

      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = CassGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @Override
    public boolean isClustering() {
      // Clustering, column names, comment, condition, function-based, reverse column names and
      // auto-created are not stored on the delegate here. Reads and writes go through the helper,
      // with no unchanged-value check or modifying(true) call in this class.
      return CassGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean arg) {
      CassGeneratedModelUtil.setClustering(this, arg);
    }

    /**
     * Varargs convenience that forwards to the List overload.
     */
    public void setColNames(String... arg) {
      this.setColNames(Arrays.asList(arg));
    }

    @Override
    public @NotNull List<String> getColNames() {
      List colNames = CassGeneratedModelUtil.getColNames(this);
      if (colNames == null) {
        $$$reportNull$$$0(16);
      }

      return colNames;
    }

    @Override
    public void setColNames(@NotNull List<String> arg) {
      if (arg == null) {
        $$$reportNull$$$0(17);
      }

      CassGeneratedModelUtil.setColNames((CassIndex)this, arg);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String arg) {
      CassGeneratedModelUtil.setComment(this, arg);
    }

    @Override
    public @Nullable String getCondition() {
      return CassGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String arg) {
      CassGeneratedModelUtil.setCondition(this, arg);
    }

    @Override
    public boolean isFunctionBased() {
      return CassGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean arg) {
      CassGeneratedModelUtil.setFunctionBased(this, arg);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      Set reverseColNames = CassGeneratedModelUtil.getReverseColNames(this);
      if (reverseColNames == null) {
        $$$reportNull$$$0(18);
      }

      return reverseColNames;
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> arg) {
      if (arg == null) {
        $$$reportNull$$$0(19);
      }

      CassGeneratedModelUtil.setReverseColNames(this, arg);
    }

    @Override
    public boolean isUnique() {
      // Indexes of this dialect are never unique.
      return false;
    }

    @Override
    public void setUnique(boolean arg) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning table.
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CassSchema getSchema() {
      // The schema is reached through the index's table. When there is no table, the result is
      // null.
      CassTable table = ((CassIndex)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(20);
      }

      // No child family is ever returned, whatever the kind.
      return null;
    }
  }
}
