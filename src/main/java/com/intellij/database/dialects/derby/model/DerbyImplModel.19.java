package com.intellij.database.dialects.derby.model;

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

/**
 * Model for the Derby dialect; only the root element, its roles and its schemas are declared here.
 */
@SuppressWarnings("Duplicates")
final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Metadata entry for this dialect; its factory casts the storage to ModelTextStorage, so it
   * accepts only that storage type.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class,
                                                                             storage -> new DerbyImplModel((ModelTextStorage)storage));

  /**
   * Root of the Derby model tree; it holds the role and schema families and keeps its stored
   * properties in the delegate.
   */
  static final class Root extends BaseRoot<DerbyRoot> implements DerbyRoot {
    private final BaseNamingFamily<Role> myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE,
      Role::new);
    /**
     * Set in the constructor rather than at the field, unlike the roles family; both families are
     * given this root.
     */
    private final BaseNamingFamily<Schema> mySchemas;

    private Root(@NotNull DerbyImplModel model) {
      super(model);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA,
        Schema::new);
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
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Yields all roles first, then all schemas, following the order of getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies and cover the same kinds as familyOf.
      return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoles, mySchemas);
    }

    @Override
    public boolean hasChildren() {
      return !myRoles.isEmpty() || !mySchemas.isEmpty();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Nullable
    @Override
    public String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Elements that are not Derby roots get 0, so they have no defined order relative to this
      // root.
      if (!(other instanceof DerbyRoot)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isCurrent() {
      // The root always reports itself as current and never as substituted; the matching setters
      // ignore their argument.
      return true;
    }

    @Override
    public void setCurrent(boolean current) {
    }

    @Override
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) {
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // A root sits above schemas, so it has no schema of its own.
      return null;
    }

    @Override
    @NotNull
    public Root getDatabase() {
      // The root is its own database.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends DerbyRole> getRoles() {
      return myRoles;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends DerbySchema> getSchemas() {
      return mySchemas;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind other than ROLE and SCHEMA.
      if(kind == ObjectKind.ROLE) return myRoles;
      if(kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setters return early on an unchanged value so that modifying(true) is reached only when
      // the delegate really changes.
      if (getDbms().equals(dbms)) return;
      // modifying(true) runs before the delegate is written, so the change is flagged before the
      // new value is stored.
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // eq compares two nullable levels, so clearing a level that is already null does nothing.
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
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      if (eq(getServerVersion(), serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(serverVersion);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to upper case, so setDefaultCasing ignores what it is given.
      return BasicNamespace.UPPER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }
  }

}
