package com.intellij.database.dialects.mysql.model;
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

final class MysqlImplModel extends BaseModel implements MysqlModel {

  static final class Index extends BaseRegularElement<MysqlIndex> implements MysqlIndex {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind result = ObjectKind.INDEX;
      return result;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is taken to be a Table; the cast fails if an index family
      // is owned by anything else.
      Table result = ((Table)getParentFamily().owner);
      return result;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Index> getParentFamily() {
      BaseNamingFamily<Index> result = (BaseNamingFamily<Index>)super.getParentFamily();
      return result;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      BasicElement result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((MysqlIndex)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object and not the delegate, unlike
      // exportProperties, which writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      JBIterable<? extends BasicModElement> result = MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
      return result;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // An index has no child families, so getChildren, hasChildren, getFamilyKinds, getFamilies
      // and familyOf all return empty results or null.
      JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always asks for clash handling.
      String result = identity(true);
      return result;
    }

    @Override
    @NotNull
    public String identity(boolean _handleClashed) {
      String result = MysqlGeneratedModelUtil.identity((BasicElement)this, _handleClashed);
      return result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String result = MysqlGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isClustering() {
      return MysqlGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean _Clustering) {
      MysqlGeneratedModelUtil.setClustering(this, _Clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return MysqlGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String _condition) {
      MysqlGeneratedModelUtil.setCondition(this, _condition);
    }

    @Override
    public boolean isFunctionBased() {
      return MysqlGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean _functionBased) {
      MysqlGeneratedModelUtil.setFunctionBased(this, _functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      // getParent() is @NotNull, so the null branch only guards against an owner missing at
      // runtime.
      return p != null ? p.getDatabase() : null;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return result;
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement _thisSeq) {
      // Elements that are not MysqlIndex all get order 0, so they tie with each other rather than
      // being ranked against indexes.
      return !(_thisSeq instanceof MysqlIndex) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlIndex)_thisSeq);
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind _objectKind) {
      return null;
    }

    @Override
    @Nullable
    public MysqlSchema getSchema() {
      // Goes through getTable() rather than getParent(); a null table yields a null schema instead
      // of throwing.
      MysqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      List<String> result = ((MysqlIndex)getDelegate()).getColNames();

      return result;
    }
    @Override
    public void setColNames(@Nullable final List<String> e) {
      // The early return fires only when both the new and current lists are empty; any non-empty
      // list is written even if equal to the current one. A null argument throws here, despite the
      // @Nullable annotation.
      if (e.isEmpty() && getColNames().isEmpty())
        return;
      // modifying(true) runs before the delegate is changed, so the model records the change ahead
      // of the write, as in every setter of this class.
      modifying(true);
      ((MysqlIndex)getDelegate()).setColNames(e);
    }

    /**
     * Arrays.asList keeps the varargs array as is, so calling with no arguments gives an empty
     * list and follows the empty-list shortcut.
     */
    public void setColNames(String... e) {
      setColNames(Arrays.asList(e));
    }

    @Override
    @Nullable
    public String getComment() {
      String result = ((MysqlIndex)getDelegate()).getComment();

      return result;
    }
    @Override
    public void setComment(@Nullable final String e) {
      // eq compares values that may be null, so clearing an already null comment is a no-op.
      if (eq(getComment(), e))
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setComment(e);
    }

    @Override
    @NotNull
    public String getName() {
      String result = getNameImpl();

      return result;
    }
    @Override
    public void setName(@NotNull final String e) {
      // getName() is @NotNull, so equals never sees a null receiver; an unchanged name returns
      // without marking the model modified or calling handleRename.
      if (getName().equals(e))
        return;
      // The old name is read after modifying(true) but before the delegate changes; handleRename
      // needs it to find what was referenced under the previous name.
      modifying(true);
      String oldName = getName();
      ((MysqlIndex)getDelegate()).setName(e);
      // Runs only after the delegate holds the new name, so anything it reads from this index
      // already sees the rename.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      boolean result = ((MysqlIndex)getDelegate()).isNameQuoted();

      return result;
    }
    @Override
    public void setNameQuoted(final boolean e) {
      if (isNameQuoted() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setNameQuoted(e);
    }

    @Override
    public boolean isNameScripted() {
      boolean result = ((MysqlIndex)getDelegate()).isNameScripted();

      return result;
    }
    @Override
    public void setNameScripted(final boolean e) {
      if (isNameScripted() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setNameScripted(e);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean result = ((MysqlIndex)getDelegate()).isNameSurrogate();

      return result;
    }
    @Override
    public void setNameSurrogate(final boolean e) {
      if (isNameSurrogate() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setNameSurrogate(e);
    }

    @Override
    public boolean isOutdated() {
      boolean result = ((MysqlIndex)getDelegate()).isOutdated();

      return result;
    }
    @Override
    public void setOutdated(final boolean e) {
      if (isOutdated() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setOutdated(e);
    }

    @Override
    @NotNull
    public List<Integer> getPrefixLengths() {
      List<Integer> result = ((MysqlIndex)getDelegate()).getPrefixLengths();

      return result;
    }
    @Override
    public void setPrefixLengths(@Nullable final List<Integer> e) {
      // As with column names, only a pair of empty lists is skipped; a null argument throws at
      // isEmpty.
      if (e.isEmpty() && getPrefixLengths().isEmpty())
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setPrefixLengths(e);
    }

    @Override
    public void setPrefixLengths(Integer... e) {
      setPrefixLengths(Arrays.asList(e));
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      Set<String> result = ((MysqlIndex)getDelegate()).getReverseColNames();

      return result;
    }
    @Override
    public void setReverseColNames(@Nullable final Set<String> e) {
      // Same empty-only shortcut as the list setters; two equal non-empty sets still count as a
      // modification.
      if (e.isEmpty() && getReverseColNames().isEmpty())
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setReverseColNames(e);
    }

    @Override
    @Nullable
    public String getType() {
      String result = ((MysqlIndex)getDelegate()).getType();

      return result;
    }
    @Override
    public void setType(@Nullable final String e) {
      if (eq(getType(), e))
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setType(e);
    }

    @Override
    public boolean isUnique() {
      boolean result = ((MysqlIndex)getDelegate()).isUnique();

      return result;
    }
    @Override
    public void setUnique(final boolean e) {
      if (isUnique() == e)
        return;
      modifying(true);
      ((MysqlIndex)getDelegate()).setUnique(e);
    }
  }
}
