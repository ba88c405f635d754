package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Level;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Schema element: delegates Oracle schema properties and exposes its object families.
   */
  static final class Schema extends BaseRegularElement<OraSchema> implements OraSchema {
    private final BaseNamingIdentifyingFamily<Sequence> mySequences;
    private final BaseNamingIdentifyingFamily<Cluster> myClusters = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CLUSTER, OraImplModel.Cluster::new);
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<MatView> myMatViews;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<ObjectType> myObjectTypes;
    private final BaseNamingIdentifyingFamily<Package> myPackages;
    private final BaseNamingIdentifyingFamily<CollectionType> myCollectionTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.COLLECTION_TYPE, OraImplModel.CollectionType::new);
    private final BaseNamingIdentifyingFamily<SingleRoutine> myRoutines;
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms;
    /**
     * DB links use a naming-only family, not a naming-and-identifying one, so they are looked up
     * by name alone.
     */
    private final BaseNamingFamily<DbLink> myDbLinks = new BaseNamingFamily<>(this, ObjectKind.DB_LINK, OraImplModel.DbLink::new);

    @NotNull
    @Override
    public ModNamingFamily<? extends OraDbLink> getDbLinks() {
      return myDbLinks;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraMatView> getMatViews() {
      return myMatViews;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraObjectType> getObjectTypes() {
      return myObjectTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraPackage> getPackages() {
      return myPackages;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraSingleRoutine> getRoutines() {
      return myRoutines;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraSequence> getSequences() {
      return mySequences;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraSynonym> getSynonyms() {
      return mySynonyms;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraTable> getTables() {
      return myTables;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraView> getViews() {
      return myViews;
    }

    /**
     * Returns null for any kind this schema does not own, so callers must handle a null family.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      // Clusters and collection types have no typed getter in this class and are reached through
      // this lookup.
      if (kind == ObjectKind.CLUSTER) return myClusters;
      if (kind == ObjectKind.COLLECTION_TYPE) return myCollectionTypes;
      if (kind == ObjectKind.DB_LINK) return myDbLinks;
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.OBJECT_TYPE) return myObjectTypes;
      if (kind == ObjectKind.PACKAGE) return myPackages;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public long getCommentsHash() {
      return getDelegate().getCommentsHash();
    }

    @Override
    public void setCommentsHash(long commentsHash) {
      // An equal value returns before modifying is called, so repeated sets of the same value
      // record no change. Every setter below follows the same order: compare, call modifying, then
      // write to the delegate.
      if (getCommentsHash() == commentsHash) {return;}
      modifying(true);
      getDelegate().setCommentsHash(commentsHash);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // Timestamps and the introspection level are nullable, so a null on either side must go
      // through the same comparison as a non-null value.
      if (eq(getCreatedTimestamp(), createdTimestamp)) {return;}
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) {return;}
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public long getDbLinksHash() {
      return getDelegate().getDbLinksHash();
    }

    @Override
    public void setDbLinksHash(long dbLinksHash) {
      if (getDbLinksHash() == dbLinksHash) {return;}
      modifying(true);
      getDelegate().setDbLinksHash(dbLinksHash);
    }

    @Nullable
    @Override
    public Date getIntrospectionL1Timestamp() {
      return getDelegate().getIntrospectionL1Timestamp();
    }

    @Override
    public void setIntrospectionL1Timestamp(@Nullable Date introspectionL1Timestamp) {
      if (eq(getIntrospectionL1Timestamp(), introspectionL1Timestamp)) {return;}
      modifying(true);
      getDelegate().setIntrospectionL1Timestamp(introspectionL1Timestamp);
    }

    @Nullable
    @Override
    public Date getIntrospectionL2Timestamp() {
      return getDelegate().getIntrospectionL2Timestamp();
    }

    @Override
    public void setIntrospectionL2Timestamp(@Nullable Date introspectionL2Timestamp) {
      if (eq(getIntrospectionL2Timestamp(), introspectionL2Timestamp)) {return;}
      modifying(true);
      getDelegate().setIntrospectionL2Timestamp(introspectionL2Timestamp);
    }

    @Nullable
    @Override
    public Date getIntrospectionL3Timestamp() {
      return getDelegate().getIntrospectionL3Timestamp();
    }

    @Override
    public void setIntrospectionL3Timestamp(@Nullable Date introspectionL3Timestamp) {
      if (eq(getIntrospectionL3Timestamp(), introspectionL3Timestamp)) {return;}
      modifying(true);
      getDelegate().setIntrospectionL3Timestamp(introspectionL3Timestamp);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) {return;}
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) {return;}
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) {return;}
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) {return;}
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // getName is never null, so equals on it cannot fail. An equal name skips the rename
      // handling entirely.
      if (getName().equals(name)) {return;}
      modifying(true);
      // Capture the old name before the delegate changes, because getName reads the current value
      // and handleRename needs the name the element had before.
      final String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate holds the new name, so the rename handling sees both the old and
      // the new value.
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {return;}
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {return;}
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {return;}
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {return;}
      modifying(true);
      // the model index is keyed by object id, so move this element to its new key
      final Root database = (Root)getDatabase();
      // Unregister while the delegate still holds the old id, and register only after the write.
      // Swapping these steps would leave the index entry under a stale key.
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
      if (isOutdated() == outdated) {return;}
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    /**
     * Unlike every other property here, this flag lives on the element itself and not on the
     * delegate.
     */
    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {return;}
      // This is the only setter that passes false to modifying. The value is stored locally, and
      // OraGeneratedModelUtil.setSubstituted runs after the field is updated.
      modifying(false);
      mySubstituted = substituted;
      OraGeneratedModelUtil.setSubstituted(this);
    }
  }
}
