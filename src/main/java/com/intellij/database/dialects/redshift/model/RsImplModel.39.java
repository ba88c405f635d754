package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  /**
   * A view holds one child family, its columns. It has no indices, keys, foreign keys or checks,
   * so those getters return NullFamily.INSTANCE.
   */
  static final class View extends BaseRegularElement<RsView> implements RsView {

    /**
     * The family is positioning as well as naming, so each column keeps its order inside the view.
     * New columns are built with ViewColumn::new.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a Schema, so this cast relies on views being
      // created only inside a schema's view family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are flattened from getFamilies(), so they are just the columns, listed in the
      // family's order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must stay in step with getFamilies() and familyOf(), which also expose only the
      // column family.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      // Comparing against an element that is not a view gives 0, meaning no ordering preference.
      if (!(o instanceof RsView)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsView)o);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isObfuscated() {
      return RsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _value) {
      RsGeneratedModelUtil.setObfuscated(this, _value);
    }

    @Override
    public boolean isTemporary() {
      return RsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean _value) {
      RsGeneratedModelUtil.setTemporary(this, _value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return RsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _value) {
      RsGeneratedModelUtil.setWithDebugInfo(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends RsViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than COLUMN gives null, because a view owns no other family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    public boolean isBoundless() {
      return getDelegate().isBoundless();
    }

    @Override
    public void setBoundless(boolean _value) {
      // Every setter follows the same pattern: return if the value is unchanged, call
      // modifying(true) first, then write to the delegate. Keep that order in any new setter.
      if (isBoundless() == _value) return;
      modifying(true);
      getDelegate().setBoundless(_value);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      // eq is used instead of equals so that a null comment on either side can be compared.
      if (RsImplModel.eq(getComment(), _value)) return;
      modifying(true);
      getDelegate().setComment(_value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> _value) {
      // Only the case where both lists are empty counts as unchanged. Any non-empty list is stored
      // and marks the view modified, even if it matches the current errors.
      if (_value.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(_value);
    }

    public void setErrors(SourceError... _value) {
      // The varargs form wraps its arguments with Arrays.asList. No arguments gives an empty list,
      // which leaves an already empty error list untouched.
      setErrors(Arrays.asList(_value));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean _value) {
      if (isInvalid() == _value) return;
      modifying(true);
      getDelegate().setInvalid(_value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _value) {
      // Unlike the other comparisons, this one calls equals directly on the current name, which is
      // declared @NotNull.
      if (getName().equals(_value)) return;
      modifying(true);
      // The old name has to be read before the delegate changes, because handleRename needs the
      // name the view had before this call.
      String oldValue = getName();
      getDelegate().setName(_value);
      RsGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _value) {
      if (isNameQuoted() == _value) return;
      modifying(true);
      getDelegate().setNameQuoted(_value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      getDelegate().setNameScripted(_value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      getDelegate().setNameSurrogate(_value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _value) {
      if (getObjectId() == _value) return;
      modifying(true);
      // keep the database's id index in step with the new object id
      Database database = (Database)getDatabase();
      // Unregister while the delegate still holds the old id, and register only after it holds the
      // new one. Swapping these would leave the old id in the index and miss the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      getDelegate().setOutdated(_value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _value) {
      if (getSourceTextLength() == _value) return;
      modifying(true);
      getDelegate().setSourceTextLength(_value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long _value) {
      if (getStateNumber() == _value) return;
      modifying(true);
      getDelegate().setStateNumber(_value);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean _value) {
      if (isSystem() == _value) return;
      modifying(true);
      getDelegate().setSystem(_value);
    }

    @Override
    public @Nullable PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // A null reference gives a null owner without calling resolve. Otherwise the result of
      // resolve is cast to PgBaseRole.
      return ref == null ? null : (PgBaseRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference _value) {
      // The reference is simplified first, so the comparison below sees the same form that gets
      // stored. A reference that simplifies to the current one then counts as no change, and
      // modifying is not called.
      BasicReference sRef = _value == null ? null : _value.simplify(this, getMetaObject().getReference(OWNER_REF));
      // When nothing changed, return early so the model is not marked as modified.
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }
}
