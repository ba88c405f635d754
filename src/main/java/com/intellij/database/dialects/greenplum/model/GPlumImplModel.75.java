package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.ArgumentDirection;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Aggregate element; every property is kept in the delegate, and each setter marks the model
   * modified only when the value actually changes.
   */
  static final class Aggregate extends BaseRegularElement<GPlumAggregate> implements GPlumAggregate {
    @Override
    public @NotNull DataType getTransitionDataType() {
      DataType result = getDelegate().getTransitionDataType();
      if (result == null) $$$reportNull$$$0(26);
      return result;
    }

    @Override
    public void setTransitionDataType(@NotNull DataType value) {
      if (value == null) $$$reportNull$$$0(27);
      // Equal values return early, so setting the current type again never marks the model
      // modified.
      if (getTransitionDataType().equals(value)) return;

      modifying(true);
      getDelegate().setTransitionDataType(value);
    }

    @Override
    public @Nullable GPlumRoutine getFinal() {
      BasicReference ref = getFinalRef();
      // Resolves the stored reference through the metadata for this property and casts it to the
      // routine type; with no stored reference, null is returned without resolving.
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(FINAL_REF));
    }

    @Nullable
    @Override
    public BasicReference getFinalRef() {
      return getDelegate().getFinalRef();
    }

    @Override
    public void setFinalRef(@Nullable BasicReference value) {
      // The reference is simplified against this element before comparing, so a value that
      // simplifies to the stored reference counts as no change and does not mark the model
      // modified.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(FINAL_REF));
      if (Objects.equals(sRef, getFinalRef())) return;

      // The model is marked modified before the delegate is written; equal values returned early
      // above, so only real changes get here.
      modifying(true);
      getDelegate().setFinalRef(sRef);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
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
    public @Nullable GPlumOperator getSortOperator() {
      BasicReference ref = getSortOperatorRef();
      return ref == null ? null : (GPlumOperator)ref.resolve(this, getMetaObject().getReference(SORT_OPERATOR_REF));
    }

    @Nullable
    @Override
    public BasicReference getSortOperatorRef() {
      return getDelegate().getSortOperatorRef();
    }

    @Override
    public void setSortOperatorRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(SORT_OPERATOR_REF));
      if (Objects.equals(sRef, getSortOperatorRef())) return;

      modifying(true);
      getDelegate().setSortOperatorRef(sRef);
    }

    @Override
    public @Nullable GPlumRoutine getTransition() {
      BasicReference ref = getTransitionRef();
      return ref == null ? null : (GPlumRoutine)ref.resolve(this, getMetaObject().getReference(TRANSITION_REF));
    }

    @Nullable
    @Override
    public BasicReference getTransitionRef() {
      return getDelegate().getTransitionRef();
    }

    @Override
    public void setTransitionRef(@Nullable BasicReference value) {
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(TRANSITION_REF));
      if (Objects.equals(sRef, getTransitionRef())) return;

      modifying(true);
      getDelegate().setTransitionRef(sRef);
    }

  }

  /**
   * Argument of an aggregate, kept in a positioning and naming family owned by the aggregate; it
   * is a leaf with no child families or children.
   */
  static final class AggregateArgument extends BaseRegularElement<GPlumAggregateArgument> implements GPlumAggregateArgument {
    private AggregateArgument(@NotNull BaseFamily<AggregateArgument> parentFamily, int id) {
      super(parentFamily, id);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    public @NotNull Aggregate getParent() {
      // The owning family belongs to an aggregate, so its owner is cast directly to Aggregate.
      Aggregate owner = (Aggregate)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<AggregateArgument> getParentFamily() {
      BasePositioningNamingFamily result = (BasePositioningNamingFamily)super.getParentFamily();
      if (result == null) $$$reportNull$$$0(3);
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Aggregate parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      if (properties == null) $$$reportNull$$$0(6);
      // Import goes through the deserializer of the metadata, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind filterClass) {
      JBIterable<? extends BasicModElement> result = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, filterClass);
      if (result == null) $$$reportNull$$$0(7);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Arguments have no children, so this is always empty, matching hasChildren() and the empty
      // family lists below.
      JBIterable result = JBIterable.empty();
      if (result == null) $$$reportNull$$$0(8);
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List result = Collections.emptyList();
      if (result == null) $$$reportNull$$$0(9);
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List result = Collections.emptyList();
      if (result == null) $$$reportNull$$$0(10);
      return result;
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
      // The plain identity always takes the form that includes unstable parts.
      String result = identity(true);
      if (result == null) $$$reportNull$$$0(11);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable result = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (result == null) $$$reportNull$$$0(12);
      return result;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.ARGUMENT;
      if (result == null) $$$reportNull$$$0(0);
      return result;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only other aggregate arguments are ordered against this one; every other element gives 0,
      // meaning no ordering.
      if (!(other instanceof GPlumAggregateArgument)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumAggregateArgument)other);
    }

    @NotNull
    @Override
    public String identity(boolean useUnstable) {
      String result = GPlumGeneratedModelUtil.identity((BasicElement)this, useUnstable);
      if (result == null) $$$reportNull$$$0(14);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = GPlumGeneratedModelUtil.getDisplayName(this);
      if (result == null) $$$reportNull$$$0(15);
      return result;
    }

    @Override
    public @Nullable String getComment() {
      return GPlumGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      GPlumGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isNotNull() {
      return GPlumGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      GPlumGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database comes from the owning aggregate; this element keeps no database of its own.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      GPlumAggregate aggregate = getAggregate();
      return aggregate != null ? aggregate.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // There are no child families, so null is returned for every kind.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      ArgumentDirection result = getDelegate().getArgumentDirection();
      if (result == null) $$$reportNull$$$0(17);
      return result;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection value) {
      if (value == null) $$$reportNull$$$0(18);
      // Equal values return early, so setting the current direction again does not mark the model
      // modified.
      if (getArgumentDirection().equals(value)) return;

      modifying(true);
      getDelegate().setArgumentDirection(value);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType result = getDelegate().getDataType();
      if (result == null) $$$reportNull$$$0(19);
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (value == null) $$$reportNull$$$0(20);
      // Equal values return early, so only a change of type marks the model modified.
      if (getDataType().equals(value)) return;

      modifying(true);
      getDelegate().setDataType(value);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      if (result == null) $$$reportNull$$$0(21);
      return result;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) $$$reportNull$$$0(22);
      if (getName().equals(value)) return;

      modifying(true);
      // Read after marking the model modified but before the delegate write, since afterwards
      // getName() would return the new value.
      String oldName = getName();
      getDelegate().setName(value);

      // Runs after the delegate already holds the new name, with the name captured just before the
      // write, so the rename handling sees both the old and the new name.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // The flag setters below follow the same rule: no change, no modification mark.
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Positions are shorts; an unchanged position leaves the model unmarked.
      if (getPosition() == value) return;

      modifying(true);
      getDelegate().setPosition(value);
    }
  }

  /**
   * Argument of a routine, kept in a positioning and naming family owned by the routine.
   */
  static final class RoutineArgument extends BaseRegularElement<GPlumRoutineArgument> implements GPlumRoutineArgument {
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int id) {
      super(parentFamily, id);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }

    @Override
    public @NotNull Routine getParent() {
      // The owning family belongs to a routine, so its owner is cast directly to Routine.
      Routine owner = (Routine)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      BasePositioningNamingFamily result = (BasePositioningNamingFamily)super.getParentFamily();
      if (result == null) $$$reportNull$$$0(3);
      return result;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // Routine arguments report the same kind as aggregate arguments.
      ObjectKind result = ObjectKind.ARGUMENT;
      if (result == null) $$$reportNull$$$0(0);
      return result;
    }
  }
}
