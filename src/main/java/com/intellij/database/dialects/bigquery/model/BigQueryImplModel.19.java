package com.intellij.database.dialects.bigquery.model;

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

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * Materialized view element of a schema. Property values live in the delegate, and this class
   * adds change tracking and the column family.
   */
  final static class MatView extends BaseRegularElement<BigQueryMatView> implements BigQueryMatView {
    /**
     * Columns keep their position as well as their name and are created with this view as owner.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int stamp) {
      super(parentFamily, stamp);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // Assumes the owning family belongs to a Schema; any other owner fails the cast with
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MatView> getParentFamily() {
      // The parent family is expected to be a naming family, so views are addressed by name within
      // their schema.
      return (BaseNamingFamily<MatView>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated, so both
      // sides must stay in step on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of all families flattened, which here means only the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      // True only when at least one column is present.
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Views are only ordered against other materialized views; any other kind compares as equal
      // (0).
      if (!(other instanceof BigQueryMatView)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryMatView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return BigQueryGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      BigQueryGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Wraps the varargs array as a list; calling with no arguments stores an empty error list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return BigQueryGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      BigQueryGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return BigQueryGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      BigQueryGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return BigQueryGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      BigQueryGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return BigQueryGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      BigQueryGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      BigQueryGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null when there is no parent to ask for a database.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A materialized view has no indices, keys, foreign keys or checks, so these return the
      // shared empty family. The raw cast only adapts its generic type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends BigQueryMatViewColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Columns are the only child family; every other kind yields null, so callers must handle a
      // missing family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String val) {
      // Each setter below follows the same order: return if the value is unchanged, call
      // modifying(true), then write to the delegate. Keep the check first so redundant sets never
      // flag the view as modified.
      if (eq(getComment(), val)) return;
      modifying(true);
      getDelegate().setComment(val);
    }

    @Override
    public boolean isEnableRefresh() {
      return getDelegate().isEnableRefresh();
    }

    @Override
    public void setEnableRefresh(boolean val) {
      if (isEnableRefresh() == val) return;
      modifying(true);
      getDelegate().setEnableRefresh(val);
    }

    @Nullable
    @Override
    public String getExpirationTimestamp() {
      return getDelegate().getExpirationTimestamp();
    }

    @Override
    public void setExpirationTimestamp(@Nullable String val) {
      if (eq(getExpirationTimestamp(), val)) return;
      modifying(true);
      getDelegate().setExpirationTimestamp(val);
    }

    @Nullable
    @Override
    public String getFriendlyName() {
      return getDelegate().getFriendlyName();
    }

    @Override
    public void setFriendlyName(@Nullable String val) {
      if (eq(getFriendlyName(), val)) return;
      modifying(true);
      getDelegate().setFriendlyName(val);
    }

    @Nullable
    @Override
    public String getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable String val) {
      if (eq(getLabels(), val)) return;
      modifying(true);
      getDelegate().setLabels(val);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // Marked as modified before the delegate changes, and only after the equality check, so
      // assigning the current name is a no-op.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      // The old name is read before the delegate is changed so the rename handler gets the name
      // this view had before.
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean val) {
      if (isNameQuoted() == val) return;
      modifying(true);
      getDelegate().setNameQuoted(val);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean val) {
      if (isNameScripted() == val) return;
      modifying(true);
      getDelegate().setNameScripted(val);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean val) {
      if (isNameSurrogate() == val) return;
      modifying(true);
      getDelegate().setNameSurrogate(val);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean val) {
      if (isOutdated() == val) return;
      modifying(true);
      getDelegate().setOutdated(val);
    }

    @Override
    public double getRefreshIntervalMinutes() {
      return getDelegate().getRefreshIntervalMinutes();
    }

    @Override
    public void setRefreshIntervalMinutes(double val) {
      // Plain double equality: setting NaN never matches the stored value, so it always calls
      // modifying(true), while 0.0 and -0.0 count as equal.
      if (getRefreshIntervalMinutes() == val) return;
      modifying(true);
      getDelegate().setRefreshIntervalMinutes(val);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int val) {
      if (getSourceTextLength() == val) return;
      modifying(true);
      getDelegate().setSourceTextLength(val);
    }
  }
}
