package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see PgModel
 */
@SuppressWarnings("UnusedDeclaration")
final class PgImplModel extends BaseModel implements PgModel {
  
  
  /**
   * Registers the model for Dbms.POSTGRES with LightRoot.META as the root meta object. The factory
   * casts its storage to ModelTextStorage, so any other storage type fails with a
   * ClassCastException.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, storage -> new PgImplModel((ModelTextStorage) storage));

  /**
   * @see PgModel#getRoot()
   */
  static final class Root extends BaseRoot<PgRoot> implements PgRoot {
    /**
     * Each family is keyed by an ObjectKind. familyOf must return the same instance for the same
     * kind, and getFamilies must list every one of them.
     */
    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);
    private final BaseNamingIdentifyingFamily<Role> myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);
    private final BaseNamingIdentifyingFamily<Tablespace> myTablespaces = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLESPACE, Tablespace::new);

    /**
     * The list order (databases, roles, tablespaces) is the order callers see. Adding a family
     * means updating this list, hasChildren and familyOf together.
     */
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      //noinspection unchecked,rawtypes
      return Arrays.asList(myDatabases, myRoles, myTablespaces);
    }

    public boolean hasChildren() {
      return !myDatabases.isEmpty() || !myRoles.isEmpty() || !myTablespaces.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements of another type are treated as equal in display order (0). Only a PgRoot is
     * compared through the util.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof PgRoot)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder(this, ((PgRoot)other));
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Root names always use plain lower-case casing. The setter below ignores its argument, so
     * this value cannot change.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.PLAIN_LOWER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Returns null when there is no parent. Otherwise the lookup is delegated upward.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    Root(@NotNull PgModel model) {
      super(model);
    }
    
    @Override
    public @NotNull BasicMetaObject<PgRoot> getMetaObject() {
      return LightRoot.META;
    }
    
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgRole> getRoles() {
      return myRoles;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgTablespace> getTablespaces() {
      return myTablespaces;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.TABLESPACE) return myTablespaces;
      return null;
    }

    @Override
    public @Nullable PgDateInputStyle getDateStyle() {
      return ((PgRoot)getDelegate()).getDateStyle();
    }

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      if (eq(getDateStyle(), dateStyle)) return;
      // Every setter follows the same order: return early on an equal value, call modifying(true),
      // then write through to the delegate. A no-op set therefore never flags the element as
      // changed.
      modifying(true);
      ((PgRoot)getDelegate()).setDateStyle(dateStyle);
    }

    @Override
    public @NotNull Dbms getDbms() {
      return ((PgRoot)getDelegate()).getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((PgRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return ((PgRoot)getDelegate()).getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      ((PgRoot)getDelegate()).setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((PgRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((PgRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return ((PgRoot)getDelegate()).getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      ((PgRoot)getDelegate()).setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public boolean isOutdated() {
      return ((PgRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((PgRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return ((PgRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((PgRoot)getDelegate()).setServerVersion(serverVersion);
    }

    @Override
    public long getStartupTime() {
      return ((PgRoot)getDelegate()).getStartupTime();
    }

    @Override
    public void setStartupTime(long startupTime) {
      if (getStartupTime() == startupTime) return;
      modifying(true);
      ((PgRoot)getDelegate()).setStartupTime(startupTime);
    }

    @Override
    public @NotNull Map<String, PgTimeZone> getTimeZones() {
      return ((PgRoot)getDelegate()).getTimeZones();
    }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      // Only an empty-to-empty call is skipped. Any other call marks the root modified, even when
      // the new map equals the current one, because maps are not compared by content here.
      if (timeZones.isEmpty() && getTimeZones().isEmpty()) return;
      modifying(true);
      ((PgRoot)getDelegate()).setTimeZones(timeZones);
    }

    
  }

  /**
   * @see PgRoot#getTablespaces()
   */
  static final class Tablespace extends BaseRegularElement<PgTablespace> implements PgTablespace {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLESPACE;
    }

    /**
     * This is private, but the Tablespace::new method reference in Root's family reaches it.
     * Tablespaces are created only by that family.
     */
    private Tablespace(@NotNull BaseFamily<Tablespace> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * A tablespace's family is always owned by a Root, which makes this cast hold. The family
     * passed at construction must come from Root.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Tablespace> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Tablespace>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((PgTablespace)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes through the delegate.
     * Both must agree on the property names.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * This still consults the util for the requested kind, even though the tablespace holds no
     * families of its own.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return PgGeneratedModelUtil.getDasChildren(this, objectKind);
    }

    /**
     * A tablespace is a leaf. It has no children, no family kinds and no families, and familyOf
     * always returns null, so these must stay consistent.
     */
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
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof PgTablespace)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder(this, ((PgTablespace)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity(this, includingSurrogate);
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
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    /**
     * The schema comes from the root rather than from the parent chain. It is null when the
     * element is not attached to a root.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      PgRoot root = getRoot();
      return root == null ? null : root.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((PgTablespace)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getLocation() {
      return ((PgTablespace)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setLocation(location);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming also has to update whatever is keyed by the name, so it does more than a plain
     * setter.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is overwritten. After that write, getName
      // would already return the new name.
      String oldName = getName();
      ((PgTablespace)getDelegate()).setName(name);
      // handleRename runs after the delegate holds the new name, so it sees both the old and the
      // new name.
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgTablespace)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgTablespace)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgTablespace)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((PgTablespace)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setObjectId(objectId);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return ((PgTablespace)getDelegate()).getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // As with the root's time zones, only an empty-to-empty call is skipped. Any other call
      // marks the tablespace modified, even when the lists are equal.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setOptions(options);
    }

    /**
     * Arrays.asList wraps the array without copying it and returns a fixed-size list. Changes to
     * the caller's array after this call show through the stored list.
     */
    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((PgTablespace)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((PgTablespace)getDelegate()).setOutdated(outdated);
    }

    
  }
}
