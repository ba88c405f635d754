package com.intellij.database.dialects.spark.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends BaseModel implements SparkModel {

  /**
   * Foreign key element of a table; the key itself has no child elements, so the child and family
   * accessors return empty results. Plain state is read and written through getDelegate(), and
   * most derived values come from SparkGeneratedModelUtil.
   */
  static final class ForeignKey extends BaseRegularElement<SparkForeignKey> implements SparkForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family always belongs to a table, so the owner is cast to Table without a
      // check.
      Table owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<ForeignKey> getParentFamily() {
      BaseNamingFamily<ForeignKey> naming = (BaseNamingFamily<ForeignKey>)super.getParentFamily();
      return naming;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement element = getParent();
      return element;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is driven by the meta object's deserializer rather than the delegate,
      // while exportProperties writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return children;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<BasicModElement> empty = JBIterable.empty();
      return empty;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Collections.emptyList();
      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> families = Collections.emptyList();
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      String realName = SparkGeneratedModelUtil.getRealName(this);
      return realName;
    }

    @Override
    @Nullable
    public String getNaturalName() {
      String naturalName = SparkGeneratedModelUtil.getNaturalName(this);
      return naturalName;
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
      String identity = identity(true);
      return identity;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = SparkGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another foreign key is ordered relative to this one. Any other element kind compares
      // as equal (0), and the column-based ordering applies only between keys.
      if (!(other instanceof SparkForeignKey)) return 0;
      return SparkGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(SparkForeignKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = SparkGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      String comment = SparkGeneratedModelUtil.getComment(this);
      return comment;
    }

    @Override
    public void setComment(@Nullable final String comment) {
      SparkGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return SparkGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(final boolean deferrable) {
      SparkGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SparkGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(final boolean disabled) {
      SparkGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SparkGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(final boolean initiallyDeferred) {
      SparkGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      CascadeRule onDelete = SparkGeneratedModelUtil.getOnDelete(this);
      return onDelete;
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      SparkGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      CascadeRule onUpdate = SparkGeneratedModelUtil.getOnUpdate(this);
      return onUpdate;
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      SparkGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      List<String> refColNames = SparkGeneratedModelUtil.getRefColNames(this);
      return refColNames;
    }

    @Override
    public void setRefColNames(@NotNull List<String> refColNames) {
      SparkGeneratedModelUtil.setRefColNames(this, refColNames);
    }

    /**
     * Varargs convenience form. The array is wrapped by Arrays.asList, which gives a fixed-size
     * list backed by the arguments.
     */
    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Null-checked although getParent() is declared non-null.
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SparkSchema getSchema() {
      SparkTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No child kinds exist, so there is no family for any kind.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> colNames = getDelegate().getColNames();
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Clearing an already empty column list returns before modifying(true), so it does not count
      // as a change. colNames must be non-null here, since isEmpty() is called on it directly.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate is written, matching every other setter in
      // this class.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    /**
     * Varargs form of setColNames. Passing no arguments gives an empty list, which is skipped when
     * the current list is already empty.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @NotNull String getName() {
      String name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name does nothing. Otherwise the old name is captured before the
      // delegate is updated, so that handleRename receives the name that was replaced.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each flag setter returns early when the value is unchanged, so only a real change calls
      // modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // eq treats both null and equal strings as unchanged, so clearing an absent key name never
      // marks the element modified.
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Override
    public @Nullable SparkTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // A stored reference is resolved against the same REF_TABLE_REF metadata used when it was
      // simplified. If no reference is stored, the result is null without resolving.
      return ref == null ? null : (SparkTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      BasicReference ref = getDelegate().getRefTableRef();
      return ref;
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified against the REF_TABLE_REF metadata before it is compared, so
      // an equivalent reference in a different form counts as unchanged and is not stored again.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }
}
