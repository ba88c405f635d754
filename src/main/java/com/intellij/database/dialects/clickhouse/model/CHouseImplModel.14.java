package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * The factory casts its storage to ModelTextStorage, so any other storage type fails with a
   * ClassCastException.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(
    Dbms.CLICKHOUSE,
    LightRoot.META,
    CHouseModel.class,
    (storage) -> new CHouseImplModel((ModelTextStorage)storage));

  /**
   * Top element of a ClickHouse model. It holds the role, routine, schema and user families, and
   * reads and writes its own properties through the delegate cast to CHouseRoot.
   */
  static final class Root extends BaseModel.BaseRoot<CHouseRoot> implements CHouseRoot {
    private final BaseModel.BaseNamingFamily<Schema> mySchemas;
    private final BaseModel.BaseNamingFamily<Routine> myRoutines;
    private final BaseModel.BaseNamingFamily<User> myUsers;
    /**
     * Field initializers run after super(model), like the constructor's assignments, so all four
     * families are created once the base root exists.
     */
    private final BaseModel.BaseNamingFamily<Role> myRoles = new BaseModel.BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind objectKind = ObjectKind.ROOT;
      if (objectKind == null) $$$reportNull$$$0(0);
      return objectKind;
    }

    private Root(@NotNull CHouseImplModel model) {
      if (model == null) $$$reportNull$$$0(1);
      super(model);
      this.myRoutines = new BaseModel.BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      this.mySchemas = new BaseModel.BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
      this.myUsers = new BaseModel.BaseNamingFamily<>(this, ObjectKind.USER, User::new);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(2);
      ((CHouseRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(3);
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate; the two paths are separate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> basicModElementJBIterable = CHouseGeneratedModelUtil.getDasChildren(this, kind);
      if (basicModElementJBIterable == null) $$$reportNull$$$0(4);
      return basicModElementJBIterable;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      final JBIterable<@NotNull ? extends BasicModElement> from = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (from == null) $$$reportNull$$$0(5);
      return from;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in step with getFamilies and familyOf; each kind here pairs with the family
      // at the same position.
      List<ObjectKind> objectKinds = Arrays.asList(ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA, ObjectKind.USER);
      if (objectKinds == null) $$$reportNull$$$0(6);
      return objectKinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The order here must match getFamilyKinds and familyOf: roles, routines, schemas, users.
      // getChildren flattens these families in this order, so reordering the list changes the
      // order children are listed in.
      List<? extends ModFamily<? extends BasicModElement>> modFamilies = Arrays.asList(myRoles, myRoutines, mySchemas, myUsers);
      if (modFamilies == null) $$$reportNull$$$0(7);
      return modFamilies;
    }

    /**
     * True if any of the four families has at least one element; false for an empty model.
     */
    public boolean hasChildren() {
      return !myRoles.isEmpty() || !myRoutines.isEmpty() || !mySchemas.isEmpty() || !myUsers.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(8);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<@NotNull ? extends BasicElement> basicElements = CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (basicElements == null) $$$reportNull$$$0(9);
      return basicElements;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(10);
      // Elements that are not ClickHouse roots are ranked equal (0) to this one.
      if (!(other instanceof CHouseRoot)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = CHouseGeneratedModelUtil.identity(this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(12);
      return displayName;
    }

    @Override
    public boolean isCurrent() {
      // The root always reports itself as current, and setCurrent ignores its argument.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      Casing casing = BasicNamespace.EXACT_CASING;
      if (casing == null) $$$reportNull$$$0(13);
      return casing;
    }

    /**
     * The argument is ignored; getDefaultCasing always returns exact casing.
     */
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      if (defaultCasing == null) $$$reportNull$$$0(14);
    }

    public boolean isSubstituted() {
      // The root is never substituted, and setSubstituted has no effect.
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The root sits above all schemas, so it has no schema of its own.
      return null;
    }

    @Override
    @NotNull
    public Root getDatabase() {
      if (this == null) $$$reportNull$$$0(15);
      // The root acts as its own database.
      return this;
    }

    @Override
    @NotNull
    public BasicMetaObject getMetaObject() {
      // The root's meta object is the same LightRoot.META that the model's META is built from.
      BasicMetaObject basicMetaObject = LightRoot.META;
      if (basicMetaObject == null) $$$reportNull$$$0(16);
      return basicMetaObject;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseRole> getRoles() {
      BaseModel.BaseNamingFamily<Role> roleBaseNamingFamily = this.myRoles;
      if (roleBaseNamingFamily == null) $$$reportNull$$$0(17);
      return roleBaseNamingFamily;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseRoutine> getRoutines() {
      BaseModel.BaseNamingFamily<Routine> routineBaseNamingFamily = this.myRoutines;
      if (routineBaseNamingFamily == null) $$$reportNull$$$0(18);
      return routineBaseNamingFamily;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseSchema> getSchemas() {
      BaseModel.BaseNamingFamily<Schema> schemaBaseNamingFamily = this.mySchemas;
      if (schemaBaseNamingFamily == null) $$$reportNull$$$0(19);
      return schemaBaseNamingFamily;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CHouseUser> getUsers() {
      BaseModel.BaseNamingFamily<User> userBaseNamingFamily = this.myUsers;
      if (userBaseNamingFamily == null) $$$reportNull$$$0(20);
      return userBaseNamingFamily;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(21);
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      if (kind == ObjectKind.USER) return myUsers;

      // Kinds other than the four families, including ROOT itself, have no family here.
      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      Dbms dbms = ((CHouseRoot)getDelegate()).getDbms();
      if (dbms == null) $$$reportNull$$$0(22);
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (dbms == null) $$$reportNull$$$0(23);
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change, and always before the delegate is written.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      return ((CHouseRoot)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq compares the two values, either of which may be null; clearing an already empty level
      // does nothing.
      if (CHouseImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseRoot)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public Version getServerVersion() {
      return ((CHouseRoot)getDelegate()).getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (CHouseImplModel.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      ((CHouseRoot)getDelegate()).setServerVersion(serverVersion);
    }
  }
}
