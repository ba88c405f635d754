package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {
  /**
   * Model metadata for Cassandra; LightRoot.META is the root meta object, and CassImplModel::new
   * creates the model.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class, CassImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CassRoot {
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      /**
       * Schema child kinds are aggregates, materialized views, defined types, functions and
       * tables, in this order.
       */
      static BasicMetaObject<CassSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, CassSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, LightAggregate.META, LightMatView.META, LightDefType.META, LightFunction.META, LightTable.META);

      @Override
      @NotNull
      public BasicMetaObject<CassSchema> getMetaObject() {
        BasicMetaObject<CassSchema> meta = META;
        return meta;
      }
    }

    /**
     * Root child metas are listed as roles, then schemas, the same order as getFamilyKinds and
     * getFamilies in Root.
     */
    static BasicMetaObject<CassRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, CassRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, LightRole.META, LightSchema.META);

    @Override
    @NotNull
    public BasicMetaObject<CassRoot> getMetaObject() {
      BasicMetaObject<CassRoot> meta = META;
      return meta;
    }
  }

  static final class Root extends BaseRoot<CassRoot> implements CassRoot {
    private final BaseNamingFamily<Role>   myRoles;
    private final BaseNamingFamily<Schema> mySchemas;

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.ROOT;
      return kind;
    }

    private Root(@NotNull CassImplModel model) {
      super(model);
      // Families are created in the constructor, so getFamilies never returns a null element.
      myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through LightRoot.META, the same meta object that getMetaObject
      // returns for this class.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> children = CassGeneratedModelUtil.getDasChildren(this, kind);
      return children;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence, roles first, then schemas.
      JBIterable<@NotNull ? extends BasicModElement> children = JBIterable.<@NotNull ModFamily<?>>from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this in the same order as getFamilies, so each kind lines up with its family.
      List<ObjectKind> list = Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Arrays.asList(myRoles, mySchemas);
      return list;
    }

    public boolean hasChildren() {
      // True as soon as either family has an element; no ordering is involved.
      return !myRoles.isEmpty() || !mySchemas.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a Cassandra root compares as equal, so it has no display order
      // relative to this root.
      if (!(other instanceof CassRoot)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = CassGeneratedModelUtil.identity(this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = CassGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public boolean isCurrent() {
      // A root is always current, and setCurrent below ignores its argument.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // Roots always report plain lower-case casing.
      Casing defaultCasing = BasicNamespace.PLAIN_LOWER_CASING;
      return defaultCasing;
    }

    // the casing is fixed, so the new value is ignored
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    public boolean isSubstituted() {
      // A root is never substituted, so setSubstituted does nothing.
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The root sits above all schemas, so it belongs to none.
      return null;
    }

    @NotNull
    @Override
    public Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {
      BasicMetaObject meta = LightRoot.META;
      return meta;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends CassRole> getRoles() {
      BaseNamingFamily<Role> roles = myRoles;
      return roles;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends CassSchema> getSchemas() {
      BaseNamingFamily<Schema> schemas = mySchemas;
      return schemas;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only roles and schemas have families here; any other kind gives null.
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms dbms = getDelegate().getDbms();
      return dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // An unchanged value returns early, so modifying(true) runs only for a real change, and
      // always before the delegate is updated.
      if (getDbms().equals(dbms)) return;
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Either value may be null, so the comparison goes through eq rather than equals.
      if (CassImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // Same guard as the other setters: a no-op write does not mark the model as modified.
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (CassImplModel.eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }
  }
}
