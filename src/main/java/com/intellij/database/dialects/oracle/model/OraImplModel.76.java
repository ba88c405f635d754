package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  // Alias type inside a package; its record columns form the only child family
  static final class AliasType extends BaseRegularElement<OraAliasType> implements OraAliasType {
    private final BasePositioningNamingFamily<RecordColumn> myRecordColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, RecordColumn::new);

    private AliasType(@NotNull BaseFamily<AliasType> family, int localId) {
      super(family, localId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ALIAS_TYPE;
    }

    /**
     * Casts the owning family's owner to Package. An alias type placed in a family owned by
     * anything else fails here with ClassCastException.
     */
    @Override
    public @NotNull Package getParent() {
      return ((Package)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingFamily<AliasType> getParentFamily() {
      return (BaseNamingFamily<AliasType>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export goes through the delegate, while import uses the meta object's deserializer. Property
     * names must stay compatible between the two.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Flattens every family from getFamilies. With the single family here, the result is exactly
     * the record columns.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * Kept parallel to getFamilies, which holds one family for this kind.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myRecordColumns);
    }

    /**
     * True only when at least one record column exists.
     */
    public boolean hasChildren() {
      return !myRecordColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * Defaults to preferring the type in the identity string.
     */
    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only computed against other alias types. Any other element kind gets 0.
     */
    public int getDisplayOrder(@NotNull BasicElement element) {
      return element instanceof OraAliasType ? OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraAliasType)element) : 0;
    }

    @NotNull
    @Override
    public String identity(boolean preferType) {
      return OraGeneratedModelUtil.identity((BasicElement)this, preferType);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      OraGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return OraGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      OraGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isNotNull() {
      return OraGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      OraGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema is resolved through the package, so it is null whenever getPackage returns null.
     */
    @Override
    public @Nullable OraSchema getSchema() {
      OraPackage parent = getPackage();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraRecordColumn> getRecordColumns() { return myRecordColumns; }

    /**
     * Must agree with getFamilies and getFamilyKinds. COLUMN is the only kind with a family, and
     * every other kind yields null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myRecordColumns;
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    /**
     * Like the other setters here, this returns early on an equal value, so modifying(true) is
     * only called for a real change and always before the delegate is written.
     */
    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renames are a no-op when the name is unchanged, so no modification is recorded. Otherwise
     * modifying(true) runs before the delegate changes, and the old name is read before the
     * delegate is updated so handleRename receives the previous value.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }
  }

}
