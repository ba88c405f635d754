package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {

  static final class ForeignKey extends BaseModel.BaseRegularElement<DerbyForeignKey> implements DerbyForeignKey {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is always cast to Table; an owner of another type throws
      // ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((DerbyForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Properties are read through the meta object's deserializer rather than the delegate,
      // unlike export.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A foreign key has no child elements or families, so these return empty results.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    // Only other foreign keys are ordered relative to this one
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a foreign key compares as 0, meaning no relative order.
      if (!(other instanceof DerbyForeignKey)) {
        return 0;
      }
      return DerbyGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(DerbyForeignKey)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return DerbyGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      DerbyGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, so the null branch returns null only if that contract is
      // broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public DerbySchema getSchema() {
      DerbyTable table = getTable();
      // With no table the schema is null.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind has a family under a foreign key.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((DerbyForeignKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list is a no-op, so the element is not marked modified;
      // any other call, including empty over non-empty or equal non-empty lists, marks it
      // modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      // The element is marked modified before the delegate changes; the same order holds in every
      // setter here.
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Wraps the array in a fixed-size list backed by it, so later writes to the array show
      // through that list.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the current name again returns early, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated so that rename handling receives
      // the previous value.
      String oldName = getName();
      ((DerbyForeignKey)getDelegate()).setName(name);
      // Rename handling runs only after the new name is stored and the element is marked modified.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    @NotNull
    public CascadeRule getOnDelete() {
      return ((DerbyForeignKey)getDelegate()).getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      // An equal rule leaves the element unmodified.
      if (getOnDelete().equals(onDelete)) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setOnDelete(onDelete);
    }

    @Override
    @NotNull
    public CascadeRule getOnUpdate() {
      return ((DerbyForeignKey)getDelegate()).getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    @NotNull
    public List<String> getRefColNames() {
      return ((DerbyForeignKey)getDelegate()).getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // An empty list replacing an empty list is skipped without marking the element modified;
      // every other call marks it modified, even when the new list equals the old one.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    @Nullable
    public String getRefKeyName() {
      return ((DerbyForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // Null-aware comparison: two nulls count as equal, so clearing an already empty key name is
      // a no-op.
      if (DerbyImplModel.eq(getRefKeyName(), refKeyName)) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    @Nullable
    public DerbyTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // The stored reference is resolved against this element through the REF_TABLE_REF meta
      // reference; a null stored reference yields null without resolving.
      return ref == null ? null : (DerbyTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return ((DerbyForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is stored in its simplified form
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) {
        return;
      }
      modifying(true);
      ((DerbyForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }
}
