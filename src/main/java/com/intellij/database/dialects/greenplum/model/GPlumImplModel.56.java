package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  static final class Role extends BaseRegularElement<GPlumRole> implements GPlumRole {
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of any other type get 0, which means no ordering preference against this role.
      if (!(other instanceof GPlumRole)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(Role.this, (GPlumRole)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(Role.this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(Role.this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(Role.this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A role with no parent has no database, so callers must handle null here.
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the root, not from the parent chain. It is null when the role is
      // not attached to a root.
      final GPlumRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Roles own no child families, so every kind maps to null.
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return ((GPlumRole)getDelegate()).isCanLogin();
    }

    @Override
    public void setCanLogin(boolean canLogin) {
      // Each setter follows the same order: return early when the value is unchanged, then call
      // modifying(true), then write to the delegate. Equal values therefore never mark the element
      // modified.
      if (isCanLogin() == canLogin) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setCanLogin(canLogin);
    }

    @Nullable
    @Override
    public String getComment() {
      return ((GPlumRole)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public List<String> getConfig() {
      return ((GPlumRole)getDelegate()).getConfig();
    }

    @Override
    public void setConfig(@Nullable List<String> config) {
      // Only the both-empty case counts as unchanged. Any non-empty list, even one equal to the
      // current value, still calls modifying(true) and is written through.
      if (config.isEmpty() && getConfig().isEmpty()) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setConfig(config);
    }

    @Override
    public void setConfig(String... config) {
      // Arrays.asList gives a list view over the varargs array. A call with no arguments yields an
      // empty list, which is a no-op when the current config is empty too.
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return ((GPlumRole)getDelegate()).getConnectionLimit();
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      // Connection limits are primitive longs, so plain == is enough to detect a change.
      if (getConnectionLimit() == connectionLimit) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setConnectionLimit(connectionLimit);
    }

    @Override
    public boolean isCreateDb() {
      return ((GPlumRole)getDelegate()).isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() == createDb) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setCreateDb(createDb);
    }

    @Override
    public boolean isCreateRole() {
      return ((GPlumRole)getDelegate()).isCreateRole();
    }

    @Override
    public void setCreateRole(boolean createRole) {
      if (isCreateRole() == createRole) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setCreateRole(createRole);
    }

    @Override
    public boolean isInherit() {
      return ((GPlumRole)getDelegate()).isInherit();
    }

    @Override
    public void setInherit(boolean inherit) {
      if (isInherit() == inherit) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setInherit(inherit);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename needs the
      // previous name.
      String oldName = getName();
      ((GPlumRole)getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so the old and new names are both
      // available at this point.
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumRole)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumRole)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumRole)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setObjectId(objectId);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public List<PgRoleGrant> getRoleGrants() {
      return ((GPlumRole)getDelegate()).getRoleGrants();
    }

    @Override
    public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
      // As with setConfig, only the both-empty case counts as unchanged. Any non-empty grant list
      // marks the role modified, even if it matches the current grants.
      if (roleGrants.isEmpty() && getRoleGrants().isEmpty()) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setRoleGrants(roleGrants);
    }

    @Override
    public void setRoleGrants(PgRoleGrant... roleGrants) {
      // A call with no arguments yields an empty list, so it changes nothing when the role already
      // has no grants.
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public boolean isSuperRole() {
      return ((GPlumRole)getDelegate()).isSuperRole();
    }

    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setSuperRole(superRole);
    }

    @Nullable
    @Override
    public String getValidUntil() {
      return ((GPlumRole)getDelegate()).getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      if (eq(getValidUntil(), validUntil)) return;
      modifying(true);
      ((GPlumRole)getDelegate()).setValidUntil(validUntil);
    }
  }

  static final class Database extends BaseRegularElement<GPlumDatabase> implements GPlumDatabase, ModelIdIndex.Provider {
    private final BaseNamingIdentifyingFamily<AccessMethod> myAccessMethods;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;
    private final BaseNamingIdentifyingFamily<Extension> myExtensions;
    private final BaseNamingIdentifyingFamily<ForeignDataWrapper> myForeignDataWrappers;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private boolean mySubstituted = false;

    /**
     * Each family is created with this database as owner, together with its object kind and
     * element factory. These six must stay in step with getFamilyKinds, getFamilies and familyOf.
     */
    private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myAccessMethods = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ACCESS_METHOD, AccessMethod::new);
      myCasts = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CAST, Cast::new);
      myExtensions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXTENSION, Extension::new);
      myForeignDataWrappers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_DATA_WRAPPER, ForeignDataWrapper::new);
      myLanguages = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LANGUAGE, Language::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    @NotNull
    @Override
    public Root getParent() {
      // Assumes the owning family's owner is always a Root. A database placed under any other
      // owner would fail this cast.
      return (Root) getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Database>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumDatabase) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Incoming properties are applied through the meta object's deserializer rather than by
      // calling the setters on this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are listed family by family, in the order given by getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The order here matches getFamilies entry for entry. Adding a kind means updating both
      // lists, the constructor, hasChildren and familyOf.
      return Arrays.asList(
        ObjectKind.ACCESS_METHOD,
        ObjectKind.CAST,
        ObjectKind.EXTENSION,
        ObjectKind.FOREIGN_DATA_WRAPPER,
        ObjectKind.LANGUAGE,
        ObjectKind.SCHEMA
      );
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myAccessMethods,
        myCasts,
        myExtensions,
        myForeignDataWrappers,
        myLanguages,
        mySchemas
      );
    }

    public boolean hasChildren() {
      // Stops at the first non-empty family, so the families later in the chain are only checked
      // while the earlier ones are empty.
      return !myAccessMethods.isEmpty() ||
      !myCasts.isEmpty() ||
      !myExtensions.isEmpty() ||
      !myForeignDataWrappers.isEmpty() ||
      !myLanguages.isEmpty() ||
      !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not databases compare as 0, so no order is imposed between different
      // kinds.
      if (!(other instanceof GPlumDatabase)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(Database.this, (GPlumDatabase)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(Database.this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(Database.this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(Database.this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A database sits above schemas, so it never reports one of its own.
      return null;
    }

    @NotNull
    @Override public Database getDatabase() {return this;}

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumAccessMethod> getAccessMethods() {
      return myAccessMethods;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumCast> getCasts() {
      return myCasts;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumExtension> getExtensions() {
      return myExtensions;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumForeignDataWrapper> getForeignDataWrappers() {
      return myForeignDataWrappers;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumLanguage> getLanguages() {
      return myLanguages;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends GPlumSchema> getSchemas() {
      return mySchemas;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than these six return null, meaning the database holds no family for them.
      return kind == ObjectKind.ACCESS_METHOD ? myAccessMethods :
             kind == ObjectKind.CAST ? myCasts :
             kind == ObjectKind.EXTENSION ? myExtensions :
             kind == ObjectKind.FOREIGN_DATA_WRAPPER ? myForeignDataWrappers :
             kind == ObjectKind.LANGUAGE ? myLanguages :
             kind == ObjectKind.SCHEMA ? mySchemas :
             null;
    }

    @Override
    public boolean isAllowConnections() {
      return ((GPlumDatabase)getDelegate()).isAllowConnections();
    }

    @Override
    public void setAllowConnections(boolean allowConnections) {
      // Same pattern as the role setters: nothing is marked modified when the value is already
      // equal.
      if (isAllowConnections() == allowConnections) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setAllowConnections(allowConnections);
    }

    @Nullable
    @Override
    public String getComment() {
      return ((GPlumDatabase)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((GPlumDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((GPlumDatabase)getDelegate()).setCurrent(current);
    }
  }
}
