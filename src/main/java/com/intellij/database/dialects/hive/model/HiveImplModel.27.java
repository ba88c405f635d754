package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Column of a Hive materialized view. It is a leaf: it never has child families, so the child
   * and family queries below return empty results or null.
   */
  static final class MatViewColumn extends BaseRegularElement<HiveMatViewColumn> implements HiveMatViewColumn {

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.COLUMN; }

    /**
     * Assumes the owning family belongs to a MatView. Any other owner throws ClassCastException.
     */
    @Override
    public @NotNull MatView getParent() { return (MatView) getParentFamily().owner; }

    @Override
    public @NotNull BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // Narrows to the positioning-naming family, which must be the family type this column was
      // created in.
      return (BasePositioningNamingFamily<MatViewColumn>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean hasChildren() { return false; }

    @Override
    public @Nullable String getRealName() { return HiveGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return HiveGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() { return HiveGeneratedModelUtil.isElementSurrogate(this); }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other mat view columns are ordered against this one. Any other element compares as 0,
      // meaning no preferred order.
      return !(other instanceof HiveMatViewColumn) ? 0 : HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (HiveMatViewColumn) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() { return HiveGeneratedModelUtil.getDisplayName(this); }

    @Override
    public @Nullable String getComment() { return HiveGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { HiveGeneratedModelUtil.setComment(this, comment);}

    @Override
    public boolean isComputed() { return HiveGeneratedModelUtil.isComputed(this); }

    @Override
    public void setComputed(boolean isComputed) { HiveGeneratedModelUtil.setComputed(this, isComputed);}

    @Override
    public @Nullable String getDefaultExpression() { return HiveGeneratedModelUtil.getDefaultExpression(this); }

    @Override
    public void setDefaultExpression(@Nullable String selection) { HiveGeneratedModelUtil.setDefaultExpression(this, selection);}

    @Override
    public boolean isNotNull() { return HiveGeneratedModelUtil.isNotNull(this); }

    @Override
    public void setNotNull(boolean isNotNull) {HiveGeneratedModelUtil.setNotNull(this, isNotNull);}

    @Override
    public boolean isAutoCreated() { return HiveGeneratedModelUtil.getAutoCreated(this); }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull DataType getDataType() { return getDelegate().getDataType(); }

    /**
     * Each setter returns early when the value is unchanged, so a no-op write never calls
     * modifying(true). On a real change, modifying(true) always runs before the delegate is
     * updated.
     */
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name. For example, renaming "a" to "b" passes "a".
      String oldName = getName();
      getDelegate().setName(value);
      HiveGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable HiveSchema getSchema() { HiveMatView parent = getMatView(); return parent == null ? null : parent.getSchema();
    }

    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * Positions are shorts, so they are limited to the short range, at most 32767.
     */
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }

}
