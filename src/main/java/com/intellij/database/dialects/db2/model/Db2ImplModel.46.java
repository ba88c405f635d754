package com.intellij.database.dialects.db2.model;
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

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Argument of an index extension, reported with kind ARGUMENT. Property values are read from and
   * written to the delegate. It is a leaf: it has no child families and no children.
   */
  static final class IndexExtensionArgument extends BaseRegularElement<Db2IndexExtensionArgument> implements Db2IndexExtensionArgument {

    private IndexExtensionArgument(@NotNull BaseFamily<IndexExtensionArgument> parentFamily, int index) {
      super(parentFamily, index);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @Override
    public @NotNull IndexExtension getParent() {
      // The owner of the parent family is cast to IndexExtension, so this argument must only be
      // created inside an index extension's family.
      return (IndexExtension)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<IndexExtensionArgument> getParentFamily() {
      // Narrowing cast: the family passed to the constructor must be a
      // BasePositioningNamingFamily, or this throws ClassCastException.
      return (BasePositioningNamingFamily<IndexExtensionArgument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2IndexExtensionArgument) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> props) {
      getMetaObject().dataDeserializer.accept(this, props);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement another) {
      // Only other index extension arguments are ordered against this one. Any other element
      // compares as equal (0), so mixed lists keep their order.
      if (!(another instanceof Db2IndexExtensionArgument)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)another);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return Db2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpr) {
      Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpr);
    }

    @Override
    public boolean isNotNull() {
      return Db2GeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      Db2GeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // Resolves the schema through the owning index extension. Returns null when there is none.
      final Db2IndexExtension parent = this.getIndexExtension();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf has no families of any kind, so every kind yields null.
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((Db2IndexExtensionArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType newVal) {
      // Like the other setters, this returns early on an equal value, so modifying(true) is called
      // only for a real change and always before the delegate is written.
      if (getDataType().equals(newVal)) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setDataType(newVal);

    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newVal) {
      // An unchanged name returns here, so modifying(true) is not called and handleRename does not
      // run.
      if (getName().equals(newVal)) return;
      modifying(true);
    // The old name must be read before the delegate is updated, so that handleRename receives the
    // previous name and not the new one.
    String oldVal = getName();
      ((Db2IndexExtensionArgument)getDelegate()).setName(newVal);
      // Runs only after the delegate holds the new name, so the rename handling sees both the old
      // and the current value.
      Db2GeneratedModelUtil.handleRename(this, oldVal);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2IndexExtensionArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newVal) {
      if (isNameQuoted() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setNameQuoted(newVal);

    }

    @Override
    public boolean isNameScripted() {
      return ((Db2IndexExtensionArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newVal) {
      if (isNameScripted() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setNameScripted(newVal);

    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2IndexExtensionArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newVal) {
      if (isNameSurrogate() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setNameSurrogate(newVal);

    }

    @Override
    public boolean isOutdated() {
      return ((Db2IndexExtensionArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newVal) {
      if (isOutdated() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setOutdated(newVal);

    }

    @Override
    public short getPosition() {
      return ((Db2IndexExtensionArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short newVal) {
      // Positions are shorts, and an equal value is ignored, just as the other setters ignore one.
      if (getPosition() == newVal) return;
      modifying(true);
      ((Db2IndexExtensionArgument)getDelegate()).setPosition(newVal);

    }
  }
}
