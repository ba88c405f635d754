package com.intellij.database.dialects.redshift.model;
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

final class RsImplModel extends BaseModel implements RsModel {

  /**
   * Argument of an aggregate, kept in a positioning, naming family owned by an Aggregate. It is a
   * leaf: it has no families and no children, and familyOf always returns null.
   */
  static final class AggregateArgument extends BaseRegularElement<RsAggregateArgument> implements RsAggregateArgument {
    private AggregateArgument(@NotNull BaseFamily<AggregateArgument> parentFamily, int index) {
      super(parentFamily, index);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }
    @Override
    public @NotNull Aggregate getParent() {
      // The owner of the parent family is always an Aggregate for this element kind, so the cast
      // relies on the family having been created by that aggregate.
      return (Aggregate) getParentFamily().owner;
    }
    @Override
    public @NotNull BasePositioningNamingFamily<AggregateArgument> getParentFamily() {
      return (BasePositioningNamingFamily<AggregateArgument>) super.getParentFamily();
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsAggregateArgument) getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // is delegated directly.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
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
      return RsGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      // With no argument, identity includes surrogates.
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Elements of other kinds all get order 0, so they compare as equal to each other and only
      // aggregate arguments are ranked against each other.
      return !(element instanceof RsAggregateArgument) ? 0 :
             RsGeneratedModelUtil.getDisplayOrder(this, (RsAggregateArgument) element);
    }
    @Override
    public @NotNull String identity(boolean includeSurrogates) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includeSurrogates);
    }
    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public @Nullable String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String description) {
      RsGeneratedModelUtil.setComment(this, description);
    }
    @Override
    public @Nullable String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }
    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }
    @Override
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }
    @Override
    public void setNotNull(boolean nullable) {
      RsGeneratedModelUtil.setNotNull(this, nullable);
    }
    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent() is declared @NotNull, so the null branch here only matters if the owner is
      // missing.
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    public @Nullable RsSchema getSchema() {
      // The schema is taken through the owning aggregate; the result is null when there is no
      // aggregate.
      RsAggregate aggregate = getAggregate();
      return aggregate != null ? aggregate.getSchema() : null;
    }
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((RsAggregateArgument) getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Each setter returns early when the value is unchanged, so modifying(true) is reached only
      // for a real change and an unchanged value never marks the element modified.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setArgumentDirection(argumentDirection);
    }
    @Override
    public @NotNull DataType getDataType() {
      return ((RsAggregateArgument) getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setDataType(dataType);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name is captured after modifying(true) but before the delegate is updated, because
      // handleRename needs the previous name to fix up whatever refers to this element by name.
      modifying(true);
      String oldName = getName();
      ((RsAggregateArgument) getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((RsAggregateArgument) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((RsAggregateArgument) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setNameScripted(scripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((RsAggregateArgument) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setNameSurrogate(surrogate);
    }
    @Override
    public boolean isOutdated() {
      return ((RsAggregateArgument) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setOutdated(outdated);
    }
    @Override
    public short getPosition() {
      return ((RsAggregateArgument) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so it is limited to the range of that type.
      if (getPosition() == position) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setPosition(position);
    }
  }

  /**
   * Operator of a schema, kept in a naming, identifying family owned by a Schema. Like the
   * argument above it is a leaf, and familyOf always returns null.
   */
  static final class Operator extends BaseRegularElement<RsOperator> implements RsOperator {
    private Operator(@NotNull BaseFamily<Operator> parentFamily, int index) {
      super(parentFamily, index);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OPERATOR;
    }
    @Override
    public @NotNull Schema getParent() {
      // The cast holds because operators are only created in a family whose owner is a Schema.
      return (Schema) getParentFamily().owner;
    }
    @Override
    public @NotNull BaseNamingIdentifyingFamily<Operator> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Operator>) super.getParentFamily();
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsOperator) getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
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
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Operators are compared as overloadables, so two operators sharing a name can still get
      // distinct display orders.
      return !(element instanceof RsOperator) ? 0 :
             RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) (RsOperator) element);
    }
    @Override
    public @NotNull String identity(boolean includeSurrogates) {
      // Identity goes through the overloadable form, so operators with the same name but different
      // operand types yield different identities.
      return RsGeneratedModelUtil.identity((BasicOverloadable) this, includeSurrogates);
    }
    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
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
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((RsOperator) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because the comment is nullable; null to null counts as
      // unchanged and returns early.
      if (RsImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((RsOperator) getDelegate()).setComment(comment);
    }
    @Override
    public boolean isHashes() {
      return ((RsOperator) getDelegate()).isHashes();
    }

    @Override
    public void setHashes(boolean hashes) {
      if (isHashes() == hashes) return;
      modifying(true);
      ((RsOperator) getDelegate()).setHashes(hashes);
    }
    @Override
    public @NotNull DataType getLeftType() {
      return ((RsOperator) getDelegate()).getLeftType();
    }

    @Override
    public void setLeftType(@NotNull DataType leftType) {
      // DataType is compared with equals, so a value that is equal but a different instance does
      // not count as a change.
      if (getLeftType().equals(leftType)) return;
      modifying(true);
      ((RsOperator) getDelegate()).setLeftType(leftType);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((RsOperator) getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((RsOperator) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsOperator) getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((RsOperator) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((RsOperator) getDelegate()).setNameScripted(scripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((RsOperator) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((RsOperator) getDelegate()).setNameSurrogate(surrogate);
    }
    @Override
    public long getObjectId() {
      return ((RsOperator) getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // modifying(true) runs before the index is touched, so the change is recorded even while the
      // element is being re-keyed.
      modifying(true);
      // the database index keys elements by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // Unregister must run before the delegate takes the new id, since getObjectId() here still
      // returns the old key; registering afterwards reads the new one. Swapping the order would
      // leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((RsOperator) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public @NotNull PgOperatorKind getOperatorKind() {
      return ((RsOperator) getDelegate()).getOperatorKind();
    }

    @Override
    public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
      // Operator kind is compared by equals, so setting the same kind again is a no-op.
      if (getOperatorKind().equals(operatorKind)) return;
      modifying(true);
      ((RsOperator) getDelegate()).setOperatorKind(operatorKind);
    }
    @Override
    public boolean isOutdated() {
      return ((RsOperator) getDelegate()).isOutdated();
    }
  }
}
