package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteGeneratedColumnKind;
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the SQLite dialect; only the table column element is defined here.
 */
final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * A table column. It has no child elements, and its stored state lives in the delegate, which
   * the setters below write to.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<SqliteTableColumn> implements SqliteTableColumn {
    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owner of a column's family is the table that holds it, so the cast to Table holds for
     * every column.
     */
    @Override
    public @NotNull Table getParent() {
      //noinspection ConstantConditions
      return (Table)getParentFamily().owner;
    }

    /**
     * Narrows the family type so callers can use its positioning and naming operations without
     * casting.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }

    /**
     * The meta object's deserializer is stored untyped; the cast binds it to this element type
     * before handing over the incoming properties.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      ((DataDeserializer<TableColumn, NameValueGetter<String>>)getMetaObject().dataDeserializer).accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf. getChildren, getFamilyKinds, getFamilies, hasChildren and familyOf all
     * report no children, and they must stay consistent with one another.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() {return false;}

    @Override
    public @Nullable String getRealName() {return SqliteGeneratedModelUtil.getRealName(this);}

    @Override
    public @Nullable String getNaturalName() {return SqliteGeneratedModelUtil.getNaturalName(this);}

    /**
     * The identity with no argument includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @Override
    public @NotNull boolean isElementSurrogate() {return SqliteGeneratedModelUtil.isElementSurrogate(this);}

    /**
     * Only other columns are ordered against this one; any other element kind gives 0, which means
     * no preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof SqliteTableColumn) ? 0 :
             SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}

    @Override
    public @NotNull String getDisplayName() {return SqliteGeneratedModelUtil.getDisplayName(this);}

    @Override
    public boolean isAutoInc() {return SqliteGeneratedModelUtil.isAutoInc(this);}

    @Override
    public void setAutoInc(boolean autoInc) {SqliteGeneratedModelUtil.setAutoInc(this, autoInc);}

    @Override
    public @Nullable String getComment() {return SqliteGeneratedModelUtil.getComment(this);}

    @Override
    public void setComment(@Nullable String comment) {SqliteGeneratedModelUtil.setComment(this, comment);}

    @Override
    public boolean isComputed() {return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);}

    @Override
    public void setComputed(boolean computed) {SqliteGeneratedModelUtil.setComputed(this, computed);}

    @Override
    public boolean isAutoCreated() {return SqliteGeneratedModelUtil.getAutoCreated(this);}

    @Override
    public BasicDatabase getDatabase() {
      var parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Goes through the table rather than the parent and yields null when there is no table.
     */
    @Override
    public @Nullable SqliteSchema getSchema() {
      var table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getCollation() { return getDelegate().getCollation(); }

    /**
     * Every setter below follows the same order. It returns early when the value is unchanged, so
     * a no-op never marks the element modified. Only then does it call modifying(true), and it
     * does so before the delegate is written. Nullable values are compared with eq and non-null
     * ones with equals or ==.
     */
    @Override
    public void setCollation(@Nullable String collation) {
      if (eq(getCollation(), collation)) return;
      modifying(true);
      getDelegate().setCollation(collation);
    }

    @Override
    public @NotNull DataType getDataType() { return getDelegate().getDataType(); }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() { return getDelegate().getDefaultExpression(); }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull SqliteGeneratedColumnKind getGeneratedKind() { return getDelegate().getGeneratedKind(); }

    @Override
    public void setGeneratedKind(@NotNull SqliteGeneratedColumnKind generatedKind) {
      if (getGeneratedKind().equals(generatedKind)) return;
      modifying(true);
      getDelegate().setGeneratedKind(generatedKind);
    }

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.COLUMN;}

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    /**
     * The old name is read before the delegate write because handleRename needs the previous name.
     * If the read is moved after setName, the rename handler receives the new name twice.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      var oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() { return getDelegate().isNotNull(); }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public @Nullable SqliteOnConflictAlgorithm getOnNullConflict() { return getDelegate().getOnNullConflict(); }

    @Override
    public void setOnNullConflict(@Nullable SqliteOnConflictAlgorithm onNullConflict) {
      if (eq(getOnNullConflict(), onNullConflict)) return;
      modifying(true);
      getDelegate().setOnNullConflict(onNullConflict);
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() { return getDelegate().getPosition(); }

    /**
     * Position is a short, so the column position range is limited to the short range.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() { return getDelegate().getSequenceIdentity(); }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
  }
}
