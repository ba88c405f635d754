package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * Mutable wrapper around a CRoachIndex delegate. Getters read the delegate. Each setter returns
   * early when the new value matches the current one; otherwise it calls modifying(true) before
   * writing. A set that changes nothing therefore never marks the element modified.
   */
  static final class Index extends BaseModel.BaseRegularElement<CRoachIndex> implements CRoachIndex {

    @Override
    public void setCollationNames(@Nullable List<String> collationNames) {
      // Only an empty list replacing an empty list counts as unchanged. Any non-empty list marks
      // the element modified and replaces the stored value, even if it equals the current one.
      if (collationNames.isEmpty() && getCollationNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setCollationNames(collationNames);
    }

    @Override
    public void setCollationNames(String... collationNames) {
      // The varargs form wraps its arguments with Arrays.asList. A call with no arguments becomes
      // an empty list and goes through the same empty check.
      setCollationNames(Arrays.asList(collationNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachIndex)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // When eq reports the old and new comment as equal, the element is not marked modified.
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public String getCondition() {
      return ((CRoachIndex)getDelegate()).getCondition();
    }

    @Override
    public void setCondition(@Nullable String condition) {
      if (CRoachImplModel.eq(getCondition(), condition)) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setCondition(condition);
    }

    @Override
    public boolean isFunctionBased() {
      return ((CRoachIndex)getDelegate()).isFunctionBased();
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      if (isFunctionBased() == functionBased) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setFunctionBased(functionBased);
    }

    @Override
    public boolean isHidden() {
      return ((CRoachIndex)getDelegate()).isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setHidden(hidden);
    }

    @Override
    @NotNull
    public List<String> getIncludedColNames() {
      return ((CRoachIndex)getDelegate()).getIncludedColNames();
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      // Same rule as collation names: only empty replacing empty is skipped.
      if (includedColNames.isEmpty() && getIncludedColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setIncludedColNames(includedColNames);
    }

    @Override
    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    @Override
    public boolean isInverted() {
      return ((CRoachIndex)getDelegate()).isInverted();
    }

    @Override
    public void setInverted(boolean inverted) {
      if (isInverted() == inverted) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setInverted(inverted);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so handleRename is never called for a no-op rename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // Captured before the delegate is renamed, because getName() returns the new name afterwards
      // and handleRename needs the old one.
      String oldName = getName();
      ((CRoachIndex)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachIndex)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachIndex)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachIndex)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachIndex)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // the database's id index is keyed by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // This must run before the delegate update. Here getObjectId() still returns the old id, so
      // the element is removed from the old id's entry; the register call below sees the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachIndex)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return ((CRoachIndex)getDelegate()).isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setPrimary(primary);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return ((CRoachIndex)getDelegate()).getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Same empty-only check as the list setters, applied to a set.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachIndex)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isUnique() {
      return ((CRoachIndex)getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setUnique(unique);
    }

    @Override
    @Nullable
    public PgGPlumBaseAccessMethod getAccessMethod() {
      BasicReference ref = getAccessMethodRef();
      // With no stored reference the result is null. Otherwise the reference is resolved against
      // this element through the ACCESS_METHOD_REF meta reference, and the result is cast to an
      // access method.
      return ref == null ? null
                         : (PgGPlumBaseAccessMethod)ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    @Nullable
    public BasicReference getAccessMethodRef() {
      return ((CRoachIndex)getDelegate()).getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before the comparison. A reference that simplifies to
      // the stored one counts as unchanged, and the simplified form is what gets stored.
      BasicReference sRef = ref == null ? null
                                        : ref.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(sRef, getAccessMethodRef())) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setAccessMethodRef(sRef);
    }

    @Override
    @Nullable
    public PgGPlumBaseTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      // Resolves like the access method, but through TABLESPACE_REF and with a cast to a
      // tablespace.
      return ref == null ? null
                         : (PgGPlumBaseTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return ((CRoachIndex)getDelegate()).getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Simplified before comparing and storing, for the same reason as the access method
      // reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) {
        return;
      }
      modifying(true);
      ((CRoachIndex)getDelegate()).setTablespaceRef(sRef);
    }
  }

  /**
   * Key elements are leaves owned by a local table's naming and identifying family. They have no
   * children and no families of their own.
   */
  static final class Key extends BaseModel.BaseRegularElement<CRoachKey> implements CRoachKey {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // The parent is the owner of the parent family, cast to LocalTable, so a key's family must
      // belong to a local table.
      return (LocalTable)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<Key> getParentFamily() {
      // The cast holds because keys are created only inside a naming and identifying family.
      return (BaseModel.BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Keys hold no child elements. Children, family kinds and families are always empty, and
      // hasChildren is always false.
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
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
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
      return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Against anything that is not a CRoachKey the order is 0, which expresses no preference.
      // Only two keys are compared by the shared display-order rule.
      if (!(other instanceof CRoachKey)) {
        return 0;
      }
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(CRoachKey)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CRoachGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // When there is no parent, the database is null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public CRoachSchema getSchema() {
      CRoachLocalTable localTable = getLocalTable();
      // The schema is taken from the owning local table, and is null when there is none.
      return localTable != null ? localTable.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family under a key, so this is null for every kind.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((CRoachKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty list replacing an empty list is skipped. Any non-empty list marks the key
      // modified.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Arguments are wrapped with Arrays.asList, so a call with no arguments reaches the empty
      // check above.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isDeferrable() {
      return ((CRoachKey)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if (isDeferrable() == deferrable) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setDeferrable(deferrable);
    }

    @Override
    @NotNull
    public List<Long> getExclusionOperatorIds() {
      return ((CRoachKey)getDelegate()).getExclusionOperatorIds();
    }

    @Override
    public void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds) {
      // Same empty-only check; a non-empty list of ids is always written.
      if (exclusionOperatorIds.isEmpty() && getExclusionOperatorIds().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setExclusionOperatorIds(exclusionOperatorIds);
    }

    @Override
    public void setExclusionOperatorIds(Long... exclusionOperatorIds) {
      setExclusionOperatorIds(Arrays.asList(exclusionOperatorIds));
    }

    @Override
    @NotNull
    public List<String> getExclusionOperatorNames() {
      return ((CRoachKey)getDelegate()).getExclusionOperatorNames();
    }

    @Override
    public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
      // Same empty-only check as the operator ids.
      if (exclusionOperatorNames.isEmpty() && getExclusionOperatorNames().isEmpty()) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setExclusionOperatorNames(exclusionOperatorNames);
    }

    @Override
    public void setExclusionOperatorNames(String... exclusionOperatorNames) {
      setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames));
    }

    @Override
    public boolean isHidden() {
      return ((CRoachKey)getDelegate()).isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setHidden(hidden);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((CRoachKey)getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) {
        return;
      }
      modifying(true);
      ((CRoachKey)getDelegate()).setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
  }
}
