package com.intellij.database.dialects.maria.model;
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
 * MariaKey model element for the KEY kind; a leaf with no child families, owned by a Table's
 * naming family.
 */
final class MariaImplModel extends BaseModel implements MariaModel {
  static final class Key extends BaseModel.BaseRegularElement<MariaKey> implements MariaKey {
    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) { super(parentFamily, entityId); }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a key's family is always a Table, so the cast holds for every Key built
      // through that family.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Key> getParentFamily() {
      // The parent family is created as a naming family, so narrowing the raw cast keeps
      // name-based lookup on the returned type.
      return (BaseModel.BaseNamingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() { return JBIterable.empty(); }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Keys are ordered only among other MariaKey elements; any other element compares as equal
      // (0).
      if (!(o instanceof MariaKey)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(MariaKey)o);
    }

    @NotNull
    @Override
    public String identity(boolean parentQualified) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, parentQualified);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      MariaGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isDeferrable() {
      return MariaGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      MariaGeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return MariaGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      MariaGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MariaGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      MariaGeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MariaSchema getSchema() {
      MariaTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind o) {
      // A key owns no child families, so every kind maps to no family.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // Skips the write when both old and new lists are empty, so clearing an already empty list
      // never marks the model modified. A null value throws here before anything changes.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate write in every setter, so the model is marked
      // dirty before the change lands.
      modifying(true);
      getDelegate().setColNames(value);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs form wraps the array in a fixed-size list view rather than a copy and goes
      // through the same empty-list check.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Renaming to the current name is a no-op and neither marks the model modified nor triggers
      // rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name has to be captured before the delegate write, because handleRename needs both
      // names to update dependents.
      String oldName = getName();
      getDelegate().setName(value);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Flag setters return early on an unchanged value so a repeated write never dirties the
      // model.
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
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean value) {
      if (isPrimary() == value) return;
      modifying(true);
      getDelegate().setPrimary(value);
    }

    @Override
    @Nullable
    public MariaIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved against this key through the UNDERLYING_INDEX_REF
      // metadata; a missing reference gives null without a lookup.
      return ref == null ? null : (MariaIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Nullable
    @Override
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference value) {
      // The reference is simplified relative to this key before comparing and storing, so
      // equivalent references in different forms count as equal and no change is recorded.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      // Objects.equals covers the null case, so clearing an already empty reference is a no-op.
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }
  }

}
