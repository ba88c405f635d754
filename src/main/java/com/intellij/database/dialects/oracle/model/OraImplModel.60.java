package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Index element of the Oracle model. It is a leaf: it has no children or families, and familyOf
   * returns null for every kind. Property reads go to the delegate, and each setter does nothing
   * when the value would not change, so modifying(true) only fires on a real change.
   */
  static final class Index extends BaseRegularElement<OraIndex> implements OraIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * Private, so instances are only created from within OraImplModel against an existing family
     * and entity id.
     */
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * Relies on the parent family of an index always being owned by a Table; any other owner fails
     * this cast.
     */
    @Override
    public @NotNull Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Index> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraIndex)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer rather than the delegate, while export
     * goes straight to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always includes surrogate parts in the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not indexes get 0, meaning no relative order is imposed.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof OraIndex)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(OraIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      OraGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public @Nullable String getCondition() {
      return OraGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String value) {
      OraGeneratedModelUtil.setCondition(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      OraTable container = getTable();
      return container != null ? container.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isBitmap() {
      return ((OraIndex)getDelegate()).isBitmap();
    }

    @Override
    public void setBitmap(boolean value) {
      if (isBitmap() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setBitmap(value);
    }

    @Override
    public boolean isClustering() {
      return ((OraIndex)getDelegate()).isClustering();
    }

    @Override
    public void setClustering(boolean value) {
      if (isClustering() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setClustering(value);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((OraIndex)getDelegate()).getColNames();
    }

    /**
     * The early exit only covers both lists being empty. A non-empty value equal to the current
     * list still marks the element modified and is passed on.
     */
    @Override
    public void setColNames(@Nullable List<String> value) {
      if (value.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((OraIndex)getDelegate()).setColNames(value);
    }

    /**
     * Arrays.asList gives a fixed-size list view over the varargs array, not a copy.
     */
    @Override
    public void setColNames(String... value) {
      setColNames(Arrays.asList(value));
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraIndex)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date value) {
      if (OraImplModel.eq(getCreatedTimestamp(), value)) return;
      modifying(true);
      ((OraIndex)getDelegate()).setCreatedTimestamp(value);
    }

    @Override
    public boolean isFunctionBased() {
      return ((OraIndex)getDelegate()).isFunctionBased();
    }

    @Override
    public void setFunctionBased(boolean value) {
      if (isFunctionBased() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setFunctionBased(value);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((OraIndex)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date value) {
      if (OraImplModel.eq(getModifiedTimestamp(), value)) return;
      modifying(true);
      ((OraIndex)getDelegate()).setModifiedTimestamp(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name must be read before the delegate is updated so handleRename receives the
     * previous name rather than the new one.
     */
    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      String oldName = getName();
      ((OraIndex)getDelegate()).setName(value);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraIndex)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraIndex)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return ((OraIndex)getDelegate()).getObjectId();
    }

    /**
     * The index registry is keyed by object id, so the element is unregistered under its old id
     * before the delegate changes, and registered under the new id after. Doing either step on the
     * other side of the update would use the wrong key and leave a stale or missing entry.
     */
    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Root database = (Root)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraIndex)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setOutdated(value);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return ((OraIndex)getDelegate()).getReverseColNames();
    }

    /**
     * As with column names, only the both-empty case skips. Equal non-empty sets still mark the
     * element modified.
     */
    @Override
    public void setReverseColNames(@Nullable Set<String> value) {
      if (value.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((OraIndex)getDelegate()).setReverseColNames(value);
    }

    @Override
    public @Nullable String getTablespaceName() {
      return ((OraIndex)getDelegate()).getTablespaceName();
    }

    @Override
    public void setTablespaceName(@Nullable String value) {
      if (OraImplModel.eq(getTablespaceName(), value)) return;
      modifying(true);
      ((OraIndex)getDelegate()).setTablespaceName(value);
    }

    @Override
    public boolean isUnique() {
      return ((OraIndex)getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean value) {
      if (isUnique() == value) return;
      modifying(true);
      ((OraIndex)getDelegate()).setUnique(value);
    }

    /**
     * The stored reference is resolved against the INDEXTYPE_REF metadata each time; null when no
     * reference is set.
     */
    @Override
    public @Nullable BasicModElement getIndextype() {
      BasicReference ref = getIndextypeRef();
      return ref == null ? null : (BasicModElement)ref.resolve(this, getMetaObject().getReference(INDEXTYPE_REF));
    }

    @Override
    public @Nullable BasicReference getIndextypeRef() {
      return ((OraIndex)getDelegate()).getIndextypeRef();
    }

    /**
     * The incoming reference is simplified before comparison. An equivalent reference in another
     * form then matches the stored one and does not count as a modification, and only the
     * simplified form is ever stored.
     */
    @Override
    public void setIndextypeRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(INDEXTYPE_REF));
      if (Objects.equals(sRef, getIndextypeRef())) return;
      modifying(true);
      ((OraIndex)getDelegate()).setIndextypeRef(sRef);
    }
  }
}
