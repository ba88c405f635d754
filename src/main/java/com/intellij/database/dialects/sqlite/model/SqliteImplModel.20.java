package com.intellij.database.dialects.sqlite.model;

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

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * Model factory for the SQLite dialect; the storage passed to the factory is cast to
   * ModelTextStorage, so it must be one.
   */
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, s-> new SqliteImplModel((ModelTextStorage)s));



  /**
   * The top element of a SQLite model. It holds four families (collations, modules, routines,
   * schemas) and keeps its dbms, level, outdated flag and server version in the delegate.
   */
  static final class Root extends BaseRoot<SqliteRoot> implements SqliteRoot {
    private final BaseNamingFamily<Collation> myCollations = new BaseNamingFamily<>(this, ObjectKind.COLLATION, Collation::new);
    private final BaseNamingFamily<Module> myModules = new BaseNamingFamily<>(this, ObjectKind.PACKAGE, Module::new);
    private final BaseNamingFamily<Routine> myRoutines;
    private final BaseNamingFamily<Schema> mySchemas;
    private Root(@NotNull SqliteImplModel model) {
      super(model);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @NotNull
    public ObjectKind getKind() {return ObjectKind.ROOT;}

    @Nullable
    @Override
    public final BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are imported through the meta object's deserializer but exported through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, in getFamilies order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, so each kind lines up with the family at
      // the same position.
      return Arrays.asList(ObjectKind.COLLATION, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SCHEMA);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myCollations, myModules, myRoutines, mySchemas);
    }

    public boolean hasChildren() {
      return !myCollations.isEmpty() ||
          !myModules.isEmpty() ||
          !myRoutines.isEmpty() ||
          !mySchemas.isEmpty();
    }

    @Override
    public String getRealName() {return SqliteGeneratedModelUtil.getRealName(this);}

    @Nullable
    @Override
    public String getNaturalName() {return SqliteGeneratedModelUtil.getNaturalName(this);}

    @Override
    @NotNull
    public String identity() {return identity(true);}

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);}

    @Override
    @NotNull
    public boolean isElementSurrogate() {return SqliteGeneratedModelUtil.isElementSurrogate(this);}

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement el) {
      // Any element that is not a SqliteRoot gets order 0.
      if (!(el instanceof SqliteRoot)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, ((SqliteRoot)el));
    }

    @NotNull
    public String identity(boolean surrogate) {
      return SqliteGeneratedModelUtil.identity(this, surrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {return SqliteGeneratedModelUtil.getDisplayName(this);}

    /**
     * The root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {return true;}

    @Override
    public void setCurrent(boolean currentRoot) {
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      // Casing is always MIXED_CASING, and setDefaultCasing does not change it.
      return BasicNamespace.MIXED_CASING;
    }

    public void setDefaultCasing(@NotNull Casing defaultCasing) {}

    /**
     * Never substituted; setSubstituted ignores its argument.
     */
    public boolean isSubstituted() {return false;}

    @Override
    public void setSubstituted(boolean fake) { }

    @Override
    public boolean isAutoCreated() {return SqliteGeneratedModelUtil.getAutoCreated(this);}

    /**
     * The root has no enclosing schema, so this is always null.
     */
    public BasicSchema getSchema() {return null;}

    @NotNull
    @Override
    public Root getDatabase() {return this;}

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() {return LightRoot.META;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteCollation> getCollations() {return myCollations;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteModule> getModules() {return myModules;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteRoutine> getRoutines() {return myRoutines;}

    @NotNull
    @Override
    public ModNamingFamily<? extends SqliteSchema> getSchemas() {return mySchemas;}

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Modules are stored under ObjectKind.PACKAGE. Any kind not listed here returns null.
      if (kind == ObjectKind.COLLATION) return myCollations;
      if (kind == ObjectKind.PACKAGE) return myModules;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SCHEMA) return mySchemas;
      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Setting an equal value returns early, so modifying(true) is reached only on a real change
      // and always runs before the delegate is updated. The other setters below follow the same
      // rule.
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
      // eq is used because both the current and the new level may be null.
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

  }
}
