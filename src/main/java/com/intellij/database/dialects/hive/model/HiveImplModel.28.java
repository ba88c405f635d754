package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * A Hive view in the model. Stored values live in the delegate, and each setter marks the view
   * as modifying before it writes through.
   */
  static final class View extends BaseModel.BaseRegularElement<HiveView> implements HiveView {
    private final BaseModel.BaseNamingFamily<HiveImplModel.Key> myKeys;
    /**
     * Columns keep their position as well as their name. Keys are matched by name only.
     */
    private final BaseModel.BasePositioningNamingFamily<HiveImplModel.ViewColumn> myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, HiveImplModel.ViewColumn::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.VIEW;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private View(@NotNull BaseModel.BaseFamily<HiveImplModel.View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
      // Keys are created in the constructor and columns in the field initializer. Both exist
      // before any other method of this view runs.
      this.myKeys = new BaseModel.BaseNamingFamily<>(this, ObjectKind.KEY, HiveImplModel.Key::new);
    }

    @NotNull
    @Override
    public HiveImplModel.Schema getParent() {
      // The owner of the parent family must be a Schema. Any other owner fails here with a
      // ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<HiveImplModel.View> getParentFamily() {
      // Views sit in a naming family, so the base family is narrowed to that type.
      BaseNamingFamily<HiveImplModel.View> parentFamily = (BaseNamingFamily<HiveImplModel.View>) super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((HiveView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are every element of each family, in getFamilies order: all columns first, then
      // all keys.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This order must match getFamilies: COLUMN pairs with myColumns and KEY pairs with myKeys.
      List<ObjectKind> list = Arrays.asList(
        ObjectKind.COLUMN,
        ObjectKind.KEY
      );
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list =
        Arrays.asList(
          myColumns,
          myKeys
        );
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    @Override
    public boolean hasChildren() {
      // The same two families as getFamilies and familyOf. A new family has to be added to all
      // four methods and to getFamilyKinds.
      return !myColumns.isEmpty() ||
             !myKeys.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes surrogate parts.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement that) {
      if (that == null) $$$reportNull$$$0(13);
      // Elements that are not views get order 0, the same as an equal position.
      if (!(that instanceof HiveView)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveView)that);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HiveGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
      if (errors == null) $$$reportNull$$$0(16);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) $$$reportNull$$$0(17);
      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    @Override
    public void setErrors(SourceError... errors) {
      // With no arguments this passes an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return HiveGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      HiveGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return HiveGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      HiveGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The parent's database is reported as this view's database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A view keeps no indices, foreign keys or checks. These getters return the shared
      // NullFamily.INSTANCE through a raw cast instead of a real family.
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) $$$reportNull$$$0(18);
      return (ModFamily)nullFamily;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) $$$reportNull$$$0(19);
      return (ModNamingFamily)nullFamily;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) $$$reportNull$$$0(20);
      return (ModNamingFamily)nullFamily;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HiveViewColumn> getColumns() {
      BasePositioningNamingFamily<HiveImplModel.ViewColumn> columns = myColumns;
      if (columns == null) $$$reportNull$$$0(21);
      return columns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveKey> getKeys() {
      BaseNamingFamily<HiveImplModel.Key> keys = myKeys;
      if (keys == null) $$$reportNull$$$0(22);
      return keys;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(23);
      // Only COLUMN and KEY have a family here. Every other kind, including those served by
      // NullFamily below, yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    /**
     * An unchanged comment returns early, so modifying(true) is not called. The same pattern
     * guards every setter below.
     */
    @Override
    public void setComment(@Nullable String value) {
      if (HiveImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(24);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) $$$reportNull$$$0(25);
      // Renaming to the same name returns early, so modifying(true) and handleRename run only on a
      // real change.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename gets the previous
      // name. Reading it after setName would pass the new one.
      String oldName = getName();
      getDelegate().setName(value);
      HiveGeneratedModelUtil.handleRename(this, oldName);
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

    @NotNull
    @Override
    public List<NameValue> getProperties() {
      List<NameValue> properties = getDelegate().getProperties();
      if (properties == null) $$$reportNull$$$0(26);
      return properties;
    }

    @Override
    public void setProperties(@Nullable List<NameValue> value) {
      // Only an empty list replacing an empty list is skipped. Any non-empty list marks the view
      // as modified, even if it equals the current properties.
      if (value.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(value);
    }

    @Override
    public void setProperties(NameValue... value) {
      // Varargs go through the list overload, so the same skip rule applies. With no arguments, an
      // empty list is compared.
      setProperties(Arrays.asList(value));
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

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 17:
          args[0] = "errors";
          break;
        case 23:
          args[0] = "kind";
          break;
        case 25:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/hive/model/HiveImplModel$View";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          args[1] = "com/intellij/database/dialects/hive/model/HiveImplModel$View";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 16:
          args[1] = "getErrors";
          break;
        case 18:
          args[1] = "getIndices";
          break;
        case 19:
          args[1] = "getForeignKeys";
          break;
        case 20:
          args[1] = "getChecks";
          break;
        case 21:
          args[1] = "getColumns";
          break;
        case 22:
          args[1] = "getKeys";
          break;
        case 24:
          args[1] = "getName";
          break;
        case 26:
          args[1] = "getProperties";
          break;
        // Code 0 falls through to here, so it names getKind.
        default:
          args[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 17:
          args[2] = "setErrors";
          break;
        case 23:
          args[2] = "familyOf";
          break;
        case 25:
          args[2] = "setName";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }
}
