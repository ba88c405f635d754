package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelIdIndex;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The storage factory casts to ModelTextStorage, so META can only build models over that storage
   * type.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW,
                                                                           LightRoot.META,
                                                                           Db2Model.class,
                                                                           storage -> new Db2ImplModel((ModelTextStorage)storage));

  /**
   * Top node of a DB2 model. It owns the role, schema and user families, and reads and writes its
   * scalar properties (dbms, grants, introspection level, outdated flag, server version) through
   * the delegate.
   */
  static final class Root extends BaseRoot<Db2Root> implements Db2Root, ModelIdIndex.Provider {
    private final BaseNamingFamily<Schema> mySchemas;
    private final BaseNamingIdentifyingFamily<Role> myRoles;
    private final BaseNamingFamily<User> myUsers;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(@NotNull Db2ImplModel model) {
      super(model);
      myRoles = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, User::new);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Families are flattened in the order given by getFamilies, so all roles come before
      // schemas, and schemas before users.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, so the n-th kind names the n-th family.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA, ObjectKind.USER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoles, mySchemas, myUsers);
    }

    public boolean hasChildren() {
      // This is true as soon as any one of the three families holds an element.
      return !myRoles.isEmpty() || !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing with anything that is not a Db2Root yields 0, meaning no order. Only two roots
      // reach the util comparison.
      if (!(other instanceof Db2Root)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    /**
     * A root is always current, and setCurrent below ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean value) {
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    // The root always uses upper casing, so this is ignored.
    @Override
    public void setDefaultCasing(@NotNull Casing casing) {
    }


    /**
     * A root is never substituted, and setSubstituted below ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean value) {
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A root has no enclosing schema. getDatabase below returns the root itself.
      return null;
    }

    @Override
    public @NotNull Root getDatabase() {
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      // The root reports LightRoot.META, the same meta object META is built with.
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<@NotNull ? extends Db2Role> getRoles() {
      return myRoles;
    }

    @Override
    public @NotNull ModNamingFamily<@NotNull ? extends Db2Schema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @NotNull ModNamingFamily<@NotNull ? extends Db2User> getUsers() {
      return myUsers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Kinds other than ROLE, SCHEMA and USER have no family here and get null.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.USER) return myUsers;
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // An equal value returns early, so a no-op set never calls modifying(true). Every setter
      // below uses the same guard and calls modifying(true) before the delegate is written.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }


    @Override
    public @NotNull Grants<Db2ObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<Db2ObjectGrant> grants) {
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      // eq is used because both the stored and the new level may be null.
      if (eq(getIntrospectionLevel(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(value);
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
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version value) {
      if (eq(getServerVersion(), value)) return;
      modifying(true);
      getDelegate().setServerVersion(value);
    }

    /**
     * Each root has its own id index, exposed through ModelIdIndex.Provider.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

}
