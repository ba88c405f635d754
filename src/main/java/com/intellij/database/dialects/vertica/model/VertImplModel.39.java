package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Vertica model implementation; its elements read and write their properties through a delegate
 * obtained from getDelegate().
 */
final class VertImplModel extends BaseModel implements VertModel {

  /**
   * Key element of a table. It is a leaf: it has no child families, and every setter changes the
   * delegate only when the value actually differs.
   */
  static final class Key extends BaseModel.BaseRegularElement<VertKey> implements VertKey {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.KEY;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    public @NotNull Table getParent() {
      Table owner = (Table)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Key> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily<VertImplModel.Key> parentFamily = (BaseModel.BaseNamingIdentifyingFamily<VertImplModel.Key>)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((VertKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Properties are read in through the meta object's deserializer, while exporting goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Keys never have children, which matches the empty family lists and hasChildren() returning
      // false.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements.
      String s = this.identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // A key gets the neutral order 0 against any element that is not a key, so only key-to-key
      // pairs are ordered.
      if (!(other instanceof VertKey) )return 0;
      return VertGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)((VertKey)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = VertGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }


    @Override
    public boolean isDeferrable() {
      return VertGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      VertGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return VertGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      VertGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return VertGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      VertGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the owning table.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable VertSchema getSchema() {
      // The schema comes from the key's table; a key without a table has no schema.
      VertTable table = ((VertKey)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // Keys own no families, so every kind gives null.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> it = ((VertKey)getDelegate()).getColNames();
      if (it == null) $$$reportNull$$$0(17);
      return it;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty returns early. Any other call marks the element
      // modified, even when the lists hold equal names.
      if (colNames.isEmpty() &&  getColNames().isEmpty()) return;
      // The element is marked modified before the delegate is written. The same order is used in
      // every setter of this class.
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setColNames(colNames);
    }

    @Override
    public void setColNames(String ... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      String it = ((VertKey)getDelegate()).getComment();
      return it;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used so that a null comment compared with a null comment counts as unchanged.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      String it = getNameImpl();
      if (it == null) $$$reportNull$$$0(18);
      return it;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(19);

      // An identical name returns before modifying(true), so renaming to the same name neither
      // marks the element changed nor triggers rename handling.
      if (getName().equals(name) ) {
        return;
      }

      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs the
      // previous value.
      String oldName = getName();
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      boolean it = ((VertKey)getDelegate()).isNameQuoted();
      return it;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      boolean it = ((VertKey)getDelegate()).isNameScripted();
      return it;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean it = ((VertKey)getDelegate()).isNameSurrogate();
      return it;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      long it = ((VertKey)getDelegate()).getObjectId();
      return it;
    }

    @Override
    public void setObjectId(long objectId) {
      // An unchanged id returns early, so the index is not touched and the element is not marked
      // modified.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The old id is removed from the database index before the delegate changes and the new id
      // is added after. Reversing either step would leave the index keyed by a stale id.
      VertImplModel.Database database = (VertImplModel.Database)getDatabase();
      // getObjectId() still returns the old id here, because the delegate has not been updated
      // yet.
      database.getIndex().unregisterIdentifiedElement(getObjectId(),this);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setObjectId(objectId);
      // getObjectId() now reads the new id from the delegate.
      database.getIndex().registerIdentifiedElement(getObjectId(),this);
    }

    @Override
    public boolean isOutdated() {
      boolean it = ((VertKey)getDelegate()).isOutdated();
      return it;
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      boolean it = ((VertKey)getDelegate()).isPrimary();
      return it;
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setPrimary(primary);
    }

    @Override
    public @Nullable VertIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved against this element on every call. A reference that
      // resolves to nothing gives null, just as an absent one does.
      return ref == null? null: (VertIndex)ref.resolve(this,getMetaObject().getReference(VertKey.UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      BasicReference it = ((VertKey)getDelegate()).getUnderlyingIndexRef();
      return it;
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this element before the comparison. Two
      // references written differently but reducing to the same form then count as equal and cause
      // no modification.
      BasicReference sRef = ref == null? null: ref.simplify(this, getMetaObject().getReference(VertKey.UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      VertKey delegate_ = ((VertKey)getDelegate());
      delegate_.setUnderlyingIndexRef(sRef);
    }

    /**
     * Raises the null-contract failure for check number i. Indices 1, 5, 6, 13, 16 and 19 are null
     * arguments and produce IllegalArgumentException. All other indices are null return values and
     * produce IllegalStateException.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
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
        case 16:
        case 19:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      // Argument messages take three values (parameter name, class, method). Return messages take
      // two (class, method).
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
        case 16:
          args[0] = "kind";
          break;
        case 19:
          args[0] = "name";
          break;
        default:
          args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$Key";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
          args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$Key";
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
        case 17:
          args[1] = "getColNames";
          break;
        case 18:
          args[1] = "getName";
          break;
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
        case 16:
          args[2] = "familyOf";
          break;
        case 19:
          args[2] = "setName";
          break;
        default:
          break;
      }
      // For example, i = 19 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/vertica/model/VertImplModel$Key.setName must not be null".
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 19:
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
