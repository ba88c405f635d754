package com.intellij.database.dialects.hive.model;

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
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * The model's meta data uses LightRoot.META for its root and builds instances through the
   * HiveImplModel constructor.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(Dbms.HIVE,
                                                                            LightRoot.META,
                                                                            HiveModel.class,
                                                                            HiveImplModel::new);

  static final class Root extends BaseRoot<HiveRoot> implements HiveRoot {
    private final BaseNamingFamily<Macro> myMacros = new BaseNamingFamily<>(this, ObjectKind.MACRO, Macro::new);
    private final BaseNamingFamily<Role> myRoles;
    private final BaseNamingFamily<Function> myFunctions;
    private final BaseNamingFamily<Schema> mySchemas;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    private Root(@NotNull HiveImplModel model) {
      super(model);
      myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
      myFunctions = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Function::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveRoot)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the deserializer of LightRoot.META, the same meta object that
      // getMetaObject returns.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Children come out family by family, in the getFamilies() order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * Kept in the same order as getFamilies(): macros, roles, routines, schemas. Reordering one
     * list without the other breaks the pairing between a kind and its family.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.MACRO, ObjectKind.ROLE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMacros, myRoles, myFunctions, mySchemas);
    }

    /**
     * True as soon as any one of the four families is non-empty.
     */
    public boolean hasChildren() {
      return !myMacros.isEmpty() || !myRoles.isEmpty() || !myFunctions.isEmpty() || !mySchemas.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Same as identity(true), so surrogate elements are included.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not a HiveRoot has no defined order against this root and ranks as
      // equal (0).
      if (!(other instanceof HiveRoot)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveRoot)other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The root always reports itself as current, and setCurrent ignores its argument, so this
     * value cannot be changed.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean current) { }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.LOWER_CASING;
    }

    // The root always uses lower casing, so a new value is ignored
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    /**
     * Always false, and setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean substituted) { }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }

    /**
     * The root serves as its own database, and getSchema returns null because the root sits above
     * schemas.
     */
    @Override
    public @NotNull Root getDatabase() {
      return this;
    }

    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveMacro> getMacros() {
      return myMacros;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveRole> getRoles() {
      return myRoles;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveFunction> getFunctions() {
      return myFunctions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends HiveSchema> getSchemas() {
      return mySchemas;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.MACRO) {
        return myMacros;
      }
      else if (kind == ObjectKind.ROLE) {
        return myRoles;
      }
      else if (kind == ObjectKind.ROUTINE) {
        // Routines are stored in the functions family, so ROUTINE is the kind that maps here.
        return myFunctions;
      }
      else if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      // Any kind without a family on the root gives null, not an empty family.
      return null;
    }

    @Override
    public @NotNull Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      if (getDbms().equals(dbms)) {
        return;
      }
      modifying(true);
      getDelegate().setDbms(dbms);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level v) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for a
      // real change, and always before the delegate is written. The Dbms, outdated and server
      // version setters below follow the same order.
      if (eq(getIntrospectionLevel(), v)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionLevel(v);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(v);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return getDelegate().getServerVersion();
    }

    @Override
    public void setServerVersion(@Nullable Version v) {
      if (eq(getServerVersion(), v)) {
        return;
      }
      modifying(true);
      getDelegate().setServerVersion(v);
    }
  }
}
