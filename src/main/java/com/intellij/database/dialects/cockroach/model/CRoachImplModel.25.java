package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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

final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * Database element that also supplies the object-id index used by its descendants.
   */
  static final class Database extends BaseRegularElement<CRoachDatabase> implements CRoachDatabase, ModelIdIndex.Provider {
    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this element and the tablespace reference
      // metadata before comparing, so an equivalent but differently shaped reference counts as
      // unchanged. A null reference stays null.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      // Equal values return early so that setting the current value never marks the element as
      // modified.
      if (Objects.equals(ref, getTablespaceRef())) {
        return;
      }
      modifying(true);
      getDelegate().setTablespaceRef(ref);
    }

    /**
     * One id index per database. Schemas re-register in it when their object id changes.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  /**
   * Schema element that owns five child families: materialized views, object types, sequences,
   * tables and views. Kinds not supported here return the shared empty family.
   */
  static final class Schema extends BaseRegularElement<CRoachSchema> implements CRoachSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<LocalTable> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    /**
     * Only this family is created at declaration. The other four are created in the constructor,
     * after the parent family is set.
     */
    private final BaseNamingIdentifyingFamily<MatView> myMatViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, LocalTable::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() {
      // The cast holds only while the parent family's owner is a Database. A schema placed in any
      // other family would fail here.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family, in the order that getFamilies returns them.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This list keeps the same order as getFamilies, so the kind at each position matches the
      // family at that position.
      return Arrays.asList(ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.SEQUENCE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMatViews, myDefTypes, mySequences, myTables, myViews
      );
    }

    @Override
    public boolean hasChildren() {
      // Every family in getFamilies has to be checked here. A family added there but not here
      // would make hasChildren report false while children exist.
      return !myMatViews.isEmpty() || !myDefTypes.isEmpty() || !mySequences.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty()
      ;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }



    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement entity) {
      // Elements that are not schemas always get display order 0.
      if (!(entity instanceof CRoachSchema)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachSchema)entity);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable CRoachSchema getSchema() {
      // A schema is its own schema, so this is never null for this class.
      return this;
    }










    /**
     * Unsupported kinds share one empty family, so callers get a non-null family that holds no
     * elements. The raw cast only adapts the generic type.
     */
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseAggregate> getAggregates() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }





    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCollation> getCollations() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachMatView> getMatViews() {
      return myMatViews;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachDefType> getDefTypes() {
      return myDefTypes;
    }





    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperator> getOperators() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorClass> getOperatorClasses() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorFamily> getOperatorFamilies() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseRoutine> getRoutines() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachLocalTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignTable> getForeignTables() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachView> getViews() {
      return myViews;
    }


    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Kinds without a family here, including the ones served by the empty family, return null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged values return early, so no modification is recorded.
      if (CRoachImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }




    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean isCurrent) {
      if (isCurrent() == isCurrent) {
        return;
      }
      modifying(true);
      getDelegate().setCurrent(isCurrent);
    }




    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared by equals, so an equal but distinct Grants instance does not mark the
      // schema modified.
      if (getGrants().equals(grants)) {
        return;
      }
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (CRoachImplModel.eq(getIntrospectionLevel(), introspectionLevel)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      // Primitive comparison. Writing the same number again is a no-op.
      if (getIntrospectionStateNumber() == introspectionStateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (CRoachImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name returns before modifying, so handleRename is never triggered for a no-op
      // rename.
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name rather than the new one.
      String oldValue = getName();
      getDelegate().setName(value);
      CRoachGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isQuoted) {
      if (isNameQuoted() == isQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(isQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isScripted) {
      if (isNameScripted() == isScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(isScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isSurrogate) {
      if (isNameSurrogate() == isSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(isSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      // The element is marked modified before the index and the delegate change, the same order
      // every setter here uses.
      modifying(true);
      // the database's id index is keyed by object id, so re-register under the new one
      Database database = (Database)getDatabase();
      // This must run before setObjectId below, while getObjectId still returns the old id. Moving
      // it after the delegate write would unregister under the new id and leave the old entry in
      // the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Registration happens only after the delegate holds the new id, so getObjectId here returns
      // the new value.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

  }
}
