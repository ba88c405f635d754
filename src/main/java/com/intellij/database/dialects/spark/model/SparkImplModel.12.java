package com.intellij.database.dialects.spark.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends BaseModel implements SparkModel {

    /**
     * Key element; delegates property, name and index handling to its delegate
     * and to the generated model utilities.
     */
    static final class Key extends BaseRegularElement<SparkKey> implements SparkKey {
      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.KEY;
      }

      private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
        super(parentFamily, entityId);
      }

      @Override
      @NotNull
      public SparkLikeTable getParent() {
        // The owner of the parent family is assumed to be a SparkLikeTable; any other owner fails
        // this cast.
        return (SparkLikeTable)getParentFamily().owner;
      }

      @SuppressWarnings("unchecked")
      @Override
      @NotNull
      public BaseNamingFamily<Key> getParentFamily() {
        // The cast is unchecked; it holds only while keys are created in a naming family.
        return (BaseNamingFamily<Key>)super.getParentFamily();
      }

      @NotNull
      @Override
      public BasicElement getDasParent() {
        return getParent();
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        ((SparkKey)getDelegate()).exportProperties(consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Properties are read through the meta object's deserializer, while export goes through
        // the delegate.
        getMetaObject().dataDeserializer.accept(this, _properties);
      }

      @Override
      @NotNull
      public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
        return SparkGeneratedModelUtil.getDasChildren(this, _kind);
      }

      @Override
      @NotNull
      public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
        // A key has no child families, so getChildren, getFamilyKinds, getFamilies and familyOf
        // all return empty or null.
        return JBIterable.empty();
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SparkGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SparkGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // By default the identity includes the surrogate part.
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return SparkGeneratedModelUtil.getPredecessors(this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SparkGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Only other Spark keys are ordered; any other element kind counts as equal and gives 0.
        if (!(other instanceof SparkKey)) return 0;
        return SparkGeneratedModelUtil.getDisplayOrder(this, (BasicKey) other);
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return SparkGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return SparkGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return SparkGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String newValue) {
        SparkGeneratedModelUtil.setComment(this, newValue);
      }

      @Override
      public boolean isDeferrable() {
        return SparkGeneratedModelUtil.isDeferrable(this);
      }

      @Override
      public void setDeferrable(boolean newValue) {
        SparkGeneratedModelUtil.setDeferrable(this, newValue);
      }

      @Override
      public boolean isDisabled() {
        return SparkGeneratedModelUtil.isDisabled(this);
      }

      @Override
      public void setDisabled(boolean newValue) {
        SparkGeneratedModelUtil.setDisabled(this, newValue);
      }

      @Override
      public boolean isInitiallyDeferred() {
        return SparkGeneratedModelUtil.isInitiallyDeferred(this);
      }

      @Override
      public void setInitiallyDeferred(boolean newValue) {
        SparkGeneratedModelUtil.setInitiallyDeferred(this, newValue);
      }

      @Override
      public boolean isAutoCreated() {
        return SparkGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public BasicDatabase getDatabase() {
        final BasicElement parent = getParent();
        // getParent is declared non-null, but the null check still lets a key without a parent
        // return a null database.
        return parent == null ? null : parent.getDatabase();
      }

      @Override
      @Nullable
      public BasicSchema getSchema() {
        // The schema comes from the like-table, not from getParent, and is null when there is no
        // like-table.
        final SparkLikeTable likeTable = ((SparkKey) this).getLikeTable();
        return likeTable == null ? null : likeTable.getSchema();
      }

      @Nullable
      @Override
      public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        return null;
      }

      @Override
      @NotNull
      public List<String> getColNames() {
        return ((SparkKey)getDelegate()).getColNames();
      }

      @Override
      public void setColNames(@Nullable List<String> newValue) {
        // Clearing an already empty list is a no-op, so null and an empty list count as the same
        // value; modifying(true) fires only when the column list really changes.
        if ((newValue == null || newValue.isEmpty()) && (getColNames().isEmpty())) return;
        modifying(true);
        ((SparkKey)getDelegate()).setColNames(newValue);
      }

      @Override
      public void setColNames(String... newValue) {
        // The varargs form wraps the array in a fixed-size list and then uses the same empty and
        // no-change check as the list setter.
        setColNames(Arrays.asList(newValue));
      }

      @Override
      @NotNull
      public String getName() {
        return getNameImpl();
      }

      @Override
      public void setName(@NotNull String newName) {
        // Setting the same name again returns early, so neither modifying(true) nor the rename
        // handling runs.
        if (getName().equals(newName)) return;
        // modifying(true) is called before the delegate changes, so the model sees the change
        // start before the value is replaced.
        modifying(true);
        // The old name is read before the delegate is updated, because handleRename needs the
        // previous value to rewrite anything that refers to this key by name.
        final String oldName = getName();
        ((SparkKey)getDelegate()).setName(newName);
        SparkGeneratedModelUtil.handleRename(this, oldName);
      }

      @Override
      public boolean isNameQuoted() {
        return ((SparkKey)getDelegate()).isNameQuoted();
      }

      @Override
      public void setNameQuoted(boolean newValue) {
        // Each boolean setter compares with the current value first and calls modifying(true) only
        // when the value differs.
        if (isNameQuoted() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setNameQuoted(newValue);
      }

      @Override
      public boolean isNameScripted() {
        return ((SparkKey)getDelegate()).isNameScripted();
      }

      @Override
      public void setNameScripted(boolean newValue) {
        if (isNameScripted() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setNameScripted(newValue);
      }

      @Override
      public boolean isNameSurrogate() {
        return ((SparkKey)getDelegate()).isNameSurrogate();
      }

      @Override
      public void setNameSurrogate(boolean newValue) {
        if (isNameSurrogate() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setNameSurrogate(newValue);
      }

      @Override
      public boolean isOutdated() {
        return ((SparkKey)getDelegate()).isOutdated();
      }

      @Override
      public void setOutdated(boolean newValue) {
        if (isOutdated() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setOutdated(newValue);
      }

      @Override
      public boolean isPrimary() {
        return ((SparkKey)getDelegate()).isPrimary();
      }

      @Override
      public void setPrimary(boolean newValue) {
        if (isPrimary() == newValue) return;
        modifying(true);
        ((SparkKey)getDelegate()).setPrimary(newValue);
      }

      @Override
      @Nullable
      public BasicModIndex getUnderlyingIndex() {
        BasicReference ref = getUnderlyingIndexRef();
        // A missing reference gives null without calling resolve; otherwise the result is cast to
        // BasicModIndex, so the reference must point at an index.
        return ref == null ? null : (BasicModIndex) ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      }

      @Override
      @Nullable
      public BasicReference getUnderlyingIndexRef() {
        return ((SparkKey)getDelegate()).getUnderlyingIndexRef();
      }

      @Override
      public void setUnderlyingIndexRef(@Nullable BasicReference newRef) {
        // The reference is simplified relative to this key before the comparison, so two
        // references that resolve to the same index compare equal and the setter does not mark the
        // model as modified.
        BasicReference sRef = newRef == null ? null : newRef.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
        // Objects.equals treats two nulls as equal, so clearing an unset reference returns before
        // modifying(true).
        if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
        modifying(true);
        ((SparkKey)getDelegate()).setUnderlyingIndexRef(sRef);
      }
    }
}
