package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The CockroachDB model. The root holds databases and roles, and each role is a leaf whose
 * properties live in its delegate.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The factory casts the storage to ModelTextStorage, so this model can only be built over
   * text-backed storage.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class,
                                                                              storage -> new CRoachImplModel((ModelTextStorage)storage));

  /**
   * The top of the model tree. The scalar properties are kept in the delegate, and this class adds
   * change tracking around each write.
   */
  static final class Root extends BaseRoot<CRoachRoot> implements CRoachRoot {
    /**
     * Both families pass this root as their owner, so Role.getParent can cast the owner back to
     * Root.
     */
    private final BaseNamingIdentifyingFamily<Database> myDatabases =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);

    private final BaseNamingIdentifyingFamily<Role> myRoles =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);

    /**
     * This is null when there is no parent element, which is the normal case for a top-level root.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull BasicMetaObject<?> getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends CRoachRole> getRoles() {
      return myRoles;
    }

    /**
     * This dialect keeps no tablespaces. The shared empty family is returned, and the raw cast
     * only bridges the generic type.
     */
    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseTablespace> getTablespaces() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    /**
     * Only DATABASE and ROLE resolve to a family. Any other kind, including TABLESPACE, gives null
     * rather than the empty family.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) {
        return myDatabases;
      }
      else if (kind == ObjectKind.ROLE) {
        return myRoles;
      }
      else {
        return null;
      }
    }

    @Override
    public @Nullable PgDateInputStyle getDateStyle() {
      return getDelegate().getDateStyle();
    }

    /**
     * Every setter here follows the same order. It compares with the current value first and
     * returns early when they are equal, so an unchanged value never marks the model as modified.
     * Otherwise modifying(true) runs before the delegate is written.
     */
    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      if (!eq(getDateStyle(), dateStyle)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setDateStyle(dateStyle);
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (!getDbms().equals(dbms)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setDbms(dbms);
    }

    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (!getGrants().equals(grants)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (!eq(getIntrospectionLevel(), introspectionLevel)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() != introspectionStateNumber) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() != outdated) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (!eq(getServerVersion(), serverVersion)) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setServerVersion(serverVersion);
    }

    @Override
    public long getStartupTime() {
      return getDelegate().getStartupTime();
    }

    @Override
    public void setStartupTime(long startupTime) {
      if (getStartupTime() != startupTime) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setStartupTime(startupTime);
    }

    @Override
    public @NotNull Map<String, PgTimeZone> getTimeZones() {
      return getDelegate().getTimeZones();
    }

    /**
     * This does not compare the maps the way the other setters compare their values. It skips the
     * write only when both the new and the current map are empty. Any other call marks the model
     * modified, even if the maps hold the same entries.
     */
    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      if (timeZones.isEmpty() && getTimeZones().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setTimeZones(timeZones);
    }
  }

  /**
   * A role has no child families. getChildren, getFamilyKinds, getFamilies, hasChildren and
   * familyOf all report empty, false or null.
   */
  static final class Role extends BaseRegularElement<CRoachRole> implements CRoachRole {
    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    @Override
    public @NotNull Root getParent() {
      // The cast holds because role families are created by Root with the root as their owner.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Role> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads from the delegate, while import goes through the meta object's deserializer.
     * Both must cover the same property names for a round trip to keep its values.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CRoachRole)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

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

    /**
     * This is always false, which matches the empty families and children above.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The short form includes the surrogate part in the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Comparing against an element that is not a role always gives 0. Only role-to-role pairs are
     * ordered by the utility.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return !(other instanceof CRoachRole)
             ? 0
             : CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachRole)other);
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
    public @Nullable String getComment() {
      return CRoachGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CRoachGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<String> getConfig() {
      return CRoachGeneratedModelUtil.getConfig(this);
    }

    @Override
    public void setConfig(@NotNull List<String> config) {
      CRoachGeneratedModelUtil.setConfig(this, config);
    }

    /**
     * Arrays.asList wraps the varargs array in a fixed-size list backed by that array. It is not
     * copied here.
     */
    @Override
    public void setConfig(String... config) {
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return CRoachGeneratedModelUtil.getConnectionLimit(this);
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      CRoachGeneratedModelUtil.setConnectionLimit(this, connectionLimit);
    }

    @Override
    public boolean isInherit() {
      return CRoachGeneratedModelUtil.isInherit(this);
    }

    @Override
    public void setInherit(boolean inherit) {
      CRoachGeneratedModelUtil.setInherit(this, inherit);
    }

    @Override
    public boolean isSuperRole() {
      return CRoachGeneratedModelUtil.isSuperRole(this);
    }

    @Override
    public void setSuperRole(boolean superRole) {
      CRoachGeneratedModelUtil.setSuperRole(this, superRole);
    }

    /**
     * The getter name differs from the utility method it reads (getAutoCreated).
     */
    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from the root, so it is null whenever the role is not attached to one.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      CRoachRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    @Override
    public void setCanLogin(boolean canLogin) {
      if (isCanLogin() != canLogin) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCanLogin(canLogin);
    }

    @Override
    public boolean isCancelQuery() {
      return getDelegate().isCancelQuery();
    }

    @Override
    public void setCancelQuery(boolean cancelQuery) {
      if (isCancelQuery() != cancelQuery) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCancelQuery(cancelQuery);
    }

    @Override
    public boolean isControlChangefeed() {
      return getDelegate().isControlChangefeed();
    }

    @Override
    public void setControlChangefeed(boolean controlChangefeed) {
      if (isControlChangefeed() != controlChangefeed) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setControlChangefeed(controlChangefeed);
    }

    @Override
    public boolean isControlJob() {
      return getDelegate().isControlJob();
    }

    @Override
    public void setControlJob(boolean controlJob) {
      if (isControlJob() != controlJob) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setControlJob(controlJob);
    }

    @Override
    public boolean isCreateDb() {
      return getDelegate().isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() != createDb) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCreateDb(createDb);
    }

    @Override
    public boolean isCreateLogin() {
      return getDelegate().isCreateLogin();
    }

    @Override
    public void setCreateLogin(boolean createLogin) {
      if (isCreateLogin() != createLogin) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCreateLogin(createLogin);
    }

    @Override
    public boolean isCreateRole() {
      return getDelegate().isCreateRole();
    }

    @Override
    public void setCreateRole(boolean createRole) {
      if (isCreateRole() != createRole) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setCreateRole(createRole);
    }

    @Override
    public boolean isModifyClusterSetting() {
      return getDelegate().isModifyClusterSetting();
    }

    @Override
    public void setModifyClusterSetting(boolean modifyClusterSetting) {
      if (isModifyClusterSetting() != modifyClusterSetting) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setModifyClusterSetting(modifyClusterSetting);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * A rename to an equal name returns early, so handleRename runs only for a real change.
     */
    @Override
    public void setName(@NotNull String name) {
      if (!getName().equals(name)) {
        modifying(true);
      }
      else {
        return;
      }
      // The old name must be read before the delegate write, because getName returns the new name
      // afterwards. handleRename needs the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() != nameQuoted) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() != nameScripted) {
        modifying(true);
      }
      else {
        return;
      }
      getDelegate().setNameScripted(nameScripted);
    }
  }

}
