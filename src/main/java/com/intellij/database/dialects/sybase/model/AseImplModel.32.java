package com.intellij.database.dialects.sybase.model;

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

final class AseImplModel extends BaseModel implements AseModel {

  /**
   * Foreign key element of a table. It is a leaf: it declares no families and no children, and
   * familyOf returns null for every kind.
   */
  static final class ForeignKey extends BaseRegularElement<AseForeignKey> implements AseForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family of a foreign key belongs to a table, so the owner is cast directly.
      return (Table) getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignKey>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public final void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseForeignKey) getDelegate()).exportProperties(consumer);
    }

    @Override
    public final void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public final JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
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

    @Nullable
    @Override
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes surrogate participation, the same as identity(true).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only among foreign keys. Any other element compares as 0, meaning no
      // preference.
      if (!(other instanceof AseForeignKey)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicColumniation) this, (BasicColumniation) (AseForeignKey) other);
    }

    @Nullable
    @Override
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return AseGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      AseGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return AseGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      AseGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return AseGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return AseGeneratedModelUtil.getOnDelete(this);
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      AseGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return AseGeneratedModelUtil.getOnUpdate(this);
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      AseGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public AseSchema getSchema() {
      // The schema is taken from the owning table and is null when there is no table.
      AseTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull @Override public String getName() {return getNameImpl();}
    /**
     * The old name is captured before the delegate changes so handleRename receives the previous
     * value. An equal name returns early, so it neither marks the model modified nor triggers
     * rename handling.
     */
    @Override public void setName(@NotNull String name) {if (getName().equals(name)) return; modifying(true); final String oldName = getName();((AseForeignKey) getDelegate()).setName(name); AseGeneratedModelUtil.handleRename(this, oldName); }
    @Override public long getObjectId() {return ((AseForeignKey) getDelegate()).getObjectId();}
    @Override public void setObjectId(long objectId) {if (getObjectId() == objectId) return; modifying(true);
      // The index is keyed by object id, so the old entry must be removed while getObjectId()
      // still returns the old id. The new entry is registered only after the delegate holds the
      // new id. Reversing these steps would leave the key findable under a stale id.
      Database dbpro = (Database) getDatabase();dbpro.getIndex().unregisterIdentifiedElement(getObjectId(), this);((AseForeignKey) getDelegate()).setObjectId(objectId); dbpro.getIndex().registerIdentifiedElement(getObjectId(), this);}
    @Override public boolean isOutdated() {return ((AseForeignKey) getDelegate()).isOutdated();}
    /**
     * Like the other setters, this returns early on an unchanged value, so modifying(true) fires
     * only on a real change.
     */
    @Override public void setOutdated(boolean dead) {if (isOutdated() == dead) return; modifying(true); ((AseForeignKey) getDelegate()).setOutdated(dead); }

    /**
     * The varargs form wraps the array as a list and applies the same change rule as the list
     * setter.
     */
    public void setColNames(String @NotNull ... localColsName) {
      setColNames(Arrays.asList(localColsName));
    }

    @Override
    public void setColNames(@Nullable List<String> localColsName) {
      // Only the both-empty case is skipped. Any non-empty list marks the model modified even if
      // it equals the current column names.
      if (localColsName.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setColNames(localColsName);
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return ((AseForeignKey) getDelegate()).getColNames();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference refERTableReference) {
      // The incoming reference is simplified against the REF_TABLE_REF metadata before comparison.
      // Two equivalent references in different forms then count as equal and do not mark the model
      // modified. getRefTable resolves with the same metadata.
      final BasicReference sRef = refERTableReference == null ? null : refERTableReference.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setRefTableRef(sRef);
    }

    @Nullable
    @Override
    public AseTable getRefTable() {
      final BasicReference refERTableReference = getRefTableRef();
      // Resolution happens on every call. A null stored reference yields null without resolving.
      return refERTableReference == null ? null : (AseTable) refERTableReference.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Nullable
    @Override
    public BasicReference getRefTableRef() {
      return ((AseForeignKey) getDelegate()).getRefTableRef();
    }

    public void setRefColNames(String @NotNull ... refColsName) {
      setRefColNames(Arrays.asList(refColsName));
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColsName) {
      // Same rule as setColNames: only a both-empty pair skips the modification mark.
      if (refColsName.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setRefColNames(refColsName);
    }

    @NotNull
    @Override
    public List<String> getRefColNames() {
      return ((AseForeignKey) getDelegate()).getRefColNames();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // eq compares values that may be null, so null to null is a no-op and null to a name counts
      // as a change.
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setRefKeyName(refKeyName);
    }
    @Nullable
    @Override
    public String getRefKeyName() {
      return ((AseForeignKey) getDelegate()).getRefKeyName();
    }

    @NotNull
    @Override
    public String identity(boolean participateSurrogates) {
      return AseGeneratedModelUtil.identity((BasicElement) this, participateSurrogates);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseForeignKey) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseForeignKey) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseForeignKey) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((AseForeignKey) getDelegate()).setNameSurrogate(nameSurrogate);
    }

  }

}
