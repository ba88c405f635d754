package com.intellij.database.dialects.postgres.model;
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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  static final class Tablespace extends BaseRegularElement<PgTablespace> implements PgTablespace {

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      // Every setter follows this order: return early when the value is unchanged, call
      // modifying(true), then write to the delegate. This way a no-op assignment never flags the
      // element as modified.
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable PgRole getOwner() {
      final BasicReference ref = getOwnerRef();
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the equality check, so a reference that simplifies to
      // the stored one counts as unchanged and does not mark the element modified.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  static final class Role extends BaseRegularElement<PgRole> implements PgRole {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }

    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The family that owns a role always belongs to the model root, so this cast relies on roles
      // being created only inside the root's role family.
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

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate, so property names must agree on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * Roles are leaves: no children, no families, and familyOf always returns null. Keep these
     * four methods consistent if a child kind is ever added.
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
      // The default identity includes the surrogate part. Call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a role gets 0, which means no ordering preference relative to roles.
      if (!(other instanceof PgRole)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database comes from the parent root. Null is returned only if that parent is null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema is taken from the model root, not from any element on the parent chain.
      PgRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isBypassRls() {
      return getDelegate().isBypassRls();
    }

    @Override
    public void setBypassRls(boolean bypassRls) {
      if (isBypassRls() == bypassRls) return;
      modifying(true);
      getDelegate().setBypassRls(bypassRls);
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    @Override
    public void setCanLogin(boolean canLogin) {
      if (isCanLogin() == canLogin) return;
      modifying(true);
      getDelegate().setCanLogin(canLogin);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull List<String> getConfig() {
      return getDelegate().getConfig();
    }

    @Override
    public void setConfig(@Nullable List<String> config) {
      // This skips only when both the new and current lists are empty. Any other call, even with
      // equal contents, marks the element modified and replaces the stored list.
      if (config.isEmpty() && getConfig().isEmpty()) return;
      modifying(true);
      getDelegate().setConfig(config);
    }

    @Override
    public void setConfig(String... config) {
      // Arrays.asList gives a fixed-size view backed by the caller's array, so later writes to
      // that array show through the stored list.
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return getDelegate().getConnectionLimit();
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      if (getConnectionLimit() == connectionLimit) return;
      modifying(true);
      getDelegate().setConnectionLimit(connectionLimit);
    }

    @Override
    public boolean isCreateDb() {
      return getDelegate().isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() == createDb) return;
      modifying(true);
      getDelegate().setCreateDb(createDb);
    }

    @Override
    public boolean isCreateRole() {
      return getDelegate().isCreateRole();
    }

    @Override
    public void setCreateRole(boolean createRole) {
      if (isCreateRole() == createRole) return;
      modifying(true);
      getDelegate().setCreateRole(createRole);
    }

    @Override
    public boolean isInherit() {
      return getDelegate().isInherit();
    }

    @Override
    public void setInherit(boolean inherit) {
      if (isInherit() == inherit) return;
      modifying(true);
      getDelegate().setInherit(inherit);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name. The equals check above is case-sensitive, so a change only in letter case
      // still counts as a rename.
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
      getDelegate().setObjectId(objectId);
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
    public boolean isReplication() {
      return getDelegate().isReplication();
    }

    @Override
    public void setReplication(boolean replication) {
      if (isReplication() == replication) return;
      modifying(true);
      getDelegate().setReplication(replication);
    }

    @Override
    public @NotNull List<PgRoleGrant> getRoleGrants() {
      return getDelegate().getRoleGrants();
    }

    @Override
    public void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants) {
      // As with the config list, this skips only when both lists are empty. A non-empty list equal
      // to the current one still counts as a change.
      if (roleGrants.isEmpty() && getRoleGrants().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleGrants(roleGrants);
    }

    @Override
    public void setRoleGrants(PgRoleGrant... roleGrants) {
      setRoleGrants(Arrays.asList(roleGrants));
    }

    @Override
    public boolean isSuperRole() {
      return getDelegate().isSuperRole();
    }

    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      getDelegate().setSuperRole(superRole);
    }

    @Override
    public @Nullable String getValidUntil() {
      return getDelegate().getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      if (eq(getValidUntil(), validUntil)) return;
      modifying(true);
      getDelegate().setValidUntil(validUntil);
    }
  }

  static final class Database extends BaseRegularElement<PgDatabase> implements PgDatabase, ModelIdIndex.Provider {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<ForeignDataWrapper> myForeignDataWrappers;
    private final BaseNamingIdentifyingFamily<Extension> myExtensions;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<EventTrigger> myEventTriggers;
    private final BaseNamingIdentifyingFamily<AccessMethod> myAccessMethods;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DATABASE;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int entityId) {
      // Each child family is created once here and kept in a final field, so the set of child
      // kinds a database can hold is fixed at construction.
      super(parentFamily, entityId);
      myAccessMethods = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ACCESS_METHOD, AccessMethod::new);
      myCasts = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CAST, Cast::new);
      myExtensions = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXTENSION, Extension::new);
      myForeignDataWrappers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_DATA_WRAPPER, ForeignDataWrapper::new);
      myLanguages = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LANGUAGE, Language::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      // Event triggers are stored under ObjectKind.TRIGGER. Lookups by kind for this family must
      // use that kind.
      myEventTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, EventTrigger::new);
    }

    @Override
    public @NotNull Root getParent() {
      // A database's family is owned by the root, so the owner is cast directly to Root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Database> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Database>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

  }

}
