package com.intellij.database.dialects.exasol.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.properties.BasicReference;
import java.util.Date;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.dialects.exasol.model.properties.ExaScriptType;
import com.intellij.database.dialects.exasol.model.properties.ExaPropertyConverter;
import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDistTableColumn;
import com.intellij.database.model.basic.BasicModDistTableColumn;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.util.DasUtil;
import java.util.Set;
import com.intellij.database.model.basic.BasicKey;
import static com.intellij.database.model.properties.PropertyConverter.export;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import com.intellij.util.Functions;
import com.intellij.database.model.ModelIdIndex;
import java.util.Objects;

/**
 * Exasol implementation of the model; this file holds the schema-level script element, which keeps
 * its own properties in a delegate and exposes arguments as its only child family.
 */
final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * The unchecked cast lets the factory turn the storage argument into a ModelTextStorage for the
   * ExaImplModel constructor.
   */
  @SuppressWarnings("unchecked")
  public static BasicMetaModel<ExaModel> META = new BasicMetaModel<>(
    Dbms.EXASOL,
    LightRoot.META,
    ExaModel.class,
    textStorage -> new ExaImplModel((ModelTextStorage)textStorage)
  );

  protected ExaImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  @NotNull
  public BasicMetaModel<ExaModel> getMetaModel() {
    return META;
  }

  /**
   * Built when the instance is created; getRoot always returns this same object.
   */
  private final Root myRoot = new Root(this);

  // links the references of the light elements to the meta objects they may point to
  static {
    bind(LightRoot.LightDatabase.LightVirtualSchema._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightScript.META});
    bind(LightRoot.LightDatabase.LightVirtualSchema._REFERENCES[1], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightUser.META, LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META,
         new BasicMetaObject[]{LightRoot.LightUser.META, LightRoot.LightRole.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.META});
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightKey._REFERENCES[0], LightRoot.LightDatabase.LightSchema.LightTable.META,
         new BasicMetaObject[]{LightRoot.LightDatabase.LightSchema.LightTable.LightIndex.META});
  }

  /**
   * The root element. Its _compact0 packs a boolean at offset 2 (mask 4) and a nullable enum in
   * the two low bits (offset 0, mask 3), which can hold the values 0 to 3.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    @Nullable
    public BasicModElement getParent() {
      return null;
    }

    @Override
    @Nullable
    public ModSingletonFamily<ExaRoot> getParentFamily() {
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
      // These kinds are advertised even though getFamilies is empty and every getter below returns
      // the shared null family, so this light root never holds children.
      return Arrays.asList(ObjectKind.CONNECTION, ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.USER);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
    private int myHashCode = 0;
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaConnection> getConnections() {
      // The unchecked cast works because NullFamily.INSTANCE is shared by all element types; it is
      // only valid while the family stays empty.
      return (ModNamingFamily<ExaConnection>)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaDatabase> getDatabases() {
      return (ModNamingFamily<ExaDatabase>)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaRole> getRoles() {
      return (ModNamingFamily<ExaRole>)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<ExaUser> getUsers() {
      return (ModNamingFamily<ExaUser>)NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not an Exasol root is ranked equal to this one.
      if (!(other instanceof ExaRoot)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    /**
     * Intentionally ignored: the casing is fixed to upper case, so a caller cannot change it
     * through this root.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Root defaults: the boolean at bit 2 (mask 4) is false and the nullable enum in bits 0-1
     * (mask 3) is null.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private static final Dbms DEFAULT_DBMS = Dbms.EXASOL;
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.EXASOL);

    @Override
    @NotNull
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Every setter checks the frozen state first, so a frozen root rejects changes before any
      // field is touched.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    private static final Level DEFAULT_INTROSPECTION_LEVEL = (Level)null;
    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Reads bits 0..3 of the packed byte; a stored value that maps to no constant comes back as
      // null through the nullable-enum conversion.
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // Rewrites only the level bits, leaving the rest of the packed byte as it was.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    private static final boolean DEFAULT_OUTDATED = false;
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Only the outdated bits are rewritten; the other bits of the byte are carried over by
      // applyCompact, so a setter never resets the introspection level on its own.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
    }

    private static final Version DEFAULT_SERVER_VERSION = (Version)null;
    @Nullable
    private Version myServerVersion = null;

    @Override
    @Nullable
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms_ = getDbms();
      // The null check is defensive; myDbms is declared not-null and is always set through
      // validateDbms.
      if (dbms_ != null && !eq(dbms_, DEFAULT_DBMS)) consumer.accept("Dbms", PropertyConverter.export(dbms_));

      Level introspectionLevel_ = getIntrospectionLevel();
      if (introspectionLevel_ != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel_));

      boolean outdated_ = isOutdated();
      if (outdated_) consumer.accept("Outdated", PropertyConverter.export(outdated_));

      Version serverVersion_ = getServerVersion();
      if (serverVersion_ != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion_));
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned on import, falling back to its default when the key is absent, so
     * a missing key resets any earlier value rather than keeping it.
     */
    static void importProperties(@NotNull ExaRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String __dbms = _properties.get("Dbms");
      String __introspectionLevel = _properties.get("IntrospectionLevel");
      String __outdated = _properties.get("Outdated");
      String __serverVersion = _properties.get("ServerVersion");

      // Calls go through the setters, so importing into a frozen root fails on the first
      // checkFrozen check.
      _obj.setDbms(__dbms != null ? PropertyConverter.importDbms( __dbms) : DEFAULT_DBMS);
      _obj.setIntrospectionLevel(__introspectionLevel != null ? PropertyConverter.importLevel( __introspectionLevel) : DEFAULT_INTROSPECTION_LEVEL);
      _obj.setOutdated(__outdated != null ? PropertyConverter.importBoolean( __outdated) : DEFAULT_OUTDATED);
      _obj.setServerVersion(__serverVersion != null ? PropertyConverter.importVersion( __serverVersion) : DEFAULT_SERVER_VERSION);
    }

    /**
     * The order of this array and each default here must match exportProperties and
     * importProperties; a default that differs from those would make an omitted key read back as a
     * different value.
     */
    static final BasicMetaProperty<ExaRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(DBMS, DEFAULT_DBMS,
        root -> ((BasicRoot)root).getDbms(),
        (root, dbms) -> ((BasicModRoot)root).setDbms((Dbms)dbms), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, DEFAULT_INTROSPECTION_LEVEL,
        area -> ((BasicIntrospectableArea)area).getIntrospectionLevel(),
        (area, introspectionLevel) -> ((BasicModIntrospectableArea)area).setIntrospectionLevel((Level)introspectionLevel), true),
      new BasicMetaProperty(OUTDATED, DEFAULT_OUTDATED,
        element -> ((BasicElement)element).isOutdated(),
        (element, outdated) -> ((BasicModElement)element).setOutdated((Boolean)outdated), true),
      new BasicMetaProperty(SERVER_VERSION, DEFAULT_SERVER_VERSION,
        root -> ((BasicRoot)root).getServerVersion(),
        (root, serverVersion) -> ((BasicModRoot)root).setServerVersion((Version)serverVersion), true)
    };

    /**
     * The root has no references of its own, so this is null rather than an empty array; code
     * reading it must allow for null.
     */
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;


        /**
         * Database node of the light model. Its name starts as ModelConsts.NO_NAME, deduplicated
         * like every other stored name.
         */
        static final class LightDatabase extends BaseModel.LightBaseRegularElement implements ExaDatabase {
      private int myHashCode = 0;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Nullable
      @Override
      public Root getParent() {
        // A database has no parent element and is treated as top level here.
        return null;
      }

      @Nullable
      @Override
      public ModNamingFamily<ExaDatabase> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        // A database is its own database, and it has no schema.
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Lists the child kinds a database can hold: external schemas and schemas, in that order.
        return Arrays.asList(ObjectKind.EXTERNAL_SCHEMA, ObjectKind.SCHEMA);
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * The stored hash code is set from outside through this method. It is not computed from the
       * fields of this class.
       */
      protected void setStoredHashCode(final int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @NotNull
      public ModNamingIdentifyingFamily<ExaVirtualSchema> getVirtualSchemas() {
        // The raw cast lets the single shared NullFamily.INSTANCE satisfy the generic return type.
        // This element therefore exposes no virtual schemas of its own.
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public ModNamingIdentifyingFamily<ExaSchema> getSchemas() {
        // Same shared empty family as getVirtualSchemas. getFamilies returns an empty list to
        // match, even though getFamilyKinds names two kinds.
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The identity includes the surrogate part by default.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return ((JBIterable<? extends BasicElement>)ExaGeneratedModelUtil.getPredecessors((BasicElement)this));
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Elements of any other kind compare as equal (0), so ordering only separates databases
        // from each other.
        if (!(other instanceof ExaDatabase)) return 0;
        return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaDatabase)other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return ExaGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        ExaGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * The argument is ignored, and isSubstituted always reports false.
       */
      public void setSubstituted(final boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // flags packed into one byte: each part is (value, bit offset, mask)
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

      @Override
      public boolean isCurrent() {
        // Bit 0 (mask 1) of this element's _compact0 holds the current flag. The byte is
        // initialised with five false booleans at offsets 0 through 4.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(final boolean current) {
        checkFrozen();
        // checkFrozen runs first, so a frozen element is left unchanged rather than partly
        // updated.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // The name is never null: it starts as NO_NAME, and the import path substitutes NO_NAME
        // when the key is absent.
        myName = deduplicate(name);
      }

      /**
       * Names go through deduplicate so equal strings can share one instance across the model. The
       * same call is used in setName.
       */
      @NotNull private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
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

      @Override
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) $$$reportNull$$$0(12);
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        String name = getName();
        // As in the schema export, the NO_NAME default is not written, and import puts NO_NAME
        // back when the key is missing.
        if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(13);
        importProperties(this, _properties);
      }

      static void importProperties(@NotNull ExaDatabase _this, @NotNull NameValueGetter<String> _properties) {
        if (_this == null) $$$reportNull$$$0(14);
        if (_properties == null) $$$reportNull$$$0(15);
        // All keys are read before any setter runs, so the setters see a consistent input.
        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // Every absent key is reset to its default instead of being left alone. This makes import
        // a full overwrite that mirrors the way export skips defaults.
        _this.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _this.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _this.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _this.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _this.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _this.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Entry order and defaults must match export and import: the second argument is the value
       * treated as "unset". The last flag marks the properties listed as true in this array.
       */
      static final BasicMetaProperty<ExaDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, (_this) -> ((BasicNamespace)_this).isCurrent(), (_this, value) -> ((BasicModNamespace)_this).setCurrent((Boolean)value), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (_this) -> ((BasicNamedElement)_this).getName(), (_this, value) -> ((BasicModNamedElement)_this).setName((String)value), false),
        new BasicMetaProperty(NAME_QUOTED, false, (_this) -> ((BasicNamedElement)_this).isNameQuoted(), (_this, value) -> ((BasicModNamedElement)_this).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, (_this) -> ((BasicNamedElement)_this).isNameScripted(), (_this, value) -> ((BasicModNamedElement)_this).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(NAME_SURROGATE, false, (_this) -> ((BasicNamedElement)_this).isNameSurrogate(), (_this, value) -> ((BasicModNamedElement)_this).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(OUTDATED, false, (_this) -> ((BasicElement)_this).isOutdated(), (_this, value) -> ((BasicModElement)_this).setOutdated((Boolean)value), true),
        new BasicMetaProperty(SUBSTITUTED, false, (_this) -> ((BasicNamespace)_this).isSubstituted(), (_this, value) -> ((BasicModNamespace)_this).setSubstituted((Boolean)value), true)
      };
      static final BasicMetaReference<ExaDatabase, ?>[]                     _REFERENCES                        =                        null;
      static BasicMetaObject<ExaDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, ExaDatabase.class, LightDatabase::new, LightDatabase::importProperties, _PROPERTIES, _REFERENCES,
                                                                   new BasicMetaObject<?>[]{LightVirtualSchema.META, LightSchema.META});

      @Override
      public @NotNull BasicMetaObject<ExaDatabase> getMetaObject() {
        return META;
      }

      static final class LightVirtualSchema extends BaseModel.LightBaseRegularElement implements ExaVirtualSchema {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          // A virtual schema always reports the external-schema kind, whatever its name or
          // properties are.
          ObjectKind kind = ObjectKind.EXTERNAL_SCHEMA;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        @Override
        @Nullable
        public Database getParent() {
          // This element has no parent database, and its parent family is null too, so the model
          // treats it as a top-level namespace.
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<ExaVirtualSchema> getParentFamily() {
          return null;
        }

        @Override
        public ExaVirtualSchema getSchema() {
          // A virtual schema acts as its own schema, so schema lookups from this element end here.
          return this;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          List list = Collections.singletonList(ObjectKind.FOREIGN_TABLE);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<ExaForeignTable> getTables() {
          // Tables are reported through the shared null family, which holds no children. This
          // matches hasChildren returning false.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(3);
          return (ModNamingIdentifyingFamily) family;
        }

        @Nullable
        @Override
        public String getRealName() {
          return ExaGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return ExaGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument identity includes the surrogate part. Use identity(false) to leave it
          // out.
          String _s = identity(true);
          if (_s == null) $$$reportNull$$$0(4);
          return _s;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          Iterable predecessors = ExaGeneratedModelUtil.getPredecessors((ExaVirtualSchema)this);
          if (predecessors == null) $$$reportNull$$$0(5);
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return ExaGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement that) {
          if (that == null) $$$reportNull$$$0(6);
          // Elements of other types sort as equal (0). Only two virtual schemas are ordered by the
          // shared utility.
          if (!(that instanceof ExaVirtualSchema)) {
            return 0;
          }
          return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaVirtualSchema)that);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String _s = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (_s == null) $$$reportNull$$$0(7);
          return _s;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = ExaGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(8);
          return displayName;
        }

        @Override
        public boolean isAutoCreated() {
          return ExaGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * The substituted flag is not stored for this element. Setting it has no effect, and the
         * getter always reports false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * One byte packs seven flags. Bits 0-1 (mask 3) hold the nullable introspection level, bit
         * 2 (4) is current, bit 3 (8) outdated, bit 4 (16) name quoted, bit 5 (32) name scripted
         * and bit 6 (64) name surrogate. Each slot's mask must not overlap another's. For example,
         * current and quoted with no level give 4 | 16 = 20.
         */
        private byte _compact0 = (byte) (
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Strings are passed through the model's deduplication, so equal comment texts can share
          // one instance. Null passes through unchanged.
          myComment = ExaImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // The same bit positions are used for the other flags, so a wrong shift or mask here
          // would corrupt the outdated or name flags next to it.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // The two-bit slot has room for a null marker plus only a few enum constants, so Level
          // must stay small enough to fit in mask 3.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // Only bits 0-1 are rewritten. The six boolean flags above them keep their values.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

        @Nullable
        private Date myLastRefresh = null;

        @Override
        @Nullable
        public Date getLastRefresh() {
          return myLastRefresh;
        }

        @Override
        public void setLastRefresh(@Nullable Date lastRefresh) {
          checkFrozen();
          myLastRefresh = lastRefresh;
        }

        @Nullable
        private String myLastRefreshBy = null;

        @Override
        @Nullable
        public String getLastRefreshBy() {
          return myLastRefreshBy;
        }

        @Override
        public void setLastRefreshBy(@Nullable String lastRefreshBy) {
          checkFrozen();
          myLastRefreshBy = ExaImplModel.deduplicateNullable(lastRefreshBy);
        }

        @NotNull
        private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String _myName = myName;
          if (_myName == null) $$$reportNull$$$0(9);
          return _myName;
        }

        @Override
        public void setName(@NotNull String nameMod) {
          if (nameMod == null) $$$reportNull$$$0(10);
          // Every mutating setter calls checkFrozen first, so a frozen element rejects the change
          // before any field is touched.
          checkFrozen();
          // The name is non-null by contract. It is deduplicated like the other strings before it
          // is stored.
          myName = ExaImplModel.deduplicate(nameMod);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Long.MIN_VALUE marks "no object id". Export leaves the id out while it holds this value,
         * so a real id equal to Long.MIN_VALUE would not survive a round trip.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @NotNull
        private List<NameValue> myProperties = ExaImplModel.immutable(Collections.emptyList());
        private BasicReference myAdapter;
        private BasicReference myOwner;

        @NotNull
        @Override
        public List<NameValue> getProperties() {
          List _myProperties = myProperties;
          if (_myProperties == null) $$$reportNull$$$0(11);
          return _myProperties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // The stored list is wrapped as immutable, so later changes to the caller's list cannot
          // reach this element.
          myProperties = ExaImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // The varargs form goes through the list overload, so it gets the same frozen check and
          // immutable wrapping.
          setProperties(Arrays.asList(properties));
        }

        @Nullable
        @Override
        public ExaScript getAdapter() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getAdapterRef() {
          return myAdapter;
        }

        @Override
        public void setAdapterRef(@Nullable BasicReference adapterRef) {
          myAdapter = adapterRef;
        }

        @Nullable
        @Override
        public ExaGrantee getOwner() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ownerRef) {
          myOwner = ownerRef;
        }

        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are emitted: false, null, 0, NO_NAME,
         * Long.MIN_VALUE and the empty list are skipped. Any importer must give those same
         * defaults back for missing keys.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(12);
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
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
          // Zero is the default version and is not written. Import is expected to give 0 back when
          // the key is absent.
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          Date lastRefresh = getLastRefresh();
          if (lastRefresh != null) {
            consumer.accept("LastRefresh", PropertyConverter.export(lastRefresh));
          }
          String lastRefreshBy = getLastRefreshBy();
          if (lastRefreshBy != null) {
            consumer.accept("LastRefreshBy", PropertyConverter.export(lastRefreshBy));
          }
          String name = getName();
          // The NO_NAME placeholder is the default and is never exported. Any other name,
          // including an empty one, is written.
          if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          long objectId = getObjectId();
          // This sentinel check must match the initial value of myObjectId. If the two differ,
          // unset ids would be written out.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          List<NameValue> properties = getProperties();
          // An empty list is the default and is omitted, so export and import keep the empty and
          // absent cases the same.
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }
          BasicReference adapterRef = getAdapterRef();
          if (adapterRef != null) {
            // References write their own keys through the consumer under the ADAPTER_REF prefix,
            // rather than as a single value.
            adapterRef.exportProperties(ADAPTER_REF, consumer);
          }
          BasicReference ownerRef = getOwnerRef();
          if (ownerRef != null) {
            ownerRef.exportProperties(OWNER_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(13);
          importProperties(this, _properties);
        }

        /**
         * Fills a virtual schema from name/value pairs. A missing key sets the property's default
         * rather than leaving the old value. For example, without "Outdated" the flag becomes
         * false, and without "ObjectId" the id becomes Long.MIN_VALUE.
         */
        static void importProperties(@NotNull final ExaVirtualSchema obj,
                                     @NotNull final NameValueGetter<String> source) {
          final String comment = source.get("Comment");
          final String current = source.get("Current");
          final String introspectionLevel = source.get("IntrospectionLevel");
          final String introspectionTimestamp = source.get("IntrospectionTimestamp");
          final String introspectionVersion = source.get("IntrospectionVersion");
          final String lastRefresh = source.get("LastRefresh");
          final String lastRefreshBy = source.get("LastRefreshBy");
          final String name = source.get("Name");
          final String nameQuoted = source.get("NameQuoted");
          final String nameScripted = source.get("NameScripted");
          final String nameSurrogate = source.get("NameSurrogate");
          final String objectId = source.get("ObjectId");
          final String outdated = source.get("Outdated");
          final String properties = source.get("Properties");

          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // A boolean is true only if its key is present and parses as true. An absent key yields
          // false.
          obj.setCurrent(current != null && PropertyConverter.importBoolean(current));
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          // A missing introspection version becomes 0, which matches the default in _PROPERTIES.
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setLastRefresh(lastRefresh != null ? PropertyConverter.importDate(lastRefresh) : null);
          obj.setLastRefreshBy(lastRefreshBy != null ? PropertyConverter.importString(lastRefreshBy) : null);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null && PropertyConverter.importBoolean(nameQuoted));
          obj.setNameScripted(nameScripted != null && PropertyConverter.importBoolean(nameScripted));
          obj.setNameSurrogate(nameSurrogate != null && PropertyConverter.importBoolean(nameSurrogate));
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null && PropertyConverter.importBoolean(outdated));
          // A missing property list becomes an empty list, never null.
          obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
          // References are read from the same source as the plain properties, keyed by their meta
          // reference ids.
          obj.setAdapterRef(ExaGeneratedModelUtil.importReference(obj.getMetaObject(), ADAPTER_REF, source));
          obj.setOwnerRef(ExaGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, source));
        }

        /**
         * One entry per property: id, default value, getter, setter and a flag. Each default here
         * must stay equal to the fallback in importProperties, so that a default-valued property
         * reads back the same whether or not it was written.
         */
        static final BasicMetaProperty<ExaVirtualSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(LAST_REFRESH, null, element -> ((ExaVirtualSchema)element).getLastRefresh(), (element, value) -> ((ExaVirtualSchema)element).setLastRefresh((Date)value), false),
          new BasicMetaProperty(LAST_REFRESH_BY, null, element -> ((ExaVirtualSchema)element).getLastRefreshBy(), (element, value) -> ((ExaVirtualSchema)element).setLastRefreshBy((String)value), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(PROPERTIES, Collections.emptyList(), element -> ((ExaVirtualSchema)element).getProperties(), (element, value) -> ((ExaVirtualSchema)element).setProperties((List)value), false),
          new BasicMetaProperty(SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true)
        };

        /**
         * Each reference carries its id, the number 1 or 2, a resolver, and a raw reference getter
         * and setter. Owner is reached through the ExaLikeSchema interface rather than
         * ExaVirtualSchema.
         */
        static final BasicMetaReference<ExaVirtualSchema, ?>[] _REFERENCES = new BasicMetaReference[] {
          new BasicMetaReference(ADAPTER_REF, 1, element -> ((ExaVirtualSchema)element).getAdapter(), element -> ((ExaVirtualSchema)element).getAdapterRef(), (element, value) -> ((ExaVirtualSchema)element).setAdapterRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          new BasicMetaReference(OWNER_REF, 2, element -> ((ExaLikeSchema)element).getOwner(), element -> ((ExaLikeSchema)element).getOwnerRef(), (element, value) -> ((ExaLikeSchema)element).setOwnerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
        };

        static BasicMetaObject<ExaVirtualSchema> META = new BasicMetaObject<>(ObjectKind.EXTERNAL_SCHEMA, ExaVirtualSchema.class, LightVirtualSchema::new, LightVirtualSchema::importProperties, _PROPERTIES, _REFERENCES,
                                                                              new BasicMetaObject<?>[]{LightForeignTable.META});

        @Override
        public @NotNull BasicMetaObject<ExaVirtualSchema> getMetaObject() {
          return META;
        }

        static final class LightForeignTable extends LightBaseRegularElement implements ExaForeignTable {
          private int myHashCode;

          @NotNull private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          /**
           * Same rule as the schema importer: every absent key resets its property to the default.
           */
          static void importProperties(@NotNull final ExaForeignTable obj,
                                       @NotNull final NameValueGetter<String> source) {
            final String name = source.get("Name");
            final String nameQuoted = source.get("NameQuoted");
            final String nameScripted = source.get("NameScripted");
            final String nameSurrogate = source.get("NameSurrogate");
            final String objectId = source.get("ObjectId");
            final String outdated = source.get("Outdated");

            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null && PropertyConverter.importBoolean(nameQuoted));
            obj.setNameScripted(nameScripted != null && PropertyConverter.importBoolean(nameScripted));
            obj.setNameSurrogate(nameSurrogate != null && PropertyConverter.importBoolean(nameSurrogate));
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null && PropertyConverter.importBoolean(outdated));
          }

          /**
           * In this class the structural accessors below return fixed values: no database, schema
           * or parent, and empty families.
           */
          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public ExaVirtualSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<ExaForeignTable> getParentFamily() {
            return null;
          }

          @Nullable
          @Override
          public VirtualSchema getParent() {
            return null;
          }

          /**
           * Reports COLUMN as the child kind even though getFamilies returns an empty list and
           * getColumns returns the shared null family.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash code supplied from outside. This class never computes it.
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
            // The shared NullFamily instance is cast to each family type. The raw casts are what
            // let one instance serve every return type.
            return (ModFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<ExaForeignTableColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not foreign tables compare as equal (0). Only foreign tables are
           * ordered through the shared utility.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof ExaForeignTable)) {
              return 0;
            }
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return ExaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            ExaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isSystem() {
            return ExaGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            ExaGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return ExaGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            ExaGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * The string returned here is the deduplicated instance stored by setName.
           */
          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            // Every setter calls checkFrozen first, so a frozen element cannot change. It must run
            // before the field is written.
            checkFrozen();
            // The caller's string is not kept as is. The deduplicated instance is stored instead.
            myName = ExaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The shift and mask pairs must agree with each other and with the initializer. Bit 1
            // pairs with mask 2, bit 2 with 4, and bit 3 with 8. A mismatched pair would read or
            // clobber a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under the mask and leaves the other three flags
            // as they were. The result is narrowed back to a byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // The surrogate flag lives in the highest used bit. Mask 8 corresponds to shift 3.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(final long objectId) {
            checkFrozen();
            // Any long is accepted, including Long.MIN_VALUE, which export then treats as "no id".
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A foreign table never reports children here, which is consistent with its empty
           * families.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. importProperties restores the
           * defaults for missing keys, so export followed by import gives back the same state. For
           * example, objectId = Long.MIN_VALUE and outdated = false produce no entries at all.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            final String name = getName();
            // A name equal to NO_NAME is skipped, since import turns a missing "Name" back into
            // NO_NAME.
            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            // False flags are never written, because absence already imports as false.
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final long objectId = getObjectId();
            // The sentinel id is omitted, and any other value, including 0 or a negative number,
            // is exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> source) {
            // Delegates to the static importer so that instance and static imports share the same
            // defaults.
            importProperties(this, source);
          }
    
    /**
     * The object ID defaults to Long.MIN_VALUE, which is an impossible real ID and serves as "not
     * set"; it and the outdated flag are marked with true, unlike the name properties.
     */
    static final BasicMetaProperty<ExaForeignTable, ?>[]                    _PROPERTIES                      = new BasicMetaProperty[]{new BasicMetaProperty<ExaForeignTable, Object>(NAME, ModelConsts.NO_NAME,    o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false), new BasicMetaProperty<ExaForeignTable, Object>(NAME_QUOTED, false,     o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((boolean)v), false), new BasicMetaProperty<ExaForeignTable, Object>(NAME_SCRIPTED, false,     o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((boolean)v), false), new BasicMetaProperty<ExaForeignTable, Object>(NAME_SURROGATE, false,     o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((boolean)v), false), new BasicMetaProperty<ExaForeignTable, Object>(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((long)v), true), new BasicMetaProperty<ExaForeignTable, Object>(OUTDATED, false,      o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((boolean)v), true)};
    static final BasicMetaReference<ExaForeignTable, ?>[]                     _REFERENCES                        =                        null;
    
  static final class LightForeignTableColumn extends LightBaseRegularElement implements ExaForeignTableColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    @Nullable
    public ForeignTable getParent() {
      // This light column is not linked to a parent, database or schema; these lookups all return
      // null, and callers must cope with that.
      return null;
    }

    @Override
    public @Nullable ModPositioningNamingFamily<ExaForeignTableColumn> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public ExaVirtualSchema getSchema_2() {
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

    // flags packed into one byte: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

    private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
    
    private short                                            myPosition                       =                        0;

    
    /**
     * Each entry pairs a property name with its default, getter and setter; the defaults here must
     * match the field initialisers and the fallbacks in importProperties, or a default-valued
     * property would round-trip differently.
     */
    static final BasicMetaProperty<ExaForeignTableColumn, ?>[]                _PROPERTIES                      = new BasicMetaProperty[]{new BasicMetaProperty<ExaForeignTableColumn, Object>(DATA_TYPE, ModelConsts.NO_DATA_TYPE,    o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME, ModelConsts.NO_NAME,    o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME_QUOTED, false,     o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((boolean)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME_SCRIPTED, false,     o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((boolean)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(NAME_SURROGATE, false,     o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((boolean)v), false), new BasicMetaProperty<ExaForeignTableColumn, Object>(OUTDATED, false,      o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((boolean)v), true), new BasicMetaProperty<ExaForeignTableColumn, Object>(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((short)v), true)};
    static final BasicMetaReference<ExaForeignTableColumn, ?>[]               _REFERENCES                      =                        null;
    /**
     * Nested kinds are passed as null, so a foreign table column is a leaf in the meta tree, which
     * agrees with hasChildren returning false and getFamilies returning an empty list.
     */
    static           BasicMetaObject<ExaForeignTableColumn>                   META = new                        BasicMetaObject<>(ObjectKind.COLUMN, ExaForeignTableColumn.class, LightForeignTableColumn::new, LightForeignTableColumn::importProperties, _PROPERTIES,
                                                                                                                             _REFERENCES,
                                                                                                                             (BasicMetaObject[])null);

    /**
     * The stored hash code is kept apart from the element's fields and is only read back through
     * getStoredHashCode; nothing in this class computes it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    @Nullable
    public String getRealName() { return ExaGeneratedModelUtil.getRealName(this); }

    @Override
    @Nullable
    public String getNaturalName() { return ExaGeneratedModelUtil.getNaturalName(this); }

    @Override
    @NotNull
    public String identity() { return identity(true); }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() { return ExaGeneratedModelUtil.getPredecessors(this); }

    @Override
    @NotNull
    public boolean isElementSurrogate() { return ExaGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Elements of another kind compare as 0, so ordering only applies between two foreign table
     * columns, by their arranged position.
     */
    public int getDisplayOrder(@NotNull BasicElement other) { return (!(other instanceof ExaForeignTableColumn)) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(ExaForeignTableColumn)other); }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) { return ExaGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override
    @NotNull
    public String getDisplayName() { return ExaGeneratedModelUtil.getDisplayName(this); }

    @Override
    @Nullable
    public String getComment() { return ExaGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { ExaGeneratedModelUtil.setComment(this, comment); }

    @Override
    public boolean isComputed() { return ExaGeneratedModelUtil.isComputed(this); }

    @Override
    public void setComputed(boolean computed) { ExaGeneratedModelUtil.setComputed(this, computed); }

    @Override
    @Nullable
    public String getDefaultExpression() { return ExaGeneratedModelUtil.getDefaultExpression(this); }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) { ExaGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }

    @Override
    public boolean isNotNull() { return ExaGeneratedModelUtil.isNotNull(this); }

    @Override
    public void setNotNull(boolean notNull) { ExaGeneratedModelUtil.setNotNull(this, notNull); }

    @Override
    public boolean isAutoCreated() { return ExaGeneratedModelUtil.getAutoCreated(this); }

    @Override
      public @NotNull DataType getDataType()                          { return myDataType; }

    /**
     * Every setter checks for a frozen element first and changes nothing if that check throws.
     */
    @Override
      public void setDataType(@NotNull DataType dataType) {      checkFrozen();        myDataType = dataType;       }

    @Override
      public @NotNull String getName()                          { return myName; }

    /**
     * Names are passed through deduplicate so equal strings share one instance across the model;
     * the initial NO_NAME value is handled the same way.
     */
    @Override
      public void setName(@NotNull String name) {      checkFrozen();        myName = ExaImplModel.deduplicate(name);       }

    /**
     * Each flag reads its own bit of _compact0 by shift and mask, e.g. shift 1 with mask 2 for the
     * quoted flag; the pair used here must be the same pair setNameQuoted writes and the
     * initialiser sets.
     */
    @Override
      public boolean isNameQuoted()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

    @Override
      public void setNameQuoted(boolean nameQuoted) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);       }

    @Override
      public boolean isNameScripted()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

    @Override
      public void setNameScripted(boolean nameScripted) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);       }

    /**
     * The surrogate flag lives at shift 3, mask 8, the highest bit used, so the packed byte has
     * room for four more flags before another field is needed.
     */
    @Override
      public boolean isNameSurrogate()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

    @Override
      public void setNameSurrogate(boolean nameSurrogate) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);       }

    @Override
      public boolean isOutdated()                          { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

    @Override
      public void setOutdated(boolean outdated) {      checkFrozen();        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);       }

    @Override
      public short getPosition()                          { return myPosition; }

    @Override
      public void setPosition(short position) {      checkFrozen();        myPosition = position;       }

    public boolean hasChildren() { return false; }

    /**
     * The schema of a foreign table column is the virtual schema returned by getSchema_2, which is
     * null here.
     */
    @Override
    public BasicSchema getSchema() { return getSchema_2(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      final var dataType = getDataType();
      // Values equal to the default are left out of the output, so importProperties must restore
      // exactly these defaults for a missing key; NO_DATA_TYPE here pairs with the fallback in
      // line 274.
      if (dataType          != null && !ExaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));

      final var name = getName();
      if (name          != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

      final var nameQuoted = isNameQuoted();
      // A false boolean is never exported, so reading a stored element back depends on false being
      // the import fallback for each flag.
      if (nameQuoted                        ) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

      final var nameScripted = isNameScripted();
      if (nameScripted                        ) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

      final var nameSurrogate = isNameSurrogate();
      if (nameSurrogate                        ) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

      final var outdated = isOutdated();
      if (outdated                        ) consumer.accept("Outdated", PropertyConverter.export(outdated));

      final var position = getPosition();
      // Position 0 is treated as unset and not written; an element stored at position 0 comes back
      // as 0 through the import fallback.
      if (position              != 0) consumer.accept("Position", PropertyConverter.export(position));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

    /**
     * All values are read before any setter runs, so every property is assigned even when its key
     * is absent, falling back to the same default that export omits. Each setter calls
     * checkFrozen, so this must run before the element is frozen.
     */
    static void importProperties(@NotNull ExaForeignTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
      final var dataType = _properties.get("DataType");

      final var name = _properties.get("Name");

      final var nameQuoted = _properties.get("NameQuoted");

      final var nameScripted = _properties.get("NameScripted");

      final var nameSurrogate = _properties.get("NameSurrogate");

      final var outdated = _properties.get("Outdated");

      final var position = _properties.get("Position");

      _obj.setDataType((dataType          != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE));
      // The name goes through setName, which deduplicates it, so an imported name is shared the
      // same way as one set directly.
      _obj.setName((name          != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
      _obj.setNameQuoted((nameQuoted          != null ? PropertyConverter.importBoolean(nameQuoted) : false));
      _obj.setNameScripted((nameScripted          != null ? PropertyConverter.importBoolean(nameScripted) : false));
      _obj.setNameSurrogate((nameSurrogate          != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
      _obj.setOutdated((outdated          != null ? PropertyConverter.importBoolean(outdated) : false));
      _obj.setPosition((position          != null ? PropertyConverter.importShort(position) : (short)0));
    }

    @Override
    @NotNull
    public BasicMetaObject<ExaForeignTableColumn> getMetaObject() { return META; }
           }

    /**
     * A foreign table's only nested kind is the column, so the column meta object must be built
     * before this one refers to it.
     */
    static           BasicMetaObject<ExaForeignTable>                         META = new                        BasicMetaObject<>(ObjectKind.FOREIGN_TABLE, ExaForeignTable.class, LightForeignTable::new, LightForeignTable::importProperties, _PROPERTIES,
                                                                                                                             _REFERENCES,
                                                                                                                             new BasicMetaObject[]{LightForeignTableColumn.META});

    @Override
    @NotNull
    public BasicMetaObject<ExaForeignTable> getMetaObject() { return META; }
        }
      }


            /**
             * Schema node. The comment may be null, but the name never is; it falls back to
             * ModelConsts.NO_NAME.
             */
            static final class LightSchema extends BaseModel.LightBaseRegularElement implements ExaSchema {
              private ExaGrantee myOwner = null;
              private BasicReference myOwnerRef = null;
              private Date myIntrospectionTimestamp = null;
              private int myIntrospectionVersion = 0;
              private boolean myCurrent = false;
              private boolean mySubstituted = false;
              private boolean myOutdated = false;
              private boolean myNameQuoted = false;
              private boolean myNameScripted = false;
              private boolean myNameSurrogate = false;
              private Level myIntrospectionLevel = null;

              @Override
              public ExaDatabase getParent() {
                return null;
              }

              @Override
              public ExaGrantee getOwner() {
                return myOwner;
              }

              @Override
              public ModNamingIdentifyingFamily<? extends ExaRoutine> getRoutines() {
                return NullFamily.INSTANCE;
              }

              @Override
              public ModNamingIdentifyingFamily<? extends ExaScript> getScripts() {
                return NullFamily.INSTANCE;
              }

              @Override
              public ModNamingIdentifyingFamily<? extends ExaTable> getTables() {
                return NullFamily.INSTANCE;
              }

              @Override
              public ModNamingIdentifyingFamily<? extends ExaView> getViews() {
                return NullFamily.INSTANCE;
              }

              @Override
              public BasicReference getOwnerRef() {
                return myOwnerRef;
              }

              @Override
              public void setOwnerRef(BasicReference value) {
                checkFrozen();
                myOwnerRef = value;
              }

              @Override
              public void setIntrospectionTimestamp(Date value) {
                checkFrozen();
                myIntrospectionTimestamp = value;
              }

              @Override
              public void setIntrospectionVersion(int value) {
                checkFrozen();
                myIntrospectionVersion = value;
              }

              @Override
              public Date getIntrospectionTimestamp() {
                return myIntrospectionTimestamp;
              }

              @Override
              public int getIntrospectionVersion() {
                return myIntrospectionVersion;
              }

              @Override
              public boolean isCurrent() {
                return myCurrent;
              }

              @Override
              public boolean isSubstituted() {
                return mySubstituted;
              }

              @Override
              public String getName() {
                return myName;
              }

              @Override
              public String identity(boolean includingSurrogate) {
                return ExaGeneratedModelUtil.identity(this, includingSurrogate);
              }

              @Override
              public String identity() {
                return identity(true);
              }

              @Override
              public String getRealName() {
                return ExaGeneratedModelUtil.getRealName(this);
              }

              @Override
              public String getDisplayName() {
                return ExaGeneratedModelUtil.getDisplayName(this);
              }

              @Override
              public ObjectKind getKind() {
                return ObjectKind.SCHEMA;
              }

              @Override
              public ModFamily<? extends BasicModElement> getParentFamily() {
                return null;
              }

              @Override
              public BasicMetaObject<?> getMetaObject() {
                return META;
              }

              @Override
              public BasicSchema getSchema() {
                return null;
              }

              @Override
              public List<ObjectKind> getFamilyKinds() {
                return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCRIPT, ObjectKind.TABLE, ObjectKind.VIEW);
              }

              @Override
              public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
                return Collections.emptyList();
              }

              @Override
              public boolean isOutdated() {
                return myOutdated;
              }

              @Override
              public String getNaturalName() {
                return ExaGeneratedModelUtil.getNaturalName(this);
              }

              @Override
              public int getDisplayOrder(BasicElement other) {
                return other instanceof ExaSchema ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaSchema)other) : 0;
              }

              @Override
              public Iterable<? extends BasicElement> getPredecessors() {
                return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
              }

              @Override
              public boolean isElementSurrogate() {
                return ExaGeneratedModelUtil.isElementSurrogate(this);
              }

              @Override
              public boolean isAutoCreated() {
                return ExaGeneratedModelUtil.getAutoCreated(this);
              }

              @Override
              public void exportProperties(NameValueConsumer<String> consumer) {
                String comment = getComment();
                if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
                boolean current = isCurrent();
                if (current != false) consumer.accept("Current", PropertyConverter.export(current));
                Level introspectionLevel = getIntrospectionLevel();
                if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
                Date introspectionTimestamp = getIntrospectionTimestamp();
                if (introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
                int introspectionVersion = getIntrospectionVersion();
                if (introspectionVersion != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
                String name = getName();
                if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                boolean nameScripted = isNameScripted();
                if (nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                long objectId = getObjectId();
                if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
                boolean outdated = isOutdated();
                if (outdated != false) consumer.accept("Outdated", PropertyConverter.export(outdated));
                boolean substituted = isSubstituted();
                if (substituted != false) consumer.accept("Substituted", PropertyConverter.export(substituted));
                BasicReference ownerRef = getOwnerRef();
                if (ownerRef != null) ownerRef.exportProperties(OWNER_REF, consumer);
              }

              @Override
              public String getComment() {
                return myComment;
              }

              @Override
              public boolean isNameQuoted() {
                return myNameQuoted;
              }

              @Override
              public boolean isNameScripted() {
                return myNameScripted;
              }

              @Override
              public boolean isNameSurrogate() {
                return myNameSurrogate;
              }

              @Override
              public Level getIntrospectionLevel() {
                return myIntrospectionLevel;
              }

              @Override
              public void setCurrent(boolean value) {
                checkFrozen();
                myCurrent = value;
              }

              @Override
              public void setSubstituted(boolean value) {
                checkFrozen();
                mySubstituted = value;
              }

              @Override
              public void setOutdated(boolean value) {
                checkFrozen();
                myOutdated = value;
              }

              @Override
              public void importProperties(NameValueGetter<String> value) {
                importProperties(this, value);
              }

              @Override
              public void setName(String value) {
                checkFrozen();
                myName = value;
              }

              @Override
              public void setComment(String value) {
                checkFrozen();
                myComment = value;
              }

              @Override
              public void setNameQuoted(boolean value) {
                checkFrozen();
                myNameQuoted = value;
              }

              @Override
              public void setNameScripted(boolean value) {
                checkFrozen();
                myNameScripted = value;
              }

              @Override
              public void setNameSurrogate(boolean value) {
                checkFrozen();
                myNameSurrogate = value;
              }

              @Override
              public void setIntrospectionLevel(Level value) {
                checkFrozen();
                myIntrospectionLevel = value;
              }

              @Override
              public void setObjectId(long value) {
                checkFrozen();
                myObjectId = value;
              }

              @Override
              public long getObjectId() {
                return myObjectId;
              }


              public boolean hasChildren() {
                return false;
              }

        private int myHashCode = 0;

        private @Nullable String myComment = null;
                @NotNull
                private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * The schema uses the same Long.MIN_VALUE "no id" sentinel as the table.
         */
        private long myObjectId = Long.MIN_VALUE;
        /**
         * Each entry pairs a property id, its default, a getter, a setter and a boolean flag. The
         * defaults here have to agree with the field initializers and the import fallbacks, or
         * unset values will be exported or restored wrongly.
         */
        static final BasicMetaProperty<ExaSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<ExaSchema, String>(LightSchema.COMMENT, null, (e) -> {
          return ((BasicNamedElement)e).getComment();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setComment(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.CURRENT, false, (e) -> {
          return ((BasicNamespace)e).isCurrent();
        }, (e, v) -> {
          ((BasicModNamespace)e).setCurrent(v);
        }, true), new BasicMetaProperty<ExaSchema, Level>(LightSchema.INTROSPECTION_LEVEL, null, (e) -> {
          return ((BasicIntrospectableArea)e).getIntrospectionLevel();
        }, (e, v) -> {
          ((BasicModIntrospectableArea)e).setIntrospectionLevel(v);
        }, true), new BasicMetaProperty<ExaSchema, Date>(LightSchema.INTROSPECTION_TIMESTAMP, null, (e) -> {
          return ((BasicSchema)e).getIntrospectionTimestamp();
        }, (e, v) -> {
          ((BasicModSchema)e).setIntrospectionTimestamp(v);
        }, true), new BasicMetaProperty<ExaSchema, Integer>(LightSchema.INTROSPECTION_VERSION, 0, (e) -> {
          return ((BasicSchema)e).getIntrospectionVersion();
        }, (e, v) -> {
          ((BasicModSchema)e).setIntrospectionVersion(v);
        }, true), new BasicMetaProperty<ExaSchema, String>(LightSchema.NAME, ModelConsts.NO_NAME, (e) -> {
          return ((BasicNamedElement)e).getName();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setName(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.NAME_QUOTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameQuoted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameQuoted(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.NAME_SCRIPTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameScripted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameScripted(v);
        }, false), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.NAME_SURROGATE, false, (e) -> {
          return ((BasicNamedElement)e).isNameSurrogate();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameSurrogate(v);
        }, false), new BasicMetaProperty<ExaSchema, Long>(LightSchema.OBJECT_ID, Long.MIN_VALUE, (e) -> {
          return ((BasicIdentifiedElement)e).getObjectId();
        }, (e, v) -> {
          ((BasicModIdentifiedElement)e).setObjectId(v);
        }, true), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.OUTDATED, false, (e) -> {
          return ((BasicElement)e).isOutdated();
        }, (e, v) -> {
          ((BasicModElement)e).setOutdated(v);
        }, true), new BasicMetaProperty<ExaSchema, Boolean>(LightSchema.SUBSTITUTED, false, (e) -> {
          return ((BasicNamespace)e).isSubstituted();
        }, (e, v) -> {
          ((BasicModNamespace)e).setSubstituted(v);
        }, true)};
        /**
         * The single reference is the schema owner; the descriptor reads and writes it through
         * ExaLikeSchema. It declares no dependent property ids, so the array is empty.
         */
        static final BasicMetaReference<ExaSchema, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(LightSchema.OWNER_REF, 2, (e) -> {
          return ((ExaLikeSchema)e).getOwner();
        }, (e) -> {
          return ((ExaLikeSchema)e).getOwnerRef();
        }, (e, v) -> {
          ((ExaLikeSchema)e).setOwnerRef((BasicReference)v);
        }, (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};
        static BasicMetaObject<ExaSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, ExaSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
                                                                   new BasicMetaObject<?>[]{LightRoutine.META, LightScript.META, LightTable.META, LightView.META});

        static void importProperties(@NotNull ExaSchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(16);
          }

          if (_properties == null) {
            $$$reportNull$$$0(17);
          }

          String _comment = (String)_properties.get("Comment");
          String _current = (String)_properties.get("Current");
          String _introspectionLevel = (String)_properties.get("IntrospectionLevel");
          String _introspectionTimestamp = (String)_properties.get("IntrospectionTimestamp");
          String _introspectionVersion = (String)_properties.get("IntrospectionVersion");
          String _name = (String)_properties.get("Name");
          String _nameQuoted = (String)_properties.get("NameQuoted");
          String _nameScripted = (String)_properties.get("NameScripted");
          String _nameSurrogate = (String)_properties.get("NameSurrogate");
          String _objectId = (String)_properties.get("ObjectId");
          String _outdated = (String)_properties.get("Outdated");
          _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
          // Absent flags become false, not null. This matches the defaults declared in
          // _PROPERTIES, so missing keys and unset values are not told apart.
          _obj.setCurrent(_current != null ? PropertyConverter.importBoolean(_current) : false);
          _obj.setIntrospectionLevel(_introspectionLevel != null ? PropertyConverter.importLevel(_introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(_introspectionTimestamp != null ? PropertyConverter.importDate(_introspectionTimestamp) : null);
          // Zero is the default introspection version when the key is absent, matching the meta
          // property default of 0.
          _obj.setIntrospectionVersion(_introspectionVersion != null ? PropertyConverter.importInt(_introspectionVersion) : 0);
          _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
          _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          // The owner reference is read last, after the plain properties. It goes through the meta
          // object's OWNER_REF descriptor, so it uses the same key as the reference table above.
          _obj.setOwnerRef(ExaGeneratedModelUtil.importReference(_obj.getMetaObject(), LightSchema.OWNER_REF, _properties));
        }

        /**
         * A routine holds no children and is not attached to any parent. getParent, getDatabase
         * and getSchema return null, and the argument family is the shared NullFamily, so
         * arguments cannot be added here.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements ExaRoutine {
          private int myHashCode;

          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.ROUTINE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }

            return kind;
          }

          @Nullable
          public Schema getParent() {
            return null;
          }

          @Nullable
          public ModNamingIdentifyingFamily<ExaRoutine> getParentFamily() {
            return null;
          }

          public BasicDatabase getDatabase() {
            return null;
          }

          public ExaSchema getSchema() {
            return null;
          }

          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The declared child kind is ARGUMENT even though getFamilies is empty; callers that
            // list kinds still see arguments as the possible child type.
            List list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) {
              $$$reportNull$$$0(1);
            }

            return list;
          }

          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }

            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @NotNull
          public ModPositioningNamingFamily<ExaRoutineArgument> getArguments() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }

            // NullFamily.INSTANCE is shared by every instance and cast to the typed family; it
            // must never hold state.
            return (ModPositioningNamingFamily)family;
          }

          @Nullable
          public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          public String identity() {
            String s = this.identity(true);
            if (s == null) {
              $$$reportNull$$$0(4);
            }

            return s;
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(5);
            }

            return predecessors;
          }

          @NotNull
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement it) {
            if (it == null) {
              $$$reportNull$$$0(6);
            }

            // Display order is compared only against other routines. Any other element gets 0,
            // which means no ordering preference.
            if (it instanceof ExaRoutine) {
              return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((ExaRoutine)it));
            } else {
              return 0;
            }
          }

          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(7);
            }

            return s;
          }

          @NotNull
          public String getDisplayName() {
            String displayName = ExaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(8);
            }

            return displayName;
          }

          public boolean isDeterministic() {
            return ExaGeneratedModelUtil.isDeterministic(this);
          }

          public void setDeterministic(boolean deterministic) {
            ExaGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @NotNull
          public List<SourceError> getErrors() {
            List errors = ExaGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(9);
            }

            return errors;
          }

          public void setErrors(@NotNull List<SourceError> v) {
            if (v == null) {
              $$$reportNull$$$0(10);
            }

            ExaGeneratedModelUtil.setErrors(this, v);
          }

          /**
           * The varargs form wraps the array as a fixed-size list view; passing a null array makes
           * Arrays.asList throw.
           */
          public void setErrors(SourceError... v) {
            this.setErrors(Arrays.asList(v));
          }

          public boolean isInvalid() {
            return ExaGeneratedModelUtil.isInvalid(this);
          }

          public void setInvalid(boolean isInvalid) {
            ExaGeneratedModelUtil.setInvalid(this, isInvalid);
          }

          public boolean isObfuscated() {
            return ExaGeneratedModelUtil.isObfuscated(this);
          }

          public void setObfuscated(boolean isObfuscated) {
            ExaGeneratedModelUtil.setObfuscated(this, isObfuscated);
          }

          /**
           * The kind is always FUNCTION. setRoutineKind only checks for null and stores nothing,
           * so the value passed to it has no effect.
           */
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind kind = DasRoutine.Kind.FUNCTION;
            if (kind == null) {
              $$$reportNull$$$0(11);
            }

            return kind;
          }

          public void setRoutineKind(@NotNull DasRoutine.Kind v) {
            if (v == null) {
              $$$reportNull$$$0(12);
            }

          }

          public boolean isWithDebugInfo() {
            return ExaGeneratedModelUtil.isWithDebugInfo(this);
          }

          public void setWithDebugInfo(boolean isWithDebugInfo) {
            ExaGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
          }

          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Four booleans share this byte, one bit each: bit 0 (mask 1) Outdated, bit 1 (mask 2)
           * NameQuoted, bit 2 (mask 4) NameScripted, bit 3 (mask 8) NameSurrogate. Each offset and
           * mask must match the getter and setter below, or two flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment;

          @Nullable
          public String getComment() {
            return this.myComment;
          }

          public void setComment(@Nullable String _value) {
            this.checkFrozen();
            // Strings are deduplicated, so many elements with equal comments share one instance.
            // deduplicateNullable lets null through, because the comment is optional.
            this.myComment = ExaImplModel.deduplicateNullable(_value);
          }

          @NotNull
          private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(13);
            }

            return myName;
          }

          public void setName(@NotNull String _value) {
            if (_value == null) {
              $$$reportNull$$$0(14);
            }

            this.checkFrozen();
            // checkFrozen runs before the assignment, so a frozen element throws and its old name
            // is kept.
            this.myName = ExaImplModel.deduplicate(_value);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
          }

          public void setNameQuoted(boolean _value) {
            this.checkFrozen();
            // applyCompact clears only mask 2 and ORs in the new bit, so the other three flags in
            // the byte keep their values. For example, 0b1001 with quoted set gives 0b1011.
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 1, 2);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
          }

          public void setNameScripted(boolean _value) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 2, 4);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
          }

          public void setNameSurrogate(boolean _value) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 3, 8);
          }

          private long myObjectId = Long.MIN_VALUE;

          public long getObjectId() {
            return this.myObjectId;
          }

          public void setObjectId(long _value) {
            this.checkFrozen();
            this.myObjectId = _value;
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
          }

          public void setOutdated(boolean _value) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(_value), 0, 1);
          }

          private int mySourceTextLength;

          public int getSourceTextLength() {
            return this.mySourceTextLength;
          }

          public void setSourceTextLength(int _value) {
            this.checkFrozen();
            this.mySourceTextLength = _value;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: null comment, NO_NAME, false
           * flags, MIN_VALUE id, zero length. importProperties restores exactly those defaults for
           * absent keys, and the two methods must stay in step.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(15);
            }

            String _comment = this.getComment();
            if (_comment != null) {
              consumer.accept("Comment", PropertyConverter.export(_comment));
            }

            String _name = this.getName();
            // The NO_NAME placeholder is never written out; import falls back to it when "Name" is
            // absent, so omitting it loses nothing.
            if (_name != null && !ExaImplModel.eq(_name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(_name));
            }

            boolean _nameQuoted = this.isNameQuoted();
            if (_nameQuoted) {
               consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
            }

            boolean _nameScripted = this.isNameScripted();
            if (_nameScripted) {
               consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
            }

            boolean _nameSurrogate = this.isNameSurrogate();
            if (_nameSurrogate) {
               consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
            }

            // Long.MIN_VALUE is the "no id" sentinel; the field initializer, the meta property
            // default and the import fallback all use it. Only a real id is exported, so a round
            // trip restores the sentinel.
            long _objectId = this.getObjectId();
            if (_objectId != Long.MIN_VALUE) {
               consumer.accept("ObjectId", PropertyConverter.export(_objectId));
            }

            boolean _outdated = this.isOutdated();
            if (_outdated) {
               consumer.accept("Outdated", PropertyConverter.export(_outdated));
            }

            // Source text length defaults to 0 and is exported only when non-zero; import uses 0
            // for a missing key.
            int _sourceTextLength = this.getSourceTextLength();
            if (_sourceTextLength != 0) {
               consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));
            }

          }

          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(16);
            }

            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, so a key missing from the getter resets that property to
           * its default and does not keep the current value. Each setter calls checkFrozen, so
           * importing into a frozen element fails at the first assignment.
           */
          static void importProperties(@NotNull ExaRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(17);
            }

            if (_properties == null) {
              $$$reportNull$$$0(18);
            }

            String _comment = (String)_properties.get("Comment");
            String _name = (String)_properties.get("Name");
            String _nameQuoted = (String)_properties.get("NameQuoted");
            String _nameScripted = (String)_properties.get("NameScripted");
            String _nameSurrogate = (String)_properties.get("NameSurrogate");
            String _objectId = (String)_properties.get("ObjectId");
            String _outdated = (String)_properties.get("Outdated");
            String _sourceTextLength = (String)_properties.get("SourceTextLength");
            _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setSourceTextLength(_sourceTextLength != null ? PropertyConverter.importInt(_sourceTextLength) : 0);
          }

          static final BasicMetaReference<ExaRoutine, ?>[] _REFERENCES = null;

          /**
           * The last constructor argument is true for object id, outdated and source text length,
           * and false for the name and comment properties.
           */
          static final BasicMetaProperty<ExaRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightRoutine.COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightRoutine.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightRoutine.OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0,
                                  element -> ((BasicSourceAware)element).getSourceTextLength(),
                                  (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)};

          static final class LightRoutineArgument extends LightBaseRegularElement implements ExaRoutineArgument {
            private int myHashCode;

            static final BasicMetaReference<ExaRoutineArgument, ?>[] _REFERENCES = null;

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            private short myPosition = 0;

            // bit 6: name surrogate, bit 5: name scripted, bit 4: name quoted, bit 3: outdated, bits 0-2: argument direction
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            /**
             * Each entry pairs a property with its default, getter and setter. The defaults here
             * must equal the field initializers and the fallbacks in importProperties, or a
             * freshly built element would not match an imported one that left the value out.
             * Entries are listed in alphabetical order of the property.
             */
            static final BasicMetaProperty<ExaRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                                    element -> ((BasicArgument)element).getArgumentDirection(),
                                    (element, value) -> ((BasicModArgument)element).setArgumentDirection((ArgumentDirection)value), false),
              new BasicMetaProperty(LightRoutineArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(LightRoutineArgument.DEFAULT_EXPRESSION, null,
                                    element -> ((BasicTypedElement)element).getDefaultExpression(),
                                    (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightRoutineArgument.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightRoutineArgument.POSITION, (short)0,
                                    element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true)};

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<ExaRoutineArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
             * The hash code is kept in a field so it can be set once and read back without
             * recomputing it.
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
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity includes surrogate parts. Callers that need them excluded
              // must pass false explicitly.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement o) {
              // Elements that are not routine arguments compare as 0, meaning no ordering against
              // this one. Only argument-to-argument ordering is delegated.
              return !(o instanceof ExaRoutineArgument) ? 0 : ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoutineArgument)o);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @Nullable
            public String getComment() {
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isNotNull() {
              return ExaGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              ExaGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public ArgumentDirection getArgumentDirection() {
              // Argument direction lives in the low three bits (mask 7), so at most eight encoded
              // values fit. A wider encoding would spill into the outdated flag at bit 3.
              return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Every setter calls checkFrozen before it writes, so a frozen element's state is
              // checked before any field or bit changes.
              checkFrozen();
              // applyCompact rewrites only the bits under mask 7 and keeps the four flag bits
              // above them.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // The expression may be null and is stored through deduplicateNullable. The name
              // setter uses deduplicate, because a name is never null.
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated, matching the field initializer, which stores the no-name
              // marker the same way.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            /**
             * Arguments are leaves: they have no families and no child kinds, matching the empty
             * lists returned above.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                ArgumentDirection argumentDirection = getArgumentDirection();
                // Export writes a property only when it differs from its default. This keeps the
                // output short and relies on import restoring the same defaults for absent keys.
                if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                  consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
                }
              }
              {
                DataType dataType = getDataType();
                if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                String defaultExpression = getDefaultExpression();
                // A default expression has no non-null default, so any present value is written,
                // even an empty one.
                if (defaultExpression != null) {
                  consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                }
              }
              {
                String name = getName();
                // A name equal to the no-name marker is treated as unset and not written.
                if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                short position = getPosition();
                // Zero is the default position, so only non-zero positions are exported.
                if (position != 0) {
                  consumer.accept("Position", PropertyConverter.export(position));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Import delegates to the static form so the meta object can apply the same logic to
              // any ExaRoutineArgument, not just this class.
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, and a missing key resets that property to its default
             * rather than keeping the current value. Importing a partial set of properties
             * therefore clears the rest. Each setter call goes through checkFrozen.
             */
            static void importProperties(@NotNull ExaRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // The fallbacks below must stay in step with the export conditions above. For
              // example, an argument with direction IN and position 0 exports neither key, and
              // import sets it back to IN and 0.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // An absent position becomes (short)0, the same value the field starts with.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            @NotNull
            public BasicMetaObject<ExaRoutineArgument> getMetaObject() {
              return META;
            }

            /**
             * The meta object ties the kind, the factory, the static importer and the property
             * table together. The reference table is null because this element declares no
             * references.
             */
            static BasicMetaObject<ExaRoutineArgument> META = new BasicMetaObject<ExaRoutineArgument>(ObjectKind.ARGUMENT, ExaRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public BasicSchema getSchema() {
              // getSchema forwards to getSchema_2, so both return the same value.
              return getSchema_2();
            }
          }

          static BasicMetaObject<ExaRoutine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, ExaRoutine.class, LightRoutine::new,
            LightRoutine::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject[]{LightRoutineArgument.META}
          );

          @Override
          public @NotNull BasicMetaObject<ExaRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightScript extends LightBaseRegularElement implements ExaScript {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SCRIPT;
          }

          /**
           * A script reports no parent, database or schema here, even though it is nested under
           * the schema class. Code that walks upward from a script stops at once.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<ExaScript> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public ExaSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // One kind, ARGUMENT, is reported even though getFamilies has no families. Anything
            // that matches these two lists by position would find no family for it.
            return Collections.singletonList(ObjectKind.ARGUMENT);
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

          @Override
          public @NotNull ModPositioningNamingFamily<ExaScriptArgument> getArguments() {
            // No argument family is kept, so the shared empty family is returned under a raw cast;
            // callers get an empty family, never null.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of other kinds get 0, meaning equal order; only two scripts are ever ordered
           * against each other.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // This guard keeps an element of another kind from reaching the util, so the casts
            // below only ever see scripts.
            if (!(other instanceof ExaScript)) {
              return 0;
            }
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          public boolean hasChildren() {
            // Scripts are built with no child families, so this always returns false; it has to
            // stay in step with getFamilies, which returns an empty list.
            return 0L != 0 || 0 != 0;
          }

          @Override
          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @NotNull String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return ExaGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            ExaGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            return ExaGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            ExaGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * This is a varargs convenience that wraps the array as a fixed-size list before passing
           * it on to the list setter.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return ExaGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            ExaGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return ExaGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            return ExaGeneratedModelUtil.getRoutineKind(this);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            ExaGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return ExaGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          // bit 5: name surrogate, bit 4: name scripted, bit 3: name quoted, bit 2: outdated, bits 0-1: script type
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls checkFrozen first, so a frozen model rejects the write before any
            // field changes.
            checkFrozen();
            // A null comment is stored as null and is left out of the export.
            myComment = ExaImplModel.deduplicateNullable(comment);
          }

          private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate so that equal strings can share one instance
            // across many elements.
            myName = ExaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean quoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(quoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean scripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(scripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean surrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(surrogate), 5, 32);
          }

          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = (objectId);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public @Nullable ExaScriptType getScriptType() {
            // A zero in the two low bits reads back as null, which is the default set at
            // construction. Only three non-null constants fit in the mask, so the enum must not
            // grow past that without widening the field.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ExaScriptType.class);
          }

          @Override
          public void setScriptType(@Nullable ExaScriptType scriptType) {
            checkFrozen();
            // The other bits of the byte are kept; only the masked bits are replaced. For example,
            // with outdated set (4) and a type packed as 2, the byte is 6.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(scriptType), 0, 3);
          }

          /**
           * Zero is the default and is not exported.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = (sourceTextLength);
          }

          /**
           * Only values that differ from their field defaults are written out: null, false,
           * Long.MIN_VALUE, 0 and the placeholder name. An importer must supply those same
           * defaults for any key that is missing.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The check skips the placeholder name that every new element starts with, so an
            // unnamed script exports no Name entry. Name is declared @NotNull, so the null check
            // never fires here.
            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an object id that was never set and is left out of the export.
            // Because of that, a real id of Long.MIN_VALUE cannot be exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            ExaScriptType scriptType = getScriptType();
            if (scriptType != null) {
              consumer.accept("ScriptType", PropertyConverter.export(scriptType));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          /**
           * This delegates to the static importer that is shared with the meta object, so
           * importing goes through one path.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
          /**
           * Property descriptors listed in alphabetical order of name. Each one has a default,
           * which must match the default used in importProperties. The last argument marks
           * properties such as OBJECT_ID, OUTDATED and SOURCE_TEXT_LENGTH with true, unlike the
           * rest.
           */
          static final BasicMetaProperty<ExaScript, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, (e) -> ((BasicNamedElement)e).getComment(), (e, o) -> ((BasicModNamedElement)e).setComment((String)o), false),
            new BasicMetaProperty(NAME, NO_NAME, (e) -> ((BasicNamedElement)e).getName(), (e, o) -> ((BasicModNamedElement)e).setName((String)o), false),
            new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((BasicNamedElement)e).isNameQuoted(), (e, o) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)o), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement)e).isNameScripted(), (e, o) -> ((BasicModNamedElement)e).setNameScripted((Boolean)o), false),
            new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((BasicNamedElement)e).isNameSurrogate(), (e, o) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)o), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (e) -> ((BasicIdentifiedElement)e).getObjectId(), (e, o) -> ((BasicModIdentifiedElement)e).setObjectId((Long)o), true),
            new BasicMetaProperty(OUTDATED, false, (e) -> ((BasicElement)e).isOutdated(), (e, o) -> ((BasicModElement)e).setOutdated((Boolean)o), true),
            new BasicMetaProperty(SCRIPT_TYPE, null, (e) -> ((ExaScript)e).getScriptType(), (e, o) -> ((ExaScript)e).setScriptType((ExaScriptType)o), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (e) -> ((BasicSourceAware)e).getSourceTextLength(), (e, o) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)o), true)};
          static final BasicMetaReference<ExaScript, ?>[] _REFERENCES = null;

          /**
           * Reads every known key and sets every property, using the property's default when the
           * key is missing. Importing therefore also resets values that are absent from the input,
           * which is the reverse of the export that drops defaults. Unknown keys are ignored.
           */
          static void importProperties(@NotNull ExaScript obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String scriptType = properties.get("ScriptType");
            String sourceTextLength = properties.get("SourceTextLength");
            obj.setComment((comment != null) ? PropertyConverter.importString(comment) : null);
            obj.setName((name != null) ? PropertyConverter.importString(name) : NO_NAME);
            obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted((nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate((nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // ObjectId defaults to Long.MIN_VALUE, which matches the OBJECT_ID default in
            // _PROPERTIES.
            obj.setObjectId((objectId != null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
            obj.setScriptType((scriptType != null) ? ExaPropertyConverter.importExaScriptType(scriptType) : null);
            obj.setSourceTextLength((sourceTextLength != null) ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          static final class LightScriptArgument extends LightBaseRegularElement implements ExaScriptArgument {
            /**
             * Argument property descriptors. The defaults here (IN, NO_DATA_TYPE, null, NO_NAME,
             * false, (short)0) must agree with the initial field values, the packed _compact0
             * value and the checks in exportProperties.
             */
            static final BasicMetaProperty<ExaScriptArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(ARGUMENT_DIRECTION, ArgumentDirection.IN, (e) -> ((BasicArgument)e).getArgumentDirection(), (e, o) -> ((BasicModArgument)e).setArgumentDirection((ArgumentDirection)o), false), new BasicMetaProperty(DATA_TYPE, NO_DATA_TYPE, (e) -> ((BasicTypedElement)e).getDataType(), (e, o) -> ((BasicModTypedElement)e).setDataType((DataType)o), false), new BasicMetaProperty(DEFAULT_EXPRESSION, null, (e) -> ((BasicTypedElement)e).getDefaultExpression(), (e, o) -> ((BasicModTypedElement)e).setDefaultExpression((String)o), false), new BasicMetaProperty(NAME, NO_NAME, (e) -> ((BasicNamedElement)e).getName(), (e, o) -> ((BasicModNamedElement)e).setName((String)o), false), new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((BasicNamedElement)e).isNameQuoted(), (e, o) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)o), false), new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement)e).isNameScripted(), (e, o) -> ((BasicModNamedElement)e).setNameScripted((Boolean)o), false), new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((BasicNamedElement)e).isNameSurrogate(), (e, o) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)o), false), new BasicMetaProperty(OUTDATED, false, (e) -> ((BasicElement)e).isOutdated(), (e, o) -> ((BasicModElement)e).setOutdated((Boolean)o), true), new BasicMetaProperty(POSITION, (short)0, (e) -> ((BasicArrangedElement)e).getPosition(), (e, o) -> ((BasicModArrangedElement)e).setPosition((Short)o), true)};
            static final BasicMetaReference<ExaScriptArgument, ?>[] _REFERENCES = null;

            /**
             * Metadata for the argument kind. It has no child kinds, which agrees with
             * getFamilies, getFamilyKinds and hasChildren returning empty results.
             */
            static BasicMetaObject<ExaScriptArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, ExaScriptArgument.class, LightScriptArgument::new, LightScriptArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            private int myHashCode;

            @NotNull
            private DataType myDataType = NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = deduplicate(NO_NAME);

            private short myPosition = 0;

            /**
             * Packed flag byte for the argument: bit 6 NameSurrogate, bit 5 NameScripted, bit 4
             * NameQuoted, bit 3 Outdated, and bits 0–2 hold the ArgumentDirection via compactEnum.
             * The initial value encodes the defaults, all flags false and direction IN, so it
             * agrees with the defaults in _PROPERTIES and exportProperties.
             */
            private byte _compact0 = (byte)((prepareCompact(compactBoolean(false), 6, 1 << 6) | prepareCompact(compactBoolean(false), 5, 1 << 5)) | prepareCompact(compactBoolean(false), 4, 1 << 4) | prepareCompact(compactBoolean(false), 3, 1 << 3) | prepareCompact(compactEnum(ArgumentDirection.IN), 0, (1 << 3) - 1));

            @Override
            @Nullable
            public Script getParent() {
              // This light element reports no parent, family, database or schema, so callers must
              // handle null from these methods.
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<ExaScriptArgument> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
            public ArgumentDirection getArgumentDirection() {
              // The enum occupies the low three bits (mask (1 << 3) - 1 = 7), so ArgumentDirection
              // can hold at most eight encodings without overlapping the Outdated bit at position
              // 3.
              return (ArgumentDirection)extractEnum(extractCompact(_compact0, 0, (1 << 3) - 1), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // Each setter calls checkFrozen before it writes, so a frozen element is not
              // changed.
              checkFrozen();
              // Only bits 0–2 are replaced; the four flag bits above them in _compact0 are kept as
              // they are.
              _compact0 = (byte)applyCompact(_compact0, compactEnum(argumentDirection), 0, (1 << 3) - 1);
            }

            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              this.myDataType = dataType;
            }

            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Strings are passed through deduplication before they are stored. Null is allowed
              // here, while setName requires a non-null name.
              this.myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              this.myName = deduplicate(name);
            }

            @Nullable
            public String getComment() {
              // The comment is not kept in a field of this class; ExaGeneratedModelUtil reads and
              // writes it.
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isNameQuoted() {
              // NameQuoted is bit 4 (mask 16). Each boolean accessor must use the same shift and
              // mask as its setter, or the flags will read one another's bits.
              return extractBoolean(extractCompact(_compact0, 4, 1 << 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 1 << 4);
            }

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 5, 1 << 5));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 1 << 5);
            }

            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 6, 1 << 6));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 1 << 6);
            }

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 3, 1 << 3));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 1 << 3);
            }

            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              this.myPosition = position;
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }

            /**
             * Holds a hash code supplied from outside. It is not computed from the fields, so a
             * later change to a property does not update it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form includes surrogate names in the identity.
              return identity(true);
            }

            @NotNull
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            public String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            public boolean isNotNull() {
              return ExaGeneratedModelUtil.isNotNull(this);
            }

            public void setNotNull(boolean notNull) {
              ExaGeneratedModelUtil.setNotNull(this, notNull);
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              // The display order is computed only against another ExaScriptArgument. For any
              // other element it returns 0, meaning no order.
              return (other instanceof ExaScriptArgument) ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaScriptArgument)other) : 0;
            }

            // Only values that differ from the defaults are written out.
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // The argument is skipped when the direction equals the default IN, because
              // importProperties treats a missing key as its default value. Exported text then
              // holds only the values that differ.
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              // The default expression defaults to null, so any non-null value is written, the
              // empty string included.
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              String name = getName();
              if (name != null && !eq(name, NO_NAME)) {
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
              // Position 0 is the default, so it is not written. An argument stored at position 0
              // reads back as 0 with no key present.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              importProperties(this, properties);
            }

            public boolean hasChildren() {
              return false;
            }

            static void importProperties(@NotNull ExaScriptArgument _obj, @NotNull NameValueGetter<String> _properties) {
              // All keys are read before any setter runs, so a getter that throws leaves the
              // argument unmodified.
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // Every absent property falls back to a fixed default rather than keeping the
              // object's current value. For example, a missing ArgumentDirection gives IN, a
              // missing Position gives 0 and a missing Name gives NO_NAME. Importing therefore
              // fully overwrites the argument.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // Position is parsed as a short, so values outside -32768..32767 cannot be
              // represented here.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            @NotNull
            public BasicMetaObject<ExaScriptArgument> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * Script arguments are the only child kind of a script. Their META must already be
           * initialized when this array is built, because the nested class is loaded first on
           * access.
           */
          static BasicMetaObject<ExaScript> META = new BasicMetaObject<>(ObjectKind.SCRIPT, ExaScript.class,
                                                                       LightScript::new, LightScript::importProperties,
                                                                       LightScript._PROPERTIES,
                                                                       LightScript._REFERENCES,
                                                                       new BasicMetaObject[]{LightScriptArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<ExaScript> getMetaObject() {
            return META;
          }
        }

        static final class LightTable extends LightBaseRegularElement implements ExaTable {

          private int myHashCode;

          /**
           * Holds a hash value supplied from outside. Nothing in this class computes it.
           */
          protected void setStoredHashCode(int value) {
            myHashCode = value;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // This table is never attached to a parent. The parent family, database and schema
            // accessors likewise always return null, so callers must handle null here.
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<ExaTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public ExaSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // These kinds are still reported even though getFamilies is empty and each family
            // getter returns the shared NullFamily. Callers that go by kind get no elements back.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // The table holds no child families. The typed getters below all cast the same
            // NullFamily.INSTANCE, which is why each needs an unchecked suppression.
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            //noinspection unchecked
            return (ModNamingFamily<BasicModCheck>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<ExaTableColumn> getColumns() {
            //noinspection unchecked
            return (ModPositioningNamingFamily<ExaTableColumn>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<ExaForeignKey> getForeignKeys() {
            //noinspection unchecked
            return (ModNamingFamily<ExaForeignKey>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModIdentifyingFamily<ExaIndex> getIndices() {
            //noinspection unchecked
            return (ModIdentifyingFamily<ExaIndex>)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<ExaKey> getKeys() {
            //noinspection unchecked
            return (ModNamingFamily<ExaKey>)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Shorthand for identity(true). Both forms delegate to the util with this element.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return (Iterable<? extends BasicElement>)ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement element) {
            // Elements that are not tables always get order 0, so they do not take part in the
            // comparison done by the util.
            if (!(element instanceof ExaTable)) return 0;
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaTable)element);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isSystem() {
            return ExaGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            ExaGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return ExaGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            ExaGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                    @Nullable
                    private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String value) {
            // checkFrozen runs before the field is written, so a rejected call on a frozen element
            // leaves the stored comment unchanged. Every setter below follows the same order.
            checkFrozen();
            // A null comment stays null and is not exported. Non-null text is deduplicated so
            // equal strings can share one instance.
            myComment = deduplicateNullable(value);
          }
                    @NotNull
                    private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // The name is non-null by contract and is deduplicated like all names in this model.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // Offset 1 with mask 2 must match setNameQuoted and the initializer. The other flags
            // use (0,1), (2,4) and (3,8). Reusing a mask for two flags would tie them together.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2, so the other three flags keep
            // their values. The int result is narrowed back to byte, which is safe while masks
            // stay at or below 8.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          /**
           * Long.MIN_VALUE is the "unset" marker that exportProperties tests for. A real id equal
           * to that value would not be exported.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          /**
           * Tables here never report children, in line with the empty family list.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the default name, so it is left out of the export just like the other
            // default values. Booleans are written only when true, and the comment only when
            // non-null.
            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            // Long.MIN_VALUE means "no object id". The initializer of myObjectId uses the same
            // sentinel, so a table with no id writes no ObjectId entry. If one value changes
            // without the other, every table exports a spurious id.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

                    @Override
                    public void importProperties(@NotNull NameValueGetter<String> _properties) {
                        importProperties(this, _properties);
                    }

                    /**
                     * Every property missing from the map gets the default that _PROPERTIES lists
                     * for it. Strings fall back to null or NO_NAME, booleans to false, and
                     * ObjectId to Long.MIN_VALUE. This lets a sparse export, which omits defaults,
                     * round-trip to the same state.
                     */
                    static void importProperties(@NotNull ExaTable _obj, @NotNull NameValueGetter<String> _properties) {
                        String comment = _properties.get("Comment");
                        String name = _properties.get("Name");
                        String nameQuoted = _properties.get("NameQuoted");
                        String nameScripted = _properties.get("NameScripted");
                        String nameSurrogate = _properties.get("NameSurrogate");
                        String objectId = _properties.get("ObjectId");
                        String outdated = _properties.get("Outdated");
                        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
                        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
                        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
                        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
                        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
                        // Long.MIN_VALUE marks "no object id", so a real id of that value would be
                        // indistinguishable from an absent one.
                        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
                        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
                    }

                    /**
                     * Each default here must match the fallback used in importProperties, and the
                     * export checks must skip the same values. Otherwise a save and load would
                     * change the value. The last argument is true only for ObjectId and Outdated.
                     */
                    static final BasicMetaProperty<ExaTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                            new BasicMetaProperty<>(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value)-> ((BasicModNamedElement)element).setComment((String)value), false),
                            new BasicMetaProperty<>(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value)-> ((BasicModNamedElement)element).setName((String)value), false),
                            new BasicMetaProperty<>(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value)-> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
                            new BasicMetaProperty<>(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value)-> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
                            new BasicMetaProperty<>(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value)-> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
                            new BasicMetaProperty<>(LightTable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value)-> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
                            new BasicMetaProperty<>(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value)-> ((BasicModElement)element).setOutdated((Boolean)value), true),
                    };

                    static final BasicMetaReference<ExaTable, ?>[] _REFERENCES = null;


                    /**
                     * Column node. It holds typed, positioned and nullable-identity data, and
                     * packs its six flags into _compact0.
                     */
                    static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements ExaTableColumn {
                        private int myHashCode;
                        // boolean properties packed one bit each: distKey, notNull, outdated, nameQuoted, nameScripted, nameSurrogate
                        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
                        @Nullable
                        private String myComment = null;
                        @NotNull
                        private DataType myDataType = ModelConsts.NO_DATA_TYPE;
                        @Nullable
                        private String myDefaultExpression = null;
                        @NotNull
                        private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);
                        /**
                         * Stored as a short, so positions range from -32768 to 32767. 0 is the
                         * default and is never exported.
                         */
                        private short myPosition = 0;
                        @Nullable
                        private SequenceIdentity mySequenceIdentity = null;


                        /**
                         * Defaults must agree with the field initializers above. For example,
                         * POSITION is (short) 0 and DATA_TYPE is NO_DATA_TYPE, matching myPosition
                         * and myDataType. The last argument is true only for OUTDATED and
                         * POSITION.
                         */
                        static final BasicMetaProperty<ExaTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                                new BasicMetaProperty<>(LightTableColumn.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value)-> ((BasicModNamedElement)element).setComment((String)value), false),
                                new BasicMetaProperty<>(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value)-> ((BasicModTypedElement)element).setDataType((DataType)value), false),
                                new BasicMetaProperty<>(LightTableColumn.DEFAULT_EXPRESSION, null, element -> ((BasicTypedElement)element).getDefaultExpression(), (element, value)-> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
                                new BasicMetaProperty<>(LightTableColumn.DIST_KEY, false, element -> ((BasicDistTableColumn)element).isDistKey(), (element, value)-> ((BasicModDistTableColumn)element).setDistKey((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value)-> ((BasicModNamedElement)element).setName((String)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value)-> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value)-> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value)-> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.NOT_NULL, false, element -> ((BasicTypedElement)element).isNotNull(), (element, value)-> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
                                new BasicMetaProperty<>(LightTableColumn.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value)-> ((BasicModElement)element).setOutdated((Boolean)value), true),
                                new BasicMetaProperty<>(LightTableColumn.POSITION, (short) 0, element -> ((BasicArrangedElement) element).getPosition(), (element, value)-> ((BasicModArrangedElement) element).setPosition((Short) value), true),
                                new BasicMetaProperty<>(LightTableColumn.SEQUENCE_IDENTITY, null, element -> ((BasicTableColumn)element).getSequenceIdentity(), (element, value)-> ((BasicModTableColumn)element).setSequenceIdentity((SequenceIdentity)value), false),
                        };

                        static final BasicMetaReference<ExaTableColumn, ?>[] _REFERENCES = null;

                        /**
                         * This descriptor ties the column kind to its constructor, importer,
                         * property table and reference table. Passing null for child meta objects
                         * is consistent with the empty family lists below.
                         */
                        static BasicMetaObject<ExaTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, ExaTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);


                        @Override
                        @NotNull
                        public ObjectKind getKind() {
                            @NotNull ObjectKind kind = ObjectKind.COLUMN;
                            return kind;
                        }

                        @Override
                        @Nullable
                        public Table getParent() {
                            return null;
                        }

                        @Override
                        @Nullable
                        public  ModPositioningNamingFamily<ExaTableColumn> getParentFamily() {
                            return null;
                        }

                        @Override
                        public BasicDatabase getDatabase() {
                            return null;
                        }

                        @Override
                        public ExaSchema getSchema_2() {
                            return null;
                        }

                        @Override
                        @NotNull
                        public List<ObjectKind> getFamilyKinds() {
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
                         * Keeps a precomputed hash so it need not be recomputed on every lookup.
                         * Whoever calls the setter owns keeping it in sync.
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
                            return ExaGeneratedModelUtil.getRealName(this);
                        }

                        @Override
                        @Nullable
                        public String getNaturalName() {
                            return ExaGeneratedModelUtil.getNaturalName(this);
                        }

                        @Override
                        @NotNull
                        public String identity() {
                            // The short form includes the surrogate part, same as identity(true).
                            @NotNull String s = identity(true);
                            return s;
                        }

                        @Override
                        @NotNull
                        public Iterable<? extends BasicElement> getPredecessors() {
                            @NotNull JBIterable predecessors = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
                            return predecessors;
                        }

                        @Override
                        @NotNull
                        public boolean isElementSurrogate() {
                            return ExaGeneratedModelUtil.isElementSurrogate(this);
                        }

                        /**
                         * Columns are ordered only against other columns. Any other element
                         * compares as equal (0), so mixed lists keep their relative order only as
                         * far as the sort is stable.
                         */
                        @NotNull
                        public int getDisplayOrder(@NotNull BasicElement other) {
                            if (!(other instanceof ExaTableColumn)) {
                                return 0;
                            }
                            return ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (ExaTableColumn) other);
                        }

                        @Override
                        @NotNull
                        public String identity(boolean includingSurrogate) {
                            @NotNull String s = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
                            return s;
                        }

                        @Override
                        @NotNull
                        public String getDisplayName() {
                            @NotNull String displayName = ExaGeneratedModelUtil.getDisplayName(this);
                            return displayName;
                        }

                        /**
                         * Auto-increment and computed state are not stored in this class. They are
                         * derived and applied through ExaGeneratedModelUtil.
                         */
                        @Override
                        public boolean isAutoInc() {
                            return ExaGeneratedModelUtil.isAutoInc(this);
                        }

                        @Override
                        public void setAutoInc(boolean autoInc) {
                            ExaGeneratedModelUtil.setAutoInc(this, autoInc);
                        }

                        @Override
                        public boolean isComputed() {
                            return ExaGeneratedModelUtil.isComputed(this);
                        }

                        @Override
                        public void setComputed(boolean computed) {
                            ExaGeneratedModelUtil.setComputed(this, computed);
                        }

                        @Override
                        public boolean isAutoCreated() {
                            return ExaGeneratedModelUtil.getAutoCreated(this);
                        }

                        @Override
                        @Nullable
                        public String getComment() {
                            return myComment;
                        }

                        @Override
                        public void setComment(@Nullable String comment) {
                            // Every setter calls checkFrozen first, so a frozen element is checked
                            // before any field is touched.
                            checkFrozen();
                            // Comment text is deduplicated so equal strings across many columns
                            // share one instance.
                            myComment = ExaImplModel.deduplicateNullable(comment);
                        }

                        @Override
                        @NotNull
                        public DataType getDataType() {
                            @NotNull DataType myDataType = this.myDataType;
                            return myDataType;
                        }

                        @Override
                        public void setDataType(@NotNull DataType dataType) {
                            checkFrozen();
                            myDataType = dataType;
                        }

                        @Override
                        @Nullable
                        public String getDefaultExpression() {
                            return myDefaultExpression;
                        }

                        @Override
                        public void setDefaultExpression(@Nullable String defaultExpression) {
                            checkFrozen();
                            myDefaultExpression = ExaImplModel.deduplicateNullable(defaultExpression);
                        }

                        @Override
                        public boolean isDistKey() {
                            // distKey occupies bit 0 (mask 1). Each flag's getter and setter must
                            // use the same shift and mask pair as its initializer.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
                        }

                        @Override
                        public void setDistKey(boolean distKey) {
                            checkFrozen();
                            // applyCompact rewrites only the masked bit. For example, with notNull
                            // already set (byte 2), setDistKey(true) gives 2 | 1 = 3.
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distKey), 0, 1);
                        }

                        @Override
                        @NotNull
                        public String getName() {
                            @NotNull String myName = this.myName;
                            return myName;
                        }

                        @Override
                        public void setName(@NotNull String name) {
                            checkFrozen();
                            // Names are deduplicated like the field initializer's NO_NAME, so
                            // equal names share one instance.
                            myName = ExaImplModel.deduplicate(name);
                        }

                        @Override
                        public boolean isNameQuoted() {
                            // nameQuoted is bit 3 (mask 8). With distKey also set, the byte is 1 |
                            // 8 = 9.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
                        }

                        @Override
                        public void setNameQuoted(boolean nameQuoted) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
                        }

                        @Override
                        public boolean isNameScripted() {
                            // nameScripted is bit 4 (mask 16).
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
                        }

                        @Override
                        public void setNameScripted(boolean nameScripted) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
                        }

                        @Override
                        public boolean isNameSurrogate() {
                            // nameSurrogate is bit 5 (mask 32). It is the highest bit in use, so
                            // all six flags set gives 63, which still fits in the byte as a
                            // positive value.
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
                        }

                        @Override
                        public void setNameSurrogate(boolean nameSurrogate) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
                        }

                        @Override
                        public boolean isNotNull() {
                            // notNull is bit 1 (mask 2).
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
                        }

                        @Override
                        public void setNotNull(boolean notNull) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
                        }

                        @Override
                        public boolean isOutdated() {
                            // outdated is bit 2 (mask 4).
                            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
                        }

                        @Override
                        public void setOutdated(boolean outdated) {
                            checkFrozen();
                            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
                        }

                        @Override
                        public short getPosition() {
                            return myPosition;
                        }

                        @Override
                        public void setPosition(short position) {
                            checkFrozen();
                            myPosition = position;
                        }

                        @Override
                        @Nullable
                        public SequenceIdentity getSequenceIdentity() {
                            return mySequenceIdentity;
                        }

                        @Override
                        public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
                            checkFrozen();
                            mySequenceIdentity = sequenceIdentity;
                        }

                        public boolean hasChildren() {
                            return false;
                        }

                        /**
                         * Only non-default values are written: null strings, NO_DATA_TYPE,
                         * NO_NAME, false flags, position 0 and a null identity are all skipped.
                         * The reader must therefore treat a missing key as that default.
                         */
                        @Override
                        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
                            @Nullable String comment = getComment();
                            if (comment != null) {
                                consumer.accept("Comment", PropertyConverter.export(comment));
                            }
                            @Nullable DataType dataType = getDataType();
                            // The null check never triggers for the @NotNull field. The equality
                            // check against NO_DATA_TYPE is what keeps the placeholder out of the
                            // output.
                            if (dataType != null && !ExaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                                consumer.accept("DataType", PropertyConverter.export(dataType));
                            }
                            @Nullable String defaultExpression = getDefaultExpression();
                            if (defaultExpression != null) {
                                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
                            }
                            boolean distKey = isDistKey();
                            if (distKey) {
                                consumer.accept("DistKey", PropertyConverter.export(distKey));
                            }
                            @Nullable String name = getName();
                            // NO_NAME is the placeholder default and is left out, so an unnamed
                            // column exports no Name key.
                            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                            // Zero is the default position, so a column at position 0 exports no
                            // Position key.
                            if (position != 0) {
                                consumer.accept("Position", PropertyConverter.export(position));
                            }
                            @Nullable SequenceIdentity sequenceIdentity = getSequenceIdentity();
                            if (sequenceIdentity != null) {
                                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
                            }
                        }

                        @Override
                        public void importProperties(@NotNull NameValueGetter<String> _properties) {
                            importProperties(this, _properties);
                        }
            /**
             * A missing key takes its default: false for flags, 0 for Position, NO_NAME,
             * NO_DATA_TYPE, or null for Comment, DefaultExpression and SequenceIdentity. A present
             * but empty string is still passed to the converter.
             */
            static void importProperties(@NotNull ExaTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String Comment = _properties.get("Comment");
              String DataType = _properties.get("DataType");
              String DefaultExpression = _properties.get("DefaultExpression");
              String DistKey = _properties.get("DistKey");
              String Name = _properties.get("Name");
              String NameQuoted = _properties.get("NameQuoted");
              String NameScripted = _properties.get("NameScripted");
              String NameSurrogate = _properties.get("NameSurrogate");
              String NotNull = _properties.get("NotNull");
              String Outdated = _properties.get("Outdated");
              String Position = _properties.get("Position");
              String SequenceIdentity = _properties.get("SequenceIdentity");

              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(DefaultExpression != null ? PropertyConverter.importString(DefaultExpression) : null);
              _obj.setDistKey(DistKey != null ? PropertyConverter.importBoolean(DistKey) : false);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              // Position is imported as a short, so values outside -32768..32767 cannot be stored.
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
              _obj.setSequenceIdentity(SequenceIdentity != null ? PropertyConverter.importSequenceIdentity(SequenceIdentity) : null);

            }

            @Override
            @NotNull
            public BasicMetaObject<ExaTableColumn> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
                    }

          static final class LightForeignKey extends LightBaseRegularElement implements ExaForeignKey {
            private int myHashCode;

            /**
             * The column name lists start empty and immutable. The reference key name starts null.
             */
            @NotNull
            private List<String> myColNames = ExaImplModel.immutable(Collections.emptyList());

            @NotNull
            private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            private List<String> myRefColNames = ExaImplModel.immutable(Collections.emptyList());

            @Nullable
            private String myRefKeyName = null;

            // boolean flags packed into one byte as (shift, mask) slots
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2));
            private BasicReference myRefTable;

            /**
             * The entries are ordered by property id. Only OUTDATED passes true as the last
             * argument, which marks it apart from the other properties. Each default here must
             * match the field's initial value, so that an unset property reads as its default.
             */
            static final BasicMetaProperty<ExaForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty(
                COL_NAMES,
                Collections.emptyList(),
                obj -> ((BasicColumniation)obj).getColNames(),
                (obj, value) -> ((BasicModColumniation)obj).setColNames((List<String>)value),
                false
              ),
              new BasicMetaProperty(
                NAME,
                ModelConsts.NO_NAME,
                obj -> ((BasicNamedElement)obj).getName(),
                (obj, value) -> ((BasicModNamedElement)obj).setName((String)value),
                false
              ),
              new BasicMetaProperty(
                NAME_QUOTED,
                false,
                obj -> ((BasicNamedElement)obj).isNameQuoted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((boolean)(Boolean)value),
                false
              ),
              new BasicMetaProperty(
                NAME_SCRIPTED,
                false,
                obj -> ((BasicNamedElement)obj).isNameScripted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((boolean)(Boolean)value),
                false
              ),
              new BasicMetaProperty(
                NAME_SURROGATE,
                false,
                obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((boolean)(Boolean)value),
                false
              ),
              new BasicMetaProperty(
                OUTDATED,
                false,
                obj -> ((BasicElement)obj).isOutdated(),
                (obj, value) -> ((BasicModElement)obj).setOutdated((boolean)(Boolean)value),
                true
              ),
              new BasicMetaProperty(
                REF_COL_NAMES,
                Collections.emptyList(),
                obj -> ((BasicForeignKey)obj).getRefColNames(),
                (obj, value) -> ((BasicModForeignKey)obj).setRefColNames((List<String>)value),
                false
              ),
              new BasicMetaProperty(
                REF_KEY_NAME,
                null,
                obj -> ((BasicForeignKey)obj).getRefKeyName(),
                (obj, value) -> ((BasicModForeignKey)obj).setRefKeyName((String)value),
                false
              )
            };
            /**
             * The single reference has no dependent property ids (an empty array). Its getter
             * returns getRefTable(), which is always null in this class, so only the stored
             * BasicReference carries the target.
             */
            static final BasicMetaReference<ExaForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
              new BasicMetaReference(
                REF_TABLE_REF,
                1,
                obj -> ((BasicForeignKey)obj).getRefTable(),
                obj -> ((BasicForeignKey)obj).getRefTableRef(),
                (obj, value) -> ((BasicModForeignKey)obj).setRefTableRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };
            /**
             * The children array is null because a foreign key has no child kinds. This agrees
             * with getFamilyKinds and getFamilies returning empty lists and with hasChildren
             * returning false.
             */
            static BasicMetaObject<ExaForeignKey> META = new BasicMetaObject<>(
              ObjectKind.FOREIGN_KEY,
              ExaForeignKey.class,
              LightForeignKey::new,
              LightForeignKey::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              // A foreign key built here reports no parent table, no parent family, no database
              // and no schema. Code walking up from it stops at this element.
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<ExaForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
             * This stores a hash code computed elsewhere. The value is 0 until it is set.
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
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The default identity includes the surrogate part.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Elements of other kinds compare as equal (0). Two foreign keys are ordered by
              // their column lists.
              if (!(other instanceof ExaForeignKey)) return 0;
              return ExaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(ExaForeignKey)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Comment, the deferrable and disabled flags and the cascade rules have no field in
             * this class. They are read and written through ExaGeneratedModelUtil.
             */
            @Override
            @Nullable
            public String getComment() {
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return ExaGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              ExaGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return ExaGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              ExaGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return ExaGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              ExaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              return ExaGeneratedModelUtil.getOnDelete(this);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              ExaGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              return ExaGeneratedModelUtil.getOnUpdate(this);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              ExaGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // The list is passed through immutable, so callers never hold a mutable reference to
              // the stored list. A null argument is accepted even though the getter is @NotNull.
              myColNames = ExaImplModel.immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // This is a varargs convenience overload. Arrays.asList wraps the array and then
              // goes through the same checkFrozen and immutable path as the List overload.
              setColNames(Arrays.asList(colNames));
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated so that equal strings across many elements can share one
              // instance.
              myName = ExaImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 (mask 2) of _compact0 holds NameQuoted; the shift and mask here must match
              // the setter and the field initializer, or the flag will read another property's
              // bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the bits under mask 2 and keeps the other three flags.
              // checkFrozen runs first, so a frozen element throws before any bit changes.
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2));
            }

            @Override
            public boolean isNameScripted() {
              // Bit 2 (mask 4) holds NameScripted. Reading with the wrong mask, for example 2,
              // would return NameQuoted instead.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4));
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 3 (mask 8) holds NameSurrogate, the highest of the four bits used, so the byte
              // holds values from 0 to 15.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8));
            }

            @Override
            public boolean isOutdated() {
              // Bit 0 (mask 1) holds Outdated. If Outdated and NameSurrogate are both set,
              // _compact0 is 1 | 8 = 9.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1));
            }

            @Override
            @NotNull
            public List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = ExaImplModel.immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // This is the nullable variant of deduplicate, since a foreign key may reference no
              // named key.
              myRefKeyName = ExaImplModel.deduplicateNullable(refKeyName);
            }

            @Override
            @Nullable
            public ExaTable getRefTable() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              // Unlike the other setters, this one does not call checkFrozen, so the reference can
              // be set after the element is frozen.
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }
            /**
             * Only values that differ from their defaults are written; empty lists, false flags,
             * null strings and NO_NAME are left out, and importProperties restores them when the
             * key is absent.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<String> obj = getColNames();
                if (!obj.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(obj));
              }
              {
                String obj = getName();
                // NO_NAME is skipped because it is the default that import falls back to, so
                // writing it would only repeat the default.
                if (obj != null && !ExaImplModel.eq(obj, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(obj));
              }
              {
                boolean obj = isNameQuoted();
                if (obj) consumer.accept("NameQuoted", PropertyConverter.export(obj));
              }
              {
                boolean obj = isNameScripted();
                if (obj) consumer.accept("NameScripted", PropertyConverter.export(obj));
              }
              {
                boolean obj = isNameSurrogate();
                if (obj) consumer.accept("NameSurrogate", PropertyConverter.export(obj));
              }
              {
                boolean obj = isOutdated();
                if (obj) consumer.accept("Outdated", PropertyConverter.export(obj));
              }
              {
                List<String> obj = getRefColNames();
                if (!obj.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(obj));
              }
              {
                String obj = getRefKeyName();
                if (obj != null) consumer.accept("RefKeyName", PropertyConverter.export(obj));
              }
              {
                BasicReference obj = getRefTableRef();
                if (obj != null) {
                  // The reference writes its own entries under the REF_TABLE_REF key rather than
                  // as a single "RefTableRef" value.
                  obj.exportProperties(REF_TABLE_REF, consumer);
                }
              }
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            /**
             * Static so the same import logic can fill any ExaForeignKey, not only this light
             * element; the instance method just passes itself.
             */
            static void importProperties(@NotNull ExaForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              // Every absent key falls back to the value export skips, so an import after an
              // export restores the same state: empty lists, NO_NAME, false, or a null key name.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());

              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);

              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);

              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);

              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);

              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());

              // Unlike Name, a missing RefKeyName stays null, matching export, which writes it
              // only when it is not null.
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);

              // The reference is read by the shared helper under the REF_TABLE_REF key, so it must
              // use the same key that exportProperties writes with.
              _obj.setRefTableRef(ExaGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            @Override
            public @NotNull BasicMetaObject<ExaForeignKey> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          static final class LightIndex extends LightBaseRegularElement implements ExaIndex {
            private int myHashCode;

            // bit 0: global, bit 1: outdated
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());
            /**
             * Long.MIN_VALUE is the unset marker, the same value the OBJECT_ID property declares
             * as its default.
             */
            private long myObjectId = Long.MIN_VALUE;

            /**
             * Each entry pairs a property with its default, a getter and a setter through the
             * basic interfaces. The defaults here must agree with the field initialisers and with
             * the defaults in importProperties and exportProperties.
             */
            static final BasicMetaProperty<ExaIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                COL_NAMES, Collections.emptyList(),
                obj -> ((BasicColumniation)obj).getColNames(),
                (obj, data) -> ((BasicModColumniation)obj).setColNames((List)data),
                false
              ),
              new BasicMetaProperty(
                GLOBAL, false,
                obj -> ((ExaIndex)obj).isGlobal(),
                (obj, data) -> ((ExaIndex)obj).setGlobal((Boolean)data),
                false
              ),
              new BasicMetaProperty(
                OBJECT_ID, Long.MIN_VALUE,
                obj -> ((BasicIdentifiedElement)obj).getObjectId(),
                (obj, data) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)data),
                true
              ),
              new BasicMetaProperty(
                OUTDATED, false,
                obj -> ((BasicElement)obj).isOutdated(),
                (obj, data) -> ((BasicModElement)obj).setOutdated((Boolean)data),
                true
              )
            };

            static final BasicMetaReference<ExaIndex, ?>[] _REFERENCES = null;

            /**
             * Gives the factory and the static importer to the meta layer, which can build and
             * fill an index without a concrete instance.
             */
            static BasicMetaObject<ExaIndex> META = new BasicMetaObject<>(
              ObjectKind.INDEX,
              ExaIndex.class,
              LightIndex::new,
              LightIndex::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.INDEX;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModIdentifyingFamily<ExaIndex> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
             * Holds a hash code that is set from outside; this class never computes it, so it
             * stays 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return ExaGeneratedModelUtil.getRealName((BasicElement)this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName((BasicElement)this);
            }

            /**
             * The default identity includes the surrogate part; call identity(false) to leave it
             * out.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // An index only orders against another ExaIndex; any other element counts as equal
              // (0).
              if (!(other instanceof ExaIndex)) return 0;
              return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaIndex)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((ExaIndex)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isClustering() {
              return ExaGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              ExaGeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getCondition() {
              return ExaGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              ExaGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return ExaGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              ExaGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public @NotNull Set<String> getReverseColNames() {
              return ExaGeneratedModelUtil.getReverseColNames(this);
            }

            @Override
            public void setReverseColNames(@NotNull Set<String> reverseColNames) {
              ExaGeneratedModelUtil.setReverseColNames(this, reverseColNames);
            }

            @Override
            public boolean isUnique() {
              return ExaGeneratedModelUtil.isUnique(this);
            }

            @Override
            public void setUnique(boolean unique) {
              ExaGeneratedModelUtil.setUnique(this, unique);
            }

            /**
             * Indexes here always carry the placeholder name instead of a stored one.
             */
            @Override
            public String getName() {
              return DasUtil.NO_NAME;
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Fails on a frozen element before the field changes, so a frozen index keeps its
              // column list; the other setters follow the same rule.
              checkFrozen();
              // A null list is passed on to immutable() as it stands; the getter is declared
              // @NotNull, so callers rely on immutable() returning a non-null list.
              myColNames = immutable(colNames);
            }

            /**
             * Varargs form for convenience; it goes through the checked setter, so the frozen
             * check and the immutable wrapping still apply.
             */
            public void setColNames(String ... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            public boolean isGlobal() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setGlobal(boolean global) {
              checkFrozen();
              // Rewrites only the global bit range and leaves the outdated bit as it was.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(global), 0, 1);
            }

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Rewrites only the outdated bit range and leaves the global bit as it was.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            /**
             * An index is a leaf: it has no child families and no children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes a property only when it differs from its default, so an index with no
             * columns, not global, not outdated and with no object id exports nothing. The skipped
             * defaults must match the ones importProperties falls back to, or a round trip would
             * change the value.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<String> colNames = getColNames();
                if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              {
                boolean global = isGlobal();
                if (global) consumer.accept("Global", PropertyConverter.export(global));
              }
              {
                long objectId = getObjectId();
                // Long.MIN_VALUE marks "no object id"; a real id equal to it could not be told
                // apart and would not be exported.
                if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              {
                boolean outdated = isOutdated();
                if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Applies every property on each import, not only those present: a key missing from
             * the getter resets that field to its default (empty list, false, Long.MIN_VALUE).
             * Importing onto a populated index therefore clears anything the text leaves out, and
             * the order of the setters does not matter because each touches its own field or bit.
             */
            static void importProperties(@NotNull ExaIndex _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String global = _properties.get("Global");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setGlobal(global != null ? PropertyConverter.importBoolean(global) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            }

            @NotNull
            @Override
            public BasicMetaObject<ExaIndex> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              // Goes through getSchema_2(), which returns null here, so this light index never
              // reports a schema.
              return getSchema_2();
            }
          }

          static final class LightKey extends LightBaseRegularElement implements ExaKey {
            private int myHashCode;
            // Flag bits: 0 primary, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x4, 0x10)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x3, 0x8)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x2, 0x4)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x1, 0x2)
             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0x0, 0x1));
            /**
             * Stored through immutable(), so a caller's list never reaches the field directly; the
             * setter uses the same wrapper, so every value kept here has passed through it.
             */
            @NotNull private List<String> myColNames = immutable(Collections.<String>emptyList());
            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
            private BasicReference myUnderlyingIndex;

            static final BasicMetaProperty<ExaKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<ExaKey, List<String>>(COL_NAMES, Collections.emptyList(), p0 -> p0.getColNames(), (p0, p1) -> p0.setColNames(p1), false),
              new BasicMetaProperty<ExaKey, String>(NAME, ModelConsts.NO_NAME, p0 -> p0.getName(), (p0, p1) -> p0.setName(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(NAME_QUOTED, false, p0 -> p0.isNameQuoted(), (p0, p1) -> p0.setNameQuoted(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(NAME_SCRIPTED, false, p0 -> p0.isNameScripted(), (p0, p1) -> p0.setNameScripted(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(NAME_SURROGATE, false, p0 -> p0.isNameSurrogate(), (p0, p1) -> p0.setNameSurrogate(p1), false),
              new BasicMetaProperty<ExaKey, Boolean>(OUTDATED, false, p0 -> p0.isOutdated(), (p0, p1) -> p0.setOutdated(p1), true),
              new BasicMetaProperty<ExaKey, Boolean>(PRIMARY, false, p0 -> p0.isPrimary(), (p0, p1) -> p0.setPrimary(p1), false)
            };

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<ExaKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
             * This stored hash is kept separately from Object.hashCode; the class itself never
             * computes it.
             */
            protected void setStoredHashCode(int code) {
              myHashCode = code;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicColumniation picks the overload of getPredecessors that is based
              // on columns.
              return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull final BasicElement other) {
              // Elements that are not keys compare as equal (0), so only key-to-key ordering is
              // delegated.
              return other instanceof ExaKey ? ExaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(ExaKey)other) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
              return ExaGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              ExaGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isDeferrable() {
              return ExaGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean value) {
              ExaGeneratedModelUtil.setDeferrable(this, value);
            }

            @Override
            public boolean isDisabled() {
              return ExaGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean value) {
              ExaGeneratedModelUtil.setDisabled(this, value);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return ExaGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              ExaGeneratedModelUtil.setInitiallyDeferred(this, value);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> _value) {
              checkFrozen();
              // A null argument is passed to immutable() as it stands; the getter is @NotNull, so
              // immutable() has to map null to a non-null list for that contract to hold.
              myColNames = immutable(_value);
            }

            @Override
            public void setColNames(String... _value) {
              // Varargs overload; the array is wrapped with Arrays.asList and then goes through
              // the list setter, so it gets the same frozen check and immutable wrapping.
              setColNames(Arrays.asList(_value));
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are passed through deduplicate() so that equal name strings across many
              // model elements can share one instance.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each flag getter and setter pair must use the same shift and mask as the _compact0
              // initializer. For example, NameQuoted uses shift 2 and mask 0x4; reading with any
              // other pair would return a different flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x2, 0x4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under the given mask, so the other four flags
              // in _compact0 keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 0x2, 0x4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x3, 0x8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 0x3, 0x8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x4, 0x10));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 0x4, 0x10);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x1, 0x2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0x1, 0x2);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0x0, 0x1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              // Primary lives in bit 0 (mask 0x1). With only primary set, _compact0 equals 1; with
              // primary and outdated set, it equals 3.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0x0, 0x1);
            }

            @Nullable
            @Override
            public ExaIndex getUnderlyingIndex() {
              // Always returns null whatever the stored reference holds; the reference itself is
              // only available through getUnderlyingIndexRef().
              return null;
            }

            @Nullable
            @Override
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference _value) {
              // This setter has no checkFrozen() call, unlike the other setters in this class, so
              // the reference can still be replaced after freezing.
              myUnderlyingIndex = _value;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from their defaults are exported: an empty list, NO_NAME
              // and false are left out. importProperties restores those same defaults when a key
              // is absent, so an export followed by an import gives back the same values.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // The null test is redundant under @NotNull, but it is harmless; comparing against
              // NO_NAME keeps the placeholder name out of the output.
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
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              if (underlyingIndex != null) {
                // The reference writes its own entries under UNDERLYING_INDEX_REF and is skipped
                // entirely when it is null.
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned on each call, missing ones included, so importing into a
             * reused object resets any absent property to its default instead of leaving the old
             * value behind.
             */
            static void importProperties(@NotNull ExaKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              // The property names read here must match the names written by exportProperties; a
              // mismatch would silently fall back to the default value.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              // The reference is imported after the plain properties and goes through the meta
              // object, so it depends on getMetaObject() already returning META.
              _obj.setUnderlyingIndexRef(ExaGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * UNDERLYING_INDEX_REF is declared with flag 0x1 and an empty property-id array; the
             * accessors follow the same split as the getters, with the resolved value coming from
             * getUnderlyingIndex() and the raw reference from getUnderlyingIndexRef().
             */
            static final BasicMetaReference<ExaKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<ExaKey, ExaIndex>(UNDERLYING_INDEX_REF, 0x1, p0 -> p0.getUnderlyingIndex(), p0 -> p0.getUnderlyingIndexRef(), (p0, p1) -> p0.setUnderlyingIndexRef(p1), ContainerUtil.ar(new BasicMetaPropertyId[]{
              }))
            };

            /**
             * The meta object ties the KEY kind to this class's constructor, static importer,
             * properties and references. It is not final, and it is listed as a child of
             * LightTable.META.
             */
            static BasicMetaObject<ExaKey> META = new BasicMetaObject<>(
              ObjectKind.KEY, ExaKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<ExaKey> getMetaObject() {
              return META;
            }
          }

          /**
           * The child meta objects are LightTableColumn.META, LightForeignKey.META,
           * LightIndex.META and LightKey.META. They must already be initialized when this array is
           * built, otherwise null entries would end up in it.
           */
          static BasicMetaObject<ExaTable> META = new BasicMetaObject<>(
            ObjectKind.TABLE, ExaTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
            LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META
          });

          @Override
          @NotNull
          public BasicMetaObject<ExaTable> getMetaObject() {
            return META;
          }

          private static void $$$reportNull$$$0(int n) {
            String format;
            switch (n) {
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            Object[] args ;
            switch (n) {
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              args = new Object[3];
              break;
              default:
              args = new Object[2];
              break;
            }
            // The first argument is the parameter name for argument codes and the class path for
            // return codes. Any new code must be placed in the matching group of every switch, or
            // the format and the argument count will not line up.
            switch (n) {
              case 1:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 7:
              case 8:
              case 9:
              case 11:
              case 12:
              case 13:
              case 19:
              default:
              args[0] = "com/intellij/database/dialects/exasol/model/ExaImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
              break;
              case 10:
              args[0] = "other";
              break;
              case 14:
              args[0] = "name";
              break;
              case 15:
              args[0] = "consumer";
              break;
              case 16:
              case 18:
              args[0] = "_properties";
              break;
              case 17:
              args[0] = "_obj";
              break;
            }
            // For argument codes the second slot holds the class, so the method name moves to
            // args[2] below. Unlisted return codes fall back to "getKind".
            switch (n) {
              default:
              args[1] = "getKind";
              break;
              case 1:
              args[1] = "getFamilyKinds";
              break;
              case 2:
              args[1] = "getFamilies";
              break;
              case 3:
              args[1] = "getChecks";
              break;
              case 4:
              args[1] = "getColumns";
              break;
              case 5:
              args[1] = "getForeignKeys";
              break;
              case 6:
              args[1] = "getIndices";
              break;
              case 7:
              args[1] = "getKeys";
              break;
              case 8:
              args[1] = "identity";
              break;
              case 9:
              args[1] = "getPredecessors";
              break;
              case 11:
              args[1] = "identity";
              break;
              case 12:
              args[1] = "getDisplayName";
              break;
              case 13:
              args[1] = "getName";
              break;
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              args[1] = "com/intellij/database/dialects/exasol/model/ExaImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
              break;
              case 19:
              args[1] = "getMetaObject";
              break;
            }
            // Only argument codes fill this slot. Return codes allocate two elements and never
            // reach it.
            switch (n) {
              case 10:
              args[2] = "getDisplayOrder";
              break;
              case 14:
              args[2] = "setName";
              break;
              case 16:
              args[2] = "importProperties";
              break;
              case 15:
              args[2] = "exportProperties";
              break;
              case 17:
              case 18:
              args[2] = "importProperties";
              break;
            }
            String message = String.format(format, args);
            // The exception type follows the same grouping as the format: bad input gives
            // IllegalArgumentException, a bad result gives IllegalStateException.
            switch (n) {
              case 10:
              case 14:
              case 15:
              case 16:
              case 17:
              case 18:
              throw new IllegalArgumentException(message);
              default:
              throw new IllegalStateException(message);
            }
          }
        }

        /**
         * A view offers no child families. Indices, keys, foreign keys, checks and columns all
         * return the shared empty family, and hasChildren is always false. Only COLUMN is reported
         * as a family kind.
         */
        static final class LightView extends LightBaseRegularElement implements ExaView {
          private int myHashCode = 0;

          @NotNull
          @Override
          public ObjectKind getKind()
          {
            return ObjectKind.VIEW;
          }

          @Nullable
          @Override
          public Schema getParent()
          {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<ExaView> getParentFamily()
          {
            return null;
          }

          @Nullable
          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }

          @Nullable
          @Override
          public ExaSchema getSchema()
          {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds()
          {
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            return Collections.emptyList();
          }

          /**
           * This keeps a hash computed elsewhere. The stored value is 0 until it is set.
           */
          protected void setStoredHashCode(final int hashCode)
          {
            myHashCode = hashCode;
          }

          public int getStoredHashCode()
          {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices()
          {
            return (ModFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys()
          {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys()
          {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks()
          {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<ExaViewColumn> getColumns()
          {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName()
          {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName()
          {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity()
          {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors()
          {
            return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate()
          {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not views compare as equal (0) here, so ordering only takes effect
           * between two views.
           */
          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement other)
          {
            if(!(other instanceof ExaView)) {
              return 0;
            }
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaView)other);
          }

          @NotNull
          @Override
          public String identity(final boolean includingSurrogate)
          {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName()
          {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @NotNull
          @Override
          public List<SourceError> getErrors()
          {
            return ExaGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull final List<SourceError> errors)
          {
            ExaGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * This wraps the array in a list view and passes it on, so null-contract checks apply to
           * the resulting list.
           */
          public void setErrors(final SourceError... errors)
          {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid()
          {
            return ExaGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(final boolean invalid)
          {
            ExaGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated()
          {
            return ExaGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(final boolean obfuscated)
          {
            ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem()
          {
            return ExaGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(final boolean system)
          {
            ExaGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary()
          {
            return ExaGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(final boolean temporary)
          {
            ExaGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo()
          {
            return ExaGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(final boolean withDebugInfo)
          {
            ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated()
          {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment()
          {
            return myComment;
          }

          @Override
          public void setComment(@Nullable final String comment)
          {
            // Every setter calls checkFrozen before writing, so a frozen element rejects changes.
            // importProperties goes through these setters and is rejected as well.
            checkFrozen();
            // Text values are deduplicated so that equal strings can share one instance across the
            // model. A null comment stays null.
            myComment = deduplicateNullable(comment);
          }

          private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName()
          {
            return myName;
          }

          @Override
          public void setName(@NotNull final String name)
          {
            checkFrozen();
            // The name is never null. The default NO_NAME marks an element with no name and is
            // treated as "unset" on export.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted)
          {
            checkFrozen();
            // The bit is rewritten in place; the other three flags in _compact0 are kept. The
            // shift and mask (1, 2) must match the reader above and the initializer.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(final boolean nameScripted)
          {
            checkFrozen();
            // Shift 2, mask 4: this must agree with isNameScripted and with the initial value of
            // _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate)
          {
            checkFrozen();
            // Shift 3, mask 8: this must agree with isNameSurrogate and with the initial value of
            // _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Long.MIN_VALUE means "no object id". Export omits it, and import restores it when the
           * key is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId()
          {
            return myObjectId;
          }

          @Override
          public void setObjectId(final long objectId)
          {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated()
          {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(final boolean outdated)
          {
            checkFrozen();
            // The outdated flag sits in bit 0 (mask 1), which is the lowest bit of _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * A length of 0 counts as the default and is not exported.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength()
          {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(final int sourceTextLength)
          {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          public boolean hasChildren()
          {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. For example, a view with only
           * Name set to "V" and ObjectId 42 produces exactly two entries. Import fills in the
           * default for every missing key, so export followed by import rebuilds the same state.
           * Any change to a default here must be matched in importProperties and _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer)
          {
            String Comment = getComment();
            if(Comment != null) {
              consumer.accept("Comment", PropertyConverter.export(Comment));
            }
            String Name = getName();
            // A name equal to NO_NAME is treated as absent and is not written.
            if(Name != null && !eq(Name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(Name));
            }
            boolean NameQuoted = isNameQuoted();
            if(NameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
            }
            boolean NameScripted = isNameScripted();
            if(NameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
            }
            boolean NameSurrogate = isNameSurrogate();
            if(NameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
            }
            long ObjectId = getObjectId();
            if(ObjectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(ObjectId));
            }
            boolean Outdated = isOutdated();
            if(Outdated) {
              consumer.accept("Outdated", PropertyConverter.export(Outdated));
            }
            int SourceTextLength = getSourceTextLength();
            if(SourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(SourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties)
          {
            importProperties(this, _properties);
          }

          /**
           * Every property is reset. A key missing from _properties sets the default, not "leave
           * unchanged", so a partial map clears the fields it does not mention. All values are
           * read before any setter runs.
           */
          static void importProperties(@NotNull final ExaView _obj, @NotNull final NameValueGetter<String> _properties)
          {
            String Comment = _properties.get("Comment");
            String Name = _properties.get("Name");
            String NameQuoted = _properties.get("NameQuoted");
            String NameScripted = _properties.get("NameScripted");
            String NameSurrogate = _properties.get("NameSurrogate");
            String ObjectId = _properties.get("ObjectId");
            String Outdated = _properties.get("Outdated");
            String SourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(Comment != null? PropertyConverter.importString(Comment) : null);
            // A missing name falls back to NO_NAME, which keeps the name non-null.
            _obj.setName(Name != null? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null? PropertyConverter.importBoolean(NameSurrogate) : false);
            // A missing id restores the "no id" marker, Long.MIN_VALUE, not 0.
            _obj.setObjectId(ObjectId != null? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(Outdated != null? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setSourceTextLength(SourceTextLength != null? PropertyConverter.importInt(SourceTextLength) : 0);
          }

          /**
           * Each entry gives the property, its default, a getter and a setter. These defaults must
           * equal the ones used in exportProperties and importProperties. The final flag is true
           * only for ObjectId, Outdated and SourceTextLength.
           */
          static final BasicMetaProperty<ExaView,?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<ExaView,String>(LightView.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty<ExaView,String>(LightView.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty<ExaView,Boolean>(LightView.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty<ExaView,Boolean>(LightView.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty<ExaView,Boolean>(LightView.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty<ExaView,Long>(LightView.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty<ExaView,Boolean>(LightView.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty<ExaView,Integer>(LightView.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
          };

          static final BasicMetaReference<ExaView, ?>[] _REFERENCES = null;

          static final class LightViewColumn extends LightBaseRegularElement implements ExaViewColumn {

            private int myHashCode;
            // packed boolean flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            private @Nullable String myComment = null;
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
            private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

            private short myPosition = (short)0;

            /**
             * The default values here must agree with the field initializers and with the
             * fallbacks in importProperties. OUTDATED and POSITION carry true as the last
             * argument, while the other properties carry false.
             */
            static final BasicMetaProperty<ExaViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightViewColumn.COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
              new BasicMetaProperty(LightViewColumn.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightViewColumn.OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightViewColumn.POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)
            };

            static final BasicMetaReference<ExaViewColumn, ?>[] _REFERENCES = null;

            /**
             * A view column has no child meta objects, so the children array is null. The
             * constructor and import function given here are the ones used to create columns and
             * fill them from stored properties.
             */
            static BasicMetaObject<ExaViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN, ExaViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties,
              (BasicMetaProperty[])LightViewColumn._PROPERTIES, (BasicMetaReference[])LightViewColumn._REFERENCES, (BasicMetaObject[])null
            );

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * The light column always returns null here and from getParentFamily, getDatabase and
             * getSchema_2, so it offers no navigation to its view or schema. getSchema returns
             * null as well, since it delegates to getSchema_2.
             */
            @Override
            public @Nullable View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<ExaViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public ExaSchema getSchema_2() {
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
             * This only stores the value it is given and computes nothing. getStoredHashCode
             * returns whatever was last set, or 0 before any call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return ExaGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return ExaGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Same as identity(true), which means the surrogate part is included.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return ExaGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              // Columns are compared only with other view columns; any other element gives 0,
              // which means no preference in order.
              if (!(other instanceof ExaViewColumn)) {
                return 0;
              }
              return ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(ExaViewColumn)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return ExaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return ExaGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              ExaGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return ExaGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              ExaGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return ExaGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              ExaGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return ExaGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments are deduplicated the same way as names, and null is allowed and stored as
              // given.
              myComment = ExaImplModel.deduplicateNullable(comment);
            }

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are passed through deduplicate so that equal strings can share one instance
              // across the model. The initial NO_NAME value goes through the same call.
              myName = ExaImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 of _compact0 (mask 2) holds nameQuoted. The shift and mask pair must stay
              // the same in the initializer, this getter and setNameQuoted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bit under mask 2 and leaves the outdated,
              // nameScripted and nameSurrogate bits as they are.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              // Bit 2 (mask 4) holds nameScripted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 3 (mask 8) holds nameSurrogate. Together with bits 0 to 2 this uses four bits,
              // which fit in the byte field.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              // Bit 0 (mask 1) holds outdated.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default that importProperties restores when "DataType" is
              // absent, so it is not exported; only a real data type reaches the consumer.
              if (dataType != null && !ExaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              // A name equal to NO_NAME is skipped for the same reason: import falls back to
              // NO_NAME when "Name" is missing, so the round trip still yields the same value.
              if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // Boolean flags are exported only when true, because import reads an absent key as
              // false; writing false entries would add nothing.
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
              // Position 0 is the default on both sides, so a zero position leaves no "Position"
              // entry in the export.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including those whose key is missing, which get their
             * default. Importing into an existing column therefore resets any property the getter
             * lacks instead of keeping its old value. Each setter calls checkFrozen first, so this
             * fails on a frozen element.
             */
            static void importProperties(@NotNull ExaViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // Each key and its default here must match exportProperties and the defaults in
              // _PROPERTIES; otherwise a value that export leaves out would come back different
              // after import.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            public @NotNull BasicMetaObject<ExaViewColumn> getMetaObject() {
              return META;
            }

            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }
          }

          /**
           * LightViewColumn.META is the only child meta object of a view, so columns are the only
           * child kind a view declares.
           */
          static BasicMetaObject<ExaView> META = new BasicMetaObject<>(
            ObjectKind.VIEW, ExaView.class, LightView::new, LightView::importProperties,
            (BasicMetaProperty[])LightView._PROPERTIES, (BasicMetaReference[])LightView._REFERENCES, new BasicMetaObject[]{
            LightViewColumn.META}
          );

          @Override
          public @NotNull BasicMetaObject<ExaView> getMetaObject() {
            return META;
          }
        }
      }
    }

    static final class LightConnection extends BaseModel.LightBaseRegularElement implements ExaConnection {

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Null is allowed and is the default. A null comment is simply not exported.
        myComment = deduplicateNullable(comment);
      }

      @Nullable
      private String myComment = null;

      @Override
      @Nullable
      public String getConnectionString() {
        return myConnectionString;
      }

      @Override
      public void setConnectionString(@Nullable String connectionString) {
        checkFrozen();
        myConnectionString = deduplicateNullable(connectionString);
      }

      @Nullable
      private String myConnectionString = null;

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setNameQuoted(final boolean nameQuoted) {
        checkFrozen();
        // Rewrites only bits under mask 2 and keeps the other flags. Using a different offset or
        // mask here than in isNameQuoted would make the flags read back wrong.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameScripted(final boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameSurrogate(final boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
      }

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public boolean isOutdated() {
        // Connection flag layout in _compact0: bit 0 (mask 1) is outdated, bit 1 (mask 2) is
        // nameQuoted, bit 2 (mask 4) is nameScripted and bit 3 (mask 8) is nameSurrogate. The
        // offset and mask must stay paired (mask = 1 << offset). Starting from the all-false byte
        // 0, setNameQuoted(true) gives 2 and then setOutdated(true) gives 3.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setOutdated(final boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
      }

      // flags packed into one byte: each part is (value, bit offset, mask)
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8));

      @Override
      @Nullable
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString password) {
        checkFrozen();
        // Stored as given, with no deduplicate call, unlike the String properties.
        myPassword = password;
      }

      @Nullable
      private OneTimeString myPassword = null;

      @Override
      @Nullable
      public String getUser() {
        return myUser;
      }

      @Override
      public void setUser(@Nullable String user) {
        checkFrozen();
        myUser = deduplicateNullable(user);
      }

      @Nullable
      private String myUser = null;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.CONNECTION;
      }

      @Override
      @Nullable
      public ModNamingFamily<ExaConnection> getParentFamily() {
        return null;
      }

      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }

      protected void setStoredHashCode(final int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      private int myHashCode;

      @Nullable
      @Override
      public Root getParent() {
        // Connections sit directly under the root, with no parent element or family.
        return null;
      }

      /**
       * Writes only values that differ from their defaults: null strings, a name equal to NO_NAME
       * and false flags are left out. importProperties restores exactly those defaults for missing
       * keys, so export followed by import gives back the same state. The password is neither
       * exported here nor read in importProperties.
       */
      @Override
      public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
        final String comment = this.getComment();
        if (comment != null)   consumer.accept("Comment", PropertyConverter.export(comment));
        final String connectionString = this.getConnectionString();
        if (connectionString != null)   consumer.accept("ConnectionString", PropertyConverter.export(connectionString));
        final String name = this.getName();
        // The null test matches the getter's @NotNull contract. The real filter is the NO_NAME
        // comparison, which keeps the placeholder name out of the output.
        if (name != null && !eq(name, ModelConsts.NO_NAME))   consumer.accept("Name", PropertyConverter.export(name));

        final boolean nameQuoted = this.isNameQuoted();
        if (nameQuoted)   consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

        final boolean nameScripted = this.isNameScripted();
        if (nameScripted)   consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

        final boolean nameSurrogate = this.isNameSurrogate();
        if (nameSurrogate)   consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

        final boolean outdated = this.isOutdated();
        if (outdated)   consumer.accept("Outdated", PropertyConverter.export(outdated));
        final String user = this.getUser();
        if (user != null)   consumer.accept("User", PropertyConverter.export(user));
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      /**
       * Always false: connections have no families or child kinds.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      @Nullable
      public String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return ((JBIterable<? extends BasicElement>)ExaGeneratedModelUtil.getPredecessors((BasicElement)this));
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement other) {
        // Any element that is not a connection gets 0, meaning no relative order.
        if (!(other instanceof ExaConnection)) return 0;
        return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }

      @Override
      public @NotNull BasicMetaObject<ExaConnection> getMetaObject() {
        return META;
      }

      /**
       * Each entry pairs a property key with its default, getter and setter. The defaults must
       * match the ones importProperties falls back to and the values exportProperties skips, or a
       * round trip would change the element. Only OUTDATED passes true as the last argument.
       */
      static final BasicMetaProperty<ExaConnection, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<ExaConnection, String>(LightConnection.COMMENT, null, element -> element.getComment(), (element, value) -> element.setComment(value), false),
        new BasicMetaProperty<ExaConnection, String>(LightConnection.CONNECTION_STRING, null, element -> element.getConnectionString(), (element, value) -> element.setConnectionString(value), false),
        new BasicMetaProperty<ExaConnection, String>(LightConnection.NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
        new BasicMetaProperty<ExaConnection, Boolean>(LightConnection.NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
        new BasicMetaProperty<ExaConnection, Boolean>(LightConnection.NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
        new BasicMetaProperty<ExaConnection, Boolean>(LightConnection.NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
        new BasicMetaProperty<ExaConnection, Boolean>(LightConnection.OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true),
        new BasicMetaProperty<ExaConnection, OneTimeString>(LightConnection.PASSWORD, null, element -> element.getPassword(), (element, value) -> element.setPassword(value), false),
        new BasicMetaProperty<ExaConnection, String>(LightConnection.USER, null, element -> element.getUser(), (element, value) -> element.setUser(value), false)
      };
      static final BasicMetaReference<ExaConnection, ?>[] _REFERENCES = null;
      /**
       * The constructor and the static importProperties are the factory and loader for this kind.
       * _REFERENCES is null because a connection holds no references.
       */
      static BasicMetaObject<ExaConnection> META = new BasicMetaObject<>(ObjectKind.CONNECTION, ExaConnection.class, ExaImplModel.LightRoot.LightConnection::new, ExaImplModel.LightRoot.LightConnection::importProperties, _PROPERTIES, _REFERENCES, null);

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // Delegates to the static form so that the meta object and the instance share one import
        // path.
        importProperties(this, _properties);
      }

      /**
       * Reads every key before applying any setter. Each missing key resets its property to its
       * default rather than keeping the current value, so importing into a populated element fully
       * overwrites it. Every setter calls checkFrozen, so importing into a frozen element fails at
       * the first setter.
       */
      static void importProperties(@NotNull ExaConnection _obj, @NotNull NameValueGetter<String> _properties) {
        final String comment = _properties.get("Comment");
        final String connectionString = _properties.get("ConnectionString");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        final String user = _properties.get("User");
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setConnectionString(connectionString != null ? PropertyConverter.importString(connectionString) : null);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        // Absent flags import as false, matching the all-zero initial bits of _compact0.
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setUser(user != null ? PropertyConverter.importString(user) : null);
      }
    }

    static final class LightRole extends BaseModel.LightBaseRegularElement implements ExaRole {
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      @Override
      public @Nullable Root getParent() {
        // A role here has no parent, database or schema, so callers walking upward get null and
        // must handle it.
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<ExaRole> getParentFamily() {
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

      private int myHashCode;

      /**
       * The stored hash is only held here; whatever sets it is responsible for keeping it
       * consistent with the element's state.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // Roles are only ordered against other roles; any other kind compares as 0.
        return other instanceof ExaRole ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRole)other) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: bit 0 system, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16)
        | prepareCompact(compactBoolean(false), 3, 8)
        | prepareCompact(compactBoolean(false), 2, 4)
        | prepareCompact(compactBoolean(false), 1, 2)
        | prepareCompact(compactBoolean(false), 0, 1));
      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        // Setters fail once the model is frozen, so mutation must happen before freezing.
        checkFrozen();
        // Strings pass through the model's deduplication so equal names and comments share one
        // instance across many elements.
        myComment = deduplicateNullable(comment);
      }

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Each flag occupies one bit of _compact0: the shift is the bit index and the mask is 1
        // shifted by that index, e.g. shift 2 with mask 4 is name quoted. A new flag must take an
        // unused pair, and bits 5 to 7 are the only room left before the byte needs widening.
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // The result is cast back to byte, so a mask above 128 would silently lose the flag.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1, 2);
      }

      @Override
      public boolean isSystem() {
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setSystem(boolean system) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(system), 0, 1);
      }

      /**
       * Roles never have children, which matches the empty family lists above.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", export(comment));
        String name = getName();
        // The placeholder NO_NAME is never exported, so import sees a missing "Name" and restores
        // it as NO_NAME; exporting it would make round trips unequal.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", export(name));
        boolean nameQuoted = isNameQuoted();
        // Only true flags are written because import treats an absent key as false, which keeps
        // the output short and still reproduces the same state.
        if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", export(outdated));
        boolean system = isSystem();
        if (system) consumer.accept("System", export(system));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every setter is called whether or not its key is present, so importing onto an existing
       * role resets any missing property to its default instead of keeping the old value. Each
       * setter checks frozen first, so importing into a frozen role fails.
       */
      static void importProperties(@NotNull ExaRole _obj, @NotNull NameValueGetter<String> _properties) {
        String comment = _properties.get("Comment");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        String system = _properties.get("System");
        // A missing "Comment" clears the comment to null, matching the null default declared in
        // _PROPERTIES.
        _obj.setComment(comment != null ? importString(comment) : null);
        _obj.setName(name != null ? importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
        _obj.setSystem(system != null ? importBoolean(system) : false);
      }

      /**
       * The defaults here must match the field initialisers and the fallbacks in importProperties;
       * if they differ, a freshly built role and an imported one with no keys will not compare
       * equal. Outdated and System are the only entries whose last argument is true.
       */
      static final BasicMetaProperty<ExaRole, ?> _PROPERTIES[] = new BasicMetaProperty[]{
        new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
        new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
        new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
        new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
        new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
        new BasicMetaProperty<>(SYSTEM, false, ExaGrantee::isSystem, ExaGrantee::setSystem, true),
      };

      @SuppressWarnings("MismatchedReadAndWriteOfArray")
      static final BasicMetaReference<ExaRole, ?> _REFERENCES[] = null;

      /**
       * LightRole::new creates blank roles and LightRole::importProperties fills them, so the
       * static importer must stay in step with exportProperties key by key.
       */
      static BasicMetaObject<ExaRole> META = new BasicMetaObject<>(
        ObjectKind.ROLE, ExaRole.class,
        LightRole::new, LightRole::importProperties,
        _PROPERTIES, _REFERENCES, null
      );

      @Override
      public @NotNull BasicMetaObject<ExaRole> getMetaObject() {
        return META;
      }
    }
    /**
     * A user is a top-level object. It has no parent, database, schema or child families, so all
     * of those accessors return null or an empty list.
     */
    static final class LightUser extends LightBaseRegularElement implements ExaUser {
      @Override
      public @NotNull ObjectKind getKind() { return ObjectKind.USER; }
      @Override
      public @Nullable Root getParent() { return null; }
      @Override
      public @Nullable ModNamingFamily<ExaUser> getParentFamily() { return null; }
      @Override
      public BasicDatabase getDatabase() { return null; }
      @Override
      public BasicSchema getSchema() { return null; }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.emptyList();
      }
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * This only holds a hash code that is stored and read from outside. Nothing in this class
       * computes it, and hashCode does not use it.
       */
      private int myHashCode;
      protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
      public int getStoredHashCode() { return myHashCode; }

      @Override
      public @Nullable String getRealName() {
        return ExaGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return ExaGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return ExaGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Users are only ordered against other users. Any other element counts as equal and gets 0.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof ExaUser)) return 0;
        return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaUser)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return ExaGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return ExaGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Five boolean properties share this one byte, one bit each: System is bit 0 (0x01),
       * Outdated bit 1 (0x02), NameQuoted bit 2 (0x04), NameScripted bit 3 (0x08), NameSurrogate
       * bit 4 (0x10). Every flag starts false, so the byte starts at 0. The shift and mask given
       * to each accessor must match the ones used here.
       */
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | // NameSurrogate
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) | // NameScripted
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) | // NameQuoted
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02) | // Outdated
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01)); // System

      @Nullable private String myComment = null;
      @Override
      public @Nullable String getComment() { return myComment; }
      @Override
      public void setComment(@Nullable String comment) { checkFrozen(); myComment = deduplicateNullable(comment); }

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      public @NotNull String getName() { return myName; }
      @Override
      public void setName(@NotNull String name) { checkFrozen(); myName = deduplicate(name); }
      @Override
      public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04)); }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // This rewrites only the 0x04 bit and keeps the other four flags. The same shift and mask
        // must be used in isNameQuoted, or the getter and setter will see different bits.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 0x04);
      }
      @Override
      public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08)); }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 0x08);
      }
      @Override
      public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10)); }
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 0x10);
      }
      @Override
      public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02)); }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 0x02);
      }
      @Nullable private OneTimeString myPassword = null;
      @Override
      public @Nullable OneTimeString getPassword() { return myPassword; }
      @Override
      public void setPassword(@Nullable OneTimeString password) { checkFrozen(); myPassword = password; }
      @Override
      public boolean isSystem() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x01)); }
      @Override
      public void setSystem(boolean system) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 0x01);
      }
      public boolean hasChildren() { return false; }

      /**
       * The password is never exported, and importProperties never reads it, so an export followed
       * by an import gives a user with a null password.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        }
        {
          String name = getName();
          // The placeholder name NO_NAME is left out of the export, and importProperties turns a
          // missing "Name" back into NO_NAME, so the placeholder survives a round trip without
          // being written.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        }
        {
          boolean nameQuoted = isNameQuoted();
          // A boolean is exported only when it is true. Import reads a missing key as false, so
          // this loses nothing as long as both sides keep false as the default.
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
          boolean system = isSystem();
          if (system) consumer.accept("System", PropertyConverter.export(system));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, including the ones whose key is missing, which get the
       * default. Importing into an object that is already filled therefore resets it completely
       * instead of merging. Each setter calls checkFrozen, so the object must not be frozen.
       */
      static void importProperties(@NotNull ExaUser _obj, @NotNull NameValueGetter<String> _properties) {
        final String Comment = _properties.get("Comment");
        final String Name = _properties.get("Name");
        final String NameQuoted = _properties.get("NameQuoted");
        final String NameScripted = _properties.get("NameScripted");
        final String NameSurrogate = _properties.get("NameSurrogate");
        final String Outdated = _properties.get("Outdated");
        final String System = _properties.get("System");

        _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
        // A missing name falls back to NO_NAME, not null, because getName is declared @NotNull.
        _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
        _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
        _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
        _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
        _obj.setSystem(System != null ? PropertyConverter.importBoolean(System) : false);
      }


      /**
       * Each entry lists the property, its default value, a getter and a setter. The defaults must
       * match the field initialisers and the fallbacks in importProperties. Only Outdated and
       * System pass true as the last argument.
       */
      static final BasicMetaProperty<ExaUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<ExaUser, Object>(COMMENT, null, t -> t.getComment(), (t, v) -> t.setComment((String)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME, ModelConsts.NO_NAME, t -> t.getName(), (t, v) -> t.setName((String)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME_QUOTED, false, t -> t.isNameQuoted(), (t, v) -> t.setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME_SCRIPTED, false, t -> t.isNameScripted(), (t, v) -> t.setNameScripted((Boolean)v), false),
          new BasicMetaProperty<ExaUser, Object>(NAME_SURROGATE, false, t -> t.isNameSurrogate(), (t, v) -> t.setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<ExaUser, Object>(OUTDATED, false, t -> t.isOutdated(), (t, v) -> t.setOutdated((Boolean)v), true),
          new BasicMetaProperty<ExaUser, Object>(PASSWORD, null, t -> t.getPassword(), (t, v) -> t.setPassword((OneTimeString)v), false),
          new BasicMetaProperty<ExaUser, Object>(SYSTEM, false, t -> t.isSystem(), (t, v) -> t.setSystem((Boolean)v), true)
      };

      /**
       * A user has no references, and the meta object below is given no child meta objects.
       */
      static final BasicMetaReference<ExaUser, ?>[] _REFERENCES = null;

      static BasicMetaObject<ExaUser> META = new BasicMetaObject<>(
        ObjectKind.USER,
        ExaUser.class,
        LightUser::new,
        LightUser::importProperties, _PROPERTIES, _REFERENCES,
        (BasicMetaObject[])null);

      @Override
      public @NotNull BasicMetaObject<ExaUser> getMetaObject() {
        return META;
      }
    }

    /**
     * The child meta objects listed here are the element kinds that can sit directly under the
     * root. A new top-level kind has to be added to this array.
     */
    static BasicMetaObject<ExaRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      ExaRoot.class,
      LightRoot::new,
      LightRoot::importProperties, _PROPERTIES, _REFERENCES,
      new BasicMetaObject[]{
        LightConnection.META,
        LightDatabase.META,
        LightRole.META,
        LightUser.META});

    @Override
    public @NotNull BasicMetaObject<ExaRoot> getMetaObject() {
      return META;
    }
  }

  @Override
  @NotNull
  public ExaRoot getRoot() {
    return myRoot;
  }

  static {
    // The factory casts the storage it is given. Anything passed in must be a ModelTextStorage, or
    // the cast throws ClassCastException.
    META = new BasicMetaModel(Dbms.EXASOL, LightRoot.META, ExaModel.class,
                              given0 -> new ExaImplModel((ModelTextStorage)given0));
  }

    static final class Root extends BaseRoot<ExaRoot> implements ExaRoot {
        private final BaseNamingFamily<Database> myDatabases;
        private final BaseNamingFamily<User> myUsers;
        private final BaseNamingFamily<Role> myRoles;
        private final BaseNamingFamily<Connection> myConnections;

        private Root(@NotNull ExaImplModel model) {
            super(model);
            // Each family is bound to this root and creates its elements through the given
            // constructor reference.
            myConnections = new BaseNamingFamily<>(this, ObjectKind.CONNECTION, Connection::new);
            myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);
            myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
            myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, User::new);
        }

        @Nullable
        @Override
        public BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Properties are written straight from the delegate.
            getDelegate().exportProperties(consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            //noinspection ConstantConditions
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
        }

        @NotNull
        @Override
        public JBIterable<? extends BasicModElement> getChildren() {
            // Walks every family in getFamilies order; empty families add nothing.
            return JBIterable.from(getFamilies()).flatten(Functions.id());
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // Must list the same kinds in the same order as getFamilies, so that the position of a
            // kind matches the position of its family.
            return Arrays.asList(ObjectKind.CONNECTION, ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.USER);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // This order (connections, databases, roles, users) also drives the order of
            // getChildren.
            return Arrays.asList(myConnections, myDatabases, myRoles, myUsers);
        }

        public boolean hasChildren() {
            // True as soon as any one family holds an element; all four empty means no children.
            return !myConnections.isEmpty() || !myDatabases.isEmpty() || !myRoles.isEmpty() || !myUsers.isEmpty();
        }

        @Nullable @Override public String getRealName() { return ExaGeneratedModelUtil.getRealName(this); }
        @Nullable @Override public String getNaturalName() { return ExaGeneratedModelUtil.getNaturalName(this); }
        @NotNull @Override public String identity() { return identity(true); }
        @NotNull @Override public Iterable<? extends BasicElement> getPredecessors() { return ExaGeneratedModelUtil.getPredecessors((BasicElement)this); }
        @NotNull @Override public boolean isElementSurrogate() { return ExaGeneratedModelUtil.isElementSurrogate(this); }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another ExaRoot is ranked; any other element compares as 0.
            if (other instanceof ExaRoot) return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoot)other);
            return 0;
        }

        @NotNull
        public String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity(this, includingSurrogate);
        }

        @NotNull
        @Override
        public ObjectKind getKind() {
            return ObjectKind.ROOT;
        }

        @NotNull
        @Override
        public String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public Casing getDefaultCasing() {
            // The root reports upper casing whatever setDefaultCasing is given.
            return BasicNamespace.UPPER_CASING;
        }

        @Override
        public void setDefaultCasing(@NotNull Casing defaultCasing) {
            // the root always uses upper casing, so the value is ignored
        }

        @Override
        public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            // A root without a parent has no database, so this returns null rather than failing.
            BasicElement parent = getParent();
            return parent == null ? null : parent.getDatabase();
        }

        @NotNull
        @Override
        public BasicMetaObject getMetaObject() {
            // Every root shares the single LightRoot meta object.
            return LightRoot.META;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaConnection> getConnections() {
            return myConnections;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaDatabase> getDatabases() {
            return myDatabases;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaRole> getRoles() {
            return myRoles;
        }

        @NotNull
        @Override
        public ModNamingFamily<? extends ExaUser> getUsers() {
            return myUsers;
        }

        @Nullable
        @Override
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Each supported kind maps to exactly one family; any other kind, including ROOT
            // itself, yields null.
            if (kind == ObjectKind.CONNECTION) return myConnections;
            if (kind == ObjectKind.DATABASE) return myDatabases;
            if (kind == ObjectKind.ROLE) return myRoles;
            if (kind == ObjectKind.USER) return myUsers;
            return null;
        }

        @Override
        @NotNull
        public Dbms getDbms() {
            return getDelegate().getDbms();
        }

        @Override
        public void setDbms(@NotNull Dbms dbms) {
            // Setting the same Dbms again returns early and never reaches modifying(true).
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
            // Equal values return early, so modifying(true) runs only on a real change; eq is used
            // because both the current and the new level may be null.
            if (eq(getIntrospectionLevel(), introspectionLevel)) return;
            // modifying(true) is called before the delegate is written, so the change is announced
            // while the old value is still in place.
            modifying(true);
            getDelegate().setIntrospectionLevel(introspectionLevel);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            // A repeated call with the same flag leaves the model unmarked.
            if (isOutdated() == outdated) return;
            modifying(true);
            getDelegate().setOutdated(outdated);
        }

        @Nullable @Override public Version getServerVersion() { return getDelegate().getServerVersion(); }
        @Override public void setServerVersion(@Nullable Version serverVersion) {
            // The version may be null on either side, hence eq rather than equals.
            if (eq(getServerVersion(), serverVersion)) return;
            modifying(true);
            getDelegate().setServerVersion(serverVersion);
        }

    }

  /**
   * Leaf element: a role has no child families, so every child and family query answers empty.
   */
  static final class Role extends BaseRegularElement<ExaRole> implements ExaRole {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.ROLE; }

    /**
     * Private, so roles are only built inside the enclosing model. idx is the element's position
     * within its parent family.
     */
    private Role(
      @NotNull BaseFamily<Role> parentFamily,
      int idx
    ) {
      super(parentFamily, idx);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family always belongs to the Root, so this cast holds for every role.
      return ((Root)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      // The parent family is a naming family, so this cast holds; callers can rely on name-based
      // lookup.
      return (BaseNamingFamily<Role>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> v) {
      // Import goes through the meta object's deserializer rather than the delegate, so
      // per-property handling stays in one place.
      getMetaObject().dataDeserializer.accept(this, v);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // Predecessors are computed by the util, since this element keeps no ordering state itself.
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind compare as equal (0), so only role-to-role ordering is defined
      // here.
      return other instanceof ExaRole
        ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRole)other)
        : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so this check only guards against a broken family owner.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      ExaRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No child families exist, so every kind maps to null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String aComment) {
      // No-op when unchanged, so an equal value neither marks the model modified nor touches the
      // delegate. eq compares nullable values, so null to null is also unchanged.
      if (eq(getComment(), aComment)) return;
      // The model is marked modified before the delegate changes.
      modifying(true);
      getDelegate().setComment(aComment);
      
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String aName) {
      // The equality check runs before modifying, so renaming to the same name records no change.
      if (getName().equals(aName)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = getName();
      getDelegate().setName(aName);
      // Runs after the delegate holds the new name.
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same guard-then-mark order applies to every boolean setter below.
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
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
      
    }
  }

  /**
   * Leaf element for a database user. It mirrors Role and adds a password property.
   */
  static final class User extends BaseRegularElement<ExaUser> implements ExaUser {
    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.USER; }

    /**
     * Private, so users are only built inside the enclosing model. idx is the element's position
     * within its parent family.
     */
    private User(
      @NotNull BaseFamily<User> parentFamily,
      int idx
    ) {
      super(parentFamily, idx);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family always belongs to the Root, so this cast holds for every user.
      return ((Root)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingFamily<User> getParentFamily() {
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
    public void importProperties(@NotNull NameValueGetter<String> v) {
      // Import goes through the meta object's deserializer rather than the delegate, the same as
      // for roles.
      getMetaObject().dataDeserializer.accept(this, v);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind compare as equal (0), so only user-to-user ordering is defined
      // here.
      return other instanceof ExaUser
        ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaUser)other)
        : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      ExaRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Users have no child families, so every kind maps to null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String aComment) {
      if (eq(getComment(), aComment)) return;
      modifying(true);
      getDelegate().setComment(aComment);
      
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String aName) {
      // The equality check runs before modifying, so renaming to the same name records no change.
      if (getName().equals(aName)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = getName();
      getDelegate().setName(aName);
      ExaGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable OneTimeString getPassword() {
      // The password is held as a OneTimeString in the delegate, not as a plain String.
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString aPassword) {
      // eq decides whether the password changed. Equal values, including null to null, skip both
      // the modified flag and the delegate write.
      if (eq(getPassword(), aPassword)) return;
      modifying(true);
      getDelegate().setPassword(aPassword);
      
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
      
    }
  }
  @SuppressWarnings("ConstantConditions")
  final static class Connection extends BaseRegularElement<ExaConnection> implements ExaConnection {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CONNECTION;
    }

    private Connection(@NotNull BaseFamily<Connection> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Root getParent() {
      // The parent family is always owned by the Root, so this cast relies on connections being
      // registered only in the root's naming family.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Connection> getParentFamily() {
      // The narrowing cast assumes connections are created only inside a BaseNamingFamily, which
      // naming-aware operations such as rename depend on.
      return (BaseNamingFamily<Connection>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaConnection)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is handled by the meta object's deserializer rather than the delegate,
      // unlike exportProperties, which goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds are treated as equal in display order, so that comparison stays
      // neutral when different kinds are sorted together.
      if (!(other instanceof ExaConnection)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (ExaConnection) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when there is no parent, and otherwise takes the database from the parent
      // Root.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      ExaRoot root = getRoot();
      // Returns null when getRoot yields no root, and otherwise gives the root's schema.
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((ExaConnection)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // The eq check avoids calling modifying(true) for a no-op assignment, including when both
      // values are null.
      if (eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate write, so the change is announced before the
      // value actually changes.
      modifying(true);
      ((ExaConnection)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getConnectionString() {
      return ((ExaConnection)getDelegate()).getConnectionString();
    }

    @Override
    public void setConnectionString(@Nullable String connectionString) {
      if (eq(getConnectionString(), connectionString)) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setConnectionString(connectionString);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is ignored, so no modification is recorded and handleRename is
      // not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the previous name and the element's new state.
      String oldName = getName();
      ((ExaConnection)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaConnection)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaConnection)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaConnection)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaConnection)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable OneTimeString getPassword() {
      return ((ExaConnection)getDelegate()).getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      // Passwords are compared with eq before the write, so setting an equal OneTimeString does
      // not mark the connection as modified.
      if (eq(getPassword(), password)) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setPassword(password);
    }

    @Override
    public @Nullable String getUser() {
      return ((ExaConnection)getDelegate()).getUser();
    }

    @Override
    public void setUser(@Nullable String user) {
      if (eq(getUser(), user)) return;
      modifying(true);
      ((ExaConnection)getDelegate()).setUser(user);
    }
  }

  @SuppressWarnings("Duplicates")
  static final class Database extends BaseModel.BaseRegularElement<ExaDatabase> implements ExaDatabase, ModelIdIndex.Provider {

    private boolean mySubstituted = false;

    @NotNull @Override
    public ObjectKind getKind() { return ObjectKind.DATABASE; }

    @NotNull @Override
    public Root getParent() {
      // The parent family's owner is always the root, so this cast holds for every database.
      return (Root)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @NotNull @Override
    public BaseNamingFamily<Database> getParentFamily() {
      return (BaseNamingFamily<Database>)super.getParentFamily();
    }

    @NotNull @Override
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

    private final BaseNamingIdentifyingFamily<VirtualSchema> myVirtualSchemas;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, _kind);
    }

    @NotNull @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @NotNull @Override
    public List<ObjectKind> getFamilyKinds() {
      // The order matches getFamilies(): the external-schema kind pairs with myVirtualSchemas and
      // the schema kind with mySchemas.
      return Arrays.asList(ObjectKind.EXTERNAL_SCHEMA, ObjectKind.SCHEMA);
    }

    @NotNull @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A fresh list on each call; the families themselves are the live fields.
      return Arrays.asList(myVirtualSchemas, mySchemas);
    }

    public boolean hasChildren() {
      return !myVirtualSchemas.isEmpty() || !mySchemas.isEmpty();
    }

    private Database(@NotNull BaseFamily<Database> parent, int _id) {
      super(parent, _id);
      // The families are built in the constructor with this as owner, so each child's
      // getParentFamily().owner resolves back to this database.
      myVirtualSchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXTERNAL_SCHEMA, VirtualSchema::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Nullable @Override
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Nullable @Override
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull @Override
    public String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * A non-Exasol element compares as equal (0) rather than being ordered against this database.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof ExaDatabase)) {
        return 0;
      }
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaDatabase)other);
    }

    @NotNull @Override
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull @Override
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable @Override
    public String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      ExaGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable @Override
    public BasicSchema getSchema() {
      // A database has no enclosing schema, so this is always null.
      return null;
    }

    @NotNull @Override
    public Database getDatabase() {
      // A database is its own database, which ends upward lookups at this level.
      return this;
    }

    @NotNull @Override
    public ModNamingIdentifyingFamily<? extends ExaVirtualSchema> getVirtualSchemas() {
      return myVirtualSchemas;
    }

    @NotNull @Override
    public ModNamingIdentifyingFamily<? extends ExaSchema> getSchemas() {
      return mySchemas;
    }

    @Nullable @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Only the two child kinds map to a family; any other kind returns null.
      if (_kind == ObjectKind.EXTERNAL_SCHEMA) {
        return myVirtualSchemas;
      }
      if (_kind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean _current) {
      // Setters return early when the value is unchanged, so no-op writes never call modifying()
      // and never mark the model as changed.
      if (isCurrent() == _current) return;
      // modifying(true) comes before the delegate write, so the change is registered while the old
      // state is still readable.
      modifying(true);
      getDelegate().setCurrent(_current);
    }

    @NotNull @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An unchanged name returns before the delegate is touched, so handleRename is never called
      // for a no-op rename.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the old and the new name.
      String oldName = getName();
      getDelegate().setName(_name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }


    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean _substituted) {
      if (isSubstituted() == _substituted) return;
      // Unlike the other setters this passes false to modifying(), and the flag is kept in a field
      // here rather than in the delegate.
      modifying(false);
      mySubstituted = _substituted;
      // Runs after the field is assigned, so the helper sees the new substituted state.
      ExaGeneratedModelUtil.setSubstituted(this);
    }

    /**
     * Created once per database and returned as the same instance each time.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }
  /**
   * Schema element of the Exasol model. It owns four named child families (routines, scripts,
   * tables, views), and most of its properties are read from and written to the delegate.
   */
  static final class Schema extends BaseRegularElement<ExaSchema> implements ExaSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines =
      new BaseNamingIdentifyingFamily<Routine>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Script> myScripts =
      new BaseNamingIdentifyingFamily<Script>(this, ObjectKind.SCRIPT, Script::new);

    @Override
    public @org.jetbrains.annotations.NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * Tables and views are created here, while routines and scripts are set in their field
     * initializers; all four are bound to this schema as owner.
     */
    private Schema(@NotNull final BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      this.myTables = new BaseNamingIdentifyingFamily<Table>(this, ObjectKind.TABLE, Table::new);
      this.myViews = new BaseNamingIdentifyingFamily<View>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent family's owner is always a Database, so the cast holds as long as schemas are
      // only created inside a database's schema family.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the concatenation of all families in getFamilies order: routines, scripts,
      // tables, then views.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies, so the two lists stay
      // index-aligned; keep them in step when adding a family.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCRIPT, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoutines, myScripts, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      return !myRoutines.isEmpty() || !myScripts.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other schemas are ordered relative to this one; any other element compares as 0.
      return !(other instanceof ExaSchema) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A schema is its own schema, so this never returns null despite the annotation.
     */
    public @Nullable ExaSchema getSchema_2() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaScript> getScripts() {
      return myScripts;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaView> getViews() {
      return myViews;
    }

    /**
     * Returns null for any kind other than the four child families, including SCHEMA itself.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      }
      if (kind == ObjectKind.SCRIPT) {
        return myScripts;
      }
      if (kind == ObjectKind.TABLE) {
        return myTables;
      }
      if (kind == ObjectKind.VIEW) {
        return myViews;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter follows this pattern: an unchanged value returns without calling modifying,
      // so only real changes are recorded before the delegate is updated.
      if (ExaImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean isCurrent) {
      if (isCurrent() == isCurrent) return;
      modifying(true);
      getDelegate().setCurrent(isCurrent);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (ExaImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (ExaImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and
      // handleRename is not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is renamed, because handleRename needs
      // it to update whatever is keyed by the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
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
      // re-register under the new id so the database's id index stays in sync
      Database database = (Database)getDatabase();
      // The id index is keyed by object id, so the old entry must be removed while getObjectId()
      // still returns the previous id; swapping these steps would leave a stale entry under the
      // old id and no entry under the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Substitution is tracked only in this element, not in the delegate, and is passed false
      // here, unlike every other setter, which pass true.
      modifying(false);
      mySubstituted = substituted;
      // Runs after the field is updated so the helper sees the new substituted state.
      ExaGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable ExaGrantee getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is set; otherwise the stored reference is resolved
      // against this schema and the result is cast to ExaGrantee.
      return ref == null ? null : (ExaGrantee)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so two references that simplify to the same
      // value count as equal and cause no modification; a null reference stays null and clears the
      // owner.
      BasicReference simpleRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(simpleRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(simpleRef);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }

  }
  /**
   * Model element for an Exasol virtual schema; its only child family holds foreign tables, and
   * most attributes live in the delegate, with setters that skip unchanged values before calling
   * modifying.
   */
  static final class VirtualSchema extends BaseModel.BaseRegularElement<ExaVirtualSchema> implements ExaVirtualSchema {
    private boolean mySubstituted = false;
    /**
     * The family builds each child through ForeignTable::new, so every table created in this
     * schema gets this schema as its owner.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignTable> myTables = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ForeignTable::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXTERNAL_SCHEMA;
    }

    private VirtualSchema(@NotNull BaseFamily<VirtualSchema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The cast assumes virtual schemas are only ever placed in a family owned by a Database.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<VirtualSchema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<VirtualSchema>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) { getMetaObject().dataDeserializer.accept(this, _properties); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return ExaGeneratedModelUtil.getDasChildren(this, kind); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() { return JBIterable.from(getFamilies()).flatten(Functions.id()); }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.singletonList(ObjectKind.FOREIGN_TABLE); }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.singletonList(myTables); }

    @Override
    public boolean hasChildren() { return !myTables.isEmpty(); }

    @Override
    public @Nullable String getRealName() { return ExaGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return ExaGeneratedModelUtil.getNaturalName(this); }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return ExaGeneratedModelUtil.getPredecessors((ExaVirtualSchema)this); }

    @Override
    public @NotNull boolean isElementSurrogate() { return ExaGeneratedModelUtil.isElementSurrogate(this); }

    /**
     * Elements of other types compare as equal (0), so ordering is only decided between two
     * virtual schemas.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof ExaVirtualSchema)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() { return ExaGeneratedModelUtil.getDisplayName(this); }

    @Override
    public boolean isAutoCreated() { return ExaGeneratedModelUtil.getAutoCreated(this); }

    /**
     * The schema of a virtual schema is itself; getSchema returns this same value.
     */
    public @Nullable ExaVirtualSchema getSchema_2() { return this; }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaForeignTable> getTables() { return myTables; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.FOREIGN_TABLE) return myTables;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Unchanged values return early so modifying is not called and the element is not marked
      // changed.
      if (ExaImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (ExaImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (ExaImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @Nullable Date getLastRefresh() {
      return getDelegate().getLastRefresh();
    }

    @Override
    public void setLastRefresh(@Nullable Date lastRefresh) {
      if (ExaImplModel.eq(getLastRefresh(), lastRefresh)) return;
      modifying(true);
      getDelegate().setLastRefresh(lastRefresh);
    }

    @Override
    public @Nullable String getLastRefreshBy() {
      return getDelegate().getLastRefreshBy();
    }

    @Override
    public void setLastRefreshBy(@Nullable String lastRefreshBy) {
      if (ExaImplModel.eq(getLastRefreshBy(), lastRefreshBy)) return;
      modifying(true);
      getDelegate().setLastRefreshBy(lastRefreshBy);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The old name is read before the delegate is updated, since handleRename needs it after the
      // new name is set.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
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
      // Returning early here also keeps the index from losing and re-adding the same entry.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The element is registered in the database index under its object id, so the old id must be
      // unregistered before the delegate changes and the new id registered after; otherwise
      // lookups by id would find a stale entry or miss this element.
      Database database = (Database)((ExaVirtualSchema)this).getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public @NotNull List<NameValue> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Only the case where both lists are empty counts as unchanged; any non-empty list is
      // written and marks the element modified even if it holds the same values. A null argument
      // fails here on isEmpty.
      if (properties.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      // Varargs form; an empty call passes an empty list and so hits the early return above when
      // no properties are set.
      setProperties(Arrays.asList(properties));
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      // Runs after the field is updated so the helper sees the new substitution state.
      ExaGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable ExaScript getAdapter() {
      BasicReference ref = getAdapterRef();
      // A missing reference yields null; otherwise the reference is resolved against this element
      // using the adapter reference metadata, and the result is cast to ExaScript.
      return ref == null ? null : (ExaScript)ref.resolve(this, getMetaObject().getReference(ADAPTER_REF));
    }

    @Override
    public @Nullable BasicReference getAdapterRef() {
      return getDelegate().getAdapterRef();
    }

    @Override
    public void setAdapterRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so two forms that simplify to the same value
      // count as unchanged and the stored form is always the simplified one.
      BasicReference sRef = (ref == null ? null : ref.simplify(this, getMetaObject().getReference(ADAPTER_REF)));
      if (Objects.equals(sRef, getAdapterRef())) return;
      modifying(true);
      getDelegate().setAdapterRef(sRef);
    }

    @Override
    public @Nullable ExaGrantee getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolved the same way as the adapter, using the owner reference metadata, and cast to
      // ExaGrantee.
      return ref == null ? null : (ExaGrantee)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // Simplified before comparison and storage, as in setAdapterRef.
      BasicReference sRef = (ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF)));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }

  /**
   * A table in a virtual schema whose only child family is its columns. Indices, keys, foreign
   * keys and checks always return the shared empty NullFamily.
   */
  static final class ForeignTable extends BaseRegularElement<ExaForeignTable> implements ExaForeignTable {
    /**
     * Columns keep their position in addition to their name, so their order is part of the model.
     */
    @NotNull private final BasePositioningNamingFamily<ForeignTableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ForeignTableColumn::new);

    private ForeignTable(@NotNull BaseFamily<ForeignTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull VirtualSchema getParent() {
      // The owner of the parent family is taken to be a VirtualSchema; a foreign table placed in
      // any other family owner fails with ClassCastException here.
      return (VirtualSchema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignTable>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every child family into one sequence; with only the column family this yields the
      // columns in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies() and familyOf(): COLUMN is the only kind, and familyOf
      // returns null for every other kind.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
        return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes surrogate naming; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull final BasicElement other) {
      // Order is only defined between foreign tables; any other element kind compares as 0,
      // meaning equal.
      if (!(other instanceof ExaForeignTable)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaForeignTable) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }


    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isSystem() {
      return ExaGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      ExaGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
     return ExaGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      ExaGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
     return ExaGeneratedModelUtil.getAutoCreated(this);
    }


    @Override
    public BasicDatabase getDatabase() {
     BasicElement parent = getParent();
     // getParent() is declared @NotNull, so the null branch only guards against a parent family
     // owner that was never set.
     return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable ExaVirtualSchema getSchema() {
      return getParent();
    }


    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // The raw cast lets the one shared NullFamily stand in for each typed family that this kind
      // never has.
      return (ModFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends ExaForeignTableColumn> getColumns() {
      return myColumns;
    }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Any other kind yields null rather than an empty family, so callers must handle null.
            if (kind == ObjectKind.COLUMN) return myColumns;
            return null;
        }


        @Override
        public @NotNull String getName() {
            return  getNameImpl();
        }

        @Override
        public void setName(@NotNull final String name) {
            // A rename to the same name returns early, so no modification is recorded and
            // handleRename is not called with an identical old name.
            if (getName().equals(name)) return;
            // modifying(true) runs before the delegate is touched, so any change tracking sees the
            // element while it still holds the old value.
            modifying(true);
            // The old name is read after the equality check but before the delegate update,
            // because handleRename needs the name the element had before.
            String oldName = getName();
            getDelegate().setName(name);
            ExaGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return getDelegate().isNameQuoted();
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
            // The same early return as in setName: setting an unchanged flag marks nothing as
            // modified. The other setters below follow this pattern.
            if (isNameQuoted() == nameQuoted) return;
            modifying(true);
            getDelegate().setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return getDelegate().isNameScripted();
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
            if (isNameScripted() == nameScripted) return;
            modifying(true);
            getDelegate().setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return getDelegate().isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
            if (isNameSurrogate() == nameSurrogate) return;
            modifying(true);
            getDelegate().setNameSurrogate(nameSurrogate);
        }

        @Override
        public long getObjectId() {
            return getDelegate().getObjectId();
        }

        @Override
        public void setObjectId(final long objectId) {
            if (getObjectId() == objectId) return;
            modifying(true);
            // Unregistering must come before the delegate's id changes, because the index entry is
            // keyed by the current id; after the change the old key would no longer be reachable
            // and a stale entry would remain. The cast assumes every foreign table sits under a
            // model Database.
            Database db = (Database)getDatabase();
            // re-register under the new id in the database's index
            db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            getDelegate().setObjectId(objectId);
            db.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(final boolean outdated) {
            if (isOutdated() == outdated) return;
            modifying(true);
            getDelegate().setOutdated(outdated);
        }

    }

  /**
   * Table element: every stored property lives in the delegate, and this wrapper guards each write
   * with an equality check and modifying(true) so no-op sets leave the model unmodified.
   */
  static final class Table extends BaseRegularElement<ExaTable> implements ExaTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseIdentifyingFamily<Index> myIndices;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int delegateId) {
      super(parentFamily, delegateId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);

      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

      myIndices = new BaseIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);

      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a schema for tables, so the cast relies on tables
      // only being created inside a schema's table family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      //noinspection DataFlowIssue
      ((ExaTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object rather than the delegate, the reverse of
      // exportProperties, which reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Walks the families in getFamilies order, so children come out as columns, foreign keys,
      // indices, then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kept in step with getFamilies and familyOf; adding a child kind means updating all three.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Must stay in the same order as getFamilyKinds: index i of this list holds the family for
      // kind i of that list.
      return Arrays.asList(myColumns, myForeignKeys, myIndices, myKeys);
    }

    public boolean hasChildren() {
      // True as soon as any one family has an element; false only when all four are empty.
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only tables are ordered against each other; any other element compares as equal.
      if (!(other instanceof ExaTable)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return ExaGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      ExaGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return ExaGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      ExaGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      // Exasol tables carry no checks here, so one shared empty family is returned rather than a
      // per-table one.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends ExaTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends ExaForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModIdentifyingFamily<? extends ExaIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingFamily<? extends ExaKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind this table does not hold, including checks, which getChecks
      // serves from the shared empty family instead.
      return
        kind == ObjectKind.COLUMN ? myColumns :
        kind == ObjectKind.FOREIGN_KEY ? myForeignKeys :
        kind == ObjectKind.INDEX ? myIndices :
        kind == ObjectKind.KEY ? myKeys :
        null;
    }

    @Override
    public @Nullable String getComment() {
      return ((ExaTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Null-aware comparison, so setting a null comment on a table whose comment is already null
      // is a no-op and does not mark the model modified.
      if (eq(getComment(), comment)) return;
      // Marks the model modified before the delegate is written, so the change is recorded only
      // when the value really differs.
      modifying(true);
      ((ExaTable)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed so handleRename can see both names;
      // reading it afterwards would pass the new name twice.
      String oldName = getName();
      ((ExaTable)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((ExaTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the database id index in sync: drop the old id, register the new one
      Database database = (Database)getDatabase();
      // Unregister must run before the delegate changes, because getObjectId() here still returns
      // the old id; after the set, the same call yields the new id for registration.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaTable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaTable)getDelegate()).setOutdated(outdated);
    }
  }

  /**
   * A column of a table: reads go to the delegate, and each setter returns early when the value is
   * unchanged, so modifying(true) is only raised for a real change.
   */
  static final class TableColumn extends BaseRegularElement<ExaTableColumn> implements ExaTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int index) {
                                                                                   super(parentFamily, index);}

    @Override
    public @NotNull Table getParent() {
      // The owner of a column's family is always its Table; the cast fails if the family is
      // attached to anything else.
      var owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Narrows the family type so callers get positional, named access among sibling columns.
      var result = (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      var result = getParent();
      return result;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      var result = ObjectKind.COLUMN;
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than the delegate,
      // unlike exportProperties, which goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Children are resolved by kind through the shared helper, though getChildren, getFamilies
      // and familyOf show that a column holds no families of its own.
      var result = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      var result = JBIterable.<BasicModElement>empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      var result = Collections.<ObjectKind>emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      var result = Collections.<ModFamily<? extends BasicModElement>>emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }


    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }


    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Plain identity always includes the parent part; call identity(false) for the bare column
      // identity.
      var result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      var result = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement target) {
      // Only columns are ordered against each other; any other element compares as equal,
      // returning 0.
      if (!(target instanceof ExaTableColumn)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)target);
    }

  @Override
  public @NotNull String identity(boolean includingSurrogate) {
    var result = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    return result;
  }


  @Override
  public @NotNull String getDisplayName() {
    var result = ExaGeneratedModelUtil.getDisplayName(this);
    return result;
  }

  @Override
  public boolean isAutoInc() {
    return ExaGeneratedModelUtil.isAutoInc(this);
  }

  @Override
  public void setAutoInc(boolean val) {
    ExaGeneratedModelUtil.setAutoInc(this, val);
  }

  @Override
  public boolean isComputed() {
    return ExaGeneratedModelUtil.isComputed(this);
  }

  @Override
  public void setComputed(boolean val) {
    ExaGeneratedModelUtil.setComputed(this, val);
  }

  @Override
  public boolean isAutoCreated() {
    return ExaGeneratedModelUtil.getAutoCreated(this);
  }


  @Override
  public BasicDatabase getDatabase() {
    BasicElement parent = getParent();
    // Returns null instead of throwing when no parent is found, though getParent is declared not
    // null.
    return parent != null ? parent.getDatabase() : null;
  }

  @Override
  public @Nullable ExaSchema getSchema_2() {
    // The schema comes from the column's table; a column without a table yields null.
    ExaTable parent = ((ExaTableColumn)this).getTable();
    return parent != null ? parent.getSchema() : null;
  }

  @Override
  public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
                                                                     // A column owns no child families, so every kind
                                                                     // gives null.
                                                                     return null;}

  @Override
    public @Nullable String getComment() {
      return ((ExaTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String newVal) {
      // eq is used because both the stored comment and the new value may be null.
      if(eq(getComment(), newVal))return;
      // The change is signalled before the delegate is written, so the model records it before the
      // value changes.
      modifying(true);
      ((ExaTableColumn)getDelegate()).setComment(newVal);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType result = ((ExaTableColumn)getDelegate()).getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull DataType newVal) {
                                                       // The data type is never null, so plain equals is
                                                       // enough here.
                                                       if(getDataType().equals(newVal))return;
                                                       modifying(true);
                                                       ((ExaTableColumn)getDelegate()).setDataType(newVal);}

    @Override
    public @Nullable String getDefaultExpression() {
      return ((ExaTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String newVal) {
      if(eq(getDefaultExpression(), newVal))return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setDefaultExpression(newVal);
    }

    @Override
    public boolean isDistKey() {
      return ((ExaTableColumn)getDelegate()).isDistKey();
    }

    @Override
    public void setDistKey(boolean newVal) {
      if(isDistKey() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setDistKey(newVal);
    }

    @Override
    public @NotNull String getName() {
      var result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String newVal) {
                                                 // An unchanged name returns early, so handleRename
                                                 // is never called for a no-op.
                                                 if(getName().equals(newVal))return;
                                                 modifying(true);
                                                 // The old name is captured before the delegate
                                                 // changes so handleRename can see what the column
                                                 // was called before.
                                                 var origName = getName();
                                                 ((ExaTableColumn)getDelegate()).setName(newVal);
                                                 ExaGeneratedModelUtil.handleRename(this, origName);}

    @Override
    public boolean isNameQuoted() {
      return ((ExaTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newVal) {
      if(isNameQuoted() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNameQuoted(newVal);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newVal) {
      if(isNameScripted() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNameScripted(newVal);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newVal) {
      if(isNameSurrogate() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNameSurrogate(newVal);
    }

    @Override
    public boolean isNotNull() {
      return ((ExaTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean newVal) {
      if(isNotNull() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setNotNull(newVal);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newVal) {
      if(isOutdated() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setOutdated(newVal);
    }

    @Override
    public short getPosition() {
      return ((ExaTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short newVal) {
      // Positions are shorts compared by value; setting the current position does nothing.
      if(getPosition() == newVal)return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setPosition(newVal);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return ((ExaTableColumn)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity newVal) {
      // A null sequence identity is a valid value, so comparison goes through eq.
      if(eq(getSequenceIdentity(), newVal))return;
      modifying(true);
      ((ExaTableColumn)getDelegate()).setSequenceIdentity(newVal);
    }
    @Override
    public @Nullable BasicSchema getSchema(){return getSchema_2();}

  }
  /**
   * Column of a foreign table; delegates element, naming, comment and data type handling
   * to the generated model utilities.
   */
  static final class ForeignTableColumn extends BaseModel.BaseRegularElement<ExaForeignTableColumn> implements ExaForeignTableColumn {
    private ForeignTableColumn(@NotNull BaseModel.BaseFamily<ForeignTableColumn> parentFamily, int objectId) {
      super(parentFamily, objectId);
    }

    @Override
    public @NotNull ForeignTable getParent() {
      // The owner of the parent family is always a ForeignTable for this element, so the cast
      // holds for every column created in that family.
      return (ForeignTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<ForeignTableColumn> getParentFamily() {
      // Columns live in a positioning naming family, so the narrowing cast exposes the ordering
      // and name lookup of that family type.
      return (BaseModel.BasePositioningNamingFamily<ForeignTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaForeignTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Deserialization goes through the meta object, whereas export goes straight to the
      // delegate; both sides must agree on the property set.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf: it has no children, no family kinds, no families, and familyOf returns
     * null for every kind.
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Columns are ordered only against other foreign table columns; any other element compares
      // as 0, i.e. no preference.
      return !(other instanceof ExaForeignTableColumn) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(ExaForeignTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return ExaGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      ExaGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ExaGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      ExaGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      ExaGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent() is declared not-null, so the null branch only guards against an element
      // detached from its family.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable ExaVirtualSchema getSchema_2() {
      ExaForeignTable foreignTable = getForeignTable();
      return foreignTable != null ? foreignTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((ExaForeignTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setters skip unchanged values so that modifying(true) fires only on a real change; calling
      // it first keeps the change recorded before the delegate is written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name is a no-op: no modification is marked and handleRename is not
      // called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, since afterwards getName()
      // returns the new one and handleRename could not tell what changed.
      String oldName = getName();
      ((ExaForeignTableColumn)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaForeignTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaForeignTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaForeignTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaForeignTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((ExaForeignTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The base-typed getSchema simply forwards to the virtual schema lookup, so both return the
      // same object.
      return getSchema_2();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // The kind is fixed to COLUMN; foreign table columns are not a separate object kind.
      return ObjectKind.COLUMN;
    }
  }
  static final class View extends BaseRegularElement<ExaView> implements ExaView {
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than directly by the
      // delegate, unlike exportProperties which writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every child family into one sequence; with only the column family this is just
      // the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Views hold columns only, so the kind list and the family list each have exactly one entry,
      // and they must stay in step.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * True once at least one column has been added; an empty view reports no children.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate naming; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined against another view; any other element kind compares as equal,
      // giving 0.
      return other instanceof ExaView ? ExaGeneratedModelUtil.getDisplayOrder(this, (ExaView)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ExaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      ExaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience that wraps the array as a list, so passing no arguments sets an empty
     * error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ExaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      ExaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return ExaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return ExaGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      ExaGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return ExaGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      ExaGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ExaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not null, so the null branch only matters if the parent family has
      // no owner.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Views carry no indices, keys, foreign keys or checks; these getters return the shared empty
     * family instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends ExaViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN maps to a family; every other kind yields null rather than an empty family.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }

    @Override
    public @Nullable String getComment() {
      return ((ExaView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Uses eq rather than equals because both the current and the new comment may be null.
      if (eq(getComment(), comment)) return;
      // modifying(true) is called before the delegate is written, so the change is announced ahead
      // of the new value being stored.
      modifying(true);

      ((ExaView)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Every setter here compares first and returns on an unchanged value, so modifying(true) is
      // only signalled for real changes.
      if (getName().equals(name)) return;
      modifying(true);

      // The old name is captured before the delegate is updated because handleRename needs it
      // after the new name is in place.
      String oldName = getName();
      ((ExaView)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);

      ((ExaView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);

      ((ExaView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);

      ((ExaView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((ExaView)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Setting the same id again returns before the index is touched, so no unregister and
      // register pair runs for a no-op.
      if (getObjectId() == objectId) return;
      modifying(true);

      // The object id is the key under which the database index finds this view, so the old id
      // must be unregistered before the delegate changes and the new id registered after; swapping
      // the order would leave the index pointing at a stale id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaView)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);

      ((ExaView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((ExaView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);

      ((ExaView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

  }

  /**
   * View column element; forwards its stored properties to its delegate.
   */
  static final class ViewColumn extends BaseRegularElement<ExaViewColumn> implements ExaViewColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Instances are created only inside the model, which also supplies the parent family and
     * entity id.
     */
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public View getParent() {
      // The parent family is always a positioning, naming family whose owner is a View. The cast
      // fails if this element is placed in a family owned by anything else.
      return ((View)(((BasePositioningNamingFamily<ViewColumn>)getParentFamily()).owner));
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      return ((BasePositioningNamingFamily<ViewColumn>)super.getParentFamily());
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is forwarded straight to
      // the delegate. The two paths must stay consistent, or properties will not survive a round
      // trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A view column is a leaf. It has no child families, children or kinds, and familyOf returns
      // null for every kind.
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Columns of another kind cannot be ordered against this one, so they are reported as equal
      // (0) and keep whatever order they already have.
      if (!(other instanceof ExaViewColumn)){
        return 0;
      }
      return ExaGeneratedModelUtil.getDisplayOrder(this, ((ExaViewColumn)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return ExaGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean _value) {
      ExaGeneratedModelUtil.setComputed(this, _value);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ExaGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String _value) {
      ExaGeneratedModelUtil.setDefaultExpression(this, _value);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean _value) {
      ExaGeneratedModelUtil.setNotNull(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A column not yet attached to a view has no database, so null is returned instead of
      // failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public ExaSchema getSchema_2() {
      // The schema is reached through the owning view; with no view attached the result is null.
      ExaView parent = getView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((ExaViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      // eq is used rather than equals because either comment may be null. Like every setter here,
      // an unchanged value returns before modifying(true), so a no-op write never marks the model
      // as modified.
      if (eq(getComment(), _value)) return;
      // modifying(true) runs before the delegate is written, so the change is announced before the
      // stored value changes.
      modifying(true);
      ((ExaViewColumn)getDelegate()).setComment(_value);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((ExaViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _value) {
      // The data type is never null, so plain equals is enough here, unlike the comment check.
      if (getDataType().equals(_value)) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setDataType(_value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _value) {
      if (getName().equals(_value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous value to move the element under its new name. The early return above means an
      // unchanged name never triggers a rename.
      String oldValue = getName();
      ((ExaViewColumn)getDelegate()).setName(_value);
      ExaGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _value) {
      if (isNameQuoted() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setNameQuoted(_value);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setNameScripted(_value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setNameSurrogate(_value);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setOutdated(_value);
    }

    @Override
    public short getPosition() {
      return ((ExaViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short _value) {
      // Position is a short, so the comparison is by value; setting the current position changes
      // nothing.
      if (getPosition() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setPosition(_value);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // This answers through getSchema_2, so both accessors always agree.
      return getSchema_2();
    }
  }

  /**
   * Exasol key element; a leaf with no child families, so the child, family and familyOf queries
   * below all return empty or null.
   */
  static final class Key extends BaseRegularElement<ExaKey>
    implements ExaKey {
    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the family holding this key is always a Table, which the cast relies on.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Key> getParentFamily() {
      return (BaseNamingFamily<Key>)super.getParentFamily();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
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
      // Properties are read through the meta object's deserializer rather than the delegate, while
      // export goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Same as identity(true), so surrogate parts are included by default.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another ExaKey is ordered relative to this key; for any other element the order is 0,
      // meaning equal.
      return !(other instanceof ExaKey) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return ExaGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      ExaGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return ExaGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      ExaGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ExaGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      ExaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // Null when the parent is absent, so callers must handle a missing database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public ExaSchema getSchema_2() {
      final ExaTable table = getTable();
      // Schema is taken through the table. It is null when the key has no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      // Column names are kept by the delegate; this accessor only narrows the element type.
      return (List<String>)getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Clearing an already empty column list is a no-op and does not mark the model modified. A
      // null argument fails here on isEmpty before anything is changed.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      // The model is flagged as modifying before the delegate is written, so every change is
      // recorded before the value itself moves.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Varargs form, so calling it with no arguments clears the list through the empty-list check
      // above.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @NotNull
    public String getName() {
      return (String)getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so handleRename runs only on a real change.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs it
      // and getName would return the new name afterwards.
      String oldName = getName();
      getDelegate().setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each flag setter below skips an unchanged value, so repeated sets never mark the model
      // modified.
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) {
        return;
      }
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    @Nullable
    public ExaIndex getUnderlyingIndex() {
      final BasicReference ref = getUnderlyingIndexRef();
      // A stored reference resolves lazily against this element. The result is cast to ExaIndex,
      // so resolving to any other kind fails with ClassCastException.
      return ref == null ? null : (ExaIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so two references that simplify to the same
      // value are treated as equal and cause no modification.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      // Objects.equals covers the case where both the old and the new reference are null.
      if (Objects.equals(sRef, getUnderlyingIndexRef())) {
        return;
      }
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      return getSchema_2();
    }
  }

  /**
   * Index element of the model; its parent is always the Table that owns its parent family, and it
   * has no child families of its own.
   */
  @SuppressWarnings("unchecked")
  final static class Index extends BaseRegularElement<ExaIndex> implements ExaIndex {

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is cast to Table, so an index may only live in a family
      // owned by a table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseIdentifyingFamily<Index> getParentFamily() {
      return (BaseIdentifyingFamily<Index>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind){
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren(){
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds(){
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies(){
      return Collections.emptyList();
    }

    public boolean hasChildren(){
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName((BasicElement)this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName((BasicElement)this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement otherModelElement) {
      // Display order is compared only against other indexes; any other element kind yields 0,
      // meaning no ordering preference.
      return otherModelElement instanceof ExaIndex ? ExaGeneratedModelUtil.getDisplayOrder(this, ((ExaIndex)otherModelElement)) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((ExaIndex)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return ExaGeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean _value) {
      ExaGeneratedModelUtil.setClustering(this, _value);
    }

    @Override
    @Nullable
    public String getCondition() {
      return ExaGeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String _value) {
      ExaGeneratedModelUtil.setCondition(this, _value);
    }

    @Override
    public boolean isFunctionBased() {
      return ExaGeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean _value) {
      ExaGeneratedModelUtil.setFunctionBased(this, _value);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return ExaGeneratedModelUtil.getReverseColNames(this);
    }

    @Override
    public void setReverseColNames(@NotNull Set<String> _value) {
      ExaGeneratedModelUtil.setReverseColNames(this, _value);
    }

    @Override
    public boolean isUnique() {
      return ExaGeneratedModelUtil.isUnique(this);
    }

    @Override
    public void setUnique(boolean _value) {
      ExaGeneratedModelUtil.setUnique(this, _value);
    }

    @Override
    public String getName() {
      // An index reports the shared no-name placeholder instead of a stored name, so it is told
      // apart by identity rather than by name.
      return DasUtil.NO_NAME;
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Tolerates a missing parent even though getParent is declared not null.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable ExaSchema getSchema_2() {
      ExaTable table = ((ExaIndex)this).getTable();
      // The schema is reached through the index's table and is null when there is no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind modelElementKind) {
      // No child kinds exist, so no family is ever returned for any kind.
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return ((ExaIndex)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> _value) {
      // An empty list over already empty column names counts as no change, so neither the
      // modification mark nor the delegate write happens; a null argument is dereferenced here
      // before any check.
      if (_value.isEmpty() && getColNames().isEmpty()) return;
      // The element is marked as modified before the delegate is written, as in every setter that
      // stores its value in the delegate.
      modifying(true);
      ((ExaIndex)getDelegate()).setColNames(_value);
    }

    /**
     * Varargs form; calling it with no arguments passes an empty list, which matches the
     * empty-list shortcut above.
     */
    public void setColNames(String... _value) {
      setColNames(Arrays.asList(_value));
    }

    @Override
    public boolean isGlobal() {
      return ((ExaIndex)getDelegate()).isGlobal();
    }

    @Override
    public void setGlobal(boolean _value) {
      // Setting the same flag again is a no-op and does not mark the element as modified.
      if (isGlobal() == _value) return;
      modifying(true);
      ((ExaIndex)getDelegate()).setGlobal(_value);
    }

    @Override
    public long getObjectId() {
      return ((ExaIndex)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long _value) {
      // Returning early on an unchanged id skips the modification mark and the index
      // re-registration.
      if (getObjectId() == _value) return;
      modifying(true);
      // The element is keyed in the database index by its object id, so it is unregistered under
      // the old id before the delegate changes and registered under the new one after; reversing
      // the order would leave a stale entry under the old id.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaIndex)getDelegate()).setObjectId(_value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaIndex)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      // Same no-op rule as for the global flag: only a real change marks the element as modified.
      if (isOutdated() == _value) return;
      modifying(true);
      ((ExaIndex)getDelegate()).setOutdated(_value);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }


    static final class ForeignKey extends BaseModel.BaseRegularElement<ExaForeignKey> implements ExaForeignKey {
        @Override
        @NotNull
        public ObjectKind getKind() {
            ObjectKind $result = ObjectKind.FOREIGN_KEY;
            if ($result == null) $$$reportNull$$$0(0);
            return $result;
        }

        private ForeignKey(@NotNull BaseModel.BaseFamily<ForeignKey> parentFamily, int entityId) {
            super(parentFamily, entityId);
            if (parentFamily == null) $$$reportNull$$$0(1);
        }

        @Override
        @NotNull
        public Table getParent() {
            // The owner of the parent family is cast to Table, so a foreign key is only ever
            // created inside a table's family; a different owner type would throw
            // ClassCastException here.
            Table $result = (Table)getParentFamily().owner;
            if ($result == null) $$$reportNull$$$0(2);
            return $result;
        }

        @Override
        @NotNull
        public BaseModel.BaseNamingFamily<ForeignKey> getParentFamily() {
            // The parent family is narrowed to BaseNamingFamily, the type that getParentFamily
            // declares, so a family of any other kind throws ClassCastException.
            BaseNamingFamily parentFamily = (BaseNamingFamily)super.getParentFamily();
            BaseNamingFamily $result = (BaseNamingFamily)parentFamily;
            if ($result == null) $$$reportNull$$$0(3);
            return $result;
        }

        @Override
        @NotNull
        public BasicElement getDasParent() {
            Table $result = this.getParent();
            if ($result == null) $$$reportNull$$$0(4);
            return $result;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(5);
            ((ExaForeignKey)this.getDelegate()).exportProperties(consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(6);
            // Properties are read through the meta object's deserializer, while exportProperties
            // writes through the delegate; both must cover the same property set for a round trip
            // to keep its values.
            this.getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            JBIterable<@NotNull ? extends BasicModElement> $result = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
            if ($result == null) $$$reportNull$$$0(7);
            return $result;
        }

        @Override
        @NotNull
        public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
            // A foreign key is a leaf in the model: it has no children, no families and no child
            // kinds, which is why these methods return empty values and hasChildren is false.
            JBIterable $result = JBIterable.empty();
            if ($result == null) $$$reportNull$$$0(8);
            return $result;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            List $result = Collections.emptyList();
            if ($result == null) $$$reportNull$$$0(9);
            return $result;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List $result = Collections.emptyList();
            if ($result == null) $$$reportNull$$$0(10);
            return $result;
        }

        public boolean hasChildren() {
            return false;
        }

        @Override
        @Nullable
        public String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // identity() is the same as identity(true), so surrogate elements are included by
            // default.
            String $result = this.identity(true);
            if ($result == null) $$$reportNull$$$0(11);
            return $result;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            Iterable $result = ExaGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            if ($result == null) $$$reportNull$$$0(12);
            return $result;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(13);
            // Keys of another kind have no order relative to a foreign key and compare as equal,
            // returning 0; only two foreign keys are ordered by their column lists.
            if (!(other instanceof ExaForeignKey)) {
                return 0;
            } else {
                return ExaGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(ExaForeignKey)other);
            }
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
            String $result = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if ($result == null) $$$reportNull$$$0(14);
            return $result;
        }

        @Override
        @NotNull
        public String getDisplayName() {
            String $result = ExaGeneratedModelUtil.getDisplayName(this);
            if ($result == null) $$$reportNull$$$0(15);
            return $result;
        }

        @Override
        @Nullable
        public String getComment() {
            return ExaGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
            ExaGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isDeferrable() {
            return ExaGeneratedModelUtil.isDeferrable(this);
        }

        @Override
        public void setDeferrable(boolean deferrable) {
            ExaGeneratedModelUtil.setDeferrable(this, deferrable);
        }

        @Override
        public boolean isDisabled() {
            return ExaGeneratedModelUtil.isDisabled(this);
        }

        @Override
        public void setDisabled(boolean disabled) {
            ExaGeneratedModelUtil.setDisabled(this, disabled);
        }

        @Override
        public boolean isInitiallyDeferred() {
            return ExaGeneratedModelUtil.isInitiallyDeferred(this);
        }

        @Override
        public void setInitiallyDeferred(boolean initiallyDeferred) {
            ExaGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
        }

        @Override
        @NotNull
        public CascadeRule getOnDelete() {
            CascadeRule $result = ExaGeneratedModelUtil.getOnDelete(this);
            if ($result == null) $$$reportNull$$$0(16);
            return $result;
        }

        @Override
        public void setOnDelete(@NotNull CascadeRule onDelete) {
            if (onDelete == null) $$$reportNull$$$0(17);
            ExaGeneratedModelUtil.setOnDelete(this, onDelete);
        }

        @Override
        @NotNull
        public CascadeRule getOnUpdate() {
            CascadeRule $result = ExaGeneratedModelUtil.getOnUpdate(this);
            if ($result == null) $$$reportNull$$$0(18);
            return $result;
        }

        @Override
        public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            if (onUpdate == null) $$$reportNull$$$0(19);
            ExaGeneratedModelUtil.setOnUpdate(this, onUpdate);
        }

        @Override
        public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
        }


        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = this.getParent();
            // getParent is declared @NotNull, so the null branch is reached only if a caller
            // breaks that contract.
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        @Nullable
        public ExaSchema getSchema_2() {
            // The schema comes from the owning table, and is null when no table is present.
            ExaTable table = ((ExaForeignKey)this).getTable();
            return table != null ? table.getSchema() : null;
        }

        @Override
        @Nullable
        public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // The kind is still checked for null even though no family of any kind exists, so the
            // @NotNull contract holds for callers.
            if (kind == null) $$$reportNull$$$0(20);
            return null;
        }

        @Override
        @NotNull
        public List<String> getColNames() {
            List $result = ((ExaForeignKey)this.getDelegate()).getColNames();
            if ($result == null) $$$reportNull$$$0(21);
            return $result;
        }

        @Override
        public void setColNames(@Nullable List<String> colNames) {
            // colNames is dereferenced before any null check, so a null argument throws
            // NullPointerException here despite the @Nullable mark. An empty list is skipped only
            // when the current list is also empty, so clearing an already empty list never marks
            // the element as modified.
            if (colNames.isEmpty() && this.getColNames().isEmpty()) {
                return;
            }

            // modifying(true) runs before the delegate is changed, so the element is flagged as
            // modified before the new value is stored.
            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setColNames(colNames);
        }

        /**
         * Arrays.asList wraps the varargs array without copying; an empty call passes an empty
         * list and follows the empty list rule of setColNames.
         */
        public void setColNames(String... colNames) {
            this.setColNames(Arrays.asList(colNames));
        }

        @Override
        @NotNull
        public String getName() {
            String $result = this.getNameImpl();
            if ($result == null) $$$reportNull$$$0(22);
            return $result;
        }

        @Override
        public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(23);
            // Renaming to the current name returns early, so no modification is recorded and
            // handleRename is not called.
            if (this.getName().equals(name)) {
                return;
            }

            this.modifying(true);
            // The old name must be read before the delegate's name changes, because handleRename
            // needs the name the element had before the rename.
            String oldName = this.getName();
            ((ExaForeignKey)this.getDelegate()).setName(name);
            ExaGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((ExaForeignKey)this.getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            // Unchanged flag values return early; only a real change calls modifying(true) before
            // writing through to the delegate.
            if (this.isNameQuoted() == nameQuoted) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((ExaForeignKey)this.getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            if (this.isNameScripted() == nameScripted) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((ExaForeignKey)this.getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            if (this.isNameSurrogate() == nameSurrogate) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setNameSurrogate(nameSurrogate);
        }


        @Override
        public boolean isOutdated() {
            return ((ExaForeignKey)this.getDelegate()).isOutdated();
        }


        @Override
        public void setOutdated(boolean outdated) {
            // Same change guard as the other flag setters: setting outdated to its current value
            // does not mark the element modified.
            if (this.isOutdated() == outdated) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setOutdated(outdated);
        }


        @Override
        @NotNull
        public List<String> getRefColNames() {
            List $result = ((ExaForeignKey)this.getDelegate()).getRefColNames();
            if ($result == null) $$$reportNull$$$0(24);
            return $result;
        }

        @Override
        public void setRefColNames(@Nullable List<String> refColNames) {
            // Same rule as setColNames: a null list throws NullPointerException on isEmpty, and an
            // empty list replacing an empty list is a no-op.
            if (refColNames.isEmpty() && this.getRefColNames().isEmpty()) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setRefColNames(refColNames);
        }

        public void setRefColNames(String... refColNames) {
            this.setRefColNames(Arrays.asList(refColNames));
        }

        @Override
        @Nullable
        public String getRefKeyName() {
            return ((ExaForeignKey)this.getDelegate()).getRefKeyName();
        }

        @Override
        public void setRefKeyName(@Nullable String refKeyName) {
            // ExaImplModel.eq compares the two possibly null names, so setting the current key
            // name again records no modification.
            if (ExaImplModel.eq(this.getRefKeyName(), refKeyName)) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setRefKeyName(refKeyName);
        }


        @Override
        @Nullable
        public ExaTable getRefTable() {
            BasicReference ref = this.getRefTableRef();
            // Resolution uses the same REF_TABLE_REF meta reference that setRefTableRef simplified
            // against, so a stored reference is resolved in the context it was simplified in. A
            // missing reference yields null rather than a lookup.
            return ref == null ? null : (ExaTable)ref.resolve(this, this.getMetaObject().getReference(REF_TABLE_REF));
        }

        @Override
        @Nullable
        public BasicReference getRefTableRef() {
            return ((ExaForeignKey)this.getDelegate()).getRefTableRef();
        }

        @Override
        public void setRefTableRef(@Nullable BasicReference ref) {
            // The reference is simplified against the REF_TABLE_REF meta reference before the
            // comparison, so two references that simplify to the same value count as unchanged and
            // do not mark the element modified.
            BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(REF_TABLE_REF));
            if (Objects.equals(sRef, this.getRefTableRef())) {
                return;
            }

            this.modifying(true);
            ((ExaForeignKey)this.getDelegate()).setRefTableRef(sRef);
        }

        @Override
        @Nullable
        public BasicSchema getSchema() {
            return getSchema_2();
        }

        private static void $$$reportNull$$$0(int index) {
            String message;
            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                    break;
                default:
                    message = "@NotNull method %s.%s must not return null";
            }

            int argCount;
            // The argument count must agree with the placeholders in the chosen message: three %s
            // for parameter messages, two for return messages.
            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    argCount = 3;
                    break;
                default:
                    argCount = 2;
            }

            Object[] args = new Object[argCount];
            switch (index) {
                // For parameter failures slot 0 holds the parameter name; for return failures it
                // holds the class name and slot 1 the method name.
                default:
                    args[0] = "com/intellij/database/dialects/exasol/model/ExaImplModel$ForeignKey";
                    break;
                case 1:
                    args[0] = "parentFamily";
                    break;
                case 5:
                    args[0] = "consumer";
                    break;
                case 6:
                    args[0] = "_properties";
                    break;
                case 13:
                    args[0] = "other";
                    break;
                case 17:
                    args[0] = "onDelete";
                    break;
                case 19:
                    args[0] = "onUpdate";
                    break;
                case 20:
                    args[0] = "kind";
                    break;
                case 23:
                    args[0] = "name";
            }

            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    args[1] = "com/intellij/database/dialects/exasol/model/ExaImplModel$ForeignKey";
                    break;
                case 2:
                    args[1] = "getParent";
                    break;
                case 3:
                    args[1] = "getParentFamily";
                    break;
                case 4:
                    args[1] = "getDasParent";
                    break;
                case 7:
                    args[1] = "getDasChildren";
                    break;
                case 8:
                    args[1] = "getChildren";
                    break;
                case 9:
                    args[1] = "getFamilyKinds";
                    break;
                case 10:
                    args[1] = "getFamilies";
                    break;
                case 11:
                case 14:
                    args[1] = "identity";
                    break;
                case 12:
                    args[1] = "getPredecessors";
                    break;
                case 15:
                    args[1] = "getDisplayName";
                    break;
                case 16:
                    args[1] = "getOnDelete";
                    break;
                case 18:
                    args[1] = "getOnUpdate";
                    break;
                case 21:
                    args[1] = "getColNames";
                    break;
                case 22:
                    args[1] = "getName";
                    break;
                case 24:
                    args[1] = "getRefColNames";
                    break;
                // Index 0, from getKind, falls to this default branch.
                default:
                    args[1] = "getKind";
            }

            switch (index) {
                case 1:
                    args[2] = "<init>";
                    break;
                case 5:
                    args[2] = "exportProperties";
                    break;
                case 6:
                    args[2] = "importProperties";
                    break;
                case 13:
                    args[2] = "getDisplayOrder";
                    break;
                case 17:
                    args[2] = "setOnDelete";
                    break;
                case 19:
                    args[2] = "setOnUpdate";
                    break;
                case 20:
                    args[2] = "familyOf";
                    break;
                case 23:
                    args[2] = "setName";
            }

            // Adding a new check index means listing it in every switch, or the message, argument
            // count and exception type go out of step with each other.
            String formatted = String.format(message, args);
            switch (index) {
                case 1:
                case 5:
                case 6:
                case 13:
                case 17:
                case 19:
                case 20:
                case 23:
                    throw new IllegalArgumentException(formatted);
                default:
                    throw new IllegalStateException(formatted);
            }
        }
    }

  /**
   * A script inside a schema. Every setter returns early when the value is unchanged, so
   * modifying(true) is only signalled for real changes.
   */
  static final class Script extends BaseRegularElement<ExaScript> implements ExaScript {

    private Script(@NotNull BaseFamily<Script> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCRIPT;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is always the schema that holds this script, so the cast
      // relies on scripts being created only in a schema's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Script> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Script>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaScript)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer rather than the delegate,
      // whereas exportProperties writes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are all elements of all families flattened into one sequence, which here means
      // the arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * Arguments keep their position and name; this is the single family behind getFamilies,
     * getFamilyKinds and familyOf, and the three must stay in step if a family is added.
     */
    private final BasePositioningNamingFamily<ScriptArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, ScriptArgument::new);

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here, and callers get null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    /**
     * True only when at least one argument exists.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Scripts are ordered only against other scripts; any other element compares as equal (0).
      if (!(other instanceof ExaScript)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaScript)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return ExaGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      ExaGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return ExaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      ExaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience; an empty call stores an empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ExaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      ExaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return ExaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return ExaGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      ExaGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ExaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    /**
     * Read-only here; there is no setter for this flag.
     */
    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so this branch normally delegates to the schema's
      // database.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends ExaScriptArgument> getArguments() {
      return myArguments;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((ExaScript)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares possibly null comments, so setting null over null is also a no-op.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((ExaScript)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names skip both modifying(true) and handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated because handleRename needs the
      // previous value; reading it after the write would give the new name.
      String oldName = getName();
      ((ExaScript)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaScript)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaScript)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaScript)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaScript)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaScript)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaScript)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((ExaScript)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // Returning here also avoids unregistering and re-registering the element under the same id.
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes and registered under the new one afterwards; doing either step
      // on the wrong side of the write would leave a stale or missing index entry.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaScript)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaScript)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaScript)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public ExaScriptType getScriptType() {
      return ((ExaScript)getDelegate()).getScriptType();
    }

    @Override
    public void setScriptType(@Nullable ExaScriptType scriptType) {
      if (eq(getScriptType(), scriptType)) return;
      modifying(true);
      ((ExaScript)getDelegate()).setScriptType(scriptType);
    }

    @Override
    public int getSourceTextLength() {
      return ((ExaScript)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((ExaScript)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * A routine is always a FUNCTION. Its only child family is the positional, named list of its
   * arguments. Most properties are stored in the delegate or handled by ExaGeneratedModelUtil.
   */
  static final class Routine extends BaseRegularElement<ExaRoutine> implements ExaRoutine {
    private final BasePositioningNamingFamily<RoutineArgument> myArguments = new BasePositioningNamingFamily<>(this,
                                                                                                             ObjectKind.ARGUMENT, RoutineArgument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is the schema that holds this routine; the cast assumes a
      // routine always sits in a schema's naming family.
      return (Schema)((BaseNamingIdentifyingFamily)getParentFamily()).owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> properties) {
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the flattened contents of every family, which here means just the
      // arguments.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // A routine has children only when it has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
      // Any element that is not an ExaRoutine gets display order 0 and is not passed to the util
      // method.
      if (!(o instanceof ExaRoutine)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoutine)o);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return ExaGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      ExaGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ExaGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      ExaGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // The varargs are wrapped with Arrays.asList into a fixed-size list over the same array.
      // Passing no errors gives an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ExaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      ExaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return ExaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    /**
     * The value passed in is dropped; getRoutineKind always returns FUNCTION, whatever was set.
     */
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // The routine kind is always FUNCTION, so there is nothing to store.
    }

    @Override
    public boolean isWithDebugInfo() {
      return ExaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, yet a null parent is still handled here by returning null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends ExaRoutineArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments are the only child family, so every kind other than ARGUMENT gives null.
      return kind == ObjectKind.ARGUMENT ? myArguments : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // eq compares two nullable values, so setting null over an existing null comment is a no-op
      // and does not mark the element modified.
      if (eq(getComment(), value)) return;
      // Each setter calls modifying(true) before writing to the delegate, and only after the
      // equality check, so a write that changes nothing leaves the element unmarked.
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // A repeated name returns early, so modifying(true) runs and handleRename is called only for
      // a real change.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs it and
      // getName() returns the new value afterwards.
      String oldName = getName();
      getDelegate().setName(value);
      ExaGeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes and registered again under the new one. Reversing these steps
      // would leave a stale entry under the old id. This cast assumes the database returned here
      // is an Exasol Database and not null.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }
  }
  /**
   * Model-side wrapper for one routine argument: property reads go to the delegate, and every
   * setter returns early when the value is unchanged, so only a real change calls modifying(true).
   */
  static final class RoutineArgument extends BaseModel.BaseRegularElement<ExaRoutineArgument> implements ExaRoutineArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private RoutineArgument(@NotNull BaseModel.BaseFamily<RoutineArgument> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Routine getParent() {
      // The parent family's owner is always cast to Routine; an argument attached to a family
      // owned by anything else fails here with ClassCastException.
      @NotNull Routine r_ = ((Routine)getParentFamily().owner);
      return r_;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // The parent family is cast to the positioning, naming family kind, so an argument must be
      // created in such a family.
      @NotNull BaseModel.BasePositioningNamingFamily<RoutineArgument> bpnf_ = ((BaseModel.BasePositioningNamingFamily)super.getParentFamily());
      return bpnf_;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Routine p_ = getParent();
      return p_;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaRoutineArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable<? extends BasicModElement> p_ = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return p_;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Arguments are leaves: no children, family kinds or families, and hasChildren always
      // returns false.
      JBIterable<? extends BasicModElement> it = JBIterable.empty();
      return it;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Identity includes the surrogate part by default.
      String id = identity(true);
      return id;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> preds = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return preds;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement elem) {
      // Elements that are not routine arguments all get display order 0.
      if (!(elem instanceof ExaRoutineArgument)) return 0;
      
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaRoutineArgument)elem);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String id = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return id;
    }

    @Override
    public @NotNull String getDisplayName() {
      String name = ExaGeneratedModelUtil.getDisplayName(this);
      return name;
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      ExaGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent_ = getParent();
      // getParent is declared non-null, so the null branch is only a guard.
      return parent_ != null ? parent_.getDatabase() : null;
    }

    @Nullable
    @Override
    public ExaSchema getSchema() {
      // The schema comes from the routine the argument belongs to, or is null when there is no
      // routine.
      ExaRoutine parent_ = ((ExaRoutineArgument)this).getRoutine();
      return parent_ != null ? parent_.getSchema() : null;
    }

    @Override
    public @Nullable ExaSchema getSchema_2() {
      return getSchema();
    }

    // Arguments own no child families.
    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind elemKind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection_ = ((ExaRoutineArgument)getDelegate()).getArgumentDirection();
      return argumentDirection_;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Equal directions return early, so setting the current value never calls modifying(true).
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType dataType_ = ((ExaRoutineArgument)getDelegate()).getDataType();
      return dataType_;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setting an equal data type is a no-op and never calls modifying(true).
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((ExaRoutineArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // eq is used because both the current and the new default expression may be null; a
      // null-to-null set returns early.
      if (eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      String name_ = getNameImpl();
      return name_;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      // modifying(true) runs before the delegate is written, so the model is marked as changing
      // before the new value is stored.
      modifying(true);

      // The old name is read before the delegate is renamed, because handleRename needs the name
      // the argument had before the change.
      String oldName_ = getName();
      ((ExaRoutineArgument)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName_);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      // An unchanged quoting flag returns early and does not mark the model as modified.
      if (isNameQuoted() == quoted) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      // An unchanged scripted flag returns early and does not mark the model as modified.
      if (isNameScripted() == scripted) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      // An unchanged surrogate flag returns early and does not mark the model as modified.
      if (isNameSurrogate() == surrogate) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      // An unchanged outdated flag returns early and does not mark the model as modified.
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((ExaRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are compared as shorts; an unchanged position returns without calling
      // modifying(true).
      if (getPosition() == position) {
        return;
      }
      modifying(true);

      ((ExaRoutineArgument)getDelegate()).setPosition(position);
    }
  }

  /**
   * Model element for an argument of an Exasol script; it has no child families
   * and keeps its state in the delegate.
   */
  static final class ScriptArgument extends BaseRegularElement<ExaScriptArgument> implements ExaScriptArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      final ObjectKind objectKind = ObjectKind.ARGUMENT;
      return objectKind;
    }

    private ScriptArgument(@NotNull final BaseFamily<ScriptArgument> parentFamily, final int delegateId) {
      super(parentFamily, delegateId);
    }

    @Override
    public @NotNull Script getParent() {
      // The parent family's owner is cast to Script, so a script argument must only ever be
      // created in a family owned by a Script; any other owner fails here with a
      // ClassCastException.
      final Script result = (Script) getParentFamily().owner;
      return result;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ScriptArgument> getParentFamily() {
      // The parent family is narrowed to a positioning naming family, so the family that creates
      // script arguments must be of that type or this cast fails.
      final BasePositioningNamingFamily<ScriptArgument> badRegularElementFamily = (BasePositioningNamingFamily<ScriptArgument>)super.getParentFamily();
      return badRegularElementFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      final BasicElement basicElement = getParent();
      return basicElement;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      ((ExaScriptArgument) getDelegate()).exportProperties(consumer);

    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> nameValueGetter) {
      // Properties are read through the meta object's deserializer, not the delegate, whereas
      // export goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, nameValueGetter);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind modelKind) {
      final JBIterable<? extends BasicModElement> result = ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, modelKind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      final JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part; call identity(false) to leave it out.
      final String identity = identity(true);
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final Iterable<? extends BasicElement> predecessors = ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull final BasicElement basicElement) {
      // Elements that are not script arguments all get display order 0; only two script arguments
      // are ordered by the util helper.
      if (!(basicElement instanceof ExaScriptArgument)) {
        return 0;
      }
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaScriptArgument)basicElement);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      final String identity = ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      final String displayName = ExaGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable final String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(final boolean notNull) {
      ExaGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // getParent is declared not null, so in practice the null branch is never taken, and the
      // database always comes from the owning script.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable ExaSchema getSchema_2() {
      final ExaScript script = getScript();
      // The schema is taken from the owning script; an argument has no schema of its own, and a
      // null script gives a null schema.
      return script != null ? script.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull final ObjectKind objectKind) {
      // A script argument owns no child families, so every kind lookup yields null, matching the
      // empty children, kinds and families below.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      final ArgumentDirection result = ((ExaScriptArgument) getDelegate()).getArgumentDirection();
      return result;
    }

    @Override
    public void setArgumentDirection(@NotNull final ArgumentDirection argumentDirection) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change and an equal value never marks the model as modified.
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }
      // modifying(true) is called before the delegate is written, so the model is flagged for
      // change ahead of the new value landing in the delegate.
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setArgumentDirection(argumentDirection);

    }

    @Override
    public @NotNull DataType getDataType() {
      final DataType result = ((ExaScriptArgument) getDelegate()).getDataType();
      return result;
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setDataType(dataType);

    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((ExaScriptArgument) getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable final String defaultExpression) {
      // The default expression is nullable, so it is compared with ExaImplModel.eq rather than
      // equals; a null current value would otherwise throw here.
      if (ExaImplModel.eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setDefaultExpression(defaultExpression);

    }

    @Override
    public @NotNull String getName() {
      final String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull final String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read only after the equality check and before the delegate is updated;
      // reading it after setName would give the new name, and handleRename would get no real old
      // name.
      final String oldName = getName();
      ((ExaScriptArgument) getDelegate()).setName(name);
      // handleRename runs after the delegate holds the new name, so it sees both the new name on
      // this element and the old name passed in.
      ExaGeneratedModelUtil.handleRename(this, oldName);

    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaScriptArgument) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean b) {
      if (isNameQuoted() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setNameQuoted(b);

    }

    @Override
    public boolean isNameScripted() {
      return ((ExaScriptArgument) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean b) {
      if (isNameScripted() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setNameScripted(b);

    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaScriptArgument) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean b) {
      if (isNameSurrogate() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setNameSurrogate(b);

    }

    @Override
    public boolean isOutdated() {
      return ((ExaScriptArgument) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean b) {
      if (isOutdated() == b) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setOutdated(b);

    }

    @Override
    public short getPosition() {
      return ((ExaScriptArgument) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(final short position) {
      // Position is a short, so an argument index above 32767 cannot be stored here.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((ExaScriptArgument) getDelegate()).setPosition(position);

    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }
  }

}
