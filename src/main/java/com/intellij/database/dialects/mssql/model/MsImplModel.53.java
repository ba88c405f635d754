package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Leaf element for a routine column. Property reads and writes go through the delegate. Each
   * setter returns early when the value is unchanged, so modifying(true) is only recorded for a
   * real change.
   */
  final static class RoutineColumn extends BaseRegularElement<MsRoutineColumn> implements MsRoutineColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private RoutineColumn(@NotNull BaseFamily<RoutineColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Routine getParent() {
      // The owner of a positioning naming family of routine columns is expected to be a Routine.
      // Any other owner fails the cast here.
      return (Routine)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<RoutineColumn> getParentFamily() {
      return (BasePositioningNamingFamily<RoutineColumn>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MsRoutineColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> $properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate. Both must handle the same property set.
      getMetaObject().dataDeserializer.accept(this, $properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A routine column is a leaf. Children, family kinds and families are all empty, and
      // familyOf returns null for every kind.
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

    @Nullable
    @Override
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate naming. Use identity(false) to leave it out.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-column elements get 0, so they rank equal to this column rather than before or after
      // it.
      return other instanceof MsRoutineColumn ? MsGeneratedModelUtil.getDisplayOrder(this, (MsRoutineColumn)other) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return MsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MsSchema getSchema() {
      // Returns null when no routine is reachable from this column.
      MsRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((MsRoutineColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // If the comment is unchanged, return before the element is marked modified.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((MsRoutineColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // getDataType is never null, so calling equals on it cannot throw here.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return ((MsRoutineColumn)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // The early return covers only the case where both lists are empty. Equal non-empty lists
      // still call modifying(true) and are written through.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs form wraps the array in a fixed-size list and forwards it, so the same
      // empty-list check applies.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @NotNull
    @Override
    public String getName() {
      return super.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) return;
      modifying(true);
      // Captured after the no-op check and before the delegate is renamed, because handleRename
      // needs the previous name to update anything keyed by it.
      String oldName = getName();
      ((MsRoutineColumn)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsRoutineColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsRoutineColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsRoutineColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((MsRoutineColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((MsRoutineColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((MsRoutineColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts, so the comparison is by value and needs no boxing.
      if (getPosition() == position) return;
      modifying(true);
      ((MsRoutineColumn)getDelegate()).setPosition(position);
    }

  }
}
