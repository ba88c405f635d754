package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * A body has no children, no families and no name of its own; naming and quoting flags are read
   * from the owning object type.
   */
  static final class ObjectTypeBody extends BaseRegularElement<OraObjectTypeBody> implements OraObjectTypeBody {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.BODY;
    }

    private ObjectTypeBody(@NotNull BaseFamily<ObjectTypeBody> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectType getParent() {
      // The singleton family's owner is the object type this body belongs to, so the cast relies
      // on bodies only being created under object types.
      return (ObjectType)getParentFamily().owner;
    }

    @NotNull
    @Override
    @SuppressWarnings("unchecked")
    public BaseSingletonFamily<ObjectTypeBody> getParentFamily() {
      return (BaseSingletonFamily<ObjectTypeBody>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraObjectTypeBody)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement peer) {
      // Peers of any other kind compare as equal (0) instead of being ordered.
      if (!(peer instanceof OraObjectTypeBody)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraObjectTypeBody)peer);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public String getName() {
      // The name always mirrors the parent, and NO_NAME stands in when no parent is present.
      return getParent() == null ? ModelConsts.NO_NAME : getParent().getName();
    }

    /**
     * The name is derived from the parent, so this setter and the other name-flag setters ignore
     * their argument.
     */
    @Override
    public void setName(@NotNull String name) {
    }

    @Override
    public boolean isNameQuoted() {
      return getParent() != null && getParent().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
    }

    @Override
    public boolean isNameScripted() {
      return getParent() != null && getParent().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
    }

    @Override
    public boolean isNameSurrogate() {
      return getParent() != null && getParent().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public OraSchema getSchema() {
      // The schema comes from the object type, so a body without one has no schema.
      OraObjectType objectType = getObjectType();
      return objectType != null ? objectType.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family, which agrees with the empty family and child lists.
      return null;
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return ((OraObjectTypeBody)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // Equal timestamps, including two nulls as judged by eq, return early so an unchanged value
      // never marks the element modified.
      if (OraImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @NotNull
    @Override
    public Set<Long> getDependsOnIds() {
      return ((OraObjectTypeBody)getDelegate()).getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      // Only two empty sets count as unchanged; a non-empty set always marks the element modified,
      // even when it holds the same ids.
      if (dependsOnIds.isEmpty() && getDependsOnIds().isEmpty()) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setDependsOnIds(dependsOnIds);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return ((OraObjectTypeBody)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // Same rule as for dependency ids: the write is skipped only when both lists are empty, and
      // any non-empty list marks the element modified.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setErrors(errors);
    }

    /**
     * The list wraps the given array directly, so an empty call passes an empty list and follows
     * the empty-list rule.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ((OraObjectTypeBody)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      // A write happens only on a real change, so repeated calls with the same flag do not mark
      // the element modified.
      if (isInvalid() == invalid) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setInvalid(invalid);
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return ((OraObjectTypeBody)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (OraImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public boolean isObfuscated() {
      return ((OraObjectTypeBody)getDelegate()).isObfuscated();
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      if (isObfuscated() == obfuscated) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setObfuscated(obfuscated);
    }

    @Override
    public long getObjectId() {
      return ((OraObjectTypeBody)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes and registered under the new id afterwards; reversing either step
      // leaves a stale or missing index entry.
      if (getObjectId() == objectId) return;
      modifying(true);
      ((Root)getDatabase()).getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraObjectTypeBody)getDelegate()).setObjectId(objectId);
      ((Root)getDatabase()).getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraObjectTypeBody)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((OraObjectTypeBody)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ((OraObjectTypeBody)getDelegate()).isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      if (isWithDebugInfo() == withDebugInfo) return;
      modifying(true);
      ((OraObjectTypeBody)getDelegate()).setWithDebugInfo(withDebugInfo);
    }
  }
}
