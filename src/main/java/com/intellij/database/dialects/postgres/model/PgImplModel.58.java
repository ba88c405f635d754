package com.intellij.database.dialects.postgres.model;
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

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * A sequence is always held in a naming-identifying family whose owner is a Schema.
   */
  static final class Sequence extends BaseModel.BaseRegularElement<PgSequence> implements PgSequence {

    private Sequence(@NotNull BaseModel.BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast relies on the parent family's owner being a Schema. A sequence placed in a family
      // owned by anything else would fail here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      // Narrows the inherited family type. This is valid only because sequences are created in
      // naming-identifying families.
      return (BaseNamingIdentifyingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      // The DAS parent is the same schema that getParent returns.
      return getParent();
    }
  }

  static final class Schema extends BaseModel.BaseRegularElement<PgSchema> implements PgSchema {
    private boolean mySubstituted = false;

    private final BaseModel.BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseModel.BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseModel.BaseNamingIdentifyingFamily<LocalTable> myTables;
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignTable> myForeignTables;
    private final BaseModel.BaseNamingIdentifyingFamily<View> myViews;
    private final BaseModel.BaseNamingIdentifyingFamily<MatView> myMatViews;
    private final BaseModel.BaseNamingIdentifyingFamily<Routine> myRoutines;
    private final BaseModel.BaseNamingIdentifyingFamily<Aggregate> myAggregates = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.AGGREGATE, PgImplModel.Aggregate::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Operator> myOperators;
    private final BaseModel.BaseNamingIdentifyingFamily<Collation> myCollations = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.COLLATION, PgImplModel.Collation::new);
    private final BaseModel.BaseNamingIdentifyingFamily<OperatorFamily> myOperatorFamilies;
    private final BaseModel.BaseNamingIdentifyingFamily<OperatorClass> myOperatorClasses;


    /**
     * This list, getFamilies, hasChildren and familyOf must cover the same twelve kinds. When
     * adding a family, update all four. The two lists are kept in the same order, so the kind at
     * each index matches the family at that index.
     */
    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(
        ObjectKind.AGGREGATE,
        ObjectKind.COLLATION,
        ObjectKind.FOREIGN_TABLE,
        ObjectKind.MAT_VIEW,
        ObjectKind.OBJECT_TYPE,
        ObjectKind.OPERATOR,
        ObjectKind.OPERATOR_CLASS,
        ObjectKind.OPERATOR_FAMILY,
        ObjectKind.ROUTINE,
        ObjectKind.SEQUENCE,
        ObjectKind.TABLE,
        ObjectKind.VIEW
      );
    }

    /**
     * The order matches getFamilyKinds. For example, OBJECT_TYPE at index 4 pairs with myDefTypes
     * at index 4.
     */
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myAggregates,
        myCollations,
        myForeignTables,
        myMatViews,
        myDefTypes,
        myOperators,
        myOperatorClasses,
        myOperatorFamilies,
        myRoutines,
        mySequences,
        myTables,
        myViews
      );
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the twelve families holds an element.
      return !myAggregates.isEmpty() ||
             !myCollations.isEmpty() ||
             !myForeignTables.isEmpty() ||
             !myMatViews.isEmpty() ||
             !myDefTypes.isEmpty() ||
             !myOperators.isEmpty() ||
             !myOperatorClasses.isEmpty() ||
             !myOperatorFamilies.isEmpty() ||
             !myRoutines.isEmpty() ||
             !mySequences.isEmpty() ||
             !myTables.isEmpty() ||
             !myViews.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only between schemas. Any other element compares as 0.
      return other instanceof PgSchema ? PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public PgSchema getSchema() {
      // A schema is its own schema.
      return this;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgAggregate> getAggregates() {
      return myAggregates;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgCollation> getCollations() {
      return myCollations;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgForeignTable> getForeignTables() {
      return myForeignTables;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgOperator> getOperators() {
      return myOperators;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgOperatorClass> getOperatorClasses() {
      return myOperatorClasses;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgOperatorFamily> getOperatorFamilies() {
      return myOperatorFamilies;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgSequence> getSequences() {
      return mySequences;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgLocalTable> getTables() {
      return myTables;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends PgView> getViews() {
      return myViews;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // OBJECT_TYPE maps to myDefTypes, which is the only case where the kind name differs from
      // the field name.
      if (kind == ObjectKind.AGGREGATE) return myAggregates;
      if (kind == ObjectKind.COLLATION) return myCollations;
      if (kind == ObjectKind.FOREIGN_TABLE) return myForeignTables;
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.OPERATOR) return myOperators;
      if (kind == ObjectKind.OPERATOR_CLASS) return myOperatorClasses;
      if (kind == ObjectKind.OPERATOR_FAMILY) return myOperatorFamilies;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Returns null for any kind a schema does not hold.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early when the value is unchanged, so modifying is called only for
      // real changes.
      if (PgImplModel.eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;

      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    @NotNull
    public Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared with equals, so an equal but distinct Grants instance is not written
      // and does not mark the schema modified.
      if (getGrants().equals(grants)) return;

      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (PgImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;

      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;

      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    @Nullable
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (PgImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;

      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;

      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs the
      // name the schema had before this call.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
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

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;

      modifying(true);
      // The index entry is keyed by the object id, so it is removed under the old id before the
      // delegate changes and added back under the new one. Reversing these steps would leave a
      // stale entry under the old id.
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;

      // Unlike the other setters, this passes false to modifying, and the flag lives in this
      // object rather than in the delegate.
      modifying(false);
      mySubstituted = substituted;
      PgGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    @Nullable
    public PgRole getOwner() {
      BasicReference ownerRef = getOwnerRef();
      // Returns null when there is no owner reference. Otherwise the reference is resolved against
      // this schema using the owner reference's metadata, and the result is cast to PgRole.
      return ownerRef == null ? null : (PgRole)ownerRef.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a reference naming the same owner in
      // another form counts as no change and does not mark the schema modified. A null reference
      // is stored as null.
      BasicReference simplified = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(simplified, getOwnerRef())) return;

      modifying(true);
      getDelegate().setOwnerRef(simplified);
    }
  }
}
