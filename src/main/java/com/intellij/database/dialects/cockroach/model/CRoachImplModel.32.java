package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * Leaf element for a column of a CRoachMatView, kept in a positioning and naming family. Reads
   * and writes of its stored properties go to the delegate, and it has no child families.
   */
  static final class MatViewColumn extends BaseRegularElement<CRoachMatViewColumn>
    implements CRoachMatViewColumn {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull MatView getParent() {
      // The owner of the parent family is cast to MatView. Placing this column in a family with
      // any other owner fails here with a ClassCastException.
      return (MatView)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((CRoachMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the deserializer of the meta object, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      // The cast to BasicModElement picks the matching overload of getDasChildren.
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * This element has no child families. Children, family kinds and families are all empty, and
     * familyOf returns null for every kind.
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
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another CRoachMatViewColumn is ordered against this one. Any other element gives 0,
      // so there is no preference between them.
      if (!(other instanceof CRoachMatViewColumn)) {
        return 0;
      }
      else return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CRoachMatViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return CRoachGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CRoachGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return CRoachGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      CRoachMatView parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CRoachSchema getSchema() {
      CRoachMatView parent = getMatView();
      return parent != null ? parent.getSchema() : null;
    }

    public @Nullable String getComment() {
      return ((CRoachMatViewColumn)getDelegate()).getComment();
    }

    public void setComment(final @Nullable String comment) {
      // The stored comment and the new one may both be null, so they are compared through eq
      // rather than equals.
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      // modifying(true) runs only once a real change is found, and before the delegate is written,
      // so setting an equal value never marks the model modified. The setters below follow the
      // same order.
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setComment(comment);
    }

    public @NotNull DataType getDataType() {
      return ((CRoachMatViewColumn)getDelegate()).getDataType();
    }

    public void setDataType(final @NotNull DataType dataType) {
      // getDataType is declared non-null, so equals is called on the stored value.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setDataType(dataType);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    public void setName(final @NotNull String name) {
      // getName is declared non-null, so equals is called on the stored name. A rename to the same
      // name does nothing, and handleRename is not called.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);

      // The old name is read before the delegate write, because afterwards getName returns the new
      // name while handleRename needs the previous one.
      final String oldName = getName();
      ((CRoachMatViewColumn)getDelegate()).setName(name);

      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((CRoachMatViewColumn)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((CRoachMatViewColumn)getDelegate()).isNameScripted();
    }

    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((CRoachMatViewColumn)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isNotNull() {
      return ((CRoachMatViewColumn)getDelegate()).isNotNull();
    }

    public void setNotNull(final boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setNotNull(notNull);
    }

    public boolean isOutdated() {
      return ((CRoachMatViewColumn)getDelegate()).isOutdated();
    }

    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setOutdated(outdated);
    }

    public short getPosition() {
      return ((CRoachMatViewColumn)getDelegate()).getPosition();
    }

    /**
     * A position is a short, so it can only range from -32768 to 32767.
     */
    public void setPosition(final short position) {
      if (getPosition() == position) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setPosition(position);
    }

    public long getStateNumber() {
      return ((CRoachMatViewColumn)getDelegate()).getStateNumber();
    }

    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);

      ((CRoachMatViewColumn)getDelegate()).setStateNumber(stateNumber);
    }
  }

  /**
   * Leaf element for an index of a CRoachLikeStoredTable, kept in a naming and identifying family.
   * Its list properties are read from and written to the delegate.
   */
  static final class Index extends BaseRegularElement<CRoachIndex> implements CRoachIndex {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull CRoachLikeStoredTable getParent() {
      // The owner of the parent family is cast to CRoachLikeStoredTable, which covers every
      // table-like owner of indexes.
      return (CRoachLikeStoredTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((CRoachIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * An index has no child families. Its children and families are empty, and familyOf returns
     * null.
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
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast to BasicColumniation picks that overload of getPredecessors at compile time.
      // MatViewColumn passes a BasicElement instead.
      return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another CRoachIndex is ordered against this index. Both sides are cast to BasicIndex
      // to pick that overload of getDisplayOrder. Any other element gives 0.
      if (!(other instanceof CRoachIndex)) {
        return 0;
      }
      else return CRoachGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(CRoachIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return CRoachGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      CRoachGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      CRoachLikeStoredTable parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CRoachSchema getSchema() {
      CRoachLikeStoredTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @NotNull List<Long> getClassIds() {
      return ((CRoachIndex)getDelegate()).getClassIds();
    }

    @Override
    public void setClassIds(final @Nullable List<Long> classIds) {
      // Only the case where both the new and the stored lists are empty returns early. Equal
      // non-empty lists still call modifying(true) and are written to the delegate again.
      if (classIds.isEmpty() && getClassIds().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setClassIds(classIds);
    }

    @Override
    public void setClassIds(Long... classIds) {
      // Arrays.asList wraps the varargs array as a fixed-size list. Calling this with no arguments
      // gives an empty list, which takes the early return when nothing is stored.
      setClassIds(Arrays.asList(classIds));
    }

    @Override
    public @NotNull List<String> getClassNames() {
      return ((CRoachIndex)getDelegate()).getClassNames();
    }

    @Override
    public void setClassNames(final @Nullable List<String> classNames) {
      if (classNames.isEmpty() && getClassNames().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setClassNames(classNames);
    }

    @Override
    public void setClassNames(String... classNames) {
      setClassNames(Arrays.asList(classNames));
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((CRoachIndex)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(final @Nullable List<String> colNames) {
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull List<Long> getCollationIds() {
      return ((CRoachIndex)getDelegate()).getCollationIds();
    }

    @Override
    public void setCollationIds(final @Nullable List<Long> collationIds) {
      if (collationIds.isEmpty() && getCollationIds().isEmpty()) {
        return;
      }
      modifying(true);

      ((CRoachIndex)getDelegate()).setCollationIds(collationIds);
    }

    @Override
    public void setCollationIds(Long... collationIds) {
      setCollationIds(Arrays.asList(collationIds));
    }

    public @NotNull List<String> getCollationNames() {
      return ((CRoachIndex)getDelegate()).getCollationNames();
    }
  }
}
