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
   * Materialized view element of the Hive model. Reads are forwarded to the delegate, and each
   * setter changes it only after an actual change has been marked with modifying(true).
   */
  static final class MatView extends BaseRegularElement<HiveMatView> implements HiveMatView {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.MAT_VIEW;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }

      return kind;
    }

    private final BaseNamingFamily<Key> myKeys;
    /**
     * Both families take this view as owner; columns keep their position as well as their name.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, HiveImplModel.Key::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owning family's owner is assumed to be a Schema; a view placed under any other owner
      // fails this cast.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }

      return owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MatView> getParentFamily() {
      BaseNamingFamily<MatView> parentFamily = (BaseNamingFamily<MatView>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }

      return parentFamily;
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
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }

      ((HiveMatView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Import goes through the meta object's deserializer, while export is passed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }

      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so all columns precede all keys.
      JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Only these two kinds have real families here; familyOf must agree with this list.
      List<ObjectKind> list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.KEY);
      if (list == null) {
        $$$reportNull$$$0(9);
      }

      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Must stay in the same order as getFamilyKinds: columns first, then keys.
      List<? extends ModFamily<? extends BasicModElement>> list = Arrays.asList(myColumns, myKeys);
      if (list == null) {
        $$$reportNull$$$0(10);
      }

      return list;
    }

    /**
     * Only columns and keys are consulted, since the other families are always the shared
     * NullFamily.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myKeys.isEmpty();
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
      // The parameterless form always includes surrogate parts.
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }

      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }

      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      // Elements that are not materialized views are given order 0 rather than compared.
      if (!(other instanceof HiveMatView)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveMatView)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }

      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = HiveGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }

      return displayName;
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> errors = HiveGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }

      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }

      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Wraps the array as a list and passes it to the list overload.
     */
    public void setErrors(SourceError... errors) {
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
      // Delegates to the owning schema.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A materialized view holds no indices, foreign keys or checks here; the same shared
      // NullFamily instance is returned for all three.
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(18);
      }

      return (ModFamily)family;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(19);
      }

      return (ModNamingFamily)family;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily family = NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(20);
      }

      return (ModNamingFamily)family;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HiveMatViewColumn> getColumns() {
      BasePositioningNamingFamily<MatViewColumn> myColumns = this.myColumns;
      if (myColumns == null) {
        $$$reportNull$$$0(21);
      }

      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveKey> getKeys() {
      BaseNamingFamily<Key> myKeys = this.myKeys;
      if (myKeys == null) {
        $$$reportNull$$$0(22);
      }

      return myKeys;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }

      // Any other kind gives null, including INDEX, even though getIndices returns a non-null
      // empty family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((HiveMatView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because either comment may be null.
      if (HiveImplModel.eq(this.getComment(), comment)) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = this.getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(24);
      }

      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(25);
      }

      // Returning early on an equal name keeps the element from being marked modified when nothing
      // changed.
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name is read before the delegate is updated so handleRename receives the previous
      // value, not the new one.
      String oldName = this.getName();
      ((HiveMatView)this.getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveMatView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Same rule for every setter below: an unchanged value returns without side effects, and
      // modifying(true) runs before the delegate is written.
      if (isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveMatView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveMatView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveMatView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<NameValue> getProperties() {
      List<NameValue> properties = ((HiveMatView)getDelegate()).getProperties();
      if (properties == null) {
        $$$reportNull$$$0(26);
      }

      return properties;
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // The write is skipped only when both lists are empty; a non-empty list is always written
      // and marks the element modified, even if it equals the current one.
      if (properties.isEmpty() && this.getProperties().isEmpty()) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setProperties(properties);
    }

    /**
     * Wraps the array as a list and applies the same skip rule as the list overload.
     */
    @Override
    public void setProperties(NameValue... properties) {
      setProperties(Arrays.asList(properties));
    }

    @Override
    public int getSourceTextLength() {
      return ((HiveMatView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      this.modifying(true);
      ((HiveMatView)this.getDelegate()).setSourceTextLength(sourceTextLength);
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

      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }

      // The array length must equal the number of %s in the chosen message: three for an argument
      // (name, class, method) and two for a return value (class, method).
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 17:
          os[0] = "errors";
          break;
        case 23:
          os[0] = "kind";
          break;
        case 25:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/hive/model/HiveImplModel$MatView";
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
          os[1] = "com/intellij/database/dialects/hive/model/HiveImplModel$MatView";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 16:
          os[1] = "getErrors";
          break;
        case 18:
          os[1] = "getIndices";
          break;
        case 19:
          os[1] = "getForeignKeys";
          break;
        case 20:
          os[1] = "getChecks";
          break;
        case 21:
          os[1] = "getColumns";
          break;
        case 22:
          os[1] = "getKeys";
          break;
        case 24:
          os[1] = "getName";
          break;
        case 26:
          os[1] = "getProperties";
          break;
        // Index 0 falls through to this default, which is how getKind is named.
        default:
          os[1] = "getKind";
          break;
      }

      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 17:
          os[2] = "setErrors";
          break;
        case 23:
          os[2] = "familyOf";
          break;
        case 25:
          os[2] = "setName";
          break;
        default:
          break;
      }

      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

}
