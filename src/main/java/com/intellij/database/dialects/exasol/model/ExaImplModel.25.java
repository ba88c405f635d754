package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * Model element for an Exasol virtual schema; its only child family holds foreign tables, and
   * most attributes live in the delegate, with setters that skip unchanged values before calling
   * modifying.
   */
  static final class VirtualSchema extends BaseModel.BaseRegularElement<ExaVirtualSchema> implements ExaVirtualSchema {
    private boolean mySubstituted = false;
    /**
     * The family builds each child through ForeignTable::new, so every table created in this
     * schema gets this schema as its owner.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignTable> myTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ForeignTable::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXTERNAL_SCHEMA;
    }

    private VirtualSchema(@NotNull BaseFamily<VirtualSchema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The cast assumes virtual schemas are only ever placed in a family owned by a Database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<VirtualSchema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<VirtualSchema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) { getMetaObject().dataDeserializer.accept(this, _properties); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return ExaGeneratedModelUtil.getDasChildren(this, kind); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() { return JBIterable.from(getFamilies()).flatten(Functions.id()); }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.singletonList(ObjectKind.FOREIGN_TABLE); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.singletonList(myTables); }

    @Override
    public boolean hasChildren() { return !myTables.isEmpty(); }

    @Override
    public @Nullable String getRealName() { return ExaGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return ExaGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return ExaGeneratedModelUtil.getPredecessors((ExaVirtualSchema)this); }

    @Override
    public @NotNull boolean isElementSurrogate() { return ExaGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Elements of other types compare as equal (0), so ordering is only decided between two
     * virtual schemas.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof ExaVirtualSchema)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return ExaGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isAutoCreated() { return ExaGeneratedModelUtil.getAutoCreated(this); }

    /**
     * The schema of a virtual schema is itself; getSchema returns this same value.
     */
    public @Nullable ExaVirtualSchema getSchema_2() { return this; }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaForeignTable> getTables() { return myTables; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.FOREIGN_TABLE) return myTables;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged values return early so modifying is not called and the element is not marked
      // changed.
      if (ExaImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (ExaImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (ExaImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @Nullable Date getLastRefresh() {
      return getDelegate().getLastRefresh();
    }

    @Override
    public void setLastRefresh(@Nullable Date lastRefresh) {
      if (ExaImplModel.eq(getLastRefresh(), lastRefresh)) return;
      modifying(true);
      getDelegate().setLastRefresh(lastRefresh);
    }

    @Override
    public @Nullable String getLastRefreshBy() {
      return getDelegate().getLastRefreshBy();
    }

    @Override
    public void setLastRefreshBy(@Nullable String lastRefreshBy) {
      if (ExaImplModel.eq(getLastRefreshBy(), lastRefreshBy)) return;
      modifying(true);
      getDelegate().setLastRefreshBy(lastRefreshBy);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The old name is read before the delegate is updated, since handleRename needs it after the
      // new name is set.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Returning early here also keeps the index from losing and re-adding the same entry.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The element is registered in the database index under its object id, so the old id must be
      // unregistered before the delegate changes and the new id registered after; otherwise
      // lookups by id would find a stale entry or miss this element.
      Database database = (Database)((ExaVirtualSchema)this).getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public @NotNull List<NameValue> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Only the case where both lists are empty counts as unchanged; any non-empty list is
      // written and marks the element modified even if it holds the same values. A null argument
      // fails here on isEmpty.
      if (properties.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      // Varargs form; an empty call passes an empty list and so hits the early return above when
      // no properties are set.
      setProperties(Arrays.asList(properties));
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      // Runs after the field is updated so the helper sees the new substitution state.
      ExaGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable ExaScript getAdapter() {
      BasicReference ref = getAdapterRef();
      // A missing reference yields null; otherwise the reference is resolved against this element
      // using the adapter reference metadata, and the result is cast to ExaScript.
      return ref == null ? null : (ExaScript)ref.resolve(this, getMetaObject().getReference(ADAPTER_REF));
    }

    @Override
    public @Nullable BasicReference getAdapterRef() {
      return getDelegate().getAdapterRef();
    }

    @Override
    public void setAdapterRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so two forms that simplify to the same value
      // count as unchanged and the stored form is always the simplified one.
      BasicReference sRef = (ref == null ? null : ref.simplify(this, getMetaObject().getReference(ADAPTER_REF)));
      if (Objects.equals(sRef, getAdapterRef())) return;
      modifying(true);
      getDelegate().setAdapterRef(sRef);
    }

    @Override
    public @Nullable ExaGrantee getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolved the same way as the adapter, using the owner reference metadata, and cast to
      // ExaGrantee.
      return ref == null ? null : (ExaGrantee)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplified before comparison and storage, as in setAdapterRef.
      BasicReference sRef = (ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF)));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }

}
