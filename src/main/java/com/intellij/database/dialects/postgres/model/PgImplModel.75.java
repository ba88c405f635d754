package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the Postgres dialect, with its element kinds as nested classes that store their values
 * in a delegate.
 */
final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Argument of a routine. Every setter here follows one rule: return early if the value is
   * unchanged, otherwise call modifying(true) and only then write to the delegate, so a no-op set
   * never marks the model as changed.
   */
  static final class RoutineArgument extends BaseRegularElement<PgRoutineArgument> implements PgRoutineArgument {
    @Override
    public void setComment(@Nullable String _value) {
      PgGeneratedModelUtil.setComment(this, _value);
    }

    @Override
    public boolean isNotNull() {
      return PgGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean _value) {
      PgGeneratedModelUtil.setNotNull(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * An argument with no parent yields a null database instead of throwing.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    /**
     * The schema is taken from the owning routine, so an argument detached from its routine has no
     * schema.
     */
    @Override
    public @Nullable PgSchema getSchema() {
      PgRoutine r = getRoutine();
      return r != null ? r.getSchema() : null;
    }

    /**
     * Arguments own no child families, so no kind resolves to one.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      ArgumentDirection result = getDelegate().getArgumentDirection();
      return result;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      getDelegate().setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType result = getDelegate().getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    /**
     * Both values may be null here, so the comparison goes through eq rather than equals.
     */
    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op and does not trigger rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name the element had before the change.
      String oldName = getName();

      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public boolean isVariadic() {
      return getDelegate().isVariadic();
    }

    @Override
    public void setVariadic(boolean isVariadic) {
      if (isVariadic() == isVariadic) return;
      modifying(true);
      getDelegate().setVariadic(isVariadic);
    }
  }

  /**
   * Operator stored in a schema. It has no child families, so hasChildren, getChildren,
   * getFamilyKinds and getFamilies all return empty results, and familyOf always returns null.
   */
  static final class Operator extends BaseRegularElement<PgOperator> implements PgOperator {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.OPERATOR;
      return result;
    }

    /**
     * Only the owning family can create an operator; the element is tied to it for life under this
     * oid.
     */
    private Operator(@NotNull BaseFamily<Operator> parent, int oid) {
      super(parent, oid);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of an operator's parent family is always a schema; any other owner would fail
      // this cast.
      Schema result = (Schema)getParentFamily().owner;
      return result;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Operator> getParentFamily() {
      // Raw cast, because super.getParentFamily() returns a more general family type than the
      // naming and identifying family operators live in.
      BaseNamingIdentifyingFamily result = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Reading properties goes through the meta object's deserializer, not the delegate that
      // writes them out in exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity includes the surrogate part; call identity(false) to leave it out.
     */
    @Override
    public @NotNull String identity() {
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // only operators are ordered among each other
      if (!(other instanceof PgOperator)) return 0;
      // Ordering among operators is left to the overload-aware utility, since operators with the
      // same name differ only by their signature.
      return PgGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (PgOperator)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = PgGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = PgGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isHashes() {
      return getDelegate().isHashes();
    }

    @Override
    public void setHashes(boolean isHashes) {
      if (isHashes() == isHashes) return;
      modifying(true);
      getDelegate().setHashes(isHashes);
    }

    @Override
    public @NotNull DataType getLeftType() {
      DataType result = getDelegate().getLeftType();
      return result;
    }

    @Override
    public void setLeftType(@NotNull DataType dataType) {
      if (getLeftType().equals(dataType)) return;
      modifying(true);
      getDelegate().setLeftType(dataType);
    }

    @Override
    public boolean isMerges() {
      return getDelegate().isMerges();
    }

    @Override
    public void setMerges(boolean isMerges) {
      if (isMerges() == isMerges) return;
      modifying(true);
      getDelegate().setMerges(isMerges);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    /**
     * Same order as for arguments: check for a no-op, mark as modified, keep the old name, write
     * the new one, then let handleRename update whatever refers to the old name.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    /**
     * The database index maps object ids to elements, so a changed id has to be moved in that
     * index as well as stored.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database id index under its new id
      Database db = (Database)getDatabase();
      // Unregistering must happen before the delegate changes, while getObjectId() still returns
      // the old id; afterwards the entry under the old id could not be found.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Registration comes after the write, so getObjectId() here already returns the new id.
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull PgOperatorKind getOperatorKind() {
      PgOperatorKind result = getDelegate().getOperatorKind();
      return result;
    }

    @Override
    public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
      if (getOperatorKind().equals(operatorKind)) return;
      modifying(true);
      getDelegate().setOperatorKind(operatorKind);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @Override
    public @NotNull DataType getResultType() {
      DataType result = getDelegate().getResultType();
      return result;
    }

    @Override
    public void setResultType(@NotNull DataType dataType) {
      if (getResultType().equals(dataType)) return;
      modifying(true);
      getDelegate().setResultType(dataType);
    }

    @Override
    public @NotNull DataType getRightType() {
      DataType result = getDelegate().getRightType();
      return result;
    }

    @Override
    public void setRightType(@NotNull DataType dataType) {
      if (getRightType().equals(dataType)) return;
      modifying(true);
      getDelegate().setRightType(dataType);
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

    @Override
    public @Nullable PgRoutine getCallRoutine() {
      // A missing reference resolves to null; a reference that is present is resolved against this
      // operator using the reference descriptor CALL_ROUTINE_REF in the meta object.
      BasicReference ref = getCallRoutineRef();
      return ref == null ? null : (PgRoutine)ref
        .resolve(this, getMetaObject().getReference(CALL_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getCallRoutineRef() {
      return getDelegate().getCallRoutineRef();
    }

    @Override
    public void setCallRoutineRef(@Nullable BasicReference value) {
      // The incoming reference is simplified before the comparison, so a value that is equivalent
      // to the stored one after simplification counts as unchanged and does not mark the model as
      // modified. Null is stored as null.
      @Nullable BasicReference
        sValue = value == null ? null : value.simplify(this, getMetaObject().getReference(CALL_ROUTINE_REF));
      if (Objects.equals(sValue, getCallRoutineRef())) return;
      modifying(true);
      getDelegate().setCallRoutineRef(sValue);
    }

    @Override
    public @Nullable PgOperator getCommuteOperator() {
      // Resolved the same way as the call routine, but with the COMMUTE_OPERATOR_REF descriptor,
      // and cast to an operator.
      BasicReference ref = getCommuteOperatorRef();
      return ref == null ? null : (PgOperator)ref
        .resolve(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
    }

    @Override
    public @Nullable BasicReference getCommuteOperatorRef() {
      return getDelegate().getCommuteOperatorRef();
    }

    @Override
    public void setCommuteOperatorRef(@Nullable BasicReference value) {
      // Simplified before the comparison for the same reason as the call routine reference.
      @Nullable BasicReference
        sValue = value == null ? null : value.simplify(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
      if (Objects.equals(sValue, getCommuteOperatorRef())) return;
      modifying(true);
      getDelegate().setCommuteOperatorRef(sValue);
    }

    @Override
    public @Nullable PgRoutine getJoinRoutine() {
      // Resolved with the JOIN_ROUTINE_REF descriptor. A missing reference gives null.
      BasicReference ref = getJoinRoutineRef();
      return ref == null ? null : (PgRoutine)ref
        .resolve(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
    }

    @Override
    public @Nullable BasicReference getJoinRoutineRef() {
      return getDelegate().getJoinRoutineRef();
    }
  }
}
