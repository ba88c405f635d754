package com.intellij.database.dialects.h2.model;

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

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * Model element for an H2 key. Property reads go to the delegate, and each setter returns early
   * when the value is unchanged, so only real changes call modifying(true).
   */
  static final class Key extends BaseModel.BaseRegularElement<H2Key> implements H2Key {
    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // A key's owning family always belongs to a table, so the owner is cast straight to Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseModel.BaseNamingFamily<Key> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Key)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read in through the meta object's deserializer instead of the delegate,
      // which is the reverse of exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind childKind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, childKind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A key holds no child elements or families, so every child query answers empty or null.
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      // Elements that are not keys have no ordering relative to keys and rank as equal, returning
      // 0.
      if (!(o instanceof H2Key)) return 0;
      // Ordering among keys is left to the shared utility, which compares this key against the
      // other.
      return H2GeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)o);
    }

    @Override
    public @NotNull String identity() {
      // The default identity asks for the surrogate flag.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean requireSurrogateFlag) {
      return H2GeneratedModelUtil.identity((BasicElement)this, requireSurrogateFlag);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return H2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      H2GeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      H2GeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return H2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      H2GeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch acts only as a guard.
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable H2Schema getSchema() {
      // The schema is reached through the key's table; a key without a table has no schema.
      H2Table table = ((H2Key)this).getTable();
      return table != null? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((H2Key)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // Only an empty-to-empty change is skipped; any other call marks the model modified even if
      // the new list equals the current one. A null value fails here on isEmpty despite the
      // annotation.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate is written, so the model learns of the change
      // while the old value is still in place.
      modifying(true);
      ((H2Key)getDelegate()).setColNames(value);
    }

    @Override
    public void setColNames(String... value) {
      // The varargs form wraps the array in a list and uses the same setter, so its no-op check
      // applies here too.
      setColNames(Arrays.asList(value));
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Key)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Comparison goes through H2ImplModel.eq, so setting the same comment again, including null
      // over null, records no modification.
      if (H2ImplModel.eq(getComment(), value)) return;
      modifying(true);
      ((H2Key)getDelegate()).setComment(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The old name is read after modifying(true) but before the delegate changes, so
      // handleRename receives the previous name; swapping these steps would pass the new name as
      // the old one.
      if (getName().equals(value)) return;
      modifying(true);
      String oldValue = getName();
      ((H2Key)getDelegate()).setName(value);
      H2GeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Key)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Key)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Key)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Key)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setOutdated(value);
    }

    @Override
    public boolean isPrimary() {
      return ((H2Key)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean value) {
      if (isPrimary() == value) return;
      modifying(true);
      ((H2Key)getDelegate()).setPrimary(value);
    }

    @Override
    public @Nullable H2Index getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Returns null without resolving when no reference is stored; otherwise the stored reference
      // is resolved through the underlying-index meta reference and cast to an index.
      return ref == null? null : (H2Index)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return ((H2Key)getDelegate()).getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference value) {
      // The reference is simplified against this key before comparing, so two spellings of the
      // same index compare equal and no modification is recorded for them; the simplified form is
      // what gets stored.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      ((H2Key)getDelegate()).setUnderlyingIndexRef(sRef);
    }
  }
}
