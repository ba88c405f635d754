package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model element for a view: stored properties live in the delegate from getDelegate(), while this
 * wrapper owns the column family.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  static final class View extends BaseRegularElement<SFlakeView> implements SFlakeView {
    /**
     * Columns keep their position and name; the factory gets the owning element and the column's
     * index.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, (p, i) -> new ViewColumn(p, i));

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // A view's family is owned by a schema, so the cast holds only while views are created under
      // a Schema.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      @SuppressWarnings("unchecked")
      BaseNamingFamily<View> parentFamily = (BaseNamingFamily<View>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer instead of the delegate, unlike export.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family in getFamilies() order; with columns as the only family, this is
      // just the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies() and familyOf(): COLUMN is the only child kind.
      return Collections.singletonList(ObjectKind.COLUMN);
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }
    @Override
    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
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

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a view gets 0, so order is only computed between two views.
      if (!(other instanceof SFlakeView)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SFlakeView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return SFlakeGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SFlakeGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs form of setErrors; a call with no arguments passes an empty list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return SFlakeGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      SFlakeGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return SFlakeGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SFlakeGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SFlakeGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SFlakeGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() { return (ModFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModPositioningNamingFamily<? extends SFlakeViewColumn> getColumns() { return myColumns; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than COLUMN has no family here, so callers get null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }
    @Override
    public @Nullable String getComment() {
      return ((SFlakeView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An equal value returns early, so modifying(true) runs only on a real change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name does nothing and does not mark the element modified.
      if (getName().equals(name)) return;
      // Marks the change before the delegate is updated, as every setter here does.
      modifying(true);
      // Read before the delegate changes, because getName() returns the new name afterwards.
      String oldName = getName();
      ((SFlakeView)getDelegate()).setName(name);
      // Runs after the new name is stored, with the previous name, so rename handling sees both.
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The flag setters below share one rule: an unchanged value returns before modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isSecure() {
      return ((SFlakeView)getDelegate()).isSecure();
    }

    @Override
    public void setSecure(boolean secure) {
      if (isSecure() == secure) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setSecure(secure);
    }

    @Override
    public int getSourceTextLength() {
      return ((SFlakeView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Same rule for the length: setting the current value leaves the element unmodified.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
