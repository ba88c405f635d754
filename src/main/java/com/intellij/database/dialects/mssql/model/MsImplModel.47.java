package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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

final class MsImplModel extends BaseModel implements MsModel {
  
  /**
   * An MSSQL index element. It is a leaf that reads its property values from the delegate and
   * routes writes through change tracking.
   */
  static final class Index extends BaseRegularElement<MsIndex> implements MsIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * The constructor is private, so only MsImplModel creates Index instances.
     */
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public MsLikeTable getParent() {
      // The owning family's owner is cast to MsLikeTable, so an Index must only be created in a
      // family owned by a table-like element.
      return (MsLikeTable)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<Index> getParentFamily() {
      return (BasePositioningNamingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while exportProperties
      // writes them out through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable< ? extends @NotNull BasicModElement> getChildren() {
      // An index has no child elements or families, so these accessors return fixed empty results.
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

    /** @noinspection SameReturnValue*/
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes surrogate parts in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Indexes are ordered only against other indexes. Any other element kind compares as equal
      // (0).
      return other instanceof MsIndex? MsGeneratedModelUtil.getDisplayOrder(this, (MsIndex)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isFunctionBased() {
      return MsGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      MsGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement owner = getParent();
      return (owner == null) ? null : owner.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the owning table-like element and is null when that element is
      // absent.
      var likeTable = getLikeTable();
      return likeTable == null ? null : likeTable.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No object kind has a family under an index, so this lookup always returns null.
      return null;
    }

    @Override
    public boolean isClustering() {
      return getDelegate().isClustering();
    }

    @Override
    public void setClustering(boolean _clustering) {
      if (isClustering() == _clustering) return;
      // Each setter returns early on an unchanged value so that no modification is recorded, and
      // calls modifying(true) before the delegate is written.
      modifying(true);
      getDelegate().setClustering(_clustering);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> _colNames) {
      // Only the case where both the incoming and the current list are empty is skipped. Any other
      // call marks the element modified, even when the contents match.
      if (_colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(_colNames);
    }

    public void setColNames(String... _colNames) {
      // Arrays.asList wraps the array without copying it. Passing no arguments yields an empty
      // list, which the both-empty check treats as no change.
      setColNames(Arrays.asList(_colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // Text properties are compared with MsImplModel.eq rather than equals, so a null value on
      // either side is handled without a call on null.
      if (MsImplModel.eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    @Override
    public void setCondition(@Nullable String _condition) {
      if (MsImplModel.eq(getCondition(), _condition)) return;
      modifying(true);
      getDelegate().setCondition(_condition);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
      if (_extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(_extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... _extendedProperties) {
      setExtendedProperties(Arrays.asList(_extendedProperties));
    }

    @Override
    public short getFillFactor() {
      return getDelegate().getFillFactor();
    }

    @Override
    public void setFillFactor(short _fillFactor) {
      if (getFillFactor() == _fillFactor) return;
      modifying(true);
      getDelegate().setFillFactor(_fillFactor);
    }

    @Override
    public boolean isFulltext() {
      return getDelegate().isFulltext();
    }

    @Override
    public void setFulltext(boolean _fulltext) {
      if (isFulltext() == _fulltext) return;
      modifying(true);
      getDelegate().setFulltext(_fulltext);
    }

    @Override
    public int getFulltextUniqueIndexId() {
      return getDelegate().getFulltextUniqueIndexId();
    }

    @Override
    public void setFulltextUniqueIndexId(int _fulltextUniqueIndexId) {
      if (getFulltextUniqueIndexId() == _fulltextUniqueIndexId) return;
      modifying(true);
      getDelegate().setFulltextUniqueIndexId(_fulltextUniqueIndexId);
    }

    @Override
    public @NotNull List<String> getIncludeColNames() {
      return getDelegate().getIncludeColNames();
    }

    @Override
    public void setIncludeColNames(@Nullable List<String> _includeColNames) {
      // Included columns follow the same both-empty rule as column names.
      if (_includeColNames.isEmpty() && getIncludeColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setIncludeColNames(_includeColNames);
    }

    @Override
    public void setIncludeColNames(String... _includeColNames) {
      setIncludeColNames(Arrays.asList(_includeColNames));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(_name);
      // The old name is read before the delegate is updated, because getName() returns the new
      // name afterwards and handleRename needs both.
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOptionAllowPageLocks() {
      return getDelegate().isOptionAllowPageLocks();
    }

    @Override
    public void setOptionAllowPageLocks(boolean _optionAllowPageLocks) {
      if (isOptionAllowPageLocks() == _optionAllowPageLocks) return;
      modifying(true);
      getDelegate().setOptionAllowPageLocks(_optionAllowPageLocks);
    }

    @Override
    public boolean isOptionAllowRowLocks() {
      return getDelegate().isOptionAllowRowLocks();
    }

    @Override
    public void setOptionAllowRowLocks(boolean _optionAllowRowLocks) {
      if (isOptionAllowRowLocks() == _optionAllowRowLocks) return;
      modifying(true);
      getDelegate().setOptionAllowRowLocks(_optionAllowRowLocks);
    }

    @Override
    public boolean isOptionIgnoreDup() {
      return getDelegate().isOptionIgnoreDup();
    }

    @Override
    public void setOptionIgnoreDup(boolean _optionIgnoreDup) {
      if (isOptionIgnoreDup() == _optionIgnoreDup) return;
      modifying(true);
      getDelegate().setOptionIgnoreDup(_optionIgnoreDup);
    }

    @Override
    public boolean isOptionPad() {
      return getDelegate().isOptionPad();
    }

    @Override
    public void setOptionPad(boolean _optionPad) {
      if (isOptionPad() == _optionPad) return;
      modifying(true);
      getDelegate().setOptionPad(_optionPad);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // Position is a short, so values outside the short range cannot be stored here.
      if (getPosition() == _position) return;
      modifying(true);
      getDelegate().setPosition(_position);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> _reverseColNames) {
      // Reverse column names follow the same both-empty rule, applied here to a set.
      if (_reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(_reverseColNames);
    }

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean _unique) {
      if (isUnique() == _unique) return;
      modifying(true);
      getDelegate().setUnique(_unique);
    }
  }
}
