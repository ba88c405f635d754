package com.intellij.database.dialects.mongo.model;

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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MongoImplModel extends BaseModel implements MongoModel {
  /**
   * A column node in the Mongo model: a leaf that has no child families and keeps its stored
   * values in a delegate, reached through getDelegate().
   */
  static final class TableColumn extends BaseRegularElement<MongoTableColumn> implements MongoTableColumn {
    @NotNull @Override
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull @Override
    public Table getParent() {
      // The owner of the parent family is cast to Table, so a column is only ever created inside a
      // table's column family.
      return (Table)getParentFamily().owner;
    }

    @NotNull @Override
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // The parent family is narrowed to a positioning, naming family, which is the type columns
      // are held in.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @NotNull @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer and not written one by
      // one, so setters and their modifying(true) calls are skipped.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable @Override
    public String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Nullable @Override
    public String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull @Override
    public String identity() {
      return identity(true);
    }

    @NotNull @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull @Override
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a column ranks 0, the same as an equal one, so ordering is only
      // defined among columns.
      return other instanceof MongoTableColumn ? MongoGeneratedModelUtil.getDisplayOrder(this, (MongoTableColumn)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return MongoGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      MongoGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Nullable
    @Override
    public String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return MongoGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      MongoGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return MongoGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      MongoGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return MongoGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      MongoGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Nullable @Override
    public SequenceIdentity getSequenceIdentity() {
      return MongoGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      MongoGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent() is declared non-null, but a null check is still made, so this returns null and
      // never throws when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MongoSchema getSchema() {
      MongoTable table = getTable();
      // A column with no table yields a null schema and does not throw.
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Columns have no child families, so every kind maps to null, in line with the empty
      // getFamilies() and getFamilyKinds().
      return null;
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setting an equal value returns early, so modifying(true) runs only when something really
      // changes. The same guard is used by every setter below.
      if (getDataType().equals(dataType)) return;
      // modifying(true) is called before the delegate is written, so the model is told of the
      // change before the value is replaced.
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate changes it, since handleRename needs the
      // previous name to update references.
      String oldName = getName();
      getDelegate().setName(name);
      // Rename handling runs last, when the delegate already holds the new name.
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // A position is a short, so it stays within the short range, for example up to 32767.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
}
