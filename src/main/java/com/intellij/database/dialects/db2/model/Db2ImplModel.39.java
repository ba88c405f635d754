package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2GeneratedColumnKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.math.BigInteger;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Column element whose property values live in a Db2TableColumn delegate. Each setter compares
   * against the current value first and calls modifying(true) only when the value actually
   * differs, then writes to the delegate. A repeated set of the same value therefore leaves the
   * element unmarked.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<Db2TableColumn> implements Db2TableColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owning family's owner is cast to Table, so a column must only ever be placed in a family
     * owned by a Table.
     */
    @Override
    @NotNull
    public Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BaseModel.BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads straight from the delegate, which holds every stored property.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2TableColumn) getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read through the metadata deserializer rather than through the individual
     * setters. Because of this, the change checks and modifying(true) calls in the setters are not
     * involved.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * A column is a leaf of the model tree: it has no children and no families, and familyOf
     * always returns null. Only getDasChildren is computed elsewhere.
     */
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a Db2TableColumn gets 0, so it neither precedes nor follows this
     * column.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2TableColumn)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2TableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return Db2GeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      Db2GeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return Db2GeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      Db2GeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Returns null when there is no parent, rather than failing.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is taken from the column's table, and is null when the column has no table.
     */
    @Override
    @Nullable
    public Db2Schema getSchema() {
      Db2Table table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((Db2TableColumn) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for the nullable properties, so setting null on a column that already holds
      // null is a no-op.
      if (eq(this.getComment(), comment)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((Db2TableColumn) getDelegate()).getDataType();
    }

    /**
     * getDataType never returns null, so the comparison is made on the current value. A null
     * argument would not be caught here.
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((Db2TableColumn) getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(this.getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    @Nullable
    public String getGeneratedExpression() {
      return ((Db2TableColumn) getDelegate()).getGeneratedExpression();
    }

    @Override
    public void setGeneratedExpression(@Nullable String generatedExpression) {
      if (eq(this.getGeneratedExpression(), generatedExpression)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setGeneratedExpression(generatedExpression);
    }

    @Override
    @Nullable
    public Db2GeneratedColumnKind getGeneratedKind() {
      return ((Db2TableColumn) getDelegate()).getGeneratedKind();
    }

    @Override
    public void setGeneratedKind(@Nullable Db2GeneratedColumnKind generatedKind) {
      if (eq(this.getGeneratedKind(), generatedKind)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setGeneratedKind(generatedKind);
    }

    /**
     * Primitive properties such as this one are compared with ==. Setting a value equal to the
     * current one returns before modifying(true).
     */
    @Override
    public int getInlineLength() {
      return ((Db2TableColumn) getDelegate()).getInlineLength();
    }

    @Override
    public void setInlineLength(int inlineLength) {
      if (this.getInlineLength() == inlineLength) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setInlineLength(inlineLength);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read after the equality check and before the delegate write, so handleRename
     * receives the name being replaced. Reading it after setName would pass the new name. Renaming
     * to the current name returns before modifying(true) and handleRename run.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();

      ((Db2TableColumn) getDelegate()).setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2TableColumn) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2TableColumn) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2TableColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((Db2TableColumn) getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2TableColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getPartitionHashIndex() {
      return ((Db2TableColumn) getDelegate()).getPartitionHashIndex();
    }

    @Override
    public void setPartitionHashIndex(int partitionHashIndex) {
      if (this.getPartitionHashIndex() == partitionHashIndex) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setPartitionHashIndex(partitionHashIndex);
    }

    @Override
    public short getPosition() {
      return ((Db2TableColumn) getDelegate()).getPosition();
    }

    /**
     * Position is a short, so callers must fit the value into that range before passing it.
     */
    @Override
    public void setPosition(short position) {
      if (this.getPosition() == position) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setPosition(position);
    }

    @Override
    @Nullable
    public BigInteger getRCTLowerBound() {
      return ((Db2TableColumn) getDelegate()).getRCTLowerBound();
    }

    @Override
    public void setRCTLowerBound(@Nullable BigInteger rCTLowerBound) {
      if (eq(this.getRCTLowerBound(), rCTLowerBound)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setRCTLowerBound(rCTLowerBound);
    }

    @Override
    @Nullable
    public BigInteger getRCTUpperBound() {
      return ((Db2TableColumn) getDelegate()).getRCTUpperBound();
    }

    @Override
    public void setRCTUpperBound(@Nullable BigInteger rCTUpperBound) {
      if (eq(this.getRCTUpperBound(), rCTUpperBound)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setRCTUpperBound(rCTUpperBound);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return ((Db2TableColumn) getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(this.getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    /**
     * Returns null when no sequence reference is set. Otherwise the stored reference is resolved
     * through the same SEQUENCE_REF metadata that setSequenceRef used to simplify it.
     */
    @Override
    @Nullable
    public Db2Sequence getSequence() {
      BasicReference ref = this.getSequenceRef();
      return ref == null ? null : (Db2Sequence)ref.resolve(this, getMetaObject().getReference(SEQUENCE_REF));
    }

    @Override
    @Nullable
    public BasicReference getSequenceRef() {
      return ((Db2TableColumn) getDelegate()).getSequenceRef();
    }

    /**
     * The incoming reference is simplified against this column's SEQUENCE_REF before it is
     * compared and stored. Two references that simplify to the same value count as no change and
     * do not mark the element modified. A null reference is stored as null without simplification.
     */
    @Override
    public void setSequenceRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SEQUENCE_REF));
      if (Objects.equals(sRef, this.getSequenceRef())) return;
      modifying(true);
      ((Db2TableColumn) getDelegate()).setSequenceRef(sRef);
    }
  }

}
