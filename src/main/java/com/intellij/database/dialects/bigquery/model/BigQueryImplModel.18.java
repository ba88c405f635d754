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

@SuppressWarnings("unchecked")
final class BigQueryImplModel extends BaseModel implements BigQueryModel  {

  /**
   * A view inside a BigQuery schema. Its only child family is the positioned, named list of view
   * columns.
   */
  static final class View extends BaseRegularElement<BigQueryView> implements BigQueryView {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.VIEW;
      if (objectKind == null) {
        // Reports a broken @NotNull contract on the return value. The same guard repeats below
        // with a different index for each parameter or result.
        $$$reportNull$$$0(0);
      }
      return objectKind;
    }

    /**
     * Holds columns in their positional order, and each new column is built through
     * ViewColumn::new with this view as its owner.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    private View(@NotNull BaseFamily<View> parent, int id) {
      super(parent, id);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the family this view sits in is its schema, so the cast relies on views being
      // created only inside a schema's family.
      Schema schema = (Schema) getParentFamily().owner;
      if (schema == null) {
        $$$reportNull$$$0(2);
      }
      return schema;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      BaseNamingFamily<View> familyOf = (BaseNamingFamily<View>) super.getParentFamily();
      if (familyOf == null) {
        $$$reportNull$$$0(3);
      }
      return familyOf;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export goes through the delegate
      // directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@org.jetbrains.annotations.Nullable ObjectKind _kind) {
      JBIterable<? extends BasicModElement> dasChildren = BigQueryGeneratedModelUtil.getDasChildren(this, _kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family from getFamilies(), which here means only the columns.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies(), which is currently just
      // COLUMN.
      List<ObjectKind> singletonList = Collections.singletonList(ObjectKind.COLUMN);
      if (singletonList == null) {
        $$$reportNull$$$0(9);
      }
      return singletonList;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<BasePositioningNamingFamily<ViewColumn>> singletonList = Collections.singletonList(myColumns);
      if (singletonList == null) {
        $$$reportNull$$$0(10);
      }
      return singletonList;
    }

    public boolean hasChildren() {
      // True only when at least one column exists.
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always asks for the surrogate-aware identity.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = BigQueryGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement _other) {
      if (_other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a BigQueryView gets 0, so it neither comes before nor after this
      // view in display order.
      if (!(_other instanceof BigQueryView)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder(this, (BigQueryView) _other);
    }

    @Override
    public @NotNull String identity(boolean isSurrogate) {
      String identity = BigQueryGeneratedModelUtil.identity(this, isSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = BigQueryGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = BigQueryGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> _errors) {
      if (_errors == null) {
        $$$reportNull$$$0(17);
      }
      BigQueryGeneratedModelUtil.setErrors(this, _errors);
    }

    public void setErrors(SourceError... _errors) {
      // Arrays.asList wraps the varargs array in a fixed-size list rather than copying it.
      setErrors(Arrays.asList(_errors));
    }

    @Override
    public boolean isInvalid() {
      return BigQueryGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean _value) {
      BigQueryGeneratedModelUtil.setInvalid(this, _value);
    }

    @Override
    public boolean isObfuscated() {
      return BigQueryGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _value) {
      BigQueryGeneratedModelUtil.setObfuscated(this, _value);
    }

    @Override
    public boolean isSystem() {
      return BigQueryGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean _value) {
      BigQueryGeneratedModelUtil.setSystem(this, _value);
    }

    @Override
    public boolean isTemporary() {
      return BigQueryGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean _value) {
      BigQueryGeneratedModelUtil.setTemporary(this, _value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return BigQueryGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _value) {
      BigQueryGeneratedModelUtil.setWithDebugInfo(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      // The database is reached through the parent schema. If there is no parent, the result is
      // null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // A view has no indices, keys, foreign keys or checks, so these getters all hand back the
      // one shared NullFamily instead of a per-view family.
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(18);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(19);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(20);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(21);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends BigQueryViewColumn> getColumns() {
      BasePositioningNamingFamily<ViewColumn> viewColumnBasePositioningNamingFamily = myColumns;
      if (viewColumnBasePositioningNamingFamily == null) {
        $$$reportNull$$$0(22);
      }
      return viewColumnBasePositioningNamingFamily;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }

      // Columns are the only child kind a view owns; every other kind, including indices and keys,
      // yields null here.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }

      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Setting an equal value returns early, so only a real change calls modifying(true); the
      // same pattern holds for every setter below.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @Nullable String getExpirationTimestamp() {
      return getDelegate().getExpirationTimestamp();
    }

    @Override
    public void setExpirationTimestamp(@Nullable String value) {
      if (eq(getExpirationTimestamp(), value)) return;
      modifying(true);
      getDelegate().setExpirationTimestamp(value);
    }

    @Override
    public @Nullable String getFriendlyName() {
      return getDelegate().getFriendlyName();
    }

    @Override
    public void setFriendlyName(@Nullable String value) {
      if (eq(getFriendlyName(), value)) return;
      modifying(true);
      getDelegate().setFriendlyName(value);
    }

    @Override
    public @Nullable String getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable String value) {
      if (eq(getLabels(), value)) return;
      modifying(true);
      getDelegate().setLabels(value);
    }

    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(24);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(25);
      }
      // The equality check comes first so that renaming to the same name neither marks the view as
      // modified nor triggers rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate changes it, because handleRename needs the
      // previous name to update whatever refers to this view.
      String oldName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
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

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }
  }
}
