package com.intellij.database.dialects.clickhouse.model;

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

final class CHouseImplModel extends BaseModel implements CHouseModel {

  // The ClickHouse view element: its columns family, its naming and identity, and
  // its property accessors that delegate to the wrapped model.
  static final class View extends BaseModel.BaseRegularElement<CHouseView> implements CHouseView {
    /**
     * Columns keep both their names and their positions, and each one is created through
     * ViewColumn::new with this view as owner.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of the parent family is expected to be a Schema; any other owner makes this cast
      // throw ClassCastException.
      return ((Schema)getParentFamily().owner);
    }

    @NotNull
    @Override
    public BaseNamingFamily<View> getParentFamily() {
      //noinspection unchecked
      return ((BaseNamingFamily<View>)super.getParentFamily());
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Export goes through the delegate, but import goes through the meta object's deserializer,
      // which applies each name/value pair to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family from getFamilies(), which here means only the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * This reflects columns only, matching getFamilies().
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only between views; any other element compares as 0, i.e. equal.
      if (!(other instanceof CHouseView)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CHouseView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CHouseGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return CHouseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      CHouseGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * This is a varargs convenience overload; the array is wrapped as a fixed-size list and passed
     * to the list setter.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CHouseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      CHouseGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CHouseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      CHouseGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return CHouseGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      CHouseGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CHouseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CHouseGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // This yields null when there is no parent instead of throwing.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily< ? extends BasicModIndex> getIndices() {
      // A view has no indices, keys, foreign keys or checks, so these return the shared empty
      // NullFamily. The raw cast is needed to fit the wildcard return type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily< ? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily< ? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily< ? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily< ? extends CHouseViewColumn> getColumns() {
      return myColumns;
    }


    @Override
    public @Nullable BaseFamily< ? > familyOf(@NotNull ObjectKind kind) {
      // Columns are the only child family; any other kind yields null, never an empty family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so the view is neither marked modified nor sent
      // through rename handling.
      if (getName().equals(name)) return;
      // The view is marked modified before the delegate changes, so the change is recorded against
      // this element rather than written silently.
      modifying(true);
      // The old name is read before the delegate is changed, because handleRename needs the
      // previous value to update whatever refers to this view by name.
      String oldName = getName();
      ((CHouseView)getDelegate()).setName(name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter below returns early when the value is unchanged, so modifying(true) runs only
      // for a real change. Setting isNameQuoted() from false to false leaves the view unmodified.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CHouseView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CHouseView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CHouseView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CHouseView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((CHouseView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((CHouseView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      return ((CHouseView)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      ((CHouseView)getDelegate()).setTemporary(temporary);
    }
  }
}
