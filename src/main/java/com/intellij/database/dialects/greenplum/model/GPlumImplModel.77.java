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

  static final class Operator extends BaseRegularElement<GPlumOperator> implements GPlumOperator {
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      // Same early return as the other setters: an unchanged value leaves the model unmodified.
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public @NotNull DataType getResultType() {
      DataType resultType = getDelegate().getResultType(); if (resultType == null) $$$reportNull$$$0(23); return resultType;
    }

    @Override
    public void setResultType(@NotNull DataType value) {
      if (value == null) $$$reportNull$$$0(24);
      // The comparison goes through getResultType, so the stored value is checked for null before
      // equals is called.
      if (getResultType().equals(value)) return;
      modifying(true);
      getDelegate().setResultType(value);
    }

    @Override
    public @NotNull DataType getRightType() {
      DataType rightType = getDelegate().getRightType(); if (rightType == null) $$$reportNull$$$0(25); return rightType;
    }

    @Override
    public void setRightType(@NotNull DataType value) {
      if (value == null) $$$reportNull$$$0(26);
      if (getRightType().equals(value)) return;
      modifying(true);
      getDelegate().setRightType(value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      getDelegate().setStateNumber(value);
    }

    @Override
    public @Nullable GPlumRoutine getCallRoutine() {
      BasicReference ref = getCallRoutineRef();
      // Resolved on every call rather than cached, so the result follows later changes to the
      // model; null only when no reference is stored.
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(CALL_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getCallRoutineRef() {
      return getDelegate().getCallRoutineRef();
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference value) {
      // The reference is simplified against this property's meta reference before comparing, so an
      // equivalent reference in another form is not treated as a change; null clears the
      // reference.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(CALL_ROUTINE_REF));
      if (Objects.equals(sRef, getCallRoutineRef())) return;
      modifying(true);
      getDelegate().setCallRoutineRef(sRef);
    }

    @Override
    public @Nullable GPlumOperator getCommuteOperator() {
      BasicReference ref = getCommuteOperatorRef();
      return ref == null ? null : (GPlumOperator)ref.resolve(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
    }

    @Override
    public @Nullable BasicReference getCommuteOperatorRef() {
      return getDelegate().getCommuteOperatorRef();
    }

    @Override
    public void setCommuteOperatorRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
      if (Objects.equals(sRef, getCommuteOperatorRef())) return;
      modifying(true);
      getDelegate().setCommuteOperatorRef(sRef);
    }

    @Override
    public @Nullable GPlumRoutine getJoinRoutine() {
      BasicReference ref = getJoinRoutineRef();
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getJoinRoutineRef() {
      return getDelegate().getJoinRoutineRef();
    }

    @Override
    public void setJoinRoutineRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
      if (Objects.equals(sRef, getJoinRoutineRef())) return;
      modifying(true);
      getDelegate().setJoinRoutineRef(sRef);
    }

    @Override
    public @Nullable GPlumOperator getNegateOperator() {
      BasicReference ref = getNegateOperatorRef();
      return ref == null ? null : (GPlumOperator)ref.resolve(this, getMetaObject().getReference(NEGATE_OPERATOR_REF));
    }

    @Override
    public @Nullable BasicReference getNegateOperatorRef() {
      return getDelegate().getNegateOperatorRef();
    }

    @Override
    public void setNegateOperatorRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(NEGATE_OPERATOR_REF));
      if (Objects.equals(sRef, getNegateOperatorRef())) return;
      modifying(true);
      getDelegate().setNegateOperatorRef(sRef);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable GPlumRoutine getRestrictRoutine() {
      BasicReference ref = getRestrictRoutineRef();
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(RESTRICT_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getRestrictRoutineRef() {
      return getDelegate().getRestrictRoutineRef();
    }

    @Override
    public void setRestrictRoutineRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(RESTRICT_ROUTINE_REF));
      if (Objects.equals(sRef, getRestrictRoutineRef())) return;
      modifying(true);
      getDelegate().setRestrictRoutineRef(sRef);
    }

    // Odd codes report a null @NotNull argument, the others a null @NotNull return value.
    private static void $$$reportNull$$$0(int i) {
      boolean argument;
      switch (i) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20: case 22: case 24: case 26:
          argument = true;
          break;
        default:
          argument = false;
          break;
      }
      String s = argument
                 ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                 : "@NotNull method %s.%s must not return null";
      // Argument messages fill three placeholders (parameter, class, method), return-value
      // messages two (class, method), so the array is sized to match the chosen format.
      Object[] os = new Object[argument ? 3 : 2];
      String className = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Operator";
      switch (i) {
        case 1: os[0] = "parentFamily"; break;
        case 5: os[0] = "consumer"; break;
        case 6: os[0] = "_properties"; break;
        case 13: os[0] = "other"; break;
        case 16: os[0] = "kind"; break;
        case 18: os[0] = "leftType"; break;
        case 20: os[0] = "name"; break;
        case 22: os[0] = "operatorKind"; break;
        case 24: os[0] = "resultType"; break;
        case 26: os[0] = "rightType"; break;
        // For return-value codes the class name goes first and the method name second, matching
        // the two-placeholder format.
        default: os[0] = className; break;
      }
      switch (i) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20: case 22: case 24: case 26:
          os[1] = className; break;
        case 2: os[1] = "getParent"; break;
        case 3: os[1] = "getParentFamily"; break;
        case 4: os[1] = "getDasParent"; break;
        case 7: os[1] = "getDasChildren"; break;
        case 8: os[1] = "getChildren"; break;
        case 9: os[1] = "getFamilyKinds"; break;
        case 10: os[1] = "getFamilies"; break;
        case 11: case 14: os[1] = "identity"; break;
        case 12: os[1] = "getPredecessors"; break;
        case 15: os[1] = "getDisplayName"; break;
        case 17: os[1] = "getLeftType"; break;
        case 19: os[1] = "getName"; break;
        case 21: os[1] = "getOperatorKind"; break;
        case 23: os[1] = "getResultType"; break;
        case 25: os[1] = "getRightType"; break;
        // Code 0 falls through to here and names getKind.
        default: os[1] = "getKind"; break;
      }
      switch (i) {
        case 1: os[2] = "<init>"; break;
        case 5: os[2] = "exportProperties"; break;
        case 6: os[2] = "importProperties"; break;
        case 13: os[2] = "getDisplayOrder"; break;
        case 16: os[2] = "familyOf"; break;
        case 18: os[2] = "setLeftType"; break;
        case 20: os[2] = "setName"; break;
        case 22: os[2] = "setOperatorKind"; break;
        case 24: os[2] = "setResultType"; break;
        case 26: os[2] = "setRightType"; break;
        // Return-value codes leave this slot unset; their array has no third element.
        default: break;
      }
      String message = String.format(s, os);
      // A null argument raises IllegalArgumentException, a null return raises
      // IllegalStateException.
      throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
    }
  }

  static final class OperatorFamily extends BaseRegularElement<GPlumOperatorFamily> implements GPlumOperatorFamily {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.OPERATOR_FAMILY;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private OperatorFamily(@NotNull BaseFamily<OperatorFamily> parentFamily, int id) {
      super(parentFamily, id);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of an operator family's parent family is always taken to be a Schema; the cast
      // fails for any other owner.
      Schema owner = (Schema)getParentFamily().owner; if (owner == null) $$$reportNull$$$0(2); return owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<OperatorFamily> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily(); if (parentFamily == null) $$$reportNull$$$0(3); return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // The DAS parent is the same schema returned by getParent.
      Schema parent = getParent(); if (parent == null) $$$reportNull$$$0(4); return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind); if (dasChildren == null) $$$reportNull$$$0(7); return dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // An operator family never has child elements; the methods below all report empty.
      JBIterable iterable = JBIterable.empty(); if (iterable == null) $$$reportNull$$$0(8); return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList(); if (list == null) $$$reportNull$$$0(10); return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always replaces surrogates.
      String s = identity(true); if (s == null) $$$reportNull$$$0(11); return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this); if (predecessors == null) $$$reportNull$$$0(12); return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Elements of any other type compare as equal, returning 0.
      if (!(other instanceof GPlumOperatorFamily)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumOperatorFamily)other);
    }

    @Override
    public @NotNull String identity(boolean replaceSurrogates) {
      String s = GPlumGeneratedModelUtil.identity(this, replaceSurrogates); if (s == null) $$$reportNull$$$0(14); return s;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this); if (displayName == null) $$$reportNull$$$0(15); return displayName;
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the parent schema.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // No kind has a child family here, so every valid kind yields null.
      return null;
    }

    @Override
    public @NotNull List<PgAmOp> getAmOps() {
      List amOps = getDelegate().getAmOps(); if (amOps == null) $$$reportNull$$$0(17); return amOps;
    }

    @Override
    public void setAmOps(@Nullable List<PgAmOp> value) {
      // Only an empty list replacing an empty list counts as no change; any non-empty value is
      // written and marks the model modified even if it equals the stored list.
      if (value.isEmpty() && getAmOps().isEmpty()) return;
      modifying(true);
      getDelegate().setAmOps(value);
    }

    @Override
    public void setAmOps(PgAmOp... value) {
      // Arrays.asList gives a fixed-size list backed by the caller's array, not a copy.
      setAmOps(Arrays.asList(value));
    }

    @Override
    public @NotNull List<PgAmProc> getAmProcs() {
      List amProcs = getDelegate().getAmProcs(); if (amProcs == null) $$$reportNull$$$0(18); return amProcs;
    }

    @Override
    public void setAmProcs(@Nullable List<PgAmProc> value) {
      // Same rule as setAmOps: only empty over empty is skipped, every other call writes.
      if (value.isEmpty() && getAmProcs().isEmpty()) return;
      modifying(true);
      getDelegate().setAmProcs(value);
    }

    @Override
    public void setAmProcs(PgAmProc... value) {
      setAmProcs(Arrays.asList(value));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // The comment is compared with eq, so setting the current value, null included, changes
      // nothing.
      if (GPlumImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl(); if (nameImpl == null) $$$reportNull$$$0(19); return nameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) $$$reportNull$$$0(20);
      // Renaming to the current name is a no-op and skips handleRename.
      if (getName().equals(value)) return;
      // modifying(true) runs before any write, and only after the equality check, so a setter
      // called with the current value never marks the model as modified.
      modifying(true);
      // The old name is read before the delegate is updated because handleRename needs it to find
      // what was registered under that name; reading it afterwards would yield the new name.
      String oldName = getName();
      getDelegate().setName(value);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database database = (Database)getDatabase();
      // The element is indexed by its object id, so it must be unregistered under the old id
      // before the delegate changes it and re-registered under the new one afterwards; swapping
      // these steps would leave the index keyed by a stale id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      getDelegate().setStateNumber(value);
    }

    @Override
    public @Nullable GPlumAccessMethod getAccessMethod() {
      BasicReference ref = getAccessMethodRef();
      return ref == null ? null : (GPlumAccessMethod)ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference value) {
      // Same simplify-then-compare rule as the other reference setters; null clears the access
      // method reference.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(sRef, getAccessMethodRef())) return;
      modifying(true);
      getDelegate().setAccessMethodRef(sRef);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }
  }
}
