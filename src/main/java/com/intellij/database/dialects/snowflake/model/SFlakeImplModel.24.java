package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Meta model for the Snowflake dialect, built on the light root's meta object; new models are
   * made through this constructor.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, SFlakeImplModel::new);
  /**
   * Top of the model tree, holding the database, role, user and warehouse families, each created
   * with this root as owner.
   */
  static final class Root extends BaseRoot<SFlakeRoot> implements SFlakeRoot {

    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);
    private final BaseNamingFamily<Role> myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
    private final BaseNamingFamily<User> myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, User::new);
    private final BaseNamingFamily<Warehouse> myWarehouses = new BaseNamingFamily<>(this, ObjectKind.WAREHOUSE, Warehouse::new);

    private Root(@NotNull SFlakeImplModel model) {
      super(model);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Reads properties through the meta object's deserializer, while exportProperties writes
     * through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * Children come family by family in getFamilies order, so all databases precede all roles,
     * users and warehouses.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Lists the same four kinds in the same order as getFamilies, database first and warehouse
      // last.
      return Arrays.asList(
        ObjectKind.DATABASE,
        ObjectKind.ROLE,
        ObjectKind.USER,
        ObjectKind.WAREHOUSE
      );
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myDatabases,
        myRoles,
        myUsers,
        myWarehouses
      );
    }

    /**
     * True as soon as any one family is non-empty; later families are not checked after that.
     */
    public boolean hasChildren() {
      return
        !myDatabases.isEmpty()
        || !myRoles.isEmpty()
        || !myUsers.isEmpty()
        || !myWarehouses.isEmpty()
      ;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always includes the surrogate part of the identity.
     */
    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not Snowflake roots always compare as equal, giving 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SFlakeRoot)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoot) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    /**
     * Casing is fixed: this setter ignores its argument, so getDefaultCasing always returns upper
     * casing.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A root with no parent has no database and returns null.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Reports the light root's meta object, which is also the one importProperties deserializes
     * with.
     */
    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeRole> getRoles() {
      return myRoles;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeUser> getUsers() {
      return myUsers;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeWarehouse> getWarehouses() {
      return myWarehouses;
    }

    /**
     * Returns null for any kind other than the four this root holds, including ROOT itself.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.USER) return myUsers;
      if (kind == ObjectKind.WAREHOUSE) return myWarehouses;

      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    /**
     * Every setter below compares with the current value first, so an unchanged value never calls
     * modifying(true), and modifying(true) always runs before the delegate is written.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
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
    @Nullable
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }
  }

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
  }
}
