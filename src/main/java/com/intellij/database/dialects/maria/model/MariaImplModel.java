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
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseGrantsHolder;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import java.util.Date;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModForeignKey;
import java.util.Set;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import com.intellij.util.Functions;
import java.util.Objects;

/**
 * Outer model class for the MariaDB dialect; it is final and package-private, so its element types
 * are reachable only through the MariaModel interfaces.
 */
final class MariaImplModel extends BaseModel implements MariaModel {
  /**
   * Metadata for the whole MariaDB model. The factory lambda builds a fresh MariaImplModel over
   * the given text storage, and LightRoot.META describes the root element type.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<MariaModel>(Dbms.MARIA,
                                                                                        MariaImplModel.LightRoot.META,
                                                                                        MariaModel.class,
                                                                                        textStorage -> new MariaImplModel((ModelTextStorage)textStorage));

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
    /**
     * Root-level packed byte: a boolean at bit 2 (mask 4) and a nullable enum in bits 0 and 1
     * (mask 3), both starting at false and null.
     */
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

    /**
     * Packs two root properties into one byte: bit 2 holds a boolean that starts false, and bits
     * 0-1 (mask 3) hold a nullable enum that starts null. A nullable enum needs a code for null,
     * so the two bits give at most three non-null constants.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << (2)) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << (0))
    );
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

    /**
     * Flat collation element with no parent, children or families; its state is the charset, the
     * name and one byte of packed flags.
     */
    static final class LightCollation extends LightBaseRegularElement implements MariaCollation {
      private int myHashCode;

      // properties

      @Override
      public @Nullable String getCharset() {
        return myCharset;
      }

      @Override
      public void setCharset(@Nullable String charset) {
        // Every setter calls checkFrozen first, so a frozen element rejects changes before any
        // field is touched.
        checkFrozen();
        // Equal strings are stored as one shared instance to save memory across many elements; a
        // null charset stays null.
        myCharset = deduplicateNullable(charset);
      }

      @Override
      public boolean isDefaultForCharset() {
        // Bit 0 of _compact0 (mask 1) holds DefaultForCharset; bits 1 to 4 hold the element flags,
        // so each flag owns one bit and a new flag must take an unused bit.
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setDefaultForCharset(boolean defaultForCharset) {
        checkFrozen();
        // The mask and shift must match the getter exactly; applyCompact replaces only the masked
        // bits, so the other flags in _compact0 keep their values.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(defaultForCharset), 0, 1);
      }

      private @Nullable String myCharset = null;

      // references

      static final BasicMetaReference<MariaCollation, ?>[] _REFERENCES = null;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.COLLATION;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<MariaCollation> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      // names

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
        return MariaGeneratedModelUtil.getPredecessors(this);
      }

      // BasicElement

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MariaGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of other types always sort as equal (0) against a collation.
        if (!(other instanceof MariaCollation)) return 0;
        return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaCollation)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MariaGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MariaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return MariaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MariaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MariaGeneratedModelUtil.getAutoCreated(this);
      }

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        String dedupName = deduplicate(name);
        myName = dedupName;
      }

      // flags
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 1 << 4) |
                                      prepareCompact(compactBoolean(false), 3, 1 << 3) |
                                      prepareCompact(compactBoolean(false), 2, 1 << 2) |
                                      prepareCompact(compactBoolean(false), 1, 1 << 1) |
                                      prepareCompact(compactBoolean(false), 0, 1));

      @Override
      public boolean isNameQuoted() {
        // Shift 2 with mask 1 << 2 (4) reads the NameQuoted bit; the shift and mask pair must stay
        // the same in the setter.
        return extractBoolean(extractCompact(_compact0, 2, 1 << 2));
      }

      @Override
      public void setNameQuoted(boolean quoted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(quoted), 2, 1 << 2);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 3, 1 << 3));
      }

      @Override
      public void setNameScripted(boolean scripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(scripted), 3, 1 << 3);
      }

      @Override
      public boolean isNameSurrogate() {
        // Bit 4 (mask 16) holds NameSurrogate, the highest bit used here, so the byte cast never
        // drops a set flag.
        return extractBoolean(extractCompact(_compact0, 4, 1 << 4));
      }

      @Override
      public void setNameSurrogate(boolean surrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(surrogate), 4, 1 << 4);
      }

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 1, 1 << 1));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 1 << 1);
      }

      @Override
      @NotNull
      public BasicMetaObject<MariaCollation> getMetaObject() {
        return META;
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written: a null charset, false flags and
       * the NO_NAME placeholder are skipped. importProperties restores the same defaults for
       * absent keys, so export then import gives back the same state.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String str = this.getCharset();
          if (str != null) {
            consumer.accept("Charset", PropertyConverter.export(str));
          }
        }
        {
          boolean bool = this.isDefaultForCharset();
          if (bool) {
            consumer.accept("DefaultForCharset", PropertyConverter.export(bool));
          }
        }
        {
          String str = this.getName();
          // NO_NAME is the initial name, so it counts as "no name" and is left out of the output.
          if (str != null && !eq(str, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(str));
          }
        }
        {
          boolean bool = this.isNameQuoted();
          if (bool) {
            consumer.accept("NameQuoted", PropertyConverter.export(bool));
          }
        }
        {
          boolean bool = this.isNameScripted();
          if (bool) {
            consumer.accept("NameScripted", PropertyConverter.export(bool));
          }
        }
        {
          boolean bool = this.isNameSurrogate();
          if (bool) {
            consumer.accept("NameSurrogate", PropertyConverter.export(bool));
          }
        }
        {
          boolean bool = this.isOutdated();
          if (bool) {
            consumer.accept("Outdated", PropertyConverter.export(bool));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set, present or not; absent keys reset the field to its default instead
       * of leaving the previous value. This lets an existing object be reloaded without stale
       * values.
       */
      static void importProperties(@NotNull MariaCollation _obj, @NotNull NameValueGetter<String> _properties) {
        // All values are read before any setter runs, so a setter cannot affect what is read from
        // the getter.
        final String property_Charset = _properties.get("Charset");
        final String property_DefaultForCharset = _properties.get("DefaultForCharset");
        final String property_Name = _properties.get("Name");
        final String property_NameQuoted = _properties.get("NameQuoted");
        final String property_NameScripted = _properties.get("NameScripted");
        final String property_NameSurrogate = _properties.get("NameSurrogate");
        final String property_Outdated = _properties.get("Outdated");
        _obj.setCharset(property_Charset != null ? importString(property_Charset) : null);
        _obj.setDefaultForCharset(property_DefaultForCharset != null ? importBoolean(property_DefaultForCharset) : false);
        // The fallback must equal the default used in exportProperties and in _PROPERTIES, or a
        // name equal to NO_NAME would not survive a round trip.
        _obj.setName(property_Name != null ? importString(property_Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(property_NameQuoted != null ? importBoolean(property_NameQuoted) : false);
        _obj.setNameScripted(property_NameScripted != null ? importBoolean(property_NameScripted) : false);
        _obj.setNameSurrogate(property_NameSurrogate != null ? importBoolean(property_NameSurrogate) : false);
        _obj.setOutdated(property_Outdated != null ? importBoolean(property_Outdated) : false);
      }

      /**
       * The default values here must match the field initializers and the import fallbacks: null
       * charset, false flags, NO_NAME name. Only OUTDATED passes true as the last argument, unlike
       * all the others.
       */
      static final BasicMetaProperty<MariaCollation, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(
          CHARSET,
          null,
          (obj) -> ((MysqlBaseCollation)obj).getCharset(),
          (obj, v) -> ((MysqlBaseCollation)obj).setCharset((String)v),
          false
        ),
        new BasicMetaProperty<>(
          DEFAULT_FOR_CHARSET,
          false,
          (obj) -> ((MysqlBaseCollation)obj).isDefaultForCharset(),
          (obj, v) -> ((MysqlBaseCollation)obj).setDefaultForCharset((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME,
          ModelConsts.NO_NAME,
          (obj) -> ((BasicNamedElement)obj).getName(),
          (obj, v) -> ((BasicModNamedElement)obj).setName((String)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME_QUOTED,
          false,
          (obj) -> ((BasicNamedElement)obj).isNameQuoted(),
          (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME_SCRIPTED,
          false,
          (obj) -> ((BasicNamedElement)obj).isNameScripted(),
          (obj, v) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          NAME_SURROGATE,
          false,
          (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),
          (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)v),
          false
        ),
        new BasicMetaProperty<>(
          OUTDATED,
          false,
          (obj) -> ((BasicElement)obj).isOutdated(),
          (obj, v) -> ((BasicModElement)obj).setOutdated((Boolean)v),
          true
        ),
      };

      /**
       * Ties the collation kind to its constructor, its importer, and the property and reference
       * tables; _REFERENCES is null because a collation has no references.
       */
      static BasicMetaObject<MariaCollation> META = new BasicMetaObject<>(
        ObjectKind.COLLATION,
        MariaCollation.class,
        LightCollation::new,
        LightCollation::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );
    }


    /**
     * Schema placeholder: all of its child families are NullFamily, so it always has no routines,
     * events, tables or views, while getFamilyKinds still lists those four kinds.
     */
    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<MariaSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public MariaSchema getSchema() {
        // A schema is its own schema, unlike the collation, which returns null.
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds even though getFamilies returns an empty list.
        return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.TABLE, ObjectKind.VIEW);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      // arrays

      @Override
      public @NotNull ModNamingFamily<MariaRoutine> getRoutines() {
        // The raw cast lets one shared NullFamily instance stand in for every element type.
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<MariaEvent> getEvents() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<MariaTable> getTables() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingFamily<MariaView> getViews() {
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      // names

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
        return MariaGeneratedModelUtil.getPredecessors(this);
      }

      // BasicElement

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MariaGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof MariaSchema)) return 0;
        return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaSchema)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MariaGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MariaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return MariaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        MariaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MariaGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not kept; the setter ignores its argument and isSubstituted always returns
       * false.
       */
      @Override
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bits 2 to 6 hold five booleans and bits 0 to 1 (mask 3) hold a nullable enum, which starts
       * as null. No accessor reads this byte in this class.
       */
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 6, 1 << 6) |
                                      prepareCompact(compactBoolean(false), 5, 1 << 5) |
                                      prepareCompact(compactBoolean(false), 4, 1 << 4) |
                                      prepareCompact(compactBoolean(false), 3, 1 << 3) |
                                      prepareCompact(compactBoolean(false), 2, 1 << 2) |
                                      prepareCompact(compactNullableEnum(null), 0, 3));

      @Override
      public boolean isCurrent() {
        // Bit 2 (mask 4) holds the "current" flag. Shift and mask must match setCurrent, or the
        // two will read and write different bits.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact rewrites only the bits under mask 4. The level bits and the name/outdated
        // bits in the same byte keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @NotNull
      private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();

      @Override
      @NotNull
      public Grants<MysqlObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // Bits 0-1 (mask 3) hold the level as a nullable enum. Two bits give four codes, which
        // must cover null plus every Level constant.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // Only bits 0-1 change. The boolean flags in bits 2-6 are left as they were.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;

      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      private int myIntrospectionVersion = 0;

      @Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      @Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }
      /**
       * Names are deduplicated on assignment so that many elements share one string instance. The
       * default name is NO_NAME, which is not exported.
       */
      @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      private BasicReference myCollation;

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // All names go through deduplicate, so equal names can share one instance across the
        // model.
        myName = MariaImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Bit 4 (mask 16 = 1<<4). The name flags use bits 4-6 and outdated uses bit 3, so none
        // overlap the current flag or the level bits.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        // Bit 5 (mask 32 = 1<<5).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        // Bit 6 (mask 64 = 1<<6). This is the highest bit used, so bit 7 of the byte is still
        // free.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        // Bit 3 (mask 8 = 1<<3), between the current flag and the name flags.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      @Override
      @Nullable
      public MariaCollation getCollation() {
        // Only the reference from getCollationRef is kept here. No resolved collation object is
        // returned.
        return null;
      }

      @Override
      @Nullable
      public BasicReference getCollationRef() {
        return myCollation;
      }

      @Override
      public void setCollationRef(@Nullable BasicReference value) {
        myCollation = value;
      }

      @Override
      public boolean hasChildren() {
        // A schema of this kind never reports children.
        return false;
      }

      // Only values that differ from their defaults are exported
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Each check below compares against the same default that importProperties falls back to.
        // Export followed by import therefore gives back the same values.
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        Grants<MysqlObjectGrant> grants = getGrants();
        // Grants are compared with the shared no-grants value, so an empty grant set writes no
        // entry.
        if (grants != null && !MariaImplModel.eq(grants, MysqlObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(grants));
        }
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
        Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) {
          consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
        }
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) {
          consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
        // A name still equal to NO_NAME counts as unset and is left out.
        if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        BasicReference collation = getCollationRef();
        if (collation != null) {
          // The collation reference writes its own entries under the COLLATION_REF key, not under
          // a single "Collation" name.
          collation.exportProperties(COLLATION_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        // Delegates to the static form so that any MariaSchema can be filled the same way, not
        // just this class.
        importProperties(this, properties);
      }

      // Missing properties are reset to their defaults
      static void importProperties(@NotNull MariaSchema obj, @NotNull NameValueGetter<String> properties) {
        String current = properties.get("Current");
        String grants = properties.get("Grants");
        String introspectionLevel = properties.get("IntrospectionLevel");
        String introspectionTimestamp = properties.get("IntrospectionTimestamp");
        String introspectionVersion = properties.get("IntrospectionVersion");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String outdated = properties.get("Outdated");
        // Every setter below is called even when its key is absent. An import replaces all prior
        // state instead of merging into it, and each setter may fail if the object is frozen.
        obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        obj.setGrants(grants != null ? MysqlBasePropertyConverter.importGrantsMysqlObjectGrant(grants)
                                     : MysqlObjectGrantController.INSTANCE.getNoGrants());
        obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        // A missing name is restored to NO_NAME, never to null, to keep the name non-null.
        obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // The collation reference is rebuilt from the same properties source, using the key the
        // export wrote.
        obj.setCollationRef(MariaGeneratedModelUtil.importReference(obj.getMetaObject(), COLLATION_REF, properties));
      }

      /**
       * The defaults here must match those used in exportProperties and importProperties. A value
       * equal to its default is neither exported nor restored. The trailing boolean is true for
       * all properties except the name fields.
       */
      static final BasicMetaProperty<MariaSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<MariaSchema, Boolean>(CURRENT, Boolean.FALSE,
                                           obj -> (((BasicNamespace)obj).isCurrent()),
                                           (obj, value) -> ((BasicModNamespace)obj).setCurrent(((Boolean)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Grants<MysqlObjectGrant>>(GRANTS, MysqlObjectGrantController.INSTANCE.getNoGrants(),
                                           obj -> (((MysqlBaseGrantsHolder)obj).getGrants()),
                                           (obj, value) -> ((MysqlBaseGrantsHolder)obj).setGrants(((Grants<MysqlObjectGrant>)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Level>(INTROSPECTION_LEVEL, (Level)null,
                                           obj -> (((BasicIntrospectableArea)obj).getIntrospectionLevel()),
                                           (obj, value) -> ((BasicModIntrospectableArea)obj).setIntrospectionLevel(((Level)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Date>(INTROSPECTION_TIMESTAMP, (Date)null,
                                           obj -> (((BasicSchema)obj).getIntrospectionTimestamp()),
                                           (obj, value) -> ((BasicModSchema)obj).setIntrospectionTimestamp(((Date)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Integer>(INTROSPECTION_VERSION, 0,
                                           obj -> (((BasicSchema)obj).getIntrospectionVersion()),
                                           (obj, value) -> ((BasicModSchema)obj).setIntrospectionVersion(((Integer)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, String>(NAME, ModelConsts.NO_NAME,
                                           obj -> (((BasicNamedElement)obj).getName()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setName(((String)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(NAME_QUOTED, Boolean.FALSE,
                                           obj -> (((BasicNamedElement)obj).isNameQuoted()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(((Boolean)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(NAME_SCRIPTED, Boolean.FALSE,
                                           obj -> (((BasicNamedElement)obj).isNameScripted()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(((Boolean)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(NAME_SURROGATE, Boolean.FALSE,
                                           obj -> (((BasicNamedElement)obj).isNameSurrogate()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(((Boolean)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(OUTDATED, Boolean.FALSE,
                                           obj -> (((BasicElement)obj).isOutdated()),
                                           (obj, value) -> ((BasicModElement)obj).setOutdated(((Boolean)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Boolean>(SUBSTITUTED, Boolean.FALSE,
                                           obj -> (((BasicNamespace)obj).isSubstituted()),
                                           (obj, value) -> ((BasicModNamespace)obj).setSubstituted(((Boolean)value))
        , true) ,
      };
      /**
       * The getters and setter all reach the collation through MysqlBaseSchema. The empty id array
       * means no meta-property ids are linked to this reference.
       */
      static final BasicMetaReference<MariaSchema, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(COLLATION_REF, 1,
                               obj -> ((MysqlBaseSchema)obj).getCollation(),
                               obj -> ((MysqlBaseSchema)obj).getCollationRef(),
                               (obj, value) -> ((MysqlBaseSchema)obj).setCollationRef((BasicReference)value),
                               ContainerUtil.ar(new BasicMetaPropertyId[0])) ,
      };

      static final class LightRoutine extends LightBaseRegularElement implements MariaRoutine {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ROUTINE;
        }

        @Override
        public Schema getParent() {
          return null;
        }

        @Override
        public ModNamingFamily<MariaRoutine> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MariaSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // ARGUMENT is the only child kind declared, yet getFamilies is empty and getArguments
          // returns the shared NullFamily. No argument is ever stored here.
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a precomputed hash for callers. Nothing in this class computes it or keeps it in
         * sync with the fields.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MariaArgument> getArguments() {
          return (ModPositioningNamingFamily<MariaArgument>)NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MariaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // By default the identity includes surrogate elements.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is defined only between routines. Any other element compares as equal (0),
          // which leaves its relative position unchanged.
          if (!(other instanceof MariaRoutine)) {
            return 0;
          }
          return MariaGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return MariaGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return MariaGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MariaGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * A varargs convenience overload. Arrays.asList wraps the array without copying it, and an
         * empty call passes an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MariaGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MariaGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MariaGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MariaGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed defaults: boolean flags in bits 4-9, routine kind in bits 2-3, SQL access in bits 0-1
        private short _compact0 = (short)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 2, 12) |
          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RoutineSqlAccess.CONTAINS_SQL), 0, 3));

        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String v) {
          checkFrozen();
          // Comments and definers are deduplicated like names. Null is kept as null, not turned
          // into a default string.
          myComment = MariaImplModel.deduplicateNullable(v);
        }

        @Nullable
        private String myDefiner = null;

        @Nullable
        @Override
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String v) {
          checkFrozen();
          myDefiner = MariaImplModel.deduplicateNullable(v);
        }

        @Override
        public boolean isDeterministic() {
          // Deterministic occupies bit 5 of the packed field (mask 32); the bit positions and
          // masks used by the getters and setters here must never overlap, or one flag would
          // overwrite another.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setDeterministic(boolean deterministic) {
          checkFrozen();
          // The packed field is written back through a short cast, so bits up to 9 (mask 512)
          // survive; narrowing it to a byte would drop NameSurrogate at bit 9 and NameScripted at
          // bit 8.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deterministic), 5, 32);
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String s) {
          checkFrozen();
          myName = MariaImplModel.deduplicate(s);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        @NotNull
        @Override
        public Kind getRoutineKind() {
          // Routine kind takes two bits at positions 2 and 3 (mask 12), so at most four Kind
          // constants fit; a larger enum would need a wider mask that does not collide with
          // SecurityDefiner at bit 4.
          Kind res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Kind.class);
          // Extraction can return null when the stored bits match no constant, and the method
          // still returns that value after reporting it, so callers can receive null despite the
          // annotation.
          if (res == null) {
            $$$reportNull$$$0(13);
          }
          return res;
        }

        @Override
        public void setRoutineKind(@NotNull Kind routineKind) {
          if (routineKind == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 2, 12);
        }

        @Override
        public boolean isSecurityDefiner() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setSecurityDefiner(boolean securityDefiner) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 4, 16);
        }

        private int mySourceTextLength = 0;
        private com.intellij.database.script.CompositeText mySourceText;
        @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
        @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
          mySourceText = sourceText;
          setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @NotNull
        @Override
        public RoutineSqlAccess getSqlAccess() {
          // SQL access sits in the two lowest bits (mask 3), next to routine kind at bits 2 and 3,
          // so the two enums share the low nibble of the packed field.
          RoutineSqlAccess res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), RoutineSqlAccess.class);
          if (res == null) {
            $$$reportNull$$$0(15);
          }
          return res;
        }

        @Override
        public void setSqlAccess(@NotNull RoutineSqlAccess sqlAccess) {
          if (sqlAccess == null) {
            $$$reportNull$$$0(16);
          }
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sqlAccess), 0, 3);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(17);
          }
          {
            String v = getComment();
            if (v != null) {
              consumer.accept("Comment", PropertyConverter.export(v));
            }
          }
          {
            String v = getDefiner();
            if (v != null) {
              consumer.accept("Definer", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isDeterministic();
            if (v) {
              consumer.accept("Deterministic", PropertyConverter.export(v));
            }
          }
          {
            String v = getName();
            // Only values that differ from the import defaults are exported, so export followed by
            // import restores the same state while keeping the property list short.
            if (v != null && !MariaImplModel.eq(v, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameQuoted();
            if (v) {
              consumer.accept("NameQuoted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameScripted();
            if (v) {
              consumer.accept("NameScripted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameSurrogate();
            if (v) {
              consumer.accept("NameSurrogate", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isOutdated();
            if (v) {
              consumer.accept("Outdated", PropertyConverter.export(v));
            }
          }
          {
            Kind v = getRoutineKind();
            if (v != null && !MariaImplModel.eq(v, Kind.NONE)) {
              consumer.accept("RoutineKind", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isSecurityDefiner();
            // SecurityDefiner is the inverse case: its default is true, so it is written only when
            // false, matching the fallback of true in importProperties and in the meta property
            // table.
            if (!v) {
              consumer.accept("SecurityDefiner", PropertyConverter.export(v));
            }
          }
          {
            int v = getSourceTextLength();
            if (v != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(v));
            }
          }
          {
            RoutineSqlAccess v = getSqlAccess();
            // CONTAINS_SQL is the default for SQL access on both import and the meta property, so
            // it is omitted here; changing one default without the other would silently flip
            // round-tripped values.
            if (v != null && !MariaImplModel.eq(v, RoutineSqlAccess.CONTAINS_SQL)) {
              consumer.accept("SqlAccess", PropertyConverter.export(v));
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _p) {
          if (_p == null) {
            $$$reportNull$$$0(18);
          }
          importProperties(this, _p);
        }

        /**
         * Every property is assigned on import, with missing keys reset to their defaults, so
         * importing into an already populated object clears values that the source leaves out
         * rather than keeping the old ones.
         */
        static void importProperties(@NotNull MariaRoutine _obj, @NotNull NameValueGetter<String> _p) {
          if (_obj == null) {
            $$$reportNull$$$0(19);
          }
          if (_p == null) {
            $$$reportNull$$$0(20);
          }
          // All names are read before any setter runs, so a getter that consults the object under
          // construction cannot see half-applied state.
          String _s_Comment = _p.get("Comment");
          String _s_Definer = _p.get("Definer");
          String _s_Deterministic = _p.get("Deterministic");
          String _s_Name = _p.get("Name");
          String _s_NameQuoted = _p.get("NameQuoted");
          String _s_NameScripted = _p.get("NameScripted");
          String _s_NameSurrogate = _p.get("NameSurrogate");
          String _s_Outdated = _p.get("Outdated");
          String _s_RoutineKind = _p.get("RoutineKind");
          String _s_SecurityDefiner = _p.get("SecurityDefiner");
          String _s_SourceTextLength = _p.get("SourceTextLength");
          String _s_SqlAccess = _p.get("SqlAccess");
          _obj.setComment(_s_Comment != null ? PropertyConverter.importString(_s_Comment) : null);
          _obj.setDefiner(_s_Definer != null ? PropertyConverter.importString(_s_Definer) : null);
          // The fallbacks here must stay in step with the skip conditions in exportProperties and
          // the defaults in _PROPERTIES; for example an absent Deterministic means false, which is
          // why export omits false.
          _obj.setDeterministic(_s_Deterministic != null ? PropertyConverter.importBoolean(_s_Deterministic) : false);
          _obj.setName(_s_Name != null ? PropertyConverter.importString(_s_Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_s_NameQuoted != null ? PropertyConverter.importBoolean(_s_NameQuoted) : false);
          _obj.setNameScripted(_s_NameScripted != null ? PropertyConverter.importBoolean(_s_NameScripted) : false);
          _obj.setNameSurrogate(_s_NameSurrogate != null ? PropertyConverter.importBoolean(_s_NameSurrogate) : false);
          _obj.setOutdated(_s_Outdated != null ? PropertyConverter.importBoolean(_s_Outdated) : false);
          _obj.setRoutineKind(_s_RoutineKind != null ? PropertyConverter.importDasRoutineKind(_s_RoutineKind) : Kind.NONE);
          // Unlike the other booleans, SecurityDefiner falls back to true when the key is absent.
          _obj.setSecurityDefiner(_s_SecurityDefiner != null ? PropertyConverter.importBoolean(_s_SecurityDefiner) : true);
          _obj.setSourceTextLength(_s_SourceTextLength != null ? PropertyConverter.importInt(_s_SourceTextLength) : 0);
          _obj.setSqlAccess(_s_SqlAccess != null ? PropertyConverter.importRoutineSqlAccess(_s_SqlAccess) : RoutineSqlAccess.CONTAINS_SQL);
        }

        /**
         * Each entry pairs a property with its default value, a getter, a setter and a final flag;
         * the defaults mirror those used in importProperties and exportProperties, and OUTDATED
         * and SOURCE_TEXT_LENGTH are the only entries flagged true.
         */
        static final BasicMetaProperty<MariaRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightRoutine.COMMENT,
                                                                                               null,
                                                                                               o -> ((BasicNamedElement)o).getComment(),
                                                                                               (o, v) -> ((BasicModNamedElement)o).setComment((String)v),
                                                                                               false),
          new BasicMetaProperty(LightRoutine.DEFINER,
                                null,
                                o -> ((MysqlBaseRoutine)o).getDefiner(),
                                (o, v) -> ((MysqlBaseRoutine)o).setDefiner((String)v),
                                false),
          new BasicMetaProperty(LightRoutine.DETERMINISTIC,
                                false,
                                o -> ((BasicRoutine)o).isDeterministic(),
                                (o, v) -> ((BasicModRoutine)o).setDeterministic((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME,
                                ModelConsts.NO_NAME,
                                o -> ((BasicNamedElement)o).getName(),
                                (o, v) -> ((BasicModNamedElement)o).setName((String)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME_QUOTED,
                                false,
                                o -> ((BasicNamedElement)o).isNameQuoted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME_SCRIPTED,
                                false,
                                o -> ((BasicNamedElement)o).isNameScripted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.NAME_SURROGATE,
                                false,
                                o -> ((BasicNamedElement)o).isNameSurrogate(),
                                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.OUTDATED,
                                false,
                                o -> ((BasicElement)o).isOutdated(),
                                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v),
                                true),
          new BasicMetaProperty(LightRoutine.ROUTINE_KIND,
                                Kind.NONE,
                                o -> ((BasicRoutine)o).getRoutineKind(),
                                (o, v) -> ((BasicModRoutine)o).setRoutineKind((Kind)v),
                                false),
          new BasicMetaProperty(LightRoutine.SECURITY_DEFINER,
                                true,
                                o -> ((MysqlBaseRoutine)o).isSecurityDefiner(),
                                (o, v) -> ((MysqlBaseRoutine)o).setSecurityDefiner((Boolean)v),
                                false),
          new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH,
                                0,
                                o -> ((BasicSourceAware)o).getSourceTextLength(),
                                (o, v) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)v),
                                true),
          new BasicMetaProperty(LightRoutine.SQL_ACCESS,
                                RoutineSqlAccess.CONTAINS_SQL,
                                o -> ((MysqlBaseRoutine)o).getSqlAccess(),
                                (o, v) -> ((MysqlBaseRoutine)o).setSqlAccess((RoutineSqlAccess)v),
                                false)};
        static final BasicMetaReference<MariaRoutine, ?>[] _REFERENCES = null;

        static final class LightArgument extends BaseModel.LightBaseRegularElement implements MariaArgument {
          /**
           * The cached hash lives in a plain field that the base class may read and set; a value
           * of zero cannot be told apart from a hash not yet stored.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            // The constant is never null, so the report call below is only a guard for the
            // not-null contract.
            ObjectKind res = ObjectKind.ARGUMENT;
            if (res == null) {
              $$$reportNull$$$0(0);
            }
            return res;
          }

          /**
           * An argument built here has no parent, family, database or schema; all four return
           * null, and callers must handle that.
           */
          @Nullable
          @Override
          public Routine getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<MariaArgument> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> res = Collections.emptyList();
            if (res == null) {
              $$$reportNull$$$0(1);
            }
            return res;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<ModFamily<? extends BasicModElement>> res = Collections.emptyList();
            if (res == null) {
              $$$reportNull$$$0(2);
            }
            return res;
          }

          /**
           * Argument flags occupy bits 3 to 6 and direction takes bits 0 to 2 (mask 7), so up to
           * eight ArgumentDirection constants fit. The field starts with direction IN and all
           * flags false, and all seven bits stay within a byte.
           */
          private byte _compact0 =
            (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

          @Nullable
          @Override
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String res = identity(true);
            if (res == null) {
              $$$reportNull$$$0(3);
            }
            return res;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable res = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (res == null) {
              $$$reportNull$$$0(4);
            }
            return res;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * A non-argument gives 0, meaning no ordering preference, rather than an exception.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MariaArgument)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaArgument)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String res = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (res == null) {
              $$$reportNull$$$0(6);
            }
            return res;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String res = MariaGeneratedModelUtil.getDisplayName(this);
            if (res == null) {
              $$$reportNull$$$0(7);
            }
            return res;
          }

          @Nullable
          @Override
          public String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isNotNull() {
            return MariaGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            MariaGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          @Override
          public ArgumentDirection getArgumentDirection() {
            // Direction is decoded from the low three bits; an unmatched code comes back null and
            // is returned after being reported.
            ArgumentDirection res = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            if (res == null) {
              $$$reportNull$$$0(8);
            }
            return res;
          }

          @Override
          public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
            if (argumentDirection == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            // This setter narrows to byte, which is enough because the argument layout never uses
            // bit 7 or above.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Default expressions are deduplicated to share equal strings across the model; null
            // is kept as null.
            myDefaultExpression = MariaImplModel.deduplicateNullable(defaultExpression);
          }

          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // Names go through deduplicate so that repeated identifiers share one string instance,
            // and every setter first calls checkFrozen, so no field can change once the model is
            // frozen.
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {

            // Reads bit 4 (mask 0b10000) of _compact0; bits 3 to 6 of the same byte hold Outdated,
            // NameQuoted, NameScripted and NameSurrogate, so each getter and setter pair must use
            // the same position and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b10000));

          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {

            checkFrozen();

            // checkFrozen runs first so a frozen element rejects the change before the packed byte
            // is rewritten; applyCompact replaces only the bits under the mask and keeps the other
            // flags.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0b10000));

          }

          @Override
          public boolean isNameScripted() {

            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b100000));

          }

          @Override
          public void setNameScripted(boolean nameScripted) {

            checkFrozen();

            // Uses bit 5 (mask 0b100000); the mask must equal 1 shifted left by the position, or
            // this flag would overwrite a neighbouring one.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0b100000));

          }

          @Override
          public boolean isNameSurrogate() {

            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b1000000));

          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {

            checkFrozen();

            // Uses bit 6 (mask 0b1000000). With bit 7 also free, the byte has room for one more
            // one-bit flag before the cast to byte would cut off data.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0b1000000));

          }

          @Override
          public boolean isOutdated() {

            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b1000));

          }

          @Override
          public void setOutdated(boolean outdated) {

            checkFrozen();

            // Uses bit 3 (mask 0b1000), which sits below the name flags in the same byte.
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0b1000));

          }

          /**
           * Zero is the default and is also what importProperties assigns when "Position" is
           * missing, so an export followed by an import gives back the same value.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            // This field is a short, so callers must keep positions within the short range.
            myPosition = position;
          }


          public boolean hasChildren() {
            return false;
          }


          /**
           * Writes only the values that differ from their defaults: IN for direction,
           * NO_DATA_TYPE, null expression, NO_NAME, false flags and position 0. importProperties
           * puts back exactly these defaults for missing keys, so leaving them out loses nothing,
           * and the two methods must agree on every default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            ArgumentDirection argumentDirection = getArgumentDirection();

            // A null direction is skipped just like IN, so on import it comes back as IN and not
            // as null.
            if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
              consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
            }

            DataType dataType = getDataType();

            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }

            String defaultExpression = getDefaultExpression();

            // DefaultExpression has no sentinel value; only null is left out, and an empty string
            // is still written.
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }

            String name = getName();

            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = isNameQuoted();

            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            boolean nameScripted = isNameScripted();

            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            boolean nameSurrogate = isNameSurrogate();

            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            boolean outdated = isOutdated();

            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            short position = getPosition();

            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so the meta object can import into any MariaArgument,
            // not just a LightArgument.
            importProperties(this, _properties);
          }

          /**
           * Every key is read before any setter is called. A missing key resets its property to
           * its default, so this fully overwrites the element and does not merge. Each setter
           * checks for frozen state, so importing into a frozen element fails on the first set.
           */
          static void importProperties(@NotNull MariaArgument _obj, @NotNull NameValueGetter<String> _properties) {
            String argumentDirection = _properties.get("ArgumentDirection");

            String dataType = _properties.get("DataType");

            String defaultExpression = _properties.get("DefaultExpression");

            String name = _properties.get("Name");

            String nameQuoted = _properties.get("NameQuoted");

            String nameScripted = _properties.get("NameScripted");

            String nameSurrogate = _properties.get("NameSurrogate");

            String outdated = _properties.get("Outdated");

            String position = _properties.get("Position");

            _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);

            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);

            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);

            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

            // The cast keeps the conditional at type short; a bare 0 there would be an int and
            // would not fit setPosition.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);

          }

          /**
           * The order and defaults here match the export and import code. The final boolean is
           * true only for OUTDATED and POSITION, which marks them apart from the name and type
           * properties; changing a default here without changing it in export and import would
           * break round trips.
           */
          static final BasicMetaProperty<MariaArgument, ?>[] _PROPERTIES = new BasicMetaProperty[] {

            new BasicMetaProperty(LightArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,

              (element) -> ((BasicArgument)element).getArgumentDirection(), (element, value) -> ((BasicModArgument)element).setArgumentDirection((ArgumentDirection)value), false),

            new BasicMetaProperty(LightArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,

              (element) -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),

            new BasicMetaProperty(LightArgument.DEFAULT_EXPRESSION, null,

              (element) -> ((BasicTypedElement)element).getDefaultExpression(), (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),

            new BasicMetaProperty(LightArgument.NAME, ModelConsts.NO_NAME,

              (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),

            new BasicMetaProperty(LightArgument.NAME_QUOTED, false,

              (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),

            new BasicMetaProperty(LightArgument.NAME_SCRIPTED, false,

              (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),

            new BasicMetaProperty(LightArgument.NAME_SURROGATE, false,

              (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),

            new BasicMetaProperty(LightArgument.OUTDATED, false,

              (element) -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),

            new BasicMetaProperty(LightArgument.POSITION, (short)0,

              (element) -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),

          };

          static final BasicMetaReference<MariaArgument, ?>[] _REFERENCES = null;

          /**
           * Arguments have no child meta objects (null), which fits hasChildren returning false.
           */
          static BasicMetaObject<MariaArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, MariaArgument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<MariaArgument> getMetaObject() {

            return META;

          }
        }

        /**
         * LightArgument.META is listed as the only child kind, so routines hold arguments. Because
         * static fields are initialised in textual order, the nested class must finish setting
         * META before this line reads it.
         */
        static BasicMetaObject<MariaRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, MariaRoutine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {LightArgument.META});

        @Override
        @NotNull
        public BasicMetaObject<MariaRoutine> getMetaObject() {

          return META;

        }
      }

      /**
       * An event element. It has no child elements, and its metadata (the META object below) has
       * no references. Error, invalid and auto-created state live in MariaGeneratedModelUtil
       * rather than in fields here.
       */
      static final class LightEvent extends LightBaseRegularElement implements MariaEvent {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {

          // The event reports SCHEDULED_EVENT rather than a generic kind, and identity and display
          // order depend on this kind.
          return ObjectKind.SCHEDULED_EVENT;

        }

        @Override
        @Nullable
        public Schema getParent() {

          // Parent, parent family, database and schema are all null for an event, so callers
          // walking up the tree from an event have to handle null.
          return null;

        }

        @Override
        @Nullable
        public ModNamingFamily<MariaEvent> getParentFamily() {

          ModNamingFamily<MariaEvent> returnValue = null;

          return returnValue;

        }

        @Override
        public BasicDatabase getDatabase() {

          return null;

        }

        @Override
        public MariaSchema getSchema() {

          return null;

        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {

          // An event has no child families, so both family lists are always empty and immutable.
          List<ObjectKind> list = Collections.emptyList();

          return list;

        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {

          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();

          return list;

        }

        /**
         * The cached hash is stored apart from the name and flags; whoever sets it must refresh it
         * when identifying properties change.
         */
        protected void setStoredHashCode(int _hashCode) {

          myHashCode = _hashCode;

        }

        public int getStoredHashCode() {

          return myHashCode;

        }

        @Override
        @Nullable
        public String getRealName() {

          return MariaGeneratedModelUtil.getRealName(this);

        }

        @Override
        @Nullable
        public String getNaturalName() {

          return MariaGeneratedModelUtil.getNaturalName(this);

        }

        @Override
        @NotNull
        public String identity() {

          String s = identity(true);

          return s;

        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {

          JBIterable<? extends BasicElement> iterable = MariaGeneratedModelUtil.getPredecessors(this);

          return iterable;

        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {

          return MariaGeneratedModelUtil.isElementSurrogate(this);

        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {

          // Only events are ordered against each other; compared with any other element the result
          // is 0, meaning no preference.
          if (!(other instanceof MariaEvent)) {
            return 0;
          }

          return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaEvent)other);

        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {

          // The one-argument identity() passes true, so its result includes surrogate names.
          String s = MariaGeneratedModelUtil.identity(this, includingSurrogate);

          return s;

        }
        @Override
        @NotNull
        public String getDisplayName() {
          return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return MariaGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MariaGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Varargs convenience that forwards to the list overload, so the frozen check and storage
         * logic stay in one place.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MariaGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MariaGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MariaGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MariaGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed flags: name surrogate, name scripted, name quoted, outdated, preserve, and the status enum in the low bits
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        /**
         * The string fields below go through deduplicate or deduplicateNullable on every set.
         * Equal texts can then share one instance across the model.
         */
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter calls checkFrozen before it writes, so a frozen model cannot be changed
          // through this element. A new property needs the same guard.
          checkFrozen();
          myComment = MariaImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myDefiner = null;

        @Override
        @Nullable
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          myDefiner = MariaImplModel.deduplicateNullable(definer);
        }

        @Nullable
        private String myEnds = null;

        @Override
        @Nullable
        public String getEnds() {
          return myEnds;
        }

        @Override
        public void setEnds(@Nullable String ends) {
          checkFrozen();
          myEnds = MariaImplModel.deduplicateNullable(ends);
        }

        @Nullable
        private String myInterval = null;

        @Override
        @Nullable
        public String getInterval() {
          return myInterval;
        }

        @Override
        public void setInterval(@Nullable String interval) {
          checkFrozen();
          myInterval = MariaImplModel.deduplicateNullable(interval);
        }

        @Nullable
        private Date myLastExecuted = null;

        @Override
        @Nullable
        public Date getLastExecuted() {
          return myLastExecuted;
        }

        @Override
        public void setLastExecuted(@Nullable Date lastExecuted) {
          checkFrozen();
          // The Date is stored by reference, without deduplication.
          myLastExecuted = lastExecuted;
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Not nullable. importProperties passes NO_NAME when the name is absent instead of null.
          myName = MariaImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Bit 4 (mask 16). Its shift and mask must match setNameQuoted and the field's
          // initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Read-modify-write of the shared byte: only the bits under mask 16 change, so the other
          // flags and the status are kept.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          // Bit 5 (mask 32).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 6 (mask 64), the highest bit used. Bit 7 is free, so the byte still holds every
          // flag without sign problems.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          // Bit 3 (mask 8).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean isPreserve() {
          // Bit 2 (mask 4).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setPreserve(boolean preserve) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(preserve), 2, 4);
        }

        private int mySourceTextLength = 0;
        private com.intellij.database.script.CompositeText mySourceText;
        @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
        @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
          mySourceText = sourceText;
          setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Nullable
        private String myStarts = null;

        @Override
        @Nullable
        public String getStarts() {
          return myStarts;
        }

        @Override
        public void setStarts(@Nullable String starts) {
          checkFrozen();
          myStarts = MariaImplModel.deduplicateNullable(starts);
        }

        @Override
        @Nullable
        public MysqlEventStatus getStatus() {
          // The status takes the two low bits (mask 3). An enum encoding that needs more than two
          // bits would spill into the preserve flag at bit 2.
          return (MysqlEventStatus) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), MysqlEventStatus.class);
        }

        @Override
        public void setStatus(@Nullable MysqlEventStatus status) {
          checkFrozen();
          // Writing the status rewrites only bits 0 and 1.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(status), 0, 3);
        }

        public boolean hasChildren() {
          // Events are leaf elements in this model.
          return false;
        }

        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          final String p0 = getComment();
          if (p0 != null) consumer.accept("Comment", PropertyConverter.export(p0));
          final String p1 = getDefiner();
          if (p1 != null) consumer.accept("Definer", PropertyConverter.export(p1));
          final String p2 = getEnds();
          if (p2 != null) consumer.accept("Ends", PropertyConverter.export(p2));
          final String p3 = getInterval();
          if (p3 != null) consumer.accept("Interval", PropertyConverter.export(p3));
          final Date p4 = getLastExecuted();
          if (p4 != null) consumer.accept("LastExecuted", PropertyConverter.export(p4));
          final String p5 = getName();
          // The null test cannot succeed because the name is @NotNull. The useful test is the
          // NO_NAME comparison, which keeps the placeholder name out of the output.
          if (p5 != null && !MariaImplModel.eq(p5, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(p5));
          final boolean p6 = isNameQuoted();
          if (p6) consumer.accept("NameQuoted", PropertyConverter.export(p6));
          final boolean p7 = isNameScripted();
          if (p7) consumer.accept("NameScripted", PropertyConverter.export(p7));
          final boolean p8 = isNameSurrogate();
          if (p8) consumer.accept("NameSurrogate", PropertyConverter.export(p8));
          final boolean p9 = isOutdated();
          if (p9) consumer.accept("Outdated", PropertyConverter.export(p9));
          final boolean p10 = isPreserve();
          if (p10) consumer.accept("Preserve", PropertyConverter.export(p10));
          final int p11 = getSourceTextLength();
          // A length of 0 counts as the default and is not exported.
          if (p11 != 0) consumer.accept("SourceTextLength", PropertyConverter.export(p11));
          final String p12 = getStarts();
          if (p12 != null) consumer.accept("Starts", PropertyConverter.export(p12));
          final MysqlEventStatus p13 = getStatus();
          if (p13 != null) consumer.accept("Status", PropertyConverter.export(p13));
        }

        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          // Delegates to the static form, which the META object also registers as the importer for
          // any MariaEvent.
          importProperties(this, _properties);
        }

        /**
         * Reads every key first, then calls every setter, even for absent keys. Each property is
         * therefore reset to its default instead of keeping a previous value, so the target must
         * not be frozen. The key strings must match those in exportProperties exactly.
         */
        static void importProperties(@NotNull final MariaEvent _obj, @NotNull final NameValueGetter<String> _properties) {
          final String p0 = (String) _properties.get("Comment");
          final String p1 = (String) _properties.get("Definer");
          final String p2 = (String) _properties.get("Ends");
          final String p3 = (String) _properties.get("Interval");
          final String p4 = (String) _properties.get("LastExecuted");
          final String p5 = (String) _properties.get("Name");
          final String p6 = (String) _properties.get("NameQuoted");
          final String p7 = (String) _properties.get("NameScripted");
          final String p8 = (String) _properties.get("NameSurrogate");
          final String p9 = (String) _properties.get("Outdated");
          final String p10 = (String) _properties.get("Preserve");
          final String p11 = (String) _properties.get("SourceTextLength");
          final String p12 = (String) _properties.get("Starts");
          final String p13 = (String) _properties.get("Status");
          _obj.setComment(p0 != null ? PropertyConverter.importString(p0) : null);
          _obj.setDefiner(p1 != null ? PropertyConverter.importString(p1) : null);
          _obj.setEnds(p2 != null ? PropertyConverter.importString(p2) : null);
          _obj.setInterval(p3 != null ? PropertyConverter.importString(p3) : null);
          // Dates and the status enum use their own parsers. A value that does not parse fails in
          // the converter, not here.
          _obj.setLastExecuted(p4 != null ? PropertyConverter.importDate(p4) : null);
          // An absent name becomes NO_NAME, mirroring the export rule that skips it.
          _obj.setName(p5 != null ? PropertyConverter.importString(p5) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(p6 != null ? PropertyConverter.importBoolean(p6) : false);
          _obj.setNameScripted(p7 != null ? PropertyConverter.importBoolean(p7) : false);
          _obj.setNameSurrogate(p8 != null ? PropertyConverter.importBoolean(p8) : false);
          _obj.setOutdated(p9 != null ? PropertyConverter.importBoolean(p9) : false);
          _obj.setPreserve(p10 != null ? PropertyConverter.importBoolean(p10) : false);
          _obj.setSourceTextLength(p11 != null ? PropertyConverter.importInt(p11) : 0);
          _obj.setStarts(p12 != null ? PropertyConverter.importString(p12) : null);
          _obj.setStatus(p13 != null ? MysqlBasePropertyConverter.importMysqlEventStatus(p13) : null);
        }

        /**
         * Per-property metadata: kind, default value, getter, setter and a trailing flag. The
         * defaults here must agree with the field initializers and with the import and export
         * defaults. Only OUTDATED and SOURCE_TEXT_LENGTH set the trailing flag to true.
         */
        static final BasicMetaProperty<MariaEvent, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(COMMENT, null, p -> ((BasicNamedElement) p).getComment(), (p, v) -> ((BasicModNamedElement) p).setComment((String) v), false),
          new BasicMetaProperty(DEFINER, null, p -> ((MysqlBaseEvent) p).getDefiner(), (p, v) -> ((MysqlBaseEvent) p).setDefiner((String) v), false),
          new BasicMetaProperty(ENDS, null, p -> ((MysqlBaseEvent) p).getEnds(), (p, v) -> ((MysqlBaseEvent) p).setEnds((String) v), false),
          new BasicMetaProperty(INTERVAL, null, p -> ((MysqlBaseEvent) p).getInterval(), (p, v) -> ((MysqlBaseEvent) p).setInterval((String) v), false),
          new BasicMetaProperty(LAST_EXECUTED, null, p -> ((MysqlBaseEvent) p).getLastExecuted(), (p, v) -> ((MysqlBaseEvent) p).setLastExecuted((Date) v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, p -> ((BasicNamedElement) p).getName(), (p, v) -> ((BasicModNamedElement) p).setName((String) v), false),
          new BasicMetaProperty(NAME_QUOTED, false, p -> ((BasicNamedElement) p).isNameQuoted(), (p, v) -> ((BasicModNamedElement) p).setNameQuoted((Boolean) v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, p -> ((BasicNamedElement) p).isNameScripted(), (p, v) -> ((BasicModNamedElement) p).setNameScripted((Boolean) v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, p -> ((BasicNamedElement) p).isNameSurrogate(), (p, v) -> ((BasicModNamedElement) p).setNameSurrogate((Boolean) v), false),
          new BasicMetaProperty(OUTDATED, false, p -> ((BasicElement) p).isOutdated(), (p, v) -> ((BasicModElement) p).setOutdated((Boolean) v), true),
          new BasicMetaProperty(PRESERVE, false, p -> ((MysqlBaseEvent) p).isPreserve(), (p, v) -> ((MysqlBaseEvent) p).setPreserve((Boolean) v), false),
          new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, p -> ((BasicSourceAware) p).getSourceTextLength(), (p, v) -> ((BasicModSourceAware) p).setSourceTextLength((Integer) v), true),
          new BasicMetaProperty(STARTS, null, p -> ((MysqlBaseEvent) p).getStarts(), (p, v) -> ((MysqlBaseEvent) p).setStarts((String) v), false),
          new BasicMetaProperty(STATUS, null, p -> ((MysqlBaseEvent) p).getStatus(), (p, v) -> ((MysqlBaseEvent) p).setStatus((MysqlEventStatus) v), false),
        };

        static final BasicMetaReference<MariaEvent, ?>[] _REFERENCES = null;

        /**
         * Binds the event kind to its constructor, its static importer and the property table
         * above. It has no references and no child meta objects.
         */
        static BasicMetaObject<MariaEvent> META = new BasicMetaObject<>(ObjectKind.SCHEDULED_EVENT, MariaEvent.class, LightEvent::new, LightEvent::importProperties, (BasicMetaProperty[]) _PROPERTIES, (BasicMetaReference[]) _REFERENCES, (BasicMetaObject[]) null);

        @Override
        @NotNull
        public BasicMetaObject<MariaEvent> getMetaObject() {
          return META;
        }

      }

      static final class LightTable extends LightBaseRegularElement implements MariaTable {
        /**
         * Declared without an initializer, so it starts at 0.
         */
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind $result = ObjectKind.TABLE;
          if ($result == null) $$$reportNull$$$0(0);
          return $result;
        }

        /**
         * Parent, parent family, database and schema are all null for this light element, so
         * callers must not walk upward from it.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MariaTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MariaSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // Declares the child kinds a table can hold, yet every family getter below returns the
          // shared NullFamily and getFamilies is empty, so this light table never stores children;
          // hasChildren agrees by returning false.
          List<ObjectKind> $result = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN,
            ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION,
            ObjectKind.PERIOD, ObjectKind.TRIGGER);
          if ($result == null) $$$reportNull$$$0(1);
          return $result;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> $result = Collections.emptyList();
          if ($result == null) $$$reportNull$$$0(2);
          return $result;
        }

        /**
         * Stores a hash computed elsewhere; this class never derives it from its own fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaCheck> getChecks() {
          // NullFamily.INSTANCE is one shared object cast to the required family type; callers
          // must not expect it to keep anything added.
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(3);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MariaTableColumn> getColumns() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(4);
          return (ModPositioningNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaForeignKey> getForeignKeys() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(5);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaIndex> getIndices() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(6);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaKey> getKeys() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(7);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<MariaPartition> getPartitions() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(8);
          return (ModPositioningNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaPeriod> getPeriods() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(9);
          return (ModNamingFamily)$result;
        }

        @Override
        @NotNull
        public ModNamingFamily<MariaTrigger> getTriggers() {
          BaseModel.NullFamily $result = BaseModel.NullFamily.INSTANCE;
          if ($result == null) $$$reportNull$$$0(10);
          return (ModNamingFamily)$result;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MariaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // Equivalent to identity(true), which includes the surrogate part.
          String $result = identity(true);
          if ($result == null) $$$reportNull$$$0(11);
          return $result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable $result = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
          if ($result == null) $$$reportNull$$$0(12);
          return $result;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(13);
          // Elements that are not MariaTable compare as equal (0) rather than failing, so mixed
          // kinds keep their relative order.
          if (!(other instanceof MariaTable)) {
            return 0;
          }
          return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaTable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String $result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if ($result == null) $$$reportNull$$$0(14);
          return $result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String $result = MariaGeneratedModelUtil.getDisplayName(this);
          if ($result == null) $$$reportNull$$$0(15);
          return $result;
        }

        @Override
        public boolean isTemporary() {
          return MariaGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MariaGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: system (bit 0), outdated (bit 1), nameQuoted (bit 2), nameScripted (bit 3), nameSurrogate (bit 4)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @Nullable
        private String myComment = null;

        @Nullable
        public String getComment() {
          return this.myComment;
        }

        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the field is written, so a frozen element is never partly
          // changed.
          checkFrozen();
          // Strings are passed through deduplicate so equal values across many elements can share
          // one instance; null stays null.
          myComment = MariaImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myEngine;

        @Nullable
        public String getEngine() {
          return this.myEngine;
        }

        public void setEngine(@Nullable String engine) {
          checkFrozen();
          myEngine = MariaImplModel.deduplicateNullable(engine);
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        public String getName() {
          String $result = this.myName;
          if ($result == null) $$$reportNull$$$0(16);
          return $result;
        }

        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(17);
          checkFrozen();
          // Name is never null: the null check above reports it and the initial value is the
          // deduplicated NO_NAME.
          myName = MariaImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Reads bit 2 of _compact0; the shift and mask (2, 4) must match setNameQuoted and the
          // initializer, or flags will overlap.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 4, leaving the other four flags in the
          // byte untouched.
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          // Bit 3, mask 8, shared with setNameScripted.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 4, mask 16; the highest bit used, so the flags still fit in a byte.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          // Bit 1, mask 2, shared with setOutdated.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Nullable
        private String myPartitionExpression;

        @Nullable
        public String getPartitionExpression() {
          return this.myPartitionExpression;
        }

        public void setPartitionExpression(@Nullable String partitionExpression) {
          checkFrozen();
          myPartitionExpression = MariaImplModel.deduplicateNullable(partitionExpression);
        }

        @Nullable
        private String myPartitionMethod;

        @Nullable
        public String getPartitionMethod() {
          return this.myPartitionMethod;
        }

        public void setPartitionMethod(@Nullable String partitionMethod) {
          checkFrozen();
          myPartitionMethod = MariaImplModel.deduplicateNullable(partitionMethod);
        }

        @Nullable
        private String mySubpartitionExpression;

        @Nullable
        public String getSubpartitionExpression() {
          return this.mySubpartitionExpression;
        }

        public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
          checkFrozen();
          mySubpartitionExpression = MariaImplModel.deduplicateNullable(subpartitionExpression);
        }

        @Nullable
        private String mySubpartitionMethod;

        @Nullable
        public String getSubpartitionMethod() {
          return this.mySubpartitionMethod;
        }

        public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
          checkFrozen();
          mySubpartitionMethod = MariaImplModel.deduplicateNullable(subpartitionMethod);
        }

        @Override
        public boolean isSystem() {
          // Bit 0, mask 1, shared with setSystem.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }

        private BasicReference myCollation;

        /**
         * Always returns null here; only the raw reference from getCollationRef is kept.
         */
        @Nullable
        public MariaCollation getCollation() {
          return null;
        }

        @Nullable
        public BasicReference getCollationRef() {
          return this.myCollation;
        }

        /**
         * Unlike the other setters this one does not call checkFrozen, so the reference can be
         * replaced even after freezing.
         */
        public void setCollationRef(@Nullable BasicReference ref) {
          myCollation = ref;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults: non-null strings, a real name and
         * true flags, so the output stays small and importProperties fills in the rest.
         */
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(18);
          { String v;
            v = getComment();
            if (v != null) {
              consumer.accept("Comment", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getEngine();
            if (v != null) {
              consumer.accept("Engine", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getName();
            // The placeholder name is not exported; importProperties restores it when the key is
            // absent, so writing it would only add noise.
            if (v != null && !MariaImplModel.eq(v, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(v));
            }
          }
          { boolean v = isNameQuoted();
            if (v) {
              consumer.accept("NameQuoted", PropertyConverter.export(v));
            }
          }
          { boolean v = isNameScripted();
            if (v) {
              consumer.accept("NameScripted", PropertyConverter.export(v));
            }
          }
          { boolean v = isNameSurrogate();
            if (v) {
              consumer.accept("NameSurrogate", PropertyConverter.export(v));
            }
          }
          { boolean v = isOutdated();
            if (v) {
              consumer.accept("Outdated", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getPartitionExpression();
            if (v != null) {
              consumer.accept("PartitionExpression", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getPartitionMethod();
            if (v != null) {
              consumer.accept("PartitionMethod", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getSubpartitionExpression();
            if (v != null) {
              consumer.accept("SubpartitionExpression", PropertyConverter.export(v));
            }
          }
          { String v;
            v = getSubpartitionMethod();
            if (v != null) {
              consumer.accept("SubpartitionMethod", PropertyConverter.export(v));
            }
          }
          { boolean v = isSystem();
            if (v) {
              consumer.accept("System", PropertyConverter.export(v));
            }
          }
          { BasicReference ref;
            ref = getCollationRef();
            if (ref != null) {
              ref.exportProperties(COLLATION_REF, consumer);
            }
          }
        }

        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(19);
          LightTable.importProperties(this, _properties);
        }

        /**
         * Static so the same import logic can fill any MariaTable, not only this light
         * implementation; every setter it calls goes through checkFrozen where the setter does.
         */
        static void importProperties(@NotNull MariaTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(20);
          if (_properties == null) $$$reportNull$$$0(21);
          // All values are read first and then applied through the setters, so every property is
          // reset: a key missing from _properties clears the stored value to its default instead
          // of keeping the old one.
          final String comment = _properties.get("Comment");
          final String engine = _properties.get("Engine");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          // Boolean flags default to false when absent, matching exportProperties, which writes
          // them only when true, so a round trip restores the same packed bits.
          final String outdated = _properties.get("Outdated");
          final String partitionExpression = _properties.get("PartitionExpression");
          final String partitionMethod = _properties.get("PartitionMethod");
          final String subpartitionExpression = _properties.get("SubpartitionExpression");
          final String subpartitionMethod = _properties.get("SubpartitionMethod");
          final String system = _properties.get("System");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setEngine(engine != null ? PropertyConverter.importString(engine) : null);
          // A missing "Name" falls back to ModelConsts.NO_NAME, the same value exportProperties
          // skips, so an unnamed table survives export and import unchanged.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPartitionExpression(partitionExpression != null ? PropertyConverter.importString(partitionExpression) : null);
          _obj.setPartitionMethod(partitionMethod != null ? PropertyConverter.importString(partitionMethod) : null);
          _obj.setSubpartitionExpression(subpartitionExpression != null ? PropertyConverter.importString(subpartitionExpression) : null);
          _obj.setSubpartitionMethod(subpartitionMethod != null ? PropertyConverter.importString(subpartitionMethod) : null);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          // The collation reference is read last and goes through importReference with
          // COLLATION_REF, the same key exportProperties passes to ref.exportProperties, so both
          // sides must keep using that constant.
          _obj.setCollationRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
        }

        /**
         * Each entry pairs a property constant with its default and accessors. Defaults match
         * those used by importProperties (null for strings, NO_NAME for the name, false for
         * flags). The last argument is true only for OUTDATED and SYSTEM.
         */
        static final BasicMetaProperty<MariaTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightTable.COMMENT, null,
                                given0 -> ((BasicNamedElement)given0).getComment(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setComment((String)given1), false),
          new BasicMetaProperty(LightTable.ENGINE, null,
                                given0 -> ((MysqlBaseTable)given0).getEngine(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setEngine((String)given1), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
                                given0 -> ((BasicNamedElement)given0).getName(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
                                given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
                                given0 -> ((BasicElement)given0).isOutdated(),
                                (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
          new BasicMetaProperty(LightTable.PARTITION_EXPRESSION, null,
                                given0 -> ((MysqlBaseTable)given0).getPartitionExpression(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setPartitionExpression((String)given1), false),
          new BasicMetaProperty(LightTable.PARTITION_METHOD, null,
                                given0 -> ((MysqlBaseTable)given0).getPartitionMethod(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setPartitionMethod((String)given1), false),
          new BasicMetaProperty(LightTable.SUBPARTITION_EXPRESSION, null,
                                given0 -> ((MysqlBaseTable)given0).getSubpartitionExpression(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setSubpartitionExpression((String)given1), false),
          new BasicMetaProperty(LightTable.SUBPARTITION_METHOD, null,
                                given0 -> ((MysqlBaseTable)given0).getSubpartitionMethod(),
                                (given0, given1) -> ((MysqlBaseTable)given0).setSubpartitionMethod((String)given1), false),
          new BasicMetaProperty(LightTable.SYSTEM, false,
                                given0 -> ((BasicTableOrView)given0).isSystem(),
                                (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true)
        };

        /**
         * Table has a single reference: its collation, stored under COLLATION_REF with index 1 and
         * no dependent property ids.
         */
        static final BasicMetaReference<MariaTable, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference<MariaTable, MariaCollation>(LightTable.COLLATION_REF, 1, obj -> obj.getCollation(), obj -> obj.getCollationRef(), (obj, value) -> obj.setCollationRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};

        static final class LightCheck extends LightBaseRegularElement implements MariaCheck {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.CHECK;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MariaCheck> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash code is only written and read here; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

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
            // Default identity includes surrogate names; call identity(false) to leave them out.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicColumniation means predecessor lookup treats a check as a
            // column-based element.
            return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other type are treated as equal in order (0) instead of being
            // compared as checks.
            if (!(other instanceof MariaCheck)) return 0;
            return MariaGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MariaGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MariaGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MariaGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          // packed flags: bit 0 autoCreated, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public boolean isAutoCreated() {
            // Read and write of each flag must use the same shift and mask. For example,
            // autoCreated uses shift 0 and mask 1, and nameSurrogate uses shift 4 and mask 16. A
            // mismatched pair would read or clobber a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            // checkFrozen runs before the byte is rewritten, so a frozen element throws without
            // any flag changing.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

          @NotNull
          private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // The stored list is wrapped by immutable, so getColNames callers cannot change it in
            // place; replacing it goes through this setter and its frozen check.
            myColNames = immutable(colNames);
          }

          /**
           * Varargs convenience overload. It passes a fixed-size view of the array to the List
           * setter, which wraps it again.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate so equal strings can share one instance across
            // the model.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4. The other four flags in _compact0
            // keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Nullable
          private String myPredicate = null;

          @Override
          public @Nullable String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            // Null is accepted and kept as null, which is also the default and is left out of
            // export.
            myPredicate = deduplicateNullable(predicate);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Export writes only non-default values (false flags, empty ColNames, NO_NAME and null
            // Predicate are omitted). importProperties restores those defaults for missing keys,
            // so an export/import round trip keeps every value.
            boolean autoCreated = isAutoCreated();
            if (autoCreated) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));

            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));

            String name = getName();
            // myName is NotNull and initialised to NO_NAME, so the null test never fails here; the
            // NO_NAME test is what drops the default.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));

            String predicate = getPredicate();
            if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All eight keys are read before any setter runs. Each setter calls checkFrozen, so
           * importing into a frozen object fails on the first setter, after the reads.
           */
          static void importProperties(@NotNull MariaCheck _obj, @NotNull NameValueGetter<String> _properties) {
            String autoCreated = _properties.get("AutoCreated");
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String predicate = _properties.get("Predicate");
            // Every absent key resets its property to the default rather than keeping the current
            // value, so importing onto an existing object is a full overwrite. Defaults here match
            // the field initialisers and the defaults in _PROPERTIES.
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Outdated is imported from its key like the other flags; only its meta entry below
            // differs, carrying true as the last constructor argument.
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
          }

          /**
           * Entry order and defaults here must match the getters and setters above. Outdated is
           * the only entry built with true as the last argument; all others pass false.
           */
          static final BasicMetaProperty<MariaCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MariaCheck, Boolean>(LightCheck.AUTO_CREATED, false, obj -> obj.isAutoCreated(), (obj, value) -> obj.setAutoCreated(value), false), new BasicMetaProperty<MariaCheck, List<String>>(LightCheck.COL_NAMES, Collections.emptyList(), obj -> obj.getColNames(), (obj, value) -> obj.setColNames(value), false), new BasicMetaProperty<MariaCheck, String>(LightCheck.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, value) -> obj.setName(value), false), new BasicMetaProperty<MariaCheck, Boolean>(LightCheck.NAME_QUOTED, false, obj -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted(value), false), new BasicMetaProperty<MariaCheck, Boolean>(LightCheck.NAME_SCRIPTED, false, obj -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted(value), false), new BasicMetaProperty<MariaCheck, Boolean>(LightCheck.NAME_SURROGATE, false, obj -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate(value), false), new BasicMetaProperty<MariaCheck, Boolean>(LightCheck.OUTDATED, false, obj -> obj.isOutdated(), (obj, value) -> obj.setOutdated(value), true), new BasicMetaProperty<MariaCheck, String>(LightCheck.PREDICATE, null, obj -> obj.getPredicate(), (obj, value) -> obj.setPredicate(value), false)};

          static final BasicMetaReference<MariaCheck, ?>[] _REFERENCES = null;

          /**
           * Checks hold no references, and the final null means no child meta objects, in line
           * with hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<MariaCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, MariaCheck.class, LightCheck::new, LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<MariaCheck> getMetaObject() {
            return META;
          }
        }

        static final class LightTableColumn extends LightBaseRegularElement implements MariaTableColumn {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MariaTableColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }
          /**
           * Name resolution, identity, ordering and the auto-increment and computed flags are all
           * delegated to MariaGeneratedModelUtil. This class holds only the stored fields.
           */
          @Nullable public String getRealName() { return MariaGeneratedModelUtil.getRealName(this); }

          @Nullable public String getNaturalName() { return MariaGeneratedModelUtil.getNaturalName(this); }

          /**
           * This is the same as identity(true), so surrogate parts are included in the key.
           */
          @NotNull public String identity() {
            @NotNull String result = identity(true);
            if (result == null) $$$reportNull$$$0(3);
            return result;
          }

          @NotNull public Iterable<? extends BasicElement> getPredecessors() {
            @NotNull JBIterable predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(4);
            return predecessors;
          }

          @NotNull public boolean isElementSurrogate() { return MariaGeneratedModelUtil.isElementSurrogate(this); }

          /**
           * Elements that are not MariaTableColumn compare as 0, which means they have no relative
           * order with this column.
           */
          @NotNull public int getDisplayOrder(@NotNull BasicElement other) { 
            if (other == null) $$$reportNull$$$0(5);
            return (other instanceof MariaTableColumn)
              ? MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaTableColumn)other)
              : 0;
          }

          @NotNull public String identity(boolean includingSurrogate) { 
            @NotNull String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (result == null) $$$reportNull$$$0(6);
            return result;
          }

          @NotNull public String getDisplayName() {
            @NotNull String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(7);
            return displayName;
          }

          public boolean isAutoInc() { return MariaGeneratedModelUtil.isAutoInc(this); }

          /**
           * The auto-increment and computed flags are not fields of this class. They are set
           * through the utility and are not listed in _PROPERTIES.
           */
          public void setAutoInc(boolean autoInc) { MariaGeneratedModelUtil.setAutoInc(this, autoInc); }

          public boolean isComputed() { return MariaGeneratedModelUtil.isComputed((MysqlBaseTableColumn)this); }

          public void setComputed(boolean computed) { MariaGeneratedModelUtil.setComputed(this, computed); }

          public boolean isAutoCreated() { return MariaGeneratedModelUtil.getAutoCreated(this); }

          /**
           * Packs six column flags into one byte: ColumnKind takes the two low bits (mask 3), then
           * NotNull bit 2 (4), Outdated bit 3 (8), NameQuoted bit 4 (16), NameScripted bit 5 (32)
           * and NameSurrogate bit 6 (64). Every getter and setter must pass the same shift and
           * mask pair, or two properties will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ColumnKind.NORMAL), 0, 3));
          

          @NotNull public ColumnKind getColumnKind() {
            // The enum ordinal is read from the two low bits, so ColumnKind can hold at most four
            // constants while it stays in this byte. A fifth constant would spill into the NotNull
            // bit.
            @NotNull ColumnKind  kind = (ColumnKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ColumnKind.class) ;
            if (kind == null) $$$reportNull$$$0(8);
            return kind;
          }

          public void setColumnKind(@NotNull ColumnKind columnKind) {
            if (columnKind == null) $$$reportNull$$$0(9);
            checkFrozen();
            // Only bits 0 and 1 are replaced, so the five boolean flags in the same byte keep
            // their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(columnKind), 0, 3);
          }

          @Nullable private String myComment = null;

          @Nullable public String getComment() { return myComment; }

          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Nullable strings go through deduplicateNullable, so null stays null and equal text
            // shares one instance.
            myComment = MariaImplModel.deduplicateNullable(comment);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull public DataType getDataType() {
            @NotNull DataType  myDataType = this.myDataType ;
            if (myDataType == null) $$$reportNull$$$0(10);
            return myDataType;
          }

          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(11);
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable private String myDefaultExpression = null;

          @Nullable public String getDefaultExpression() { return myDefaultExpression; }

          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = MariaImplModel.deduplicateNullable(defaultExpression);
          }

          @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull public String getName() {
            @NotNull String  myName = this.myName ;
            if (myName == null) $$$reportNull$$$0(12);
            return myName;
          }

          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(13);
            checkFrozen();
            myName = MariaImplModel.deduplicate(name);
          }

          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          public boolean isNotNull() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 4);
          }

          @Nullable private String myOnUpdate = null;

          @Nullable public String getOnUpdate_2() { return myOnUpdate; }

          public void setOnUpdate(@Nullable String onUpdate) {
            checkFrozen();
            myOnUpdate = MariaImplModel.deduplicateNullable(onUpdate);
          }

          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          /**
           * The position is a short that defaults to 0, and 0 is left out of export. Values beyond
           * 32767 cannot be stored.
           */
          private short myPosition = (short)0;

          public short getPosition() { return myPosition; }

          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          @Nullable private SequenceIdentity mySequenceIdentity = null;

          @Nullable public SequenceIdentity getSequenceIdentity() { return mySequenceIdentity; }

          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          private BasicReference myCollation;

          /**
           * This getter always returns null and never resolves the stored reference. To find out
           * whether a collation was recorded, use getCollationRef.
           */
          @Nullable public MariaCollation getCollation() { return (MariaCollation)null; }

          @Nullable public BasicReference getCollationRef() { return myCollation; }

          /**
           * Unlike the other setters, this one does not call checkFrozen, so the collation
           * reference can still change after the element is frozen.
           */
          public void setCollationRef(@Nullable BasicReference ref) { 
            myCollation = (BasicReference)ref;
          }

          

          public boolean hasChildren() { return false; }

          /**
           * Only values that differ from their defaults are written: NORMAL kind, NO_DATA_TYPE,
           * NO_NAME, false, zero position and null all produce no entry. importProperties maps
           * each missing key back to the same default, so an export followed by an import restores
           * the element exactly.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(14);
            @NotNull ColumnKind columnKind = getColumnKind();
            if (columnKind != null && !MariaImplModel.eq(columnKind, ColumnKind.NORMAL)) {
              consumer.accept("ColumnKind", PropertyConverter.export(columnKind));
            }
            @Nullable String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            @NotNull DataType dataType = getDataType();
            if (dataType != null && !MariaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            @Nullable String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            @NotNull String name = getName();
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            @Nullable String onUpdate = getOnUpdate_2();
            if (onUpdate != null) {
              consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            @Nullable SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity != null) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
            @Nullable BasicReference collation = getCollationRef();
            if (collation != null) {
              // The collation is written through the reference itself under COLLATION_REF, not as
              // a plain value, so it can carry more than one key.
              collation.exportProperties(COLLATION_REF, consumer);
            }
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(15);
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including those whose keys are absent, which reset to
           * their defaults. An import therefore replaces the element's whole state instead of
           * merging with it. Because each setter calls checkFrozen, calling this on a frozen
           * element fails at the first assignment.
           */
          static void importProperties(@NotNull MariaTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(16);
            if (_properties == null) $$$reportNull$$$0(17);
            @Nullable String columnKind = _properties.get("ColumnKind");
            @Nullable String comment = _properties.get("Comment");
            @Nullable String dataType = _properties.get("DataType");
            @Nullable String defaultExpression = _properties.get("DefaultExpression");
            @Nullable String name = _properties.get("Name");
            @Nullable String nameQuoted = _properties.get("NameQuoted");
            @Nullable String nameScripted = _properties.get("NameScripted");
            @Nullable String nameSurrogate = _properties.get("NameSurrogate");
            @Nullable String notNull = _properties.get("NotNull");
            @Nullable String onUpdate = _properties.get("OnUpdate");
            @Nullable String outdated = _properties.get("Outdated");
            @Nullable String position = _properties.get("Position");
            @Nullable String sequenceIdentity = _properties.get("SequenceIdentity");
            
            // Each default here must match both the one tested in exportProperties and the one
            // declared in _PROPERTIES. If they drift apart, a default value will be dropped on
            // export and come back different on import.
            _obj.setColumnKind(columnKind != null ? PropertyConverter.importColumnKind(columnKind) : ColumnKind.NORMAL);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importString(onUpdate) : null);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            // The collation reference is rebuilt from the same property set that exportProperties
            // filled through COLLATION_REF.
            _obj.setCollationRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
          }

          /**
           * This table lists each property with its default, getter and setter. Its order and
           * defaults follow importProperties. The last argument is true only for OUTDATED and
           * POSITION, which sets those two apart from the rest.
           */
          static final BasicMetaProperty<MariaTableColumn, ?>[]  _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COLUMN_KIND, ColumnKind.NORMAL, (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getColumnKind(), (MariaTableColumn o, ColumnKind  value) -> ((MysqlBaseTableColumn)o).setColumnKind(value), false),
            new BasicMetaProperty<>(COMMENT, null, (MariaTableColumn o) -> ((BasicNamedElement)o).getComment(), (MariaTableColumn o, String  value) -> ((BasicModNamedElement)o).setComment(value), false),
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (MariaTableColumn o) -> ((BasicTypedElement)o).getDataType(), (MariaTableColumn o, DataType  value) -> ((BasicModTypedElement)o).setDataType(value), false),
            new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, (MariaTableColumn o) -> ((BasicTypedElement)o).getDefaultExpression(), (MariaTableColumn o, String  value) -> ((BasicModTypedElement)o).setDefaultExpression(value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (MariaTableColumn o) -> ((BasicNamedElement)o).getName(), (MariaTableColumn o, String  value) -> ((BasicModNamedElement)o).setName(value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (MariaTableColumn o) -> ((BasicNamedElement)o).isNameQuoted(), (MariaTableColumn o, Boolean  value) -> ((BasicModNamedElement)o).setNameQuoted(value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (MariaTableColumn o) -> ((BasicNamedElement)o).isNameScripted(), (MariaTableColumn o, Boolean  value) -> ((BasicModNamedElement)o).setNameScripted(value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (MariaTableColumn o) -> ((BasicNamedElement)o).isNameSurrogate(), (MariaTableColumn o, Boolean  value) -> ((BasicModNamedElement)o).setNameSurrogate(value), false),
            new BasicMetaProperty<>(NOT_NULL, false, (MariaTableColumn o) -> ((BasicTypedElement)o).isNotNull(), (MariaTableColumn o, Boolean  value) -> ((BasicModTypedElement)o).setNotNull(value), false),
            new BasicMetaProperty<>(ON_UPDATE, null, (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getOnUpdate_2(), (MariaTableColumn o, String  value) -> ((MysqlBaseTableColumn)o).setOnUpdate(value), false),
            new BasicMetaProperty<>(OUTDATED, false, (MariaTableColumn o) -> ((BasicElement)o).isOutdated(), (MariaTableColumn o, Boolean  value) -> ((BasicModElement)o).setOutdated(value), true),
            new BasicMetaProperty<>(POSITION, (short)0, (MariaTableColumn o) -> ((BasicArrangedElement)o).getPosition(), (MariaTableColumn o, Short  value) -> ((BasicModArrangedElement)o).setPosition(value), true),
            new BasicMetaProperty<>(SEQUENCE_IDENTITY, null, (MariaTableColumn o) -> ((BasicTableColumn)o).getSequenceIdentity(), (MariaTableColumn o, SequenceIdentity  value) -> ((BasicModTableColumn)o).setSequenceIdentity(value), false)};

          /**
           * The single reference is COLLATION_REF. Its resolving getter is getCollation, which
           * always returns null here; the stored value is reached through getCollationRef and
           * setCollationRef.
           */
          static final BasicMetaReference<MariaTableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
                                new BasicMetaReference<>(COLLATION_REF, 1, (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getCollation(), (MariaTableColumn o) -> ((MysqlBaseTableColumn)o).getCollationRef(), (MariaTableColumn o, BasicReference  value) -> ((MysqlBaseTableColumn)o).setCollationRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          /**
           * This metadata ties the COLUMN kind to its constructor, its importer and the tables
           * above. The null final argument gives the column no child meta objects, which matches
           * hasChildren returning false.
           */
          static BasicMetaObject<MariaTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MariaTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          /**
           * Meta-object accessor
           */
          @Override
          @NotNull
          public BasicMetaObject<MariaTableColumn> getMetaObject() {
            // Returns the shared META instance; a null value is reported as a failed not-null
            // return.
            BasicMetaObject tmp = META;
            if (tmp == null) {
              $$$reportNull$$$0(18);
            }
            return tmp;
          }

          /**
           * Builds the message for a failed not-null check and throws. Codes 5, 9, 11 and 13-17
           * are argument checks: they fill three format slots (parameter, class, method) and throw
           * IllegalArgumentException. Every other code is a return-value check: it fills two slots
           * (class, method) and throws IllegalStateException.
           */
          private static void $$$reportNull$$$0(int i) {
            String format;
            switch (i) {
              case 1:
              case 2:
              case 4:
              case 7:
              case 8:
              case 10:
              case 12:
              case 18:
                format = "@NotNull method %s.%s must not return null";
                break;
              case 3:
              case 6:
                format = "@NotNull method %s.%s must not return null";
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int i2;
            switch (i) {
              case 1:
              case 2:
              case 4:
              case 7:
              case 8:
              case 10:
              case 12:
              case 18:
                i2 = 2;
                break;
              case 3:
              case 6:
                i2 = 2;
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                i2 = 3;
                break;
              default:
                i2 = 2;
                break;
            }
            // The array size must match the placeholders in the chosen format. Two-slot codes
            // never reach the third switch's assignments, so String.format gets exactly two
            // arguments for "%s.%s".
            Object[] objArr = new Object[i2];
            switch (i) {
              case 5:
                objArr[0] = "other";
                break;
              case 9:
                objArr[0] = "columnKind";
                break;
              case 11:
                objArr[0] = "dataType";
                break;
              case 13:
                objArr[0] = "name";
                break;
              case 14:
                objArr[0] = "consumer";
                break;
              case 15:
              case 17:
                objArr[0] = "_properties";
                break;
              case 16:
                objArr[0] = "_obj";
                break;
              default:
                objArr[0] = "com/intellij/database/dialects/maria/model/MariaImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
            }
            switch (i) {
              case 1:
                objArr[1] = "getFamilyKinds";
                break;
              case 2:
                objArr[1] = "getFamilies";
                break;
              case 3:
              case 6:
                objArr[1] = "identity";
                break;
              case 4:
                objArr[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                objArr[1] = "com/intellij/database/dialects/maria/model/MariaImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
              case 7:
                objArr[1] = "getDisplayName";
                break;
              case 8:
                objArr[1] = "getColumnKind";
                break;
              case 10:
                objArr[1] = "getDataType";
                break;
              case 12:
                objArr[1] = "getName";
                break;
              case 18:
                objArr[1] = "getMetaObject";
                break;
              default:
                objArr[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                objArr[2] = "getDisplayOrder";
                break;
              case 9:
                objArr[2] = "setColumnKind";
                break;
              case 11:
                objArr[2] = "setDataType";
                break;
              case 13:
                objArr[2] = "setName";
                break;
              case 14:
                objArr[2] = "exportProperties";
                break;
              case 15:
              case 16:
              case 17:
                objArr[2] = "importProperties";
                break;
              default:
                break;
            }
            // Every path below throws, so this method never returns normally.
            String format2 = String.format(format, objArr);
            switch (i) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 6:
              case 7:
              case 8:
              case 10:
              case 12:
              case 18:
                throw new IllegalStateException(format2);
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                throw new IllegalArgumentException(format2);
              default:
                throw new IllegalStateException(format2);
            }
          }
        }

        static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements MariaForeignKey {
          private int myHashCode;

          /**
           * Kind accessor
           */
          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind is fixed, so every instance reports FOREIGN_KEY.
            ObjectKind tmp = ObjectKind.FOREIGN_KEY;
            if (tmp == null) {
              $$$reportNull$$$0(0);
            }
            return tmp;
          }

          /**
           * A foreign key here reports no parent, parent family, database or schema; all four
           * accessors return null.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MariaForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          /**
           * Family accessor
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List tmp = Collections.emptyList();
            if (tmp == null) {
              $$$reportNull$$$0(1);
            }
            return tmp;
          }

          /**
           * Families accessor
           */
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List tmp = Collections.emptyList();
            if (tmp == null) {
              $$$reportNull$$$0(2);
            }
            return tmp;
          }

          /**
           * Hash code setter
           */
          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          /**
           * Hash code getter
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Object naming getter
           */
          @Override
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          /**
           * Object naming getter
           */
          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String tmp = identity(true);
            if (tmp == null) {
              $$$reportNull$$$0(3);
            }
            return tmp;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable tmp = MariaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            if (tmp == null) {
              $$$reportNull$$$0(4);
            }
            return tmp;
          }

          @Override
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another MariaForeignKey gets a real ordering. Any other element compares as 0,
           * meaning no preference. A null argument is rejected before the type check.
           */
          public int getDisplayOrder(@NotNull BasicElement anOther) {
            if (anOther == null) {
              $$$reportNull$$$0(5);
            }
            if (!(anOther instanceof MariaForeignKey)) return 0;
            return MariaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MariaForeignKey)anOther);
          }

          /**
           * The flag decides whether surrogate parts count in the identity. The no-argument
           * identity() passes true.
           */
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String tmp = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (tmp == null) {
              $$$reportNull$$$0(6);
            }
            return tmp;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String tmp = MariaGeneratedModelUtil.getDisplayName(this);
            if (tmp == null) {
              $$$reportNull$$$0(7);
            }
            return tmp;
          }

          @Nullable
          @Override
          public String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MariaGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MariaGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MariaGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Bit layout of _compact0: bits 0-2 onDelete, bits 3-5 onUpdate, bit 6 outdated, bit 7
           * nameQuoted, bit 8 nameScripted, bit 9 nameSurrogate. Ten bits are used, so the value
           * fits in a short. Each enum field has three bits, so it holds at most 8 codes. Any new
           * packed property must take bits above 9 and keep the same shift and mask in its getter,
           * setter and initializer.
           */
          private short _compact0;


          {
            // The initial value encodes the defaults that exportProperties leaves out: every flag
            // false and both cascade rules no_action. If a default changes here, the export checks
            // and the import fallbacks must change with it, or a round trip will not restore the
            // value.
            _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 1 << (9)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << (8)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << (7)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << (6)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 7 << (3)) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7 << (0))
            );
          }

          /**
           * Starts as an immutable empty list, so getColNames never returns null, even before any
           * setter runs.
           */
          @NotNull
          private List<String> myColNames = MariaImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getColNames() {
            List tmp = myColNames;
            if (tmp == null) {
              $$$reportNull$$$0(8);
            }
            return tmp;
          }

          /**
           * The value is stored through MariaImplModel.immutable, so later changes to the caller's
           * list are not seen through this getter. A null argument is accepted here.
           */
          @Override
          public void setColNames(@Nullable final List<String> colNames) {
            checkFrozen();
            myColNames = MariaImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience: wraps the array with Arrays.asList and then goes through the list
           * setter, so the frozen check and the immutable wrapping still apply.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          /**
           * The field starts as the deduplicated NO_NAME, and exportProperties treats that value
           * as "no name" and leaves it out.
           */
          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String tmp = myName;
            if (tmp == null) {
              $$$reportNull$$$0(9);
            }
            return tmp;
          }

          /**
           * Null is rejected, and a frozen element rejects the change. The stored string is
           * deduplicated so equal names can share one instance.
           */
          @Override
          public void setName(@NotNull final String name) {
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << (7)));
          }

          /**
           * Changes only bit 7; the other packed properties keep their bits.
           */
          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 1 << (7));
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << (8)));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 1 << (8));
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 1 << (9)));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 1 << (9));
          }

          /**
           * Decodes the three bits at offset 0 back to a CascadeRule constant.
           */
          @NotNull
          @Override
          public CascadeRule getOnDelete() {
            CascadeRule tmp = (CascadeRule)PropertyConverter
              .extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7 << (0)), CascadeRule.class);
            if (tmp == null) {
              $$$reportNull$$$0(11);
            }
            return tmp;
          }

          /**
           * Null is rejected before the frozen check, so a null argument fails even on a frozen
           * element.
           */
          @Override
          public void setOnDelete(@NotNull final CascadeRule onDelete) {
            if (onDelete == null) {
              $$$reportNull$$$0(12);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7 << (0));
          }

          /**
           * Decodes the three bits at offset 3, masked with 7 << 3, into a CascadeRule.
           */
          @NotNull
          @Override
          public CascadeRule getOnUpdate() {
            CascadeRule tmp = (CascadeRule)PropertyConverter
              .extractEnum(PropertyConverter.extractCompact(_compact0, 3, 7 << (3)), CascadeRule.class);
            if (tmp == null) {
              $$$reportNull$$$0(13);
            }
            return tmp;
          }

          @Override
          public void setOnUpdate(@NotNull final CascadeRule onUpdate) {
            if (onUpdate == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 3, 7 << (3));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << (6)));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter
              .applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 1 << (6));
          }

          /**
           * Same rules as myColNames: starts as an immutable empty list and is never null.
           */
          @NotNull
          private List<String> myRefColNames = MariaImplModel.immutable(Collections.<String>emptyList());

          @NotNull
          @Override
          public List<String> getRefColNames() {
            List tmp = myRefColNames;
            if (tmp == null) {
              $$$reportNull$$$0(15);
            }
            return tmp;
          }

          @Override
          public void setRefColNames(@Nullable final List<String> refColNames) {
            checkFrozen();
            myRefColNames = MariaImplModel.immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Nullable
          private String myRefKeyName = null;

          @Nullable
          @Override
          public String getRefKeyName() {
            return myRefKeyName;
          }

          /**
           * Null is kept as null; any other value is deduplicated like names are.
           */
          @Override
          public void setRefKeyName(@Nullable final String refKeyName) {
            checkFrozen();
            myRefKeyName = MariaImplModel.deduplicateNullable(refKeyName);
          }

          private BasicReference myRefTable;

          @Nullable
          @Override
          public MariaTable getRefTable() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * Stores the reference as given.
           */
          @Override
          public void setRefTableRef(@Nullable final BasicReference ref) {
            this.myRefTable = ref;
          }

          /**
           * Foreign keys never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults: an empty list, NO_NAME, false,
           * no_action or null is skipped. This keeps the stored text small, and it relies on
           * importProperties filling the same defaults for missing keys.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(16);
            }
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            // Flags are written only when true, because the import side treats an absent key as
            // false.
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            CascadeRule onDelete = getOnDelete();
            // no_action is the default on both import and initialization, so it is never written.
            if (onDelete != null && !MariaImplModel.eq(onDelete, CascadeRule.no_action)) {
              consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !MariaImplModel.eq(onUpdate, CascadeRule.no_action)) {
              consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) {
              consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
            }
            String refKeyName = getRefKeyName();
            if (refKeyName != null) {
              consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
            }
            // The referenced table is written under REF_TABLE_REF by the reference itself, not as
            // a plain string like the other keys.
            BasicReference refTable = getRefTableRef();
            if (refTable != null) {
              refTable.exportProperties(REF_TABLE_REF, consumer);
            }
          }

          /**
           * The instance method delegates to the static form, so the same defaulting rules apply
           * whether the caller has an instance or only the interface.
           */
          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            importProperties(this, _properties);
          }

          /**
           * Reads every key first and then calls every setter, so a property absent from
           * _properties is reset to its default, not left at its old value. Importing onto an
           * existing object therefore replaces its whole state. Each setter except setRefTableRef
           * goes through checkFrozen, so importing into a frozen element fails on the first such
           * setter.
           */
          static void importProperties(@NotNull final MariaForeignKey _obj, @NotNull final NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            String colNames = (String)_properties.get("ColNames");
            String name = (String)_properties.get("Name");
            String nameQuoted = (String)_properties.get("NameQuoted");
            String nameScripted = (String)_properties.get("NameScripted");
            String nameSurrogate = (String)_properties.get("NameSurrogate");
            String onDelete = (String)_properties.get("OnDelete");
            String onUpdate = (String)_properties.get("OnUpdate");
            String outdated = (String)_properties.get("Outdated");
            String refColNames = (String)_properties.get("RefColNames");
            String refKeyName = (String)_properties.get("RefKeyName");
            // A missing ColNames key gives an empty list, which matches what exportProperties
            // skips.
            _obj.setColNames((colNames != null) ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete((onDelete != null) ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate((onUpdate != null) ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames((refColNames != null) ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            // RefKeyName defaults to null, unlike Name, which defaults to NO_NAME.
            _obj.setRefKeyName((refKeyName != null) ? PropertyConverter.importString(refKeyName) : null);
            // The table reference is rebuilt from the same properties using this element's
            // meta-object and REF_TABLE_REF, the key exportProperties wrote it under.
            _obj.setRefTableRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          @Override
          @NotNull
          public BasicMetaObject<MariaForeignKey> getMetaObject() { return META; }

          /**
           * Entries hold the property id, its default, a getter and a setter that casts to the
           * modifiable interface. Only OUTDATED has true as the final argument. The defaults
           * listed here are the ones an exporter would leave out.
           */
          static final BasicMetaProperty<MariaForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(COL_NAMES, Collections.<String>emptyList(), __obj -> ((BasicColumniation)__obj).getColNames(), (__obj, __newValue) -> ((BasicModColumniation)__obj).setColNames((List)__newValue), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, __obj -> ((BasicNamedElement)__obj).getName(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setName((String)__newValue), false),
            new BasicMetaProperty(NAME_QUOTED, false, __obj -> ((BasicNamedElement)__obj).isNameQuoted(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setNameQuoted((Boolean)__newValue), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, __obj -> ((BasicNamedElement)__obj).isNameScripted(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setNameScripted((Boolean)__newValue), false),
            new BasicMetaProperty(NAME_SURROGATE, false, __obj -> ((BasicNamedElement)__obj).isNameSurrogate(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setNameSurrogate((Boolean)__newValue), false),
            new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, __obj -> ((BasicForeignKey)__obj).getOnDelete(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setOnDelete((CascadeRule)__newValue), false),
            new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, __obj -> ((BasicForeignKey)__obj).getOnUpdate(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setOnUpdate((CascadeRule)__newValue), false),
            new BasicMetaProperty(OUTDATED, false, __obj -> ((BasicElement)__obj).isOutdated(), (__obj, __newValue) -> ((BasicModElement)__obj).setOutdated((Boolean)__newValue), true),
            new BasicMetaProperty(REF_COL_NAMES, Collections.<String>emptyList(), __obj -> ((BasicForeignKey)__obj).getRefColNames(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setRefColNames((List)__newValue), false),
            new BasicMetaProperty(REF_KEY_NAME, null, __obj -> ((BasicForeignKey)__obj).getRefKeyName(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setRefKeyName((String)__newValue), false),
          };

          /**
           * The level passed for REF_TABLE_REF is 1. The reference is read both resolved
           * (getRefTable) and as a raw BasicReference (getRefTableRef), and only the raw form is
           * ever set.
           */
          static final BasicMetaReference<MariaForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference(REF_TABLE_REF, 1, __obj -> ((BasicForeignKey)__obj).getRefTable(), __obj -> ((BasicForeignKey)__obj).getRefTableRef(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setRefTableRef((BasicReference)__newValue), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

          /**
           * The table is the only reference. Its id array is empty, so the reference is tied to no
           * property ids. Null for the child meta objects means a foreign key holds no nested
           * kinds.
           */
          static BasicMetaObject<MariaForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, MariaForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, LightForeignKey._PROPERTIES, LightForeignKey._REFERENCES, (BasicMetaObject[]) null);

        }

        static final class LightIndex extends LightBaseRegularElement implements MariaIndex {

          private int myHashCode;

          @NotNull
          private List<String> myColNames = immutable(Collections.<String>emptyList());
          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          private List<Integer> myPrefixLengths = immutable(Collections.<Integer>emptyList());
          @NotNull
          private Set<String> myReverseColNames = immutable(Collections.<String>emptySet());
          @Nullable
          private String myType = null;

          // packed flags: bit 0 unique, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          //getters
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }
          @Nullable
          public String getComment() {
            return myComment;
          }
          @NotNull
          public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }
          @NotNull
          public String getName() {
            return myName;
          }
          /**
           * Returns null here and in getParentFamily, getDatabase and getSchema, so code walking
           * upward from this index gets nothing back even though it is nested inside a table.
           */
          @Nullable
          public Table getParent() {
            return null;
          }
          @Nullable
          public ModNamingFamily<MariaIndex> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public MariaSchema getSchema() {
            return null;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          @NotNull
          public List<Integer> getPrefixLengths() {
            return myPrefixLengths;
          }
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }
          /**
           * Same as identity(true): surrogate names count toward the identity by default.
           */
          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MariaGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }
          /**
           * Order comparison applies only to other MariaIndex elements. Any other element type
           * gives 0, meaning no ordering between them.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MariaIndex)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaIndex) other);
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }
          @NotNull
          public Set<String> getReverseColNames() {
            return myReverseColNames;
          }
          @Nullable
          public String getType() {
            return myType;
          }
          /**
           * Clustering, condition, function-based and auto-created have no field in this class.
           * Both reads and writes go through MariaGeneratedModelUtil.
           */
          public boolean isClustering() {
            return MariaGeneratedModelUtil.isClustering(this);
          }
          @Override
          @Nullable
          public String getCondition() {
            return MariaGeneratedModelUtil.getCondition((BasicIndex) this);
          }
          public boolean isFunctionBased() {
            return MariaGeneratedModelUtil.isFunctionBased(this);
          }
          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }
          public boolean isNameQuoted() {
            // The (2, 4) here must match setNameQuoted and the _compact0 initializer. In a
            // five-bit layout, any mismatch reads a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          /**
           * Bit 0 with mask 1 is the unique flag, which is included in the same byte as the name
           * and outdated flags.
           */
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          //modificators
          @Override
          public void setClustering(boolean clustering) {
            MariaGeneratedModelUtil.setClustering(this, clustering);
          }
          @Override
          public void setCondition(@Nullable String condition) {
            MariaGeneratedModelUtil.setCondition(this, condition);
          }
          @Override
          public void setFunctionBased(boolean functionBased) {
            MariaGeneratedModelUtil.setFunctionBased(this, functionBased);
          }
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            this.myColNames = immutable(colNames);
          }
          /**
           * The varargs form goes through Arrays.asList and then the list setter, so it gets the
           * same frozen check and wrapping.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }
          /**
           * Strings are stored through deduplicateNullable (or deduplicate for the name), so equal
           * values may share a single instance.
           */
          public void setComment(@Nullable String comment) {
            checkFrozen();
            this.myComment = deduplicateNullable(comment);
          }
          public void setName(@NotNull String name) {
            checkFrozen();
            this.myName = deduplicate(name);
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4 and leaves the other flags alone.
            // The cast back to byte is safe because no mask goes beyond 16.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          public void setPrefixLengths(@Nullable List<Integer> prefixLengths) {
            checkFrozen();
            this.myPrefixLengths = immutable(prefixLengths);
          }
          public void setPrefixLengths(Integer... prefixLengths) {
            setPrefixLengths(Arrays.asList(prefixLengths));
          }
          /**
           * Reverse column names are kept in a set, so duplicates disappear. setPrefixLengths
           * takes a list, and its order and repeats are kept.
           */
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            this.myReverseColNames = immutable(reverseColNames);
          }
          public void setType(@Nullable String type) {
            checkFrozen();
            this.myType = deduplicateNullable(type);
          }
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }
          /**
           * An index holds no child elements, which fits the empty family lists it returns.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * This stores a hash code supplied from outside. It is not worked out from the fields,
           * so it has to be set again when properties change if those properties are part of the
           * hash.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Writes only properties that differ from their defaults. Empty lists and sets, null
           * strings, the NO_NAME name and false flags are left out, so whatever reads this back
           * has to take a missing key as the default. Keep these defaults in line with the field
           * initializers.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The name field is @NotNull and setName stores deduplicate(name), so the null check
            // only guards against a null passed in from outside the annotations. The NO_NAME
            // placeholder is skipped, just like any other default.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            // Flags are written only when true. An element with every flag false adds no flag keys
            // at all.
            if (nameQuoted != false) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated != false) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            List<Integer> prefixLengths = getPrefixLengths();
            if (!prefixLengths.isEmpty()) {
              consumer.accept("PrefixLengths", PropertyConverter.exportListOfInteger(prefixLengths));
            }
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }
            String type = getType();
            if (type != null) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
            boolean unique = isUnique();
            if (unique != false) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property absent from _properties is reset to its declared default rather than
           * left unchanged, so importing an empty property set returns the index to the same state
           * as a fresh instance; these defaults must stay equal to those in _PROPERTIES.
           */
          static void importProperties(@NotNull MariaIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String prefixLengths = _properties.get("PrefixLengths");
            String reverseColNames = _properties.get("ReverseColNames");
            String type = _properties.get("Type");
            String unique = _properties.get("Unique");
            // A missing ColNames becomes an empty list, never null, so callers can iterate the
            // result without a null check.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames)
                                              : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing name falls back to NO_NAME, which satisfies the @NotNull contract on
            // names.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrefixLengths(prefixLengths != null
                                  ? PropertyConverter.importListOfInteger(prefixLengths) : Collections.emptyList());
            _obj.setReverseColNames(reverseColNames != null
                                    ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
          }

          /**
           * Each entry pairs a property with its default value, a getter and a setter; the
           * defaults must equal the fallbacks used in importProperties. Outdated alone passes true
           * as its final flag.
           */
          static final BasicMetaProperty<MariaIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightIndex.COL_NAMES, Collections.emptyList(),
                                  o -> ((BasicColumniation)o).getColNames(),
                                  (o, value) -> ((BasicModColumniation)o).setColNames((List)value), false),
            new BasicMetaProperty(LightIndex.COMMENT, null,
                                  o -> ((BasicNamedElement)o).getComment(),
                                  (o, value) -> ((BasicModNamedElement)o).setComment((String)value), false),
            new BasicMetaProperty(LightIndex.NAME, ModelConsts.NO_NAME,
                                  o -> ((BasicNamedElement)o).getName(),
                                  (o, value) -> ((BasicModNamedElement)o).setName((String)value), false),
            new BasicMetaProperty(LightIndex.NAME_QUOTED, false,
                                  o -> ((BasicNamedElement)o).isNameQuoted(),
                                  (o, value) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightIndex.NAME_SCRIPTED, false,
                                  o -> ((BasicNamedElement)o).isNameScripted(),
                                  (o, value) -> ((BasicModNamedElement)o).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightIndex.NAME_SURROGATE, false,
                                  o -> ((BasicNamedElement)o).isNameSurrogate(),
                                  (o, value) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightIndex.OUTDATED, false,
                                  o -> ((BasicElement)o).isOutdated(),
                                  (o, value) -> ((BasicModElement)o).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightIndex.PREFIX_LENGTHS, Collections.emptyList(),
                                  o -> ((MysqlBaseIndex)o).getPrefixLengths(),
                                  (o, value) -> ((MysqlBaseIndex)o).setPrefixLengths((List)value), false),
            new BasicMetaProperty(LightIndex.REVERSE_COL_NAMES, Collections.emptySet(),
                                  o -> ((BasicIndex)o).getReverseColNames(),
                                  (o, value) -> ((BasicModIndex)o).setReverseColNames((Set)value), false),
            new BasicMetaProperty(LightIndex.TYPE, null,
                                  o -> ((MysqlBaseIndex)o).getType(),
                                  (o, value) -> ((MysqlBaseIndex)o).setType((String)value), false),
            new BasicMetaProperty(LightIndex.UNIQUE, false,
                                  o -> ((BasicIndex)o).isUnique(),
                                  (o, value) -> ((BasicModIndex)o).setUnique((Boolean)value), false)
          };
          static final BasicMetaReference<MariaIndex, ?>[] _REFERENCES = null;
          /**
           * The null references array and the null child meta objects mean an index carries no
           * reference properties and no child object kinds.
           */
          static BasicMetaObject<MariaIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, MariaIndex.class,
                                                                        LightIndex::new, LightIndex::importProperties,
                                                                        LightIndex._PROPERTIES, LightIndex._REFERENCES,
                                                                        (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<MariaIndex> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends BaseModel.LightBaseRegularElement implements MariaKey {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          @Override
          @Nullable
          public Table getParent() {
            // This key reports no parent, database, schema or families, so any navigation from the
            // key up to its container yields null or an empty list.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MariaKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // Predecessors are computed from the key's column list through the columniation view
            // of this key.
            return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Keys are ordered only against other Maria keys; any other element compares as equal
            // (0).
            if (!(other instanceof MariaKey)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MariaGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MariaGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MariaGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: NameSurrogate, NameScripted, NameQuoted, Outdated, Primary
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Column names are stored through immutable(), so a list passed to setColNames cannot
           * later be modified through this key by the caller.
           */
          @NotNull private List<String> myColNames = MariaImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return this.myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every mutator calls checkFrozen first, so a frozen model rejects the change before
            // any field is touched.
            this.checkFrozen();
            this.myColNames = MariaImplModel.immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // The varargs form delegates to the List setter, so it runs the same frozen check and
            // the same immutable wrapping.
            this.setColNames(Arrays.asList(colNames));
          }

          @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);
          private BasicReference myUnderlyingIndex;

          @Override
          @NotNull
          public String getName() {
            return this.myName;
          }

          @Override
          public void setName(@NotNull String name) {
            this.checkFrozen();
            // Names are passed through deduplicate, so equal name strings across many elements can
            // share one instance instead of each keeping its own copy.
            this.myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted occupies bit 2 (mask 4) of _compact0; the shift and mask must match the
            // initializer and setNameQuoted, or one flag's write would clobber another's bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            this.checkFrozen();
            // applyCompact rewrites only the bits under mask 4, so the other four flags packed
            // into _compact0 keep their values; the result is cast back to byte because all five
            // masks (1, 2, 4, 8, 16) fit in the low five bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            // NameScripted is bit 3 (mask 8); for example, a _compact0 of 0b01000 reads true here
            // and false for every other flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // NameSurrogate is the highest packed flag, bit 4 (mask 16); adding a sixth boolean
            // would need bit 5 (mask 32), and the byte still has room for bits 5 and 6 before the
            // sign bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            // Outdated is bit 1 (mask 2), distinct from Primary at bit 0; swapping either pair of
            // arguments would make the two properties alias each other.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Override
          public boolean isPrimary() {
            // Primary sits at bit 0 (mask 1), so a key built with the default initializer reports
            // false until setPrimary(true) sets _compact0 to 1.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPrimary(boolean primary) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
          }

          @Override
          @Nullable
          public MariaIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            // Unlike the other setters, this one does not call checkFrozen, so the reference can
            // still be replaced after the model is frozen.
            myUnderlyingIndex = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Properties equal to their defaults are skipped, which keeps the exported text
            // minimal; an empty column list produces no ColNames entry.
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // The name is written only when it differs from NO_NAME, matching the import side,
            // which substitutes NO_NAME when "Name" is absent; the two sides must agree for a
            // round trip to restore the same name.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            // Booleans are exported only when true, because import treats a missing key as false;
            // a false value therefore round-trips without being written.
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            boolean primary = isPrimary();
            if (primary) {
              consumer.accept("Primary", PropertyConverter.export(primary));
            }
            // The underlying index is held only as an unresolved reference, and getUnderlyingIndex
            // always returns null here, so the reference is what gets persisted and what a later
            // load must resolve.
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Used as the importer in META below. It sets every key property, with defaults for
           * missing names: an empty column list, NO_NAME, and false for the flags.
           * UNDERLYING_INDEX_REF is resolved through the meta object, not read as a plain string.
           */
          static void importProperties(final @NotNull MariaKey _obj, final @NotNull NameValueGetter<String> _properties){
            if (_obj == null) $$$reportNull$$$0(13);
            if (_properties == null) $$$reportNull$$$0(14);
            final String colNames = _properties.get("ColNames");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String primary = _properties.get("Primary");
            // A missing "ColNames" gives an empty list, never null, which keeps the same default
            // as COL_NAMES in _PROPERTIES.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            _obj.setUnderlyingIndexRef(MariaGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }

          /**
           * Each entry pairs a property id with its default value, getter and setter. Only
           * OUTDATED passes true as the last argument. The defaults here must stay in line with
           * the fallbacks in importProperties above.
           */
          static final BasicMetaProperty<MariaKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                                  (element) -> ((BasicColumniation)element).getColNames(),
                                  (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value),
                                  false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(PRIMARY, false, (element) -> ((BasicKey)element).isPrimary(),
                                  (element, value) -> ((BasicModKey)element).setPrimary((Boolean)value), false)
          };
          /**
           * The only reference of a key. The 1 and the empty property-id array are passed to
           * BasicMetaReference unchanged.
           */
          static final BasicMetaReference<MariaKey, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(
            UNDERLYING_INDEX_REF, 1, (element) -> ((BasicKey)element).getUnderlyingIndex(),
            (element) -> ((BasicKey)element).getUnderlyingIndexRef(), (element, value) -> ((BasicModKey)element).setUnderlyingIndexRef((BasicReference)value),
            ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          static BasicMetaObject<MariaKey> META
            = new BasicMetaObject<>(ObjectKind.KEY, MariaKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<MariaKey> getMetaObject() {
            // META is not final, so the returned value is checked against @NotNull when it is
            // read.
            BasicMetaObject<MariaKey> object = META;
            if (object == null) $$$reportNull$$$0(15);
            return object;
          }

          // Throws the exception for a null @NotNull argument or a null @NotNull result.
          private static void $$$reportNull$$$0(int i) {
            // Codes 5 and 10 to 14 stand for null arguments and become an
            // IllegalArgumentException. All other codes stand for a null return from a @NotNull
            // method and become an IllegalStateException. The three switches below have to stay in
            // step with the codes used at each call site.
            final boolean argument;
            switch (i) {
              case 5: case 10: case 11: case 12: case 13: case 14:
                argument = true;
                break;
              default:
                argument = false;
                break;
            }
            final String className = "com/intellij/database/dialects/maria/model/MariaImplModel$LightRoot$LightSchema$LightTable$LightKey";
            final String format = argument ? "Argument for @NotNull parameter '%s' of %s.%s must not be null"
                                           : "@NotNull method %s.%s must not return null";
            // An argument message needs the parameter, class and method names, while a return
            // message needs only the class and method.
            final Object[] args = new Object[argument ? 3 : 2];
            switch (i) {
              case 5: args[0] = "other"; break;
              case 10: args[0] = "name"; break;
              case 11: args[0] = "consumer"; break;
              case 12: case 14: args[0] = "_properties"; break;
              case 13: args[0] = "_obj"; break;
              default: args[0] = className; break;
            }
            switch (i) {
              case 1: args[1] = "getFamilyKinds"; break;
              case 2: args[1] = "getFamilies"; break;
              case 3: case 6: args[1] = "identity"; break;
              case 4: args[1] = "getPredecessors"; break;
              case 5: case 10: case 11: case 12: case 13: case 14: args[1] = className; break;
              case 7: args[1] = "getDisplayName"; break;
              case 8: args[1] = "getColNames"; break;
              case 9: args[1] = "getName"; break;
              case 15: args[1] = "getMetaObject"; break;
              default: args[1] = "getKind"; break;
            }
            switch (i) {
              case 5: args[2] = "getDisplayOrder"; break;
              case 10: args[2] = "setName"; break;
              case 11: args[2] = "exportProperties"; break;
              case 12: case 13: case 14: args[2] = "importProperties"; break;
              default: break;
            }
            final String message = String.format(format, args);
            throw argument ? new IllegalArgumentException(message) : new IllegalStateException(message);
          }
        }

        static final class LightPartition extends LightBaseRegularElement implements MariaPartition {

          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind kind = ObjectKind.PARTITION;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          /**
           * A partition made here is never linked upward, so the parent, database and schema are
           * all null, and it has no child families.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<MariaPartition> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.singletonList(ObjectKind.PARTITION);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<MariaSubpartition> getSubpartitions() {
            // There is no real subpartition family. The shared NullFamily is cast to the declared
            // type so callers still get a non-null family.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModPositioningNamingFamily)family;
          }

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
            String result = identity(true);
            if (result == null) $$$reportNull$$$0(4);
            return result;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> iterable = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (iterable == null) $$$reportNull$$$0(5);
            return iterable;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * The result is 0 for any element that is not a partition, so partitions are ordered
           * only among themselves.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(6);
            // Codes reported from this class are decoded by a handler keyed on the key class name.
            // The code passed for "other" here (6) differs from the one the decoder maps to
            // "other" (5).
            return !(other instanceof MariaPartition) ? 0
                                                      : MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                                                                (BasicArrangedElement)(MariaPartition)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (result == null) $$$reportNull$$$0(7);
            return result;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(8);
            return displayName;
          }

          public @Override boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs four booleans, all false at construction, into one byte, one bit each. The
           * (index, mask) pairs here must match the ones the accessors below use, or a flag would
           * read back from another flag's bit.
           */
          private byte _compact0
            = (byte)(PropertyConverter
                       .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
                                                                                          .prepareCompact(
                                                                                            PropertyConverter
                                                                                              .compactBoolean(
                                                                                                false), 2,
                                                                                            4) | PropertyConverter
                                                                                                   .prepareCompact(
                                                                                                     PropertyConverter
                                                                                                       .compactBoolean(
                                                                                                         false),
                                                                                                     1,
                                                                                                     2) | PropertyConverter
                                                                                                            .prepareCompact(
                                                                                                              PropertyConverter
                                                                                                                .compactBoolean(
                                                                                                                  false),
                                                                                                              0,
                                                                                                              1));
          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Strings are deduplicated before they are stored, so equal names and comments share
            // one instance across the model. The frozen check comes first so that a frozen element
            // throws before any change is made.
            myComment = deduplicateNullable(comment);
          }

          @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) $$$reportNull$$$0(9);
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(10);
            checkFrozen();
            // Null is rejected before the frozen check, so name always stays non-null, as getName
            // relies on.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0, mask 2, holds nameQuoted. The four partition booleans share this
            // byte as outdated=bit0/mask1, nameQuoted=bit1/mask2, nameScripted=bit2/mask4,
            // nameSurrogate=bit3/mask8, so each getter and setter pair must use the same index and
            // mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Writes only the bits under mask 2 and keeps the other three flags in the byte as
            // they were. The cast back to byte is safe because every mask used fits in the low
            // four bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          @Nullable
          private String myValue = null;

          @Override
          public @Nullable String getValue() {
            return myValue;
          }

          @Override
          public void setValue(@Nullable String value) {
            checkFrozen();
            myValue = deduplicateNullable(value);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(11);
            final String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            final String name = getName();
            // Only non-default values are written, and each one matches the default that
            // importProperties uses when its key is absent. So an export followed by an import
            // gives back the same state while leaving default values out of the stored text.
            // Changing a default on one side only would break that round trip.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            final boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            final boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            final short position = getPosition();
            // A position of 0 is left out, and import turns a missing "Position" back into
            // (short)0.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            final String value = getValue();
            // A null comment or value is not exported, and on import a missing key gives null
            // again.
            if (value != null) consumer.accept("Value", PropertyConverter.export(value));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(12);
            LightPartition.importProperties(this, _properties);
          }

          /**
           * Kept static and typed on the MariaPartition interface so that both the instance method
           * and a meta object can run the same import on any implementation. The argument codes 13
           * and 14 match the "importProperties" cases in $$$reportNull$$$0.
           */
          static void importProperties(final @NotNull MariaPartition _obj, final @NotNull NameValueGetter<String> _properties){
            if (_obj == null) $$$reportNull$$$0(13);
            if (_properties == null) $$$reportNull$$$0(14);
            final String comment = _properties.get("Comment");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String position = _properties.get("Position");
            final String value = _properties.get("Value");
            // Each key missing from _properties resets the property to its default, so importing
            // also clears values set earlier. It does not merge with them.
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setValue(value != null ? PropertyConverter.importString(value) : null);
          }

          static final class LightSubpartition extends LightBaseRegularElement implements MariaSubpartition {

            private int myHashCode;

            protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
            public int getStoredHashCode() { return myHashCode; }

            @NotNull
            @Override
            public ObjectKind getKind() {
              // Subpartitions report the same kind as partitions; they are told apart by type, not
              // by kind.
              return ObjectKind.PARTITION;
            }

            @Override
            @Nullable
            public Partition getParent() {
              // Parent, family, database and schema all return null here, so code walking upward
              // from a subpartition stops at this element.
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<MariaSubpartition> getParentFamily() {
              return null;
            }

            public BasicDatabase getDatabase() {
              return null;
            }

            public MariaSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A subpartition is a leaf: no child families, and hasChildren is always false.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            @Nullable
            @Override
            public String getRealName() {
              return MariaGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return MariaGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // Default identity includes the surrogate part; use identity(false) to leave it out.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull public boolean isElementSurrogate() {
              return MariaGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Ordering is defined only against another subpartition; any other kind compares as
              // 0, i.e. no preference.
              return !(other instanceof MariaSubpartition) ? 0 : MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaSubpartition)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return MariaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              // Derived by the util class from this element, not stored in a field.
              return MariaGeneratedModelUtil.getAutoCreated(this);
            }

            // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Nullable private String myComment = null;

            @Nullable
            public String getComment() {
              return myComment;
            }

            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Rejected once the element is frozen; null is allowed and means no comment.
              myComment = MariaImplModel.deduplicateNullable(comment);
            }

            @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            public String getName() {
              return myName;
            }

            public void setName(@NotNull String name) {
              checkFrozen();
              // Rejected once frozen; the stored string is passed through deduplicate so equal
              // names can share one instance.
              myName = MariaImplModel.deduplicate(name);
            }

            public boolean isNameQuoted() {
              // Bit 1 of _compact0, mask 2; the mask must stay equal to 1 << shift for every flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Rewrites only bit 1; the other three flags packed in the same byte are kept.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Rewrites only bit 2 (mask 4) of the shared byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Rewrites only bit 3 (mask 8) of the shared byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Rewrites only bit 0 (mask 1) of the shared byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            /**
             * Zero is the default and is left out on export.
             */
            private short myPosition = 0;

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String _comment = getComment();
              if (_comment != null) consumer.accept("Comment", PropertyConverter.export(_comment));
              String _name = getName();
              // The NO_NAME placeholder is not written, so an unnamed element exports no "Name"
              // entry and re-imports as NO_NAME again.
              if (_name != null && !MariaImplModel.eq(_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_name));
              boolean _nameQuoted = isNameQuoted();
              if (_nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
              boolean _nameScripted = isNameScripted();
              if (_nameScripted) consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
              boolean _nameSurrogate = isNameSurrogate();
              if (_nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
              boolean _outdated = isOutdated();
              if (_outdated) consumer.accept("Outdated", PropertyConverter.export(_outdated));
              short _position = getPosition();
              // Zero positions are omitted; importProperties restores a missing "Position" as 0,
              // keeping the round trip exact.
              if (_position != 0) consumer.accept("Position", PropertyConverter.export(_position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set on each import, even when absent from the source. A missing
             * key resets the field to its default (null comment, NO_NAME, false, 0) rather than
             * keeping the previous value.
             */
            static void importProperties(@NotNull MariaSubpartition _obj, @NotNull NameValueGetter<String> _properties) {
              String _comment = _properties.get("Comment");
              String _name = _properties.get("Name");
              String _nameQuoted = _properties.get("NameQuoted");
              String _nameScripted = _properties.get("NameScripted");
              String _nameSurrogate = _properties.get("NameSurrogate");
              String _outdated = _properties.get("Outdated");
              String _position = _properties.get("Position");
              // Each setter calls checkFrozen, so importing into a frozen element fails at the
              // first property.
              _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
              // Name is non-null, so a missing value becomes NO_NAME rather than null.
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              // Cast needed because the literal 0 is an int and the setter takes a short.
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
            }

            /**
             * Property table read by the meta model; each entry pairs a default with getter and
             * setter casts. Defaults must match the ones exportProperties skips and
             * importProperties falls back to, or a round trip would change values. The last flag
             * is true only for OUTDATED and POSITION.
             */
            static final BasicMetaProperty<MariaSubpartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{ 
              new BasicMetaProperty<MariaSubpartition, String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment(value), false), 
              new BasicMetaProperty<MariaSubpartition, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true), 
              new BasicMetaProperty<MariaSubpartition, Short>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition(value), true) };

            static final BasicMetaReference<MariaSubpartition, ?>[] _REFERENCES = null;

            /**
             * Leaf meta object: no references and no child meta objects, matching the empty family
             * lists above.
             */
            static BasicMetaObject<MariaSubpartition> META = new BasicMetaObject<MariaSubpartition>(ObjectKind.PARTITION, MariaSubpartition.class, LightSubpartition::new, LightSubpartition::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
            @NotNull
            @Override
            public BasicMetaObject<MariaSubpartition> getMetaObject() {
              return META;
            }
          }

          /**
           * Same seven properties as a subpartition plus VALUE, which is read and written through
           * the MysqlBasePartition interface.
           */
          static final BasicMetaProperty<MariaPartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{ 
            new BasicMetaProperty<MariaPartition, String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment(value), false), 
            new BasicMetaProperty<MariaPartition, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true), 
            new BasicMetaProperty<MariaPartition, Short>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition(value), true), 
            new BasicMetaProperty<MariaPartition, String>(VALUE, null, element -> ((MysqlBasePartition)element).getValue(), (element, value) -> ((MysqlBasePartition)element).setValue(value), false) };

          static final BasicMetaReference<MariaPartition, ?>[] _REFERENCES = null;

          /**
           * Subpartition meta is the only child meta object, so subpartitions can only be nested
           * under a partition.
           */
          static BasicMetaObject<MariaPartition> META = new BasicMetaObject<MariaPartition>(ObjectKind.PARTITION, MariaPartition.class, LightPartition::new, LightPartition::importProperties, _PROPERTIES, _REFERENCES
            , new BasicMetaObject[]{LightSubpartition.META});

          @NotNull
          @Override
          public BasicMetaObject<MariaPartition> getMetaObject() {
            return META;
          }
        }

        /**
         * A table period bounded by a start and an end column, both given by name only.
         */
        static final class LightPeriod extends BaseModel.LightBaseRegularElement implements MariaPeriod {
          private int myHashCode;
          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable private String myEndColumnName = null;
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          @Nullable private String myStartColumnName = null;

          @Override
          public @Nullable String getEndColumnName() {
            return myEndColumnName;
          }

          @Override
          public void setEndColumnName(@Nullable String endColumnName) {
            // checkFrozen runs before the assignment, so a frozen element is refused before any
            // field changes.
            checkFrozen();
            // Null is allowed and means no end column; it is the default and is not exported.
            myEndColumnName = deduplicateNullable(endColumnName);
          }

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // A null name is not expected here; an unnamed period holds NO_NAME rather than null.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag uses a position and a mask equal to 1 << position (1/1, 2/4 …); the two
            // must stay paired with the field initialiser and with the matching setter, or one
            // flag would read another's bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 1 should change here; the other three flags keep their values, so setting
            // quoted on a byte of 0 gives 2, and setting outdated afterwards gives 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @Override
          public @Nullable String getStartColumnName() {
            return myStartColumnName;
          }

          @Override
          public void setStartColumnName(@Nullable String startColumnName) {
            checkFrozen();
            myStartColumnName = deduplicateNullable(startColumnName);
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.PERIOD;
          }

          /**
           * This light element keeps no parent, schema, database or child families; every
           * navigation getter returns null or an empty list.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MariaPeriod> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Only stores the value passed in; nothing in this class computes or checks it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Same as identity(true), so surrogate-named elements are included by default.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MariaPeriod)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Periods never hold children here, which matches the empty family lists above.
           */
          @Override
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String endColumnName = getEndColumnName();
            if (endColumnName != null) {
              consumer.accept("EndColumnName", PropertyConverter.export(endColumnName));
            }
            String name = getName();
            // Properties still at their defaults (NO_NAME, false, null) are left out of the
            // export; importProperties restores those same defaults for absent keys, so an
            // export/import round trip gives back the same values.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            String startColumnName = getStartColumnName();
            if (startColumnName != null) {
              consumer.accept("StartColumnName", PropertyConverter.export(startColumnName));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Missing keys are not skipped: each setter runs, so an absent Name becomes NO_NAME,
           * absent flags become false and absent column names become null, overwriting whatever
           * the object held before.
           */
          static void importProperties(@NotNull MariaPeriod _obj, @NotNull NameValueGetter<String> _properties) {
            String endColumnName = _properties.get("EndColumnName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String startColumnName = _properties.get("StartColumnName");
            _obj.setEndColumnName(endColumnName == null ? null : PropertyConverter.importString(endColumnName));
            _obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
            _obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
            _obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
            _obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
            _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
            _obj.setStartColumnName(startColumnName == null ? null : PropertyConverter.importString(startColumnName));
          }

          /**
           * One entry per property, each holding its default and accessors; the defaults must
           * match those used by importProperties and by the field initialisers, and the last
           * constructor argument is true only for OUTDATED.
           */
          static final BasicMetaProperty<MariaPeriod, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(END_COLUMN_NAME, null, c -> ((MariaPeriod)c).getEndColumnName(), (c, v) -> ((MariaPeriod)c).setEndColumnName((String)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, c -> ((BasicNamedElement)c).getName(), (c, v) -> ((BasicModNamedElement)c).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, c -> ((BasicNamedElement)c).isNameQuoted(), (c, v) -> ((BasicModNamedElement)c).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, c -> ((BasicNamedElement)c).isNameScripted(), (c, v) -> ((BasicModNamedElement)c).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, c -> ((BasicNamedElement)c).isNameSurrogate(), (c, v) -> ((BasicModNamedElement)c).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, c -> ((BasicElement)c).isOutdated(), (c, v) -> ((BasicModElement)c).setOutdated((Boolean)v), true),
            new BasicMetaProperty(START_COLUMN_NAME, null, c -> ((MariaPeriod)c).getStartColumnName(), (c, v) -> ((MariaPeriod)c).setStartColumnName((String)v), false),
          };

          /**
           * Periods declare no references.
           */
          static final BasicMetaReference<MariaPeriod, ?>[] _REFERENCES = null;

          /**
           * Binds the PERIOD kind to this light class: the constructor reference builds new
           * instances and the static importProperties fills them from name/value pairs.
           */
          static BasicMetaObject<MariaPeriod> META = new BasicMetaObject<>(
            ObjectKind.PERIOD,
            MariaPeriod.class,
            LightPeriod::new,
              LightPeriod::importProperties,
            _PROPERTIES, _REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<MariaPeriod> getMetaObject() {
            return META;
          }
        }

        /**
         * Trigger element with no stored properties of its own; navigation returns null or empty
         * lists as for periods.
         */
        static final class LightTrigger extends BaseModel.LightBaseRegularElement implements MariaTrigger {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TRIGGER;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MariaTrigger> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }
          /**
           * Property table for the meta object, listed in name order; each entry pairs a default
           * with its getter and setter, and those defaults must agree with the import fallbacks
           * and the field initializers. Only OUTDATED and SOURCE_TEXT_LENGTH carry true as the
           * last argument.
           */
          static final BasicMetaProperty<MariaTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              LightTrigger.DEFINER,
              null,
              o -> ((MysqlBaseTrigger) o).getDefiner(),
              (o, p) -> ((MysqlBaseTrigger) o).setDefiner((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.EVENTS,
              Collections.emptySet(),
              o -> ((BasicTrigger) o).getEvents(),
              (o, p) -> ((BasicModTrigger) o).setEvents((Set) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.FOLLOWS_TRIGGER_NAME,
              null,
              o -> ((MysqlBaseTrigger) o).getFollowsTriggerName(),
              (o, p) -> ((MysqlBaseTrigger) o).setFollowsTriggerName((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME,
              ModelConsts.NO_NAME,
              o -> ((BasicNamedElement) o).getName(),
              (o, p) -> ((BasicModNamedElement) o).setName((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME_QUOTED,
              false,
              o -> ((BasicNamedElement) o).isNameQuoted(),
              (o, p) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME_SCRIPTED,
              false,
              o -> ((BasicNamedElement) o).isNameScripted(),
              (o, p) -> ((BasicModNamedElement) o).setNameScripted((Boolean) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME_SURROGATE,
              false,
              o -> ((BasicNamedElement) o).isNameSurrogate(),
              (o, p) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.OUTDATED,
              false,
              o -> ((BasicElement) o).isOutdated(),
              (o, p) -> ((BasicModElement) o).setOutdated((Boolean) p),
              true
            ),
            new BasicMetaProperty(
              LightTrigger.PRECEDES_TRIGGER_NAME,
              null,
              o -> ((MysqlBaseTrigger) o).getPrecedesTriggerName(),
              (o, p) -> ((MysqlBaseTrigger) o).setPrecedesTriggerName((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.SOURCE_TEXT_LENGTH,
              0,
              o -> ((BasicSourceAware) o).getSourceTextLength(),
              (o, p) -> ((BasicModSourceAware) o).setSourceTextLength((Integer) p),
              true
            ),
            new BasicMetaProperty(
              LightTrigger.TURN,
              null,
              o -> ((BasicTrigger) o).getTurn(),
              (o, p) -> ((BasicModTrigger) o).setTurn((TrigTurn) p),
              false
            ),
          };
          static final BasicMetaReference<MariaTrigger, ?>[] _REFERENCES = null;
          /**
           * Not final, unlike the property array; getMetaObject still reports null if it is ever
           * cleared.
           */
          static BasicMetaObject<MariaTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER,
            MariaTrigger.class,
            LightTrigger::new,
            LightTrigger::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[]) null);

          /**
           * Static form used by the meta object's importer; the instance importProperties
           * delegates here so both paths apply the same defaults.
           */
          static void importProperties(@NotNull MariaTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(17);
            }
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            // Keys read here must match the keys written by exportProperties exactly; a misspelt
            // key would silently import the default instead of the stored value.
            String definer = _properties.get("Definer");
            String events = _properties.get("Events");
            String followsTriggerName = _properties.get("FollowsTriggerName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String precedesTriggerName = _properties.get("PrecedesTriggerName");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");

            _obj.setDefiner(definer != null ? PropertyConverter.importString(definer) : null);
            // A missing key means the default, not "leave unchanged": every property is
            // overwritten, so importing into a reused object resets fields absent from the input.
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
            _obj.setFollowsTriggerName(followsTriggerName != null ? PropertyConverter.importString(followsTriggerName) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrecedesTriggerName(precedesTriggerName != null ? PropertyConverter.importString(precedesTriggerName) : null);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
          }

          // Packed flags: turn in bits 0-2, then outdated, name quoted, name scripted and name surrogate in bits 3-6
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

          @Nullable
          private String myDefiner = null;

          @NotNull
          private Set<TrigEvent> myEvents = MariaImplModel.immutable(Collections.emptySet());

          @Nullable
          private String myFollowsTriggerName = null;

          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Nullable
          private String myPrecedesTriggerName = null;

          private int mySourceTextLength = 0;
          private com.intellij.database.script.CompositeText mySourceText;
          @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
          @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
            mySourceText = sourceText;
            setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
          }

          @Override
          public @NotNull BasicMetaObject<MariaTrigger> getMetaObject() {
            BasicMetaObject<MariaTrigger> object = META;
            if (object == null) {
              $$$reportNull$$$0(19);
            }
            return object;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // Triggers are treated as columniations here, so predecessor lookup goes through the
            // column-aware helper.
            Iterable<? extends BasicElement> predecessors = MariaGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Ordering is only defined between triggers; any other element compares as equal (0).
            if (!(other instanceof MariaTrigger)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public @NotNull List<String> getColNames() {
            List<String> colNames = MariaGeneratedModelUtil.getColNames(this);
            if (colNames == null) {
              $$$reportNull$$$0(8);
            }
            return colNames;
          }

          @Override
          public void setColNames(@NotNull List<String> colNames) {
            if (colNames == null) {
              $$$reportNull$$$0(9);
            }
            MariaGeneratedModelUtil.setColNames(this, colNames);
          }

          /**
           * Varargs convenience; Arrays.asList gives a fixed-size list backed by the array before
           * it is handed to the helper.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Override
          public @Nullable String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getCondition() {
            return MariaGeneratedModelUtil.getCondition((BasicTrigger) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            MariaGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> errors = MariaGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(10);
            }
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(11);
            }
            MariaGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Same varargs wrapping as setColNames.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return MariaGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            MariaGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return MariaGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return MariaGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @Nullable String getDefiner() {
            return myDefiner;
          }

          @Override
          public void setDefiner(@Nullable String definer) {
            checkFrozen();
            // Every setter calls checkFrozen first, so a frozen model rejects the change before
            // any field is touched.
            myDefiner = MariaImplModel.deduplicateNullable(definer);
          }

          @Override
          public @NotNull Set<TrigEvent> getEvents() {
            Set<TrigEvent> myEvents = this.myEvents;
            if (myEvents == null) {
              $$$reportNull$$$0(12);
            }
            return myEvents;
          }

          @Override
          public void setEvents(@Nullable Set<TrigEvent> events) {
            checkFrozen();
            // Incoming sets are wrapped as immutable, so callers cannot change the stored events
            // through the reference they passed or the one getEvents returns.
            myEvents = MariaImplModel.immutable(events);
          }

          @Override
          public @Nullable String getFollowsTriggerName() {
            return myFollowsTriggerName;
          }

          @Override
          public void setFollowsTriggerName(@Nullable String followsTriggerName) {
            checkFrozen();
            myFollowsTriggerName = MariaImplModel.deduplicateNullable(followsTriggerName);
          }

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(13);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Names are deduplicated so equal strings across many model elements share one
            // instance; the same applies to definer and trigger-name fields.
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 4 (mask 16) of the packed byte; shift and mask here must match
            // setNameQuoted and the field initializer, or saved values come back as a different
            // flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Read-modify-write on the shared byte: only the bits under mask 16 change, so turn
            // and the other flags survive; setting true turns 0b0000_0000 into 0b0001_0000.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 64) is the highest used bit; bit 7 stays free, so the value never
            // depends on the sign of the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          @Override
          public @Nullable String getPrecedesTriggerName() {
            return myPrecedesTriggerName;
          }

          @Override
          public void setPrecedesTriggerName(@Nullable String precedesTriggerName) {
            checkFrozen();
            myPrecedesTriggerName = MariaImplModel.deduplicateNullable(precedesTriggerName);
          }

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            // No range check is done; negative values are stored and exported as given, and only 0
            // is omitted on export.
            mySourceTextLength = sourceTextLength;
          }

          @Override
          public @Nullable TrigTurn getTurn() {
            // The turn occupies bits 0-2 (mask 7), so at most eight codes including the null code
            // fit; an enum with more values would spill into the outdated bit at 8.
            return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
          }

          @Override
          public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            // Writes only the low three bits; the four boolean flags above them stay as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
          }

          /**
           * Triggers are leaves in this model: no child kinds are declared (null child meta
           * array), so this is always false.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(15);
            }
            String definer = getDefiner();
            if (definer != null) {
              consumer.accept("Definer", PropertyConverter.export(definer));
            }
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) {
              consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            }
            String followsTriggerName = getFollowsTriggerName();
            if (followsTriggerName != null) {
              consumer.accept("FollowsTriggerName", PropertyConverter.export(followsTriggerName));
            }
            String name = getName();
            // Export skips every value equal to its default (NO_NAME, false, 0, null, empty set),
            // and import restores those same defaults for absent keys, so a round trip yields
            // equal objects while keeping output short.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            String precedesTriggerName = getPrecedesTriggerName();
            if (precedesTriggerName != null) {
              consumer.accept("PrecedesTriggerName", PropertyConverter.export(precedesTriggerName));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            TrigTurn turn = getTurn();
            if (turn != null) {
              consumer.accept("Turn", PropertyConverter.export(turn));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(16);
            }
            importProperties(this, properties);
          }
        }

        /**
         * Metadata for tables. The array lists the kinds of child objects a table owns: checks,
         * columns, foreign keys, indices, keys, partitions, periods and triggers.
         */
        static BasicMetaObject<MariaTable> META = new BasicMetaObject<>(
          ObjectKind.TABLE,
          MariaTable.class,
          LightTable::new,
          LightTable::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject<?>[]{
            LightCheck.META,
            LightTableColumn.META,
            LightForeignKey.META,
            LightIndex.META,
            LightKey.META,
            LightPartition.META,
            LightPeriod.META,
            LightTrigger.META
          }
        );

        @NotNull
        @Override
        public BasicMetaObject<MariaTable> getMetaObject() {
          return META;
        }
      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements MariaView {

        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.VIEW;
        }

        /**
         * Parent, parent family, database and schema all return null for this light element, so
         * callers must handle a view that is not attached to a schema.
         */
        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<MariaView> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MariaSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // This reports COLUMN as the one family kind, yet getFamilies below returns an empty
          // list and getColumns returns the null family.
          return Collections.singletonList(ObjectKind.COLUMN);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a hash code that is set from outside. It is a plain field, kept separately from
         * the element's own hashCode.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // A view has no indices, keys, foreign keys, checks or stored columns here. Each of
          // these getters returns the shared empty NullFamily, cast to the requested family type.
          return (ModFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModKey> getKeys() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MariaViewColumn> getColumns() {
          return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return MariaGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // Calling identity with no argument is the same as identity(true), so surrogate parts
          // are included.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return MariaGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Display order is only defined between views; for any other kind of element this
          // returns 0.
          if (!(other instanceof MariaView)) return 0;
          return MariaGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (MariaView)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return MariaGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          MariaGeneratedModelUtil.setComment(this, comment);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return MariaGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MariaGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Convenience overload for varargs; the array is wrapped with Arrays.asList before being
         * passed to the List version.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MariaGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MariaGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MariaGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isTemporary() {
          return MariaGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          MariaGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MariaGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Five boolean flags share this byte, each in its own bit: system at shift 0 (mask 1),
         * outdated at 1 (mask 2), nameQuoted at 2 (mask 4), nameScripted at 3 (mask 8),
         * nameSurrogate at 4 (mask 16). All start false, so the initial byte is 0.
         */
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myDefiner = null;

        @Nullable
        @Override
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String definer) {
          // Every setter calls checkFrozen before changing state, so the field is only written
          // while the element is still mutable.
          checkFrozen();
          // Definer strings go through deduplicateNullable, so repeated values can share one
          // instance; null is stored as given.
          myDefiner = MariaImplModel.deduplicateNullable(definer);
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name is deduplicated, and it defaults to NO_NAME instead of null, so getName can
          // honour its @NotNull contract.
          myName = MariaImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // The shift 2 and mask 4 must match the ones isNameQuoted reads and the initializer
          // uses; a mismatch would make this flag overwrite a neighbouring bit in the shared byte.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        private int mySourceTextLength = 0;
        private com.intellij.database.script.CompositeText mySourceText;
        @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
        @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
          mySourceText = sourceText;
          setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
        }

        /**
         * Views in this light model never have child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String value = getDefiner();
            // Export skips default values throughout: a null definer, false flags and a zero
            // source length produce no entry, so only non-default state is written.
            if (value != null) consumer.accept("Definer", PropertyConverter.export(value));
          }
          {
            String value = getName();
            // NO_NAME is the default set by the field initializer, so a nameless view writes no
            // Name entry. That keeps the export to the properties that differ from their defaults.
            if (value != null && !MariaImplModel.eq(value, ModelConsts.NO_NAME))
              consumer.accept("Name", PropertyConverter.export(value));
          }
          {
            boolean value = isNameQuoted();
            if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
          }
          {
            boolean value = isNameScripted();
            if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
          }
          {
            boolean value = isNameSurrogate();
            if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
          }
          {
            boolean value = isOutdated();
            if (value) consumer.accept("Outdated", PropertyConverter.export(value));
          }
          {
            int value = getSourceTextLength();
            // A length of 0 is the initial value and is left out of the export; any other value,
            // negative ones included, is written.
            if (value != 0) consumer.accept("SourceTextLength", PropertyConverter.export(value));
          }
          {
            boolean value = isSystem();
            if (value) consumer.accept("System", PropertyConverter.export(value));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Hands the work to the static importProperties(element, getter) overload, passing this
          // view as the target.
          importProperties(this, _properties);
        }

        /**
         * Every property is written, even when its key is absent, so a missing key resets the
         * field to its default instead of leaving the old value. The defaults here must match the
         * ones in _PROPERTIES, or an export followed by an import will not give back the same
         * element.
         */
        static void importProperties(@NotNull MariaView obj, @NotNull NameValueGetter<String> properties) {
          String definer = properties.get("Definer");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          String sourceTextLength = properties.get("SourceTextLength");
          String system = properties.get("System");
          obj.setDefiner((definer != null)
                         ? PropertyConverter.importString(definer)
                         : null);
          // An absent name becomes ModelConsts.NO_NAME, the same value the field starts with. It
          // is never null, because the name is declared not-null.
          obj.setName((name != null)
                      ? PropertyConverter.importString(name)
                      : ModelConsts.NO_NAME);
          obj.setNameQuoted((nameQuoted != null)
                            ? PropertyConverter.importBoolean(nameQuoted)
                            : false);
          obj.setNameScripted((nameScripted != null)
                              ? PropertyConverter.importBoolean(nameScripted)
                              : false);
          obj.setNameSurrogate((nameSurrogate != null)
                               ? PropertyConverter.importBoolean(nameSurrogate)
                               : false);
          obj.setOutdated((outdated != null)
                          ? PropertyConverter.importBoolean(outdated)
                          : false);
          // An absent length imports as 0, which is the same default that _PROPERTIES declares for
          // SOURCE_TEXT_LENGTH.
          obj.setSourceTextLength((sourceTextLength != null)
                                  ? PropertyConverter.importInt(sourceTextLength)
                                  : 0);
          obj.setSystem((system != null)
                        ? PropertyConverter.importBoolean(system)
                        : false);
        }

        /**
         * The entries are in alphabetical order by property name, the same order that
         * importProperties reads them. Each default must equal the fallback used on import. The
         * last argument is true only for Outdated, SourceTextLength and System.
         */
        static final BasicMetaProperty<MariaView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightView.DEFINER, null,
                                given0 -> ((MysqlBaseView)given0).getDefiner(),
                                (given0, given1) -> ((MysqlBaseView)given0).setDefiner((String)given1), false),
          new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
                                given0 -> ((BasicNamedElement)given0).getName(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
          new BasicMetaProperty(LightView.NAME_QUOTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
          new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
          new BasicMetaProperty(LightView.NAME_SURROGATE, false,
                                given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
          new BasicMetaProperty(LightView.OUTDATED, false,
                                given0 -> ((BasicElement)given0).isOutdated(),
                                (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
          new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
                                given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
          new BasicMetaProperty(LightView.SYSTEM, false,
                                given0 -> ((BasicTableOrView)given0).isSystem(),
                                (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true)
        };
        /**
         * A null array means a view declares no meta references.
         */
        static final BasicMetaReference<MariaView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements MariaViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * A light view column has no parent, no database, no schema and no families, so callers
           * must handle null values and empty lists from these accessors.
           */
          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<MariaViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MariaSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * This stores a precomputed hash in myHashCode; it is not derived from the current field
           * values.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            String result = identity(true);
            return result;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The result is a raw JBIterable, so the element type is not checked at compile time.
            JBIterable predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement another) {
            // Only two view columns are ordered against each other. Any other kind of element
            // compares as equal (0) and is never cast.
            if (!(another instanceof MariaViewColumn)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                           (BasicArrangedElement)(MariaViewColumn)another);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return result;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          public boolean isComputed() {
            return MariaGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            MariaGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bit 0 NotNull, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate.
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the field is assigned, so if it throws, the element keeps
            // its previous value.
            checkFrozen();
            // Nullable strings go through deduplicateNullable, so null stays null. The not-null
            // name uses deduplicate instead.
            myComment = MariaImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            // The data type is stored without deduplication, unlike the string fields.
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = MariaImplModel.deduplicateNullable(defaultExpression);
          }

          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted is bit 2 (mask 4). It must stay in step with setNameQuoted and with the
            // initializer of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4. The cast back to byte is safe
            // because all masks fit in the low five bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            // NotNull is bit 0 (mask 1).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            // Outdated is bit 1 (mask 2).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * The position is a short and defaults to 0. Export treats 0 as "not set" and omits it.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          /**
           * A view column is a leaf and never reports children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: null strings, NO_DATA_TYPE,
           * NO_NAME, false flags and position 0 are skipped. Import fills in exactly these
           * defaults for missing keys, so the round trip keeps the same values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            // The data type is compared with NO_DATA_TYPE through MariaImplModel.eq rather than by
            // reference, so an equal default is also left out.
            if (dataType != null && !MariaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String name = getName();
            // A name equal to NO_NAME is not exported, and import restores NO_NAME when the key is
            // missing.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            // Position 0 is omitted and comes back as (short)0 on import. Because of this, an
            // explicit 0 cannot be told apart from a missing value.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            // This delegates to the static overload so the same import rules apply to any
            // MariaViewColumn, not only to this class.
            importProperties(this, properties);
          }

          /**
           * As with views, every setter is called, so absent keys reset fields to their defaults.
           * The setters call checkFrozen, so importing into a frozen element fails at the first
           * setter.
           */
          static void importProperties(@NotNull MariaViewColumn obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String dataType = properties.get("DataType");
            String defaultExpression = properties.get("DefaultExpression");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String notNull = properties.get("NotNull");
            String outdated = properties.get("Outdated");
            String position = properties.get("Position");
            obj.setComment((comment != null)
                           ? PropertyConverter.importString(comment)
                           : null);
            // An absent data type becomes NO_DATA_TYPE rather than null, keeping the not-null
            // contract of setDataType.
            obj.setDataType((dataType != null)
                            ? PropertyConverter.importDataType(dataType)
                            : ModelConsts.NO_DATA_TYPE);
            obj.setDefaultExpression((defaultExpression != null)
                                     ? PropertyConverter.importString(defaultExpression)
                                     : null);
            obj.setName((name != null)
                        ? PropertyConverter.importString(name)
                        : ModelConsts.NO_NAME);
            obj.setNameQuoted((nameQuoted != null)
                              ? PropertyConverter.importBoolean(nameQuoted)
                              : false);
            obj.setNameScripted((nameScripted != null)
                                ? PropertyConverter.importBoolean(nameScripted)
                                : false);
            obj.setNameSurrogate((nameSurrogate != null)
                                 ? PropertyConverter.importBoolean(nameSurrogate)
                                 : false);
            obj.setNotNull((notNull != null)
                           ? PropertyConverter.importBoolean(notNull)
                           : false);
            obj.setOutdated((outdated != null)
                            ? PropertyConverter.importBoolean(outdated)
                            : false);
            // Position is parsed as a short. An absent key gives 0, the same value the field
            // starts with.
            obj.setPosition((position != null)
                            ? PropertyConverter.importShort(position)
                            : (short)0);
          }

          /**
           * The entries are alphabetical and must line up with the exported keys and their import
           * fallbacks. The last flag is true only for Outdated and Position.
           */
          static final BasicMetaProperty<MariaViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightViewColumn.COMMENT, null,
                                  given0 -> ((BasicNamedElement)given0).getComment(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setComment((String)given1), false),
            new BasicMetaProperty(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                  given0 -> ((BasicTypedElement)given0).getDataType(),
                                  (given0, given1) -> ((BasicModTypedElement)given0).setDataType((DataType)given1), false),
            new BasicMetaProperty(LightViewColumn.DEFAULT_EXPRESSION, null,
                                  given0 -> ((BasicTypedElement)given0).getDefaultExpression(),
                                  (given0, given1) -> ((BasicModTypedElement)given0).setDefaultExpression((String)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME, ModelConsts.NO_NAME,
                                  given0 -> ((BasicNamedElement)given0).getName(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false,
                                  given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.NOT_NULL, false,
                                  given0 -> ((BasicTypedElement)given0).isNotNull(),
                                  (given0, given1) -> ((BasicModTypedElement)given0).setNotNull((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.OUTDATED, false,
                                  given0 -> ((BasicElement)given0).isOutdated(),
                                  (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
            new BasicMetaProperty(LightViewColumn.POSITION, (short)0,
                                  given0 -> ((BasicArrangedElement)given0).getPosition(),
                                  (given0, given1) -> ((BasicModArrangedElement)given0).setPosition((Short)given1), true)
          };
          /**
           * A null array means a view column declares no meta references.
           */
          static final BasicMetaReference<MariaViewColumn, ?>[] _REFERENCES = null;

          static BasicMetaObject<MariaViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN, MariaViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
            (BasicMetaProperty[])LightViewColumn._PROPERTIES, (BasicMetaReference[])LightViewColumn._REFERENCES,
            (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<MariaViewColumn> getMetaObject() {
            return META;
          }
        }

        /**
         * A view has only columns as children. Columns have none, and their META passes null for
         * that.
         */
        static BasicMetaObject<MariaView> META = new BasicMetaObject<>(
          ObjectKind.VIEW, MariaView.class, LightView::new, LightView::importProperties,
          (BasicMetaProperty[])LightView._PROPERTIES, (BasicMetaReference[])LightView._REFERENCES,
          new BasicMetaObject[]{
            LightViewColumn.META
          });

        @Override
        @NotNull
        public BasicMetaObject<MariaView> getMetaObject() {
          return META;
        }
      }

      /**
       * Schema children are routines, events, tables and views. The order of this array is the
       * order in which the meta model lists child kinds.
       */
      static BasicMetaObject<MariaSchema> META = new BasicMetaObject<>(
        ObjectKind.SCHEMA, MariaSchema.class, LightSchema::new, LightSchema::importProperties,
        (BasicMetaProperty[])LightSchema._PROPERTIES, (BasicMetaReference[])LightSchema._REFERENCES,
        new BasicMetaObject[]{
          LightRoutine.META, LightEvent.META, LightTable.META, LightView.META
        });

      @Override
      @NotNull
      public BasicMetaObject<MariaSchema> getMetaObject() {
        return META;
      }
    }

    /**
     * Users sit directly under the root, not in a schema. That is why parent, parent family,
     * database and schema all return null, and the family lists are empty.
     */
    static final class LightUser extends LightBaseRegularElement implements MariaUser {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingFamily<MariaUser> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * Stores a hash computed elsewhere. This class never derives it from the name or host, so it
       * changes only when it is set again.
       */
      protected void setStoredHashCode(final int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return MariaGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return MariaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        return this.identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return MariaGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        // Users are ordered only against other users; any other element compares as equal, with
        // result 0.
        if (!(other instanceof MariaUser)) return 0;
        return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaUser)other);
      }

      @Override
      @NotNull
      public String identity(final boolean includingSurrogate) {
        // Identity is built from the MysqlBaseUser view of this element. With includingSurrogate
        // true it may include surrogate names.
        return MariaGeneratedModelUtil.identity((MysqlBaseUser)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return MariaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return MariaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable final String comment) {
        MariaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return MariaGeneratedModelUtil.getAutoCreated(this);
      }

      // bit 6: name surrogate, 5: name scripted, 4: name quoted, 3: outdated, 2: can login, 0-1: SSL type
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MysqlSslType.NONE), 0, 3));

      @Override
      public boolean isCanLogin() {
        // Reads bit 2 of _compact0 (mask 4). The initializer sets this bit, so a new user can log
        // in until told otherwise.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCanLogin(final boolean canLogin) {
        this.checkFrozen();
        // Writes only bit 2 through mask 4, leaving the name flags, outdated flag and SSL type
        // bits untouched. Each setter must pass the same shift and mask its getter reads, or flags
        // will overwrite one another.
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 2, 4);
      }

      /**
       * Null means no host is recorded. A non-null value passes through deduplicateNullable, so
       * equal strings can share one instance.
       */
      @Nullable
      private String myHost = null;

      @Override
      @Nullable
      public String getHost() {
        return myHost;
      }

      @Override
      public void setHost(@Nullable final String host) {
        this.checkFrozen();
        this.myHost = MariaImplModel.deduplicateNullable(host);
      }

      /**
       * Zero is the starting value for all four connection limits. The setters accept any int and
       * do no range checks.
       */
      private int myMaxConnections = 0;

      @Override
      public int getMaxConnections() {
        return myMaxConnections;
      }

      @Override
      public void setMaxConnections(final int maxConnections) {
        this.checkFrozen();
        this.myMaxConnections = maxConnections;
      }

      private int myMaxQuestions = 0;

      @Override
      public int getMaxQuestions() {
        return myMaxQuestions;
      }

      @Override
      public void setMaxQuestions(final int maxQuestions) {
        this.checkFrozen();
        this.myMaxQuestions = maxQuestions;
      }

      private int myMaxUpdates = 0;

      @Override
      public int getMaxUpdates() {
        return myMaxUpdates;
      }

      @Override
      public void setMaxUpdates(final int maxUpdates) {
        this.checkFrozen();
        this.myMaxUpdates = maxUpdates;
      }

      private int myMaxUserConnections = 0;

      @Override
      public int getMaxUserConnections() {
        return myMaxUserConnections;
      }

      @Override
      public void setMaxUserConnections(final int maxUserConnections) {
        this.checkFrozen();
        this.myMaxUserConnections = maxUserConnections;
      }

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull final String name) {
        this.checkFrozen();
        // The name is deduplicated on every set; callers must not pass null, as the field is
        // @NotNull.
        this.myName = MariaImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Name quoted is bit 4, mask 16; the mask is always 1 shifted by the bit index for one-bit
        // flags, e.g. 1 << 4 = 16.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(final boolean nameQuoted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(final boolean nameScripted) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        // Name surrogate uses the highest bit packed here, bit 6 with mask 64, so a new flag can
        // use at most bit 7 before _compact0 needs a wider type.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(final boolean nameSurrogate) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(final boolean outdated) {
        this.checkFrozen();
        this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      /**
       * The password is kept as the given OneTimeString reference. It is not deduplicated the way
       * the string fields are.
       */
      @Nullable
      private OneTimeString myPassword = null;

      @Override
      @Nullable
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable final OneTimeString password) {
        this.checkFrozen();
        // Stored as given. Reading it more than once depends on how the OneTimeString itself
        // behaves.
        this.myPassword = password;
      }

      @Nullable
      private String myPlugin = null;

      @Override
      @Nullable
      public String getPlugin() {
        return myPlugin;
      }

      @Override
      public void setPlugin(@Nullable final String plugin) {
        this.checkFrozen();
        this.myPlugin = MariaImplModel.deduplicateNullable(plugin);
      }

      @NotNull
      private List<MysqlRoleGrant> myRoleGrants = MariaImplModel.immutable(Collections.emptyList());

      @Override
      @NotNull
      public List<MysqlRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }
      @Nullable private String mySslCipher = null;
      @Nullable private String myX509Issuer = null;
      @Nullable private String myX509Subject = null;

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          boolean canLogin = isCanLogin();
          // CanLogin defaults to true, so only false is written, unlike the other flags, which are
          // written only when true.
          if (!canLogin) consumer.accept("CanLogin", PropertyConverter.export(canLogin));
        }
        {
          String host = getHost();
          if (host != null) consumer.accept("Host", PropertyConverter.export(host));
        }
        {
          int maxConnections = getMaxConnections();
          if (maxConnections != 0) consumer.accept("MaxConnections", PropertyConverter.export(maxConnections));
        }
        {
          int maxQuestions = getMaxQuestions();
          if (maxQuestions != 0) consumer.accept("MaxQuestions", PropertyConverter.export(maxQuestions));
        }
        {
          int maxUpdates = getMaxUpdates();
          if (maxUpdates != 0) consumer.accept("MaxUpdates", PropertyConverter.export(maxUpdates));
        }
        {
          int maxUserConnections = getMaxUserConnections();
          if (maxUserConnections != 0) consumer.accept("MaxUserConnections", PropertyConverter.export(maxUserConnections));
        }
        {
          String name = getName();
          // A NO_NAME name is left out because import restores NO_NAME when the key is absent.
          if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        {
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        {
          String plugin = getPlugin();
          if (plugin != null) consumer.accept("Plugin", PropertyConverter.export(plugin));
        }
        {
          List<MysqlRoleGrant> roleGrants = getRoleGrants();
          // An empty grant list is omitted; import turns a missing key back into an empty list.
          if (!roleGrants.isEmpty()) consumer.accept("RoleGrants", MysqlBasePropertyConverter.exportListOfMysqlRoleGrant(roleGrants));
        }
        {
          String sslCipher = getSslCipher();
          if (sslCipher != null) consumer.accept("SslCipher", PropertyConverter.export(sslCipher));
        }
        {
          MysqlSslType sslType = getSslType();
          // NONE is the default and is omitted; a null is also skipped, though the getter is
          // declared non-null.
          if (sslType != null && !MariaImplModel.eq(sslType, MysqlSslType.NONE)) consumer.accept("SslType", PropertyConverter.export(sslType));
        }
        {
          String x509Issuer = getX509Issuer();
          if (x509Issuer != null) consumer.accept("X509Issuer", PropertyConverter.export(x509Issuer));
        }
        {
          String x509Subject = getX509Subject();
          if (x509Subject != null) consumer.accept("X509Subject", PropertyConverter.export(x509Subject));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static so the meta object can import into any MariaUser through
       * LightUser::importProperties. Every key is read before any setter runs. Every property is
       * set, using its default when the key is absent, so values from earlier state never survive
       * an import.
       */
      static void importProperties(@NotNull MariaUser _obj, @NotNull NameValueGetter<String> _properties) {
        String canLogin = _properties.get("CanLogin");
        String host = _properties.get("Host");
        String maxConnections = _properties.get("MaxConnections");
        String maxQuestions = _properties.get("MaxQuestions");
        String maxUpdates = _properties.get("MaxUpdates");
        String maxUserConnections = _properties.get("MaxUserConnections");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String plugin = _properties.get("Plugin");
        String roleGrants = _properties.get("RoleGrants");
        String sslCipher = _properties.get("SslCipher");
        String sslType = _properties.get("SslType");
        String x509Issuer = _properties.get("X509Issuer");
        String x509Subject = _properties.get("X509Subject");
        _obj.setCanLogin((canLogin != null ? PropertyConverter.importBoolean(canLogin) : true));
        _obj.setHost((host != null ? PropertyConverter.importString(host) : null));
        _obj.setMaxConnections((maxConnections != null ? PropertyConverter.importInt(maxConnections) : 0));
        _obj.setMaxQuestions((maxQuestions != null ? PropertyConverter.importInt(maxQuestions) : 0));
        _obj.setMaxUpdates((maxUpdates != null ? PropertyConverter.importInt(maxUpdates) : 0));
        _obj.setMaxUserConnections((maxUserConnections != null ? PropertyConverter.importInt(maxUserConnections) : 0));
        _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
        _obj.setNameQuoted((nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false));
        _obj.setNameScripted((nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false));
        _obj.setNameSurrogate((nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
        _obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
        _obj.setPlugin((plugin != null ? PropertyConverter.importString(plugin) : null));
        _obj.setRoleGrants((roleGrants != null ? MysqlBasePropertyConverter.importListOfMysqlRoleGrant(roleGrants) : Collections.emptyList()));
        _obj.setSslCipher((sslCipher != null ? PropertyConverter.importString(sslCipher) : null));
        // A missing SslType key becomes NONE, matching the export rule that leaves NONE out.
        _obj.setSslType((sslType != null ? MysqlBasePropertyConverter.importMysqlSslType(sslType) : MysqlSslType.NONE));
        _obj.setX509Issuer((x509Issuer != null ? PropertyConverter.importString(x509Issuer) : null));
        _obj.setX509Subject((x509Subject != null ? PropertyConverter.importString(x509Subject) : null));
      }

      /**
       * Defaults here must match the fallbacks in importProperties and the skip rules in
       * exportProperties. PASSWORD is registered but is neither exported nor imported as text, so
       * it never enters the name/value form. The unchecked casts assume each setter receives the
       * matching value type.
       */
      static final BasicMetaProperty<MariaUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<>(
          CAN_LOGIN, true, o->((MysqlBaseUser)o).isCanLogin(), (o, v)->((MysqlBaseUser)o).setCanLogin((Boolean)v), false),
        new BasicMetaProperty<>(
          HOST, null, o->((MysqlBaseUser)o).getHost(), (o, v)->((MysqlBaseUser)o).setHost((String)v), false),
        new BasicMetaProperty<>(
          MAX_CONNECTIONS, 0, o->((MysqlBaseUser)o).getMaxConnections(), (o, v)->((MysqlBaseUser)o).setMaxConnections((Integer)v), false),
        new BasicMetaProperty<>(
          MAX_QUESTIONS, 0, o->((MysqlBaseUser)o).getMaxQuestions(), (o, v)->((MysqlBaseUser)o).setMaxQuestions((Integer)v), false),
        new BasicMetaProperty<>(
          MAX_UPDATES, 0, o->((MysqlBaseUser)o).getMaxUpdates(), (o, v)->((MysqlBaseUser)o).setMaxUpdates((Integer)v), false),
        new BasicMetaProperty<>(
          MAX_USER_CONNECTIONS, 0, o->((MysqlBaseUser)o).getMaxUserConnections(), (o, v)->((MysqlBaseUser)o).setMaxUserConnections((Integer)v), false),
        new BasicMetaProperty<>(
          NAME, ModelConsts.NO_NAME, o->((BasicNamedElement)o).getName(), (o, v)->((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty<>(
          NAME_QUOTED, false, o->((BasicNamedElement)o).isNameQuoted(), (o, v)->((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty<>(
          NAME_SCRIPTED, false, o->((BasicNamedElement)o).isNameScripted(), (o, v)->((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty<>(
          NAME_SURROGATE, false, o->((BasicNamedElement)o).isNameSurrogate(), (o, v)->((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty<>(
          OUTDATED, false, o->((BasicElement)o).isOutdated(), (o, v)->((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty<>(
          PASSWORD, null, o->((MysqlBaseUser)o).getPassword(), (o, v)->((MysqlBaseUser)o).setPassword((OneTimeString)v), false),
        new BasicMetaProperty<>(
          PLUGIN, null, o->((MysqlBaseUser)o).getPlugin(), (o, v)->((MysqlBaseUser)o).setPlugin((String)v), false),
        new BasicMetaProperty<>(
          ROLE_GRANTS, Collections.emptyList(), o->((MysqlBaseUser)o).getRoleGrants(), (o, v)->((MysqlBaseUser)o).setRoleGrants((List<MysqlRoleGrant>)v), true),
        new BasicMetaProperty<>(
          SSL_CIPHER, null, o->((MysqlBaseUser)o).getSslCipher(), (o, v)->((MysqlBaseUser)o).setSslCipher((String)v), false),
        new BasicMetaProperty<>(
          SSL_TYPE, MysqlSslType.NONE, o->((MysqlBaseUser)o).getSslType(), (o, v)->((MysqlBaseUser)o).setSslType((MysqlSslType)v), false),
        new BasicMetaProperty<>(
          X509_ISSUER, null, o->((MysqlBaseUser)o).getX509Issuer(), (o, v)->((MysqlBaseUser)o).setX509Issuer((String)v), false),
        new BasicMetaProperty<>(
          X509_SUBJECT, null, o->((MysqlBaseUser)o).getX509Subject(), (o, v)->((MysqlBaseUser)o).setX509Subject((String)v), false)
      };

      /**
       * Users hold no references to other objects.
       */
      static final BasicMetaReference<MariaUser, ?>[] _REFERENCES = null;

      @Override
      public void setRoleGrants(@Nullable List<MysqlRoleGrant> roleGrants) {
        // Throws when the element is frozen; every setter checks this before it changes any state.
        checkFrozen();
        // Wrapped as immutable so callers cannot change the stored list; a null argument is passed
        // on to immutable as it stands.
        myRoleGrants = MariaImplModel.immutable(roleGrants);
      }

      @Override
      public void setRoleGrants(MysqlRoleGrant... roleGrants) {
        // The varargs form goes through the list setter, so the frozen check and the wrapping
        // still apply.
        setRoleGrants(Arrays.asList(roleGrants));
      }

      @Nullable
      @Override
      public String getSslCipher() {
        return mySslCipher;
      }

      @Override
      public void setSslCipher(@Nullable String sslCipher) {
        checkFrozen();
        // Strings are passed through deduplicateNullable before they are stored; null is allowed
        // and exported as an absent key.
        mySslCipher = MariaImplModel.deduplicateNullable(sslCipher);
      }

      @NotNull
      @Override
      public MysqlSslType getSslType() {
        // SslType is read from bits 0..2 of _compact0, so the enum must fit the code width
        // applyCompact uses with the same offset and width; changing either pair alone corrupts
        // the neighbouring packed value.
        return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), MysqlSslType.class);
      }

      @Override
      public void setSslType(@NotNull MysqlSslType sslType) {
        checkFrozen();
        // Rewrites only bits 0..2 of the shared byte and leaves the other packed property
        // untouched; the cast back to byte is needed because applyCompact's result is stored in a
        // byte field.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(sslType), 0, 3);
      }

      @Nullable
      @Override
      public String getX509Issuer() {
        return myX509Issuer;
      }

      @Override
      public void setX509Issuer(@Nullable String x509Issuer) {
        checkFrozen();
        myX509Issuer = MariaImplModel.deduplicateNullable(x509Issuer);
      }

      @Nullable
      @Override
      public String getX509Subject() {
        return myX509Subject;
      }

      @Override
      public void setX509Subject(@Nullable String x509Subject) {
        checkFrozen();
        myX509Subject = MariaImplModel.deduplicateNullable(x509Subject);
      }

      /**
       * The user meta object has no child kinds (null), which fits hasChildren returning false.
       */
      static BasicMetaObject<MariaUser> META = new BasicMetaObject<>(
        ObjectKind.USER,
        MariaUser.class,
        LightUser::new,
        LightUser::importProperties,
        _PROPERTIES,
        _REFERENCES,
        null
      );

      @Override
      @NotNull
      public BasicMetaObject<MariaUser> getMetaObject() {
        return META;
      }
    }

    /**
     * Root children are registered in this order: collations, schemas, users.
     */
    static BasicMetaObject<MariaRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      MariaRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject[] {LightCollation.META, LightSchema.META, LightUser.META}
    );

    @Override
    @NotNull
    public BasicMetaObject<MariaRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * Top of the element tree. It owns the collation, schema and user families and keeps its scalar
   * properties in the delegate.
   */
  static final class Root extends BaseRoot<MariaRoot> implements MariaRoot {
    private final BaseNamingFamily<MariaImplModel.Schema> mySchemas;
    private final BaseNamingFamily<MariaImplModel.Collation> myCollations;
    private final BaseNamingFamily<MariaImplModel.User> myUsers;
    
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.ROOT;
      return kind;
    }

    private Root(@NotNull MariaImplModel model) {
      super(model);
      // Families are created in the order collation, schema, user. getFamilyKinds, getFamilies and
      // hasChildren list them in that same order, and a new family must be added to all of these
      // and to familyOf.
      myCollations = new BaseNamingFamily<>(this, ObjectKind.COLLATION, MariaImplModel.Collation::new);
      mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, MariaImplModel.Schema::new);
      myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, MariaImplModel.User::new);
    }

    @Nullable
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      BasicMetaObject<MariaRoot> metaObject = getMetaObject();
      metaObject.dataDeserializer.accept(this, _properties);
    }
    
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = MariaGeneratedModelUtil.getDasChildren(this, kind);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family concatenated in getFamilies order, so collations
      // come first, then schemas, then users.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> kinds = Arrays.asList(ObjectKind.COLLATION,
                                                                ObjectKind.SCHEMA,
                                                                ObjectKind.USER);
      return kinds;
    }
    
    /**
     * True as soon as any one family holds an element.
     */
    public boolean hasChildren() {
      return !myCollations.isEmpty() ||
        !mySchemas.isEmpty() ||
        !myUsers.isEmpty();
    }
    
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Arrays.asList(myCollations,
                                                                                                 mySchemas,
                                                                                                 myUsers);
      return families;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // identity() is shorthand for identity(true), which includes surrogate elements.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roots compare only with other roots. Any other element gets 0, which means no ordering is
      // imposed.
      if (!(other instanceof MariaRoot)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = MariaGeneratedModelUtil.identity(this, includingSurrogate);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = MariaGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    /**
     * The root is always treated as current and never as substituted. Setters for these flags
     * ignore their argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    @Override
    public void setCurrent(boolean value) {
      // nop
    }

    public boolean isSubstituted() {
      return false;
    }

    @Override
    public void setSubstituted(boolean value) {
      // nop
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The root sits above the schemas, so it has no schema of its own.
      return null;
    }

    @NotNull
    @Override
    public MariaImplModel.Root getDatabase() {
      // The root is its own database, so a walk up the parent chain ends here.
      return this;
    }

    @NotNull
    @Override
    public BasicMetaObject<MariaRoot> getMetaObject() {
      // The heavyweight root reports the meta object of LightRoot. Both share one description, and
      // importProperties deserializes through it.
      BasicMetaObject<MariaRoot> object = LightRoot.META;
      return object;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MariaCollation> getCollations() {
      return myCollations;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MariaSchema> getSchemas() {
      return mySchemas;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MariaUser> getUsers() {
      return myUsers;
    }

    /**
     * Returns null for any kind the root has no family for, so callers must handle a missing
     * family.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLLATION)
        return myCollations;
      if (kind == ObjectKind.SCHEMA)
        return mySchemas;
      if (kind == ObjectKind.USER)
        return myUsers;
      return null;
    }

    @NotNull
    @Override
    public Dbms getDbms() {
      Dbms _dbms = getDelegate().getDbms();
      return _dbms;
    }

    @Override
    public void setDbms(@NotNull Dbms _dbms) {
      // Setters leave the model untouched when the value is unchanged. Otherwise modifying(true)
      // is called before the delegate is written, so a caller that skips the equal check marks the
      // model modified even for a no-op.
      if (getDbms().equals(_dbms)) return;
      modifying(true);
      getDelegate().setDbms(_dbms);
    }

    @NotNull
    @Override
    public Casing getDefaultCasing() {
      Casing _defaultCasing = getDelegate().getDefaultCasing();
      return _defaultCasing;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing _defaultCasing) {
      if (getDefaultCasing().equals(_defaultCasing)) return;
      modifying(true);
      getDelegate().setDefaultCasing(_defaultCasing);
    }

    @Nullable
    @Override
    public String getDefaultEngine() {
      String _defaultEngine = getDelegate().getDefaultEngine();
      return _defaultEngine;
    }

    @Override
    public void setDefaultEngine(@Nullable String _defaultEngine) {
      // Engine names may be null, so eq() is used instead of equals(). The same applies to the
      // temporary engine, the introspection level and the server version.
      if (eq(getDefaultEngine(), _defaultEngine)) return;
      modifying(true);
      getDelegate().setDefaultEngine(_defaultEngine);
    }

    @Nullable
    @Override
    public String getDefaultTmpEngine() {
      String _defaultTmpEngine = getDelegate().getDefaultTmpEngine();
      return _defaultTmpEngine;
    }

    @Override
    public void setDefaultTmpEngine(@Nullable String _defaultTmpEngine) {
      if (eq(getDefaultTmpEngine(), _defaultTmpEngine)) return;
      modifying(true);
      getDelegate().setDefaultTmpEngine(_defaultTmpEngine);
    }

    @NotNull
    @Override
    public Grants<MysqlObjectGrant> getGrants() {
      Grants<MysqlObjectGrant> _grants = getDelegate().getGrants();
      return _grants;
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> _grants) {
      // Grants are not null, so equals() is called on the current value directly.
      if (getGrants().equals(_grants)) return;
      modifying(true);
      getDelegate().setGrants(_grants);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      Level _introspectionLevel = getDelegate().getIntrospectionLevel();
      return _introspectionLevel;
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level _introspectionLevel) {
      if (eq(getIntrospectionLevel(), _introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(_introspectionLevel);
    }

    @Override
    public boolean isOutdated() {
      boolean _outdated = getDelegate().isOutdated();
      return _outdated;
    }

    @Override
    public void setOutdated(boolean _outdated) {
      // A boolean has no null case, so plain equality is enough here before the modification is
      // marked.
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Nullable
    @Override
    public Version getServerVersion() {
      Version _serverVersion = getDelegate().getServerVersion();
      return _serverVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version _serverVersion) {
      if (eq(getServerVersion(), _serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(_serverVersion);
    }
  }
    /**
     * Table element: its child families, naming and identity queries, and its
     * table-level properties, each delegated to the wrapped model element.
     */
    static final class Table extends BaseRegularElement<MariaTable>
    implements MariaTable {
        /**
         * Checks are the only family created at declaration, owned by this table and built with
         * Check::new.
         */
        private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<Check>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingFamily<MariaImplModel.ForeignKey> myForeignKeys;
    private final BaseNamingFamily<MariaImplModel.Index> myIndices;
    private final BaseNamingFamily<MariaImplModel.Key> myKeys;
    private final BasePositioningNamingFamily<MariaImplModel.Partition> myPartitions;
    private final BaseNamingFamily<MariaImplModel.Period> myPeriods;
    private final BaseNamingFamily<MariaImplModel.Trigger> myTriggers;
    private final BasePositioningNamingFamily<MariaImplModel.TableColumn> myColumns;
    
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.TABLE;
      return kind;
    }

    private Table(@NotNull BaseFamily<MariaImplModel.Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Columns and partitions use positioning families, so their order is kept as well as their
      // names. The other families are keyed by name only.
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MariaImplModel.TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, MariaImplModel.ForeignKey::new);
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, MariaImplModel.Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, MariaImplModel.Key::new);
      myPartitions = new BasePositioningNamingFamily<>(this, ObjectKind.PARTITION, MariaImplModel.Partition::new);
      myPeriods = new BaseNamingFamily<>(this, ObjectKind.PERIOD, MariaImplModel.Period::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, MariaImplModel.Trigger::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // A table is always created inside a schema's table family, so the family owner is cast
      // straight to Schema. Placing a table under any other owner would fail here with
      // ClassCastException.
      Schema parent = (Schema)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BaseNamingFamily<MariaImplModel.Table> getParentFamily() {
      // The parent family is narrowed to a naming family of tables. This relies on tables being
      // created only by such a family.
      BaseNamingFamily<MariaImplModel.Table> parentFamily = (BaseNamingFamily<MariaImplModel.Table>)super.getParentFamily();
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      BasicMetaObject<MariaTable> metaObject = getMetaObject();
      metaObject.dataDeserializer.accept(this, _properties);
    }
    
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getChildren() {
            // Children are the concatenation of all families in getFamilies order, so checks come
            // first and triggers last, whatever their display order.
            return JBIterable.from(this.getFamilies()).flatten(Functions.id());
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // The kinds are listed alphabetically and must stay in the same order as getFamilies,
            // and each must map to its family in familyOf; adding a family means updating all
            // three together with hasChildren.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.PERIOD, ObjectKind.TRIGGER);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // Same order as getFamilyKinds: entry i of this list holds the children of kind i
            // there.
            return Arrays.asList(this.myChecks, this.myColumns, this.myForeignKeys, this.myIndices, this.myKeys, this.myPartitions, this.myPeriods, this.myTriggers);
        }

        public boolean hasChildren() {
            // Equivalent to checking getChildren for any element, but stops at the first non-empty
            // family without building an iterable.
            return !this.myChecks.isEmpty() || !this.myColumns.isEmpty() || !this.myForeignKeys.isEmpty() || !this.myIndices.isEmpty() || !this.myKeys.isEmpty() || !this.myPartitions.isEmpty() || !this.myPeriods.isEmpty() || !this.myTriggers.isEmpty();
        }

        @Override
        @Nullable
        public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // The plain identity includes surrogate parts; call identity(false) to leave them out.
            return this.identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is only defined between tables; any other element compares as equal (0)
            // rather than being passed to the util.
            if (!(other instanceof MariaTable)) {
                return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isTemporary() {
            return MariaGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
            MariaGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            // A table with no parent schema has no database, so null is returned instead of
            // failing.
            Schema schema = this.getParent();
            return schema != null ? schema.getDatabase() : null;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaCheck> getChecks() {
            return this.myChecks;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<? extends MariaTableColumn> getColumns() {
            return this.myColumns;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaForeignKey> getForeignKeys() {
            return this.myForeignKeys;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaIndex> getIndices() {
            return this.myIndices;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaKey> getKeys() {
            return this.myKeys;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<? extends MariaPartition> getPartitions() {
            return this.myPartitions;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaPeriod> getPeriods() {
            return this.myPeriods;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaTrigger> getTriggers() {
            return this.myTriggers;
        }

        /**
         * Returns the family holding children of the given kind, or null for a kind a table cannot
         * contain.
         */
        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            if (kind == ObjectKind.CHECK) {
                return this.myChecks;
            }
            if (kind == ObjectKind.COLUMN) {
                return this.myColumns;
            }
            if (kind == ObjectKind.FOREIGN_KEY) {
                return this.myForeignKeys;
            }
            if (kind == ObjectKind.INDEX) {
                return this.myIndices;
            }
            if (kind == ObjectKind.KEY) {
                return this.myKeys;
            }
            if (kind == ObjectKind.PARTITION) {
                return this.myPartitions;
            }
            if (kind == ObjectKind.PERIOD) {
                return this.myPeriods;
            }
            if (kind == ObjectKind.TRIGGER) {
                return this.myTriggers;
            }
            return null;
        }

        @Override
        @Nullable
        public String getComment() {
            return ((MariaTable)this.getDelegate()).getComment();
        }

        @Override
        public void setComment(@Nullable String comment) {
            // eq compares two nullable strings, so a null value replacing null is treated as
            // unchanged and returns early.
            if (MariaImplModel.eq(this.getComment(), comment)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setComment(comment);
        }

        @Override
        @Nullable
        public String getEngine() {
            return ((MariaTable)this.getDelegate()).getEngine();
        }

        @Override
        public void setEngine(@Nullable String engine) {
            if (MariaImplModel.eq(this.getEngine(), engine)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setEngine(engine);
        }

        @Override
        @NotNull
        public String getName() {
            return this.getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            // getName is never null, so equals is called on it directly; a null argument is not
            // equal and proceeds to rename.
            if (this.getName().equals(name)) {
                return;
            }
            // Every setter calls modifying(true) only after the equality check, so setting a value
            // equal to the current one never marks the table modified or reaches the delegate.
            this.modifying(true);
            // The old name is read before the delegate is renamed because handleRename needs the
            // previous value; reading it afterwards would return the new name.
            String oldName = this.getName();
            ((MariaTable)this.getDelegate()).setName(name);
            MariaGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((MariaTable)this.getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            if (this.isNameQuoted() == nameQuoted) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((MariaTable)this.getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            if (this.isNameScripted() == nameScripted) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((MariaTable)this.getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            if (this.isNameSurrogate() == nameSurrogate) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setNameSurrogate(nameSurrogate);
        }

        @Override
        public boolean isOutdated() {
            return ((MariaTable)this.getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            if (this.isOutdated() == outdated) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setOutdated(outdated);
        }

        @Override
        @Nullable
        public String getPartitionExpression() {
            return ((MariaTable)this.getDelegate()).getPartitionExpression();
        }

        @Override
        public void setPartitionExpression(@Nullable String partitionExpression) {
            if (MariaImplModel.eq(this.getPartitionExpression(), partitionExpression)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setPartitionExpression(partitionExpression);
        }

        @Override
        @Nullable
        public String getPartitionMethod() {
            return ((MariaTable)this.getDelegate()).getPartitionMethod();
        }

        @Override
        public void setPartitionMethod(@Nullable String partitionMethod) {
            if (MariaImplModel.eq(this.getPartitionMethod(), partitionMethod)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setPartitionMethod(partitionMethod);
        }

        @Override
        @Nullable
        public String getSubpartitionExpression() {
            return ((MariaTable)this.getDelegate()).getSubpartitionExpression();
        }

        @Override
        public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
            if (MariaImplModel.eq(this.getSubpartitionExpression(), subpartitionExpression)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setSubpartitionExpression(subpartitionExpression);
        }

        @Override
        @Nullable
        public String getSubpartitionMethod() {
            return ((MariaTable)this.getDelegate()).getSubpartitionMethod();
        }

        @Override
        public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
            if (MariaImplModel.eq(this.getSubpartitionMethod(), subpartitionMethod)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setSubpartitionMethod(subpartitionMethod);
        }

        @Override
        public boolean isSystem() {
            return ((MariaTable)this.getDelegate()).isSystem();
        }

        @Override
        public void setSystem(boolean system) {
            if (this.isSystem() == system) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setSystem(system);
        }

        @Override
        @Nullable
        public MariaCollation getCollation() {
            BasicReference ref = this.getCollationRef();
            // Resolution uses the same collation meta reference as simplification in
            // setCollationRef, so a stored simplified reference resolves back to the collation; a
            // missing reference yields null without resolving.
            return ref == null ? null : (MariaCollation)ref.resolve(this, this.getMetaObject().getReference(COLLATION_REF));
        }

        @Override
        @Nullable
        public BasicReference getCollationRef() {
            return ((MariaTable)this.getDelegate()).getCollationRef();
        }

        @Override
        public void setCollationRef(@Nullable BasicReference ref) {
            // A null reference stays null; any other is simplified against the collation meta
            // reference before comparing, so an equivalent but differently written reference
            // counts as no change and does not mark the table modified.
            BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(COLLATION_REF));
            if (Objects.equals(sRef, this.getCollationRef())) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setCollationRef(sRef);
        }
  }

  /**
   * A period of a MariaDB table; it owns no child families, so child and family queries always
   * return empty.
   */
  static final class Period extends BaseRegularElement<MariaPeriod> implements MariaPeriod {
    private Period(@NotNull BaseFamily<Period> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.PERIOD;
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owning family's owner is cast to Table; a period attached under any other owner fails
      // here with a ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Period> getParentFamily() {
      // Narrows the inherited family type so that getParent can reach its owner; the cast holds
      // only while periods are kept in a naming family.
      return (BaseNamingFamily<Period>)super.getParentFamily();
    }

    @Override
    @NotNull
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
      getMetaObject().dataDeserializer.accept(this, (NameValueGetter<String>)_properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Periods never have children, which matches hasChildren returning false and the empty
      // families below.
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public List<@NotNull ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true): surrogate parts are included in the identity string.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another period gets a real ordering; any other kind of element compares as 0, that
      // is, as equal in display order.
      return other instanceof MariaPeriod ? MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaPeriod)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch is defensive and the database always
      // comes from the owning table.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public MariaSchema getSchema() {
      MariaTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getEndColumnName() {
      return getDelegate().getEndColumnName();
    }

    @Override
    public void setEndColumnName(@Nullable String endColumnName) {
      // Compares with eq rather than equals because either name may be null; an equal value
      // returns without marking the element modified.
      if (MariaImplModel.eq(getEndColumnName(), endColumnName)) return;
      // modifying(true) runs before the delegate changes, so the element is marked modified before
      // the new value is stored.
      modifying(true);
      getDelegate().setEndColumnName(endColumnName);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns before modifying(true), so an unchanged name neither
      // marks the element modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated; afterwards getName already
      // returns the new value and handleRename would get the wrong name.
      String oldName = getName();
      getDelegate().setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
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
    public String getStartColumnName() {
      return getDelegate().getStartColumnName();
    }

    @Override
    public void setStartColumnName(@Nullable String startColumnName) {
      if (MariaImplModel.eq(getStartColumnName(), startColumnName)) return;
      modifying(true);
      getDelegate().setStartColumnName(startColumnName);
    }
  }

  /**
   * Schema element of the Maria model: four child families (routines, events, tables, views) plus
   * a local substitution flag; all other properties live in the delegate, and every setter below
   * marks the model modified only when the value actually changes.
   */
  static final class Schema extends BaseRegularElement<MariaSchema> implements MariaSchema {
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingFamily<Event> myEvents = new BaseNamingFamily<>(this, ObjectKind.SCHEDULED_EVENT, Event::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a schema's parent family is always the Root, so this cast holds as long as
      // schemas are created only under Root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer rather than the delegate, so export and
      // import use different paths.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the concatenation of the families in getFamilies order: routines, events,
      // tables, views.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies, and familyOf must map each of these
      // kinds to its family.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Order here defines the iteration order of getChildren.
      return Arrays.asList(myRoutines, myEvents, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // Must cover every family in getFamilies, otherwise a schema holding only that kind would
      // report no children.
      return !myRoutines.isEmpty() || !myEvents.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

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
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement e) {
      // Non-schema elements get order 0; only schema-to-schema comparisons reach the shared
      // ordering logic.
      if (!(e instanceof MariaSchema)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaSchema)e);
    }


    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a broken parent
      // link.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      // A schema is its own schema, so lookups from any element up the tree stop here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaEvent> getEvents() {
      return myEvents;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MariaView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      } else if (kind == ObjectKind.SCHEDULED_EVENT) {
        return myEvents;
      } else if (kind == ObjectKind.TABLE) {
        return myTables;
      } else if (kind == ObjectKind.VIEW) {
        return myViews;
      } else {
        // Kinds that a schema cannot contain have no family.
        return null;}
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean on) {
      if (isCurrent() == on) return;
      // The equality check comes first so that setting the current value is a no-op and does not
      // mark the model as modified.
      modifying(true);
      getDelegate().setCurrent(on);
    }

    @Override
    public @NotNull Grants<MysqlObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<MysqlObjectGrant> newValue) {
      // Grants are compared with equals, not by reference, so an equal but distinct Grants object
      // is not stored and does not mark the model modified.
      if (getGrants().equals(newValue)) return;
      modifying(true);
      getDelegate().setGrants(newValue);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level newValue) {
      // Nullable values are compared with eq so that null to null counts as unchanged.
      if (MariaImplModel.eq(getIntrospectionLevel(), newValue)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(newValue);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date newValue) {
      if (MariaImplModel.eq(getIntrospectionTimestamp(), newValue)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(newValue);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int newValue) {
      if (getIntrospectionVersion() == newValue) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(newValue);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newValue) {
      // Returning early on an equal name also skips handleRename, so renaming to the same name has
      // no side effects.
      if (getName().equals(newValue)) return;
      modifying(true);
      // The old name is captured before the delegate changes it, because handleRename needs both
      // the previous and the new name.
      String oldName = getName();
      getDelegate().setName(newValue);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      getDelegate().setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      getDelegate().setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      getDelegate().setNameSurrogate(newValue);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      getDelegate().setOutdated(newValue);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters this passes false to modifying, and the flag is stored on this
      // object rather than in the delegate, so exportProperties never writes it out.
      modifying(false);
      mySubstituted = substituted;
      MariaGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable MariaCollation getCollation() {
      BasicReference ref = getCollationRef();
      // A missing reference yields null without resolving; otherwise the result is cast to
      // MariaCollation, so the resolved target must be a collation.
      return ref == null ? null : (MariaCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparison, so two references that simplify to the same
      // form count as equal and cause no modification; a null reference stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, getCollationRef())) return;
      modifying(true);
      getDelegate().setCollationRef(sRef);
    }
  }

  /**
   * A collation is a leaf element: it has no families and no children, and its parent is always
   * the model root.
   */
  static final class Collation extends BaseRegularElement<MariaCollation> implements MariaCollation {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLLATION;
    }

    private Collation(@NotNull BaseFamily<Collation> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family belongs to the root, so the owner is cast to Root; placing a collation
      // under any other owner would fail this cast.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Collation> getParentFamily() {
      // Collations live in a naming family, so the cast lets callers look them up by name.
      return (BaseNamingFamily<Collation>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Loading goes through the meta object's deserializer rather than the delegate, which keeps
      // the read path separate from exportProperties.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Comparing against an element of another type gives 0, so it is treated as equal in display
      // order rather than throwing a cast error.
      if (!(element instanceof MariaCollation)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaCollation)element);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so this null check is only a guard.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      MariaRoot root = getRoot();
      // The schema comes from the root; with no root attached there is no schema and null is
      // returned.
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind because collations have no child families.
      return null;
    }

    @Override
    public @Nullable String getCharset() {
      return getDelegate().getCharset();
    }

    @Override
    public void setCharset(@Nullable String value) {
      // A setter that gets the current value returns early, so modifying is not triggered and no
      // change is recorded.
      if (eq(getCharset(), value)) return;
      // modifying must run before the delegate is written, so the model sees the change before the
      // value moves.
      modifying(true);
      getDelegate().setCharset(value);
    }

    @Override
    public boolean isDefaultForCharset() {
      return getDelegate().isDefaultForCharset();
    }

    @Override
    public void setDefaultForCharset(boolean value) {
      if (isDefaultForCharset() == value) return;
      modifying(true);
      getDelegate().setDefaultForCharset(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is captured before the delegate changes it, because handleRename needs both
      // names to update references.
      String oldName = getName();
      getDelegate().setName(value);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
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
  }

  /**
   * A user is a leaf in the model: it has no child families, and its parent is the model root that
   * owns its naming family.
   */
  static final class User extends BaseRegularElement<com.intellij.database.dialects.maria.model.MariaUser> implements com.intellij.database.dialects.maria.model.MariaUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }
    private User(@NotNull BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family's owner is cast to Root, so a user must only be created inside a family
      // owned by the root.
      return (Root)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<User> getParentFamily() {
      // The cast assumes users always live in a naming family, which lets lookups by name work on
      // the parent family.
      return (BaseNamingFamily<User>)super.getParentFamily();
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
      // Properties are read through the meta object's deserializer, while export goes through the
      // delegate; keep both sides in step when adding a property.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    /**
     * No child elements exist, so this stays empty and hasChildren returns false.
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
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes surrogate information; call identity(false) to leave it
      // out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @SuppressWarnings("unchecked")
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MariaUser is ordered relative to this one; any other element kind gets 0,
      // meaning no preference.
      if (!(other instanceof com.intellij.database.dialects.maria.model.MariaUser)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (com.intellij.database.dialects.maria.model.MariaUser)other);
  }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((MysqlBaseUser)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      MariaGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null when there is no parent, instead of failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      MariaRoot root = getRoot();
      // Yields null when no root is reachable.
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a child family, so this returns null for every kind.
      return null;
    }

    @Override
    public boolean isCanLogin() {
      return getDelegate().isCanLogin();
    }

    @Override
    public void setCanLogin(boolean can_login) {
      // Every setter follows this pattern: an unchanged value returns early without calling
      // modifying(true), and modifying(true) always runs before the delegate is written.
      if (isCanLogin() == can_login) return;
      modifying(true);
      getDelegate().setCanLogin(can_login);
    }

    @Override
    public @Nullable String getHost() {
      return getDelegate().getHost();
    }

    @Override
    public void setHost(@Nullable String host) {
      if (eq(getHost(), host)) return;
      modifying(true);
      getDelegate().setHost(host);
    }

    @Override
    public int getMaxConnections() {
      return getDelegate().getMaxConnections();
    }

    @Override
    public void setMaxConnections(int max_connections) {
      if (getMaxConnections() == max_connections) return;
      modifying(true);
      getDelegate().setMaxConnections(max_connections);
    }

    @Override
    public int getMaxQuestions() {
      return getDelegate().getMaxQuestions();
    }

    @Override
    public void setMaxQuestions(int max_questions) {
      if (getMaxQuestions() == max_questions) return;
      modifying(true);
      getDelegate().setMaxQuestions(max_questions);
    }

    @Override
    public int getMaxUpdates() {
      return getDelegate().getMaxUpdates();
    }

    @Override
    public void setMaxUpdates(int max_updates) {
      if (getMaxUpdates() == max_updates) return;
      modifying(true);
      getDelegate().setMaxUpdates(max_updates);
    }

    @Override
    public int getMaxUserConnections() {
      return getDelegate().getMaxUserConnections();
    }

    @Override
    public void setMaxUserConnections(int max_user_connections) {
      if (getMaxUserConnections() == max_user_connections) return;
      modifying(true);
      getDelegate().setMaxUserConnections(max_user_connections);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The name check comes first, so renaming to the same string neither marks the element
      // modified nor triggers rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives
      // the previous name while the element already carries the new one.
      String oldName = getName();
      getDelegate().setName(value);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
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
    public @Nullable OneTimeString getPassword() {
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // The comparison goes through eq, so a null current value and a null argument count as equal
      // and cause no modification.
      if (eq(getPassword(), password)) return;
      modifying(true);
      getDelegate().setPassword(password);
    }

    @Override
    public @Nullable String getPlugin() {
      return getDelegate().getPlugin();
    }

    @Override
    public void setPlugin(@Nullable String plugin) {
      if (eq(getPlugin(), plugin)) return;
      modifying(true);
      getDelegate().setPlugin(plugin);
    }

    @Override
    public @NotNull List<MysqlRoleGrant> getRoleGrants() {
      return getDelegate().getRoleGrants();
    }

    @Override
    public void setRoleGrants(@Nullable List<MysqlRoleGrant> role_grants) {
      // Returns early only when both the new and the current grant lists are empty; any non-empty
      // list marks the element modified even if it matches the current grants.
      if (role_grants.isEmpty() && getRoleGrants().isEmpty()) return;
      modifying(true);
      getDelegate().setRoleGrants(role_grants);
    }

    @Override
    public void setRoleGrants(MysqlRoleGrant... role_grants) {
      // Arrays.asList wraps the varargs array in a fixed-size list backed by that array, which is
      // then handed to the list overload.
      setRoleGrants(Arrays.asList(role_grants));
    }

    @Override
    public @Nullable String getSslCipher() {
      return getDelegate().getSslCipher();
    }

    @Override
    public void setSslCipher(@Nullable String ssl_cipher) {
      if (eq(getSslCipher(), ssl_cipher)) return;
      modifying(true);
      getDelegate().setSslCipher(ssl_cipher);
    }

    @Override
    public @NotNull MysqlSslType getSslType() {
      return getDelegate().getSslType();
    }

    @Override
    public void setSslType(@NotNull MysqlSslType ssl_type) {
      // The SSL type is non-null, so equals is called directly instead of eq.
      if (getSslType().equals(ssl_type)) return;
      modifying(true);
      getDelegate().setSslType(ssl_type);
    }

    @Override
    public @Nullable String getX509Issuer() {
      return getDelegate().getX509Issuer();
    }

    @Override
    public void setX509Issuer(@Nullable String x509_issuer) {
      if (eq(getX509Issuer(), x509_issuer)) return;
      modifying(true);
      getDelegate().setX509Issuer(x509_issuer);
    }

    @Override
    public @Nullable String getX509Subject() {
      return getDelegate().getX509Subject();
    }

    @Override
    public void setX509Subject(@Nullable String x509_subject) {
      if (eq(getX509Subject(), x509_subject)) return;
      modifying(true);
      getDelegate().setX509Subject(x509_subject);
    }
  }

  // ------------------------------------------------------------------
  // ------------------  ====  IMPLEMENTATION  ====  ------------------
  // ------------------------------------------------------------------
  static final class TableColumn
                         extends BaseRegularElement<MariaTableColumn>
                         implements MariaTableColumn {

    /**
     * Columns are created only through their family, and entityId identifies the column within the
     * model.
     */
    private TableColumn(@NotNull final BaseFamily<TableColumn> parentFamily,
                            final int entityId) {
      super(parentFamily, entityId);
    }

// ------------------------------------------------------------------
// ------------------  ====  ELEMENT ABSTRACT  ====  ---------------
// ------------------------------------------------------------------

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull com.intellij.database.dialects.maria.model.MariaImplModel.Table getParent() {
      // The parent family's owner is always the Table that holds this column, so the cast relies
      // on columns being created only inside a table's column family.
      return (Table)this.getParentFamily().owner;
    }

    /**
     * Column families position and name their members, so the base family is narrowed to the
     * positioning-naming type.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (@NotNull BasePositioningNamingFamily<com.intellij.database.dialects.maria.model.MariaImplModel.TableColumn>) super.getParentFamily();
    }


    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((@NotNull MariaTableColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Properties are read in through the meta-object's deserializer, not the delegate, but they
     * are written out through the delegate.
     */
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Columns have no child families of their own, but DAS children are still taken from the
     * shared utility rather than returned empty.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * A column is a leaf, so it has no children, no family kinds and no families. familyOf always
     * returns null for any kind.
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

    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part, which is the same as calling
     * identity(true).
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between columns of this model. Any other element compares as 0, the
     * same as an equal position.
     */
    @Override
    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      if (!(other instanceof MariaTableColumn)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (@NotNull MariaTableColumn) other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

// ------------------------------------------------------------------
// ------------------  ====  ELEMENT MORE  ====  --------------------
// ------------------------------------------------------------------

    @Override
    public boolean isAutoInc() {
      return MariaGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(final boolean autoInc) {
      MariaGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return MariaGeneratedModelUtil.isComputed((MysqlBaseTableColumn) this);
    }

    @Override
    public void setComputed(final boolean computed) {
      MariaGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * getParent is declared non-null, so the null branch never runs here. The database is always
     * taken from the table.
     */
    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    /**
     * The schema comes through getTable, not getParent, and is null when no table is set.
     */
    @Override
    public @Nullable MariaSchema getSchema() {
      MariaTable parent = getTable();
      return parent != null? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ColumnKind getColumnKind() {
      return ((@NotNull MariaTableColumn)getDelegate()).getColumnKind();
    }

    /**
     * Setters compare first and return on an equal value, so modifying(true) is called only for a
     * real change. The delegate is written only after modifying(true) has run.
     */
    @Override
    public void setColumnKind(final @NotNull ColumnKind columnKind) {
      if (this.getColumnKind().equals(columnKind)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setColumnKind(columnKind);
    }

    @Override
    public @Nullable String getComment() {
      return ((@NotNull MariaTableColumn)getDelegate()).getComment();
    }

    /**
     * Nullable properties are compared with eq so that two nulls count as equal and cause no
     * modification.
     */
    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(this.getComment(), comment)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((@NotNull MariaTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(final @NotNull DataType dataType) {
      if (this.getDataType().equals(dataType)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((@NotNull MariaTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(final @Nullable String defaultExpression) {
      if (eq(this.getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read after modifying(true) but before the delegate is written, because
     * handleRename needs the name as it was. Reading it after setName would give the new name.
     */
    @Override
    public void setName(final @NotNull String name) {
      if (this.getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((@NotNull MariaTableColumn)getDelegate()).setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((@NotNull MariaTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(final boolean notNull) {
      if (this.isNotNull() == notNull) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public @Nullable String getOnUpdate_2() {
      return ((@NotNull MariaTableColumn)getDelegate()).getOnUpdate_2();
    }

    /**
     * The getter paired with this setter is getOnUpdate_2, so the change check reads that name.
     */
    @Override
    public void setOnUpdate(final @Nullable String onUpdate) {
      if (eq(this.getOnUpdate_2(), onUpdate)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {
      return ((@NotNull MariaTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (this.isOutdated() == outdated) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((@NotNull MariaTableColumn)getDelegate()).getPosition();
    }

    /**
     * Position is a short, so it is compared by value.
     */
    @Override
    public void setPosition(final short position) {
      if (this.getPosition() == position) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return ((@NotNull MariaTableColumn)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(final @Nullable SequenceIdentity sequenceIdentity) {
      if (eq(this.getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    /**
     * The stored reference is resolved on every call against the COLLATION_REF metadata, and no
     * result is cached. Null is returned when no reference is stored.
     */
    @Override
    public @Nullable MariaCollation getCollation() {
      final BasicReference ref = getCollationRef();
      return ref == null? null : (MariaCollation) ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return ((@NotNull MariaTableColumn)getDelegate()).getCollationRef();
    }

    /**
     * The reference is simplified against the COLLATION_REF metadata before comparing. Two
     * references that simplify to the same value count as equal and cause no modification. A null
     * ref clears the collation without being simplified.
     */
    @Override
    public void setCollationRef(final @Nullable BasicReference ref) {
      final BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, this.getCollationRef())) return;
      modifying(true);
      ((@NotNull MariaTableColumn)getDelegate()).setCollationRef(sRef);
    }

  }

  /**
   * An index is a leaf element of a table. Its stored values live in a delegate, and each setter
   * marks the model as modified before writing to it.
   */
  static final class Index extends BaseModel.BaseRegularElement<MariaIndex> implements MariaIndex {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int dbCode) {
      super(parentFamily, dbCode);
    }

    @Override
    public @NotNull Table getParent() {
      // An index always lives in a table's family, so the family owner is cast to Table.
      return (Table) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      // The cast goes through Object because BaseFamily<Index> and BaseNamingFamily<Index> are not
      // directly castable generic types; index families are assumed to be naming families.
      return (BaseNamingFamily<Index>) (Object) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaIndex) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * An index has no child elements, so children, family kinds, families and familyOf are all
     * empty or null.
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
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes get order 0, meaning no preference relative to this index.
      if (!(other instanceof MariaIndex)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaIndex) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return MariaGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      MariaGeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    public @Nullable String getCondition() {
      return MariaGeneratedModelUtil.getCondition((BasicIndex) this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MariaGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return MariaGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      MariaGeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check keeps this method total, returning null instead of throwing when no parent
      // is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      // The schema comes from the owning table and is null when there is no table.
      MariaTable obj = ((MariaIndex) this).getTable();
      return obj != null ? obj.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((MariaIndex) getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> newColNames) {
      // Only the "both empty" case is skipped; an equal non-empty list still calls modifying(true)
      // and is passed on to the delegate.
      if (newColNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setColNames(newColNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList, so the list is fixed-size and backed by
     * the caller's array.
     */
    public void setColNames(String... newColNames) {
      setColNames(Arrays.asList(newColNames));
    }

    @Override
    public @Nullable String getComment() {
      return ((MariaIndex) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String newComment) {
      // If the comment is unchanged, nothing is marked modified.
      if (eq(getComment(), newComment)) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setComment(newComment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // Each setter returns early when nothing changes, so modifying(true) only runs for a real
      // change.
      if (getName().equals(newName)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name to update whatever refers to this index.
      final String oldName = getName();
      ((MariaIndex) getDelegate()).setName(newName);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaIndex) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newNameQuoted) {
      if (isNameQuoted() == newNameQuoted) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setNameQuoted(newNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaIndex) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newNameScripted) {
      if (isNameScripted() == newNameScripted) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setNameScripted(newNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaIndex) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newNameSurrogate) {
      if (isNameSurrogate() == newNameSurrogate) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setNameSurrogate(newNameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaIndex) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newOutdated) {
      if (isOutdated() == newOutdated) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setOutdated(newOutdated);
    }

    @Override
    public @NotNull List<Integer> getPrefixLengths() {
      return ((MariaIndex) getDelegate()).getPrefixLengths();
    }

    @Override
    public void setPrefixLengths(@Nullable List<Integer> newPrefixLengths) {
      // Same rule as column names: only two empty lists count as unchanged.
      if (newPrefixLengths.isEmpty() && getPrefixLengths().isEmpty()) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setPrefixLengths(newPrefixLengths);
    }

    @Override
    public void setPrefixLengths(Integer... newPrefixLengths) {
      setPrefixLengths(Arrays.asList(newPrefixLengths));
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return ((MariaIndex) getDelegate()).getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> newReverseColNames) {
      // Same rule for reverse column names: only two empty sets count as unchanged.
      if (newReverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setReverseColNames(newReverseColNames);
    }

    @Override
    public @Nullable String getType() {
      return ((MariaIndex) getDelegate()).getType();
    }

    @Override
    public void setType(@Nullable String newType) {
      if (eq(getType(), newType)) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setType(newType);
    }

    @Override
    public boolean isUnique() {
      return ((MariaIndex) getDelegate()).isUnique();
    }

    @Override
    public void setUnique(boolean newUnique) {
      if (isUnique() == newUnique) return;
      modifying(true);
      ((MariaIndex) getDelegate()).setUnique(newUnique);
    }
  }
  static final class Key extends BaseModel.BaseRegularElement<MariaKey> implements MariaKey {
    private Key(@NotNull BaseModel.BaseFamily<Key> parentFamily, int entityId) { super(parentFamily, entityId); }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a key's family is always a Table, so the cast holds for every Key built
      // through that family.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Key> getParentFamily() {
      // The parent family is created as a naming family, so narrowing the raw cast keeps
      // name-based lookup on the returned type.
      return (BaseModel.BaseNamingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() { return JBIterable.empty(); }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Keys are ordered only among other MariaKey elements; any other element compares as equal
      // (0).
      if (!(o instanceof MariaKey)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(MariaKey)o);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      MariaGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isDeferrable() {
      return MariaGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean value) {
      MariaGeneratedModelUtil.setDeferrable(this, value);
    }

    @Override
    public boolean isDisabled() {
      return MariaGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      MariaGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MariaGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean value) {
      MariaGeneratedModelUtil.setInitiallyDeferred(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public MariaSchema getSchema() {
      MariaTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind o) {
      // A key owns no child families, so every kind maps to no family.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> value) {
      // Skips the write when both old and new lists are empty, so clearing an already empty list
      // never marks the model modified. A null value throws here before anything changes.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) runs before the delegate write in every setter, so the model is marked
      // dirty before the change lands.
      modifying(true);
      getDelegate().setColNames(value);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs form wraps the array in a fixed-size list view rather than a copy and goes
      // through the same empty-list check.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Renaming to the current name is a no-op and neither marks the model modified nor triggers
      // rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name has to be captured before the delegate write, because handleRename needs both
      // names to update dependents.
      String oldName = getName();
      getDelegate().setName(value);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Flag setters return early on an unchanged value so a repeated write never dirties the
      // model.
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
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
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean value) {
      if (isPrimary() == value) return;
      modifying(true);
      getDelegate().setPrimary(value);
    }

    @Override
    @Nullable
    public MariaIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved against this key through the UNDERLYING_INDEX_REF
      // metadata; a missing reference gives null without a lookup.
      return ref == null ? null : (MariaIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Nullable
    @Override
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference value) {
      // The reference is simplified relative to this key before comparing and storing, so
      // equivalent references in different forms count as equal and no change is recorded.
      BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      // Objects.equals covers the null case, so clearing an already empty reference is a no-op.
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }
  }
  /**
   * Foreign key element of the Maria model: each setter skips the write when the value is
   * unchanged, otherwise calls modifying(true) before handing the value to the delegate.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<MariaForeignKey> implements MariaForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }
    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is always treated as a Table; a family owned by anything
      // else fails here with a ClassCastException.
      return (Table)getParentFamily().owner;
    }
    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }
    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaForeignKey)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer rather than the delegate,
      // unlike exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A foreign key is a leaf: no children, no child families, and familyOf returns null for
      // every kind.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }
    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }
    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }
    @NotNull
    @Override
    public String identity() {
      // Plain identity includes the surrogate part; use identity(false) to leave it out.
      return identity(true);
    }
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Foreign keys only order among other foreign keys; any other element compares as equal (0).
      if (!(other instanceof MariaForeignKey)) {
        return 0;
      }
      return MariaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MariaForeignKey)other);
    }
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @NotNull
    @Override
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    @Nullable
    public String getComment() {return MariaGeneratedModelUtil.getComment(this);}

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    public boolean isDeferrable() {return MariaGeneratedModelUtil.isDeferrable(this);}

    @Override
    public void setDeferrable(boolean deferrable) {
      MariaGeneratedModelUtil.setDeferrable(this, deferrable);
    }
    @Override
    public boolean isDisabled() {return MariaGeneratedModelUtil.isDisabled(this);}

    @Override
    public void setDisabled(boolean disabled) {
      MariaGeneratedModelUtil.setDisabled(this, disabled);
    }
    @Override
    public boolean isInitiallyDeferred() {return MariaGeneratedModelUtil.isInitiallyDeferred(this);}

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only matters if the owning family has
      // no table owner.
      return parent != null ? parent.getDatabase(): null;
    }

    @Override
    public @Nullable MariaSchema getSchema() { MariaTable table = ((MariaForeignKey)this).getTable(); return table != null ? table.getSchema(): null; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((MariaForeignKey)getDelegate()).getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // An empty list replacing an empty list is a no-op, but any non-empty value is written even
      // if equal to the current one. A null list throws here, despite the @Nullable parameter.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setColNames(colNames);
    }

    /**
     * Varargs form for callers with fixed names; an empty call still goes through the empty-list
     * check.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      // A rename to the identical name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, so handleRename receives the previous
      // value.
      String oldName = getName();
      ((MariaForeignKey)getDelegate()).setName(name);
      // Called after the delegate holds the new name, so handleRename sees both the old and the
      // current name.
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaForeignKey)getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((MariaForeignKey)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((MariaForeignKey)getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    @Override
    @NotNull
    public CascadeRule getOnDelete() {
      return ((MariaForeignKey)getDelegate()).getOnDelete();
    }
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      if (getOnDelete().equals(onDelete)) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setOnDelete(onDelete);
    }
    @Override
    @NotNull
    public CascadeRule getOnUpdate() {
      return ((MariaForeignKey)getDelegate()).getOnUpdate();
    }
    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setOnUpdate(onUpdate);
    }
    @Override
    public boolean isOutdated() {
      return ((MariaForeignKey)getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setOutdated(outdated);
    }
    @Override
    @NotNull
    public List<String> getRefColNames() {
      return ((MariaForeignKey)getDelegate()).getRefColNames();
    }
    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Same rule as setColNames: only empty-over-empty is skipped, and a null list throws before
      // the delegate is reached.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    /**
     * Varargs form of setRefColNames with the same empty-list rule.
     */
    public void setRefColNames(String... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }
    @Override
    @Nullable
    public String getRefKeyName() {
      return ((MariaForeignKey)getDelegate()).getRefKeyName();
    }
    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // Null-tolerant comparison: null to null is a no-op, null to a value and back are both
      // changes.
      if (MariaImplModel.eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }
    @Override
    @Nullable
    public MariaTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // The stored reference is resolved lazily on each call against the REF_TABLE_REF meta
      // reference; a missing reference yields null rather than a failed lookup.
      return ref == null ? null : (MariaTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }
    @Override
    @Nullable
    public BasicReference getRefTableRef() {
      return ((MariaForeignKey)getDelegate()).getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // store the reference in its simplified form
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      // Comparing after simplification means a call with an equivalent but differently written
      // reference returns early here.
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((MariaForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }

  /**
   * Trigger element of the Maria model. It forwards stored properties to a MariaTrigger delegate,
   * and shared logic to MariaGeneratedModelUtil.
   */
  static final class Trigger extends BaseRegularElement<MariaTrigger> implements MariaTrigger {
    private Trigger(@NotNull BaseFamily<Trigger> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a trigger's family is expected to be its Table. Any other owner makes this
      // cast throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Trigger> getParentFamily() {
      return (BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return (BasicElement)getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaTrigger)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta-object's deserializer rather than the delegate, while export
     * goes to the delegate directly.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      (getMetaObject().dataDeserializer).accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A trigger is a leaf. It has no children, no families and no family kinds, and familyOf
      // always returns null.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part, the same as identity(true).
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is defined only against other triggers. Any other element compares as 0, which
      // means equal.
      return other instanceof MariaTrigger ? MariaGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(MariaTrigger)other) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return MariaGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      MariaGeneratedModelUtil.setColNames(this, colNames);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array, not a copy.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @Nullable
    public String getCondition() {
      return MariaGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      MariaGeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isDisabled() {
      return MariaGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MariaGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return MariaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MariaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs form of setErrors, wrapped with Arrays.asList like setColNames.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MariaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null; }

    @Override
    @Nullable
    public MariaSchema getSchema() {
      // The schema comes from the owning table. It is null when getTable() returns null.
      MariaTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public String getDefiner() {
      return ((MariaTrigger)getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      // Setters follow one pattern. A value that compares equal through eq leaves the element
      // untouched. Otherwise modifying(true) is called before the delegate is written.
      if (eq(getDefiner(), definer)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setDefiner(definer);
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      return ((MariaTrigger)getDelegate()).getEvents();
    }

    @Override
    public void setEvents(@Nullable Set<TrigEvent> events) {
      // This only short-circuits when both the current and the new event sets are empty. Any
      // non-empty set is written and marked as a change, even if it equals the current one.
      if (events.isEmpty() && getEvents().isEmpty()) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setEvents(events);
    }

    @Override
    @Nullable
    public String getFollowsTriggerName() {
      return ((MariaTrigger)getDelegate()).getFollowsTriggerName();
    }

    @Override
    public void setFollowsTriggerName(@Nullable String followsTriggerName) {
      if (eq(getFollowsTriggerName(), followsTriggerName)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setFollowsTriggerName(followsTriggerName);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Skip renames to the same name so that no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate is updated, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      String oldName = getName();
      ((MariaTrigger)getDelegate()).setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPrecedesTriggerName() {
      return ((MariaTrigger)getDelegate()).getPrecedesTriggerName();
    }

    @Override
    public void setPrecedesTriggerName(@Nullable String precedesTriggerName) {
      if (eq(getPrecedesTriggerName(), precedesTriggerName)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setPrecedesTriggerName(precedesTriggerName);
    }

    @Override
    public int getSourceTextLength() {
      return ((MariaTrigger)getDelegate()).getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return ((MariaTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      if (eq(getTurn(), turn)) return;
      modifying(true);
      ((MariaTrigger)getDelegate()).setTurn(turn);
    }
  }

  /**
   * Model element for a MariaDB table partition. Scalar properties live in the delegate returned
   * by getDelegate(); this wrapper adds change tracking and owns the family of subpartitions.
   */
  static final class Partition extends BaseRegularElement<MariaPartition> implements MariaPartition {

    /**
     * Subpartitions are registered under ObjectKind.PARTITION, the same kind as this element, so
     * familyOf and getFamilyKinds both answer with that kind.
     */
    private final BasePositioningNamingFamily<Subpartition> mySubpartitions = new BasePositioningNamingFamily<Subpartition>(this, ObjectKind.PARTITION, Subpartition::new);

    private Partition(@NotNull BaseFamily<Partition> parentFamily, int delegateIndex) {
      super(parentFamily, delegateIndex);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is cast straight to Table. A partition created in a family
      // owned by anything else fails here with ClassCastException.
      Table table = (Table)getParentFamily().owner;
      return table;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Partition> getParentFamily() {
      // The unchecked cast holds because Table creates its partitions through a positioning naming
      // family.
      @SuppressWarnings("unchecked") BasePositioningNamingFamily<Partition> family = (BasePositioningNamingFamily<Partition>)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      MariaTable table = getParent();
      return table;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaPartition)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization runs through the meta object rather than the delegate, while
      // exportProperties writes from the delegate. Both sides must keep the same property names
      // for a round trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.PARTITION;
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; today that is only the subpartitions, in family
      // order.
      JBIterable<? extends BasicModElement> result = JBIterable.from(getFamilies()).flatten(Functions.id());
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.singletonList(ObjectKind.PARTITION);
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<BasePositioningNamingFamily<Subpartition>> result = Collections.singletonList(mySubpartitions);
      return result;
    }

    public boolean hasChildren() {
      // Only subpartitions count as children, so a partition with none reports false.
      return !mySubpartitions.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      String result = MariaGeneratedModelUtil.getRealName(this);
      return result;
    }

    @Override
    public @Nullable String getNaturalName() {
      String result = MariaGeneratedModelUtil.getNaturalName(this);
      return result;
    }

    @Override
    public @NotNull String identity() {
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      boolean result = MariaGeneratedModelUtil.isElementSurrogate(this);
      return result;
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another partition can be ranked against this one. Any other element gets 0, which
      // leaves the relative order undecided.
      if (!(other instanceof MariaPartition)) {
        return 0;
      }

      int result = MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaPartition)other);
      return result;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = MariaGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isAutoCreated() {
      boolean result = MariaGeneratedModelUtil.getAutoCreated(this);
      return result;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a broken family
      // owner.
      BasicDatabase result = (parent == null) ? null : parent.getDatabase();
      return result;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      MariaTable parent = getTable();
      MariaSchema result = (parent == null) ? null : parent.getSchema();
      return result;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MariaSubpartition> getSubpartitions() {
      ModPositioningNamingFamily<? extends MariaSubpartition> result = mySubpartitions;
      return result;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.PARTITION) {
        // Any kind other than PARTITION has no family here, and null tells the caller so.
        return mySubpartitions;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      String result = ((MariaPartition)getDelegate()).getComment();
      return result;
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) fires only on a real
      // change. This keeps no-op assignments from marking the model as edited.
      if (eq(getComment(), comment)) {
        return;
      }
      // modifying(true) must run before the delegate is written, so the change is recorded against
      // the state before the edit.
      modifying(true);
      ((MariaPartition)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // The comparison is case-sensitive, so renaming "P0" to "p0" still counts as a change and
      // goes through handleRename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs both
      // names, for example to go from "p0" to "p1".
      String oldName = getName();
      ((MariaPartition)getDelegate()).setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      boolean result = ((MariaPartition)getDelegate()).isNameQuoted();
      return result;
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      boolean result = ((MariaPartition)getDelegate()).isNameScripted();
      return result;
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      boolean result = ((MariaPartition)getDelegate()).isNameSurrogate();
      return result;
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      boolean result = ((MariaPartition)getDelegate()).isOutdated();
      return result;
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      short result = ((MariaPartition)getDelegate()).getPosition();
      return result;
    }

    @Override
    public void setPosition(short position) {
      // A position is a short, so values above 32767 cannot be stored here.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable String getValue() {
      String result = ((MariaPartition)getDelegate()).getValue();
      return result;
    }

    @Override
    public void setValue(@Nullable String value) {
      if (eq(getValue(), value)) {
        return;
      }
      modifying(true);
      ((MariaPartition)getDelegate()).setValue(value);
    }
  }

  static final class Check extends BaseRegularElement<MariaCheck> implements MariaCheck {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a check's parent family is always a table, so this cast relies on checks
      // being created only inside a table's family.
      return (Table)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<Check> getParentFamily() {
      return (BaseNamingFamily<Check>)super.getParentFamily();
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
      // Properties are read through the meta object's deserializer rather than the delegate, while
      // export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A check is a leaf: it has no child families, so the child, family kind and family lists are
     * always empty and familyOf always returns null.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate names; call identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement e) {
      // Display order is only defined between two checks; comparing against any other element kind
      // yields 0, which means no ordering preference.
      return e instanceof MariaCheck? MariaGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(MariaCheck)e) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return MariaGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MariaGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MariaGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MariaGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MariaGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MariaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The parent is declared non-null, so this null test only matters if a check is reached
      // while detached from its table.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      MariaTable table = getTable();
      // Returns null rather than failing when the check has no table, so callers must handle a
      // missing schema.
      return table == null ? null : table.getSchema();
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // A null list and an empty list both count as "no columns": the call returns early, without
      // marking the model modified, only when both the new and the current lists are empty, so
      // swapping null for an empty list never registers as a change.
      if ((colNames == null || colNames.isEmpty()) && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Varargs convenience overload; the array is wrapped as a fixed-size list and goes through
      // the same empty-list check as the list setter.
      setColNames(Arrays.asList(colNames));
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Comparing with equals on the current name means renaming to the identical string is a
      // no-op and fires no rename handling.
      if (getName().equals(name)) {
        return;
      }
      // The model is marked as modifying before any delegate state changes, and only when the
      // value actually differs; every setter below follows the same order and the same early
      // return.
      modifying(true);

      // The old name must be captured before the delegate is updated, because the rename handler
      // needs the previous name and getName would already return the new one afterwards.
      String oldName = getName();
      getDelegate().setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      // eq treats two nulls as equal, so clearing an already empty predicate does not mark the
      // model modified.
      if (eq(getPredicate(), predicate)) return;
      modifying(true);
      getDelegate().setPredicate(predicate);
    }

  }

  /**
   * A view under a schema whose only child family is its columns; indices, keys, foreign keys and
   * checks are always the shared NullFamily.
   */
  static final class View extends BaseRegularElement<MariaView> implements MariaView {
    /**
     * Columns keep their position as well as their name, and each new entry is created as a
     * ViewColumn owned by this view.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<ViewColumn>(this, ObjectKind.COLUMN, (p, id) -> new ViewColumn(p, id));

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The parent family's owner is cast to Schema, so a view may only be placed in a family
      // owned by a Schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NotNull
    public BaseNamingFamily<View> getParentFamily() {
      // The cast holds because views are always created inside a naming family.
      return (BaseNamingFamily<View>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Incoming properties go through the meta object's deserializer, so they pass through the
      // same path as other model data instead of being written to the delegate directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family from getFamilies(), flattened in family order;
      // for a view this means only its columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      // True only when the view has at least one column.
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String identity() {
      // The argument-free form always includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A view ranks equal (0) against any element that is not a view, so the shared ordering is
      // applied only between views.
      if (!(other instanceof MariaView)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaView)other);
    }

    @Override
    public @Nullable String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MariaGeneratedModelUtil.setComment(this, comment);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return MariaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MariaGeneratedModelUtil.setErrors(this, errors);
    }


    /**
     * Varargs convenience overload; calling it with no arguments sets an empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MariaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return MariaGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MariaGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when there is no parent; otherwise the database comes from the parent schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<?extends BasicModIndex> getIndices() {
      // The raw cast lets one shared empty family stand in for several typed family interfaces.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<?extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<?extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<?extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends MariaViewColumn> getColumns() {
      return myColumns;
    }
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN maps to a family; every other kind returns null, including kinds that have an
      // empty family getter above.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    public @Nullable String getDefiner() {
      return ((MariaView)getDelegate()).getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      // Setters return early when the value is unchanged, so modifying(true) is called only for
      // real changes.
      if (eq(getDefiner(), definer)) return;
      // modifying(true) comes before the delegate write, so the change is registered while the old
      // value is still present.
      modifying(true);
      ((MariaView)getDelegate()).setDefiner(definer);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name does nothing, and handleRename is not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs it once the
      // new name is in place.
      String oldName = getName();
      ((MariaView)getDelegate()).setName(name);
      // handleRename runs after the delegate holds the new name, so it sees the old and the new
      // name together.
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MariaView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MariaView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MariaView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MariaView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((MariaView)getDelegate()).getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Same rule for the text length: an equal value changes nothing and marks no modification.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((MariaView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isSystem() {
      return ((MariaView)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((MariaView)getDelegate()).setSystem(system);
    }
  }
  /**
   * A routine element whose only child family holds its arguments, kept in position order and
   * addressable by name.
   */
  static final class Routine extends BaseModel.BaseRegularElement<MariaRoutine> implements MariaRoutine {
    /**
     * The routine owns this family, so every Argument created through it has this routine as its
     * owner.
     */
    private final BaseModel.BasePositioningNamingFamily<Argument> myArguments = new BaseModel.BasePositioningNamingFamily(this, ObjectKind.ARGUMENT, Argument::new);

    private Routine(@NotNull BaseModel.BaseFamily<Routine> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Schema getParent() {
      BaseModel.BaseFamily<Routine> parentFamily = getParentFamily();
      // The cast relies on routines only ever living in a family owned by a Schema; a routine
      // under any other owner would fail here with ClassCastException.
      return (Schema)parentFamily.owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Routine> getParentFamily() {
      // Narrowed because the routine family is created as a naming family; any other family type
      // would throw ClassCastException on this cast.
      return (BaseModel.BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object rather than the delegate, which is the
      // reverse of exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = MariaGeneratedModelUtil.getDasChildren(this, kind);
      return children;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with arguments as the only family, this yields
      // exactly the arguments in family order.
      return
        JBIterable.from(getFamilies())
          .flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf, which also expose only the argument
      // family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // True once at least one argument exists; a routine with no parameters reports no children.
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes the surrogate part; use identity(false) to leave it out.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = MariaGeneratedModelUtil.getPredecessors(this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    // routines are only ordered against other routines
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Returns 0 for any non-routine, so a routine never sorts ahead of or behind elements of
      // another kind by this method.
      if (!(_other instanceof MariaRoutine)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaRoutine)_other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String result = MariaGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = MariaGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> result = MariaGeneratedModelUtil.getErrors(this);
      return result;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      MariaGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      // Varargs convenience; calling it with no arguments passes an empty list, which clears the
      // errors.
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      MariaGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      MariaGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      MariaGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a routine whose
      // owner was never set.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MariaArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family on a routine, so callers get null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Setters return early when the value is unchanged, so modifying(true) is only signalled for
      // a real change.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Nullable
    @Override
    public String getDefiner() {
      return getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String value) {
      if (eq(getDefiner(), value)) return;
      modifying(true);
      getDelegate().setDefiner(value);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean value) {
      if (isDeterministic() == value) return;
      modifying(true);
      getDelegate().setDeterministic(value);
    }

    @NotNull
    @Override
    public String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String value) {
      // Compared before marking as modified, so renaming to the same name neither records a change
      // nor triggers rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // keep the previous name so the rename can be propagated
      String oldName = getName();
      getDelegate().setName(value);
      // Rename handling runs only after the new name is stored, so it sees both the old and the
      // new name.
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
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

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      DasRoutine.Kind result = getDelegate().getRoutineKind();
      return result;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind value) {
      // Enum-like values are compared with equals; a null argument would fail the NotNull contract
      // rather than reach the delegate.
      if (getRoutineKind().equals(value)) return;
      modifying(true);
      getDelegate().setRoutineKind(value);
    }

    @Override
    public boolean isSecurityDefiner() {
      return getDelegate().isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(boolean value) {
      if (isSecurityDefiner() == value) return;
      modifying(true);
      getDelegate().setSecurityDefiner(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(int value) {
      // A length is written whenever it differs, including zero; nothing here rejects negative
      // values.
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @NotNull
    @Override
    public RoutineSqlAccess getSqlAccess() {
      RoutineSqlAccess result = getDelegate().getSqlAccess();
      return result;
    }

    @Override
    public void setSqlAccess(@NotNull RoutineSqlAccess value) {
      if (getSqlAccess().equals(value)) return;
      modifying(true);
      getDelegate().setSqlAccess(value);
    }
  }

  /**
   * Model element for a scheduled event. It lives in a Schema's naming family and never has
   * children. Property values are kept in the delegate. Every setter returns early when the value
   * is unchanged, so a no-op assignment never marks the model as modified.
   */
  static final class Event extends BaseModel.BaseRegularElement<MariaEvent> implements MariaEvent {
    
    
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SCHEDULED_EVENT;
      return kind;
    }
    
    private Event(@NotNull BaseFamily<Event> parentFamily, int id) {
      super(parentFamily, id);
    }
    
    @Override
    @NotNull
    public Schema getParent() {
      // The parent family's owner is always cast to Schema. An event placed in a family owned by
      // anything else would fail here with a ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Event> getParentFamily() {
      BaseNamingFamily parentFamily = (BaseNamingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }
    
    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while exporting goes
      // through the delegate. The two paths have to stay consistent for a round trip to reproduce
      // the same values.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable dasChildren = MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // The children, family kinds and families are all empty, which matches hasChildren returning
      // false. getDasChildren still goes through the shared utility instead.
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.<ObjectKind>emptyList();
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.<ModFamily<? extends BasicModElement>>emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes the surrogate part. It is the same as identity(true).
      String s = identity(true);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Display order is only defined between events. Against any other element, 0 is returned, so
      // the two are treated as equal in ordering.
      if (!(other instanceof MariaEvent)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaEvent)other);
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      String s = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = MariaGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }
    
    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List errors = MariaGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      MariaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience that delegates to the List overload. Calling it with no arguments passes
     * an empty list.
     */
    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid(){
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid){
      MariaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated(){
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated){
      MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo(){
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }
    
    @Override
    public void setWithDebugInfo(final boolean withDebugInfo){
      MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
    
    @Override
    public boolean isAutoCreated(){
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    
    /**
     * Events own no child families, so no kind maps to a family, including SCHEDULED_EVENT.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }
  

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // eq is used rather than equals because both the stored comment and the new one may be null.
      if (MariaImplModel.eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate changes, so the model records the change before
      // the value is replaced. The other setters keep the same order.
      modifying(true);
      getDelegate().setComment(comment);
    }
  
  
    @Override
    @Nullable
    public String getDefiner() {
      return getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable final String definer) {
      if (MariaImplModel.eq(getDefiner(), definer)) return;
      modifying(true);
      getDelegate().setDefiner(definer);
    }
  
  
    @Override
    @Nullable
    public String getEnds() {
      return getDelegate().getEnds();
    }

    @Override
    public void setEnds(@Nullable final String ends) {
      if (MariaImplModel.eq(getEnds(), ends)) return;
      modifying(true);
      getDelegate().setEnds(ends);
    }
  
  
    @Override
    @Nullable
    public String getInterval() {
      return getDelegate().getInterval();
    }

    @Override
    public void setInterval(@Nullable final String interval) {
      if (MariaImplModel.eq(getInterval(), interval)) return;
      modifying(true);
      getDelegate().setInterval(interval);
    }
  
  
    @Override
    @Nullable
    public Date getLastExecuted() {
      return getDelegate().getLastExecuted();
    }

    @Override
    public void setLastExecuted(@Nullable final Date lastExecuted) {
      // Dates are compared with eq. An equal Date, even if it is a different instance, counts as
      // no change and leaves the model untouched.
      if (MariaImplModel.eq(getLastExecuted(), lastExecuted)) return;
      modifying(true);
      getDelegate().setLastExecuted(lastExecuted);
    }
  
  
    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull final String name) {
      // The equality check has to come before modifying(true). Renaming to the same name must not
      // mark the model dirty or trigger a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated. After setName it can no longer be
      // read, and handleRename needs it.
      String oldName = getName();
      getDelegate().setName(name);
      // let the model update references to the old name
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags return early when unchanged, so toggling a flag to its current value never
      // marks the model modified.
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
    public boolean isPreserve() {
      return getDelegate().isPreserve();
    }

    @Override
    public void setPreserve(boolean preserve) {
      if (isPreserve() == preserve) return;
      modifying(true);
      getDelegate().setPreserve(preserve);
    }
  
  
    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    private com.intellij.database.script.CompositeText mySourceText;
    @Override public @Nullable com.intellij.database.script.CompositeText getSourceText() { return mySourceText; }
    @Override public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }
    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      // The source text length is compared as a primitive int. Setting it again to the current
      // length, including 0, is a no-op.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  
  
    @Override
    @Nullable
    public String getStarts() {
      return getDelegate().getStarts();
    }

    @Override
    public void setStarts(@Nullable final String starts) {
      if (MariaImplModel.eq(getStarts(), starts)) return;
      modifying(true);
      getDelegate().setStarts(starts);
    }
  
  
    @Override
    @Nullable
    public MysqlEventStatus getStatus() {
      return getDelegate().getStatus();
    }

    @Override
    public void setStatus(@Nullable final MysqlEventStatus status) {
      // The status may be null, meaning no status is known. Setting null when it is already null
      // changes nothing.
      if (MariaImplModel.eq(getStatus(), status)) return;
      modifying(true);
      getDelegate().setStatus(status);
    }
  
  
  }

  /**
   * Leaf element under a Partition: it reports kind PARTITION, owns no child families, and stores
   * its state in a delegate reached through getDelegate().
   */
  static final class Subpartition extends BaseRegularElement<MariaSubpartition> implements MariaSubpartition {
    private Subpartition(@NotNull final BaseFamily<Subpartition> family, int id) {
      super(family, id);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }
    @Override
    public @NotNull Partition getParent() {
      // The owner of the parent family is cast to Partition, so a Subpartition must only be
      // created inside a partition's subpartition family, or this cast fails.
      return (Partition)getParentFamily().owner;
    }
    @Override
    public @NotNull BasePositioningNamingFamily<Subpartition> getParentFamily() {
      return (BasePositioningNamingFamily<Subpartition>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }
    public boolean hasChildren() {
      return false;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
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
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other subpartitions can be ordered against this one; any other element compares as
      // equal, returning 0.
      if (!(other instanceof MariaSubpartition)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaSubpartition)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check is defensive, since getParent() is declared non-null.
      return parent == null ? null : parent.getDatabase();
    }
    @Override
    public @Nullable MariaSchema getSchema() {
      // The schema comes from getPartition(), not getParent(), and is null when no partition is
      // available.
      MariaPartition parent = getPartition();
      return parent == null ? null : parent.getSchema();
    }
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      // Equal values return early, so an unchanged comment never marks the element as modified; eq
      // is used because either value may be null.
      if (MariaImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name is a no-op and does not mark the element as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs it to
      // react to the change.
      String oldName = getName();
      getDelegate().setName(name);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each setter compares with the current value first and calls modifying(true) only before a
      // real change, so the modified flag reflects actual edits.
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
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }
    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }





  /**
   * View column element that delegates its stored properties to the underlying MariaViewColumn.
   */
  static final class ViewColumn extends BaseRegularElement<MariaViewColumn> implements MariaViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull View getParent() {return ((View)getParentFamily().owner);}

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Narrows the family type to the positioning, naming family that this column is created in.
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() { return getParent(); }

    /**
     * Property export is handed entirely to the delegate, so the exported values match the
     * delegate's stored state.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer with this element as the target, not
      // through the delegate. The setters, and their change tracking, apply to it.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Columns are leaves. The own children, families and family kinds are all empty, and familyOf
     * is always null.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return MariaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only defined against another MariaViewColumn. Any other element compares as 0,
     * which means equal order.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof MariaViewColumn ? MariaGeneratedModelUtil.getDisplayOrder(this, (MariaViewColumn)other) : 0;
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return MariaGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean _value) {
      MariaGeneratedModelUtil.setComputed(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, yet the null check is kept so getDatabase returns null
      // rather than throwing.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      // The schema is reached through the view. If there is no view, the result is null.
      MariaView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @Nullable String getComment() {
      return ((MariaViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String newValue) {
      // Every setter returns early when the value is unchanged. This means modifying(true) only
      // fires on a real change and does not mark the element modified for no-op writes.
      if (eq(getComment(), newValue)) return;
      // modifying(true) runs before the delegate is written, so the element is flagged as changing
      // before its stored value differs.
      modifying(true);
      ((MariaViewColumn)getDelegate()).setComment(newValue);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((MariaViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType newValue) {
      // The data type is @NotNull, so equals is called on it directly. Nullable properties such as
      // the comment go through eq instead.
      if (getDataType().equals(newValue)) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setDataType(newValue);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((MariaViewColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String newValue) {
      if (eq(getDefaultExpression(), newValue)) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setDefaultExpression(newValue);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming checks for equality first, then calls modifying(true). The old name is read before
     * the delegate is updated, because handleRename needs the previous value to fix up anything
     * keyed by it. Swapping these two steps would pass the new name as the old one.
     */
    @Override
    public void setName(@NotNull String newValue) {
      if (getName().equals(newValue)) return;
      modifying(true);
      String oldValue = getName();
      ((MariaViewColumn)getDelegate()).setName(newValue);
      MariaGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNameSurrogate(newValue);
    }

    @Override
    public boolean isNotNull() {
      return ((MariaViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean newValue) {
      if (isNotNull() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNotNull(newValue);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setOutdated(newValue);
    }

    @Override
    public short getPosition() {
      return ((MariaViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short newValue) {
      if (getPosition() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setPosition(newValue);
    }
  }
  /**
   * Routine argument element; its stored properties live on the wrapped MariaArgument delegate.
   */
  static final class Argument extends BaseRegularElement<MariaArgument> implements MariaArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int instanceIdx) {
      super(parentFamily, instanceIdx);
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The owning family's owner is cast to Routine, which holds only while arguments are created
      // inside a routine's argument family.
      return (Routine)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning and naming family, so this narrowing cast assumes the
      // element was created through such a family.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer while export goes straight to the
      // delegate, so a property that only one side handles is not written back symmetrically.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      if (!(obj instanceof MariaArgument)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaArgument)obj);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String val) {
      MariaGeneratedModelUtil.setComment(this, val);
    }

    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public boolean isNotNull() {
      return MariaGeneratedModelUtil.isNotNull(this);
    }

    public void setNotNull(boolean val) {
      MariaGeneratedModelUtil.setNotNull(this, val);
    }

    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    public MariaSchema getSchema() {
      // The schema is taken through the routine and is null when getRoutine returns null.
      MariaRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    public BasicDatabase getDatabase() {
      // getParent is declared non-null, so the null branch only matters if the owner cast yields
      // null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Arguments own no child families, so every kind maps to null; this matches the empty family
     * lists and hasChildren returning false.
     */
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      switch (kind.name()) {
        default:
          return null;
      }
    }

    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return getDelegate().getArgumentDirection();
    }

    /**
     * Setters compare with the current value first and return early, so calling one with an
     * unchanged value never calls modifying(true) and never touches the delegate.
     */
    public void setArgumentDirection(@NotNull ArgumentDirection val) {
      if (getArgumentDirection().equals(val)) return;
      // modifying(true) runs before the delegate is written, so the change is registered while the
      // old value is still stored.
      modifying(true);
      getDelegate().setArgumentDirection(val);
    }

    @NotNull
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    public void setDataType(@NotNull DataType val) {
      if (getDataType().equals(val)) return;
      modifying(true);
      getDelegate().setDataType(val);
    }

    @Nullable
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    public void setDefaultExpression(@Nullable String val) {
      // The default expression is nullable, so the static eq helper is used instead of equals; the
      // other setters can call equals directly because their values are non-null.
      if (MariaImplModel.eq(getDefaultExpression(), val)) return;
      modifying(true);
      getDelegate().setDefaultExpression(val);
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String val) {
      if (getName().equals(val)) return;
      modifying(true);
      // The old name is read before the delegate changes so handleRename receives the previous
      // name; reading it after setName would return the new one.
      String oldName = getName();
      getDelegate().setName(val);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean val) {
      if (isNameQuoted() == val) return;
      modifying(true);
      getDelegate().setNameQuoted(val);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean val) {
      if (isNameScripted() == val) return;
      modifying(true);
      getDelegate().setNameScripted(val);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean val) {
      if (isNameSurrogate() == val) return;
      modifying(true);
      getDelegate().setNameSurrogate(val);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean val) {
      if (isOutdated() == val) return;
      modifying(true);
      getDelegate().setOutdated(val);
    }

    public short getPosition() {
      return getDelegate().getPosition();
    }

    public void setPosition(short val) {
      if (getPosition() == val) return;
      modifying(true);
      getDelegate().setPosition(val);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
  }
}
