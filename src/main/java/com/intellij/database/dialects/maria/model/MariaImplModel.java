package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrantController;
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
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  public final static BasicMetaModel<MariaModel> META =
    new BasicMetaModel<MariaModel>(Dbms.MARIA, LightRoot.META, MariaModel.class, (storage) -> new MariaImplModel(storage));

  protected MariaImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull BasicMetaModel<MariaModel> getMetaModel() {
    return META;
  }

  /**
   * Created once per model instance with the model as owner; getRoot always returns this same
   * object.
   */
  private final Root myRoot = new Root(this);

  // wires the references of nested elements to the meta objects they point to
  static {
    bind(LightRoot.LightSchema._REFERENCES[0], LightRoot.META, new BasicMetaObject[]{LightRoot.LightCollation.META});
    bind(LightRoot.LightSchema.LightTable._REFERENCES[0], LightRoot.META,
      new BasicMetaObject[]{LightRoot.LightCollation.META});
    bind(LightRoot.LightSchema.LightTable.LightTableColumn._REFERENCES[0], LightRoot.META,
      new BasicMetaObject[]{LightRoot.LightCollation.META});
    bind(LightRoot.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.META,
      new BasicMetaObject[]{LightRoot.LightSchema.LightTable.META});
    bind(LightRoot.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightSchema.LightTable.META,
      new BasicMetaObject[]{LightRoot.LightSchema.LightTable.LightIndex.META});
  }

  @Override
  @NotNull
  public MariaRoot getRoot() {
    return myRoot;
  }

  /**
   * Root of a MariaDB model. Its own properties are kept in fields, but every child family is an
   * empty NullFamily and hasChildren is false, so no collations, schemas or users are held here.
   */
  final static class LightRoot extends LightBaseRoot implements MariaRoot {
    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ROOT; }
    @Override
    public @Nullable BasicModElement getParent() { return null; }
    @Override
    public @Nullable ModSingletonFamily<MariaRoot> getParentFamily() { return null; }
    @Override
    public BasicDatabase getDatabase() { return this; }
    @Override
    public BasicSchema getSchema() { return null; }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds(){ return Arrays.asList(ObjectKind.COLLATION, ObjectKind.SCHEMA, ObjectKind.USER); }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
    protected void setStoredHashCode(int value) {
      myHashCode = value;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @NotNull ModNamingFamily<MariaCollation> getCollations() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<MariaSchema> getSchemas() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<MariaUser> getUsers() { return (ModNamingFamily)NullFamily.INSTANCE; }

    @Override
    public @Nullable String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roots are ordered only among other MariaRoot objects; any other element compares equal,
      // giving 0.
      if (!(other instanceof MariaRoot)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isCurrent() {
      return true;
    }
    // the root is always current
    @Override
    public void setCurrent(boolean current) {}
    public boolean isSubstituted() {
      return false;
    }
    public void setSubstituted(boolean substituted) {}
    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Defaults and accessors in this table must match the field initializers and the fallbacks in
     * importProperties. A default changed in only one place makes export drop or keep the wrong
     * values.
     */
    static final BasicMetaProperty<MariaRoot, ?>[] _PROPERTIES  = new BasicMetaProperty[] {
      new BasicMetaProperty<MariaRoot, Dbms>(
        DBMS,
        Dbms.MARIA,
        element -> element.getDbms(),
        (element, value) -> element.setDbms(value),
        true
      ),
      new BasicMetaProperty<MariaRoot, Casing>(
        DEFAULT_CASING,
        UNKNOWN_CASING,
        element -> element.getDefaultCasing(),
        (element, value) -> element.setDefaultCasing(value),
        false
      ),
      new BasicMetaProperty<MariaRoot, String>(
        DEFAULT_ENGINE,
        null,
        element -> element.getDefaultEngine(),
        (element, value) -> element.setDefaultEngine(value),
        false
      ),
      new BasicMetaProperty<MariaRoot, String>(
        DEFAULT_TMP_ENGINE,
        null,
        element -> element.getDefaultTmpEngine(),
        (element, value) -> element.setDefaultTmpEngine(value),
        false
      ),
      new BasicMetaProperty<MariaRoot, Grants<MysqlObjectGrant>>(
        GRANTS,
        MysqlObjectGrantController.INSTANCE.getNoGrants(),
        element -> element.getGrants(),
        (element, value) -> element.setGrants(value),
        true
      ),
      new BasicMetaProperty<MariaRoot, Level>(
        INTROSPECTION_LEVEL,
        null,
        element -> element.getIntrospectionLevel(),
        (element, value) -> element.setIntrospectionLevel(value),
        true
      ),
      new BasicMetaProperty<MariaRoot, Boolean>(
        OUTDATED,
        false,
        element -> element.isOutdated(),
        (element, value) -> element.setOutdated(value),
        true
      ),
      new BasicMetaProperty<MariaRoot, Version>(
        SERVER_VERSION,
        null,
        element -> element.getServerVersion(),
        (element, value) -> element.setServerVersion(value),
        true
      ),
    };

    /**
     * The root refers to nothing. Unlike the nested elements bound in the static block, its
     * _REFERENCES is null, so it must not be indexed.
     */
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES  = null;

    /**
     * validateDbms runs on the initial value as well as in setDbms, so the field never holds a
     * Dbms that validation would reject.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.MARIA);
    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Every setter checks the frozen state before writing, so a frozen root throws and keeps its
      // old value.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }
    private @NotNull Casing myDefaultCasing = UNKNOWN_CASING;
    @Override
    public @NotNull Casing getDefaultCasing() {
      return myDefaultCasing;
    }
    @Override
    public void setDefaultCasing(@NotNull Casing value) {
      checkFrozen();
      myDefaultCasing = value;
    }
    private @Nullable String myDefaultEngine = null;
    @Override
    public @Nullable String getDefaultEngine() {
      return myDefaultEngine;
    }
    @Override
    public void setDefaultEngine(@Nullable String value) {
      checkFrozen();
      // Engine names go through deduplicateNullable, which accepts null; null means the engine is
      // unknown and is never exported.
      myDefaultEngine = deduplicateNullable(value);
    }
    private @Nullable String myDefaultTmpEngine = null;
    @Override
    public @Nullable String getDefaultTmpEngine() {
      return myDefaultTmpEngine;
    }
    @Override
    public void setDefaultTmpEngine(@Nullable String value) {
      checkFrozen();
      myDefaultTmpEngine = deduplicateNullable(value);
    }
    private @NotNull Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();
    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return myGrants;
    }
    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> value) {
      checkFrozen();
      myGrants = value;
    }
    // introspection level and outdated flag packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
    @Override
    public @Nullable Level getIntrospectionLevel() {
      // Decodes the level from its packed field; a stored null comes back as null, which is also
      // the initial value.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }
    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      checkFrozen();
      // Writes only the introspection-level field of the packed byte; applyCompact takes the old
      // byte so the outdated flag packed into the same byte is kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(value), 0, 3);
    }
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }
    @Override
    public void setOutdated(boolean value) {
      checkFrozen();
      // Replaces only the outdated field and keeps the introspection level packed beside it; a
      // plain assignment here would wipe that level.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
    }
    private @Nullable Version myServerVersion = null;
    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }
    @Override
    public void setServerVersion(@Nullable Version value) {
      checkFrozen();
      myServerVersion = value;
    }
    public boolean hasChildren() {
      return false;
    }


    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        Dbms value = getDbms();
        // A property is exported only when it differs from its default (MARIA, UNKNOWN_CASING, no
        // grants, null, false). importProperties maps an absent name back to the same default, so
        // an export followed by an import restores every value.
        if (value != null && !eq(value, Dbms.MARIA)) {
          consumer.accept("Dbms", PropertyConverter.export(value));
        }
      }
      {
        Casing value = getDefaultCasing();
        if (value != null && !eq(value, UNKNOWN_CASING)) {
          consumer.accept("DefaultCasing", PropertyConverter.export(value));
        }
      }
      {
        String value = getDefaultEngine();
        if (value != null) {
          consumer.accept("DefaultEngine", PropertyConverter.export(value));
        }
      }
      {
        String value = getDefaultTmpEngine();
        if (value != null) {
          consumer.accept("DefaultTmpEngine", PropertyConverter.export(value));
        }
      }
      {
        Grants<MysqlObjectGrant> value = getGrants();
        // Grants are compared with eq against the shared no-grants instance, so a grant set equal
        // to it is not written out.
        if (value != null && !eq(value, MysqlObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(value));
        }
      }
      {
        Level value = getIntrospectionLevel();
        if (value != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(value));
        }
      }
      {
        boolean value = isOutdated();
        // The outdated flag is exported only when true, since false is its default.
        if (value) {
          consumer.accept("Outdated", PropertyConverter.export(value));
        }
      }
      {
        Version value = getServerVersion();
        if (value != null) {
          consumer.accept("ServerVersion", PropertyConverter.export(value));
        }
      }
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Delegates to the static form so the same import logic applies to any MariaRoot, not only
      // this class.
      importProperties(this, properties);
    }
    static void importProperties(@NotNull MariaRoot obj, @NotNull NameValueGetter<String> properties) {
      // All names are read before any setter runs, so a failure in properties.get leaves obj
      // untouched. A failed conversion partway through the setters can still leave the earlier
      // properties already changed.
      String _dbms = properties.get("Dbms");
      String _defaultCasing = properties.get("DefaultCasing");
      String _defaultEngine = properties.get("DefaultEngine");
      String _defaultTmpEngine = properties.get("DefaultTmpEngine");
      String _grants = properties.get("Grants");
      String _introspectionLevel = properties.get("IntrospectionLevel");
      String _outdated = properties.get("Outdated");
      String _serverVersion = properties.get("ServerVersion");
      // Every property is set, absent ones to their defaults. Importing into a used object
      // therefore resets values the input does not name, rather than keeping them. Each setter
      // calls checkFrozen first, so this must run before the object is frozen.
      obj.setDbms(_dbms != null ? PropertyConverter.importDbms(_dbms) : Dbms.MARIA);
      obj.setDefaultCasing(_defaultCasing != null ? PropertyConverter.importCasing(_defaultCasing) : UNKNOWN_CASING);
      obj.setDefaultEngine(_defaultEngine != null ? PropertyConverter.importString(_defaultEngine) : null);
      obj.setDefaultTmpEngine(_defaultTmpEngine != null ? PropertyConverter.importString(_defaultTmpEngine) : null);
      obj.setGrants(_grants != null ? MysqlBasePropertyConverter.importGrantsMysqlObjectGrant(_grants)
        : MysqlObjectGrantController.INSTANCE.getNoGrants());
      obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
      obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
      obj.setServerVersion(_serverVersion != null ? PropertyConverter.importVersion(_serverVersion) : null);
    }
  }
}
