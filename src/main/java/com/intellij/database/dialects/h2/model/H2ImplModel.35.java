package com.intellij.database.dialects.h2.model;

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

final class H2ImplModel extends BaseModel implements H2Model {

  static final class ForeignKey extends BaseRegularElement<H2ForeignKey> implements H2ForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owner of the parent family is expected to be a Table; any other owner fails here with
      // a ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while export goes through
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // A foreign key is a leaf: it has no child families, so getChildren, getFamilies and
      // getFamilyKinds are always empty and familyOf always returns null.
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof H2ForeignKey)) return 0;
      // Only foreign keys are ordered against each other; any other kind of element compares as 0,
      // meaning no preferred order.
      return H2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(H2ForeignKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return H2GeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      H2GeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return H2GeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      H2GeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return H2GeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      H2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // Falls back to null when there is no parent rather than failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable H2Schema getSchema() {
      H2Table table = getTable();
      // The schema comes through the table, so a key that is not attached to a table has no
      // schema.
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty change counts as no change here; any other call, even with an equal
      // non-empty list, marks the element modified. A null argument fails on isEmpty() despite the
      // @Nullable annotation.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) is called before the delegate is written, so every setter signals a change
      // before the value moves.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String @NotNull ... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable
    String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      // eq compares the nullable values, so null to null is a no-op, and null to a string or a
      // string to null counts as a change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because handleRename needs
      // it after the new name is already in place.
      final String oldName = getName();
      getDelegate().setName(name);
      // The rename hook runs only after the new name is stored and only when the name actually
      // changed, since equal names return early above.
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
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

    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return getDelegate().getOnDelete();
    }
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      getDelegate().setOnDelete(onDelete);
    }

    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return getDelegate().getOnUpdate();
    }
    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      getDelegate().setOnUpdate(onUpdate);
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

    @NotNull
    @Override
    public List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: only empty-to-empty is skipped, so setting an equal non-empty
      // list still marks the element modified, and null fails on isEmpty().
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(refColNames);
    }

    public void setRefColNames(String @NotNull ... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @Nullable
    String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }
    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Nullable
    @Override
    public H2Table getRefTable() {
      BasicReference ref = getRefTableRef();
      // The stored reference is resolved through the REF_TABLE_REF meta reference; with no stored
      // reference the result is null without any lookup.
      return ref == null ? null : (H2Table)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before comparison, so two references that
      // simplify to the same value count as unchanged and leave the element unmodified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      // The simplified form, not the caller's reference, is both compared and stored, so
      // getRefTableRef() may return a different object than the one passed in.
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }
}
