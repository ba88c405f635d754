package com.intellij.database.dialects.oracle.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * A user is a leaf element: it has no child families, so its children, family kinds and families
   * are all empty, and familyOf returns null for any kind.
   */
  static final class User extends BaseRegularElement<OraUser> implements OraUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      return (Root) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<User> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<User>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(
      @Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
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
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another OraUser is ranked against this element; any other kind gets 0, so order is
     * decided only within the same kind.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      return element instanceof OraUser ? OraGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) element) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      OraGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A user has no schema of its own, so the schema is taken from the root, and it is null when
      // there is no root.
      OraRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind childKind) {
      return null;
    }

    @Override
    public @Nullable String getDefaultTablespace() {
      return getDelegate().getDefaultTablespace();
    }

    @Override
    public void setDefaultTablespace(@Nullable String _defaultTablespace) {
      // Every setter returns early when the value is unchanged, so modifying(true) is called only
      // when the delegate is actually written.
      if (eq(getDefaultTablespace(), _defaultTablespace)) return;
      modifying(true);
      getDelegate().setDefaultTablespace(_defaultTablespace);
    }

    @Override
    public boolean isExpired() {
      return getDelegate().isExpired();
    }

    @Override
    public void setExpired(boolean _expired) {
      if (isExpired() == _expired) return;
      modifying(true);
      getDelegate().setExpired(_expired);
    }

    @Override
    public boolean isLocked() {
      return getDelegate().isLocked();
    }

    @Override
    public void setLocked(boolean _locked) {
      if (isLocked() == _locked) return;
      modifying(true);
      getDelegate().setLocked(_locked);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // A rename to the current name returns here, so modifying(true) and handleRename run only on
      // a real change.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is read before the delegate is changed, because handleRename needs the
      // previous value; after setName it would only see the new one.
      String oldValue = getName();
      getDelegate().setName(_name);
      OraGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      modifying(true);
      // The cast assumes the element's database is this model's Root, which owns the id index
      // updated below.
      Root db = (Root) getDatabase();
      // re-register the element in the id index under its new id
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_objectId);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public @Nullable OneTimeString getPassword() {
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString _password) {
      // Passwords are compared with eq like the other nullable properties; setting the same
      // password, or null over null, changes nothing.
      if (eq(getPassword(), _password)) return;
      modifying(true);
      getDelegate().setPassword(_password);
    }

    @Override
    public @Nullable String getProfile() {
      return getDelegate().getProfile();
    }

    @Override
    public void setProfile(@Nullable String _profile) {
      if (eq(getProfile(), _profile)) return;
      modifying(true);
      getDelegate().setProfile(_profile);
    }

    @Override
    public @Nullable String getTemporaryTablespace() {
      return getDelegate().getTemporaryTablespace();
    }

    @Override
    public void setTemporaryTablespace(@Nullable String _temporaryTablespace) {
      if (eq(getTemporaryTablespace(), _temporaryTablespace)) return;
      modifying(true);
      getDelegate().setTemporaryTablespace(_temporaryTablespace);
    }

  }

  /**
   * A schema owns one family per child kind. getFamilyKinds, getFamilies and hasChildren each list
   * the same eleven families, so a new kind has to be added to all three.
   */
  static final class Schema extends BaseRegularElement<OraSchema> implements OraSchema {

    private boolean mySubstituted = false;

    private final @NotNull BaseNamingIdentifyingFamily<Sequence> mySequences;

    private final @NotNull BaseNamingIdentifyingFamily<Cluster> myClusters = new BaseNamingIdentifyingFamily<>(
      this, ObjectKind.CLUSTER, Cluster::new);

    private final @NotNull BaseNamingIdentifyingFamily<Table> myTables;

    private final @NotNull BaseNamingIdentifyingFamily<View> myViews;

    private final @NotNull BaseNamingIdentifyingFamily<MatView> myMatViews;

    private final @NotNull BaseNamingIdentifyingFamily<Package> myPackages;

    private final @NotNull BaseNamingIdentifyingFamily<ObjectType> myObjectTypes;

    private final @NotNull BaseNamingIdentifyingFamily<CollectionType> myCollectionTypes = new BaseNamingIdentifyingFamily<>(
      this, ObjectKind.COLLECTION_TYPE, CollectionType::new);

    private final @NotNull BaseNamingIdentifyingFamily<SingleRoutine> myRoutines;

    private final @NotNull BaseNamingIdentifyingFamily<Synonym> mySynonyms;

    /**
     * Database links are kept in a naming-only family, unlike the other families here, which both
     * name and identify their elements.
     */
    private final @NotNull BaseNamingFamily<DbLink> myDbLinks = new BaseNamingFamily<>(
      this, ObjectKind.DB_LINK, DbLink::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * Every family is built with this schema as its owner. The field initializers for clusters,
     * collection types and links run after super(), just like this block, so all families exist
     * before the constructor returns.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      {
        myMatViews = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.MAT_VIEW, MatView::new);
        myObjectTypes = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.OBJECT_TYPE, ObjectType::new);
        myPackages = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.PACKAGE, Package::new);
        myRoutines = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.ROUTINE, SingleRoutine::new);
        mySequences = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.SEQUENCE, Sequence::new);
        mySynonyms = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.SYNONYM, Synonym::new);
        myTables = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.TABLE, Table::new);
        myViews = new BaseNamingIdentifyingFamily<>(
          this, ObjectKind.VIEW, View::new);
      }
    }

    @Override
    public @NotNull Root getParent() {
      return (Root) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingIdentifyingFamily<Schema>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(
      @Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children come out family by family, in the order getFamilies lists them.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This list is kept in the same order as getFamilies, so the kind at each index matches the
      // family at that index. Both lists are alphabetical by kind.
      return Arrays.asList(
        ObjectKind.CLUSTER,
        ObjectKind.COLLECTION_TYPE,
        ObjectKind.DB_LINK,
        ObjectKind.MAT_VIEW,
        ObjectKind.OBJECT_TYPE,
        ObjectKind.PACKAGE,
        ObjectKind.ROUTINE,
        ObjectKind.SEQUENCE,
        ObjectKind.SYNONYM,
        ObjectKind.TABLE,
        ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A new fixed-size list is built on every call. The families in it are the live ones, not
      // copies.
      return Arrays.asList(
        myClusters,
        myCollectionTypes,
        myDbLinks,
        myMatViews,
        myObjectTypes,
        myPackages,
        myRoutines,
        mySequences,
        mySynonyms,
        myTables,
        myViews);
    }

    @Override
    public boolean hasChildren() {
      // This checks exactly the families returned by getFamilies, and it stops at the first one
      // that is not empty.
      return
        !myClusters.isEmpty() ||
          !myCollectionTypes.isEmpty() ||
          !myDbLinks.isEmpty() ||
          !myMatViews.isEmpty() ||
          !myObjectTypes.isEmpty() ||
          !myPackages.isEmpty() ||
          !myRoutines.isEmpty() ||
          !mySequences.isEmpty() ||
          !mySynonyms.isEmpty() ||
          !myTables.isEmpty() ||
          !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Only another OraSchema is ranked against this schema; any other kind gets 0.
      return element instanceof OraSchema ? OraGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) element) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      OraGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // A schema is its own schema, unlike users, which look theirs up through the root.
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraCluster> getClusters() {
      // The live family is returned, so elements the caller adds to it or removes from it belong
      // to this schema.
      return myClusters;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraCollectionType> getCollectionTypes() {
      return myCollectionTypes;
    }

  }
}
