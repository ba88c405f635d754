package com.intellij.database.dialects.snowflake.model;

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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * A key is a leaf element: it has no children, no child families, and familyOf returns null for
   * every kind.
   */
  static final class Key extends BaseRegularElement<SFlakeKey> implements SFlakeKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int id) {
      super(parentFamily, id);
    }


    @NotNull
    @Override
    public Table getParent() {
      // Keys belong to a naming family owned by a table, so the family owner is cast to Table.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Key> getParentFamily() {
      return (BaseNamingFamily<Key>)super.getParentFamily();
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
      // Import fills fields through the meta-object's deserializer, while export reads them back
      // through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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

    @NotNull
    @Override
    public String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }


    @Nullable
    @Override
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    // only other keys are ordered against this one
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A value of 0 leaves keys and non-key elements unordered against each other.
      if (!(other instanceof SFlakeKey)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return SFlakeGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean bool) {
      SFlakeGeneratedModelUtil.setDeferrable(this, bool);
    }

    @Override
    public boolean isDisabled() {
      return SFlakeGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean bool) {
      SFlakeGeneratedModelUtil.setDisabled(this, bool);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean bool) {
      SFlakeGeneratedModelUtil.setInitiallyDeferred(this, bool);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public SFlakeSchema getSchema() {
      // The schema is reached through the table, while the database is reached through the parent.
      final SFlakeTable parent = this.getTable();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }
    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable final List<String> arg) {
      // When the stored list and the new list are both empty, this returns without marking the
      // model modified. A new non-empty list is stored even if it equals the current one.
      if (arg.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(arg);
    }

    @Override
    public void setColNames(final String... arg) {
      // This wraps the varargs array as a list and passes it to the list overload.
      setColNames(Arrays.asList(arg));
    }


    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // Each setter compares against the current value first and calls modifying(true) only on a
      // real change, before writing to the delegate.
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
    public void setName(@NotNull final String name) {
      // Setting the current name again returns early, so the model is not marked modified and no
      // rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name to follow up on the rename.
      final String oldName = getName();
      getDelegate().setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean flag) {
      if (isNameQuoted() == flag) return;
      modifying(true);
      getDelegate().setNameQuoted(flag);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean flag) {
      if (isNameScripted() == flag) return;
      modifying(true);
      getDelegate().setNameScripted(flag);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean flag) {
      if (isNameSurrogate() == flag) return;
      modifying(true);
      getDelegate().setNameSurrogate(flag);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean flag) {
      if (isOutdated() == flag) return;
      modifying(true);
      getDelegate().setOutdated(flag);
    }
    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(final boolean flag) {
      if (isPrimary() == flag) return;
      modifying(true);
      getDelegate().setPrimary(flag);
    }
    @Override
    @Nullable
    public BasicModIndex getUnderlyingIndex() {
      final BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved on every call, and null is returned when no reference is
      // stored.
      return ref == null ? null : (BasicModIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable final BasicReference value) {
      // The reference is simplified against this key before comparing, so a reference equal to the
      // stored one once simplified does not mark the model modified. The simplified form is what
      // gets stored.
      final BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }
}
