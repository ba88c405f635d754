package com.intellij.database.dialects.greenplum.model;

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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Implementation of the Greenplum database model.
// Every mutable property is stored on a delegate instance; setters call
// "modifying" before changing the delegate.
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Operator element of a schema. Every property except the name lives on the delegate, and the
   * name is read through getNameImpl. Operators have no child elements, so the child, family and
   * familyOf methods return empty results or null.
   */
  static final class Operator extends BaseRegularElement<GPlumOperator> implements GPlumOperator {
    private Operator(@NotNull BaseFamily<Operator> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owning family's owner is cast to Schema, so an operator must only be placed in a
      // family owned by a schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Operator> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Operator>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    // --------------------------------------------------------------
    // --------------- Delegating Scripted Element Apis ---------------
    // --------------------------------------------------------------

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { ((GPlumOperator)getDelegate()).exportProperties(consumer); }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes to the delegate
      // directly. A property added to one side must also be handled on the other.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    // --------------------------------------------------------------
    // -------------------- Generated Generic Apis ------------------
    // --------------------------------------------------------------

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OPERATOR;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    // --------------------------------------------------------------
    // --------------------- Delegating Element Apis ----------------
    // --------------------------------------------------------------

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
    public String getRealName() { return GPlumGeneratedModelUtil.getRealName(this); }

    @Override
    public String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() {
      // The no-argument identity uses the surrogate id form.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only operators are ordered against each other. Any other element compares as 0, meaning no
      // preferred order.
      return other instanceof GPlumOperator ? GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumOperator)other) : 0;
    }

    // --------------------------------------------------------------
    // ---------------------- Generated Element Apis ----------------
    // --------------------------------------------------------------

    @Override
    public @NotNull String identity(boolean _surrogateId) {
      return GPlumGeneratedModelUtil.identity((BasicOverloadable)this, _surrogateId);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent, so this returns null when there is no parent.
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumOperator)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used because either comment may be null. An unchanged value returns before
      // modifying, so the element is not marked modified.
      if (GPlumImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isHashes() {
      return ((GPlumOperator)getDelegate()).isHashes();
    }

    @Override
    public void setHashes(boolean hashes) {
      if (isHashes() == hashes) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setHashes(hashes);
    }

    @Override
    public @NotNull DataType getLeftType() {
      return ((GPlumOperator)getDelegate()).getLeftType();
    }

    @Override
    public void setLeftType(@NotNull DataType leftType) {
      // Every setter compares with the current value first. Setting the same value never calls
      // modifying and never touches the delegate.
      if (getLeftType().equals(leftType)) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setLeftType(leftType);
    }

    @Override
    public boolean isMerges() {
      return ((GPlumOperator)getDelegate()).isMerges();
    }

    @Override
    public void setMerges(boolean merges) {
      if (isMerges() == merges) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setMerges(merges);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs it. Reading
      // it after setName would pass the new name instead.
      String oldName = getName();
      ((GPlumOperator)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumOperator)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumOperator)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumOperator)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumOperator)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The same id is a no-op, so the index is not touched.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id, and getObjectId reads the delegate. The element
      // must be unregistered under the old id before the delegate changes and registered under the
      // new id after. In the other order the index would keep an entry under the old id and miss
      // the new one. For example, changing 100 to 200 removes the entry at 100 and adds one at
      // 200.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumOperator)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull PgOperatorKind getOperatorKind() {
      return ((GPlumOperator)getDelegate()).getOperatorKind();
    }

    @Override
    public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
      if (getOperatorKind().equals(operatorKind)) return;
      modifying(true);
      ((GPlumOperator)getDelegate()).setOperatorKind(operatorKind);
    }
  }

  /**
   * Argument of a routine. Most properties live on the delegate, but comment and notNull are read
   * and written through GPlumGeneratedModelUtil rather than the delegate. Arguments have no child
   * elements.
   */
  static final class RoutineArgument extends BaseRegularElement<GPlumRoutineArgument> implements GPlumRoutineArgument {
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    // --------------------------------------------------------------
    // --------------- Delegating Scripted Element Apis ---------------
    // --------------------------------------------------------------

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { ((GPlumRoutineArgument)getDelegate()).exportProperties(consumer); }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import uses the meta object's deserializer, while export delegates. Both must cover the
      // same properties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    // --------------------------------------------------------------
    // -------------------- Generated Generic Apis ------------------
    // --------------------------------------------------------------

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    // --------------------------------------------------------------
    // --------------------- Delegating Element Apis ----------------
    // --------------------------------------------------------------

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
    public String getRealName() { return GPlumGeneratedModelUtil.getRealName(this); }

    @Override
    public String getNaturalName() { return GPlumGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() {
      // The no-argument identity uses the surrogate id form.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Arguments are ordered only against other arguments. Any other element gives 0.
      return other instanceof GPlumRoutineArgument ? GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumRoutineArgument)other) : 0;
    }

    // --------------------------------------------------------------
    // ---------------------- Generated Element Apis ----------------
    // --------------------------------------------------------------

    @Override
    public @NotNull String identity(boolean _surrogateId) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, _surrogateId);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      // Unlike the other properties, the comment does not come from the delegate.
      return GPlumGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      // No equality check or modifying call happens here. Whether a no-op set marks the element
      // modified depends on the util method.
      GPlumGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return GPlumGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      // Like the comment, notNull is not stored on the delegate.
      GPlumGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      // The database comes from the parent, so it is null when there is no parent.
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema is taken from the owning routine. It is null when the argument has no routine.
      GPlumRoutine r = getRoutine();
      return r != null ? r.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((GPlumRoutineArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((GPlumRoutineArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumRoutineArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both default expressions may be null, so eq is used instead of equals.
      if (GPlumImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes so that handleRename receives the
      // previous value.
      String oldName = getName();
      ((GPlumRoutineArgument)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short compared by value. An equal position returns before modifying.
      if (getPosition() == position) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setPosition(position);
    }

    @Override
    public boolean isVariadic() {
      return ((GPlumRoutineArgument)getDelegate()).isVariadic();
    }

    @Override
    public void setVariadic(boolean variadic) {
      if (isVariadic() == variadic) return;
      modifying(true);
      ((GPlumRoutineArgument)getDelegate()).setVariadic(variadic);
    }
  }
}
