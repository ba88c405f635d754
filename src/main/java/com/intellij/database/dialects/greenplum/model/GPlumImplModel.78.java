package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class OperatorFamily extends BaseRegularElement<GPlumOperatorFamily> implements GPlumOperatorFamily {

    /**
     * The incoming reference is simplified before it is compared and stored, so equal simplified
     * forms cause no modification. Null clears the owner.
     */
    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  static final class OperatorClass extends BaseRegularElement<GPlumOperatorClass> implements GPlumOperatorClass {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.OPERATOR_CLASS;
    }

    /**
     * Every setter follows the same pattern: return early when the value is unchanged, then call
     * modifying(true), then write to the delegate. As a result, modification is recorded only for
     * real changes.
     */
    private OperatorClass(@NotNull BaseFamily<OperatorClass> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The owner of this element's family is the schema that holds it, so the cast relies on
      // operator classes only ever being created in a schema's family.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<OperatorClass> getParentFamily() {
      // The unchecked cast narrows the base family to the naming and identifying family in which
      // operator classes are registered.
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * An operator class is a leaf in the model. It has no child families, so getChildren,
     * getFamilyKinds, getFamilies and familyOf all return empty results or null.
     */
    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // By default, the identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not operator classes are not ordered against this one and compare as 0.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GPlumOperatorClass)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumOperatorClass)other);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<PgAmOp> getAmOps() {
      return getDelegate().getAmOps();
    }

    /**
     * Only an empty list replacing an empty list is skipped. Any other call marks the element
     * modified, even if the new list has the same contents as the current one.
     */
    @Override
    public void setAmOps(@Nullable List<PgAmOp> amOps) {
      if (amOps.isEmpty() && getAmOps().isEmpty()) return;
      modifying(true);
      getDelegate().setAmOps(amOps);
    }

    @Override
    public void setAmOps(PgAmOp... amOps) {
      setAmOps(Arrays.asList(amOps));
    }

    @Override
    @NotNull
    public List<PgAmProc> getAmProcs() {
      return getDelegate().getAmProcs();
    }

    /**
     * Like setAmOps, only an empty-to-empty call is a no-op. A non-empty list always marks the
     * element modified.
     */
    @Override
    public void setAmProcs(@Nullable List<PgAmProc> amProcs) {
      if (amProcs.isEmpty() && getAmProcs().isEmpty()) return;
      modifying(true);
      getDelegate().setAmProcs(amProcs);
    }

    @Override
    public void setAmProcs(PgAmProc... amProcs) {
      setAmProcs(Arrays.asList(amProcs));
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDefaultClass() {
      return getDelegate().isDefaultClass();
    }

    @Override
    public void setDefaultClass(boolean defaultClass) {
      if (isDefaultClass() == defaultClass) return;
      modifying(true);
      getDelegate().setDefaultClass(defaultClass);
    }

    @NotNull
    @Override
    public DataType getInType() {
      return getDelegate().getInType();
    }

    @Override
    public void setInType(@NotNull DataType inType) {
      if (getInType().equals(inType)) return;
      modifying(true);
      getDelegate().setInType(inType);
    }

    @NotNull
    @Override
    public DataType getKeyType() {
      return getDelegate().getKeyType();
    }

    @Override
    public void setKeyType(@NotNull DataType keyType) {
      if (getKeyType().equals(keyType)) return;
      modifying(true);
      getDelegate().setKeyType(keyType);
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
      // The old name is read before the delegate is updated, because handleRename needs both the
      // previous name and the new one. The early return above means renaming to the same name
      // records no modification and triggers no rename handling.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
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

    /**
     * The index is keyed by object id, so the element is unregistered under the old id before the
     * delegate changes and registered again under the new one. Reversing the order would leave a
     * stale entry under the old id.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Nullable
    @Override
    public GPlumAccessMethod getAccessMethod() {
      BasicReference ref = getAccessMethodRef();
      // A missing reference yields null. Otherwise the reference is resolved against this element
      // using the ACCESS_METHOD_REF meta reference.
      return ref == null ? null : (GPlumAccessMethod)ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Nullable
    @Override
    public BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    /**
     * The reference is simplified relative to this element before comparison. An equivalent
     * reference that simplifies to the stored one is therefore not a change. Null clears the
     * reference.
     */
    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(sRef, getAccessMethodRef())) return;
      modifying(true);
      getDelegate().setAccessMethodRef(sRef);
    }

    @Nullable
    @Override
    public GPlumOperatorFamily getOperatorFamily() {
      // A null reference yields null without attempting resolution.
      BasicReference ref = getOperatorFamilyRef();
      return ref == null
             ? null
             : (GPlumOperatorFamily)ref.resolve(this, getMetaObject().getReference(OPERATOR_FAMILY_REF));
    }

    @Nullable
    @Override
    public BasicReference getOperatorFamilyRef() {
      return getDelegate().getOperatorFamilyRef();
    }

    @Override
    public void setOperatorFamilyRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null
                            ? null
                            : ref.simplify(this, getMetaObject().getReference(OPERATOR_FAMILY_REF));
      if (Objects.equals(sRef, getOperatorFamilyRef())) return;
      modifying(true);
      getDelegate().setOperatorFamilyRef(sRef);
    }

    @Nullable
    @Override
    public GPlumRole getOwner() {
      // The resolved owner is cast to GPlumRole. A null reference yields null.
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  static final class Rule extends BaseRegularElement<GPlumRule> implements GPlumRule {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.RULE;
    }

    private Rule(@NotNull BaseFamily<Rule> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * A rule's family belongs to a table-like stored object, which acts as the rule's parent.
     */
    @NotNull
    @Override
    public GPlumLikeStoredTable getParent() {
      return (GPlumLikeStoredTable)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Rule> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }
  }
}
