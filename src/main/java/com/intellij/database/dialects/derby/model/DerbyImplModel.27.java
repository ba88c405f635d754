package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {

  /**
   * A key is a leaf in the model. It reports no children, families or family kinds, and familyOf
   * always returns null.
   */
  static final class Key extends BaseRegularElement<DerbyKey> implements DerbyKey {

    private Key(@NotNull BaseFamily<Key> parentFamily, int stamp) {
      super(parentFamily, stamp);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a key's family is always its table, and the cast relies on that.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Key> getParentFamily() {
      // Keys always live in a naming family, so this narrows the inherited return type.
      return (BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the delegate
      // directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind aClass) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, aClass);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }


    @Override
    public @NotNull String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Keys are only ordered against other keys. Any other element compares as equal (0).
      if (!(other instanceof DerbyKey)) return 0;
      return  DerbyGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(DerbyKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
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
    public void setDeferrable( boolean deferrable) {
      DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return DerbyGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled( boolean disabled) {
      DerbyGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred( boolean initiallyDeferred) {
      DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so this check only guards a family without an owner.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      // The schema is taken from the table and is null when there is no table.
      final DerbyTable table = ((DerbyKey)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list is treated as no change. A null argument fails here
      // on isEmpty before anything is modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // Every setter calls modifying(true) before writing through the delegate, and returns first
      // when the value is unchanged, so no-op writes never mark the element modified.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs form wraps the array in a fixed-size list and then follows the same no-change
      // rule as the list form.
      setColNames(Arrays.asList(colNames));
    }


  @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so handleRename runs only on a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // afterwards.
      String oldName = getName();
      getDelegate().setName(name);

      DerbyGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public @Nullable DerbyIndex getUnderlyingIndex() {
      final BasicReference ref = getUnderlyingIndexRef();
      // Resolving goes through the metadata for UNDERLYING_INDEX_REF, so a stored reference that
      // no longer resolves yields null rather than an index.
      return (DerbyIndex)(ref == null ? null : ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // A null reference clears the underlying index and skips simplification.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      // Simplify before comparing so that a reference equal to the stored one after simplification
      // counts as no change and does not mark the element modified.
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }
}
