package com.intellij.database.dialects.snowflake.model;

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

@SuppressWarnings({"ConstantConditions", "RedundantIfStatement", "UnusedDeclaration", "UnusedAssignment", "ResultOfMethodCallIgnored"})
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  // Column of a materialized view; a leaf element without child families.
  static final class MatViewColumn
    extends BaseModel.BaseRegularElement<SFlakeMatViewColumn>
    implements SFlakeMatViewColumn {

    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int id) {super(parentFamily, id);}

    @Override
    public @NotNull MatView getParent() {
      // The owner of the parent family must be a MatView; any other owner fails here with a
      // ClassCastException.
      return (MatView)getParentFamily().owner;
    }

    @Override
    public @NotNull
    BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // This cast holds only while columns are kept in a positioning, naming family.
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import fills the element through the meta object's deserializer, not through the delegate
      // that exportProperties uses.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull
    JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull
    JBIterable<? extends @NotNull BasicModElement> getChildren() {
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

    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * For elements that are not materialized-view columns this returns 0, so no order is imposed
     * between them and this column.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof SFlakeMatViewColumn
             ? SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SFlakeMatViewColumn)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    public @NotNull
    String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isComputed() {
      return SFlakeGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      SFlakeGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    public String getDefaultExpression() {
      return SFlakeGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SFlakeGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    public boolean isNotNull() {
      return SFlakeGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SFlakeGeneratedModelUtil.setNotNull(this, notNull);
    }

    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable
    SFlakeSchema getSchema() {
      // The schema comes from the owning materialized view; with no view the result is null.
      SFlakeMatView parent = getMatView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A column has no child families, so every kind maps to null.
      return null;
    }

    public @Nullable String getComment() {
      return ((SFlakeMatViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter calls modifying(true) only when the value really changes, and always before
      // writing to the delegate. The comment may be null, so it is compared with eq rather than by
      // calling equals on the current value.
      if (SFlakeImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull
    DataType getDataType() {
      return ((SFlakeMatViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is never null here, so equals on the current value is enough.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setDataType(dataType);
    }

    public @NotNull
    String getName() {
      return getNameImpl();
    }

    /**
     * An unchanged name returns early, so no modification is recorded and no rename handling runs.
     */
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate takes the new one, because handleRename needs
      // the previous name after the change is in place.
      String oldName = getName();
      ((SFlakeMatViewColumn)getDelegate()).setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((SFlakeMatViewColumn)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((SFlakeMatViewColumn)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((SFlakeMatViewColumn)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isOutdated() {
      return ((SFlakeMatViewColumn)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setOutdated(outdated);
    }

    /**
     * The position is a short, so values above 32767 cannot be stored.
     */
    public short getPosition() {
      return ((SFlakeMatViewColumn)getDelegate()).getPosition();
    }

    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setPosition(position);
    }
  }
}
