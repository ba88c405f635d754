package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Schema element: holds one family per child object kind and forwards its stored properties to
   * the delegate.
   */
  static final class Schema extends BaseRegularElement<GPlumSchema> implements GPlumSchema {
    /**
     * Starts false and is changed only through setSubstituted.
     */
    private boolean mySubstituted = false;

    private final BaseNamingIdentifyingFamily<Sequence> mySequences =
      new BaseNamingIdentifyingFamily<Sequence>(this, ObjectKind.SEQUENCE, Sequence::new);
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes =
      new BaseNamingIdentifyingFamily<DefType>(this, ObjectKind.OBJECT_TYPE, DefType::new);
    private final BaseNamingIdentifyingFamily<LocalTable> myTables =
      new BaseNamingIdentifyingFamily<LocalTable>(this, ObjectKind.TABLE, LocalTable::new);
    private final BaseNamingIdentifyingFamily<ExternalTable> myExternalTables =
      new BaseNamingIdentifyingFamily<ExternalTable>(this, ObjectKind.FOREIGN_TABLE, ExternalTable::new);
    private final BaseNamingIdentifyingFamily<ForeignTable> myForeignTables =
      new BaseNamingIdentifyingFamily<ForeignTable>(this, ObjectKind.VIRTUAL_TABLE, ForeignTable::new);
    private final BaseNamingIdentifyingFamily<View> myViews =
      new BaseNamingIdentifyingFamily<View>(this, ObjectKind.VIEW, View::new);
    private final BaseNamingIdentifyingFamily<MatView> myMatViews =
      new BaseNamingIdentifyingFamily<MatView>(this, ObjectKind.MAT_VIEW, MatView::new);
    private final BaseNamingIdentifyingFamily<Routine> myRoutines =
      new BaseNamingIdentifyingFamily<Routine>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Aggregate> myAggregates =
      new BaseNamingIdentifyingFamily<Aggregate>(this, ObjectKind.AGGREGATE, Aggregate::new);
    private final BaseNamingIdentifyingFamily<Operator> myOperators =
      new BaseNamingIdentifyingFamily<Operator>(this, ObjectKind.OPERATOR, Operator::new);
    private final BaseNamingIdentifyingFamily<Collation> myCollations =
      new BaseNamingIdentifyingFamily<Collation>(this, ObjectKind.COLLATION, Collation::new);
    private final BaseNamingIdentifyingFamily<OperatorFamily> myOperatorFamilies =
      new BaseNamingIdentifyingFamily<OperatorFamily>(this, ObjectKind.OPERATOR_FAMILY, OperatorFamily::new);
    private final BaseNamingIdentifyingFamily<OperatorClass> myOperatorClasses =
      new BaseNamingIdentifyingFamily<OperatorClass>(this, ObjectKind.OPERATOR_CLASS, OperatorClass::new);

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in the order of getFamilies().
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies(), so entry i here is
      // the kind of family i there. Keep the two lists aligned when a family is added.
      return Arrays.asList(
        ObjectKind.AGGREGATE, ObjectKind.COLLATION, ObjectKind.FOREIGN_TABLE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE,
        ObjectKind.OPERATOR, ObjectKind.OPERATOR_CLASS, ObjectKind.OPERATOR_FAMILY, ObjectKind.ROUTINE, ObjectKind.SEQUENCE,
        ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.VIRTUAL_TABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myAggregates, myCollations, myExternalTables, myMatViews, myDefTypes, myOperators, myOperatorClasses, myOperatorFamilies,
        myRoutines, mySequences, myTables, myViews, myForeignTables);
    }

    @Override
    public boolean hasChildren() {
      // Must name every family in getFamilies(). A family left out here would let a schema holding
      // only such objects report no children.
      return(!myAggregates.isEmpty() || !myCollations.isEmpty() || !myExternalTables.isEmpty() || !myMatViews.isEmpty() || !myDefTypes.isEmpty() || !myOperators.isEmpty() || !myOperatorClasses.isEmpty() || !myOperatorFamilies.isEmpty() || !myRoutines.isEmpty() || !mySequences.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty() || !myForeignTables.isEmpty());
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
      // The identity with showSur set to true.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement basicElement) {
      // Only schemas are ordered against each other. Any other element gets 0.
      if (!(basicElement instanceof GPlumSchema)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumSchema)basicElement);
    }

    @Override
    public @NotNull String identity(boolean showSur) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, showSur);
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
    public @Nullable GPlumSchema getSchema() {
      // A schema is its own schema.
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumAggregate> getAggregates() {
      return myAggregates;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumCollation> getCollations() {
      return myCollations;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumExternalTable> getExternalTables() {
      return myExternalTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumOperator> getOperators() {
      return myOperators;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorClass> getOperatorClasses() {
      return myOperatorClasses;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumOperatorFamily> getOperatorFamilies() {
      return myOperatorFamilies;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumLocalTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumView> getViews() {
      return myViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignTable> getForeignTables() {
      return myForeignTables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.AGGREGATE) return myAggregates;
      if (kind == ObjectKind.COLLATION) return myCollations;
      // FOREIGN_TABLE maps to the external tables and VIRTUAL_TABLE (line 215) to the foreign
      // tables. This matches the kinds the two families are built with at lines 36 and 38, so
      // change both places together.
      if (kind == ObjectKind.FOREIGN_TABLE) return myExternalTables;
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.OPERATOR) return myOperators;
      if (kind == ObjectKind.OPERATOR_CLASS) return myOperatorClasses;
      if (kind == ObjectKind.OPERATOR_FAMILY) return myOperatorFamilies;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      if (kind == ObjectKind.VIRTUAL_TABLE) return myForeignTables;
      // Kinds not listed above have no family in a schema.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Each setter returns early on an unchanged value, so modifying(...) runs only for a real
      // change. Equal values never mark the element modified.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean value) {
      if (isCurrent() == value) return;
      modifying(true);
      getDelegate().setCurrent(value);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> value) {
      // getGrants() is never null, so equals can be called on it directly.
      if (getGrants().equals(value)) return;
      modifying(true);
      getDelegate().setGrants(value);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      if (eq(getIntrospectionLevel(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(value);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long value) {
      if (getIntrospectionStateNumber() == value) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(value);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date value) {
      if (eq(getIntrospectionTimestamp(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(value);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int value) {
      if (getIntrospectionVersion() == value) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(value);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // Read before the delegate changes, so handleRename gets the previous name. The early return
      // above means this value always differs from the new one.
      String oldValue = getName();
      getDelegate().setName(value);

      GPlumGeneratedModelUtil.handleRename(this, oldValue);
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
      // the database index is keyed by object id, so re-register under the new one
      Database database = (Database)getDatabase();
      // Unregister while getObjectId() still returns the old id. Once the delegate is updated, the
      // old key can no longer be reached.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // The new id takes effect here, and the registration below uses it.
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this passes false to modifying. The flag is kept in this object
      // rather than in the delegate.
      modifying(false);
      mySubstituted = substituted;

      GPlumGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      final BasicReference simplifiedRef = getOwnerRef();
      // Null when no owner reference is stored. Otherwise the reference is resolved against this
      // schema and cast to GPlumRole.
      return simplifiedRef == null? null : (GPlumRole)simplifiedRef.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference value) {
      // Simplify before comparing, so a reference equal to the stored one in a different form is
      // not counted as a change. A null value skips simplification and clears the owner.
      BasicReference ref = value == null ? null : value.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(ref, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(ref);
    }
  }

}
