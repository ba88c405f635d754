package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  // ------------------------------------------------------------------
  // ------------------  ====  IMPLEMENTATION  ====  ------------------
  // ------------------------------------------------------------------
  static final class TableColumn
                         extends BaseRegularElement<MariaTableColumn>
                         implements MariaTableColumn {

    /**
     * Columns are created only through their family, and entityId identifies the column within the
     * model.
     */
    private TableColumn(@NotNull final BaseFamily<TableColumn> parentFamily,
                            final int entityId) {
      super(parentFamily, entityId);
    }

// ------------------------------------------------------------------
// ------------------  ====  ELEMENT ABSTRACT  ====  ---------------
// ------------------------------------------------------------------

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull com.intellij.database.dialects.maria.model.MariaImplModel.Table getParent() {
      // The parent family's owner is always the Table that holds this column, so the cast relies
      // on columns being created only inside a table's column family.
      return (Table)this.getParentFamily().owner;
    }

    /**
     * Column families position and name their members, so the base family is narrowed to the
     * positioning-naming type.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (@NotNull BasePositioningNamingFamily<com.intellij.database.dialects.maria.model.MariaImplModel.TableColumn>) super.getParentFamily();
    }


    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((@NotNull MariaTableColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read in through the meta-object's deserializer, not the delegate, but they
     * are written out through the delegate.
     */
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Columns have no child families of their own, but DAS children are still taken from the
     * shared utility rather than returned empty.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * A column is a leaf, so it has no children, no family kinds and no families. familyOf always
     * returns null for any kind.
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

    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part, which is the same as calling
     * identity(true).
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between columns of this model. Any other element compares as 0, the
     * same as an equal position.
     */
    @Override
    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      if (!(other instanceof MariaTableColumn)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (@NotNull MariaTableColumn) other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

// ------------------------------------------------------------------
// ------------------  ====  ELEMENT MORE  ====  --------------------
// ------------------------------------------------------------------

    @Override
    public boolean isAutoInc() {
      return MariaGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(final boolean autoInc) {
      MariaGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return MariaGeneratedModelUtil.isComputed((MysqlBaseTableColumn) this);
    }

    @Override
    public void setComputed(final boolean computed) {
      MariaGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * getParent is declared non-null, so the null branch never runs here. The database is always
     * taken from the table.
     */
    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    /**
     * The schema comes through getTable, not getParent, and is null when no table is set.
     */
    @Override
    public @Nullable MariaSchema getSchema() {
      MariaTable parent = getTable();
      return parent != null? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ColumnKind getColumnKind() {
      return ((@NotNull MariaTableColumn)getDelegate()).getColumnKind();
    }

    /**
     * Setters compare first and return on an equal value, so modifying(true) is called only for a
     * real change. The delegate is written only after modifying(true) has run.
     */
    @Override
    public void setColumnKind(final @NotNull ColumnKind columnKind) {
      if (this.getColumnKind().equals(columnKind)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setColumnKind(columnKind);
    }

    @Override
    public @Nullable String getComment() {
      return ((@NotNull MariaTableColumn)getDelegate()).getComment();
    }

    /**
     * Nullable properties are compared with eq so that two nulls count as equal and cause no
     * modification.
     */
    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(this.getComment(), comment)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((@NotNull MariaTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(final @NotNull DataType dataType) {
      if (this.getDataType().equals(dataType)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((@NotNull MariaTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(final @Nullable String defaultExpression) {
      if (eq(this.getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read after modifying(true) but before the delegate is written, because
     * handleRename needs the name as it was. Reading it after setName would give the new name.
     */
    @Override
    public void setName(final @NotNull String name) {
      if (this.getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((@NotNull MariaTableColumn)getDelegate()).setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(final boolean notNull) {
      if (this.isNotNull() == notNull) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public @Nullable String getOnUpdate_2() {
      return ((@NotNull MariaTableColumn)getDelegate()).getOnUpdate_2();
    }

    /**
     * The getter paired with this setter is getOnUpdate_2, so the change check reads that name.
     */
    @Override
    public void setOnUpdate(final @Nullable String onUpdate) {
      if (eq(this.getOnUpdate_2(), onUpdate)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((@NotNull MariaTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (this.isOutdated() == outdated) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((@NotNull MariaTableColumn)getDelegate()).getPosition();
    }

    /**
     * Position is a short, so it is compared by value.
     */
    @Override
    public void setPosition(final short position) {
      if (this.getPosition() == position) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return ((@NotNull MariaTableColumn)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(final @Nullable SequenceIdentity sequenceIdentity) {
      if (eq(this.getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    /**
     * The stored reference is resolved on every call against the COLLATION_REF metadata, and no
     * result is cached. Null is returned when no reference is stored.
     */
    @Override
    public @Nullable MariaCollation getCollation() {
      final BasicReference ref = getCollationRef();
      return ref == null? null : (MariaCollation) ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return ((@NotNull MariaTableColumn)getDelegate()).getCollationRef();
    }

    /**
     * The reference is simplified against the COLLATION_REF metadata before comparing. Two
     * references that simplify to the same value count as equal and cause no modification. A null
     * ref clears the collation without being simplified.
     */
    @Override
    public void setCollationRef(final @Nullable BasicReference ref) {
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, this.getCollationRef())) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setCollationRef(sRef);
    }

  }
}
