package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.meta.BasicMetaObject;
import java.util.Date;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.dialects.redshift.model.properties.RsPropertyConverter;
import com.intellij.database.model.DataType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.dialects.redshift.model.properties.RsTableBackupMode;
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDistTableColumn;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModDistTableColumn;
import com.intellij.database.model.basic.BasicModSortTableColumn;
import com.intellij.database.model.basic.BasicSortTableColumn;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.util.Functions;
import com.intellij.database.model.ModelIdIndex;
import java.util.Objects;

/**
 * Model implementation for the Redshift dialect. Every setter here follows one pattern: return
 * early when the value is unchanged, call modifying, then write through to the delegate. Because
 * of that early return, setting a value that is already stored never marks the element as
 * modified.
 */
final class RsImplModel extends BaseModel implements RsModel {
  /**
   * The model factory only casts the storage it is given and wraps it; a storage that is not a
   * ModelTextStorage fails here with ClassCastException.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, textStorage -> {
    RsImplModel model = new RsImplModel((ModelTextStorage)textStorage);
    return model;
  });
  @Override
  public @NotNull BasicMetaModel<RsModel> getMetaModel() {
    return META;
  }

  protected RsImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }
  
  /**
   * This is initialized after the super constructor has run, so getRoot returns null if it is
   * called from within the BaseModel constructor.
   */
  private final Root myRoot = new Root(this);

  static {
    // Each bind links a reference slot, by its index in the owner's _REFERENCES array, to the
    // scope where the target is looked up and to the target's meta. The indexes must match the
    // order of the owner's reference declarations.
    bind(LightRoot.LightDatabase._REFERENCES[0], LightRoot.META, LightRoot.LightUser.META);
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightCast._REFERENCES[2], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightDefType.META);
    bind(LightRoot.LightDatabase.LightExternalSchema._REFERENCES[0], LightRoot.META, LightRoot.LightUser.META);
    bind(LightRoot.LightDatabase.LightSchema._REFERENCES[0], LightRoot.META, LightRoot.LightUser.META);
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightAggregate._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[1], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightOperator.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[2], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[3], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightOperator.META);
    bind(LightRoot.LightDatabase.LightSchema.LightOperator._REFERENCES[4], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightRoutine.META);
    bind(LightRoot.LightDatabase.LightSchema.LightRoutine._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightLanguage.META);
    bind(LightRoot.LightDatabase.LightSchema.LightTable._REFERENCES[0], LightRoot.META, LightRoot.LightUser.META);
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META, LightRoot.LightDatabase.LightSchema.LightTable.META);
    bind(LightRoot.LightDatabase.LightSchema.LightView._REFERENCES[0], LightRoot.META, LightRoot.LightUser.META);
  }

  @Override
  public @NotNull RsRoot getRoot() {
    return myRoot;
  }

  /**
   * A detached root. Its families are all the shared NullFamily, so it never holds databases,
   * groups or users, and hasChildren is always false.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<RsRoot> getParentFamily() {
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
      // These kinds are listed even though getFamilies is empty and the typed getters return
      // NullFamily.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.GROUP, ObjectKind.USER);
    }

    
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Root's stored hash code field; its accessors are not in this class.
     */
    private int myHashCode;
    protected void setStoredHashCode(int hc) {
      myHashCode = hc;
    }
    public int getStoredHashCode() {
      return myHashCode;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<RsDatabase> getDatabases() {
      // The raw cast lets the one shared NullFamily stand in for any element type.
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<RsGroup> getGroups() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<RsUser> getUsers() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    
    /**
     * Elements that are not RsRoot sort as equal, returning 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof RsRoot ? RsGeneratedModelUtil.getDisplayOrder(this, (RsRoot)other) : 0;
    }

    
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      // Casing is fixed to lower case, which is why setDefaultCasing ignores its argument.
      return BasicNamespace.LOWER_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
      // the casing is fixed, nothing to store
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Packs three properties into one byte. Bits 0-1 hold the date style, bits 2-3 the
     * introspection level, and bit 4 the outdated flag. The masks 3, 12 and 16 must not overlap,
     * or setting one property would corrupt another. Each nullable enum field is two bits wide, so
     * it can encode null plus at most three constants. Adding more constants to either enum needs
     * a wider field and new masks.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.<Level>compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.<PgDateInputStyle>compactNullableEnum(null), 0, 3));

    @Override
    public @Nullable PgDateInputStyle getDateStyle() {
      return PropertyConverter.<PgDateInputStyle>extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgDateInputStyle.class);
    }

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      // Every setter checks the frozen state before writing, so a frozen root rejects any change
      // instead of silently mutating.
      checkFrozen();
      // Uses the same offset and mask as the getter, so only bits 0-1 are replaced and the level
      // and outdated bits are kept.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(dateStyle), 0, 3);
    }
    
    /**
     * validateDbms runs both here and in setDbms, so the initial value passes the same check as
     * any later one.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.REDSHIFT);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }
    
    @Override
    public @Nullable Level getIntrospectionLevel() {
      return PropertyConverter.<Level>extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // Replaces only bits 2-3. The mask 12 is binary 1100, which matches offset 2.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 2, 12);
    }

    private long myIntrospectionStateNumber = 0L;

    @Override
    public long getIntrospectionStateNumber() {
      return myIntrospectionStateNumber;
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      checkFrozen();
      myIntrospectionStateNumber = introspectionStateNumber;
    }
    
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Replaces only bit 4. The mask 16 is binary 10000, which matches offset 4.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
    }
    
    private @Nullable Version myServerVersion = null;

    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }
    
    @Override
    public @NotNull Map<String,PgTimeZone> getTimeZones() {
      return myTimeZones;
    }

    @Override
    public void setTimeZones(@Nullable Map<String,PgTimeZone> timeZones) {
      checkFrozen();
      // The stored map is passed through immutable, so callers of getTimeZones cannot change the
      // root's state behind checkFrozen.
      myTimeZones = immutable(timeZones);
    }
    /**
     * This is declared after the accessors but still initialized at construction, so getTimeZones
     * never returns null.
     */
    private @NotNull Map<String,PgTimeZone> myTimeZones = immutable(Collections.<String,PgTimeZone>emptyMap());
    
    public boolean hasChildren() {
      return false;
    }

    
    /**
     * Only values that differ from their defaults are written: a null enum, the REDSHIFT dbms,
     * state number 0, outdated false, a null version and an empty time-zone map are all skipped.
     * The skipped defaults must stay equal to the fallbacks in importProperties and the defaults
     * in _PROPERTIES. Otherwise a round trip would change the value.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
        PgDateInputStyle dateStyle = getDateStyle();
        if (dateStyle != null) consumer.accept("DateStyle", PropertyConverter.export(dateStyle));
      }
      {
        Dbms dbms = getDbms();
        // REDSHIFT is omitted because import restores it when the key is absent.
        if (dbms != null && !eq(dbms, Dbms.REDSHIFT)) consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      {
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      {
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0) consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
      }
      {
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      {
        Version serverVersion = getServerVersion();
        if (serverVersion != null) consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
      {
        Map<String,PgTimeZone> timeZones = getTimeZones();
        if (!timeZones.isEmpty()) consumer.accept("TimeZones", PgBasePropertyConverter.exportMapOfStringPgTimeZone(timeZones));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is set even when its key is missing. An absent key resets the property to its
     * default instead of keeping the old value, so importing onto a used object gives the same
     * result as importing onto a fresh one.
     */
    static void importProperties(@NotNull RsRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String DateStyle_v = _properties.get("DateStyle");
      String Dbms_v = _properties.get("Dbms");
      String IntrospectionLevel_v = _properties.get("IntrospectionLevel");
      String IntrospectionStateNumber_v = _properties.get("IntrospectionStateNumber");
      String Outdated_v = _properties.get("Outdated");
      String ServerVersion_v = _properties.get("ServerVersion");
      String TimeZones_v = _properties.get("TimeZones");
      _obj.setDateStyle(DateStyle_v != null ? PgBasePropertyConverter.importPgDateInputStyle(DateStyle_v) : null);
      // The absent-key fallback is REDSHIFT, not null, because the dbms is not nullable and export
      // drops it when it equals REDSHIFT.
      _obj.setDbms(Dbms_v != null ? PropertyConverter.importDbms(Dbms_v) : Dbms.REDSHIFT);
      _obj.setIntrospectionLevel(IntrospectionLevel_v != null ? PropertyConverter.importLevel(IntrospectionLevel_v) : null);
      _obj.setIntrospectionStateNumber(IntrospectionStateNumber_v != null ? PropertyConverter.importLong(IntrospectionStateNumber_v) : 0);
      _obj.setOutdated(Outdated_v != null ? PropertyConverter.importBoolean(Outdated_v) : false);
      _obj.setServerVersion(ServerVersion_v != null ? PropertyConverter.importVersion(ServerVersion_v) : null);
      // An absent key gives an empty map rather than null, which keeps getTimeZones non-null.
      _obj.setTimeZones(TimeZones_v != null ? PgBasePropertyConverter.importMapOfStringPgTimeZone(TimeZones_v) : Collections.<String,PgTimeZone>emptyMap());
    }

    
    /**
     * The second argument of each entry is the property default. These defaults must match the
     * ones that exportProperties skips and importProperties falls back to.
     */
    static final BasicMetaProperty<RsRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty<RsRoot, PgDateInputStyle>(DATE_STYLE, null, (o)->{
        return ((PgBaseRoot)o).getDateStyle();
      }, (o, v)->{
        ((PgBaseRoot)o).setDateStyle(v);
      }, true),
      new BasicMetaProperty<RsRoot, Dbms>(DBMS, Dbms.REDSHIFT, (o)->{
        return ((BasicRoot)o).getDbms();
      }, (o, v)->{
        ((BasicModRoot)o).setDbms(v);
      }, true),
      new BasicMetaProperty<RsRoot, Level>(INTROSPECTION_LEVEL, null, (o)->{
        return ((BasicIntrospectableArea)o).getIntrospectionLevel();
      }, (o, v)->{
        ((BasicModIntrospectableArea)o).setIntrospectionLevel(v);
      }, true),
      new BasicMetaProperty<RsRoot, Long>(INTROSPECTION_STATE_NUMBER, 0L, (o)->{
        return ((PgBaseRoot)o).getIntrospectionStateNumber();
      }, (o, v)->{
        ((PgBaseRoot)o).setIntrospectionStateNumber(v);
      }, true),
      new BasicMetaProperty<RsRoot, Boolean>(OUTDATED, false, (o)->{
        return ((BasicElement)o).isOutdated();
      }, (o, v)->{
        ((BasicModElement)o).setOutdated(v);
      }, true),
      new BasicMetaProperty<RsRoot, Version>(SERVER_VERSION, null, (o)->{
        return ((BasicRoot)o).getServerVersion();
      }, (o, v)->{
        ((BasicModRoot)o).setServerVersion(v);
      }, true),
      new BasicMetaProperty<RsRoot, Map<String, PgTimeZone>>(TIME_ZONES, Collections.<String,PgTimeZone>emptyMap(), (o)->{
        return ((PgBaseRoot)o).getTimeZones();
      }, (o, v)->{
        ((PgBaseRoot)o).setTimeZones(v);
      }, true)
    };
    /**
     * The root declares no meta references, so this table is null rather than an empty array.
     * Callers must handle null here.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    
    /**
     * A detached database. It has no parent or parent family, and its casts come from the shared
     * NullFamily.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
      
      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<RsDatabase> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        // A database is its own database.
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Arrays.asList(ObjectKind.CAST, ObjectKind.EXTERNAL_SCHEMA, ObjectKind.LANGUAGE, ObjectKind.SCHEMA);
      }

      
      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;
      protected void setStoredHashCode(int hc) {
        myHashCode = hc;
      }
      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<RsCast> getCasts() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<RsExternalSchema> getExternalSchemas() {
        // Databases in this light model hold no children. Each family accessor returns the shared
        // empty NullFamily, cast to the wanted family type.
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(4);
        }
        return (ModNamingIdentifyingFamily) family;
      }
      @NotNull
      @Override
      public ModNamingIdentifyingFamily<RsLanguage> getLanguages() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(5);
        }
        return (ModNamingIdentifyingFamily) family;
      }
      @NotNull
      @Override
      public ModNamingIdentifyingFamily<RsSchema> getSchemas() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(6);
        }
        return (ModNamingIdentifyingFamily) family;
      }
      @Nullable
      @Override
      public String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }
      @Nullable
      @Override
      public String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }
      @NotNull
      @Override
      public String identity() {
        String s = identity(true);
        if (s == null) {
          $$$reportNull$$$0(7);
        }
        return s;
      }
      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
        if (predecessors == null) {
          $$$reportNull$$$0(8);
        }
        return predecessors;
      }
      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(9);
        }
        // Elements of other kinds are not ordered against a database and compare as equal (0).
        if (!(other instanceof RsDatabase)) {
          return 0;
        }
        return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsDatabase) other);
      }
      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        String s = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        if (s == null) {
          $$$reportNull$$$0(10);
        }
        return s;
      }
      @NotNull
      @Override
      public String getDisplayName() {
        String displayName = RsGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(11);
        }
        return displayName;
      }
      @Override
      public boolean isAutoCreated() {
        return RsGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * No-op paired with isSubstituted returning false, so the SUBSTITUTED meta property always
       * reads false and writes are dropped.
       */
      public void setSubstituted(boolean substituted) {}

      public boolean isSubstituted() {
        return false;
      }

      // bit flags: 0 current, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
      private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      // property
      @Nullable private String myComment = null;

      @Nullable
      @Override
      public String getComment() {
        return myComment;
      }
      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Comments and names go through the model's deduplicate helpers, which can share equal
        // string instances across elements.
        myComment = RsImplModel.deduplicateNullable(comment);
      }
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 0, 1);
      }

      @NotNull
      private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

      @NotNull
      @Override
      public Grants<PgObjectGrant> getGrants() {
        // Copied to a local so the null check and the return see the same value.
        Grants<PgObjectGrant> myGrants = this.myGrants;
        if (myGrants == null) {
          $$$reportNull$$$0(12);
        }
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        if (grants == null) {
          $$$reportNull$$$0(13);
        }
        checkFrozen();
        myGrants = grants;
      }

      private long myIntrospectionStateNumber = 0L;

      @Override
      public long getIntrospectionStateNumber() {
        return myIntrospectionStateNumber;
      }
      @Override
      public void setIntrospectionStateNumber(long introspectionStateNumber) {
        checkFrozen();
        myIntrospectionStateNumber = introspectionStateNumber;
      }

      // property
      @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        String myName = this.myName;
        if (myName == null) {
          $$$reportNull$$$0(14);
        }
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(15);
        }
        checkFrozen();
        myName = RsImplModel.deduplicate(name);
      }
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

    /**
     * Long.MIN_VALUE means the object id is unset. Export leaves it out and import restores it
     * when the key is absent, so a real id equal to Long.MIN_VALUE could not survive a round trip.
     */
    private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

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
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }
      /**
       * Always null, even when an owner reference is stored. Resolving the role from getOwnerRef
       * is left to callers.
       */
      @Nullable
      @Override
      public PgBaseRole getOwner() {
        return null;
      }
      @Nullable
      @Override
      public BasicReference getOwnerRef() {
        return myOwner;
      }
      /**
       * Unlike the other setters this one does not call checkFrozen, so the owner reference can
       * still change on a frozen element.
       */
      @Override
      public void setOwnerRef(@Nullable BasicReference ref) {
        myOwner = ref;
      }

      /**
       * A light database has no children, which fits the empty families above.
       */
      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults, so a fresh element exports nothing.
       * importProperties rebuilds the skipped ones from the same defaults.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(16);
        }
        String comment = getComment();
        if (comment != null) {
          consumer.accept("Comment", PropertyConverter.export(comment));
        }
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        Grants<PgObjectGrant> grants = getGrants();
        // Grants are compared with the shared "no grants" value of PgObjectGrantController, so an
        // empty grant set that is a different object still counts as non-default when eq tells
        // them apart.
        if (grants != null && !RsImplModel.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(grants));
        }
        long introspectionStateNumber = getIntrospectionStateNumber();
        if (introspectionStateNumber != 0L) {
          consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
        }
        String name = getName();
        // ModelConsts.NO_NAME is the unnamed default and is never exported. A name equal to it is
        // lost on export and comes back as NO_NAME.
        if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        // Long.MIN_VALUE marks "no object id", matching the field's initial value and the import
        // default.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        BasicReference owner = getOwnerRef();
        if (owner != null) {
          owner.exportProperties(OWNER_REF, consumer);
        }
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(17);
        }
        importProperties(this, _properties);
      }

      /**
       * Static so it can fill any RsDatabase, not only this light class. Each setter calls
       * checkFrozen (setOwnerRef aside), so a frozen target rejects the import.
       */
      static void importProperties(@NotNull RsDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(18);
        }
        if (_properties == null) {
          $$$reportNull$$$0(19);
        }
        String comment = _properties.get("Comment");
        String current = _properties.get("Current");
        String grants = _properties.get("Grants");
        String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        // Every property is set even when its key is missing, so importing resets unlisted fields
        // to their defaults rather than keeping old values. All keys are read before any setter
        // runs.
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants)
                                      : PgObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionStateNumber(introspectionStateNumber != null
                                         ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // An absent ObjectId turns back into Long.MIN_VALUE, the same marker exportProperties
        // skips, so "no id" survives a round trip. Zero is a real id here and is written out.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // The owner reference is read by the shared helper under OWNER_REF, the prefix that
        // exportProperties passes to owner.exportProperties.
        _obj.setOwnerRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
      }

      /**
       * Table of metadata for each stored property, holding the default that applies when it is
       * left out, a getter and a setter. The defaults must stay equal to the fallbacks in
       * importProperties and the skip checks in exportProperties, or a value written out and read
       * back will change.
       */
      static final BasicMetaProperty<RsDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightDatabase.COMMENT, null,
                              self -> ((BasicNamedElement) self).getComment(),
                              (self, value) -> ((BasicModNamedElement) self).setComment((String) value), false),
        new BasicMetaProperty(LightDatabase.CURRENT, false,
                              self -> ((BasicNamespace) self).isCurrent(),
                              (self, value) -> ((BasicModNamespace) self).setCurrent((Boolean) value), true),
        new BasicMetaProperty(LightDatabase.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(),
                              self -> ((PgBaseGrantsHolder) self).getGrants(),
                              (self, value) -> ((PgBaseGrantsHolder) self).setGrants((Grants) value), true),
        new BasicMetaProperty(LightDatabase.INTROSPECTION_STATE_NUMBER, 0L,
                              self -> ((PgBaseDatabase) self).getIntrospectionStateNumber(),
                              (self, value) -> ((PgBaseDatabase) self).setIntrospectionStateNumber((Long) value), true),
        new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME,
                              self -> ((BasicNamedElement) self).getName(),
                              (self, value) -> ((BasicModNamedElement) self).setName((String) value), false),
        new BasicMetaProperty(LightDatabase.NAME_QUOTED, false,
                              self -> ((BasicNamedElement) self).isNameQuoted(),
                              (self, value) -> ((BasicModNamedElement) self).setNameQuoted((Boolean) value), false),
        new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false,
                              self -> ((BasicNamedElement) self).isNameScripted(),
                              (self, value) -> ((BasicModNamedElement) self).setNameScripted((Boolean) value), false),
        new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false,
                              self -> ((BasicNamedElement) self).isNameSurrogate(),
                              (self, value) -> ((BasicModNamedElement) self).setNameSurrogate((Boolean) value), false),
        new BasicMetaProperty(LightDatabase.OBJECT_ID, Long.MIN_VALUE,
                              self -> ((BasicIdentifiedElement) self).getObjectId(),
                              (self, value) -> ((BasicModIdentifiedElement) self).setObjectId((Long) value), true),
        new BasicMetaProperty(LightDatabase.OUTDATED, false,
                              self -> ((BasicElement) self).isOutdated(),
                              (self, value) -> ((BasicModElement) self).setOutdated((Boolean) value), true),
        new BasicMetaProperty(LightDatabase.SUBSTITUTED, false,
                              self -> ((BasicNamespace) self).isSubstituted(),
                              (self, value) -> ((BasicModNamespace) self).setSubstituted((Boolean) value), true)
      };
      /**
       * The single reference, OWNER_REF, maps the resolved owner (always null here) and its raw
       * reference. The empty property-id array means no other property depends on it.
       */
      static final BasicMetaReference<RsDatabase, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(LightDatabase.OWNER_REF, 1,
                               self -> ((PgBaseObjectWithOwner) self).getOwner(),
                               self -> ((PgBaseObjectWithOwner) self).getOwnerRef(),
                               (self, value) -> ((PgBaseObjectWithOwner) self).setOwnerRef((BasicReference) value),
                               (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * Casts hang off no parent, schema or family. All structural accessors return null or empty
       * lists.
       */
      static final class LightCast extends BaseModel.LightBaseRegularElement implements RsCast {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.CAST;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }
        @Nullable
        @Override
        public Database getParent() {
          return null;
        }
        @Nullable
        @Override
        public ModNamingIdentifyingFamily<RsCast> getParentFamily() {
          return null;
        }
        @Override
        public BasicSchema getSchema() {
          return null;
        }
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }

        /**
         * Keeps a hash computed elsewhere. The class never computes it itself, so it stays 0 until
         * this is called.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return RsGeneratedModelUtil.getRealName(this);
        }
        @Nullable
        @Override
        public String getNaturalName() {
          return RsGeneratedModelUtil.getNaturalName(this);
        }
        @NotNull
        @Override
        public String identity() {
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(3);
          }
          return s;
        }
        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(4);
          }
          return predecessors;
        }
        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return RsGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(5);
          }
          // Casts only compare with other casts. Any other kind gives 0.
          if (!(other instanceof RsCast)) {
            return 0;
          }
          return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsCast) other);
        }
        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String s = RsGeneratedModelUtil.identity(this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(6);
          }
          return s;
        }
        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = RsGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(7);
          }
          return displayName;
        }
        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        // bits 4..7 hold boolean flags, bits 2..3 the cast context, bits 0..1 another nullable enum
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }
        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = RsImplModel.deduplicateNullable(comment);
        }
        @Nullable
        @Override
        public PgCastContext getContext() {
          // Reads only bits 2..3. Null is stored as the "no value" code set at construction, so
          // getContext is null until a value is written.
          return (PgCastContext) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12),
                                                                       PgCastContext.class);
        }

      @Override
      public void setContext(@Nullable PgCastContext context) {
        checkFrozen();

        // Context occupies the 2-bit field at shift 2 (mask 12), so storing it clears and rewrites
        // only bits 2 and 3 of the shared byte; the method field in bits 0 and 1 and the boolean
        // flags in bits 4 to 7 are left as they were.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(context), 2, 12);
      }

      @Override
      @Nullable
      public PgCastMethod getMethod() {
        // Method lives in the lowest 2-bit field (shift 0, mask 3). Together with context it fills
        // the low nibble of _compact0, which is why each of those two enums can take at most three
        // values besides null.
        return (PgCastMethod)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgCastMethod.class);
      }

      @Override
      public void setMethod(@Nullable PgCastMethod method) {
        checkFrozen();

        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(method), 0, 3);
      }

      @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        if (myName == null) {
          $$$reportNull$$$0(8);
        }

        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(9);
        }

        checkFrozen();

        // The name is passed through deduplicate so that equal strings can share one instance
        // across the model; the default NO_NAME goes through the same path.
        myName = RsImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Quoted, scripted, surrogate and outdated each take one bit of _compact0, at bits 4, 5, 6
        // and 7 with masks 16, 32, 64 and 128. The shift and the mask must agree; a mask of 16 at
        // shift 4 means 1 << 4.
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();

        // Outdated uses the top bit (mask 128), which is the sign bit of the byte. The cast back
        // to byte therefore gives a negative value, but extraction masks it first, so reads stay
        // correct.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
      }

      private long myStateNumber = 0l;
      private BasicReference myCastFunction;
      private BasicReference mySourceType;
      private BasicReference myTargetType;

      @Override
      public long getStateNumber() {
        return myStateNumber;
      }

      @Override
      public void setStateNumber(long stateNumber) {
        checkFrozen();

        myStateNumber = stateNumber;
      }

      @Override
      public @Nullable RsRoutine getCastFunction() {
        // The resolved routine is always null here, while the raw reference is still kept in
        // myCastFunction. Callers that need the target must go through getCastFunctionRef rather
        // than expect this getter to resolve it.
        return null;
      }

      @Override
      public @Nullable BasicReference getCastFunctionRef() {
        return myCastFunction;
      }

      @Override
      public void setCastFunctionRef(@Nullable BasicReference ref) {
        // Reference setters do not call checkFrozen, unlike the property setters in this class, so
        // references can still be replaced on an element that is otherwise frozen.
        myCastFunction = ref;
      }

      @Override
      public @Nullable RsDefType getSourceType() {
        return null;
      }

      @Override
      public @Nullable BasicReference getSourceTypeRef() {
        return mySourceType;
      }

      @Override
      public void setSourceTypeRef(@Nullable BasicReference ref) {
        mySourceType = ref;
      }

      @Override
      public @Nullable RsDefType getTargetType() {
        return null;
      }

      @Override
      public @Nullable BasicReference getTargetTypeRef() {
        return myTargetType;
      }

      @Override
      public void setTargetTypeRef(@Nullable BasicReference ref) {
        myTargetType = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(10);
        }

        String comment_ = getComment();
        if (comment_ != null) {
          consumer.accept("Comment", PropertyConverter.export(comment_));
        }

        PgCastContext context_ = getContext();
        if (context_ != null) {
          consumer.accept("Context", PropertyConverter.export(context_));
        }

        PgCastMethod method_ = getMethod();
        if (method_ != null) {
          consumer.accept("Method", PropertyConverter.export(method_));
        }

        String name_ = getName();
        // Only values that differ from their defaults are exported: non-null comment, context and
        // method, a name other than NO_NAME, true flags, an object id other than Long.MIN_VALUE
        // and a state number other than 0. Import fills every missing key back with the same
        // default, so this pair round-trips.
        if (name_ != null && !RsImplModel.eq(name_, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name_));
        }

        boolean nameQuoted_ = isNameQuoted();
        if (nameQuoted_) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted_));
        }

        boolean nameScripted_ = isNameScripted();
        if (nameScripted_) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted_));
        }

        boolean nameSurrogate_ = isNameSurrogate();
        if (nameSurrogate_) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate_));
        }

        long objectId_ = getObjectId();
        if (objectId_ != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId_));
        }

        boolean outdated_ = isOutdated();
        if (outdated_) {
          consumer.accept("Outdated", PropertyConverter.export(outdated_));
        }

        long stateNumber_ = getStateNumber();
        if (stateNumber_ != 0l) {
          consumer.accept("StateNumber", PropertyConverter.export(stateNumber_));
        }

        BasicReference castFunction_ = getCastFunctionRef();
        if (castFunction_ != null) {
          castFunction_.exportProperties(CAST_FUNCTION_REF, consumer);
        }

        BasicReference sourceType_ = getSourceTypeRef();
        if (sourceType_ != null) {
          sourceType_.exportProperties(SOURCE_TYPE_REF, consumer);
        }

        BasicReference targetType_ = getTargetTypeRef();
        if (targetType_ != null) {
          targetType_.exportProperties(TARGET_TYPE_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(11);
        }

        // The instance method delegates to the static form so that the same code can be registered
        // as the importer in META through LightCast::importProperties.
        importProperties(this, _properties);
      }

      static void importProperties(@NotNull RsCast _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(12);
        }

        if (_properties == null) {
          $$$reportNull$$$0(13);
        }

        // All keys are read before any setter runs. Each absent key then resets its property to
        // the default also listed in _PROPERTIES, so importing into an element that already holds
        // values clears whatever the input leaves out.
        String comment_ = _properties.get("Comment");
        String context_ = _properties.get("Context");
        String method_ = _properties.get("Method");
        String name_ = _properties.get("Name");
        String nameQuoted_ = _properties.get("NameQuoted");
        String nameScripted_ = _properties.get("NameScripted");
        String nameSurrogate_ = _properties.get("NameSurrogate");
        String objectId_ = _properties.get("ObjectId");
        String outdated_ = _properties.get("Outdated");
        String stateNumber_ = _properties.get("StateNumber");
        _obj.setComment(comment_ != null ? PropertyConverter.importString(comment_) : null);
        _obj.setContext(context_ != null ? PgBasePropertyConverter.importPgCastContext(context_) : null);
        _obj.setMethod(method_ != null ? PgBasePropertyConverter.importPgCastMethod(method_) : null);
        _obj.setName(name_ != null ? PropertyConverter.importString(name_) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted_ != null ? PropertyConverter.importBoolean(nameQuoted_) : false);
        _obj.setNameScripted(nameScripted_ != null ? PropertyConverter.importBoolean(nameScripted_) : false);
        _obj.setNameSurrogate(nameSurrogate_ != null ? PropertyConverter.importBoolean(nameSurrogate_) : false);
        _obj.setObjectId(objectId_ != null ? PropertyConverter.importLong(objectId_) : Long.MIN_VALUE);
        _obj.setOutdated(outdated_ != null ? PropertyConverter.importBoolean(outdated_) : false);
        _obj.setStateNumber(stateNumber_ != null ? PropertyConverter.importLong(stateNumber_) : 0l);
        // References are imported after the plain properties, and each one is resolved from the
        // same property bag by the reference id that export wrote under.
        _obj.setCastFunctionRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), CAST_FUNCTION_REF, _properties));
        _obj.setSourceTypeRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), SOURCE_TYPE_REF, _properties));
        _obj.setTargetTypeRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_TYPE_REF, _properties));
      }

      /**
       * The defaults given here (null, NO_NAME, false, Long.MIN_VALUE, 0) must match the skip
       * rules in exportProperties and the fallbacks in importProperties. The last argument is true
       * only for object id, outdated and state number.
       */
      static final BasicMetaProperty<RsCast, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
        new BasicMetaProperty(CONTEXT, null, o -> ((PgBaseCast)o).getContext(), (o, v) -> ((PgBaseCast)o).setContext((PgCastContext)v), false),
        new BasicMetaProperty(METHOD, null, o -> ((PgBaseCast)o).getMethod(), (o, v) -> ((PgBaseCast)o).setMethod((PgCastMethod)v), false),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
        new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
        new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
        new BasicMetaProperty(STATE_NUMBER, 0l, o -> ((PgBaseCatalogObject)o).getStateNumber(), (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true)
      };

      /**
       * Each reference is registered with a getter that resolves the object and one that returns
       * the raw BasicReference. The empty BasicMetaPropertyId array means no properties are listed
       * for a reference.
       */
      static final BasicMetaReference<RsCast, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(CAST_FUNCTION_REF, 1, o -> ((PgBaseCast)o).getCastFunction(), o -> ((PgBaseCast)o).getCastFunctionRef(), (o, v) -> ((PgBaseCast)o).setCastFunctionRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(SOURCE_TYPE_REF, 1, o -> ((PgBaseCast)o).getSourceType(), o -> ((PgBaseCast)o).getSourceTypeRef(), (o, v) -> ((PgBaseCast)o).setSourceTypeRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(TARGET_TYPE_REF, 1, o -> ((PgBaseCast)o).getTargetType(), o -> ((PgBaseCast)o).getTargetTypeRef(), (o, v) -> ((PgBaseCast)o).setTargetTypeRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * A null child-meta array means a cast has no nested object kinds, which is consistent with
       * hasChildren returning false.
       */
      static BasicMetaObject<RsCast> META = new BasicMetaObject<>(ObjectKind.CAST, RsCast.class, LightCast::new, LightCast::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

      @Override
      public @NotNull BasicMetaObject<RsCast> getMetaObject() {
        if (META == null) {
          $$$reportNull$$$0(14);
        }

        return META;
      }

      private static void $$$reportNull$$$0(int i) {
        String format;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
            break;
          default:
            format = "@NotNull method %s.%s must not return null";
            break;
        }

        Object[] args;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            args = new Object[3];
            break;
          default:
            args = new Object[2];
            break;
        }

        switch (i) {
          case 5:
            args[0] = "other";
            break;
          case 9:
            args[0] = "name";
            break;
          case 10:
            args[0] = "consumer";
            break;
          case 11:
          case 13:
            args[0] = "_properties";
            break;
          case 12:
            args[0] = "_obj";
            break;
          default:
            args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightCast";
            break;
        }

        switch (i) {
          case 1:
            args[1] = "getFamilyKinds";
            break;
          case 2:
            args[1] = "getFamilies";
            break;
          case 4:
            args[1] = "getPredecessors";
            break;
          case 7:
            args[1] = "getDisplayName";
            break;
          case 8:
            args[1] = "getName";
            break;
          case 14:
            args[1] = "getMetaObject";
            break;
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightCast";
            break;
          case 3:
          case 6:
            args[1] = "identity";
            break;
          default:
            args[1] = "getKind";
            break;
        }

        switch (i) {
          case 5:
            args[2] = "getDisplayOrder";
            break;
          case 9:
            args[2] = "setName";
            break;
          case 10:
            args[2] = "exportProperties";
            break;
          case 11:
          case 12:
          case 13:
            args[2] = "importProperties";
            break;
          default:
            break;
        }

        String format1 = String.format(format, args);
        RuntimeException exception;
        switch (i) {
          case 5:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
            exception = new IllegalArgumentException(format1);
            break;
          default:
            exception = new IllegalStateException(format1);
            break;
        }

        throw exception;
      }
      }

    static final class LightExternalSchema extends BaseModel.LightBaseRegularElement implements RsExternalSchema {
      private int myHashCode;


      @Override
      public @NotNull ObjectKind getKind() {
        ObjectKind kind = ObjectKind.EXTERNAL_SCHEMA;
        if (kind == null) {
          $$$reportNull$$$0(0);
        }

        return kind;
      }

      @Override
      public @Nullable Database getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingIdentifyingFamily<RsExternalSchema> getParentFamily() {
        return null;
      }

      @Override
      public RsExternalSchema getSchema() {
        // The element acts as its own schema, so any schema lookup made from it ends at this
        // object.
        return this;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        // An external schema lists only FOREIGN_TABLE as a family kind, yet getFamilies returns an
        // empty list and getExternalTables returns the shared NullFamily, so no tables are ever
        // held here.
        List<ObjectKind> kinds = Collections.singletonList(ObjectKind.FOREIGN_TABLE);
        if (kinds == null) {
          $$$reportNull$$$0(1);
        }

        return kinds;
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List families = Collections.emptyList();
        if (families == null) {
          $$$reportNull$$$0(2);
        }

        return families;
      }

      /**
       * The stored hash code is kept in a field so that it can be set and read back later without
       * being recomputed.
       */
      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return this.myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<RsExternalTable> getExternalTables() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
        if (family == null) {
          $$$reportNull$$$0(3);
        }

        return (ModNamingIdentifyingFamily)family;
      }

      @Override
      public @Nullable String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        // The no-argument identity always includes surrogate names, delegating to identity(true).
        String identity = this.identity(true);
        if (identity == null) {
          $$$reportNull$$$0(4);
        }

        return identity;
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
        if (predecessors == null) {
          $$$reportNull$$$0(5);
        }

        return predecessors;
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(6);
        }

        // Ordering is only defined against another external schema; any other kind of element
        // compares as 0, that is, as equal.
        return !(other instanceof RsExternalSchema) ? 0 : RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsExternalSchema)other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String identity = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (identity == null) {
          $$$reportNull$$$0(7);
        }

        return identity;
      }
        @Override
        public @NotNull String getDisplayName() {
          return RsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substitution is ignored: the setter does nothing and isSubstituted always reports false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // bit-packed flags: booleans in bits 2..6, introspection level in bits 0..1
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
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
          checkFrozen();
          myComment = RsImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // Reads bit 2 (mask 4) of _compact0; mask and shift must match setCurrent and the
          // initializer, or another flag is read.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        private @Nullable String myDatabaseName = null;

        @Override
        public @Nullable String getDatabaseName() {
          return myDatabaseName;
        }

        @Override
        public void setDatabaseName(@Nullable String databaseName) {
          checkFrozen();
          myDatabaseName = RsImplModel.deduplicateNullable(databaseName);
        }

        private @Nullable String myIamRole = null;

        @Override
        public @Nullable String getIamRole() {
          return myIamRole;
        }

        @Override
        public void setIamRole(@Nullable String iamRole) {
          checkFrozen();
          myIamRole = RsImplModel.deduplicateNullable(iamRole);
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // Mask 3 at shift 0 pairs with setIntrospectionLevel; changing either side alone decodes
          // a different level or a flag bit.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // Only bits 0..1 (mask 3) hold the level, so this encoding of the nullable enum must fit
          // in two bits; a wider value would spill into the Current flag at bit 2.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        private long myIntrospectionStateNumber = 0L;

        @Override
        public long getIntrospectionStateNumber() {
          return myIntrospectionStateNumber;
        }

        @Override
        public void setIntrospectionStateNumber(long introspectionStateNumber) {
          checkFrozen();
          myIntrospectionStateNumber = introspectionStateNumber;
        }

        private @Nullable Date myIntrospectionTimestamp = null;

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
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
         * Defaults to NO_NAME, not null, so getName never returns null; export skips this default.
         */
        private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = RsImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Each flag has its own shift/mask pair (Current 2/4, Outdated 3/8, NameQuoted 4/16,
          // NameScripted 5/32, NameSurrogate 6/64); applyCompact rewrites only the masked bits, so
          // the other flags survive.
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

        /**
         * Long.MIN_VALUE means the object id was never set; import and export use the same
         * sentinel.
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
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        private @Nullable String myPort = null;

        @Override
        public @Nullable String getPort() {
          return myPort;
        }

        @Override
        public void setPort(@Nullable String port) {
          checkFrozen();
          myPort = RsImplModel.deduplicateNullable(port);
        }

        private @Nullable String myRegion = null;

        @Override
        public @Nullable String getRegion() {
          return myRegion;
        }

        @Override
        public void setRegion(@Nullable String region) {
          checkFrozen();
          myRegion = RsImplModel.deduplicateNullable(region);
        }

        private int mySchemaKind = 0;

        @Override
        public int getSchemaKind() {
          return mySchemaKind;
        }

        @Override
        public void setSchemaKind(int schemaKind) {
          checkFrozen();
          mySchemaKind = schemaKind;
        }

        private long myStateNumber = 0L;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        private @Nullable String myUri = null;

        @Override
        public @Nullable String getUri() {
          return myUri;
        }

        @Override
        public void setUri(@Nullable String uri) {
          checkFrozen();
          myUri = RsImplModel.deduplicateNullable(uri);
        }

        /**
         * Always null; the owner is available only as the unresolved reference from getOwnerRef.
         */
        @Override
        public @Nullable PgBaseRole getOwner() {
          return null;
        }

        private BasicReference myOwner;

        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }

        /**
         * Unlike the other setters this does not call checkFrozen, so the owner reference can
         * still change after the object is frozen.
         */
        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          myOwner = ref;
        }

        /**
         * An external schema always reports no children.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Every property is assigned, missing keys included: an absent key resets the field to its
         * default instead of keeping the current value. Each setter calls checkFrozen, so this
         * fails on a frozen object before anything changes, except the owner reference, whose
         * setter does not check.
         */
        static void importProperties(@NotNull RsExternalSchema obj, @NotNull NameValueGetter<String> properties) {
          final String comment = properties.get("Comment");
          final String current = properties.get("Current");
          final String databaseName = properties.get("DatabaseName");
          final String iamRole = properties.get("IamRole");
          final String introspectionLevel = properties.get("IntrospectionLevel");
          final String introspectionStateNumber = properties.get("IntrospectionStateNumber");
          final String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          final String introspectionVersion = properties.get("IntrospectionVersion");
          final String name = properties.get("Name");
          final String nameQuoted = properties.get("NameQuoted");
          final String nameScripted = properties.get("NameScripted");
          final String nameSurrogate = properties.get("NameSurrogate");
          final String objectId = properties.get("ObjectId");
          final String outdated = properties.get("Outdated");
          final String port = properties.get("Port");
          final String region = properties.get("Region");
          final String schemaKind = properties.get("SchemaKind");
          final String stateNumber = properties.get("StateNumber");
          final String uri = properties.get("Uri");
          // String values go through deduplicateNullable in the setters, so equal strings across
          // the model can share one instance.
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setDatabaseName(databaseName != null ? PropertyConverter.importString(databaseName) : null);
          obj.setIamRole(iamRole != null ? PropertyConverter.importString(iamRole) : null);
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setPort(port != null ? PropertyConverter.importString(port) : null);
          obj.setRegion(region != null ? PropertyConverter.importString(region) : null);
          obj.setSchemaKind(schemaKind != null ? PropertyConverter.importInt(schemaKind) : 0);
          obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          obj.setUri(uri != null ? PropertyConverter.importString(uri) : null);
          // The owner reference is read after the scalar properties, through OWNER_REF and the
          // meta object, and is set even when absent, so a missing owner replaces any previous
          // reference with whatever importReference returns.
          obj.setOwnerRef(RsGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        /**
         * Writes only values that differ from the field defaults (false, 0, null, NO_NAME,
         * Long.MIN_VALUE); importProperties restores those same defaults for missing keys, so an
         * export followed by an import reproduces the object.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String prop;
          if ((prop = getComment()) != null) consumer.accept("Comment", PropertyConverter.export(prop));
          if (isCurrent()) consumer.accept("Current", PropertyConverter.export(isCurrent()));
          if ((prop = getDatabaseName()) != null) consumer.accept("DatabaseName", PropertyConverter.export(prop));
          if ((prop = getIamRole()) != null) consumer.accept("IamRole", PropertyConverter.export(prop));
          if (getIntrospectionLevel() != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(getIntrospectionLevel()));
          if (getIntrospectionStateNumber() != 0L) consumer.accept("IntrospectionStateNumber", PropertyConverter.export(getIntrospectionStateNumber()));
          if (getIntrospectionTimestamp() != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(getIntrospectionTimestamp()));
          if (getIntrospectionVersion() != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(getIntrospectionVersion()));
          // The name is left out when it equals NO_NAME, because import substitutes NO_NAME for a
          // missing "Name" key.
          if ((prop = getName()) != null && !RsImplModel.eq(prop, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(prop));
          if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
          if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
          if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
          // Long.MIN_VALUE marks an unset object id, so it is never exported; a real id of
          // Long.MIN_VALUE would not survive export and import.
          if (getObjectId() != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(getObjectId()));
          if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
          if ((prop = getPort()) != null) consumer.accept("Port", PropertyConverter.export(prop));
          if ((prop = getRegion()) != null) consumer.accept("Region", PropertyConverter.export(prop));
          if (getSchemaKind() != 0) consumer.accept("SchemaKind", PropertyConverter.export(getSchemaKind()));
          if (getStateNumber() != 0L) consumer.accept("StateNumber", PropertyConverter.export(getStateNumber()));
          if ((prop = getUri()) != null) consumer.accept("Uri", PropertyConverter.export(prop));

          BasicReference owner;
          if ((owner = getOwnerRef()) != null) owner.exportProperties(OWNER_REF, consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        /**
         * Each entry pairs a property id with its default value, a getter and a setter. The
         * default must equal what a fresh instance reports, so NAME uses NO_NAME and OBJECT_ID
         * uses Long.MIN_VALUE, matching the field initializers. Setters cast the value blindly, so
         * a value of the wrong boxed type fails with ClassCastException when applied.
         */
        static final BasicMetaProperty<RsExternalSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightExternalSchema.COMMENT, null, (o) -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
          new BasicMetaProperty(LightExternalSchema.CURRENT, false, (o) -> ((BasicNamespace)o).isCurrent(), (o, v) -> ((BasicModNamespace)o).setCurrent((Boolean)v), true),
          new BasicMetaProperty(LightExternalSchema.DATABASE_NAME, null, (o) -> ((RsExternalSchema)o).getDatabaseName(), (o, v) -> ((RsExternalSchema)o).setDatabaseName((String)v), false),
          new BasicMetaProperty(LightExternalSchema.IAM_ROLE, null, (o) -> ((RsExternalSchema)o).getIamRole(), (o, v) -> ((RsExternalSchema)o).setIamRole((String)v), false),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_LEVEL, null, (o) -> ((BasicIntrospectableArea)o).getIntrospectionLevel(), (o, v) -> ((BasicModIntrospectableArea)o).setIntrospectionLevel((Level)v), true),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_STATE_NUMBER, 0L, (o) -> ((PgBaseLikeSchema)o).getIntrospectionStateNumber(), (o, v) -> ((PgBaseLikeSchema)o).setIntrospectionStateNumber((Long)v), true),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_TIMESTAMP, null, (o) -> ((BasicSchema)o).getIntrospectionTimestamp(), (o, v) -> ((BasicModSchema)o).setIntrospectionTimestamp((Date)v), true),
          new BasicMetaProperty(LightExternalSchema.INTROSPECTION_VERSION, 0, (o) -> ((BasicSchema)o).getIntrospectionVersion(), (o, v) -> ((BasicModSchema)o).setIntrospectionVersion((Integer)v), true),
          new BasicMetaProperty(LightExternalSchema.NAME, ModelConsts.NO_NAME, (o) -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightExternalSchema.NAME_QUOTED, false, (o) -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightExternalSchema.NAME_SCRIPTED, false, (o) -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightExternalSchema.NAME_SURROGATE, false, (o) -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightExternalSchema.OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightExternalSchema.OUTDATED, false, (o) -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightExternalSchema.PORT, null, (o) -> ((RsExternalSchema)o).getPort(), (o, v) -> ((RsExternalSchema)o).setPort((String)v), false),
          new BasicMetaProperty(LightExternalSchema.REGION, null, (o) -> ((RsExternalSchema)o).getRegion(), (o, v) -> ((RsExternalSchema)o).setRegion((String)v), false),
          new BasicMetaProperty(LightExternalSchema.SCHEMA_KIND, 0, (o) -> ((RsExternalSchema)o).getSchemaKind(), (o, v) -> ((RsExternalSchema)o).setSchemaKind((Integer)v), false),
          new BasicMetaProperty(LightExternalSchema.STATE_NUMBER, 0L, (o) -> ((PgBaseCatalogObject)o).getStateNumber(), (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true),
          new BasicMetaProperty(LightExternalSchema.SUBSTITUTED, false, (o) -> ((BasicNamespace)o).isSubstituted(), (o, v) -> ((BasicModNamespace)o).setSubstituted((Boolean)v), true),
          new BasicMetaProperty(LightExternalSchema.URI, null, (o) -> ((RsExternalSchema)o).getUri(), (o, v) -> ((RsExternalSchema)o).setUri((String)v), false)
        };

        /**
         * There is one reference, the owner, built from three accessors: the resolved owner, its
         * raw reference, and a setter for that reference. The empty id array means no properties
         * are tied to this reference.
         */
        static final BasicMetaReference<RsExternalSchema, ?>[] _REFERENCES = ContainerUtil.ar(
          new BasicMetaReference(OWNER_REF, 1, o -> ((PgBaseObjectWithOwner)o).getOwner(), o -> ((PgBaseObjectWithOwner)o).getOwnerRef(), (o, v) -> ((PgBaseObjectWithOwner)o).setOwnerRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
        );

        /**
         * External table element. The name, flags, object id and format details it holds all
         * round-trip through exportProperties and importProperties.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements RsExternalTable {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_TABLE;
          }

          @Override
          @Nullable
          public ExternalSchema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsExternalTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public RsExternalSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Columns are the only child kind this table reports.
            return Collections.singletonList(ObjectKind.COLUMN);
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
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // All child families resolve to the shared NullFamily. The raw casts are needed
            // because one instance serves every element type.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<RsExternalTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is defined only among external tables. Any other kind compares as equal (0),
           * so mixed lists keep their existing relative order for those pairs.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof RsExternalTable)) {
              return 0;
            }
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return RsGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            RsGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isSystem() {
            return RsGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            RsGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return RsGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            RsGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: storage type in bits 0-2, outdated in bit 3, name quoted/scripted/surrogate in bits 4-6
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RsExternalTableStorageType.UNKNOWN), 0, 7)
          );

          /**
           * Empty or absent format strings are kept as null rather than replaced.
           */
          @Nullable private String myInputFormat = null;

          @Override
          @Nullable
          public String getInputFormat() {
            return myInputFormat;
          }

          @Override
          public void setInputFormat(@Nullable String inputFormat) {
            // Every setter calls checkFrozen before changing any field, so a frozen element throws
            // without being partly modified.
            checkFrozen();
            // Equal strings are stored as one shared instance across the model to cut memory. The
            // nullable variant passes null through.
            myInputFormat = RsImplModel.deduplicateNullable(inputFormat);
          }

          @Nullable private String myLocation = null;

          @Override
          @Nullable
          public String getLocation() {
            return myLocation;
          }

          @Override
          public void setLocation(@Nullable String location) {
            checkFrozen();
            myLocation = RsImplModel.deduplicateNullable(location);
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is non-null by contract and deduplicated like the other strings. A fresh
            // table starts with NO_NAME.
            myName = RsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 4 (mask 16) of _compact0. As an example, a byte of 0b0001_0000 reads as quoted
            // with every other flag clear.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 16. The storage type in bits 0-2 and
            // the other flags keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 5 (mask 32) holds the scripted flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 64) holds the surrogate flag. Bit 7 is unused, and since the byte is
            // signed, setting it would make _compact0 negative.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            // The value is stored as given. Long.MIN_VALUE remains the "unset" value, so callers
            // should not use it as a real id.
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Bit 3 (mask 8) holds the outdated flag, directly above the storage-type field.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          @Nullable private String myOutputFormat = null;

          @Override
          @Nullable
          public String getOutputFormat() {
            return myOutputFormat;
          }

          @Override
          public void setOutputFormat(@Nullable String outputFormat) {
            checkFrozen();
            myOutputFormat = RsImplModel.deduplicateNullable(outputFormat);
          }

          @NotNull
          private List<String> myProps = RsImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getProps() {
            return myProps;
          }

          @Override
          public void setProps(@Nullable List<String> props) {
            checkFrozen();
            // A null argument is accepted here. The getter is @NotNull, so immutable is relied on
            // to turn null into a non-null list.
            myProps = RsImplModel.immutable(props);
          }

          @Override
          public void setProps(String... props) {
            // The varargs form wraps the array and goes through the list setter, so the frozen
            // check and the immutability step still apply.
            setProps(Arrays.asList(props));
          }

          @NotNull
          private List<String> mySerdeProperties = RsImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getSerdeProperties() {
            return mySerdeProperties;
          }

          @Override
          public void setSerdeProperties(@Nullable List<String> serdeProperties) {
            checkFrozen();
            mySerdeProperties = RsImplModel.immutable(serdeProperties);
          }

          @Override
          public void setSerdeProperties(String... serdeProperties) {
            // This delegates in the same way as setProps(String...).
            setSerdeProperties(Arrays.asList(serdeProperties));
          }

          @Nullable private String mySerializationLib = null;

          @Override
          @Nullable
          public String getSerializationLib() {
            return mySerializationLib;
          }

          @Override
          public void setSerializationLib(@Nullable String serializationLib) {
            checkFrozen();
            mySerializationLib = RsImplModel.deduplicateNullable(serializationLib);
          }

          @Override
          @NotNull
          public RsExternalTableStorageType getStorageType() {
            // The storage type takes bits 0-2 (mask 7), which leaves room for at most eight
            // encoded values. An enum that needs more codes would spill into the outdated bit. The
            // cast is needed because extractEnum returns an untyped enum.
            return (RsExternalTableStorageType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), RsExternalTableStorageType.class);
          }

          @Override
          public void setStorageType(@NotNull RsExternalTableStorageType storageType) {
            checkFrozen();
            // Only bits 0-2 are replaced. With a byte of 0b0000_1000 (outdated set), any storage
            // type can be written while bit 3 stays set.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(storageType), 0, 7);
          }

          public boolean hasChildren() {
            // External tables never report children here, which is consistent with every child
            // family being NullFamily.
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String prop;
            prop = getInputFormat();
            if (null != prop) {
              consumer.accept("InputFormat", PropertyConverter.export(prop));
            }
            prop = getLocation();
            if (null != prop) {
              consumer.accept("Location", PropertyConverter.export(prop));
            }
            prop = getName();
            // NO_NAME is the default name, so it is never written. An absent "Name" key is read
            // back as NO_NAME.
            if (null != prop && !RsImplModel.eq(prop, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(prop));
            }
            boolean bprop;
            bprop = isNameQuoted();
            if (bprop) {
              consumer.accept("NameQuoted", PropertyConverter.export(bprop));
            }
            bprop = isNameScripted();
            if (bprop) {
              consumer.accept("NameScripted", PropertyConverter.export(bprop));
            }
            bprop = isNameSurrogate();
            if (bprop) {
              consumer.accept("NameSurrogate", PropertyConverter.export(bprop));
            }
            long lprop;
            lprop = getObjectId();
            // Long.MIN_VALUE marks an object id that has not been assigned. Id 0 is a real value
            // and is exported.
            if (lprop != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(lprop));
            }
            bprop = isOutdated();
            if (bprop) {
              consumer.accept("Outdated", PropertyConverter.export(bprop));
            }
            prop = getOutputFormat();
            if (null != prop) {
              consumer.accept("OutputFormat", PropertyConverter.export(prop));
            }
            List<String> lsprop;
            lsprop = getProps();
            // An empty list is not exported and comes back as Collections.emptyList(). An export
            // therefore cannot tell an empty list from one that was never set.
            if (!lsprop.isEmpty()) {
              consumer.accept("Props", PropertyConverter.exportListOfString(lsprop));
            }
            lsprop = getSerdeProperties();
            if (!lsprop.isEmpty()) {
              consumer.accept("SerdeProperties", PropertyConverter.exportListOfString(lsprop));
            }
            prop = getSerializationLib();
            if (null != prop) {
              consumer.accept("SerializationLib", PropertyConverter.export(prop));
            }
            RsExternalTableStorageType eprop = getStorageType();
            // UNKNOWN is the storage type default, so it is treated like null and left out.
            if (null != eprop && !RsImplModel.eq(eprop, RsExternalTableStorageType.UNKNOWN)) {
              consumer.accept("StorageType", PropertyConverter.export(eprop));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the same mapping can fill any RsExternalTable, not only this implementation.
           * All keys are read first. Every setter is then called, so each property the map lacks
           * is reset to its default rather than kept from before.
           */
          static void importProperties(@NotNull RsExternalTable _obj, @NotNull NameValueGetter<String> _properties) {
            String p_inputFormat = _properties.get("InputFormat");
            String p_location = _properties.get("Location");
            String p_name = _properties.get("Name");
            String p_nameQuoted = _properties.get("NameQuoted");
            String p_nameScripted = _properties.get("NameScripted");
            String p_nameSurrogate = _properties.get("NameSurrogate");
            String p_objectId = _properties.get("ObjectId");
            String p_outdated = _properties.get("Outdated");
            String p_outputFormat = _properties.get("OutputFormat");
            String p_props = _properties.get("Props");
            String p_serdeProperties = _properties.get("SerdeProperties");
            String p_serializationLib = _properties.get("SerializationLib");
            String p_storageType = _properties.get("StorageType");

            _obj.setInputFormat(null == p_inputFormat ? null : PropertyConverter.importString(p_inputFormat));
            _obj.setLocation(null == p_location ? null : PropertyConverter.importString(p_location));
            _obj.setName(null == p_name ? ModelConsts.NO_NAME : PropertyConverter.importString(p_name));
            _obj.setNameQuoted(null == p_nameQuoted ? false : PropertyConverter.importBoolean(p_nameQuoted));
            _obj.setNameScripted(null == p_nameScripted ? false : PropertyConverter.importBoolean(p_nameScripted));
            _obj.setNameSurrogate(null == p_nameSurrogate ? false : PropertyConverter.importBoolean(p_nameSurrogate));
            // A missing ObjectId becomes Long.MIN_VALUE, the same sentinel that exportProperties
            // skips.
            _obj.setObjectId(null == p_objectId ? Long.MIN_VALUE : PropertyConverter.importLong(p_objectId));
            _obj.setOutdated(null == p_outdated ? false : PropertyConverter.importBoolean(p_outdated));
            _obj.setOutputFormat(null == p_outputFormat ? null : PropertyConverter.importString(p_outputFormat));
            // A missing list becomes the shared immutable empty list, so callers must not add to
            // the value they get back.
            _obj.setProps(null == p_props ? Collections.emptyList() : PropertyConverter.importListOfString(p_props));
            _obj.setSerdeProperties(null == p_serdeProperties ? Collections.emptyList() : PropertyConverter.importListOfString(p_serdeProperties));
            _obj.setSerializationLib(null == p_serializationLib ? null : PropertyConverter.importString(p_serializationLib));
            // Storage type text is parsed by the dialect-specific converter, because the enum
            // belongs to this dialect.
            _obj.setStorageType(null == p_storageType ? RsExternalTableStorageType.UNKNOWN : RsPropertyConverter.importRsExternalTableStorageType(p_storageType));
          }

          /**
           * One meta property per stored value. The second argument is the default, and it must
           * match the defaults used in export and import. The last flag is true only for ObjectId
           * and Outdated.
           */
          static final BasicMetaProperty<RsExternalTable, ?>[] _PROPERTIES = ContainerUtil.ar(
            new BasicMetaProperty(LightExternalTable.INPUT_FORMAT, null, element -> ((RsExternalTable)element).getInputFormat(), (element, value) -> ((RsExternalTable)element).setInputFormat((String)value), false),
            new BasicMetaProperty(LightExternalTable.LOCATION, null, element -> ((RsExternalTable)element).getLocation(), (element, value) -> ((RsExternalTable)element).setLocation((String)value), false),
            new BasicMetaProperty(LightExternalTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightExternalTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightExternalTable.OUTPUT_FORMAT, null, element -> ((RsExternalTable)element).getOutputFormat(), (element, value) -> ((RsExternalTable)element).setOutputFormat((String)value), false),
            new BasicMetaProperty(LightExternalTable.PROPS, Collections.emptyList(), element -> ((RsExternalTable)element).getProps(), (element, value) -> ((RsExternalTable)element).setProps((List)value), false),
            new BasicMetaProperty(LightExternalTable.SERDE_PROPERTIES, Collections.emptyList(), element -> ((RsExternalTable)element).getSerdeProperties(), (element, value) -> ((RsExternalTable)element).setSerdeProperties((List)value), false),
            new BasicMetaProperty(LightExternalTable.SERIALIZATION_LIB, null, element -> ((RsExternalTable)element).getSerializationLib(), (element, value) -> ((RsExternalTable)element).setSerializationLib((String)value), false),
            new BasicMetaProperty(LightExternalTable.STORAGE_TYPE, RsExternalTableStorageType.UNKNOWN, element -> ((RsExternalTable)element).getStorageType(), (element, value) -> ((RsExternalTable)element).setStorageType((RsExternalTableStorageType)value), false)
          );

          /**
           * Null means this kind declares no references to other objects.
           */
          static final BasicMetaReference<RsExternalTable, ?>[] _REFERENCES = null;

          /**
           * Column of an external table. Parent, family, database and schema lookups here always
           * return null or an empty list. Most derived values are delegated to
           * RsGeneratedModelUtil.
           */
          static final class LightExternalTableColumn extends LightBaseRegularElement implements RsExternalTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            @Nullable
            public ExternalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<RsExternalTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsExternalSchema getSchema() {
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
             * The cached hash is only stored here. Whatever sets it is responsible for keeping it
             * current.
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
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Columns compare only with other external table columns. Any other element gets 0,
             * meaning no relative order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsExternalTableColumn)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder(this, (RsExternalTableColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return RsGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              RsGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            @Nullable
            public String getComment() {
              return RsGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              RsGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return RsGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              RsGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return RsGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return RsGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              RsGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return RsGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              RsGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              // The getter name differs from the interface method it implements.
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType type) {
              // Every setter calls checkFrozen first, so a frozen element is never partly changed.
              checkFrozen();
              myDataType = type;
            }

            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Stored deduplicated, like the initial NO_NAME value.
              myName = RsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the masked bit and leaves the other three flags
              // unchanged.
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

            /**
             * Zero is the default. It is also the value exportProperties skips, so an order of 0
             * is not written.
             */
            private int myPartitionKeyOrder = 0;

            @Override
            public int getPartitionKeyOrder() {
              return myPartitionKeyOrder;
            }

            @Override
            public void setPartitionKeyOrder(int partitionKeyOrder) {
              checkFrozen();
              myPartitionKeyOrder = partitionKeyOrder;
            }

            /**
             * A short holds positions up to 32767. Zero is the default and is not exported.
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

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              DataType dprop;
              dprop = getDataType();
              // NO_DATA_TYPE is the initial value of myDataType, so an untyped column exports no
              // "DataType" key.
              if (null != dprop && !RsImplModel.eq(dprop, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dprop));
              }
              String prop;
              prop = getName();
              if (null != prop && !RsImplModel.eq(prop, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(prop));
              }
              boolean bprop;
              bprop = isNameQuoted();
              if (bprop) {
                consumer.accept("NameQuoted", PropertyConverter.export(bprop));
              }
              bprop = isNameScripted();
              if (bprop) {
                consumer.accept("NameScripted", PropertyConverter.export(bprop));
              }
              bprop = isNameSurrogate();
              if (bprop) {
                consumer.accept("NameSurrogate", PropertyConverter.export(bprop));
              }
              bprop = isOutdated();
              if (bprop) {
                consumer.accept("Outdated", PropertyConverter.export(bprop));
              }
              int iprop;
              iprop = getPartitionKeyOrder();
              if (iprop != 0) {
                consumer.accept("PartitionKeyOrder", PropertyConverter.export(iprop));
              }
              short sprop;
              sprop = getPosition();
              if (sprop != 0) {
                consumer.accept("Position", PropertyConverter.export(sprop));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull final RsExternalTableColumn _obj, @NotNull final NameValueGetter<String> _properties) {
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String partitionKeyOrder = _properties.get("PartitionKeyOrder");
              String position = _properties.get("Position");
              // Each absent key falls back to the same default the matching BasicMetaProperty
              // declares, so importing a column that was stored with only non-default values
              // reproduces it exactly.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPartitionKeyOrder(partitionKeyOrder != null ? PropertyConverter.importInt(partitionKeyOrder) : 0);
              // A missing Position falls back to (short)0, the same default declared in
              // _PROPERTIES; the two must stay in step so an absent key and a default value read
              // back alike.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * The order here follows the keys read in importProperties; the last constructor
             * argument is true only for OUTDATED and POSITION, which sets those two apart from the
             * other six properties.
             */
            static final BasicMetaProperty<RsExternalTableColumn, ?> @NotNull [] _PROPERTIES = ContainerUtil.ar(
              new BasicMetaProperty<RsExternalTableColumn, DataType>(LightExternalTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                                     BasicTypedElement::getDataType,
                                                                     (obj, value) -> ((BasicModTypedElement)obj).setDataType(value), false),
              new BasicMetaProperty<RsExternalTableColumn, String>(LightExternalTableColumn.NAME, ModelConsts.NO_NAME,
                                                                   (obj) -> ((BasicNamedElement)obj).getName(),
                                                                   (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.NAME_QUOTED, false,
                                                                    (obj) -> ((BasicNamedElement)obj).isNameQuoted(),
                                                                    (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.NAME_SCRIPTED, false,
                                                                    (obj) -> ((BasicNamedElement)obj).isNameScripted(),
                                                                    (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.NAME_SURROGATE, false,
                                                                    (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),
                                                                    (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.OUTDATED, false,
                                                                    BasicElement::isOutdated,
                                                                    (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
              new BasicMetaProperty<RsExternalTableColumn, Integer>(LightExternalTableColumn.PARTITION_KEY_ORDER, 0,
                                                                    (obj) -> ((RsExternalTableColumn)obj).getPartitionKeyOrder(),
                                                                    (obj, value) -> ((RsExternalTableColumn)obj).setPartitionKeyOrder(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Short>(LightExternalTableColumn.POSITION, (short)0,
                                                                  (obj) -> ((BasicArrangedElement)obj).getPosition(),
                                                                  (obj, value) -> ((BasicModArrangedElement)obj).setPosition(value), true));

            static final BasicMetaReference<RsExternalTableColumn, ?>[] _REFERENCES = null;

            /**
             * The children array is null because a column is a leaf: no object kind is nested
             * below it.
             */
            static BasicMetaObject<RsExternalTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, RsExternalTableColumn.class, LightExternalTableColumn::new,
                                                                                     LightExternalTableColumn::importProperties, _PROPERTIES,
                                                                                     _REFERENCES, null);


            @Override
            public @NotNull BasicMetaObject<RsExternalTableColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Shares the FOREIGN_TABLE kind rather than a dedicated one, and lists its column
           * metadata as the only child kind.
           */
          static BasicMetaObject<RsExternalTable> META = new BasicMetaObject<>(ObjectKind.FOREIGN_TABLE, RsExternalTable.class, LightExternalTable::new,
                                                                             LightExternalTable::importProperties, _PROPERTIES,
                                                                             _REFERENCES, new BasicMetaObject[]{LightExternalTableColumn.META});


          @Override
          public @NotNull BasicMetaObject<RsExternalTable> getMetaObject() {
            return META;
          }
        }

        /**
         * Child metadata is listed here, so LightExternalTable.META must already be initialised
         * when this field is set; the nested class is initialised on first access, which
         * guarantees that.
         */
        static BasicMetaObject<RsExternalSchema> META = new BasicMetaObject<>(ObjectKind.EXTERNAL_SCHEMA, RsExternalSchema.class, LightExternalSchema::new,
                                                                            LightExternalSchema::importProperties, _PROPERTIES,
                                                                            _REFERENCES, new BasicMetaObject[]{LightExternalTable.META});


        @Override
        public @NotNull BasicMetaObject<RsExternalSchema> getMetaObject() {
          return META;
        }
    }

      static final class LightLanguage extends BaseModel.LightBaseRegularElement implements RsLanguage {

        private int myHashCode;

        /**
         * Holds a hash computed elsewhere and stored through setStoredHashCode; zero until it is
         * set.
         */
        public int getStoredHashCode() {
          return myHashCode;
        }

        protected void setStoredHashCode(final int hashCode) {
          this.myHashCode = hashCode;
        }

        // five boolean flags packed into a single byte, all initially false
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * The kind is fixed here rather than taken from a META object.
         */
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.LANGUAGE;
        }

        /**
         * Always returns null, so a language is reported with no parent database.
         */
        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<RsLanguage> getParentFamily() {
          return null;
        }

        /**
         * A language never belongs to a schema.
         */
        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * Both family lists are empty because a language has no child objects.
         */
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
          return RsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return RsGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The default identity includes the surrogate part; call identity(false) to leave it out.
         */
        @Override
        public @NotNull String identity() {
          return this.identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return RsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return RsGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements of another type compare as equal (0), so the ordering only separates languages
         * from each other.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          return !(other instanceof RsLanguage) ? 0 : RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment so a frozen element is never left half changed.
          checkFrozen();
          // Deduplication lets equal strings from many elements share one instance; null passes
          // through as null.
          myComment = RsImplModel.deduplicateNullable(comment);
        }

        private @Nullable String myHandlerName = null;

        @Override
        public @Nullable String getHandlerName() {
          return myHandlerName;
        }

        @Override
        public void setHandlerName(@Nullable String handlerName) {
          checkFrozen();
          // Same frozen check and deduplication as setComment.
          myHandlerName = RsImplModel.deduplicateNullable(handlerName);
        }

        private @Nullable String myHandlerSchema = null;

        @Override
        public @Nullable String getHandlerSchema() {
          return myHandlerSchema;
        }

        @Override
        public void setHandlerSchema(@Nullable String handlerSchema) {
          checkFrozen();
          // Same frozen check and deduplication as setComment.
          myHandlerSchema = RsImplModel.deduplicateNullable(handlerSchema);
        }

        private @Nullable String myInlineHandlerName = null;

        @Override
        public @Nullable String getInlineHandlerName() {
          return myInlineHandlerName;
        }
        /**
         * Metadata for each language property: key, default value, getter and setter. The defaults
         * here must agree with the field initializers, importProperties and the skip checks in
         * exportProperties; otherwise a value equal to one default but not another is lost on a
         * round trip. The last flag is true only for ObjectId, Outdated and StateNumber.
         */
        static final BasicMetaProperty<RsLanguage, ?>[] _PROPERTIES = ContainerUtil.ar(
          new BasicMetaProperty(LightLanguage.COMMENT, null,
                                o -> ((BasicNamedElement)o).getComment(),
                                (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
          new BasicMetaProperty(LightLanguage.HANDLER_NAME, null,
                                o -> ((PgBaseLanguage)o).getHandlerName(),
                                (o, v) -> ((PgBaseLanguage)o).setHandlerName((String)v), false),
          new BasicMetaProperty(LightLanguage.HANDLER_SCHEMA, null,
                                o -> ((PgBaseLanguage)o).getHandlerSchema(),
                                (o, v) -> ((PgBaseLanguage)o).setHandlerSchema((String)v), false),
          new BasicMetaProperty(LightLanguage.INLINE_HANDLER_NAME, null,
                                o -> ((PgBaseLanguage)o).getInlineHandlerName(),
                                (o, v) -> ((PgBaseLanguage)o).setInlineHandlerName((String)v), false),
          new BasicMetaProperty(LightLanguage.INLINE_HANDLER_SCHEMA, null,
                                o -> ((PgBaseLanguage)o).getInlineHandlerSchema(),
                                (o, v) -> ((PgBaseLanguage)o).setInlineHandlerSchema((String)v), false),
          new BasicMetaProperty(LightLanguage.NAME, ModelConsts.NO_NAME,
                                o -> ((BasicNamedElement)o).getName(),
                                (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightLanguage.NAME_QUOTED, false,
                                o -> ((BasicNamedElement)o).isNameQuoted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.NAME_SCRIPTED, false,
                                o -> ((BasicNamedElement)o).isNameScripted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.NAME_SURROGATE, false,
                                o -> ((BasicNamedElement)o).isNameSurrogate(),
                                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.OBJECT_ID, Long.MIN_VALUE,
                                o -> ((BasicIdentifiedElement)o).getObjectId(),
                                (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightLanguage.OUTDATED, false,
                                o -> ((BasicElement)o).isOutdated(),
                                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightLanguage.STATE_NUMBER, 0L,
                                o -> ((PgBaseCatalogObject)o).getStateNumber(),
                                (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true),
          new BasicMetaProperty(LightLanguage.TRUSTED, false,
                                o -> ((PgBaseLanguage)o).isTrusted(),
                                (o, v) -> ((PgBaseLanguage)o).setTrusted((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.VALIDATOR_NAME, null,
                                o -> ((PgBaseLanguage)o).getValidatorName(),
                                (o, v) -> ((PgBaseLanguage)o).setValidatorName((String)v), false),
          new BasicMetaProperty(LightLanguage.VALIDATOR_SCHEMA, null,
                                o -> ((PgBaseLanguage)o).getValidatorSchema(),
                                (o, v) -> ((PgBaseLanguage)o).setValidatorSchema((String)v), false));
        static final BasicMetaReference<RsLanguage, ?>[] _REFERENCES = null;

        @Override
        public void setInlineHandlerName(@Nullable String inlineHandlerName) {
          // Every setter calls checkFrozen before writing, so a frozen element rejects the change
          // before any field is modified.
          checkFrozen();
          // Strings are stored through deduplicateNullable so that equal values can share one
          // instance. Null is kept as null.
          myInlineHandlerName = RsImplModel.deduplicateNullable(inlineHandlerName);
        }

        @Nullable
        private String myInlineHandlerSchema = null;

        @Nullable
        @Override
        public String getInlineHandlerSchema() {
          return myInlineHandlerSchema;
        }

        @Override
        public void setInlineHandlerSchema(@Nullable String inlineHandlerSchema) {
          checkFrozen();
          myInlineHandlerSchema = RsImplModel.deduplicateNullable(inlineHandlerSchema);
        }

        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name goes through deduplicate, the non-null variant, in line with the @NotNull
          // contract of the field.
          myName = RsImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Boolean flags of a language are packed into _compact0, one bit each: Trusted is bit 0
          // (mask 1), Outdated bit 1 (mask 2), NameQuoted bit 2 (mask 4), NameScripted bit 3 (mask
          // 8) and NameSurrogate bit 4 (mask 16). The offset and mask of every getter must match
          // its setter and must not overlap another flag, or one setter silently flips a different
          // property.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4 and keeps the others, so setting
          // several flags in any order gives the same byte. For example, Trusted and NameQuoted
          // both true yield 1 | 4 = 5.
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

        /**
         * Long.MIN_VALUE means the object id is unset. It matches the default in the metadata
         * table.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        /**
         * Zero is the default state number and is not written on export.
         */
        private long myStateNumber = 0L;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        @Override
        public boolean isTrusted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTrusted(boolean trusted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(trusted), 0, 1);
        }

        @Nullable
        private String myValidatorName = null;

        @Nullable
        @Override
        public String getValidatorName() {
          return myValidatorName;
        }

        @Override
        public void setValidatorName(@Nullable String validatorName) {
          checkFrozen();
          myValidatorName = RsImplModel.deduplicateNullable(validatorName);
        }

        @Nullable
        private String myValidatorSchema = null;

        @Nullable
        @Override
        public String getValidatorSchema() {
          return myValidatorSchema;
        }

        @Override
        public void setValidatorSchema(@Nullable String validatorSchema) {
          checkFrozen();
          myValidatorSchema = RsImplModel.deduplicateNullable(validatorSchema);
        }

        /**
         * Reads every known key, then applies it through the normal setters, so each one calls
         * checkFrozen and interns its string. A missing key resets the property to the same
         * default that exportProperties leaves out. Importing the output of an export therefore
         * restores the object exactly, and unknown keys are ignored.
         */
        static void importProperties(@NotNull RsLanguage _obj, @NotNull NameValueGetter<String> _properties) {
          String p_Comment = _properties.get("Comment");
          String p_HandlerName = _properties.get("HandlerName");
          String p_HandlerSchema = _properties.get("HandlerSchema");
          String p_InlineHandlerName = _properties.get("InlineHandlerName");
          String p_InlineHandlerSchema = _properties.get("InlineHandlerSchema");
          String p_Name = _properties.get("Name");
          String p_NameQuoted = _properties.get("NameQuoted");
          String p_NameScripted = _properties.get("NameScripted");
          String p_NameSurrogate = _properties.get("NameSurrogate");
          String p_ObjectId = _properties.get("ObjectId");
          String p_Outdated = _properties.get("Outdated");
          String p_StateNumber = _properties.get("StateNumber");
          String p_Trusted = _properties.get("Trusted");
          String p_ValidatorName = _properties.get("ValidatorName");
          String p_ValidatorSchema = _properties.get("ValidatorSchema");
          _obj.setComment(p_Comment != null ? PropertyConverter.importString(p_Comment) : null);
          _obj.setHandlerName(p_HandlerName != null ? PropertyConverter.importString(p_HandlerName) : null);
          _obj.setHandlerSchema(p_HandlerSchema != null ? PropertyConverter.importString(p_HandlerSchema) : null);
          _obj.setInlineHandlerName(p_InlineHandlerName != null ? PropertyConverter.importString(p_InlineHandlerName) : null);
          _obj.setInlineHandlerSchema(p_InlineHandlerSchema != null ? PropertyConverter.importString(p_InlineHandlerSchema) : null);
          // The name never becomes null: an absent value falls back to ModelConsts.NO_NAME,
          // matching the @NotNull field.
          _obj.setName(p_Name != null ? PropertyConverter.importString(p_Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(p_NameQuoted != null ? PropertyConverter.importBoolean(p_NameQuoted) : false);
          _obj.setNameScripted(p_NameScripted != null ? PropertyConverter.importBoolean(p_NameScripted) : false);
          _obj.setNameSurrogate(p_NameSurrogate != null ? PropertyConverter.importBoolean(p_NameSurrogate) : false);
          // Long.MIN_VALUE marks an object id that is not set. It is the field default, the
          // metadata default and the value that export skips, so these three places must change
          // together.
          _obj.setObjectId(p_ObjectId != null ? PropertyConverter.importLong(p_ObjectId) : Long.MIN_VALUE);
          _obj.setOutdated(p_Outdated != null ? PropertyConverter.importBoolean(p_Outdated) : false);
          _obj.setStateNumber(p_StateNumber != null ? PropertyConverter.importLong(p_StateNumber) : 0L);
          _obj.setTrusted(p_Trusted != null ? PropertyConverter.importBoolean(p_Trusted) : false);
          _obj.setValidatorName(p_ValidatorName != null ? PropertyConverter.importString(p_ValidatorName) : null);
          _obj.setValidatorSchema(p_ValidatorSchema != null ? PropertyConverter.importString(p_ValidatorSchema) : null);
        }

        /**
         * Ties the language kind to its constructor, its static importer and the property table
         * above. With no references given, a language links to no other objects.
         */
        static BasicMetaObject<RsLanguage> META = new BasicMetaObject<RsLanguage>(ObjectKind.LANGUAGE, RsLanguage.class, LightLanguage::new, LightLanguage::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        @NotNull
        public BasicMetaObject<RsLanguage> getMetaObject() {return META;}

        /**
         * A language never has child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String val_Comment = this.getComment();
          if (val_Comment != null) {
            consumer.accept("Comment", PropertyConverter.export(val_Comment));
          }

          String val_HandlerName = this.getHandlerName();
          if (val_HandlerName != null) {
            consumer.accept("HandlerName", PropertyConverter.export(val_HandlerName));
          }

          String val_HandlerSchema = this.getHandlerSchema();
          if (val_HandlerSchema != null) {
            consumer.accept("HandlerSchema", PropertyConverter.export(val_HandlerSchema));
          }

          String val_InlineHandlerName = this.getInlineHandlerName();
          if (val_InlineHandlerName != null) {
            consumer.accept("InlineHandlerName", PropertyConverter.export(val_InlineHandlerName));
          }

          String val_InlineHandlerSchema = this.getInlineHandlerSchema();
          if (val_InlineHandlerSchema != null) {
            consumer.accept("InlineHandlerSchema", PropertyConverter.export(val_InlineHandlerSchema));
          }

          String val_Name = this.getName();
          // The name is compared with NO_NAME through RsImplModel.eq rather than by reference, so
          // an unnamed element writes no Name key even when its string is a different instance.
          if (val_Name != null && !RsImplModel.eq(val_Name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(val_Name));
          }

          boolean val_NameQuoted = this.isNameQuoted();
          if (val_NameQuoted != false) {
            consumer.accept("NameQuoted", PropertyConverter.export(val_NameQuoted));
          }

          boolean val_NameScripted = this.isNameScripted();
          if (val_NameScripted != false) {
            consumer.accept("NameScripted", PropertyConverter.export(val_NameScripted));
          }

          boolean val_NameSurrogate = this.isNameSurrogate();
          if (val_NameSurrogate != false) {
            consumer.accept("NameSurrogate", PropertyConverter.export(val_NameSurrogate));
          }

          long val_ObjectId = this.getObjectId();
          if (val_ObjectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(val_ObjectId));
          }

          boolean val_Outdated = this.isOutdated();
          if (val_Outdated != false) {
            consumer.accept("Outdated", PropertyConverter.export(val_Outdated));
          }

          long val_StateNumber = this.getStateNumber();
          if (val_StateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(val_StateNumber));
          }

          boolean val_Trusted = this.isTrusted();
          if (val_Trusted != false) {
            consumer.accept("Trusted", PropertyConverter.export(val_Trusted));
          }

          String val_ValidatorName = this.getValidatorName();
          if (val_ValidatorName != null) {
            consumer.accept("ValidatorName", PropertyConverter.export(val_ValidatorName));
          }

          String val_ValidatorSchema = this.getValidatorSchema();
          if (val_ValidatorSchema != null) {
            consumer.accept("ValidatorSchema", PropertyConverter.export(val_ValidatorSchema));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          LightLanguage.importProperties(this, _properties);
        }
      }

      /**
       * A schema element that serves as its own schema and has no parent database or parent
       * family. Its typed family getters return the shared empty NullFamily rather than null, so
       * callers can iterate them without checks.
       */
      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @NotNull 
        @Override
        public ObjectKind getKind() {return ObjectKind.SCHEMA;}

        /**
         * Always null, so a schema built here is not attached under a database through this
         * method.
         */
        @Nullable 
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable 
        @Override
        public ModNamingIdentifyingFamily<RsSchema> getParentFamily() {
          return null;
        }

        /**
         * Returns itself, so code that walks up to the enclosing schema stops at this element.
         */
        @Override
        public RsSchema getSchema() {
          return this;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.AGGREGATE,
                               ObjectKind.OBJECT_TYPE,
                               ObjectKind.OPERATOR,
                               ObjectKind.ROUTINE,
                               ObjectKind.TABLE,
                               ObjectKind.VIEW);
        }

        /**
         * No family instances are held, so generic traversal through getFamilies visits no
         * children.
         */
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

        /**
         * The hash code is only stored and returned here; this class never computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull 
        @Override
        public ModNamingIdentifyingFamily<RsAggregate> getAggregates() {return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;}

        @NotNull 
        @Override
        public ModNamingIdentifyingFamily<RsDefType> getDefTypes() {return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;}

        @NotNull 
        @Override
        public ModNamingIdentifyingFamily<RsOperator> getOperators() {return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;}
        /**
         * Meta-property table for schemas. Each default here must match the field initializer
         * below and the fallback used in importProperties, or a default-valued schema would not
         * round-trip through export and import.
         */
        static final BasicMetaProperty<RsSchema, ?>[] _PROPERTIES = ContainerUtil.ar(
          new BasicMetaProperty(COMMENT, null, target -> ((BasicNamedElement) target).getComment(), (target, value) -> ((BasicModNamedElement) target).setComment((String) value), false),
          new BasicMetaProperty(CURRENT, Boolean.FALSE, target -> ((BasicNamespace) target).isCurrent(), (target, value) -> ((BasicModNamespace) target).setCurrent((Boolean) value), true),
          new BasicMetaProperty(GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), target -> ((PgBaseGrantsHolder) target).getGrants(), (target, value) -> ((PgBaseGrantsHolder) target).setGrants((Grants) value), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, target -> ((BasicIntrospectableArea) target).getIntrospectionLevel(), (target, value) -> ((BasicModIntrospectableArea) target).setIntrospectionLevel((Level) value), true),
          new BasicMetaProperty(INTROSPECTION_STATE_NUMBER, 0L, target -> ((PgBaseLikeSchema) target).getIntrospectionStateNumber(), (target, value) -> ((PgBaseLikeSchema) target).setIntrospectionStateNumber((Long) value), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, target -> ((BasicSchema) target).getIntrospectionTimestamp(), (target, value) -> ((BasicModSchema) target).setIntrospectionTimestamp((Date) value), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, target -> ((BasicSchema) target).getIntrospectionVersion(), (target, value) -> ((BasicModSchema) target).setIntrospectionVersion((Integer) value), true),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, target -> ((BasicNamedElement) target).getName(), (target, value) -> ((BasicModNamedElement) target).setName((String) value), false),
          new BasicMetaProperty(NAME_QUOTED, Boolean.FALSE, target -> ((BasicNamedElement) target).isNameQuoted(), (target, value) -> ((BasicModNamedElement) target).setNameQuoted((Boolean) value), false),
          new BasicMetaProperty(NAME_SCRIPTED, Boolean.FALSE, target -> ((BasicNamedElement) target).isNameScripted(), (target, value) -> ((BasicModNamedElement) target).setNameScripted((Boolean) value), false),
          new BasicMetaProperty(NAME_SURROGATE, Boolean.FALSE, target -> ((BasicNamedElement) target).isNameSurrogate(), (target, value) -> ((BasicModNamedElement) target).setNameSurrogate((Boolean) value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, target -> ((BasicIdentifiedElement) target).getObjectId(), (target, value) -> ((BasicModIdentifiedElement) target).setObjectId((Long) value), true),
          new BasicMetaProperty(OUTDATED, Boolean.FALSE, target -> ((BasicElement) target).isOutdated(), (target, value) -> ((BasicModElement) target).setOutdated((Boolean) value), true),
          new BasicMetaProperty(STATE_NUMBER, 0L, target -> ((PgBaseCatalogObject) target).getStateNumber(), (target, value) -> ((PgBaseCatalogObject) target).setStateNumber((Long) value), true),
          new BasicMetaProperty(SUBSTITUTED, Boolean.FALSE, target -> ((BasicNamespace) target).isSubstituted(), (target, value) -> ((BasicModNamespace) target).setSubstituted((Boolean) value), true)
        );

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments are deduplicated through the model, and null is allowed.
          myComment = deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // The current flag lives in bit 2 of _compact0 (mask 4). The shift and mask must stay
          // identical in the getter, the setter and the initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // applyCompact replaces only the masked bits. The other flags and the introspection
          // level packed into the same byte stay as they were.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        public @NotNull Grants<PgObjectGrant> getGrants() {
          Grants<PgObjectGrant> myGrants = this.myGrants;
          if (myGrants == null) {
            $$$reportNull$$$0(14);
          }
          return myGrants;
        }

        @Override
        public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
          if (grants == null) {
            $$$reportNull$$$0(15);
          }
          checkFrozen();
          myGrants = grants;
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // The introspection level takes bits 0 and 1 (mask 3), so its nullable enum code must
          // fit in two bits. Any value needing more would spill into the current flag at bit 2.
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // This rewrites only bits 0 and 1. For example, with quoted and current set (16 | 4 =
          // 20), changing the level leaves bits 2 to 6 untouched.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Override
        public long getIntrospectionStateNumber() {
          return myIntrospectionStateNumber;
        }

        @Override
        public void setIntrospectionStateNumber(long introspectionStateNumber) {
          checkFrozen();
          myIntrospectionStateNumber = introspectionStateNumber;
        }

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(16);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(17);
          }
          checkFrozen();
          // Null is reported before checkFrozen runs, so a null name is flagged even on a frozen
          // object.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The name-quoted flag is bit 4 (mask 16).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          // The name-scripted flag is bit 5 (mask 32).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          // The name-surrogate flag is bit 6 (mask 64). This is the highest bit in use, so the
          // byte never goes negative through these flags.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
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
          // The outdated flag is bit 3 (mask 8).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        @Override
        public @Nullable PgBaseRole getOwner() {
          return null;
        }

        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          myOwner = ref;
        }

        @Override
        public @Nullable String getRealName() {
          return RsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return RsGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so surrogate parts are always included here.
         */
        @Override
        public @NotNull String identity() {
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(9);
          }
          return s;
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(10);
          }
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return RsGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements that are not schemas all get order 0. Only schema-to-schema comparisons are
         * passed on to the shared utility.
         */
        public int getDisplayOrder(@NotNull BasicElement o) {
          if (o == null) {
            $$$reportNull$$$0(11);
          }
          if (!(o instanceof RsSchema)) {
            return 0;
          }
          else {
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) o);
          }
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }
          return s;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = RsGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(13);
          }
          return displayName;
        }

        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults. An all-default schema exports no
         * keys except a possible owner reference.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(18);
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          Grants<PgObjectGrant> grants = getGrants();
          // Grants are compared with the shared no-grants value rather than checked for emptiness,
          // so only that default is skipped.
          if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants", PropertyConverter.export(grants));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          long introspectionStateNumber = getIntrospectionStateNumber();
          if (introspectionStateNumber != 0L) {
            consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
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
          // The placeholder NO_NAME is treated as the default and is not written.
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
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an object id that was never set, so it is omitted rather than
          // exported as a number.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          if (stateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          BasicReference owner = getOwnerRef();
          if (owner != null) {
            // The owner writes its own keys under OWNER_REF instead of a single "Owner" entry.
            owner.exportProperties(OWNER_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) {
            $$$reportNull$$$0(19);
          }
          importProperties(this, properties);
        }

        /**
         * Every property is assigned, not only the ones present. A missing key resets the value to
         * its default, so importing into a reused object clears earlier state. This mirrors
         * exportProperties, which leaves defaults out.
         */
        static void importProperties(@NotNull RsSchema obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) {
            $$$reportNull$$$0(20);
          }
          if (properties == null) {
            $$$reportNull$$$0(21);
          }
          // All keys are read before any setter runs. Each setter calls checkFrozen, so a frozen
          // object fails on the first assignment.
          String comment = properties.get("Comment");
          String current = properties.get("Current");
          String grants = properties.get("Grants");
          String introspectionLevel = properties.get("IntrospectionLevel");
          String introspectionStateNumber = properties.get("IntrospectionStateNumber");
          String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          String introspectionVersion = properties.get("IntrospectionVersion");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String objectId = properties.get("ObjectId");
          String outdated = properties.get("Outdated");
          String stateNumber = properties.get("StateNumber");
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          // The owner reference is rebuilt from the OWNER_REF-prefixed keys using this object's
          // meta object, so it matches the layout exportProperties wrote.
          obj.setOwnerRef(RsGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        private @Nullable String myComment = null;
        private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

        // property
        @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0x0;
        private long myIntrospectionStateNumber = 0L;
        private @Nullable Date myIntrospectionTimestamp = null;
        private int myIntrospectionVersion = 0;
        private BasicReference myOwner;

        // Bit-packed flags: name surrogate, scripted, quoted, outdated, current, then introspection level in bits 0-1.
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        @Override
        public @NotNull ModNamingIdentifyingFamily<RsRoutine> getRoutines() {
          // Schemas here expose no routines. The shared empty family is returned, cast to the
          // expected type.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingIdentifyingFamily) family;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<RsTable> getTables() {
          // Tables also come from the shared empty family, which agrees with hasChildren returning
          // false.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModNamingIdentifyingFamily) family;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<RsView> getViews() {
          // Views come from the shared empty family as well.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(8);
          }
          return (ModNamingIdentifyingFamily) family;
        }

        /**
         * Always false, matching the empty routine, table and view families above.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }
        /**
         * The owner reference is reached through PgBaseObjectWithOwner casts. Every element passed
         * to these lambdas must implement that interface, or a ClassCastException is thrown.
         */
        static final BasicMetaReference<RsSchema, ?>[] _REFERENCES = ContainerUtil.ar(new BasicMetaReference(LightSchema.OWNER_REF, 1,
          element -> ((PgBaseObjectWithOwner)element).getOwner(),
          element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
          (element, ref) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)ref),
          ContainerUtil.ar(new BasicMetaPropertyId[0])));

        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements RsAggregate {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.AGGREGATE;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsAggregate> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public RsSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The argument kind is reported as a child kind, yet getFamilies is empty and
            // getArguments returns NullFamily.INSTANCE. This element therefore holds no argument
            // children, which agrees with hasChildren returning false.
            return Collections.<ObjectKind>singletonList(ObjectKind.ARGUMENT);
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
          @NotNull
          public ModPositioningNamingFamily<RsAggregateArgument> getArguments() {
            // The raw cast is needed because NullFamily.INSTANCE is one shared object that is not
            // typed for RsAggregateArgument.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The identity includes the surrogate part by default. Use identity(false) to leave it
            // out.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Aggregates are ordered among themselves through their overloadable identity. Any other
           * kind of element compares as 0, meaning this method gives it no order relative to the
           * aggregate.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof RsAggregate)) {
              return 0;
            }
            return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsAggregate)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return RsGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            RsGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return RsGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            RsGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * This varargs form is a convenience overload. It wraps the array as a fixed-size list
           * backed by the array and passes it to the List overload.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return RsGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            RsGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return RsGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            RsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            return RsGeneratedModelUtil.getRoutineKind(this);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            RsGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return RsGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Four boolean flags share one byte, each at its own bit. The second argument is the
           * shift and the third is the mask (1 << shift): bit 0 is Outdated, bit 1 NameQuoted, bit
           * 2 NameScripted and bit 3 NameSurrogate. Each getter and setter below must use the same
           * shift and mask pair as this initializer, or one flag would read or overwrite another's
           * bit.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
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
            // Strings are stored in their deduplicated form, so equal texts across many model
            // elements can share one instance. The nullable variant accepts a comment that was
            // cleared.
            myComment = RsImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myInitialValue = null;

          @Override
          @Nullable
          public String getInitialValue() {
            return myInitialValue;
          }

          @Override
          public void setInitialValue(@Nullable String initialValue) {
            checkFrozen();
            myInitialValue = RsImplModel.deduplicateNullable(initialValue);
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is deduplicated like the other strings. The field's initializer applies the
            // same treatment to NO_NAME.
            myName = RsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2 and keeps the other three flags.
            // The cast back to byte is lossless because every mask in use stays within the low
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          private DataType myTransitionDataType = ModelConsts.NO_DATA_TYPE;
          private BasicReference myFinal;
          private BasicReference myTransition;

          @Override
          @NotNull
          public DataType getTransitionDataType() {
            return myTransitionDataType;
          }

          @Override
          public void setTransitionDataType(@NotNull DataType transitionDataType) {
            checkFrozen();
            myTransitionDataType = transitionDataType;
          }

          @Override
          @Nullable
          public RsRoutine getFinal() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getFinalRef() {
            return myFinal;
          }

          /**
           * The reference setters store their argument without calling checkFrozen, unlike the
           * property setters in this class. getFinal and getTransition always return null here, so
           * the stored reference is reached only through getFinalRef and getTransitionRef.
           */
          @Override
          public void setFinalRef(@Nullable BasicReference ref) {
            myFinal = ref;
          }

          @Override
          @Nullable
          public RsRoutine getTransition() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getTransitionRef() {
            return myTransition;
          }

          @Override
          public void setTransitionRef(@Nullable BasicReference ref) {
            myTransition = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only properties that differ from their field defaults are written. These defaults are
           * null strings, NO_NAME, false flags, Long.MIN_VALUE for the object id, zero counters
           * and NO_DATA_TYPE. importProperties maps a missing key back to that same default, so an
           * export followed by an import gives back the same values. If a field default changes
           * here, the matching fallback in importProperties must change with it.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              final String initialValue = getInitialValue();
              if (initialValue != null) {
                consumer.accept("InitialValue", PropertyConverter.export(initialValue));
              }
            }
            {
              final String name = getName();
              // The name field is @NotNull, so the null test never fails for values set through
              // setName. The NO_NAME comparison is what leaves an unnamed aggregate without a Name
              // key.
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              final long objectId = getObjectId();
              // Long.MIN_VALUE is the field's initial value and the import fallback, so it marks
              // an object id that was never set. An id of zero is therefore still exported.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
            }
            {
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              final int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
            }
            {
              final long stateNumber = getStateNumber();
              if (stateNumber != 0) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }
            {
              final DataType transitionDataType = getTransitionDataType();
              if (transitionDataType != null && !RsImplModel.eq(transitionDataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("TransitionDataType", PropertyConverter.export(transitionDataType));
              }
            }
            {
              // The references are not stored as plain key/value pairs. Each one writes its own
              // properties under FINAL_REF or TRANSITION_REF, and importProperties reads them back
              // through importReference with the same meta reference.
              final BasicReference finnal = getFinalRef();
              if (finnal != null) {
                finnal.exportProperties(FINAL_REF, consumer);
              }
            }
            {
              final BasicReference transition = getTransitionRef();
              if (transition != null) {
                transition.exportProperties(TRANSITION_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static and takes any RsAggregate, so another implementation can reuse the same
           * import logic through the interface setters. Every setter runs, so a key that is absent
           * resets its property to the default rather than keeping the current value. Each
           * property setter calls checkFrozen first, so importing into a frozen element goes
           * through that check. The two reference setters do not call checkFrozen.
           */
          static void importProperties(@NotNull RsAggregate _obj, @NotNull NameValueGetter<String> _properties) {
            final String comment = _properties.get("Comment");
            final String initialValue = _properties.get("InitialValue");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String sourceTextLength = _properties.get("SourceTextLength");
            final String stateNumber = _properties.get("StateNumber");
            final String transitionDataType = _properties.get("TransitionDataType");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setInitialValue(initialValue != null ? PropertyConverter.importString(initialValue) : null);
            // When the key is missing the name falls back to NO_NAME and not null, which keeps the
            // @NotNull contract of setName.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE is used as the fallback here so that an id absent from the export
            // stays unset after import, matching the skip in exportProperties.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setTransitionDataType(transitionDataType != null ? PropertyConverter.importDataType(transitionDataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setFinalRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), FINAL_REF, _properties));
            _obj.setTransitionRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), TRANSITION_REF, _properties));
          }

          /**
           * Each entry pairs a property id with its default and with an accessor and a mutator
           * that cast the element to the interface that declares that property. The final flag is
           * true only for OBJECT_ID, OUTDATED, SOURCE_TEXT_LENGTH and STATE_NUMBER.
           */
          static final BasicMetaProperty<RsAggregate,?>[] _PROPERTIES = ContainerUtil.ar(
              new BasicMetaProperty<>(LightAggregate.COMMENT, null,
                object -> ((BasicNamedElement)object).getComment(), (object,value) -> ((BasicModNamedElement)object).setComment((String)value), false),
              new BasicMetaProperty<>(LightAggregate.INITIAL_VALUE, null,
                object -> ((PgBaseAggregate)object).getInitialValue(), (object,value) -> ((PgBaseAggregate)object).setInitialValue((String)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME, ModelConsts.NO_NAME,
                object -> ((BasicNamedElement)object).getName(), (object,value) -> ((BasicModNamedElement)object).setName((String)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME_QUOTED, false,
                object -> ((BasicNamedElement)object).isNameQuoted(), (object,value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME_SCRIPTED, false,
                object -> ((BasicNamedElement)object).isNameScripted(), (object,value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(LightAggregate.NAME_SURROGATE, false,
                object -> ((BasicNamedElement)object).isNameSurrogate(), (object,value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty<>(LightAggregate.OBJECT_ID, Long.MIN_VALUE,
                object -> ((BasicIdentifiedElement)object).getObjectId(), (object,value) -> ((BasicModIdentifiedElement)object).setObjectId((Long)value), true),
              new BasicMetaProperty<>(LightAggregate.OUTDATED, false,
                object -> ((BasicElement)object).isOutdated(), (object,value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
              new BasicMetaProperty<>(LightAggregate.SOURCE_TEXT_LENGTH, 0,
                object -> ((BasicSourceAware)object).getSourceTextLength(), (object,value) -> ((BasicModSourceAware)object).setSourceTextLength((Integer)value), true),
              new BasicMetaProperty<>(LightAggregate.STATE_NUMBER, 0L,
                object -> ((PgBaseCatalogObject)object).getStateNumber(), (object,value) -> ((PgBaseCatalogObject)object).setStateNumber((Long)value), true),
              new BasicMetaProperty<>(LightAggregate.TRANSITION_DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                object -> ((PgBaseAggregate)object).getTransitionDataType(), (object,value) -> ((PgBaseAggregate)object).setTransitionDataType((DataType)value), false)
            );

          /**
           * The two references each pair a resolver (getFinal, getTransition) with a raw reference
           * getter and setter. Each lists no extra property ids.
           */
          static final BasicMetaReference<RsAggregate,?>[] _REFERENCES = ContainerUtil.ar(
              new BasicMetaReference<>(LightAggregate.FINAL_REF, 1,
                object -> ((PgBaseAggregate)object).getFinal(),
                object -> ((PgBaseAggregate)object).getFinalRef(), (object,value) -> ((PgBaseAggregate)object).setFinalRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0])),
              new BasicMetaReference<>(LightAggregate.TRANSITION_REF, 1,
                object -> ((PgBaseAggregate)object).getTransition(),
                object -> ((PgBaseAggregate)object).getTransitionRef(), (object,value) -> ((PgBaseAggregate)object).setTransitionRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
            );

          static final class LightAggregateArgument
            extends LightBaseRegularElement
            implements RsAggregateArgument
          {
            @NotNull
            @Override
            public ObjectKind getKind() { return ObjectKind.ARGUMENT; }
            /**
             * This light argument reports no parent, database, schema or families, so code that
             * walks upward from it stops here.
             */
            @Nullable
            @Override
            public Aggregate getParent() { return null; }
            @Nullable
            @Override
            public ModPositioningNamingFamily<RsAggregateArgument> getParentFamily() { return null; }
            @Override
            public BasicDatabase getDatabase() { return null; }
            @Override
            public RsSchema getSchema() { return null; }
            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
            /**
             * An argument has no child families; this agrees with hasChildren returning false.
             */
            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }

            private int myHashCode;
            /**
             * The stored hash is only kept here and is not computed; whoever calls
             * setStoredHashCode decides its value.
             */
            protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
            public int getStoredHashCode() { return myHashCode; }

            @Nullable
            @Override
            public String getRealName() { return RsGeneratedModelUtil.getRealName(this); }

            @Nullable
            @Override
            public String getNaturalName() { return RsGeneratedModelUtil.getNaturalName(this); }

            @NotNull
            @Override
            public String identity() {
              // The plain identity includes surrogate names; callers that need to leave them out
              // use identity(false).
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() { return RsGeneratedModelUtil.isElementSurrogate(this); }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement that) {
              // Comparing with any other kind of element gives 0, meaning no ordering. Only two
              // arguments are ordered by the shared helper.
              if (!(that instanceof RsAggregateArgument)) return 0;

              return RsGeneratedModelUtil.getDisplayOrder(this, (RsAggregateArgument)that);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() { return RsGeneratedModelUtil.getComment(this); }

            @Override
            public void setComment(@Nullable String comment) { RsGeneratedModelUtil.setComment(this, comment); }

            @Nullable
            @Override
            public String getDefaultExpression() { return RsGeneratedModelUtil.getDefaultExpression(this); }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) { RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression); }

            @Override
            public boolean isNotNull() { return RsGeneratedModelUtil.isNotNull(this); }

            @Override
            public void setNotNull(boolean notNull) { RsGeneratedModelUtil.setNotNull(this, notNull); }

            @Override
            public boolean isAutoCreated() { return RsGeneratedModelUtil.getAutoCreated(this); }

            // Packed name flags, outdated flag and argument direction
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));

            @NotNull
            @Override
            public ArgumentDirection getArgumentDirection() {
              // The argument direction sits in bits 0 to 2 of _compact0 (mask 7). The enum's
              // encoded value must therefore fit in 0..7, and the other flags occupy bits 3 to 6.
              return (ArgumentDirection)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // checkFrozen runs before the byte is rewritten, so a frozen element throws before
              // any bit changes. All the setters below follow the same rule.
              checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }

            @Override
            public boolean isNameQuoted() {
               // Reads bit 4 (mask 16). For example, a byte of 0x10 gives true whatever direction
               // is stored in bits 0 to 2.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
               // Reads bit 5 (mask 32), the same bit that setNameScripted writes.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

            @Override
            public void setNameScripted(boolean nameScripted) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
               // Reads bit 6 (mask 64), the highest bit in use. Bit 7 is unused, so the cast to
               // byte never changes the sign of a stored value.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isOutdated() {
               // Reads bit 3 (mask 8), which sits just above the three direction bits.
               return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

            @Override
            public void setOutdated(boolean outdated) {
                checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                    PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            /**
             * The data type must not be null; NO_DATA_TYPE stands for "not set", and export leaves
             * it out.
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are stored deduplicated, just as the field initialiser deduplicates NO_NAME,
              // so equal names can share one string instance.
              myName = deduplicate(name);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            /**
             * Position is a short and defaults to 0, and 0 is never exported.
             */
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() { return false; }

            /**
             * Only values that differ from their defaults are written: IN, NO_DATA_TYPE, NO_NAME,
             * false and position 0 are all left out. importProperties must fall back to exactly
             * these defaults, or values will not survive a round trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              ArgumentDirection argumentDirection = getArgumentDirection();
              // A direction of IN is never exported, because IN is also what import assumes when
              // the key is missing.
              if (argumentDirection != null && !eq(argumentDirection, ArgumentDirection.IN)) consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              DataType dataType = getDataType();
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              // Position 0 is never exported; import turns a missing key back into 0.
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              LightAggregateArgument.importProperties(this, _properties);
            }

            /**
             * Every property is set, even when its key is absent, so importing resets absent
             * properties to their defaults rather than keeping earlier values. This static form
             * takes any RsAggregateArgument, which lets the META factory reuse it.
             */
            static void importProperties(@NotNull RsAggregateArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");

              // The default values here must stay the same as the export checks above and the
              // default column in _PROPERTIES.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : (ArgumentDirection)ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : (DataType)ModelConsts.NO_DATA_TYPE);
              // The name passes through setName, so it is deduplicated and the frozen check
              // applies.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property id with its default, which matches the defaults used by
             * export and import. The final flag is true only for OUTDATED and POSITION here.
             */
            static final BasicMetaProperty<RsAggregateArgument,?>[] _PROPERTIES = ContainerUtil.ar(
                new BasicMetaProperty<>(LightAggregateArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                  object -> ((BasicArgument)object).getArgumentDirection(), (object,value) -> ((BasicModArgument)object).setArgumentDirection((ArgumentDirection)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                  object -> ((BasicTypedElement)object).getDataType(), (object,value) -> ((BasicModTypedElement)object).setDataType((DataType)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME, ModelConsts.NO_NAME,
                  object -> ((BasicNamedElement)object).getName(), (object,value) -> ((BasicModNamedElement)object).setName((String)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME_QUOTED, false,
                  object -> ((BasicNamedElement)object).isNameQuoted(), (object,value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME_SCRIPTED, false,
                  object -> ((BasicNamedElement)object).isNameScripted(), (object,value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.NAME_SURROGATE, false,
                  object -> ((BasicNamedElement)object).isNameSurrogate(), (object,value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
                new BasicMetaProperty<>(LightAggregateArgument.OUTDATED, false,
                  object -> ((BasicElement)object).isOutdated(), (object,value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
                new BasicMetaProperty<>(LightAggregateArgument.POSITION, (short)0,
                  object -> ((BasicArrangedElement)object).getPosition(), (object,value) -> ((BasicModArrangedElement)object).setPosition((Short)value), true)
              );

            static final BasicMetaReference<RsAggregateArgument,?>[] _REFERENCES = null;

            /**
             * Registers the argument kind: new elements come from the no-argument constructor, and
             * imports go through the static importProperties. There are no references, because
             * _REFERENCES is null.
             */
            static BasicMetaObject<RsAggregateArgument> META = new BasicMetaObject<RsAggregateArgument>(ObjectKind.ARGUMENT, RsAggregateArgument.class, LightAggregateArgument::new, LightAggregateArgument::importProperties, LightAggregateArgument._PROPERTIES, LightAggregateArgument._REFERENCES, null);
            @Override
            @NotNull
            public BasicMetaObject<RsAggregateArgument> getMetaObject() {
              return META;
            }
          }
          @Override
          @NotNull
          public BasicMetaObject<RsAggregate> getMetaObject() {
            return META;
          }
          /**
           * Registers the aggregate kind with its constructor, importer, property and reference
           * tables, and LightAggregateArgument as its only child kind.
           */
          static BasicMetaObject<RsAggregate> META = new BasicMetaObject<>(ObjectKind.AGGREGATE,
                                                                         RsAggregate.class,
                                                                         LightAggregate::new,
                                                                         LightAggregate::importProperties,
                                                                         _PROPERTIES,
                                                                         _REFERENCES,
                                                                         new BasicMetaObject<?>[]{LightAggregateArgument.META});
        }

        static final class LightDefType extends LightBaseRegularElement implements RsDefType {
          private int myHashCode;
          /**
           * Holds a cached hash code that stays stored across reads; it is not recomputed from the
           * fields.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }
          protected void setStoredHashCode(int value) {
            myHashCode = value;
          }

          // Boolean flags (bits 3..7) and the sub kind (bits 0..2) packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 0, 7));

          // property
          @Nullable private String myComment = null;
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String comment) {
            // Every setter checks the frozen state before assigning, so a frozen element throws
            // and keeps its old value.
            checkFrozen();
            // Comment, expression and definition strings are deduplicated so equal texts can share
            // one instance. Null is passed through as null.
            myComment = deduplicateNullable(comment);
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
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myDefinition = null;
          @Override
          @Nullable
          public String getDefinition() {
            return myDefinition;
          }
          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = deduplicateNullable(definition);
          }

          // property
          @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Name is never null; an unnamed element holds NO_NAME, which export leaves out.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag setter rewrites only its own mask in the shared byte and leaves the other
            // four flags and the sub kind as they were. The cast back to byte keeps the low eight
            // bits, which hold every mask up to 128.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 7 is the byte's sign bit, so _compact0 reads as negative when nameSurrogate is
            // set. Reads go through the mask, not through a sign test.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 3, 8);
          }

          /**
           * Long.MIN_VALUE marks an object id that was never set, not a real id.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          /**
           * 0 is the unset state number and is not exported.
           */
          private long myStateNumber = 0;
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          @NotNull
          public PgDataTypeSubKind getSubKind() {
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PgDataTypeSubKind.class);
          }
          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
            checkFrozen();
            // The sub kind gets three bits (mask 7), so at most eight encoded values fit. A larger
            // code would be cut by the mask rather than spill into the flag bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subKind), 0, 7);
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // OBJECT_ATTRIBUTE is reported as the family kind even though getAttributes gives an
            // empty family.
            return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // No child families exist, matching hasChildren returning false.
            return Collections.emptyList();
          }
          @Override
          @NotNull
          @SuppressWarnings("unchecked")
          public ModPositioningNamingFamily<RsDefTypeAttribute> getAttributes() {
            // Types have no attribute family here, so the shared empty NullFamily stands in. The
            // raw cast is needed because NullFamily is not typed for RsDefTypeAttribute.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }
          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }
          @Override
          @Nullable
          public Schema getParent() {
            // This element is not attached to a schema, so parent, parent family, database and
            // schema all return null.
            return null;
          }
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsDefType> getParentFamily() {
            return null;
          }
          public boolean hasChildren() {
            return false;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public RsSchema getSchema() {
            return null;
          }
          @Override
          @NotNull
          public String identity() {
            // The default identity includes surrogate naming.
            return identity(true);
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of other kinds are not ordered relative to a type and compare as equal (0).
            if (!(other instanceof RsDefType)) return 0;
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsDefType)other);
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @Override
          @NotNull
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }
          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            String definition = getDefinition();
            if (definition != null) consumer.accept("Definition", PropertyConverter.export(definition));
            String name = getName();
            // Export writes a property only when it differs from its field default: NO_NAME for
            // the name, false for flags, Long.MIN_VALUE for the object id, 0 for the state number
            // and NONE for the sub kind. Import must restore these defaults for absent keys, or a
            // round trip changes the element.
            if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean notNull = isNotNull();
            if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            PgDataTypeSubKind subKind = getSubKind();
            if (subKind != null && !RsImplModel.eq(subKind, PgDataTypeSubKind.NONE)) consumer.accept("SubKind", PropertyConverter.export(subKind));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static importer that is also registered in the meta object, so both
            // paths share one mapping.
            importProperties(this, _properties);
          }

          /**
           * Same import rules as the attribute version: each listed key is converted and each
           * absent key resets the property to its default, with objectId defaulting to
           * Long.MIN_VALUE and subKind to PgDataTypeSubKind.NONE.
           */
          static void importProperties(@NotNull RsDefType _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(15);
            if (_properties == null) $$$reportNull$$$0(16);
            String comment = _properties.get("Comment");
            String defaultExpression = _properties.get("DefaultExpression");
            String definition = _properties.get("Definition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String subKind = _properties.get("SubKind");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setDefinition(definition != null ? PropertyConverter.importString(definition) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            // Long.MIN_VALUE is the default for a missing ObjectId, and it matches the default
            // declared for OBJECT_ID in _PROPERTIES.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSubKind(subKind != null ? PgBasePropertyConverter.importPgDataTypeSubKind(subKind) : PgDataTypeSubKind.NONE);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter; the defaults here
           * must stay in step with the fallbacks used in importProperties.
           */
          static final BasicMetaProperty<RsDefType, ?>[] _PROPERTIES = ContainerUtil.ar(
            new BasicMetaProperty<>(COMMENT,
                      null,
                      it -> it.getComment(),
                      (it, v) -> ((BasicModNamedElement)it).setComment((String)v),
                      false),

            new BasicMetaProperty<>(DEFAULT_EXPRESSION,
                      null,
                      it -> ((PgBaseDefType)it).getDefaultExpression(),
                      (it, v) -> ((PgBaseDefType)it).setDefaultExpression((String)v),
                      false),

            new BasicMetaProperty<>(DEFINITION,
                      null,
                      it -> ((PgBaseDefType)it).getDefinition(),
                      (it, v) -> ((PgBaseDefType)it).setDefinition((String)v),
                      false),

            new BasicMetaProperty<>(NAME,
                      ModelConsts.NO_NAME,
                      it -> it.getName(),
                      (it, v) -> ((BasicModNamedElement)it).setName((String)v),
                      false),

            new BasicMetaProperty<>(NAME_QUOTED,
                      false,
                      it -> it.isNameQuoted(),
                      (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v),
                      false),

            new BasicMetaProperty<>(NAME_SCRIPTED,
                      false,
                      it -> it.isNameScripted(),
                      (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v),
                      false),

            new BasicMetaProperty<>(NAME_SURROGATE,
                      false,
                      it -> it.isNameSurrogate(),
                      (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v),
                      false),

            new BasicMetaProperty<>(NOT_NULL,
                      false,
                      it -> ((PgBaseDefType)it).isNotNull(),
                      (it, v) -> ((PgBaseDefType)it).setNotNull((Boolean)v),
                      false),

            new BasicMetaProperty<>(OBJECT_ID,
                      Long.MIN_VALUE,
                      it -> it.getObjectId(),
                      (it, v) -> ((BasicModIdentifiedElement)it).setObjectId((Long)v),
                      true),

            new BasicMetaProperty<>(OUTDATED,
                      false,
                      it -> it.isOutdated(),
                      (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v),
                      true),

            new BasicMetaProperty<>(STATE_NUMBER,
                      0L,
                      it -> ((PgBaseCatalogObject)it).getStateNumber(),
                      (it, v) -> ((PgBaseCatalogObject)it).setStateNumber((Long)v),
                      true),

            new BasicMetaProperty<>(SUB_KIND,
                      PgDataTypeSubKind.NONE,
                      it -> ((PgBaseDefType)it).getSubKind(),
                      (it, v) -> ((PgBaseDefType)it).setSubKind((PgDataTypeSubKind)v),
                      false)
          );

          static final BasicMetaReference<RsDefType, ?>[] _REFERENCES = null;

          static final class LightDefTypeAttribute extends BaseModel.LightBaseRegularElement implements RsDefTypeAttribute {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.OBJECT_ATTRIBUTE;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }

            @Nullable
            @Override
            public DefType getParent() {
              // This element has no parent, database or schema of its own, and each of these
              // accessors returns null.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<RsDefTypeAttribute> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // An attribute has no child families, so both family lists are empty, which agrees
              // with hasChildren() returning false.
              List list = Collections.emptyList();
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

            /**
             * The stored hash code is kept in a field, separate from hashCode(), and is only set
             * through this method.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument identity always includes the surrogate part.
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(3);
              return s;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (predecessors == null) $$$reportNull$$$0(4);
              return predecessors;
            }

            @Override
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Display order between an attribute and an element of any other kind is 0, meaning
              // no relative order; only two RsDefTypeAttribute instances are compared through
              // their arranged positions.
              if (!(other instanceof RsDefTypeAttribute)) return 0;
              return RsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String s = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) $$$reportNull$$$0(6);
              return s;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = RsGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Nullable
            @Override
            public String getDefaultExpression() {
              return RsGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return RsGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              RsGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            // property
            @Nullable private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments are passed through deduplicateNullable so that equal strings can share
              // one instance; null is kept as null.
              myComment = RsImplModel.deduplicateNullable(comment);
            }

            // property
            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            /**
             * Every getter reads the field as it is and every setter calls checkFrozen() before
             * writing, so a frozen element can be read but any attempt to change it goes through
             * checkFrozen() first.
             */
            @NotNull
            @Override
            public DataType getDataType() {
              DataType myDataType = this.myDataType;
              if (myDataType == null) $$$reportNull$$$0(8);
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = dataType;
            }

            // property
            @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(10);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(11);
              checkFrozen();
              // Names are deduplicated the same way as the initial NO_NAME value set on the field.
              myName = RsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 of _compact0 is read with mask 2, the same position and mask that
              // setNameQuoted writes, so a change to either call must be matched in the other.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 2, so setting nameQuoted leaves
              // outdated, nameScripted and nameSurrogate unchanged; the cast back to byte is safe
              // because every mask stays within the low eight bits.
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
              // Bit 3 uses mask 8, which is 1 shifted left by 3; each flag is a single bit, so the
              // four flags take the low nibble (mask 15) and leave bits 4 to 7 unused.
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

            // property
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

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(12);
              String comment = this.getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = this.getDataType();
              // A property is exported only when it differs from its default, which keeps the
              // output short; importProperties restores the same defaults for missing keys, so an
              // export followed by an import gives back the same values.
              if (dataType != null && !RsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = this.getName();
              // The name is exported only when it is not ModelConsts.NO_NAME, and import turns a
              // missing "Name" back into NO_NAME, so an unnamed attribute round-trips with no key
              // at all.
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = this.getPosition();
              // A position of 0 is the default and is not written out; on import, a missing
              // "Position" becomes (short)0 again.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(13);
              importProperties(this, _properties);
            }

            /**
             * Every setter is called, including for keys that are absent, so importing resets each
             * property that is not listed to its default instead of leaving its previous value;
             * called on a frozen element, this reaches checkFrozen() on the first setter.
             */
            static void importProperties(@NotNull RsDefTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(14);
              if (_properties == null) $$$reportNull$$$0(15);
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing "DataType" key gives ModelConsts.NO_DATA_TYPE, not null, which keeps the
              // @NotNull contract of setDataType.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * The defaults in this table match the ones importProperties applies and the ones
             * exportProperties skips; changing a default in one place alone would break that
             * agreement.
             */
            static final BasicMetaProperty<RsDefTypeAttribute, ?>[] _PROPERTIES = ContainerUtil.ar(
              new BasicMetaProperty<>(COMMENT,
                        null,
                        it -> it.getComment(),
                        (it, v) -> ((BasicModNamedElement)it).setComment((String)v),
                        false),

              new BasicMetaProperty<>(DATA_TYPE,
                        ModelConsts.NO_DATA_TYPE,
                        it -> it.getDataType(),
                        (it, v) -> ((BasicModTypedElement)it).setDataType((DataType)v),
                        false),

              new BasicMetaProperty<>(NAME,
                        ModelConsts.NO_NAME,
                        it -> it.getName(),
                        (it, v) -> ((BasicModNamedElement)it).setName((String)v),
                        false),

              new BasicMetaProperty<>(NAME_QUOTED,
                        false,
                        it -> it.isNameQuoted(),
                        (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v),
                        false),

              new BasicMetaProperty<>(NAME_SCRIPTED,
                        false,
                        it -> it.isNameScripted(),
                        (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v),
                        false),

              new BasicMetaProperty<>(NAME_SURROGATE,
                        false,
                        it -> it.isNameSurrogate(),
                        (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v),
                        false),

              new BasicMetaProperty<>(OUTDATED,
                        false,
                        it -> it.isOutdated(),
                        (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v),
                        true),

              new BasicMetaProperty<>(POSITION,
                        (short)0,
                        it -> it.getPosition(),
                        (it, v) -> ((BasicModArrangedElement)it).setPosition((Short)v),
                        true)
            );

            static final BasicMetaReference<RsDefTypeAttribute, ?>[] _REFERENCES = null;
            /**
             * The meta object binds the attribute kind to its constructor and property importer;
             * the trailing null means attributes declare no child meta objects.
             */
            static BasicMetaObject<RsDefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
                                                                                    RsDefTypeAttribute.class,
                                                                                    LightDefTypeAttribute::new,
                                                                                    LightDefTypeAttribute::importProperties, _PROPERTIES,
                                                                                    _REFERENCES, null
            );

            @NotNull
            @Override
            public BasicMetaObject<RsDefTypeAttribute> getMetaObject() {
              // META is a static non-final field, so the null check is what enforces the @NotNull
              // contract if it was ever cleared; code 16 reports the getMetaObject message.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(16);
              }
              return object;
            }

            /**
             * Maps a numeric site code to a message and throws. Codes 5, 9 and 11-15 are null
             * parameters and raise IllegalArgumentException with three format arguments
             * (parameter, class, method). Every other code is a null return and raises
             * IllegalStateException with two (class, method). Each code must stay matched across
             * all the switches, or the format receives the wrong argument count.
             */
            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int size;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              Object[] args = new Object[size];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  // For return-value codes the class name comes first, so the message reads
                  // "@NotNull method Class.method must not return null".
                  args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeAttribute";
                  break;
              }
              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType$LightDefTypeAttribute";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              // For code 13, for example, this gives "Argument for @NotNull parameter
              // '_properties' of ...LightDefTypeAttribute.importProperties must not be null".
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          /**
           * A type's only child meta object is the attribute, so attributes are the only elements
           * nested under a type in this model.
           */
          static BasicMetaObject<RsDefType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE, RsDefType.class,
                                                                         LightDefType::new,
                                                                         LightDefType::importProperties,
                                                                         _PROPERTIES, _REFERENCES,
                                                                         new BasicMetaObject[]{LightDefTypeAttribute.META
                                                                         });

          @NotNull
          @Override
          public BasicMetaObject<RsDefType> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(17);
            }
            return object;
          }

          /**
           * Same scheme as for attributes, but with this class's own codes: 6, 10 and 12-16 are
           * null parameters, everything else is a null return. Codes are not shared between
           * classes, so renumbering one side must not be copied to the other.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            Object[] args = new Object[size];
            switch (i) {
              case 6:
                args[0] = "other";
                break;
              case 10:
                args[0] = "name";
                break;
              case 12:
                args[0] = "subKind";
                break;
              case 13:
                args[0] = "consumer";
                break;
              case 14:
              case 16:
                args[0] = "_properties";
                break;
              case 15:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType";
                break;
            }
            switch (i) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
                args[1] = "getAttributes";
                break;
              case 4:
              case 7:
                args[1] = "identity";
                break;
              case 5:
                args[1] = "getPredecessors";
                break;
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightDefType";
                break;
              case 8:
                args[1] = "getDisplayName";
                break;
              case 9:
                args[1] = "getName";
                break;
              case 11:
                args[1] = "getSubKind";
                break;
              case 17:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 6:
                args[2] = "getDisplayOrder";
                break;
              case 10:
                args[2] = "setName";
                break;
              case 12:
                args[2] = "setSubKind";
                break;
              case 13:
                args[2] = "exportProperties";
                break;
              case 14:
              case 15:
              case 16:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }

        static final class LightOperator extends LightBaseRegularElement implements RsOperator {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // An enum constant is never null; the check only keeps the @NotNull contract explicit,
            // with code 0.
            ObjectKind kind = ObjectKind.OPERATOR;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          /**
           * This operator reports no parent, schema or database, so navigation upward from it
           * always ends here.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<RsOperator> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public RsSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // An operator has no child families, so both family lists are always empty.
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * The stored hash is a cache written by the framework; this class never computes it
           * itself.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Plain identity always includes the surrogate part.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering is defined only against other operators; any other element compares as 0,
           * meaning no preference.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // A non-operator returns 0 before the casts below, so those casts cannot fail.
            if (!(other instanceof RsOperator)) {
              return 0;
            }
            return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsOperator)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String s = RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String displayName = RsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: operator kind (bits 0-1), hashes (2), outdated (3),
          // name quoted (4), name scripted (5), name surrogate (6)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgOperatorKind.UNKNOWN), 0, 3));
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls checkFrozen before writing, so a frozen model rejects changes
            // before any field is touched.
            checkFrozen();
            // Comments are interned through the model, so equal strings share one instance; null
            // is allowed and kept as null.
            myComment = RsImplModel.deduplicateNullable(comment);
          }

          @Override
          public boolean isHashes() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setHashes(boolean hashes) {
            checkFrozen();
            // applyCompact replaces only the bits under the mask (4 = bit 2) and leaves the other
            // flags and the operator kind as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hashes), 2, 4);
          }

          /**
           * NO_DATA_TYPE is the placeholder for an unset operand type, so the field is never null.
           * A unary operator can leave one side at this value.
           */
          @NotNull
          private DataType myLeftType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getLeftType() {
            DataType myLeftType = this.myLeftType;
            if (myLeftType == null) {
              $$$reportNull$$$0(8);
            }
            return myLeftType;
          }

          @Override
          public void setLeftType(@NotNull DataType leftType) {
            if (leftType == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myLeftType = leftType;
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // Names are deduplicated like comments but must not be null; a null name fails in the
            // check above before checkFrozen runs.
            myName = RsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The mask must match the shift: bit 4 goes with 16, bit 5 with 32 and bit 6 with 64.
            // Changing one without the other reads a neighbouring flag.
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

          @NotNull
          @Override
          public PgOperatorKind getOperatorKind() {
            // The operator kind uses the two low bits (mask 3), so at most four enum ordinals fit.
            // An enum with more constants than that could not be stored in this slot.
            PgOperatorKind kind = (PgOperatorKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3),
                                                                                PgOperatorKind.class);
            // The kind is decoded from bits, so this check still matters: a slot value with no
            // matching constant would come back null here and be reported with code 12.
            if (kind == null) {
              $$$reportNull$$$0(12);
            }
            return kind;
          }

          @Override
          public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
            if (operatorKind == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // compactEnum must never receive null, which is why the null check comes first. The
            // default in the field initializer is PgOperatorKind.UNKNOWN.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(operatorKind), 0, 3);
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

          @NotNull
          private DataType myResultType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getResultType() {
            DataType myResultType = this.myResultType;
            if (myResultType == null) {
              $$$reportNull$$$0(14);
            }
            return myResultType;
          }

          @Override
          public void setResultType(@NotNull DataType resultType) {
            if (resultType == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            myResultType = resultType;
          }

          @NotNull
          private DataType myRightType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getRightType() {
            DataType myRightType = this.myRightType;
            if (myRightType == null) {
              $$$reportNull$$$0(16);
            }
            return myRightType;
          }

          @Override
          public void setRightType(@NotNull DataType rightType) {
            if (rightType == null) {
              $$$reportNull$$$0(17);
            }
            checkFrozen();
            myRightType = rightType;
          }

          /**
           * The reference fields below hold unresolved links and start as null.
           */
          private long myStateNumber = 0L;
          private BasicReference myCallRoutine;
          private BasicReference myCommuteOperator;
          private BasicReference myJoinRoutine;
          private BasicReference myNegateOperator;
          private BasicReference myRestrictRoutine;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * The resolved accessors always return null; callers must read the matching *Ref getter
           * to see the link that was stored.
           */
          @Nullable
          @Override
          public RsRoutine getCallRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getCallRoutineRef() {
            return myCallRoutine;
          }

          @Override
          public void setCallRoutineRef(@Nullable BasicReference ref) {
            // Reference setters skip checkFrozen, unlike the property setters, so a reference can
            // be changed even after the model is frozen.
            myCallRoutine = ref;
          }

          @Nullable
          @Override
          public RsOperator getCommuteOperator() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getCommuteOperatorRef() {
            return myCommuteOperator;
          }

          @Override
          public void setCommuteOperatorRef(@Nullable BasicReference ref) {
            myCommuteOperator = ref;
          }

          @Nullable
          @Override
          public RsRoutine getJoinRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getJoinRoutineRef() {
            return myJoinRoutine;
          }

          @Override
          public void setJoinRoutineRef(@Nullable BasicReference ref) {
            myJoinRoutine = ref;
          }

          @Nullable
          @Override
          public RsOperator getNegateOperator() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getNegateOperatorRef() {
            return myNegateOperator;
          }

          @Override
          public void setNegateOperatorRef(@Nullable BasicReference ref) {
            myNegateOperator = ref;
          }

          @Nullable
          @Override
          public RsRoutine getRestrictRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getRestrictRoutineRef() {
            return myRestrictRoutine;
          }

          @Override
          public void setRestrictRoutineRef(@Nullable BasicReference ref) {
            myRestrictRoutine = ref;
          }

          /**
           * Operators never have children, which agrees with the empty family lists above.
           */
          public boolean hasChildren() {
            return false;
          }
          /**
           * Writes each property only when it differs from its default, so a freshly created
           * operator exports nothing. The skip values must match the defaults used in
           * importProperties and _PROPERTIES, or a value would be lost or changed on a round trip.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer)
          {
            {
                String _value = getComment();
                if (_value != null)
                {
                  consumer.accept("Comment", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isHashes();
                // false is the default for every boolean flag, so only true is written.
                if (_value != false)
                {
                  consumer.accept("Hashes", PropertyConverter.export(_value));
                }
            }
            {
                DataType _value = getLeftType();
                // NO_DATA_TYPE means no type is set, for example the missing operand of a prefix
                // operator, so it is left out like null.
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE))
                {
                  consumer.accept("LeftType", PropertyConverter.export(_value));
                }
            }
            {
                String _value = getName();
                // NO_NAME is the default name; leaving it out lets import restore it.
                if (_value != null && !eq(_value, ModelConsts.NO_NAME))
                {
                  consumer.accept("Name", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isNameQuoted();
                if (_value != false)
                {
                  consumer.accept("NameQuoted", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isNameScripted();
                if (_value != false)
                {
                  consumer.accept("NameScripted", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isNameSurrogate();
                if (_value != false)
                {
                  consumer.accept("NameSurrogate", PropertyConverter.export(_value));
                }
            }
            {
                long _value = getObjectId();
                // Long.MIN_VALUE means no object id is known; 0 can be a real id, so it cannot
                // serve as the default.
                if (_value != Long.MIN_VALUE)
                {
                  consumer.accept("ObjectId", PropertyConverter.export(_value));
                }
            }
            {
                PgOperatorKind _value = getOperatorKind();
                // UNKNOWN is the default kind and is not written.
                if (_value != null && !eq(_value, PgOperatorKind.UNKNOWN))
                {
                  consumer.accept("OperatorKind", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isOutdated();
                if (_value != false)
                {
                  consumer.accept("Outdated", PropertyConverter.export(_value));
                }
            }
            {
                DataType _value = getResultType();
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE))
                {
                  consumer.accept("ResultType", PropertyConverter.export(_value));
                }
            }
            {
                DataType _value = getRightType();
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE))
                {
                  consumer.accept("RightType", PropertyConverter.export(_value));
                }
            }
            {
                long _value = getStateNumber();
                // A state number of 0 is the default and is not written.
                if (_value != 0L)
                {
                  consumer.accept("StateNumber", PropertyConverter.export(_value));
                }
            }
            {
              // References are written after the plain properties. Each one writes its own entries
              // under its meta id, and an absent reference writes nothing.
              BasicReference _ref = getCallRoutineRef();
              if (_ref != null)
              {
                _ref.exportProperties(CALL_ROUTINE_REF, consumer);
              }
            }
            {
              BasicReference _ref = getCommuteOperatorRef();
              if (_ref != null)
              {
                _ref.exportProperties(COMMUTE_OPERATOR_REF, consumer);
              }
            }
            {
              BasicReference _ref = getJoinRoutineRef();
              if (_ref != null)
              {
                _ref.exportProperties(JOIN_ROUTINE_REF, consumer);
              }
            }
            {
              BasicReference _ref = getNegateOperatorRef();
              if (_ref != null)
              {
                _ref.exportProperties(NEGATE_OPERATOR_REF, consumer);
              }
            }
            {
              BasicReference _ref = getRestrictRoutineRef();
              if (_ref != null)
              {
                _ref.exportProperties(RESTRICT_ROUTINE_REF, consumer);
              }
            }
          }

          /**
           * Instance form; forwards to the static importer, which META also uses as its import
           * function.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties)
          {
            importProperties(this, _properties);
          }

          /**
           * Reads every name first and then assigns them all. A missing entry resets that property
           * to its default and does not keep the current value, so importing into an existing
           * object replaces its whole state. The defaults here must match the skip values in
           * exportProperties.
           */
          static void importProperties(@NotNull RsOperator _obj, @NotNull NameValueGetter<String> _properties)
          {
            @Nullable String Comment = _properties.get("Comment");
            @Nullable String Hashes = _properties.get("Hashes");
            @Nullable String LeftType = _properties.get("LeftType");
            @Nullable String Name = _properties.get("Name");
            @Nullable String NameQuoted = _properties.get("NameQuoted");
            @Nullable String NameScripted = _properties.get("NameScripted");
            @Nullable String NameSurrogate = _properties.get("NameSurrogate");
            @Nullable String ObjectId = _properties.get("ObjectId");
            @Nullable String OperatorKind = _properties.get("OperatorKind");
            @Nullable String Outdated = _properties.get("Outdated");
            @Nullable String ResultType = _properties.get("ResultType");
            @Nullable String RightType = _properties.get("RightType");
            @Nullable String StateNumber = _properties.get("StateNumber");
            // A missing comment becomes null, which matches the null default in _PROPERTIES.
            _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _obj.setHashes(Hashes != null ? PropertyConverter.importBoolean(Hashes) : false);
            _obj.setLeftType(LeftType != null ? PropertyConverter.importDataType(LeftType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            // A missing id becomes Long.MIN_VALUE, the same "unknown" marker that export skips.
            _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            // The operator kind is parsed by the Postgres-base converter, because the kind type
            // comes from there.
            _obj.setOperatorKind(OperatorKind != null ? PgBasePropertyConverter.importPgOperatorKind(OperatorKind) : PgOperatorKind.UNKNOWN);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setResultType(ResultType != null ? PropertyConverter.importDataType(ResultType) : ModelConsts.NO_DATA_TYPE);
            _obj.setRightType(RightType != null ? PropertyConverter.importDataType(RightType) : ModelConsts.NO_DATA_TYPE);
            _obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
            // Each reference is rebuilt through the operator's meta object, under the same id that
            // export used.
            _obj.setCallRoutineRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), CALL_ROUTINE_REF, _properties));
            _obj.setCommuteOperatorRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), COMMUTE_OPERATOR_REF, _properties));
            _obj.setJoinRoutineRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), JOIN_ROUTINE_REF, _properties));
            _obj.setNegateOperatorRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), NEGATE_OPERATOR_REF, _properties));
            _obj.setRestrictRoutineRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), RESTRICT_ROUTINE_REF, _properties));
          }

          /**
           * Property table: id, default, getter, setter and a final flag. The defaults are the
           * same values export skips and import falls back to. The true flag on OBJECT_ID,
           * OUTDATED, RESULT_TYPE and STATE_NUMBER marks them apart from the others.
           */
          static final BasicMetaProperty<RsOperator, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(COMMENT, (String)null, (o) -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty<>(HASHES, false, (o) -> ((PgBaseOperator)o).isHashes(), (o, v) -> ((PgBaseOperator)o).setHashes((Boolean)v), false),
            new BasicMetaProperty<>(LEFT_TYPE, ModelConsts.NO_DATA_TYPE, (o) -> ((PgBaseOperator)o).getLeftType(), (o, v) -> ((PgBaseOperator)o).setLeftType((DataType)v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (o) -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (o) -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (o) -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (o) -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
            new BasicMetaProperty<>(OPERATOR_KIND, PgOperatorKind.UNKNOWN, (o) -> ((PgBaseOperator)o).getOperatorKind(), (o, v) -> ((PgBaseOperator)o).setOperatorKind((PgOperatorKind)v), false),
            new BasicMetaProperty<>(OUTDATED, false, (o) -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty<>(RESULT_TYPE, ModelConsts.NO_DATA_TYPE, (o) -> ((PgBaseOperator)o).getResultType(), (o, v) -> ((PgBaseOperator)o).setResultType((DataType)v), true),
            new BasicMetaProperty<>(RIGHT_TYPE, ModelConsts.NO_DATA_TYPE, (o) -> ((PgBaseOperator)o).getRightType(), (o, v) -> ((PgBaseOperator)o).setRightType((DataType)v), false),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, (o) -> ((PgBaseCatalogObject)o).getStateNumber(), (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true)
          };
          /**
           * Reference table. Each entry has the resolved target getter, the raw reference getter
           * and setter, and an empty array of extra property ids; the 1 is the same for all five.
           */
          static final BasicMetaReference<RsOperator, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference<>(CALL_ROUTINE_REF, 1, (o) -> ((PgBaseOperator)o).getCallRoutine(), (o) -> ((PgBaseOperator)o).getCallRoutineRef(), (o, v) -> ((PgBaseOperator)o).setCallRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(COMMUTE_OPERATOR_REF, 1, (o) -> ((PgBaseOperator)o).getCommuteOperator(), (o) -> ((PgBaseOperator)o).getCommuteOperatorRef(), (o, v) -> ((PgBaseOperator)o).setCommuteOperatorRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(JOIN_ROUTINE_REF, 1, (o) -> ((PgBaseOperator)o).getJoinRoutine(), (o) -> ((PgBaseOperator)o).getJoinRoutineRef(), (o, v) -> ((PgBaseOperator)o).setJoinRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(NEGATE_OPERATOR_REF, 1, (o) -> ((PgBaseOperator)o).getNegateOperator(), (o) -> ((PgBaseOperator)o).getNegateOperatorRef(), (o, v) -> ((PgBaseOperator)o).setNegateOperatorRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(RESTRICT_ROUTINE_REF, 1, (o) -> ((PgBaseOperator)o).getRestrictRoutine(), (o) -> ((PgBaseOperator)o).getRestrictRoutineRef(), (o, v) -> ((PgBaseOperator)o).setRestrictRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * Ties the operator kind to its factory, importer and tables. It has no child meta
           * objects, so the last argument is null. This field is not final, unlike the tables
           * above.
           */
          static BasicMetaObject<RsOperator> META = new BasicMetaObject<>(ObjectKind.OPERATOR, RsOperator.class, LightOperator::new, LightOperator::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @NotNull
          @Override
          public BasicMetaObject<RsOperator> getMetaObject()
          {
            return META;
          }
        }

        /**
         * Placeholder routine. It has no parent, database or schema, and its argument family is
         * the shared null family, so code using it must allow for null from those getters.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements RsRoutine
        {
          @NotNull
          @Override
          public ObjectKind getKind()
          {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent()
          {
            // No parent is linked; callers must handle null.
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<RsRoutine> getParentFamily()
          {
            return null;
          }

          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }

          @Override
          public RsSchema getSchema()
          {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds()
          {
            // Argument is reported as the only family kind, but getFamilies returns an empty list
            // and getArguments returns the null family, so it never holds arguments.
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            return Collections.emptyList();
          }

          private int myHashCode;
          /**
           * Keeps the hash code computed by the base class so it is not recomputed on every
           * lookup.
           */
          @Override
          protected void setStoredHashCode(int hashCode)
          {
            myHashCode = hashCode;
          }

          @Override
          public int getStoredHashCode()
          {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<RsRoutineArgument> getArguments()
          {
            // The raw cast is needed because NullFamily is one shared instance used for every
            // element type.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName()
          {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName()
          {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity()
          {
            // Same as calling identity(true).
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors;
            if ((predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this)) == null) {
              $$$reportNull$$$0(5);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only other routines are ordered against each other, as overloads. Any other kind of
           * element compares as 0, meaning equal.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement that) {
            if (that == null) {
              $$$reportNull$$$0(6);
            }
            if (!(that instanceof RsRoutine)) {
              return 0;
            }
            // Ordering is delegated to the overload-aware comparison applied to both routines.
            return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)((RsRoutine)that));
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String identity;
            if ((identity = RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate)) == null) {
              $$$reportNull$$$0(7);
            }
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String name;
            if ((name = RsGeneratedModelUtil.getDisplayName(this)) == null) {
              $$$reportNull$$$0(8);
            }
            return name;
          }

          @Override
          public boolean isDeterministic() {
            return RsGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            RsGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public boolean isObfuscated() {
            return RsGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            RsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind kind;
            if ((kind = RsGeneratedModelUtil.getRoutineKind(this)) == null) {
              $$$reportNull$$$0(9);
            }
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            if (routineKind == null) {
              $$$reportNull$$$0(10);
            }
            RsGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return RsGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * The value is computed by the utility class. There is no field and no setter for it
           * here.
           */
          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs seven booleans and two enums into one short: volatility kind in bits 0-1 (mask
           * 0x3), routine kind in bits 2-3 (0xC), then returns-set at 4, security-definer at 5,
           * invalid at 6, outdated at 7, name-quoted at 8, name-scripted at 9 and name-surrogate
           * at 10. Bits 11-15 are free. Each accessor must use the same shift and mask as this
           * initializer, or flags will overwrite each other.
           */
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 0x400) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 0x200) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgRoutineKind.PG_FUNCTION), 2, 0xC) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgVolatilityKind.VOLATILE), 0, 0x3));

          @Nullable private String myArgumentsDefinition = null;
          @Override
          @Nullable
          public String getArgumentsDefinition() {
            return myArgumentsDefinition;
          }
          @Override
          public void setArgumentsDefinition(@Nullable String argumentsDefinition) {
            checkFrozen();
            // Strings are deduplicated so that many routines with equal definitions can share one
            // instance. Null passes through unchanged.
            myArgumentsDefinition = deduplicateNullable(argumentsDefinition);
          }

          @Nullable private String myComment = null;
          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          /**
           * The list starts empty and immutable, so getConfigurationParameters never returns null
           * before the first set.
           */
          @NotNull private List<String> myConfigurationParameters = immutable(Collections.emptyList());
          @Override
          @NotNull
          public List<String> getConfigurationParameters() {
            List<String> configurationParameters;
            if ((configurationParameters = myConfigurationParameters) == null) {
              $$$reportNull$$$0(11);
            }
            return configurationParameters;
          }
          @Override
          public void setConfigurationParameters(@Nullable List<String> configurationParameters) {
            checkFrozen();
            // The list is stored through immutable(...), so later changes to the caller's list are
            // not meant to show up here. A null argument is accepted by the signature.
            myConfigurationParameters = immutable(configurationParameters);
          }
          @Override
          public void setConfigurationParameters(String... configurationParameters) {
            // The varargs form wraps the array with Arrays.asList and then passes it through the
            // same immutable(...) step as the list setter.
            setConfigurationParameters(Arrays.asList(configurationParameters));
          }

          @NotNull private List<SourceError> myErrors = immutable(Collections.emptyList());
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors;
            if ((errors = myErrors) == null) {
              $$$reportNull$$$0(12);
            }
            return errors;
          }
          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = immutable(errors);
          }
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }
          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // The setter rewrites only bit 6 (mask 0x40) and leaves the other packed flags as they
            // are. The cast back to short is safe because every mask used fits in 11 bits.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 6, 0x40);
          }
          
          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            String name;
            if ((name = myName) == null) {
              $$$reportNull$$$0(13);
            }
            return name;
          }
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Name must be non-null. It defaults to the shared NO_NAME placeholder rather than
            // null.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 0x100);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 0x200));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 0x200);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 0x400));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 0x400);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 0x80);
          }

          @Override
          @NotNull
          public PgRoutineKind getPgRoutineKind() {
            PgRoutineKind pgRoutineKind;
            // The routine kind is decoded from bits 2-3 of the packed short. The initializer
            // stores PG_FUNCTION there, so a fresh routine reports PG_FUNCTION even if the setter
            // was never called.
            if ((pgRoutineKind = (PgRoutineKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 0xC), PgRoutineKind.class)) == null) {
              $$$reportNull$$$0(15);
            }
            return pgRoutineKind;
          }
          @Override
          public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
            if (pgRoutineKind == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // Routine kind goes into bits 2-3. Only the first four enum ordinals can round-trip
            // through this two-bit field.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(pgRoutineKind), 2, 0xC);
          }

          @Nullable private String myResultsDefinition = null;
          @Override
          @Nullable
          public String getResultsDefinition() {
            return myResultsDefinition;
          }
          @Override
          public void setResultsDefinition(@Nullable String resultsDefinition) {
            checkFrozen();
            myResultsDefinition = deduplicateNullable(resultsDefinition);
          }

          @Override
          public boolean isReturnsSet() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }
          @Override
          public void setReturnsSet(boolean returnsSet) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(returnsSet), 4, 0x10);
          }

          @Override
          public boolean isSecurityDefiner() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }
          @Override
          public void setSecurityDefiner(boolean securityDefiner) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(securityDefiner), 5, 0x20);
          }

          /**
           * Zero means the length is unknown or never set, and it is not exported.
           */
          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * A state number of 0 is the default and is left out of the export.
           */
          private long myStateNumber = 0;
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          @NotNull
          public PgVolatilityKind getVolatilityKind() {
            PgVolatilityKind volatilityKind;
            // The volatility kind is read from the two lowest bits. The initializer stores
            // VOLATILE there, which matches the default that export skips and import restores.
            if ((volatilityKind = (PgVolatilityKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x3), PgVolatilityKind.class)) == null) {
              $$$reportNull$$$0(17);
            }
            return volatilityKind;
          }
          @Override
          public void setVolatilityKind(@NotNull PgVolatilityKind volatilityKind) {
            if (volatilityKind == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(volatilityKind), 0, 0x3);
          }

          private BasicReference myLanguage;
          @Override
          @Nullable
          public RsLanguage getLanguage() {
            // The language itself is not resolved here and is always null. Only the raw reference
            // from getLanguageRef is kept.
            return ((RsLanguage)(null));
          }
          @Override
          @Nullable
          public BasicReference getLanguageRef() {
            return myLanguage;
          }
          /**
           * Unlike the other setters, this one does not call checkFrozen, so it still works on a
           * frozen element.
           */
          @Override
          public void setLanguageRef(@Nullable BasicReference ref) {
            myLanguage = ref;
          }

          /**
           * Routines are leaves in the model and never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults: null strings, empty lists,
           * false flags, NO_NAME, Long.MIN_VALUE object id, zero numbers, PG_FUNCTION and VOLATILE
           * are all left out. importProperties maps each missing key back to the same default, so
           * the two methods must keep their defaults in step. Changing a field initializer without
           * updating both will alter what a round trip produces.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(19);
            }
            String argumentsDefinition;
            if ((argumentsDefinition = getArgumentsDefinition()) != null) {
              consumer.accept("ArgumentsDefinition", PropertyConverter.export(argumentsDefinition));
            }
            String comment;
            if ((comment = getComment()) != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<String> configurationParameters;
            if (!(configurationParameters = getConfigurationParameters()).isEmpty()) {
              consumer.accept("ConfigurationParameters", PropertyConverter.exportListOfString(configurationParameters));
            }
            List<SourceError> errors;
            if (!(errors = getErrors()).isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid;
            if (((invalid = isInvalid()) != false)) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name;
            // NO_NAME is the unnamed placeholder and is never written. Import turns a missing Name
            // back into NO_NAME.
            if ((name = getName()) != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted;
            if (((nameQuoted = isNameQuoted()) != false)) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted;
            if (((nameScripted = isNameScripted()) != false)) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate;
            if (((nameSurrogate = isNameSurrogate()) != false)) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId;
            // Long.MIN_VALUE marks an object id that was never set. This keeps 0 available as a
            // real id.
            if ((objectId = getObjectId()) != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated;
            if (((outdated = isOutdated()) != false)) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            PgRoutineKind pgRoutineKind;
            // The eq check uses PG_FUNCTION, the same default as the initializer and import.
            if ((pgRoutineKind = getPgRoutineKind()) != null && !eq(pgRoutineKind, PgRoutineKind.PG_FUNCTION)) {
              consumer.accept("PgRoutineKind", PropertyConverter.export(pgRoutineKind));
            }
            String resultsDefinition;
            if ((resultsDefinition = getResultsDefinition()) != null) {
              consumer.accept("ResultsDefinition", PropertyConverter.export(resultsDefinition));
            }
            boolean returnsSet;
            if (((returnsSet = isReturnsSet()) != false)) {
              consumer.accept("ReturnsSet", PropertyConverter.export(returnsSet));
            }
            boolean securityDefiner;
            if (((securityDefiner = isSecurityDefiner()) != false)) {
              consumer.accept("SecurityDefiner", PropertyConverter.export(securityDefiner));
            }
            int sourceTextLength;
            if ((sourceTextLength = getSourceTextLength()) != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber;
            if ((stateNumber = getStateNumber()) != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            PgVolatilityKind volatilityKind;
            if ((volatilityKind = getVolatilityKind()) != null && !eq(volatilityKind, PgVolatilityKind.VOLATILE)) {
              consumer.accept("VolatilityKind", PropertyConverter.export(volatilityKind));
            }
            BasicReference language;
            if ((language = getLanguageRef()) != null) {
              // The language reference exports its own properties under LANGUAGE_REF. They are
              // written only when a reference has been set.
              language.exportProperties(LANGUAGE_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            importProperties(this, _properties);
          }

          /**
           * This is static, so any RsRoutine can be filled from a name/value source, not only this
           * light class. Every property is assigned, so keys missing from the source reset the
           * object to its defaults instead of keeping earlier values. Because each setter calls
           * checkFrozen, a frozen object rejects the import.
           */
          static void importProperties(@NotNull RsRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(21);
            }
            if (_properties == null) {
              $$$reportNull$$$0(22);
            }
            // All keys are read first and applied afterwards. Applying them in the same order as
            // export keeps the two lists easy to compare.
            String argumentsDefinition;
            argumentsDefinition = _properties.get("ArgumentsDefinition");
            String comment;
            comment = _properties.get("Comment");
            String configurationParameters;
            configurationParameters = _properties.get("ConfigurationParameters");
            String errors;
            errors = _properties.get("Errors");
            String invalid;
            invalid = _properties.get("Invalid");
            String name;
            name = _properties.get("Name");
            String nameQuoted;
            nameQuoted = _properties.get("NameQuoted");
            String nameScripted;
            nameScripted = _properties.get("NameScripted");
            String nameSurrogate;
            nameSurrogate = _properties.get("NameSurrogate");
            String objectId;
            objectId = _properties.get("ObjectId");
            String outdated;
            outdated = _properties.get("Outdated");
            String pgRoutineKind;
            pgRoutineKind = _properties.get("PgRoutineKind");
            String resultsDefinition;
            resultsDefinition = _properties.get("ResultsDefinition");
            String returnsSet;
            returnsSet = _properties.get("ReturnsSet");
            String securityDefiner;
            securityDefiner = _properties.get("SecurityDefiner");
            String sourceTextLength;
            sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber;
            stateNumber = _properties.get("StateNumber");
            String volatilityKind;
            volatilityKind = _properties.get("VolatilityKind");
            _obj.setArgumentsDefinition(argumentsDefinition != null ? PropertyConverter.importString(argumentsDefinition) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // An absent list becomes an empty one, never null, so the getters' non-null contract
            // still holds after import.
            _obj.setConfigurationParameters(configurationParameters != null ? PropertyConverter.importListOfString(configurationParameters) : Collections.emptyList());
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // The fallback is Long.MIN_VALUE, the unset marker, not 0. Using 0 would export an
            // ObjectId entry that was never present.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPgRoutineKind(pgRoutineKind != null ? PgBasePropertyConverter.importPgRoutineKind(pgRoutineKind) : PgRoutineKind.PG_FUNCTION);
            _obj.setResultsDefinition(resultsDefinition != null ? PropertyConverter.importString(resultsDefinition) : null);
            _obj.setReturnsSet(returnsSet != null ? PropertyConverter.importBoolean(returnsSet) : false);
            _obj.setSecurityDefiner(securityDefiner != null ? PropertyConverter.importBoolean(securityDefiner) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setVolatilityKind(volatilityKind != null ? PgBasePropertyConverter.importPgVolatilityKind(volatilityKind) : PgVolatilityKind.VOLATILE);
            // This is the only property not applied through a plain setter. The reference is
            // rebuilt from the element's meta object, and it may be null when no language was
            // exported.
            _obj.setLanguageRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), LANGUAGE_REF, _properties));
          }
          
          /**
           * Property accessors for routines, listed alphabetically by property id; the second
           * argument is the default value, and the last flag marks properties that are treated
           * separately from the plain definition properties.
           */
          static final BasicMetaProperty<RsRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            //1
            new BasicMetaProperty(
              ARGUMENTS_DEFINITION,
              null,
              e -> ((PgBaseRoutine) e).getArgumentsDefinition(),
              (e, v) -> ((PgBaseRoutine) e).setArgumentsDefinition((String) v),
              true
            ),
            
            //2
            new BasicMetaProperty(
              COMMENT,
              null,
              e -> ((BasicNamedElement) e).getComment(),
              (e, v) -> ((BasicModNamedElement) e).setComment((String) v),
              false
            ),
            
            //3
            new BasicMetaProperty(
              CONFIGURATION_PARAMETERS,
              Collections.emptyList(),
              e -> ((PgBaseRoutine) e).getConfigurationParameters(),
              (e, v) -> ((PgBaseRoutine) e).setConfigurationParameters((List) v),
              false
            ),
            
            //4
            new BasicMetaProperty(
              ERRORS,
              Collections.emptyList(),
              e -> ((BasicSourceAware) e).getErrors(),
              (e, v) -> ((BasicModSourceAware) e).setErrors((List) v),
              true
            ),
            
            //5
            new BasicMetaProperty(
              INVALID,
              false,
              e -> ((BasicSourceAware) e).isInvalid(),
              (e, v) -> ((BasicModSourceAware) e).setInvalid((Boolean) v),
              true
            ),
            
            //6
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              e -> ((BasicNamedElement) e).getName(),
              (e, v) -> ((BasicModNamedElement) e).setName((String) v),
              false
            ),
            
            //7
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              e -> ((BasicNamedElement) e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v),
              false
            ),
            
            //8
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              e -> ((BasicNamedElement) e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v),
              false
            ),
            
            //9
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              e -> ((BasicNamedElement) e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v),
              false
            ),
            
            //10
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              e -> ((BasicIdentifiedElement) e).getObjectId(),
              (e, v) -> ((BasicModIdentifiedElement) e).setObjectId((Long) v),
              true
            ),
            
            //11
            new BasicMetaProperty(
              OUTDATED,
              false,
              e -> ((BasicElement) e).isOutdated(),
              (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v),
              true
            ),
            
            //12
            new BasicMetaProperty(
              PG_ROUTINE_KIND,
              PgRoutineKind.PG_FUNCTION,
              e -> ((PgBaseRoutine) e).getPgRoutineKind(),
              (e, v) -> ((PgBaseRoutine) e).setPgRoutineKind((PgRoutineKind) v),
              false
            ),
            
            //13
            new BasicMetaProperty(
              RESULTS_DEFINITION,
              null,
              e -> ((PgBaseRoutine) e).getResultsDefinition(),
              (e, v) -> ((PgBaseRoutine) e).setResultsDefinition((String) v),
              true
            ),
            
            //14
            new BasicMetaProperty(
              RETURNS_SET,
              false,
              e -> ((PgBaseRoutine) e).isReturnsSet(),
              (e, v) -> ((PgBaseRoutine) e).setReturnsSet((Boolean) v),
              false
            ),
            
            //15
            new BasicMetaProperty(
              SECURITY_DEFINER,
              false,
              e -> ((PgBaseRoutine) e).isSecurityDefiner(),
              (e, v) -> ((PgBaseRoutine) e).setSecurityDefiner((Boolean) v),
              false
            ),
            
            //16
            new BasicMetaProperty(
              SOURCE_TEXT_LENGTH,
              0,
              e -> ((BasicSourceAware) e).getSourceTextLength(),
              (e, v) -> ((BasicModSourceAware) e).setSourceTextLength((Integer) v),
              true
            ),
            
            //17
            new BasicMetaProperty(
              STATE_NUMBER,
              0L,
              e -> ((PgBaseCatalogObject) e).getStateNumber(),
              (e, v) -> ((PgBaseCatalogObject) e).setStateNumber((Long) v),
              true
            ),
            
            //18
            new BasicMetaProperty(
              VOLATILITY_KIND,
              PgVolatilityKind.VOLATILE,
              e -> ((PgBaseRoutine) e).getVolatilityKind(),
              (e, v) -> ((PgBaseRoutine) e).setVolatilityKind((PgVolatilityKind) v),
              false
            )
          };
          
          /**
           * The single reference resolves the routine's language; the level argument is 1 and the
           * trailing array lists no extra property ids.
           */
          static final BasicMetaReference<RsRoutine, ?>[] _REFERENCES = new BasicMetaReference[]{
            //1
            new BasicMetaReference(
              LANGUAGE_REF,
              1,
              e -> ((PgBaseRoutine) e).getLanguage(),
              e -> ((PgBaseRoutine) e).getLanguageRef(),
              (e, v) -> ((PgBaseRoutine) e).setLanguageRef((BasicReference) v),
              ContainerUtil.ar(new BasicMetaPropertyId[0])
            )
          };
          
          /**
           * A lightweight argument with no links to a parent, schema or database; it keeps its own
           * name, data type, position and flags, and hands naming, identity and comment logic to
           * RsGeneratedModelUtil.
           */
          static final class LightRoutineArgument extends LightBaseRegularElement implements RsRoutineArgument {
            
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.ARGUMENT;
            }
            
            /**
             * An argument is a leaf of the model, so it never has children or families.
             */
            public boolean hasChildren() {
              return false;
            }
            
            /**
             * The light element keeps no parent links, so database, schema and parent are always
             * null here.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            
            @Override
            public RsSchema getSchema() {
              return null;
            }
            
            @Override
            public @Nullable Routine getParent() {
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
            
            @Override
            public @Nullable ModPositioningNamingFamily<RsRoutineArgument> getParentFamily() {
              return null;
            }
            
            private int myHashCode;
            
            /**
             * The hash code is stored by the caller instead of being computed from the fields, so
             * it goes stale if properties change after it is set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            
            public int getStoredHashCode() {
              return myHashCode;
            }
            
            @Override
            public @Nullable String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }
            
            @Override
            public @Nullable String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }
            
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
            }
            
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }
            
            /**
             * Arguments are only ordered against other arguments; every other kind of element
             * compares as equal, giving 0.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Returning 0 for unrelated kinds means sorting leaves mixed-kind lists in their
              // existing relative order for those pairs.
              if (!(other instanceof RsRoutineArgument)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder(this, (RsRoutineArgument) other);
            }
            
            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }
            
            @Override
            public @NotNull String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }
            
            @Override
            public @Nullable String getComment() {
              return RsGeneratedModelUtil.getComment(this);
            }
            
            @Override
            public void setComment(@Nullable String comment) {
              RsGeneratedModelUtil.setComment(this, comment);
            }
            
            @Override
            public @Nullable String getDefaultExpression() {
              return RsGeneratedModelUtil.getDefaultExpression(this);
            }
            
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            
            @Override
            public boolean isNotNull() {
              return RsGeneratedModelUtil.isNotNull(this);
            }
            
            @Override
            public void setNotNull(boolean notNull) {
              RsGeneratedModelUtil.setNotNull(this, notNull);
            }
            
            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }
            
            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
            
            @Override
            public @NotNull String getName() {
              return myName;
            }
            
            /**
             * checkFrozen comes first so a frozen element rejects the change before any field is
             * touched.
             */
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated on every write, so many arguments with the same name share
              // one string.
              myName = RsImplModel.deduplicate(name);
            }
            
            // bit-packed flags: name surrogate, name scripted, name quoted, outdated and argument direction
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 7));
            
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            
            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }
            
            /**
             * There is no null check here; callers must pass ModelConsts.NO_DATA_TYPE instead of
             * null to mean an unset type.
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }
            
            @Override
            public boolean isNameQuoted() {
              // Reading a flag shifts its masked bit down to 0 or 1; with the initial byte every
              // flag is false and the direction is IN.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }
            
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only the name-quoted bit changes; the other flags and the direction bits are kept.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
            }
            
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }
            
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
            }
            
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }
            
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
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
            
            @Override
            public @NotNull ArgumentDirection getArgumentDirection() {
              // The low three bits (mask 7) hold the direction, so ArgumentDirection can use at
              // most eight encoded values before it spills into the outdated bit at mask 8.
              return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }
            
            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              checkFrozen();
              // Only bits 0-2 are rewritten; applyCompact with the same shift and mask keeps the
              // four flag bits above them as they were.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
            }
            
            /**
             * Position is a short and defaults to 0, which export treats as unset, so an argument
             * at position 0 does not survive a round trip as an explicit value.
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
             * Properties are written in alphabetical key order; booleans go out only when true.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              @NotNull ArgumentDirection argumentDirection = getArgumentDirection();
              // Export writes only values that differ from their defaults, so IN, NO_DATA_TYPE,
              // NO_NAME, false and 0 are left out; importProperties restores exactly these
              // defaults when a key is absent, and the two lists must change together.
              if (argumentDirection != null && !RsImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              @NotNull DataType dataType = getDataType();
              // The null checks cannot fire given the NotNull getters; they only guard the
              // equality test against defaults.
              if (dataType != null && !RsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              @NotNull String name = getName();
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // Delegates to the static form so the same import logic can fill any
              // RsRoutineArgument, not only this light class.
              importProperties(this, _properties);
            }
            
            /**
             * All keys are read before any setter runs, so an exception in the getter leaves the
             * object unchanged.
             */
            static void importProperties(@NotNull RsRoutineArgument _obj, @NotNull NameValueGetter<String> _properties) {
              String argumentDirection = _properties.get("ArgumentDirection");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              
              // Every setter runs, even for keys that are absent, so import resets each property
              // to its default instead of keeping the value the object held before; a frozen
              // object fails at the first setter.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection) : ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // A missing Position key gives 0; importShort decides what happens with text that
              // does not fit a short.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
            }
            /**
             * The array has exactly eight slots, indexes 0 through 7. Adding a property means
             * increasing this size as well.
             */
            static final BasicMetaProperty<RsRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[8];
            static {
              _PROPERTIES[0] = new BasicMetaProperty(
                LightRoutineArgument.ARGUMENT_DIRECTION,
                ArgumentDirection.IN,
                (obj) -> ((BasicArgument)obj).getArgumentDirection(),
                (obj, value) -> ((BasicModArgument)obj).setArgumentDirection(
                  (ArgumentDirection)value
                ),
                false
              );

              _PROPERTIES[1] = new BasicMetaProperty(
                LightRoutineArgument.DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                (obj) -> ((BasicTypedElement)obj).getDataType(),
                (obj, value) -> ((BasicModTypedElement)obj).setDataType(
                  (DataType)value
                ),
                false
              );

              _PROPERTIES[2] = new BasicMetaProperty(
                LightRoutineArgument.NAME,
                ModelConsts.NO_NAME,
                (obj) -> ((BasicNamedElement)obj).getName(),
                (obj, value) -> ((BasicModNamedElement)obj).setName(
                  (String)value
                ),
                false
              );

              _PROPERTIES[3] = new BasicMetaProperty(
                LightRoutineArgument.NAME_QUOTED,
                false,
                (obj) -> ((BasicNamedElement)obj).isNameQuoted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(
                  (boolean)value
                ),
                false
              );

              _PROPERTIES[4] = new BasicMetaProperty(
                LightRoutineArgument.NAME_SCRIPTED,
                false,
                (obj) -> ((BasicNamedElement)obj).isNameScripted(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(
                  (boolean)value
                ),
                false
              );

              _PROPERTIES[5] = new BasicMetaProperty(
                LightRoutineArgument.NAME_SURROGATE,
                false,
                (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),
                (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(
                  (boolean)value
                ),
                false
              );

              // Only OUTDATED and POSITION pass true as the last argument; the other six
              // properties pass false.
              _PROPERTIES[6] = new BasicMetaProperty(
                LightRoutineArgument.OUTDATED,
                false,
                (obj) -> ((BasicElement)obj).isOutdated(),
                (obj, value) -> ((BasicModElement)obj).setOutdated(
                  (boolean)value
                ),
                true
              );

              // Position is stored as a short and defaults to 0, so the lambda unboxes the value
              // as short, not int.
              _PROPERTIES[7] = new BasicMetaProperty(
                LightRoutineArgument.POSITION,
                (short)0,
                (obj) -> ((BasicArrangedElement)obj).getPosition(),
                (obj, value) -> ((BasicModArrangedElement)obj).setPosition(
                  (short)value
                ),
                true
              );

            }

            static final BasicMetaReference<RsRoutineArgument, ?>[] _REFERENCES = null;

            /**
             * An argument has no child meta objects, so the children are null; the routine's META
             * below lists this object as its only child.
             */
            static BasicMetaObject<RsRoutineArgument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, RsRoutineArgument.class,
              LightRoutineArgument::new,
              LightRoutineArgument::importProperties,
              LightRoutineArgument._PROPERTIES,
              LightRoutineArgument._REFERENCES,
              (BasicMetaObject[])null
            );

            @NotNull
            @Override
            public BasicMetaObject<RsRoutineArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * The routine's only child kind is the argument, which is registered through
           * LightRoutineArgument.META.
           */
          static BasicMetaObject<RsRoutine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, RsRoutine.class,
            LightRoutine::new,
            LightRoutine::importProperties,
            LightRoutine._PROPERTIES,
            LightRoutine._REFERENCES,
            new BasicMetaObject[] {
              LightRoutineArgument.META
            }
          );

          @NotNull
          @Override
          public BasicMetaObject<RsRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightTable extends BaseModel.LightBaseRegularElement implements RsTable {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          /**
           * This light table reports no parent, database or schema, so callers have to cope with
           * null from each of these.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<RsTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public RsSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Reports column, foreign key and key kinds even though getFamilies returns an empty
            // list and each family getter returns NullFamily.INSTANCE.
            return Arrays.asList(
              ObjectKind.COLUMN,
              ObjectKind.FOREIGN_KEY,
              ObjectKind.KEY
            );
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

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            // Every family getter casts the single shared NullFamily.INSTANCE to the requested
            // family type, so all of them return the same object.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<RsTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<RsForeignKey> getForeignKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<RsKey> getKeys() {
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // Same as identity(true): the identity includes surrogate parts.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          /**
           * The result is a primitive boolean, so it can never be null and the NotNull annotation
           * has no effect on it.
           */
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * The result is a primitive int, so it can never be null and the NotNull annotation has
           * no effect on it.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // An element of any other type is treated as equal in display order, returning 0,
            // instead of being handed to the table comparison.
            if (!(other instanceof RsTable)) return 0;
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsTable)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags, backup mode and dist style packed into bits
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RsTableBackupMode.ON), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RsTableDistStyle.EVEN), 0, 3)
          );

          @NotNull
          @Override
          public RsTableBackupMode getBackupMode() {
            // Reads the backup mode from the 1-bit field at shift 3 (mask 8), so the enum must
            // keep at most two constants; the initializer puts RsTableBackupMode.ON there.
            return (RsTableBackupMode)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 8), RsTableBackupMode.class);
          }

          @Override
          public void setBackupMode(@NotNull RsTableBackupMode backupMode) {
            checkFrozen();
            // Rewrites only the bits under mask 8 at shift 3, so the boolean flags and the dist
            // style packed into the same short keep their values.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(backupMode), 3, 8);
          }

          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comments pass through deduplicateNullable so that null is accepted, while names go
            // through deduplicate, which takes NotNull input.
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          @Override
          public RsTableDistStyle getDistStyle() {
            // Dist style has the low two bits (shift 0, mask 3), so it can hold only four
            // ordinals, 0 through 3; a fifth constant would spill into the boolean at shift 2.
            return (RsTableDistStyle)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), RsTableDistStyle.class);
          }

          @Override
          public void setDistStyle(@NotNull RsTableDistStyle distStyle) {
            checkFrozen();
            // The update is limited to mask 3, so the neighbouring backup-mode bit and boolean
            // flags in _compact0 stay as they were.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(distStyle), 0, 3);
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // checkFrozen comes before the assignment, so a frozen model rejects the change before
            // the field is touched; this order holds for every setter here.
            myName = deduplicate(name);
          }

          /**
           * Detached column element: every navigation accessor returns null or an empty list, so
           * callers must not rely on it to reach its table, schema or database.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements RsTableColumn {
            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<RsTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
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

            private int myHashCode;

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The plain identity always includes the surrogate part; call identity(false) to
              // leave it out.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is only defined between two columns; any other element compares as equal
             * (0), which keeps mixed sorts from throwing.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsTableColumn)) {
                return 0;
              }
              else {
                return RsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(RsTableColumn)other);
              }
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return RsGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              RsGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return RsGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              RsGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return RsGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              RsGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            // six boolean flags packed into a single byte, one bit each
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Every setter checks for a frozen element first, so a frozen element throws instead
              // of changing.
              checkFrozen();
              // Equal strings are deduplicated to share one instance; null is passed through
              // unchanged.
              myComment = RsImplModel.deduplicateNullable(comment);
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
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = RsImplModel.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isDistKey() {
              // Dist key lives in bit 0 (mask 0x1) of _compact0.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
            }

            @Override
            public void setDistKey(boolean distKey) {
              checkFrozen();
              // Only bit 0 is replaced; the other five flags in the byte keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distKey), 0, 0x1);
            }

            @Nullable
            private String myEncoding = null;

            @Nullable
            @Override
            public String getEncoding() {
              return myEncoding;
            }

            @Override
            public void setEncoding(@Nullable String encoding) {
              checkFrozen();
              myEncoding = RsImplModel.deduplicateNullable(encoding);
            }

            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
            /**
             * A column is a leaf of the model tree and never has children.
             */
            public boolean hasChildren() {
              return false;
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // Every setter checks the frozen state first, so a frozen element throws before its
              // field is touched.
              checkFrozen();
              // Names are deduplicated so that equal name strings share one instance across many
              // columns.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each packed flag has its own bit: the shift and mask pairs used here are 1/2
              // NotNull, 2/4 Outdated, 3/8 NameQuoted, 4/16 NameScripted, 5/32 NameSurrogate.
              // Reusing a shift or mask for another flag would make the two flags overwrite each
              // other.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact returns an int, and the cast back to byte is lossless only while
              // every mask stays below 256; bit 5 (mask 32) is the highest used here.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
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

            private int mySortKeyOrder = 0;

            @Override
            public int getSortKeyOrder() {
              return mySortKeyOrder;
            }

            @Override
            public void setSortKeyOrder(int sortKeyOrder) {
              checkFrozen();
              mySortKeyOrder = sortKeyOrder;
            }

            private long myStateNumber = 0;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String pComment = getComment();
              if (pComment != null) consumer.accept("Comment", PropertyConverter.export(pComment));
              DataType pDataType = getDataType();
              // The default data type is left out just like the default name, so a column with no
              // type writes no DataType entry at all.
              if (pDataType != null && !eq(pDataType, ModelConsts.NO_DATA_TYPE))
                consumer.accept("DataType", PropertyConverter.export(pDataType));
              String pDefaultExpression = getDefaultExpression();
              if (pDefaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(pDefaultExpression));
              boolean pDistKey = isDistKey();
              if (pDistKey) consumer.accept("DistKey", PropertyConverter.export(pDistKey));
              String pEncoding = getEncoding();
              if (pEncoding != null) consumer.accept("Encoding", PropertyConverter.export(pEncoding));
              String pName = getName();
              if (pName != null && !eq(pName, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(pName));
              boolean pNameQuoted = isNameQuoted();
              if (pNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(pNameQuoted));
              boolean pNameScripted = isNameScripted();
              if (pNameScripted) consumer.accept("NameScripted", PropertyConverter.export(pNameScripted));
              boolean pNameSurrogate = isNameSurrogate();
              if (pNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(pNameSurrogate));
              boolean pNotNull = isNotNull();
              if (pNotNull) consumer.accept("NotNull", PropertyConverter.export(pNotNull));
              boolean pOutdated = isOutdated();
              if (pOutdated) consumer.accept("Outdated", PropertyConverter.export(pOutdated));
              short pPosition = getPosition();
              // A zero position is skipped, so position 0 and an unset position export the same
              // way.
              if (pPosition != 0) consumer.accept("Position", PropertyConverter.export(pPosition));
              int pSortKeyOrder = getSortKeyOrder();
              if (pSortKeyOrder != 0) consumer.accept("SortKeyOrder", PropertyConverter.export(pSortKeyOrder));
              long pStateNumber = getStateNumber();
              if (pStateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(pStateNumber));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so that META can use it as an importer for any RsTableColumn. All keys are
             * read first and then every setter is called, so a key that is missing resets its
             * property to the default rather than keeping the old value. For example, a map
             * holding only "Name" gives NotNull false, Position 0 and DataType NO_DATA_TYPE.
             */
            static void importProperties(@NotNull RsTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String pComment = _properties.get("Comment");
              String pDataType = _properties.get("DataType");
              String pDefaultExpression = _properties.get("DefaultExpression");
              String pDistKey = _properties.get("DistKey");
              String pEncoding = _properties.get("Encoding");
              String pName = _properties.get("Name");
              String pNameQuoted = _properties.get("NameQuoted");
              String pNameScripted = _properties.get("NameScripted");
              String pNameSurrogate = _properties.get("NameSurrogate");
              String pNotNull = _properties.get("NotNull");
              String pOutdated = _properties.get("Outdated");
              String pPosition = _properties.get("Position");
              String pSortKeyOrder = _properties.get("SortKeyOrder");
              String pStateNumber = _properties.get("StateNumber");
              _obj.setComment(pComment != null ? PropertyConverter.importString(pComment) : null);
              // A missing DataType becomes NO_DATA_TYPE rather than null, which matches the export
              // side that skips that value.
              _obj.setDataType(pDataType != null ? PropertyConverter.importDataType(pDataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(pDefaultExpression != null ? PropertyConverter.importString(pDefaultExpression) : null);
              _obj.setDistKey(pDistKey != null ? PropertyConverter.importBoolean(pDistKey) : false);
              _obj.setEncoding(pEncoding != null ? PropertyConverter.importString(pEncoding) : null);
              _obj.setName(pName != null ? PropertyConverter.importString(pName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(pNameQuoted != null ? PropertyConverter.importBoolean(pNameQuoted) : false);
              _obj.setNameScripted(pNameScripted != null ? PropertyConverter.importBoolean(pNameScripted) : false);
              _obj.setNameSurrogate(pNameSurrogate != null ? PropertyConverter.importBoolean(pNameSurrogate) : false);
              _obj.setNotNull(pNotNull != null ? PropertyConverter.importBoolean(pNotNull) : false);
              _obj.setOutdated(pOutdated != null ? PropertyConverter.importBoolean(pOutdated) : false);
              // The cast is needed because the conditional would otherwise be typed int, and
              // setPosition takes a short.
              _obj.setPosition(pPosition != null ? PropertyConverter.importShort(pPosition) : (short)0);
              _obj.setSortKeyOrder(pSortKeyOrder != null ? PropertyConverter.importInt(pSortKeyOrder) : 0);
              _obj.setStateNumber(pStateNumber != null ? PropertyConverter.importLong(pStateNumber) : 0L);
            }

            /**
             * Property descriptors for the column. The second argument is each property's default
             * and must match the defaults used by export and import. The final flag is true only
             * for OUTDATED, POSITION and STATE_NUMBER.
             */
            static final BasicMetaProperty<RsTableColumn,?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<RsTableColumn,String>(
                COMMENT, null, (element)->{ return ((BasicNamedElement)element).getComment(); }, (element, value)->{ ((BasicModNamedElement)element).setComment((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,DataType>(
                DATA_TYPE, ModelConsts.NO_DATA_TYPE, (element)->{ return ((BasicTypedElement)element).getDataType(); }, (element, value)->{ ((BasicModTypedElement)element).setDataType((DataType)value); }, false),
              new BasicMetaProperty<RsTableColumn,String>(
                DEFAULT_EXPRESSION, null, (element)->{ return ((BasicTypedElement)element).getDefaultExpression(); }, (element, value)->{ ((BasicModTypedElement)element).setDefaultExpression((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                DIST_KEY, false, (element)->{ return ((BasicDistTableColumn)element).isDistKey(); }, (element, value)->{ ((BasicModDistTableColumn)element).setDistKey((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,String>(
                ENCODING, null, (element)->{ return ((RsTableColumn)element).getEncoding(); }, (element, value)->{ ((RsTableColumn)element).setEncoding((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,String>(
                NAME, ModelConsts.NO_NAME, (element)->{ return ((BasicNamedElement)element).getName(); }, (element, value)->{ ((BasicModNamedElement)element).setName((String)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NAME_QUOTED, false, (element)->{ return ((BasicNamedElement)element).isNameQuoted(); }, (element, value)->{ ((BasicModNamedElement)element).setNameQuoted((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NAME_SCRIPTED, false, (element)->{ return ((BasicNamedElement)element).isNameScripted(); }, (element, value)->{ ((BasicModNamedElement)element).setNameScripted((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NAME_SURROGATE, false, (element)->{ return ((BasicNamedElement)element).isNameSurrogate(); }, (element, value)->{ ((BasicModNamedElement)element).setNameSurrogate((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                NOT_NULL, false, (element)->{ return ((BasicTypedElement)element).isNotNull(); }, (element, value)->{ ((BasicModTypedElement)element).setNotNull((Boolean)value); }, false),
              new BasicMetaProperty<RsTableColumn,Boolean>(
                OUTDATED, false, (element)->{ return ((BasicElement)element).isOutdated(); }, (element, value)->{ ((BasicModElement)element).setOutdated((Boolean)value); }, true),
              new BasicMetaProperty<RsTableColumn,Short>(
                POSITION, (short)0, (element)->{ return ((BasicArrangedElement)element).getPosition(); }, (element, value)->{ ((BasicModArrangedElement)element).setPosition((Short)value); }, true),
              new BasicMetaProperty<RsTableColumn,Integer>(
                SORT_KEY_ORDER, 0, (element)->{ return ((BasicSortTableColumn)element).getSortKeyOrder(); }, (element, value)->{ ((BasicModSortTableColumn)element).setSortKeyOrder((Integer)value); }, false),
              new BasicMetaProperty<RsTableColumn,Long>(
                STATE_NUMBER, 0L, (element)->{ return ((PgBaseLikeColumn)element).getStateNumber(); }, (element, value)->{ ((PgBaseLikeColumn)element).setStateNumber((Long)value); }, true),
            };

            static final BasicMetaReference<RsTableColumn,?>[] _REFERENCES = null;

            /**
             * META binds the COLUMN kind to this class's constructor, its static importer and the
             * property table; the column has no references.
             */
            static BasicMetaObject<RsTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, RsTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<RsTableColumn> getMetaObject() {
              return META;
            }
          }

          @Override
          public boolean isNameQuoted() {
            // Table flags sit at fixed bits: system 4, outdated 5, quoted 6, scripted 7, surrogate
            // 8. Getter and setter must use the same shift and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 0x40);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 0x80);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 0x100);
          }

          /**
           * Long.MIN_VALUE means the table has no object id yet; export skips it and import
           * restores it when the key is missing.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 0x20);
          }

          private long myStateNumber = 0L;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 4, 0x10);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setTemporary(boolean temporary) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 2, 0x4);
          }

          @Nullable
          @Override
          public PgBaseRole getOwner() {
            // Always null here; only the stored reference from getOwnerRef is kept, and it is
            // resolved elsewhere.
            return null;
          }

          private BasicReference myOwner;

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          /**
           * Tables in this light model always report no children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: backup mode ON, dist style EVEN,
           * name NO_NAME, object id Long.MIN_VALUE, state number 0, and false for every flag. A
           * table with all defaults and no owner sends nothing to the consumer.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            RsTableBackupMode backupMode = getBackupMode();
            // A null backup mode is also skipped, so after import it comes back as ON, not null.
            if (backupMode != (null) && !RsImplModel.eq(backupMode, RsTableBackupMode.ON)) {
              consumer.accept("BackupMode", PropertyConverter.export(backupMode));
            }
            String comment = getComment();
            if (comment != (null)) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            RsTableDistStyle distStyle = getDistStyle();
            // A null dist style is likewise skipped and comes back as EVEN.
            if (distStyle != (null) && !RsImplModel.eq(distStyle, RsTableDistStyle.EVEN)) {
              consumer.accept("DistStyle", PropertyConverter.export(distStyle));
            }
            String name = getName();
            if (name != (null) && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            boolean temporary = isTemporary();
            if (temporary) {
              consumer.accept("Temporary", PropertyConverter.export(temporary));
            }
            BasicReference owner = getOwnerRef();
            if (owner != (null)) {
              // The owner reference writes its own keys under OWNER_REF instead of a single value.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so the same import can be applied to any RsTable.
            importProperties(this, _properties);
          }

          /**
           * Every key is read first and every property is then set, so a missing key resets that
           * property to its default instead of keeping its old value. The defaults here must stay
           * in step with the skips in exportProperties and the defaults in _PROPERTIES, or values
           * will not survive an export and import round trip.
           */
          static void importProperties(@NotNull RsTable _obj, @NotNull NameValueGetter<String> _properties) {
            String backupMode = _properties.get("BackupMode");
            String comment = _properties.get("Comment");
            String distStyle = _properties.get("DistStyle");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String system = _properties.get("System");
            String temporary = _properties.get("Temporary");
            // A missing "BackupMode" key yields ON, the same value export leaves out.
            _obj.setBackupMode(backupMode != (null) ? RsPropertyConverter.importRsTableBackupMode(backupMode) : RsTableBackupMode.ON);
            _obj.setComment(comment != (null) ? PropertyConverter.importString(comment) : null);
            _obj.setDistStyle(distStyle != (null) ? RsPropertyConverter.importRsTableDistStyle(distStyle) : RsTableDistStyle.EVEN);
            _obj.setName(name != (null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != (null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != (null) ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != (null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" key gives Long.MIN_VALUE, the unset marker.
            _obj.setObjectId(objectId != (null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != (null) ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != (null) ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setSystem(system != (null) ? PropertyConverter.importBoolean(system) : false);
            _obj.setTemporary(temporary != (null) ? PropertyConverter.importBoolean(temporary) : false);
            // The owner is rebuilt from the same OWNER_REF keys that exportProperties wrote; the
            // result may be null.
            _obj.setOwnerRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Metadata for each table property: its id, its default, a getter and a setter. Each
           * default here matches the one used in import and export; the last argument is true only
           * for object id, outdated, state number and system.
           */
          static final BasicMetaProperty<RsTable, ?>[] _PROPERTIES = new BasicMetaProperty[]
            {new BasicMetaProperty(BACKUP_MODE, RsTableBackupMode.ON, o -> ((RsTable)o).getBackupMode(), (o,v) -> ((RsTable)o).setBackupMode((RsTableBackupMode)v), false),
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o,v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(DIST_STYLE, RsTableDistStyle.EVEN, o -> ((RsTable)o).getDistStyle(), (o,v) -> ((RsTable)o).setDistStyle((RsTableDistStyle)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o,v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o,v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o,v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                                    false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o,v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                                    false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o,v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v),
                                    true), new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o,v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(STATE_NUMBER, 0L, o -> ((PgBaseCatalogObject)o).getStateNumber(),
                                    (o,v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true),
              new BasicMetaProperty(SYSTEM, false, o -> ((BasicTableOrView)o).isSystem(), (o,v) -> ((BasicModTableOrView)o).setSystem((Boolean)v), true),
              new BasicMetaProperty(TEMPORARY, false, o -> ((BasicTableOrView)o).isTemporary(), (o,v) -> ((BasicModTableOrView)o).setTemporary((Boolean)v), false)};

          /**
           * The single owner reference, registered under OWNER_REF with 1 as its second argument.
           * It takes the resolved owner, the stored reference and a setter, and has no extra
           * property ids.
           */
          static final BasicMetaReference<RsTable, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(OWNER_REF, 1, o -> ((PgBaseObjectWithOwner)o).getOwner(),
                                                                                                                       o -> ((PgBaseObjectWithOwner)o).getOwnerRef(),
                                                                                                                       (o,v) -> ((PgBaseObjectWithOwner)o).setOwnerRef((BasicReference)v),
                                                                                                                       ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          /**
           * A foreign key here always reports no parent, database, schema or families, and returns
           * null or empty lists for them.
           */
          static final class LightForeignKey extends LightBaseRegularElement implements RsForeignKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<RsForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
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
             * Holds a hash code set from outside; this class never computes it itself.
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
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // Equivalent to identity(true).
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not an RsForeignKey compares as 0 (no order). Two foreign keys
             * are ordered through their columniation view.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsForeignKey)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(RsForeignKey)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              // Identity is computed by RsGeneratedModelUtil. includingSurrogate is passed through
              // unchanged.
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDeferrable() {
              // The deferrable, disabled, initially-deferred and cascade-rule values are not
              // fields of this class. They are read and written through RsGeneratedModelUtil, so
              // exportProperties and importProperties do not cover them.
              return RsGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              RsGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return RsGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              RsGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return RsGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              RsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              return RsGeneratedModelUtil.getOnDelete(this);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              RsGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              return RsGeneratedModelUtil.getOnUpdate(this);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              RsGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              // There is no field for this value; it is computed each time by
              // RsGeneratedModelUtil, so it is never exported or imported here.
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Columns in this side of relation.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // checkFrozen runs before any field is touched. A frozen element is therefore left
              // unchanged if the check refuses the write.
              checkFrozen();
              // The stored list goes through immutable. Callers of getColNames get the stored list
              // itself, not a copy.
              myColNames = immutable(colNames);
            }

            /**
             * Columns in this side of relation.
             */
            public void setColNames(String... colNames) {
              // The varargs form wraps the array with Arrays.asList and goes through the List
              // setter. It therefore gets the same frozen check and the same immutable wrapping.
              setColNames(Arrays.asList(colNames));
            }

            /**
             * Comment associated with object in database.
             */
            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // A null comment is kept as null; it is not replaced by an empty string. Export
              // skips it when it is null.
              myComment = deduplicateNullable(comment);
            }

            /**
             * Element's name.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate, as the field initializer does. The stored string may
              // therefore be a shared instance rather than the argument itself.
              myName = deduplicate(name);
            }

            /**
             * Packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3).
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),3,8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2,4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),1,2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),0,1));

            @Override
            public boolean isNameQuoted() {
              // Bit 1 is read with shift 1 and mask 2. The values must stay in step with
              // setNameQuoted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,1,2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The boolean is written into bit 1 (mask 2) of the packed byte, and the other flag
              // bits are kept. The int result is cast back to byte. This is lossless because only
              // the low four bits are used.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameQuoted),1,2);
            }

            /**
             * Flag whether name should be scripted during SQL generation.
             */
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,2,4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // The name-scripted flag is stored in bit 2 (mask 4) of _compact0. The shift and
              // mask must match those in isNameScripted and in the field initializer.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameScripted),2,4);
            }

            /**
             * The flag denoting whether or not this name is auto generated.
             */
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,3,8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // The name-surrogate flag is stored in bit 3 (mask 8). It is the highest bit used in
              // this byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameSurrogate),3,8);
            }

            /**
             * Internal identifier of the object.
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

            /**
             * Whether this object is outdated.
             */
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,0,1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // The outdated flag is stored in bit 0 (mask 1).
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(outdated),0,1);
            }

            /**
             * Columns in the related referenced object,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            @NotNull
            private List<String> myRefColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              // The entries pair by index with getColNames. For example, column names [a, b] with
              // reference column names [x, y] means a refers to x and b refers to y.
              myRefColNames = immutable(refColNames);
            }

            /**
             * Columns in the related referenced object,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            public void setRefColNames(String... refColNames) {
              // This delegates to the List setter, so the frozen check and the immutable wrapping
              // apply.
              setRefColNames(Arrays.asList(refColNames));
            }

            /**
             * Positions of referenced columns inside table,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            @NotNull
            private List<Short> myRefColPositions = immutable(Collections.emptyList());

            @Override
            public @NotNull List<Short> getRefColPositions() {
              return myRefColPositions;
            }

            @Override
            public void setRefColPositions(@Nullable List<Short> refColPositions) {
              checkFrozen();
              myRefColPositions = immutable(refColPositions);
            }

            /**
             * Positions of referenced columns inside table,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            @Override
            public void setRefColPositions(Short... refColPositions) {
              // This delegates to the List setter. The positions are expected to line up
              // one-to-one with getColNames, like the reference column names.
              setRefColPositions(Arrays.asList(refColPositions));
            }

            /**
             * Name of the matching referenced key that is actually referenced.
             * See also {@link BasicForeignKey#getRefColNames()}.
             */
            @Nullable
            private String myRefKeyName = null;

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // A null value means no referenced key name is recorded. It is exported only when
              // non-null.
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            /**
             * State number of the object.
             */
            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              // The value is stored as given, with no range check. Only 0 is treated as absent on
              // export.
              myStateNumber = stateNumber;
            }

            private BasicReference myRefTable;

            @Override
            public @Nullable RsTable getRefTable() {
              return null;
            }

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              // This replaces the stored reference with the given one. Passing null clears it, and
              // export then skips the table reference.
              myRefTable = ref;
            }

            /**
             * A foreign key is a leaf in this model, so it has no child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Every property is skipped when it holds its default value. The default must match
              // the initializer, the import fallback and the _PROPERTIES entry. If any one of them
              // changes, the others must change with it, or a round trip will alter the value.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              String name = getName();
              // The name is written only when it differs from ModelConsts.NO_NAME. That is the
              // field's initial value and also what importProperties falls back to, so an unnamed
              // key survives a round trip without a "Name" entry.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              long objectId = getObjectId();
              // Long.MIN_VALUE is the "no object id" value. It is the field default, the import
              // fallback and the meta default, so it is never exported. A real id equal to
              // Long.MIN_VALUE would read back as unset.
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              List<Short> refColPositions = getRefColPositions();
              if (!refColPositions.isEmpty()) consumer.accept("RefColPositions", PropertyConverter.exportListOfShort(refColPositions));
              String refKeyName = getRefKeyName();
              if (refKeyName != null) consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              long stateNumber = getStateNumber();
              // A state number of 0 is treated like an absent one. It is neither exported nor
              // distinguishable after import.
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              BasicReference refTable = getRefTableRef();
              // The reference is exported after all plain properties, under the REF_TABLE_REF key,
              // and only when it is set.
              if (refTable != null) refTable.exportProperties(REF_TABLE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, not only the keys that are present. A missing key resets
             * that property to the same default used by the field initializer and skipped by
             * exportProperties. Importing into an element that already holds values therefore
             * leaves nothing stale behind. This is static so any RsForeignKey can be filled, not
             * only a LightForeignKey.
             */
            static void importProperties(@NotNull RsForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refColPositions = _properties.get("RefColPositions");
              String refKeyName = _properties.get("RefKeyName");
              String stateNumber = _properties.get("StateNumber");
              // A missing column list becomes an empty list, not null. This matches the @NotNull
              // field and the empty-list check in exportProperties.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // Without a "Name" entry the element returns to ModelConsts.NO_NAME, not to its
              // previous name.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              // Missing positions import as an empty list. That is also the value exportProperties
              // treats as absent.
              _obj.setRefColPositions(refColPositions != null ? PropertyConverter.importListOfShort(refColPositions) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // The table reference is read last, after all plain properties, and under the
              // REF_TABLE_REF key. It is read from the same property source that exportProperties
              // wrote it to through refTable.exportProperties. If no reference was written, the
              // result is stored as it is, so there is no separate default here.
              _obj.setRefTableRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * Each entry lists the key, its default, a getter and a setter. The defaults here must
             * equal the field initializers and the fallbacks in importProperties. Getters and
             * setters cast to the interface that declares the property, so these lambdas work for
             * any RsForeignKey.
             */
            static final BasicMetaProperty<RsForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(), e -> ((BasicColumniation)e).getColNames(), (e, v) -> ((BasicModColumniation)e).setColNames((List)v), false),
              new BasicMetaProperty(LightForeignKey.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
              new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightForeignKey.OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
              new BasicMetaProperty(LightForeignKey.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(), e -> ((BasicForeignKey)e).getRefColNames(), (e, v) -> ((BasicModForeignKey)e).setRefColNames((List)v), false),
              new BasicMetaProperty(LightForeignKey.REF_COL_POSITIONS, Collections.emptyList(), e -> ((PgBaseForeignKey)e).getRefColPositions(), (e, v) -> ((PgBaseForeignKey)e).setRefColPositions((List)v), true),
              new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null, e -> ((BasicForeignKey)e).getRefKeyName(), (e, v) -> ((BasicModForeignKey)e).setRefKeyName((String)v), false),
              new BasicMetaProperty(LightForeignKey.STATE_NUMBER, 0L, e -> ((PgBaseCatalogObject)e).getStateNumber(), (e, v) -> ((PgBaseCatalogObject)e).setStateNumber((Long)v), true)
            };

            /**
             * There is one reference, the referenced table, read through getRefTable or
             * getRefTableRef and written through setRefTableRef. It depends on no other property
             * ids.
             */
            static final BasicMetaReference<RsForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1, e -> ((BasicForeignKey)e).getRefTable(), e -> ((BasicForeignKey)e).getRefTableRef(), (e, v) -> ((BasicModForeignKey)e).setRefTableRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            /**
             * This ties the kind FOREIGN_KEY to its constructor, the static importer, the property
             * table and the reference table. The child meta array is null, matching hasChildren
             * returning false.
             */
            static BasicMetaObject<RsForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, RsForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<RsForeignKey> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends LightBaseRegularElement implements RsKey {
            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<RsKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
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
            @Nullable
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // Returns the identity with surrogate naming included.
              @NotNull String result = identity(true);
              return result;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              @NotNull Iterable<? extends BasicElement> result = RsGeneratedModelUtil.getPredecessors((BasicColumniation) this);
              return result;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            // Only other keys are ordered relative to this one.
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsKey)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) (RsKey) other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              @NotNull String result = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              return result;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              @NotNull String result = RsGeneratedModelUtil.getDisplayName(this);
              return result;
            }

            @Override
            public boolean isDeferrable() {
              return RsGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              RsGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return RsGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              RsGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return RsGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              RsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            /**
             * Takes a nullable list. What is stored is whatever RsImplModel.immutable returns for
             * it.
             */
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              myColNames = RsImplModel.immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // The varargs form delegates, so the frozen check and the wrapping happen in one
              // place.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // A null comment stays null. Non-null text is deduplicated like names.
              myComment = RsImplModel.deduplicateNullable(comment);
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = RsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads only the NameQuoted slot (shift 2, mask 4) of the shared byte. The other
              // flags packed beside it are left alone.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Rewrites only the NameQuoted slot and keeps the other four flags. The cast back to
              // byte is safe because every mask is below 32.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              // NameScripted lives at shift 3, mask 8. The getter and setter must use the same
              // pair as the initializer.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              // NameSurrogate lives at shift 4, mask 16. That is the highest slot in use here.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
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
              // Outdated lives at shift 1, mask 2.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            public boolean isPrimary() {
              // Primary lives at shift 0, mask 1.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Nullable
            @Override
            public BasicModIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return null;
            }

            /**
             * Does nothing. getUnderlyingIndexRef and getUnderlyingIndex always return null for
             * this key.
             */
            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            }

            /**
             * This key type never has child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only the properties that differ from their defaults: an empty column list, a
             * null comment, NO_NAME, false flags, Long.MIN_VALUE for the object id and 0 for the
             * state number are all left out. importProperties maps each absent name back to that
             * same default, so export followed by import restores the element. A changed default
             * must be changed in both places and in _PROPERTIES.
             */
            @Override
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
              // NO_NAME is the placeholder for an unnamed key, so it is treated as absent rather
              // than written out.
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // Long.MIN_VALUE stands for an unknown object id, so 0 and negative ids are still
              // exported.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set, not only those present. A name missing from _properties
             * resets the field to its default instead of keeping the old value, so importing onto
             * an existing key replaces its whole state. Each setter calls checkFrozen, so a frozen
             * key cannot be imported into.
             */
            static void importProperties(@NotNull RsKey _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read before any setter runs, so the getter sees the input unchanged
              // by the import.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              String stateNumber = _properties.get("StateNumber");
              // A missing ColNames entry gives an empty list rather than null. This keeps
              // getColNames within its @NotNull contract.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing Name falls back to NO_NAME, which matches the field initializer and the
              // check in exportProperties.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Long.MIN_VALUE, not 0, marks an unset object id, matching the check in
              // exportProperties.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }

            private int myHashCode;

            @Nullable
            private String myComment = null;

            /**
             * Names go through deduplicate, including the initial placeholder, so equal strings
             * across many model elements can share one instance.
             */
            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            private long myObjectId = Long.MIN_VALUE;

            private long myStateNumber = 0L;

            /**
             * Five boolean flags share this one byte, each at the shift and mask given with it,
             * with mask equal to 1 << shift: Primary 0/1, Outdated 1/2, NameQuoted 2/4,
             * NameScripted 3/8, NameSurrogate 4/16. All start false, so the byte starts at 0. With
             * Primary and NameQuoted set it holds 1 | 4 = 5. A new flag needs an unused shift, and
             * its mask must still fit in a byte.
             */
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                               | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * The column list is held in immutable form. setColNames wraps its input the same way,
             * so callers cannot change it through the returned list.
             */
            @NotNull
            private List<String> myColNames = RsImplModel.immutable(Collections.emptyList());

            /**
             * Metadata for each stored property: the default value, a getter and a setter through
             * the interface that declares the property, and a final flag. The defaults must match
             * the field initializers and the export and import defaults. ObjectId, Outdated and
             * StateNumber carry true as the last argument; the others carry false.
             */
            static final BasicMetaProperty<RsKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), 
                                      obj -> ((BasicColumniation)obj).getColNames(), (obj, val) -> ((BasicModColumniation)obj).setColNames((List<String>)val), false),
              new BasicMetaProperty(COMMENT, null, 
                                      obj -> ((BasicNamedElement)obj).getComment(), (obj, val) -> ((BasicModNamedElement)obj).setComment((String)val), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, 
                                      obj -> ((BasicNamedElement)obj).getName(), (obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false),
              new BasicMetaProperty(NAME_QUOTED, false, 
                                      obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, 
                                      obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false),
              new BasicMetaProperty(NAME_SURROGATE, false, 
                                      obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, 
                                      obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, val) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)val), true),
              new BasicMetaProperty(OUTDATED, false, 
                                      obj -> ((BasicElement)obj).isOutdated(), (obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val), true),
              new BasicMetaProperty(PRIMARY, false, 
                                      obj -> ((BasicKey)obj).isPrimary(), (obj, val) -> ((BasicModKey)obj).setPrimary((Boolean)val), false),
              new BasicMetaProperty(STATE_NUMBER, 0L, 
                                      obj -> ((PgBaseCatalogObject)obj).getStateNumber(), (obj, val) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)val), true),
            };

            static final BasicMetaReference<RsKey, ?>[] _REFERENCES = null;
            /**
             * Passing null for the child metas means keys are leaves in this model: no element
             * kind is nested under a key.
             */
            static BasicMetaObject<RsKey> META = new BasicMetaObject<>(ObjectKind.KEY, RsKey.class, LightKey::new, LightKey::importProperties, LightKey._PROPERTIES, LightKey._REFERENCES, (BasicMetaObject[]) null);
            @Override
            @NotNull
            public BasicMetaObject<RsKey> getMetaObject() {
              BasicMetaObject object = META;
              if (object == null) {
                // The index selects the message in the reporter below. 15 gives "@NotNull method
                // ...LightKey.getMetaObject must not return null", raised as an
                // IllegalStateException.
                $$$reportNull$$$0(15);
              }
              return object;
            }
            /**
             * Turns a numeric check index into an exception. Indices 5 and 10–14 mean a null
             * argument: they take three format args (parameter, class, method) and raise an
             * IllegalArgumentException. Every other index means a null return value: it takes two
             * args (class, method) and raises an IllegalStateException. When you add a case, keep
             * all five switches in step. Otherwise the format string and the argument count
             * disagree, and String.format either fails or prints a wrong message.
             */
            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // The array length must match the number of %s in the chosen format string: three
              // for parameter messages, two for return messages.
              Object[] args = new Object[argCount];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 10:
                  args[0] = "name";
                  break;
                case 11:
                  args[0] = "consumer";
                  break;
                case 12:
                case 14:
                  args[0] = "_properties";
                  break;
                case 13:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
                  break;
              }
              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getColNames";
                  break;
                case 9:
                  args[1] = "getName";
                  break;
                case 15:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 10:
                  args[2] = "setName";
                  break;
                case 11:
                  args[2] = "exportProperties";
                  break;
                case 12:
                case 13:
                case 14:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              // For example, index 10 formats to "Argument for @NotNull parameter 'name' of
              // ...LightKey.setName must not be null".
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              // This method never returns normally. Each caller's null branch ends here.
              throw e;
            }
          }
          /**
           * The child metas are listed in this order: columns, foreign keys, keys. Only these
           * three kinds can be nested under a table here.
           */
          static BasicMetaObject<RsTable> META = new BasicMetaObject<>(ObjectKind.TABLE, RsTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightForeignKey.META, LightKey.META, });
          @Override
          @NotNull
          public BasicMetaObject<RsTable> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(23);
            }
            return object;
          }
          /**
           * Follows the same scheme as the key reporter, with its own numbering. Indices 10, 14,
           * 16 and 18–22 report null arguments and raise an IllegalArgumentException. All others
           * report null returns and raise an IllegalStateException. The index numbers are local to
           * this class, so the same number means different checks in different classes.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // Three slots for parameter checks and two for return checks, to match the
            // placeholders in s.
            Object[] args = new Object[argCount];
            switch (i) {
              case 10:
                args[0] = "other";
                break;
              case 14:
                args[0] = "backupMode";
                break;
              case 16:
                args[0] = "distStyle";
                break;
              case 18:
                args[0] = "name";
                break;
              case 19:
                args[0] = "consumer";
                break;
              case 20:
              case 22:
                args[0] = "_properties";
                break;
              case 21:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
                break;
            }
            switch (i) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
                args[1] = "getIndices";
                break;
              case 4:
                args[1] = "getChecks";
                break;
              case 5:
                args[1] = "getColumns";
                break;
              case 6:
                args[1] = "getForeignKeys";
                break;
              case 7:
                args[1] = "getKeys";
                break;
              case 8:
              case 11:
                args[1] = "identity";
                break;
              case 9:
                args[1] = "getPredecessors";
                break;
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
                break;
              case 12:
                args[1] = "getDisplayName";
                break;
              case 13:
                args[1] = "getBackupMode";
                break;
              case 15:
                args[1] = "getDistStyle";
                break;
              case 17:
                args[1] = "getName";
                break;
              case 23:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 10:
                args[2] = "getDisplayOrder";
                break;
              case 14:
                args[2] = "setBackupMode";
                break;
              case 16:
                args[2] = "setDistStyle";
                break;
              case 18:
                args[2] = "setName";
                break;
              case 19:
                args[2] = "exportProperties";
                break;
              case 20:
              case 21:
              case 22:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            // For example, index 14 formats to "Argument for @NotNull parameter 'backupMode' of
            // ...LightTable.setBackupMode must not be null".
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }
        /**
         * Every structural accessor of this view returns null, an empty list or
         * NullFamily.INSTANCE. So the view reports no parent, database, schema or child families,
         * even though getFamilyKinds names COLUMN.
         */
        static final class LightView extends LightBaseRegularElement implements RsView {
          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.VIEW;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }
          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsView> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public RsSchema getSchema() {
            return null;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // This list is fixed and immutable, and it is not tied to getFamilies, which returns
            // an empty list.
            List list = Collections.singletonList(ObjectKind.COLUMN);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            // One shared NullFamily instance is cast to each family type a caller requests.
            // Callers get the same object from getIndices, getKeys, getForeignKeys, getChecks and
            // getColumns.
            return (ModFamily)family;
          }
          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModNamingFamily)family;
          }
          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingFamily)family;
          }
          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingFamily)family;
          }
          @Override
          @NotNull
          public ModPositioningNamingFamily<RsViewColumn> getColumns() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily)family;
          }
          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }
          private int myHashCode;
          @Override
          @NotNull
          public String identity() {
            // Plain identity() always includes surrogate names. Use identity(false) to leave them
            // out.
            String id = identity(true);
            if (id == null) {
              $$$reportNull$$$0(8);
            }
            return id;
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
            if (predecessors == null) {
              $$$reportNull$$$0(9);
            }
            return predecessors;
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          public int getStoredHashCode() {
            return myHashCode;
          }
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            // Elements that are not views are treated as equal in ordering (result 0). Only
            // view-to-view pairs are ordered by the util.
            if (!(other instanceof RsView)) return 0;
            else return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) ((RsView) other));
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String id = RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (id == null) {
              $$$reportNull$$$0(11);
            }
            return id;
          }
          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = RsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(12);
            }
            return displayName;
          }
          @Override
          public boolean isObfuscated() {
            return RsGeneratedModelUtil.isObfuscated(this);
          }
          @Override
          public void setObfuscated(boolean obfuscated) {
            RsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
          @Override
          public boolean isTemporary() {
            return RsGeneratedModelUtil.isTemporary(this);
          }
          @Override
          public void setTemporary(boolean temporary) {
            RsGeneratedModelUtil.setTemporary(this, temporary);
          }
          @Override
          public boolean isWithDebugInfo() {
            return RsGeneratedModelUtil.isWithDebugInfo(this);
          }
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }
          // packed flags: bit 0 boundless, 1 system, 2 invalid, 3 outdated, 4 name quoted, 5 name scripted, 6 name surrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * Reads and writes of _compact0 must use the same shift and mask pair as the layout
           * comment above. For example, system is shift 1 with mask 2, and name-quoted is shift 4
           * with mask 16.
           */
          @Override
          public boolean isBoundless() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setBoundless(boolean boundless) {
            // The frozen check runs before the write, so a frozen element is left unchanged when
            // the call fails.
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(boundless), 0, 1);
          }
          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 1, 2);
          }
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
            // Comments are passed through deduplicateNullable, so null stays allowed, unlike the
            // name.
            myComment = RsImplModel.deduplicateNullable(comment);
          }
          private int mySourceTextLength = 0;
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
          private List<SourceError> myErrors = RsImplModel.immutable(java.util.Collections.<SourceError>emptyList());
          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List myErrors = this.myErrors;
            if (myErrors == null) {
              $$$reportNull$$$0(13);
            }
            return myErrors;
          }
          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            // The stored list is the result of immutable(errors), not the caller's list itself.
            myErrors = RsImplModel.immutable(errors);
          }
          /**
           * Calling this with no arguments gives an empty list, which replaces any existing
           * errors.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }
          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 2, 4);
          }
          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(14);
            }
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            // The null argument is reported before the frozen check. So a null name fails as an
            // IllegalArgumentException even on a frozen element.
            if (name == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            // The name is passed through deduplicate so equal names can share one String instance.
            // The initial value NO_NAME goes through the same path.
            myName = RsImplModel.deduplicate(name);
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
           * Long.MIN_VALUE is the starting value, so an id of 0 is a real, distinct setting.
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
          private long myStateNumber = 0x0;
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }
          /**
           * This field is never read here. getOwner always returns null whatever it holds.
           */
          private BasicReference myOwner;
          @Override
          @Nullable
          public PgBaseRole getOwner() {
            return null;
          }

          /**
           * A view column kept in light form. It has no parent, database, schema or child
           * families, so navigation from it ends here.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements RsViewColumn {

            @Override
            public @NotNull ObjectKind getKind() {return ObjectKind.COLUMN;}

            // packed flags: bit 0 notNull, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1)
            );

            /**
             * Always null. Code walking up from a column must not assume a parent view is present.
             */
            @Override
            public @Nullable View getParent() {return null;}

            @Override
            public @Nullable ModPositioningNamingFamily<RsViewColumn> getParentFamily() {return null;}

            /**
             * Always null, like getParent.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
              return null;
            }

            /**
             * Columns own no child families, so both family lists are empty and immutable.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {return Collections.emptyList();}

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

            /**
             * Caches a hash computed elsewhere. This class never derives it itself.
             */
            protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}

            public int getStoredHashCode() {return myHashCode;}

            private int myHashCode;
            @NotNull
            @Override
            public String identity() {return identity(true);}

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {return RsGeneratedModelUtil.getPredecessors(this);}

            /**
             * These members delegate to RsGeneratedModelUtil, so their behaviour is defined there
             * and not by this class's fields.
             */
            @Override
            public @NotNull boolean isElementSurrogate() {return RsGeneratedModelUtil.isElementSurrogate(this);}

            @Override
            public @Nullable String getRealName() {return RsGeneratedModelUtil.getRealName(this);}

            @Override
            public @Nullable String getNaturalName() {return RsGeneratedModelUtil.getNaturalName(this);}

            @Override
            public @NotNull String identity(boolean includingSurrogate) {return RsGeneratedModelUtil.identity(this, includingSurrogate);}

            /**
             * Only another RsViewColumn is ranked. Any other element compares as 0, meaning no
             * ordering against it.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
              if (!(o instanceof RsViewColumn)) return 0;
              return RsGeneratedModelUtil.getDisplayOrder(this, (RsViewColumn)o);
            }

            @Override
            public @NotNull String getDisplayName() {return RsGeneratedModelUtil.getDisplayName(this);}

            @Override
            public boolean isComputed() {return RsGeneratedModelUtil.isComputed(this);}

            @Override
            public void setComputed(boolean computed) {RsGeneratedModelUtil.setComputed(this, computed);}

            @Override
            public @Nullable String getDefaultExpression() {return RsGeneratedModelUtil.getDefaultExpression(this);}

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);}

            @Override
            public boolean isAutoCreated() {return RsGeneratedModelUtil.getAutoCreated(this);}

            @Override
            public @Nullable String getComment() {return myComment;}
            /**
             * Every setter calls checkFrozen before touching state, so a frozen model rejects the
             * change before any field is altered.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Unlike setName, this uses deduplicateNullable, because a comment may be null.
              myComment = RsImplModel.deduplicateNullable(comment);
            }
            private @Nullable String myComment = null;

            @Override
            public @NotNull DataType getDataType() {return myDataType;}
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull String getName() {return myName;}
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are deduplicated so that equal strings across the model can share one
              // instance.
              myName = RsImplModel.deduplicate(name);
            }
            private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));}
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under the mask (0x4 here). The other four
              // flags in the byte keep their values.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 0x4);
            }

            @Override
            public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));}
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 0x8);
            }

            @Override
            public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));}
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 0x10);
            }

            @Override
            public boolean isNotNull() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));}
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 0x1);
            }

            @Override
            public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));}
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 0x2);
            }

            /**
             * The position is a short, so a column index above 32767 cannot be stored.
             */
            @Override
            public short getPosition() {return myPosition;}
            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }
            private short myPosition = 0;

            @Override
            public long getStateNumber() {return myStateNumber;}
            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }
            private long myStateNumber = 0L;

            public boolean hasChildren() {
              return false;
            }
            /**
             * Emits only properties that differ from their defaults; each key here must be read
             * under the same name in importProperties.
             */
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String Comment = getComment();
              if (Comment != null) consumer.accept("Comment", PropertyConverter.export(Comment));
              DataType DataType = getDataType();
              // A data type equal to NO_DATA_TYPE is treated as unset and not written; import
              // restores it when the key is absent.
              if (DataType != null && !eq(DataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(DataType));
              String Name = getName();
              // NO_NAME is the stored stand for an unnamed column, so it is left out here and
              // restored on import from a missing "Name" key.
              if (Name != null && !eq(Name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(Name));
              boolean NameQuoted = isNameQuoted();
              // Booleans are written only when true, because a missing key imports as false.
              if (NameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted));
              boolean NameScripted = isNameScripted();
              if (NameScripted) consumer.accept("NameScripted", PropertyConverter.export(NameScripted));
              boolean NameSurrogate = isNameSurrogate();
              if (NameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate));
              boolean NotNull = isNotNull();
              if (NotNull) consumer.accept("NotNull", PropertyConverter.export(NotNull));
              boolean Outdated = isOutdated();
              if (Outdated) consumer.accept("Outdated", PropertyConverter.export(Outdated));
              short Position = getPosition();
              // Zero is the default position, so a column at position 0 produces no "Position"
              // entry and reads back as 0.
              if (Position != (short)0) consumer.accept("Position", PropertyConverter.export(Position));
              long StateNumber = getStateNumber();
              if (StateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(StateNumber));
            }

            /**
             * Delegates to the static form so that META can import through a method reference
             * without an instance.
             */
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including ones absent from the input, so importing into
             * an existing column resets any unlisted property to its default rather than keeping
             * the old value.
             */
            static void importProperties(@NotNull RsViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String Comment = _properties.get("Comment");
              String DataType = _properties.get("DataType");
              String Name = _properties.get("Name");
              String NameQuoted = _properties.get("NameQuoted");
              String NameScripted = _properties.get("NameScripted");
              String NameSurrogate = _properties.get("NameSurrogate");
              String NotNull = _properties.get("NotNull");
              String Outdated = _properties.get("Outdated");
              String Position = _properties.get("Position");
              String StateNumber = _properties.get("StateNumber");
              // Comment defaults to null, not an empty string, which matches export skipping only
              // a null comment.
              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setNotNull(NotNull != null ? PropertyConverter.importBoolean(NotNull) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
              _obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
            }

            /**
             * The third argument of each property is its default; it must match the fallback used
             * in importProperties and the value exportProperties skips, so an
             * exported-then-imported column comes back unchanged. The last flag is true only for
             * Outdated, Position and StateNumber.
             */
            static final BasicMetaProperty<RsViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<RsViewColumn, String>(COMMENT, null, (es) -> es.getComment(), (es, v) -> es.setComment((String)v), false), new BasicMetaProperty<RsViewColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (es) -> es.getDataType(), (es, v) -> es.setDataType((DataType)v), false), new BasicMetaProperty<RsViewColumn, String>(NAME, ModelConsts.NO_NAME, (es) -> es.getName(), (es, v) -> es.setName((String)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NAME_QUOTED, false, (es) -> es.isNameQuoted(), (es, v) -> es.setNameQuoted((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NAME_SCRIPTED, false, (es) -> es.isNameScripted(), (es, v) -> es.setNameScripted((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NAME_SURROGATE, false, (es) -> es.isNameSurrogate(), (es, v) -> es.setNameSurrogate((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(NOT_NULL, false, (es) -> es.isNotNull(), (es, v) -> es.setNotNull((Boolean)v), false), new BasicMetaProperty<RsViewColumn, Boolean>(OUTDATED, false, (es) -> es.isOutdated(), (es, v) -> es.setOutdated((Boolean)v), true), new BasicMetaProperty<RsViewColumn, Short>(POSITION, (short)0, (es) -> es.getPosition(), (es, v) -> es.setPosition((Short)v), true), new BasicMetaProperty<RsViewColumn, Long>(STATE_NUMBER, 0L, (es) -> es.getStateNumber(), (es, v) -> es.setStateNumber((Long)v), true)};

            static final BasicMetaReference<RsViewColumn, ?>[] _REFERENCES = null;

            /**
             * Columns have no child kinds, hence the null last argument; the view, schema and
             * database META objects list their child kinds instead.
             */
            static BasicMetaObject<RsViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, RsViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @NotNull
            public BasicMetaObject<RsViewColumn> getMetaObject() {
              BasicMetaObject<RsViewColumn> $$result = META;
              return $$result;
            }
          }

          /**
           * Meta description of every view property. Each entry pairs the default value with a
           * getter and a setter. These defaults must stay equal to the ones tested in
           * exportProperties and substituted in importProperties, or a round trip will change
           * values.
           */
          static final BasicMetaProperty<RsView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(LightView.BOUNDLESS, false,
                                    given0->((RsView)given0).isBoundless(), (given0, given1)->((RsView)given0).setBoundless((Boolean)given1),
                                    true),
            new BasicMetaProperty<>(LightView.COMMENT, null,
                                    given0->((BasicNamedElement)given0).getComment(), (given0, given1)->((BasicModNamedElement)given0).setComment((String)given1),
                                    false),
            new BasicMetaProperty<>(LightView.ERRORS, Collections.<SourceError>emptyList(),
                                    given0->((BasicSourceAware)given0).getErrors(), (given0, given1)->((BasicModSourceAware)given0).setErrors((List<SourceError>)given1),
                                    true),
            new BasicMetaProperty<>(LightView.INVALID, false,
                                    given0->((BasicSourceAware)given0).isInvalid(), (given0, given1)->((BasicModSourceAware)given0).setInvalid((Boolean)given1),
                                    true),
            new BasicMetaProperty<>(LightView.NAME, ModelConsts.NO_NAME,
                                    given0->((BasicNamedElement)given0).getName(), (given0, given1)->((BasicModNamedElement)given0).setName((String)given1),
                                    false),
            new BasicMetaProperty<>(LightView.NAME_QUOTED, false,
                                    given0->((BasicNamedElement)given0).isNameQuoted(), (given0, given1)->((BasicModNamedElement)given0).setNameQuoted((Boolean)given1),
                                    false),
            new BasicMetaProperty<>(LightView.NAME_SCRIPTED, false,
                                    given0->((BasicNamedElement)given0).isNameScripted(), (given0, given1)->((BasicModNamedElement)given0).setNameScripted((Boolean)given1),
                                    false),
            new BasicMetaProperty<>(LightView.NAME_SURROGATE, false,
                                    given0->((BasicNamedElement)given0).isNameSurrogate(), (given0, given1)->((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1),
                                    false),
            new BasicMetaProperty<>(LightView.OBJECT_ID, Long.MIN_VALUE,
                                    given0->((BasicIdentifiedElement)given0).getObjectId(), (given0, given1)->((BasicModIdentifiedElement)given0).setObjectId((Long)given1),
                                    true),
            new BasicMetaProperty<>(LightView.OUTDATED, false,
                                    given0->((BasicElement)given0).isOutdated(), (given0, given1)->((BasicModElement)given0).setOutdated((Boolean)given1),
                                    true),
            new BasicMetaProperty<>(LightView.SOURCE_TEXT_LENGTH, 0,
                                    given0->((BasicSourceAware)given0).getSourceTextLength(), (given0, given1)->((BasicModSourceAware)given0).setSourceTextLength((Integer)given1),
                                    true),
            new BasicMetaProperty<>(LightView.STATE_NUMBER, 0L,
                                    given0->((PgBaseCatalogObject)given0).getStateNumber(), (given0, given1)->((PgBaseCatalogObject)given0).setStateNumber((Long)given1),
                                    true),
            new BasicMetaProperty<>(LightView.SYSTEM, false,
                                    given0->((BasicTableOrView)given0).isSystem(), (given0, given1)->((BasicModTableOrView)given0).setSystem((Boolean)given1),
                                    true)
          };

          /**
           * The view's only reference is its owner. It is read and written through the
           * PgBaseObjectWithOwner accessors, with no dependent property ids.
           */
          static final BasicMetaReference<RsView, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(
              LightView.OWNER_REF,
              1,
              given0->((PgBaseObjectWithOwner)given0).getOwner(), given0->((PgBaseObjectWithOwner)given0).getOwnerRef(), (given0, given1)->((PgBaseObjectWithOwner)given0).setOwnerRef((BasicReference)given1),
              ContainerUtil.<BasicMetaPropertyId<?>>ar()
            )
          };
          @Override
          public @Nullable BasicReference getOwnerRef() {return myOwner;}

          /**
           * This setter does not call checkFrozen, unlike the property setters.
           */
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {myOwner = ref;}

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults. A fresh view exports nothing
           * except its owner reference, if one is set. The keys used here must match those read in
           * importProperties.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            boolean boundless = isBoundless();
            if (boundless != false) consumer.accept("Boundless", PropertyConverter.export(boundless));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            boolean invalid = isInvalid();
            if (invalid != false) consumer.accept("Invalid", PropertyConverter.export(invalid));
            String name = getName();
            // A name equal to the NO_NAME placeholder is treated as absent and is not exported.
            if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // This check pairs with the Long.MIN_VALUE default in _PROPERTIES and in import.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated != false) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            boolean system = isSystem();
            if (system != false) consumer.accept("System", PropertyConverter.export(system));
            BasicReference owner = getOwnerRef();
            // The owner is exported by the reference itself under OWNER_REF, not as a plain string
            // value.
            if (owner != null) owner.exportProperties(OWNER_REF, consumer);
          }


          /**
           * Delegates to the static form so the same import logic can fill any RsView, not only
           * this class.
           */
          @Override public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read first and applied afterwards. Every property is set, even when its
           * key is missing: a missing key restores the default. Importing therefore fully replaces
           * earlier state instead of merging into it, and an empty input resets the view to
           * defaults apart from its owner reference.
           */
          static void importProperties(@NotNull RsView _obj, @NotNull NameValueGetter<String> _properties) {
            String boundless = _properties.get("Boundless");
            String comment = _properties.get("Comment");
            String errors = _properties.get("Errors");
            String invalid = _properties.get("Invalid");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber = _properties.get("StateNumber");
            String system = _properties.get("System");
            _obj.setBoundless(boundless != null ? PropertyConverter.importBoolean(boundless) : false);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.<SourceError>emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent ObjectId becomes Long.MIN_VALUE, which export skips, so a view without an
            // id round-trips unchanged.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner reference is rebuilt through the view's meta object under the same
            // OWNER_REF key that export wrote.
            _obj.setOwnerRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * LightViewColumn.META is the only child kind of a view, so columns are the only objects
           * created under it.
           */
          static BasicMetaObject<RsView> META = new BasicMetaObject<>(ObjectKind.VIEW, RsView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META});

          @NotNull
          public BasicMetaObject<RsView> getMetaObject() {
            BasicMetaObject<RsView> $$result = META;
            return $$result;
          }
        }

        /**
         * Lists every kind that can appear directly under a schema; a kind left out here is not
         * created under a schema by this model.
         */
        static BasicMetaObject<RsSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, RsSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightAggregate.META, LightDefType.META, LightOperator.META, LightRoutine.META, LightTable.META, LightView.META});

        @NotNull
        public BasicMetaObject<RsSchema> getMetaObject() {
          BasicMetaObject<RsSchema> $$result = META;
          return $$result;
        }
      }

      /**
       * Schemas, external schemas, casts and languages are the direct children of a database.
       */
      static BasicMetaObject<RsDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, RsDatabase.class, LightDatabase::new, LightDatabase::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightCast.META, LightExternalSchema.META, LightLanguage.META, LightSchema.META});

      @NotNull
      public BasicMetaObject<RsDatabase> getMetaObject() {
        BasicMetaObject<RsDatabase> $$result = META;
        return $$result;
      }
    }

    static final class LightGroup extends LightBaseRegularElement implements RsGroup {
       private int myHashCode;

       @NotNull
       @Override
       public ObjectKind getKind() {
        // Groups are standalone top-level objects: no parent, family, database or schema, so every
        // such accessor returns null or an empty list.
        return ObjectKind.GROUP;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<RsGroup> getParentFamily() {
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
       * Holds a hash value handed in through this method; this class never computes it itself.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Nullable
      @Override
      public String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return RsGeneratedModelUtil.getPredecessors(this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        // The @NotNull here sits on a primitive boolean, which can never be null anyway.
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Returns 0 for any element that is not an RsGroup; only two groups are ordered against each
       * other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        if (!(other instanceof RsGroup)) {
          return 0;
        }
        return RsGeneratedModelUtil.getDisplayOrder(this, (RsGroup)other);
      }

      @NotNull
      @Override
      public String identity(final boolean includingSurrogate) {
        return RsGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return RsGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return RsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable final String comment) {
        RsGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return RsGeneratedModelUtil.getAutoCreated(this);
      }


       // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
       private byte _compact0 =
         (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
       @NotNull
       private List<Long> myMemberIds = immutable(Collections.emptyList());
       @Override
       @NotNull
       public List<Long> getMemberIds() {
         //noinspection ConstantConditions
         return myMemberIds;
       }
       @Override
       public void setMemberIds(@Nullable final List<Long> memberIds) {
         // Every setter calls checkFrozen first, so a frozen element cannot be changed through any
         // property.
         checkFrozen();
         // Stores an immutable view, so callers cannot change the members after the freeze check.
         myMemberIds = immutable(memberIds);
       }
       @Override
       public void setMemberIds(final Long... memberIds)  { setMemberIds(Arrays.asList(memberIds)); }
       @NotNull
       private String myName = deduplicate(ModelConsts.NO_NAME);
       @Override
       @NotNull
       public String getName() {
         //noinspection ConstantConditions
         return myName;
       }
       @Override
       public void setName(@NotNull final String name) {
         checkFrozen();
         // Names are deduplicated so equal names can share one string instance across many
         // elements.
         myName = deduplicate(name);
       }
       @Override
       public boolean isNameQuoted() {
         // Bit 1 (mask 2) holds the quoted flag; it must match the bit that setNameQuoted writes.
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
       }
       @Override
       public void setNameQuoted(final boolean nameQuoted) {
         checkFrozen();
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
         // Bit 3 (mask 8) holds the surrogate flag.
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
       }
       @Override
       public void setNameSurrogate(final boolean nameSurrogate) {
         checkFrozen();
         _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
       }
       private long myObjectId = Long.MIN_VALUE;
       @Override
       public long getObjectId() {
         return myObjectId;
       }
       @Override
       public void setObjectId(final long objectId) {
         checkFrozen();
          myObjectId = objectId;
       }
       @Override
       public boolean isOutdated() {
         // Bit 0 (mask 1) holds the outdated flag.
         return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
       }
       @Override
       public void setOutdated(final boolean outdated) {
         checkFrozen();
         _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
       }
      public boolean hasChildren() {
        // Groups never have children, matching the empty family lists.
        return false;
      }
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        List<Long> memberIds = this.getMemberIds();
        // Only non-default values are exported: an empty member list, false flags and the unset id
        // leave no entry at all.
        if (!memberIds.isEmpty()) {
          consumer.accept("MemberIds", PropertyConverter.exportListOfLong(memberIds));
        }
        String name = this.getName();
        if (name != null) {
          // The NO_NAME placeholder is the default and is never written out; import turns a
          // missing Name back into NO_NAME.
          if (!RsImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        boolean nameQuoted = this.isNameQuoted();
        if (nameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = this.isNameScripted();
        if (nameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = this.isNameSurrogate();
        if (nameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        long objectId = this.getObjectId();
        // Long.MIN_VALUE is the "no id" default, so an element whose id was never set exports no
        // ObjectId entry.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = this.isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        // The instance method hands off to the static importer, which the meta object also uses to
        // fill new groups.
        importProperties(this, _properties);
      }
      static void importProperties(@NotNull RsGroup _obj, @NotNull NameValueGetter<String> _properties) {
        String memberIds = _properties.get("MemberIds");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        // Every property is set on import, even when absent, so each missing key resets that
        // property to its default rather than keeping the element's current value.
        _obj.setMemberIds(memberIds != null ? PropertyConverter.importListOfLong(memberIds) : Collections.emptyList());
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // An absent ObjectId restores Long.MIN_VALUE, the same default the field starts with and
        // that export skips, so export then import keeps an unset id unset.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      /**
       * Each entry gives a default that must match the field's initial value and the import
       * fallback: an empty list, NO_NAME, false and Long.MIN_VALUE. The trailing flag is true only
       * for ObjectId and Outdated.
       */
      static final BasicMetaProperty<RsGroup, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<RsGroup, List<Long>>(MEMBER_IDS, Collections.emptyList(), element -> element.getMemberIds(), (element, value) -> element.setMemberIds(value), false),
        new BasicMetaProperty<RsGroup, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false),
        new BasicMetaProperty<RsGroup, Boolean>(NAME_QUOTED, Boolean.FALSE, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
        new BasicMetaProperty<RsGroup, Boolean>(NAME_SCRIPTED, Boolean.FALSE, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false),
        new BasicMetaProperty<RsGroup, Boolean>(NAME_SURROGATE, Boolean.FALSE, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false),
        new BasicMetaProperty<RsGroup, Long>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(value), true),
        new BasicMetaProperty<RsGroup, Boolean>(OUTDATED, Boolean.FALSE, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true)
      };
      static final BasicMetaReference<RsGroup, ?>[] _REFERENCES = null;
      /**
       * Built from the no-arg constructor, the static importer and the property table; this group
       * kind has no references and no child meta objects.
       */
      static BasicMetaObject<RsGroup> META = new BasicMetaObject<RsGroup>(ObjectKind.GROUP, RsGroup.class, LightGroup::new,
                                                                          LightGroup::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
      @NotNull
      @Override
      public BasicMetaObject<RsGroup> getMetaObject() {
        //noinspection ConstantConditions
        return META;
      }
    }

    static final class LightUser extends LightBaseRegularElement implements RsUser {
       private int myHashCode;

       @NotNull
       @Override
       public ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<RsUser> getParentFamily() {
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

      @Nullable
      @Override
      public String getRealName() {
        return RsGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return RsGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return RsGeneratedModelUtil.getPredecessors(this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return RsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Returns 0 for any element that is not an RsUser; only two users are ordered against each
       * other.
       */
      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        if (!(other instanceof RsUser)) {
          return 0;
        }
        return RsGeneratedModelUtil.getDisplayOrder(this, (RsUser)other);
      }

      @NotNull
      @Override
      public String identity(final boolean includingSurrogate) {
        return RsGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return RsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return RsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String newComment) {
        RsGeneratedModelUtil.setComment(this, newComment);
      }

      @Override
      public boolean isAutoCreated() {
        return RsGeneratedModelUtil.getAutoCreated(this);
      }

      // boolean flags packed one per bit: superRole, createDb, outdated, nameQuoted, nameScripted, nameSurrogate
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));

      @NotNull
      private List<String> myConfig = RsImplModel.immutable(Collections.emptyList());

      @Override
      @NotNull
      public List<String> getConfig() {
        return myConfig;
      }

      @Override
      public void setConfig(@Nullable List<String> newConfig) {
        // Each setter calls checkFrozen before assigning, so a frozen model rejects the change
        // before any field is touched.
        checkFrozen();
        // The stored list goes through RsImplModel.immutable, so callers cannot change the model
        // through the list they passed in or the one getConfig returns.
        myConfig = (List<String>)RsImplModel.immutable(newConfig);
      }

      @Override
      public void setConfig(String... newConfig) {
        // With varargs, a call with no arguments stores an empty list rather than null.
        setConfig(Arrays.asList(newConfig));
      }

      private long myConnectionLimit = -1L;

      @Override
      public long getConnectionLimit() {
        return myConnectionLimit;
      }

      @Override
      public void setConnectionLimit(long newConnectionLimit) {
        checkFrozen();
        myConnectionLimit = newConnectionLimit;
      }

      @Override
      public boolean isCreateDb() {
        // Each flag is one bit of _compact0, read with the same offset and mask its setter writes.
        // For example, createDb is offset 1 with mask 2, so setting only it gives _compact0 == 2.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setCreateDb(boolean newCreateDb) {
        checkFrozen();
        // The setter rewrites only the createDb bit and leaves the other five flags as they are.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newCreateDb), 1, 2);
      }

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String newName) {
        checkFrozen();
        myName = RsImplModel.deduplicate(newName);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameQuoted(boolean newNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 3, 8);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameScripted(boolean newNameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameScripted), 4, 16);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameSurrogate(boolean newNameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameSurrogate), 5, 32);
      }

      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long newObjectId) {
        checkFrozen();
        myObjectId = newObjectId;
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setOutdated(boolean newOutdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newOutdated), 2, 4);
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setSuperRole(boolean newSuperRole) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newSuperRole), 0, 1);
      }

      @Nullable
      private String myValidUntil = null;

      @Override
      @Nullable
      public String getValidUntil() {
        return myValidUntil;
      }

      @Override
      public void setValidUntil(@Nullable String newValidUntil) {
        checkFrozen();
        // A null here means "no expiry recorded" and is never exported. Other strings are
        // deduplicated like names.
        myValidUntil = RsImplModel.deduplicateNullable(newValidUntil);
      }

      /**
       * Users are leaf objects in this model. META lists no child kinds for them.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        List<String> config = getConfig();
        if (!config.isEmpty()) {
          consumer.accept("Config", PropertyConverter.exportListOfString(config));
        }

        long connectionLimit = getConnectionLimit();
        // -1 is the "no limit recorded" sentinel shared with the field's initial value, the import
        // fallback and the meta default. A real limit of -1 is therefore never exported.
        if (connectionLimit != -1L) {
          consumer.accept("ConnectionLimit", PropertyConverter.export(connectionLimit));
        }

        boolean createDb = isCreateDb();
        if (createDb) {
          consumer.accept("CreateDb", PropertyConverter.export(createDb));
        }

        String name = getName();
        // Only a name other than NO_NAME is written, so an unnamed user round-trips with no Name
        // entry and importProperties brings NO_NAME back.
        if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        // Long.MIN_VALUE marks an object id that has not been assigned. It is written only once a
        // real id has been set.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }

        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }

        boolean superRole = isSuperRole();
        if (superRole) {
          consumer.accept("SuperRole", PropertyConverter.export(superRole));
        }

        String validUntil = getValidUntil();
        if (validUntil != null) {
          consumer.accept("ValidUntil", PropertyConverter.export(validUntil));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, and a key absent from the getter resets it to its default.
       * Importing into an object that already holds values therefore overwrites them instead of
       * merging. This is static so META can use it as the importer for any RsUser.
       */
      static void importProperties(@NotNull RsUser _obj, @NotNull NameValueGetter<String> _properties) {
        String config = _properties.get("Config");
        String connectionLimit = _properties.get("ConnectionLimit");
        String createDb = _properties.get("CreateDb");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String superRole = _properties.get("SuperRole");
        String validUntil = _properties.get("ValidUntil");
        // An absent Config becomes an empty list, matching the field's initial value and the
        // export rule that skips empty lists.
        _obj.setConfig(config != null ? PropertyConverter.importListOfString(config) : Collections.emptyList());
        _obj.setConnectionLimit(connectionLimit != null ? PropertyConverter.importLong(connectionLimit) : -1L);
        _obj.setCreateDb(createDb != null ? PropertyConverter.importBoolean(createDb) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setSuperRole(superRole != null ? PropertyConverter.importBoolean(superRole) : false);
        _obj.setValidUntil(validUntil != null ? PropertyConverter.importString(validUntil) : null);
      }

      /**
       * The default given to each meta property must equal the field's initial value, the sentinel
       * that exportProperties skips and the fallback that importProperties uses. Otherwise a
       * default object would export values it does not hold.
       */
      static final BasicMetaProperty<RsUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(CONFIG, Collections.emptyList(), (it) -> ((PgBaseRole)it).getConfig(), (it, newVal) -> ((PgBaseRole)it).setConfig((List<String>)newVal), false), new BasicMetaProperty<>(CONNECTION_LIMIT, -1L, (it) -> ((PgBaseRole)it).getConnectionLimit(), (it, newVal) -> ((PgBaseRole)it).setConnectionLimit((Long)newVal), false), new BasicMetaProperty<>(CREATE_DB, false, (it) -> ((PgBaseRole)it).isCreateDb(), (it, newVal) -> ((PgBaseRole)it).setCreateDb((Boolean)newVal), false), new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (it) -> ((BasicNamedElement)it).getName(), (it, newVal) -> ((BasicModNamedElement)it).setName((String)newVal), false), new BasicMetaProperty<>(NAME_QUOTED, false, (it) -> ((BasicNamedElement)it).isNameQuoted(), (it, newVal) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)newVal), false), new BasicMetaProperty<>(NAME_SCRIPTED, false, (it) -> ((BasicNamedElement)it).isNameScripted(), (it, newVal) -> ((BasicModNamedElement)it).setNameScripted((Boolean)newVal), false), new BasicMetaProperty<>(NAME_SURROGATE, false, (it) -> ((BasicNamedElement)it).isNameSurrogate(), (it, newVal) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)newVal), false), new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (it) -> ((BasicIdentifiedElement)it).getObjectId(), (it, newVal) -> ((BasicModIdentifiedElement)it).setObjectId((Long)newVal), true), new BasicMetaProperty<>(OUTDATED, false, (it) -> ((BasicElement)it).isOutdated(), (it, newVal) -> ((BasicModElement)it).setOutdated((Boolean)newVal), true), new BasicMetaProperty<>(SUPER_ROLE, false, (it) -> ((PgBaseRole)it).isSuperRole(), (it, newVal) -> ((PgBaseRole)it).setSuperRole((Boolean)newVal), false), new BasicMetaProperty<>(VALID_UNTIL, null, (it) -> ((PgBaseRole)it).getValidUntil(), (it, newVal) -> ((PgBaseRole)it).setValidUntil((String)newVal), false)};
      static final BasicMetaReference<RsUser, ?>[] _REFERENCES = null;
      /**
       * The meta object ties the USER kind to its factory, its importer and its property table. It
       * has no references and no child meta objects.
       */
      static BasicMetaObject<RsUser> META = new BasicMetaObject<>(ObjectKind.USER, RsUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES, _REFERENCES, null);

      @NotNull
      @Override
      public BasicMetaObject<RsUser> getMetaObject() {
        return META;
      }

    }

    /**
     * The child meta objects listed here are the kinds a root may contain: databases, groups and
     * users.
     */
    static BasicMetaObject<RsRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      RsRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject<?>[] {LightDatabase.META, LightGroup.META, LightUser.META}
    );

    @NotNull
    @Override
    public BasicMetaObject<RsRoot> getMetaObject() {
      return META;
    }
  }

  /**
   * The root object. Its properties live in the delegate, and each setter first checks for a real
   * change and then marks the model as modified.
   */
  final static class Root extends BaseRoot<RsRoot> implements RsRoot {

    @NotNull
    @Override
    public ObjectKind getKind() { return ObjectKind.ROOT; }

    private final BaseNamingIdentifyingFamily<Database> myDatabases = new BaseNamingIdentifyingFamily<>(this, ObjectKind.DATABASE, Database::new);
    /**
     * No initializer here; the constructor assigns it after the database and group families are
     * built.
     */
    private final BaseNamingIdentifyingFamily<User> myUsers;
    private final BaseNamingIdentifyingFamily<Group> myGroups = new BaseNamingIdentifyingFamily<>(this, ObjectKind.GROUP, Group::new);

    private Root(@NotNull RsImplModel model) {
      super(model);
      // created after the database and group families
      myUsers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.USER, User::new);
    }


    @Nullable
    @Override
    public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export goes straight to the delegate, while import runs through the meta object's
      // deserializer.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.<BasicModElement>getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families as getFamilies lists them, so every database, group and user appears
      // once.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }


    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies: databases, groups, users.
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.GROUP, ObjectKind.USER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order, not field order, decides how getChildren lists children: all databases, then
      // groups, then users.
      return Arrays.<BaseFamily<?>>asList(myDatabases, myGroups, myUsers);
    }

    public boolean hasChildren() {
      // True when at least one of the three families holds an element.
      return !myDatabases.isEmpty() || !myGroups.isEmpty() || !myUsers.isEmpty();
    }
    @Nullable
    @Override
    public String getRealName() { return RsGeneratedModelUtil.getRealName(this); }

    @Nullable
    @Override
    public String getNaturalName() { return RsGeneratedModelUtil.getNaturalName(this); }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roots of other dialects have no relative order, so 0 is returned rather than a cast
      // failure.
      if (!(other instanceof RsRoot)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsRoot)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.LOWER_CASING;
    }

    /**
     * Ignored on purpose: getDefaultCasing always returns lower casing, whatever is passed.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing _defaultCasing) { }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // A root without a parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public BasicMetaObject getMetaObject() { return LightRoot.META; }


    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsDatabase> getDatabases() { return myDatabases; }


    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsGroup> getGroups() { return myGroups; }


    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsUser> getUsers() { return myUsers; }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Checked by identity; any kind outside these three gets null, matching getFamilyKinds.
      if (_kind == ObjectKind.DATABASE) return myDatabases;
      if (_kind == ObjectKind.GROUP) return myGroups;
      if (_kind == ObjectKind.USER) return myUsers;
      return null;
    }


    @Nullable
    @Override
    public PgDateInputStyle getDateStyle() {return getDelegate().getDateStyle(); }

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle _dateStyle) {
      if (eq(getDateStyle(), _dateStyle)) return;
      // Every setter returns before this when the value is unchanged, so modifying(true) runs only
      // for real changes and always before the delegate is written.
      modifying(true);
      getDelegate().setDateStyle(_dateStyle);
    }


    @NotNull
    @Override
    public Dbms getDbms() {return getDelegate().getDbms(); }

    @Override
    public void setDbms(@NotNull Dbms _dbms) {
      // getDbms is not null, so calling equals on it is enough; a null argument counts as a
      // change.
      if (getDbms().equals(_dbms)) return;
      modifying(true);
      getDelegate().setDbms(_dbms);
    }


    @Nullable
    @Override
    public Level getIntrospectionLevel() {return getDelegate().getIntrospectionLevel(); }

    @Override
    public void setIntrospectionLevel(@Nullable Level _introspectionLevel) {
      if (eq(getIntrospectionLevel(), _introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(_introspectionLevel);
    }


    @Override
    public long getIntrospectionStateNumber() {return getDelegate().getIntrospectionStateNumber(); }

    @Override
    public void setIntrospectionStateNumber(long _introspectionStateNumber) {
      // Compared by value as a primitive; any differing number, including zero, counts as a
      // change.
      if (getIntrospectionStateNumber() == _introspectionStateNumber) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(_introspectionStateNumber);
    }


    @Override
    public boolean isOutdated() {return getDelegate().isOutdated(); }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }


    @Nullable
    @Override
    public Version getServerVersion() {return getDelegate().getServerVersion(); }

    @Override
    public void setServerVersion(@Nullable Version _serverVersion) {
      if (eq(getServerVersion(), _serverVersion)) return;
      modifying(true);
      getDelegate().setServerVersion(_serverVersion);
    }


    @NotNull
    @Override
    public Map<String, PgTimeZone> getTimeZones() {return getDelegate().getTimeZones(); }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> _timeZones) {
      // Skips only when both the incoming and the current map are empty. Any non-empty map on
      // either side marks the model as modified, even if it equals the current one.
      if (_timeZones.isEmpty() && getTimeZones().isEmpty()) return;
      modifying(true);
      getDelegate().setTimeZones(_timeZones);
    }
  }
  /**
   * Redshift user element. Delegates its properties to the user model and
   * reports its parent, children and naming details.
   */
  static final class User extends BaseModel.BaseRegularElement<RsUser> implements RsUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the parent family is cast to Root, so a user must always be created inside a
      // family owned by the model root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<User> getParentFamily() {
      return (BaseNamingIdentifyingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ( (DataDeserializer<User, NameValueGetter<String>>)getMetaObject().dataDeserializer )
        .accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // A user never holds child elements, so children, family kinds and families are all empty
      // and familyOf always returns null; getDasChildren still defers to the shared helper.
      return (JBIterable)JBIterable.empty();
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity always includes surrogate parts.
      return ( (BasicModElement)this ).identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @SuppressWarnings("unchecked")
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not users get order 0, so only user-to-user comparisons reach the shared
      // ordering logic.
      if (!(other instanceof RsUser)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (BasicElement)(RsUser)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Returns null when there is no parent even though getParent is declared non-null, so
      // callers may still see a null database.
      if (getParent() == null) return null;
      return getParent().getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // Schema is resolved through the root rather than the parent; a missing root yields null.
      if (getRoot() == null) return null;
      return getRoot().getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getConfig() {
      return getDelegate().getConfig();
    }

    @Override
    public void setConfig(@Nullable List<String> config) {
      // An empty list replacing an already empty config returns early without marking the element
      // modified; any other combination, including equal non-empty lists, still goes through
      // modifying(true). A null config fails on isEmpty() here despite the annotation.
      if (config.isEmpty() && (getConfig().isEmpty())) return;
      modifying(true);
      getDelegate().setConfig(config);
    }

    @Override
    public void setConfig(String... config) {
      // The varargs form wraps the array in a fixed-size list and goes through the list setter, so
      // the same empty-config shortcut applies.
      setConfig(Arrays.asList(config));
    }

    @Override
    public long getConnectionLimit() {
      return getDelegate().getConnectionLimit();
    }

    @Override
    public void setConnectionLimit(long connectionLimit) {
      // Every setter follows the same order: return on an unchanged value, then modifying(true),
      // then write through to the delegate, so the modification mark always precedes the change it
      // records.
      if (getConnectionLimit() == connectionLimit) return;
      modifying(true);
      getDelegate().setConnectionLimit(connectionLimit);
    }

    @Override
    public boolean isCreateDb() {
      return getDelegate().isCreateDb();
    }

    @Override
    public void setCreateDb(boolean createDb) {
      if (isCreateDb() == createDb) return;
      modifying(true);
      getDelegate().setCreateDb(createDb);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same-name renames are skipped so neither the modified flag nor rename handling fires. The
      // old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the name the element had before this call.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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
      getDelegate().setObjectId(objectId);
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
    public boolean isSuperRole() {
      return getDelegate().isSuperRole();
    }

    @Override
    public void setSuperRole(boolean superRole) {
      if (isSuperRole() == superRole) return;
      modifying(true);
      getDelegate().setSuperRole(superRole);
    }

    @Override
    public @Nullable String getValidUntil() {
      return getDelegate().getValidUntil();
    }

    @Override
    public void setValidUntil(@Nullable String validUntil) {
      // eq is used rather than == because validUntil is a nullable string; two nulls or two equal
      // strings count as unchanged.
      if (eq(getValidUntil(), validUntil)) return;
      modifying(true);
      getDelegate().setValidUntil(validUntil);
    }
  }

  /**
   * A group has no child families: getChildren, getFamilyKinds and getFamilies return empty
   * values, familyOf returns null, and hasChildren returns false.
   */
  static final class Group extends BaseRegularElement<RsGroup> implements RsGroup {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind group = ObjectKind.GROUP;
      if (group == null) {
        $$$reportNull$$$0(0);
      }
      return group;
    }

    private Group(@NotNull BaseFamily<Group> parentFamily, int iid) {
      super(parentFamily, iid);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @NotNull
    @Override
    public Root getParent() {
      // The cast assumes the owner of the parent family is a Root; any other owner type throws
      // ClassCastException.
      Root theOwner = (Root)getParentFamily().owner;
      if (theOwner == null) {
        $$$reportNull$$$0(2);
      }
      return theOwner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Group> getParentFamily() {
      BaseNamingIdentifyingFamily namingIdentifyingFamily =
        (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (namingIdentifyingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return namingIdentifyingFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      RsRoot parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((RsGroup)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // goes straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // This is the only place in Group that casts this to BasicModElement before calling the
      // util; Database passes this directly.
      JBIterable<? extends BasicModElement> basicModElementJBIterable = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (basicModElementJBIterable == null) {
        $$$reportNull$$$0(7);
      }
      return basicModElementJBIterable;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<@NotNull ? extends BasicModElement> objects = JBIterable.empty();
      if (objects == null) {
        $$$reportNull$$$0(8);
      }
      return objects;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> objectKinds = Collections.emptyList();
      if (objectKinds == null) {
        $$$reportNull$$$0(9);
      }
      return objectKinds;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> modFamilies = Collections.emptyList();
      if (modFamilies == null) {
        $$$reportNull$$$0(10);
      }
      return modFamilies;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind elementObjectKind) {
      if (elementObjectKind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // Delegates to identity(true), so strict identity is the default.
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> dependencies = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (dependencies == null) {
        $$$reportNull$$$0(12);
      }
      return dependencies;
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }
      // Only another RsGroup is ordered through the util; any other element gets 0.
      if (!(element instanceof RsGroup)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsGroup)element);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String instance = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (instance == null) {
        $$$reportNull$$$0(14);
      }
      return instance;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Nullable
    @Override
    public String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String newComment) {
      RsGeneratedModelUtil.setComment(this, newComment);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, so the null branch is reached only if its null check does
      // not stop a null owner.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema is taken from the root, not the parent. If getRoot returns null, the result is
      // null.
      final RsRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @NotNull
    @Override
    public List<Long> getMemberIds() {
      List<Long> memberIds = ((RsGroup)getDelegate()).getMemberIds();
      if (memberIds == null) {
        $$$reportNull$$$0(17);
      }
      return memberIds;
    }

    @Override
    public void setMemberIds(@Nullable List<Long> value) {
      // A null value throws NullPointerException here despite @Nullable, since isEmpty is called
      // before any check. Setting an empty list over an empty list is a no-op and does not mark
      // the element modified.
      if (value.isEmpty() && getMemberIds().isEmpty()) {
        return;
      }
      // modifying(true) runs before the delegate is changed, so the change is recorded against the
      // state before the write.
      modifying(true);
      ((RsGroup)getDelegate()).setMemberIds(value);
    }

    /**
     * Arrays.asList wraps the varargs array, so calling this with no arguments passes an empty
     * list. That empty list is then a no-op when the current member list is also empty.
     */
    @Override
    public void setMemberIds(Long... values) {
      setMemberIds(Arrays.asList(values));
    }

    @NotNull
    @Override
    public String getName() {
      String rawNameImpl = getNameImpl();
      if (rawNameImpl == null) {
        $$$reportNull$$$0(18);
      }
      return rawNameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(19);
      }
      // Renaming to the current name returns early, so no modification is recorded and
      // handleRename is not called.
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // The old name must be read after the equality check but before the delegate is updated,
      // because handleRename needs the name the element had before the change.
      String oldName = getName();
      ((RsGroup)getDelegate()).setName(value);
      // Runs only after the delegate holds the new name, so both the old and the new name are
      // available to it.
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsGroup)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Every boolean and long setter in this class returns early on an unchanged value, so only
      // real changes call modifying(true).
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsGroup)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsGroup)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return ((RsGroup)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setObjectId(value);
    }

    @Override
    public boolean isOutdated() {
      return ((RsGroup)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((RsGroup)getDelegate()).setOutdated(value);
    }
  }

  static final class Database extends BaseRegularElement<RsDatabase> implements RsDatabase, ModelIdIndex.Provider {
    /**
     * This field is set to false and is never read or written by any code in this class.
     */
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Cast> myCasts;
    private final BaseNamingIdentifyingFamily<ExternalSchema> myExternalSchemas;
    private final BaseNamingIdentifyingFamily<Language> myLanguages;
    private final BaseNamingIdentifyingFamily<Schema> mySchemas;

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind database = ObjectKind.DATABASE;
      if (database == null) {
        $$$reportNull$$$0(0);
      }
      return database;
    }

    private Database(@NotNull BaseFamily<Database> parentFamily, int iid) {
      super(parentFamily, iid);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      // The families are created after super(...), so each one is bound to this Database as its
      // owner. Each family builds its elements through the given constructor reference.
      myCasts = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CAST, Cast::new);
      myExternalSchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.EXTERNAL_SCHEMA, ExternalSchema::new);
      myLanguages = new BaseNamingIdentifyingFamily<>(this, ObjectKind.LANGUAGE, Language::new);
      mySchemas = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @NotNull
    @Override
    public Root getParent() {
      Root theOwner = (Root)getParentFamily().owner;
      if (theOwner == null) {
        $$$reportNull$$$0(2);
      }
      return theOwner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Database> getParentFamily() {
      BaseNamingIdentifyingFamily namingIdentifyingFamily =
        (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (namingIdentifyingFamily == null) {
        $$$reportNull$$$0(3);
      }
      return namingIdentifyingFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      RsRoot parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((RsDatabase)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Same asymmetry as in Group: import uses the deserializer from the meta object, and export
      // uses the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> basicModElementJBIterable = RsGeneratedModelUtil.getDasChildren(this, kind);
      if (basicModElementJBIterable == null) {
        $$$reportNull$$$0(7);
      }
      return basicModElementJBIterable;
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every family returned by getFamilies into one iterable, so children come grouped
      // by family: casts, external schemas, languages, then schemas.
      JBIterable<@NotNull ? extends BasicModElement> objects = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (objects == null) {
        $$$reportNull$$$0(8);
      }
      return objects;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies and familyOf; adding a family
      // means updating all three.
      List<ObjectKind> asList =
        Arrays.asList(ObjectKind.CAST, ObjectKind.EXTERNAL_SCHEMA, ObjectKind.LANGUAGE, ObjectKind.SCHEMA);
      if (asList == null) {
        $$$reportNull$$$0(9);
      }
      return asList;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Same order as getFamilyKinds, so index i of one list matches index i of the other.
      List<? extends ModFamily<? extends BasicModElement>> modFamilies =
        Arrays.asList(myCasts, myExternalSchemas, myLanguages, mySchemas);
      if (modFamilies == null) {
        $$$reportNull$$$0(10);
      }
      return modFamilies;
    }

    /**
     * Returns null for any kind other than the four family kinds, including DATABASE and GROUP.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind elementObjectKind) {
      if (elementObjectKind == null) {
        $$$reportNull$$$0(21);
      }
      if (elementObjectKind == ObjectKind.CAST) {
        return myCasts;
      }
      if (elementObjectKind == ObjectKind.EXTERNAL_SCHEMA) {
        return myExternalSchemas;
      }
      if (elementObjectKind == ObjectKind.LANGUAGE) {
        return myLanguages;
      }
      if (elementObjectKind == ObjectKind.SCHEMA) {
        return mySchemas;
      }
      return null;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsCast> getCasts() {
      // The local copy shadows the field only to run the null check; the field is final and is set
      // in the constructor.
      BaseNamingIdentifyingFamily myCasts = this.myCasts;
      if (myCasts == null) {
        $$$reportNull$$$0(17);
      }
      return myCasts;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsExternalSchema> getExternalSchemas() {
      BaseNamingIdentifyingFamily myExternalSchemas = this.myExternalSchemas;
      if (myExternalSchemas == null) {
        $$$reportNull$$$0(18);
      }
      return myExternalSchemas;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsLanguage> getLanguages() {
      BaseNamingIdentifyingFamily myLanguages = this.myLanguages;
      if (myLanguages == null) {
        $$$reportNull$$$0(19);
      }
      return myLanguages;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsSchema> getSchemas() {
      BaseNamingIdentifyingFamily mySchemas = this.mySchemas;
      if (mySchemas == null) {
        $$$reportNull$$$0(20);
      }
      return mySchemas;
    }

    /**
     * True as soon as any one of the four families has an element; the families are checked in the
     * same order getFamilies lists them.
     */
    public boolean hasChildren() {
      return !myCasts.isEmpty() || !myExternalSchemas.isEmpty() || !myLanguages.isEmpty() || !mySchemas.isEmpty();
    }

    /**
     * A database is not inside any schema, so this is always null.
     */
    @Nullable
    @Override
    public BasicSchema getSchema() {
      return null;
    }

    /**
     * A database is its own database, which ends the getDatabase chain that child elements walk
     * upward.
     */
    @NotNull
    @Override
    public Database getDatabase() {
      return this;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String identity = identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> dependencies = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (dependencies == null) {
        $$$reportNull$$$0(12);
      }
      return dependencies;
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      if (element == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not an RsDatabase gets 0, so it sorts as equal to this database.
      if (!(element instanceof RsDatabase)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsDatabase)element);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String instance = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (instance == null) {
        $$$reportNull$$$0(14);
      }
      return instance;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return ((RsDatabase)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // RsImplModel.eq compares the values, so replacing a null comment with null, or a comment
      // with an equal string, records no modification.
      if (RsImplModel.eq(getComment(), value)) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setComment(value);
    }

    @Override
    public boolean isCurrent() {
      return ((RsDatabase)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean value) {
      // The current flag is stored on the delegate and follows the same rule: setting an unchanged
      // value records nothing.
      if (isCurrent() == value) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setCurrent(value);
    }

    @NotNull
    @Override
    public Grants<PgObjectGrant> getGrants() {
      Grants<PgObjectGrant> grants = ((RsDatabase)getDelegate()).getGrants();
      if (grants == null) {
        $$$reportNull$$$0(22);
      }
      return grants;
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> value) {
      if (value == null) {
        $$$reportNull$$$0(23);
      }
      // Grants are compared with equals, so an equal but distinct Grants instance leaves the
      // element unmodified.
      if (getGrants().equals(value)) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setGrants(value);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return ((RsDatabase)getDelegate()).getIntrospectionStateNumber();
    }

    /**
     * A value equal to the stored state number is ignored, so writing the same number again does
     * not mark the database modified.
     */
    @Override
    public void setIntrospectionStateNumber(long value) {
      if (getIntrospectionStateNumber() == value) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setIntrospectionStateNumber(value);
    }

    @NotNull
    @Override
    public String getName() {
      String rawNameImpl = getNameImpl();
      if (rawNameImpl == null) {
        $$$reportNull$$$0(24);
      }
      return rawNameImpl;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(25);
      }
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // Captured before the delegate write for the same reason as in Group.setName: handleRename
      // receives the name being replaced.
      String oldName = getName();
      ((RsDatabase)getDelegate()).setName(value);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsDatabase)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((RsDatabase)getDelegate()).setNameQuoted(value);
    }
    @Override
    public final boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public final void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public final boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public final void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public final long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public final void setObjectId(final long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      Database myParent = getDatabase();
      // The id index is keyed by object id. The element is unregistered under its old id before
      // the delegate changes, because after that step getObjectId() returns the new id and the old
      // entry could no longer be found. Registering again afterwards keeps one entry per element
      // under its current id.
      myParent.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      myParent.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public final boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public final void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // Unlike the other setters, this passes false to modifying. The substituted flag lives in
      // this field rather than in the delegate, so it is tracked differently from the persisted
      // properties.
      modifying(false);
      this.mySubstituted = substituted;
      // The field is assigned before the util call, so the helper sees the new flag value.
      RsGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    @Nullable
    public final PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is stored. Otherwise the reference is resolved
      // against this element's OWNER_REF metadata and cast to PgBaseRole.
      return ref == null ? null : (PgBaseRole)ref.resolve(this, Database.this.getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public final BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public final void setOwnerRef(@Nullable final BasicReference ref) {
      // The reference is simplified before it is compared, so two references that simplify to the
      // same value count as equal. In that case no modification is recorded. A null reference
      // stays null and clears the owner.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    /**
     * Each Database owns its own id index. Child elements such as Language register in the index
     * of their database, not in a model-wide one.
     */
    private final ModelIdIndex myIdIndex = new ModelIdIndex();

    public ModelIdIndex getIndex() {
      return myIdIndex;
    }
  }

  /**
   * A leaf element: it has no families and no children. Its parent is always the Database that
   * owns its family.
   */
  static final class Language extends BaseRegularElement<RsLanguage> implements RsLanguage {
    @Override
    public final @NotNull ObjectKind getKind() {
      return ObjectKind.LANGUAGE;
    }

    private Language(@NotNull BaseFamily<Language> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public final @NotNull Database getParent() {
      // The owner of a Language family is always a Database, so this cast relies on the family
      // having been created under one.
      return (Database) getParentFamily().owner;
    }

    @Override
    public final @NotNull BaseNamingIdentifyingFamily<Language> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Language>) super.getParentFamily();
    }

    @Override
    public final @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the metadata's dataDeserializer. exportProperties, by
      // contrast, writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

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
    public final @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public final @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another kind have no relative order to this one, so 0 is returned. Only
      // another RsLanguage is passed on to the shared ordering.
      if (!(other instanceof RsLanguage)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsLanguage) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public final @Nullable BasicSchema getSchema() {
      RsDatabase entity = getDatabase();
      // Returns null when the language is not attached to a database.
      return entity != null ? entity.getSchema() : null;
    }

    @Override
    public final @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public final @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public final void setComment(@Nullable final String comment) {
      // RsImplModel.eq is used for the nullable string properties, so a null value can be compared
      // with a stored one.
      if (RsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public final @Nullable String getHandlerName() {
      return getDelegate().getHandlerName();
    }

    @Override
    public final void setHandlerName(@Nullable final String handlerName) {
      if (RsImplModel.eq(getHandlerName(), handlerName)) {
        return;
      }
      modifying(true);
      getDelegate().setHandlerName(handlerName);
    }

    @Override
    public final @Nullable String getHandlerSchema() {
      return getDelegate().getHandlerSchema();
    }

    @Override
    public final void setHandlerSchema(@Nullable final String handlerSchema) {
      if (RsImplModel.eq(getHandlerSchema(), handlerSchema)) {
        return;
      }
      modifying(true);
      getDelegate().setHandlerSchema(handlerSchema);
    }

    @Override
    public final @Nullable String getInlineHandlerName() {
      return getDelegate().getInlineHandlerName();
    }

    @Override
    public final void setInlineHandlerName(@Nullable final String inlineHandlerName) {
      if (RsImplModel.eq(getInlineHandlerName(), inlineHandlerName)) {
        return;
      }
      modifying(true);
      getDelegate().setInlineHandlerName(inlineHandlerName);
    }

    @Override
    public final @Nullable String getInlineHandlerSchema() {
      return getDelegate().getInlineHandlerSchema();
    }

    @Override
    public final void setInlineHandlerSchema(@Nullable final String inlineHandlerSchema) {
      if (RsImplModel.eq(getInlineHandlerSchema(), inlineHandlerSchema)) {
        return;
      }
      modifying(true);
      getDelegate().setInlineHandlerSchema(inlineHandlerSchema);
    }

    @Override
    public final @NotNull String getName() {
      final String name = getNameImpl();
      return name;
    }

    @Override
    public final void setName(@NotNull String name) {
      // The new name is checked first, so renaming to the same name does nothing and handleRename
      // is not called.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // old name to update lookups keyed by name.
      final String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public final boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public final void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public final boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public final void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public final boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public final void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public final long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public final void setObjectId(final long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // Same re-keying as in Database.setObjectId, but the index used here is that of the owning
      // database. The cast assumes the language belongs to a Database of this model.
      Database myParent = (Database) getDatabase();
      myParent.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      myParent.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public final boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public final void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public final long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public final void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public final boolean isTrusted() {
      return getDelegate().isTrusted();
    }

    @Override
    public final void setTrusted(final boolean trusted) {
      if (isTrusted() == trusted) {
        return;
      }
      modifying(true);
      getDelegate().setTrusted(trusted);
    }

    @Override
    public final @Nullable String getValidatorName() {
      return getDelegate().getValidatorName();
    }

    @Override
    public final void setValidatorName(@Nullable final String validatorName) {
      if (RsImplModel.eq(getValidatorName(), validatorName)) {
        return;
      }
      modifying(true);
      getDelegate().setValidatorName(validatorName);
    }

    @Override
    public final @Nullable String getValidatorSchema() {
      return getDelegate().getValidatorSchema();
    }

    @Override
    public final void setValidatorSchema(@Nullable final String validatorSchema) {
      if (RsImplModel.eq(getValidatorSchema(), validatorSchema)) {
        return;
      }
      modifying(true);
      getDelegate().setValidatorSchema(validatorSchema);
    }
  }
  /**
   * Regular schema element; most properties are stored in the delegate and each setter marks the
   * element modified before writing through.
   */
  static final class Schema extends BaseRegularElement<RsSchema> implements RsSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<DefType> myDefTypes;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines;
    /**
     * This family is built at declaration while the others are built in the constructor; all six
     * exist once construction finishes.
     */
    private final BaseNamingIdentifyingFamily<Aggregate> myAggregates = new BaseNamingIdentifyingFamily<>(this, ObjectKind.AGGREGATE, Aggregate::new);
    private final BaseNamingIdentifyingFamily<Operator> myOperators;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      myDefTypes = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, DefType::new);
      myOperators = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OPERATOR, Operator::new);
      myRoutines = new BaseNamingIdentifyingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @NotNull
    @Override
    public Database getParent() {
      // The owner of the parent family is assumed to be a Database; another owner would fail with
      // a ClassCastException.
      return (Database) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Properties are read back through the metadata deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are all elements of every family, flattened in getFamilies order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as the families returned by getFamilies, so both
      // lists stay parallel; a new family must be added to both, and to hasChildren.
      return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.OBJECT_TYPE, ObjectKind.OPERATOR, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myAggregates, myDefTypes, myOperators, myRoutines, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True when at least one of the six families is non-empty.
      return !myAggregates.isEmpty() || !myDefTypes.isEmpty() || !myOperators.isEmpty() || !myRoutines.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Display order compares only with other schemas; any other element kind counts as equal.
      if (!(other instanceof RsSchema)) return 0;

      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsAggregate> getAggregates() {
      return myAggregates;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsDefType> getDefTypes() {
      return myDefTypes;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsOperator> getOperators() {
      return myOperators;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends RsRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @Nullable RsSchema getSchema() {
      // A schema reports itself as its own schema.
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsView> getViews() {
      return myViews;
    }

    /**
     * Maps each child kind to the family holding it; kinds this schema does not contain give null
     * rather than an error.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.AGGREGATE) return myAggregates;
      if (kind == ObjectKind.OBJECT_TYPE) return myDefTypes;
      if (kind == ObjectKind.OPERATOR) return myOperators;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early on an unchanged value, so modifying is only signalled for real
      // changes; eq covers the nullable case.
      if (eq(getComment(), comment)) return;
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
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return getDelegate().getGrants();
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      // Grants are compared by equals, so an equal but distinct grants object is not stored and
      // does not mark a change.
      if (getGrants().equals(grants)) return;
      modifying(true);
      getDelegate().setGrants(grants);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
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
      // Names are non-null here, so plain equals is enough; an unchanged name skips both the
      // modification mark and the rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated, because the rename handler needs
      // both the previous name and the new state.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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
      // The index is keyed by object id, so the element must be unregistered under the old id
      // before the delegate changes it and re-registered under the new one; reversing the order
      // would leave a stale entry under the old id.
      Database database = (Database) getDatabase();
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters this passes false to modifying, since the substituted flag lives
      // in this wrapper rather than in the delegate's stored properties.
      modifying(false);
      mySubstituted = substituted;
      // Runs after the field is assigned so the helper sees the new flag value.
      RsGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Resolves lazily on each call; returns null both when no owner reference is set and when
      // resolution finds nothing, as far as the cast allows.
      return ref == null ? null : (PgBaseRole) ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a full and a shortened form of the same
      // owner count as equal and do not mark the element modified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  /**
   * Model element for a cast, owned by a database family. It has no children, and its properties
   * are held by the delegate and changed only through setters that report modification.
   */
  static final class Cast extends BaseRegularElement<RsCast> implements RsCast {

    private Cast(@NotNull BaseFamily<Cast> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Database getParent() {
      return (Database) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Cast> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Cast>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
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

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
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

    @Override
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Display order compares only with other casts; any other element kind counts as equal.
      if (!(other instanceof RsCast)) return 0;

      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CAST;
    }

    /**
     * Casts own no child families, so every kind maps to null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /**
     * A cast lives directly under the database, so its schema is taken from the database; with no
     * database the result is null.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      RsDatabase database = getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying(true) is only
      // signalled for a real change; the check must stay before the call to avoid spurious
      // modifications.
      if (eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable PgCastContext getContext() {
      return getDelegate().getContext();
    }

    @Override
    public void setContext(@Nullable PgCastContext context) {
      if (eq(getContext(), context)) return;

      modifying(true);
      getDelegate().setContext(context);
    }

    @Override
    public @Nullable PgCastMethod getMethod() {
      return getDelegate().getMethod();
    }

    @Override
    public void setMethod(@Nullable PgCastMethod method) {
      if (eq(getMethod(), method)) return;

      modifying(true);
      getDelegate().setMethod(method);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so no modification is recorded and no rename
      // handling runs.
      if (getName().equals(name)) return;

      modifying(true);
      // The old name is captured before the delegate changes so handleRename can still see what
      // the cast was called.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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

      // The object id keys this cast in the database index, so the old id is unregistered before
      // the change and the new one registered after; skipping either step leaves lookups by id
      // finding a stale entry or missing this cast. The early return above keeps an unchanged id
      // from being removed and re-added.
      modifying(true);
      // The cast is assumed to sit under a Database here; unlike getSchema, this path does not
      // check for a missing database before using its index.
      Database database = (Database) getDatabase();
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;

      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable RsRoutine getCastFunction() {
      BasicReference ref = getCastFunctionRef();
      // Resolution goes through the reference's metadata for CAST_FUNCTION_REF; a null stored
      // reference yields null without resolving, and the result is cast to RsRoutine.
      return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(CAST_FUNCTION_REF));
    }

    @Override
    public @Nullable BasicReference getCastFunctionRef() {
      return getDelegate().getCastFunctionRef();
    }

    @Override
    public void setCastFunctionRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this cast before comparing, so two spellings
      // of the same target compare equal and do not mark the model modified. A null reference
      // clears the link without simplification.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(CAST_FUNCTION_REF));
      // Comparison uses Objects.equals because both the stored and the new reference may be null.
      if (Objects.equals(sRef, getCastFunctionRef())) return;

      modifying(true);
      getDelegate().setCastFunctionRef(sRef);
    }

    @Override
    public @Nullable RsDefType getSourceType() {
      BasicReference ref = getSourceTypeRef();
      return ref == null ? null : (RsDefType)ref.resolve(this, getMetaObject().getReference(SOURCE_TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getSourceTypeRef() {
      return getDelegate().getSourceTypeRef();
    }

    @Override
    public void setSourceTypeRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SOURCE_TYPE_REF));
      if (Objects.equals(sRef, getSourceTypeRef())) return;

      modifying(true);
      getDelegate().setSourceTypeRef(sRef);
    }

    @Override
    public @Nullable RsDefType getTargetType() {
      BasicReference ref = getTargetTypeRef();
      return ref == null ? null : (RsDefType)ref.resolve(this, getMetaObject().getReference(TARGET_TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTargetTypeRef() {
      return getDelegate().getTargetTypeRef();
    }

    @Override
    public void setTargetTypeRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TARGET_TYPE_REF));
      if (Objects.equals(sRef, getTargetTypeRef())) return;

      modifying(true);
      getDelegate().setTargetTypeRef(sRef);
    }

  }
  /**
   * Model element for a Redshift external schema. Every setter first compares against the current
   * value and returns early when nothing changes. Otherwise it marks the element modified and then
   * writes to the delegate.
   */
  static final class ExternalSchema extends BaseRegularElement<RsExternalSchema> implements RsExternalSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<ExternalTable> myExternalTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_TABLE, ExternalTable::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXTERNAL_SCHEMA;
    }

    /**
     * Private so instances are only made through the family factory, which supplies the parent
     * family and entity id.
     */
    private ExternalSchema(@NotNull BaseFamily<ExternalSchema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is always a Database for this element, which the cast
      // relies on.
      return (Database) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ExternalSchema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ExternalSchema>) super.getParentFamily();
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
      // Properties are read back through the meta object's deserializer rather than the delegate,
      // which routes values through the setters of this class.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with a single family this is just the foreign
      // tables.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.FOREIGN_TABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myExternalTables);
    }

    @Override
    public boolean hasChildren() {
      // True once at least one foreign table exists; no other family can hold children.
      return !myExternalTables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Same as identity(true), so surrogate elements are included in the identity string.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements of other kinds have no relative order to this one and compare as 0.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof RsExternalSchema)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (RsExternalSchema) other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable RsExternalSchema getSchema() {
      // An external schema is its own schema, so lookups from it stop here instead of walking to
      // the parent.
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsExternalTable> getExternalTables() {
      return myExternalTables;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only foreign tables are children; every other kind gives null.
      if (kind == ObjectKind.FOREIGN_TABLE) return myExternalTables;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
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
    public @Nullable String getDatabaseName() {
      return getDelegate().getDatabaseName();
    }

    @Override
    public void setDatabaseName(@Nullable String databaseName) {
      if (eq(getDatabaseName(), databaseName)) return;
      modifying(true);
      getDelegate().setDatabaseName(databaseName);
    }

    @Override
    public @Nullable String getIamRole() {
      return getDelegate().getIamRole();
    }

    @Override
    public void setIamRole(@Nullable String iamRole) {
      if (eq(getIamRole(), iamRole)) return;
      modifying(true);
      getDelegate().setIamRole(iamRole);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public long getIntrospectionStateNumber() {
      return getDelegate().getIntrospectionStateNumber();
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      if (getIntrospectionStateNumber() == introspectionStateNumber) return;
      modifying(true);
      getDelegate().setIntrospectionStateNumber(introspectionStateNumber);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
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
      // Renaming to the same name is a no-op, so no modification is recorded and no rename
      // handling runs. The old name is captured before the delegate changes, because handleRename
      // needs it.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      final String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // Index lookup by object id stays correct only if the element leaves under its old id before
      // the delegate changes and rejoins under the new one. Swapping the order would leave a stale
      // entry keyed by the previous id.
      final Database database = (Database)getDatabase();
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
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable String getPort() {
      return getDelegate().getPort();
    }

    @Override
    public void setPort(@Nullable String port) {
      // eq is used so that null and non-null ports compare without failing. Setting null over null
      // is then a no-op.
      if (eq(getPort(), port)) {
        return;
      }
      modifying(true);
      getDelegate().setPort(port);
    }

    @Override
    public @Nullable String getRegion() {
      return getDelegate().getRegion();
    }

    @Override
    public void setRegion(@Nullable String region) {
      if (eq(getRegion(), region)) {
        return;
      }
      modifying(true);
      getDelegate().setRegion(region);
    }

    @Override
    public int getSchemaKind() {
      return getDelegate().getSchemaKind();
    }

    @Override
    public void setSchemaKind(int schemaKind) {
      if (getSchemaKind() == schemaKind) {
        return;
      }
      modifying(true);
      getDelegate().setSchemaKind(schemaKind);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // Unlike every other setter here, this passes false to modifying, and the flag lives in a
      // field rather than in the delegate. Substitution is kept in this wrapper and is never
      // written through to the delegate.
      modifying(false);
      mySubstituted = substituted;
      RsGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable String getUri() {
      return getDelegate().getUri();
    }

    @Override
    public void setUri(@Nullable String uri) {
      if (eq(getUri(), uri)) {
        return;
      }
      modifying(true);
      getDelegate().setUri(uri);
    }

    @Override
    public @Nullable PgBaseRole getOwner() {
      final BasicReference ref = getOwnerRef();
      // A null owner reference resolves to no owner. Otherwise the resolved element is cast to
      // PgBaseRole, so the owner reference meta must only resolve to roles.
      return ref == null ? null : (PgBaseRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a raw reference and its simplified form
      // count as equal and do not mark the element modified. A null reference is stored as null
      // without simplification.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  /**
   * Model element for a user-defined type inside a schema. It owns a single positioned, named
   * family of attributes, and that family is its only kind of child.
   */
  static final class DefType extends BaseRegularElement<RsDefType> implements RsDefType {
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes = new BasePositioningNamingFamily<>(this,
      ObjectKind.OBJECT_ATTRIBUTE,
      DefTypeAttribute::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private DefType(@NotNull BaseFamily<DefType> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is always a Schema for this element, which is why the cast here
      // is unchecked.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<DefType>)super.getParentFamily();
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
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the elements of every family, flattened in family order. With only the
      // attribute family, these are just the attributes.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myAttributes);
    }

    public boolean hasChildren() {
      return !myAttributes.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined against other types. Any other kind of element compares as 0.
      return (other instanceof RsDefType) ? RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends RsDefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // The attribute family is the only family here, so any other kind gives null.
      return kind == ObjectKind.OBJECT_ATTRIBUTE ? myAttributes : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) {
        return;
      }
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @Nullable String getDefinition() {
      return getDelegate().getDefinition();
    }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (eq(getDefinition(), definition)) {
        return;
      }
      modifying(true);
      getDelegate().setDefinition(definition);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, since getName reads through to
      // it. Afterwards handleRename receives the previous name to update whatever depends on it.
      final String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // Same unregister, set, register order as in ExternalSchema. Identified elements are keyed
      // by object id in the database index, so the id may never change while the element is still
      // registered.
      final Database database = (Database)getDatabase();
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
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @NotNull PgDataTypeSubKind getSubKind() {
      return getDelegate().getSubKind();
    }

    @Override
    public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
      // The sub kind is not nullable, so equals is called directly rather than the null-tolerant
      // eq used for string properties.
      if (getSubKind().equals(subKind)) {
        return;
      }
      modifying(true);
      getDelegate().setSubKind(subKind);
    }
  }

  // implementation classes

  static final class DefTypeAttribute extends BaseRegularElement<RsDefTypeAttribute> implements RsDefTypeAttribute {


    private DefTypeAttribute(@NotNull BaseFamily<DefTypeAttribute> parentFamily, int delegateId) {
      super(parentFamily, delegateId);
    }



    @NotNull
    @Override
    public DefType getParent() {
      // The cast holds because an attribute family is always created with a DefType as its owner;
      // a family of any other owner would fail here with ClassCastException.
      @SuppressWarnings("ConstantConditions") DefType parent = (DefType)getParentFamily().owner;
      return parent;
    }


    @NotNull
    @Override
    public BasePositioningNamingFamily<DefTypeAttribute> getParentFamily() {
      return (BasePositioningNamingFamily<DefTypeAttribute>)super.getParentFamily();
    }



    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }


    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsDefTypeAttribute)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }



    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // An attribute is a leaf: it has no families, so children, family kinds and familyOf are all
      // empty or null.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<@NotNull ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Attributes are ordered only against other attributes; any other kind of element compares
      // as equal, giving 0.
      if (!(other instanceof RsDefTypeAttribute)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsDefTypeAttribute)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String default_) {
      RsGeneratedModelUtil.setDefaultExpression(this, default_);
    }

    @Override
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      RsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is @NotNull, so the null branch is not taken while the owner cast above holds.
      BasicElement next = this.getParent();
      return next == null ? null : next.getDatabase();
    }

    @Nullable
    @Override
    public RsSchema getSchema() {
      // The schema is reached through getDefType() and not getParent(), and that result may be
      // null, in which case no schema is returned.
      RsDefType next = getDefType();
      return next == null ? null : next.getSchema();
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((RsDefTypeAttribute)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because either comment may be null, and a null-to-null change
      // counts as no change.
      if (eq(getComment(), comment)) return;
      // modifying(true) is called before the delegate is written and only on a real change, so a
      // repeated set with an equal value never marks the model as modified.
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((RsDefTypeAttribute)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is @NotNull on both sides, so equals is called directly with no null guard.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns before modifying(true), so setting the same name marks nothing
      // as changed and triggers no rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because once setName runs
      // getName() gives the new value and handleRename would get no trace of the old one.
      String oldName = getName();
      ((RsDefTypeAttribute)getDelegate()).setName(name);
      // Rename handling runs only after the delegate holds the new name, so it sees the old and
      // the new name together.
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsDefTypeAttribute)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsDefTypeAttribute)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsDefTypeAttribute)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((RsDefTypeAttribute)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((RsDefTypeAttribute)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((RsDefTypeAttribute)getDelegate()).setPosition(position);
    }
  }


  /**
   * Model-side wrapper for an external table. Columns are its only child family; indices, keys,
   * foreign keys and checks are always the shared empty NullFamily.
   */
  static final class ExternalTable extends BaseRegularElement<RsExternalTable> implements RsExternalTable {

  /**
   * The column family is created together with the table and keeps columns in position order;
   * ExternalTableColumn::new builds each column from its delegate id.
   */
  private final BasePositioningNamingFamily<ExternalTableColumn> myColumns =
    new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ExternalTableColumn::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    private ExternalTable(@NotNull BaseFamily<ExternalTable> parentFamily, int delegateId) {
      super(parentFamily, delegateId);
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ExternalTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ExternalTable>)super.getParentFamily();
    }

    @NotNull
    @Override
    public ExternalSchema getParent() {
      // The cast holds because tables in this family are created with an ExternalSchema as their
      // owner.
      @SuppressWarnings("ConstantConditions") ExternalSchema parent = (ExternalSchema)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsExternalTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are the flattened contents of getFamilies(), so a new family must be added there
      // as well as in getFamilyKinds and familyOf, or it stays hidden.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<@NotNull ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      // Columns are the only family, so a table with no columns reports no children.
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof RsExternalTable)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsExternalTable)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * The comment, system and temporary flags go through the utility instead of the delegate, so
     * any change tracking happens there and not in this class.
     */
    @Nullable
    @Override
    public String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isSystem() {
      return RsGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      RsGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return RsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      RsGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement next = this.getParent();
      return next == null ? null : next.getDatabase();
    }

    @NotNull
    @Override
    public ModFamily<? extends BasicModIndex> getIndices() {
        // Index, key, foreign key and check requests get a shared empty family, never null, so
        // callers can iterate over them without a null check.
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
        return NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends RsExternalTableColumn> getColumns() {
        // The double cast through the raw type is needed because Java generics will not narrow the
        // family to an RsExternalTableColumn bound in one step.
        return (ModPositioningNamingFamily<? extends RsExternalTableColumn>)(ModPositioningNamingFamily)myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        // Only COLUMN maps to a family; every other kind returns null, even kinds whose getters
        // hand back NullFamily.
        if (kind == ObjectKind.COLUMN) return myColumns;
        return null;
    }

    @Nullable
    @Override
    public String getInputFormat() {
      return ((RsExternalTable)getDelegate()).getInputFormat();
    }

    @Override
    public void setInputFormat(@Nullable String inputFormat) {
      // Input format and location may be null; eq treats two nulls as equal, so clearing an
      // already empty value does not mark the table as modified.
      if (eq(getInputFormat(), inputFormat)) return;
      modifying(true);
      ((RsExternalTable)getDelegate()).setInputFormat(inputFormat);
    }

    @Nullable
    @Override
    public String getLocation() {
      return ((RsExternalTable)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) return;
      modifying(true);
      ((RsExternalTable)getDelegate()).setLocation(location);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * The rename order follows the attribute setter: skip if the name is equal, mark as modified,
     * save the old name, write it, then handle the rename.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((RsExternalTable)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsExternalTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((RsExternalTable)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsExternalTable)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Every setter follows one pattern: return early when the value is unchanged, call
      // modifying(true) before touching the delegate, then write the new value, so only real
      // changes mark the model modified.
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
      Database database = (Database) getDatabase();
      // The index is keyed by object id, so the element must be unregistered under its old id
      // before the delegate changes it and registered again under the new one afterwards; swapping
      // the order would leave a stale entry under the old id and no entry under the new one.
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
    public @Nullable String getOutputFormat() {
      return getDelegate().getOutputFormat();
    }

    @Override
    public void setOutputFormat(@Nullable String outputFormat) {
      if (eq(getOutputFormat(), outputFormat)) return;
      modifying(true);
      getDelegate().setOutputFormat(outputFormat);
    }

    @Override
    public @NotNull List<String> getProps() {
      return getDelegate().getProps();
    }

    @Override
    public void setProps(@Nullable List<String> value) {
      // A null list and an empty list count as the same value, so passing either when no props are
      // stored is a no-op and does not mark the model modified; any other value, even an equal
      // non-empty list, goes through to the delegate.
      if ((value == null || value.isEmpty()) && getProps().isEmpty()) return;
      modifying(true);
      getDelegate().setProps(value);
    }

    @Override
    public void setProps(String... value) {
      // The varargs form wraps the array with Arrays.asList, so calling it with no arguments
      // passes an empty list and takes the same early-return path as null.
      setProps(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getSerdeProperties() {
      return getDelegate().getSerdeProperties();
    }

    @Override
    public void setSerdeProperties(@Nullable List<String> value) {
      // Null and empty are treated alike, as for props: clearing already empty serde properties
      // returns early without calling modifying.
      if ((value == null || value.isEmpty()) && getSerdeProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setSerdeProperties(value);
    }

    @Override
    public void setSerdeProperties(String... value) {
      setSerdeProperties(Arrays.asList(value));
    }

    @Override
    public @Nullable String getSerializationLib() {
      return getDelegate().getSerializationLib();
    }

    @Override
    public void setSerializationLib(@Nullable String serializationLib) {
      if (eq(getSerializationLib(), serializationLib)) return;
      modifying(true);
      getDelegate().setSerializationLib(serializationLib);
    }

    @Override
    public @NotNull RsExternalTableStorageType getStorageType() {
      return getDelegate().getStorageType();
    }

    @Override
    public void setStorageType(@NotNull RsExternalTableStorageType storageType) {
      // Storage type is non-null, so equals can be called on the current value directly; nullable
      // strings go through eq instead.
      if (getStorageType().equals(storageType)) return;
      modifying(true);
      getDelegate().setStorageType(storageType);
    }

  }

  static final class Table extends BaseModel.BaseRegularElement<RsTable> implements RsTable {
    /**
     * Three child families hang off a table: columns keep position and name, while keys and
     * foreign keys are looked up by name and identity.
     */
    private final BaseModel.BasePositioningNamingFamily<TableColumn> myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    private Table(@NotNull BaseModel.BaseFamily<Table> parentFamily, int id) {
      super(parentFamily, id);
      myKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Table>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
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
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are listed family by family in getFamilies order: all columns, then foreign keys,
      // then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This order matches getFamilies, which lists the same kinds in the same sequence; keep the
      // two lists aligned.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myForeignKeys, myKeys);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing against anything other than a table gives 0, meaning no preferred order between
      // the two.
      if (!(other instanceof RsTable)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so this null check is only a guard; the database comes
      // from the parent schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Tables here have no indices or checks, so both getters return the shared empty family,
      // cast to the required type.
      return (ModFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends RsTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than column, foreign key or key has no family on a table and yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    public @NotNull RsTableBackupMode getBackupMode() {
      return getDelegate().getBackupMode();
    }

    @Override
    public void setBackupMode(@NotNull RsTableBackupMode backupMode) {
      if (getBackupMode().equals(backupMode)) return;
      modifying(true);
      getDelegate().setBackupMode(backupMode);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull RsTableDistStyle getDistStyle() {
      return getDelegate().getDistStyle();
    }

    @Override
    public void setDistStyle(@NotNull RsTableDistStyle distStyle) {
      if (getDistStyle().equals(distStyle)) return;
      modifying(true);
      getDelegate().setDistStyle(distStyle);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured after the equality check and before the delegate is updated,
      // because handleRename needs the previous name and getName reads through the delegate.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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
      Database database = (Database) getDatabase();
      // The same order applies here as for external tables: unregister under the old id, update
      // the delegate, then register under the new id, so lookups by id always find this table
      // exactly once.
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean isSystem) {
      if (isSystem() == isSystem) return;
      modifying(true);
      getDelegate().setSystem(isSystem);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean isTemporary) {
      if (isTemporary() == isTemporary) return;
      modifying(true);
      getDelegate().setTemporary(isTemporary);
    }

    @Override
    public @Nullable PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The stored owner reference is resolved on each call against the owner reference meta-data;
      // a null reference yields null without resolving.
      return ref == null ? null : (PgBaseRole) ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparison, so two references that reduce to the same
      // simplified form count as equal and do not trigger a modification; the simplified form is
      // also what gets stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  /**
   * A table column is a leaf element: it has no child families, so every child and family query
   * returns empty or null.
   */
  final static class TableColumn extends BaseRegularElement<RsTableColumn> implements RsTableColumn {
    /**
     * Private, so columns are only created from within the model, always inside a family of
     * columns.
     */
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The cast assumes the owning family always belongs to a Table; a column placed in a family
      // owned by anything else fails here with ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // The constructor accepts any BaseFamily, but this narrowing cast requires it to be a
      // positioning naming family at run time.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate; the two must stay in agreement on property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren(this, kind);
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity includes surrogate elements.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other columns are ordered against this one; any other element compares as equal,
      // giving 0.
      if (!((other) instanceof RsTableColumn)) {
        return 0;
      }
      else {
        return RsGeneratedModelUtil.getDisplayOrder(this, (BasicArrangedElement)((other)));
      }
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return RsGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      RsGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return RsGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      RsGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return RsGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      RsGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The null check guards the derived lookup even though getParent is declared not null.
      Table parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable RsSchema getSchema() {
      // The schema is reached through getTable rather than getParent, so it is null whenever
      // getTable yields null.
      RsTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * No kind has a family under a column, so this is always null.
     */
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
      // Comparing first means an unchanged value never calls modifying(true), so assigning the
      // same comment again does not mark the element as changed. eq is used because either side
      // may be null.
      if (RsImplModel.eq(getComment(), comment)) return;
      // The element is marked as modifying before the delegate is written; the other setters keep
      // the same order.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is declared not null, so plain equals is enough here, unlike the nullable
      // string properties.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (RsImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isDistKey() {
      return getDelegate().isDistKey();
    }

    @Override
    public void setDistKey(boolean distKey) {
      if (isDistKey() == distKey) return;
      modifying(true);
      getDelegate().setDistKey(distKey);
    }

    @Override
    public @Nullable String getEncoding() {
      return getDelegate().getEncoding();
    }

    @Override
    public void setEncoding(@Nullable String encoding) {
      if (RsImplModel.eq(getEncoding(), encoding)) return;
      modifying(true);
      getDelegate().setEncoding(encoding);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so neither a change mark nor rename handling
      // happens.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated; afterwards getName already
      // returns the new name and handleRename would receive it twice.
      String oldName = getName();
      getDelegate().setName(name);
      // Rename handling runs only after the delegate holds the new name.
      RsGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so callers must keep column positions within the short range, at most
      // 32767.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public int getSortKeyOrder() {
      return getDelegate().getSortKeyOrder();
    }

    @Override
    public void setSortKeyOrder(int sortKeyOrder) {
      if (getSortKeyOrder() == sortKeyOrder) return;
      modifying(true);
      getDelegate().setSortKeyOrder(sortKeyOrder);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number is compared like the other properties, so writing the current value again
      // does not mark the element as modified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }
  }
  /**
   * Column of a Redshift external table. Scalar state (data type, name flags, position, partition
   * key order) lives in the delegate; this wrapper adds the change notification and the link to
   * the owning table.
   */
  static final class ExternalTableColumn extends BaseRegularElement<RsExternalTableColumn> implements RsExternalTableColumn {
    private ExternalTableColumn(@NotNull BaseFamily<ExternalTableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ExternalTable getParent() {
      // The owner of the parent family is assumed to be an ExternalTable; any other owner fails
      // this cast with a ClassCastException.
      return (ExternalTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ExternalTableColumn> getParentFamily() {
      // Narrows the family type so callers get positional and name lookup without casting
      // themselves.
      return (BasePositioningNamingFamily<ExternalTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsExternalTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, so properties
      // it does not recognise are left to that deserializer to handle.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf: it owns no families and no children, so familyOf, getFamilies and
      // getFamilyKinds are all empty too.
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering is only defined against other external table columns; any other element compares
      // as equal (0).
      return other instanceof RsExternalTableColumn ? RsGeneratedModelUtil.getDisplayOrder(this, (RsExternalTableColumn)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return RsGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      RsGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public @Nullable String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return RsGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      RsGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      RsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return RsGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      RsGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only matters if the owner of the family
      // is ever unset.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable RsExternalSchema getSchema() {
      // The schema is reached through the external table, so it is null whenever that table is.
      RsExternalTable externalTable = getExternalTable();
      return externalTable != null ? externalTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((RsExternalTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setters return early when the value is unchanged, so no modification is recorded for a
      // no-op write. The same rule applies to every setter below.
      if (getDataType().equals(dataType)) return;
      // modifying(true) runs before the delegate is written, so the change is announced while the
      // old value is still in place.
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs it, for
      // example to re-key the column in its family. By this point the name is known to differ,
      // since the equality check above has already returned for the same name.
      String oldName = getName();
      ((RsExternalTableColumn)getDelegate()).setName(name);
      // Rename handling runs only after the delegate holds the new name.
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsExternalTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsExternalTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsExternalTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((RsExternalTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getPartitionKeyOrder() {
      return ((RsExternalTableColumn)getDelegate()).getPartitionKeyOrder();
    }

    @Override
    public void setPartitionKeyOrder(int partitionKeyOrder) {
      // The partition key order is a plain int. This wrapper does not enforce any range or
      // uniqueness on it.
      if (getPartitionKeyOrder() == partitionKeyOrder) return;
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setPartitionKeyOrder(partitionKeyOrder);
    }

    @Override
    public short getPosition() {
      return ((RsExternalTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so callers must narrow larger indexes themselves. Values outside
      // the short range wrap silently when narrowed.
      if (getPosition() == position) return;
      modifying(true);
      ((RsExternalTableColumn)getDelegate()).setPosition(position);
    }
  }

  /**
   * A view holds one child family, its columns. It has no indices, keys, foreign keys or checks,
   * so those getters return NullFamily.INSTANCE.
   */
  static final class View extends BaseRegularElement<RsView> implements RsView {

    /**
     * The family is positioning as well as naming, so each column keeps its order inside the view.
     * New columns are built with ViewColumn::new.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a Schema, so this cast relies on views being
      // created only inside a schema's view family.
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
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are flattened from getFamilies(), so they are just the columns, listed in the
      // family's order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must stay in step with getFamilies() and familyOf(), which also expose only the
      // column family.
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
      // Comparing against an element that is not a view gives 0, meaning no ordering preference.
      if (!(o instanceof RsView)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(RsView)o);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isObfuscated() {
      return RsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _value) {
      RsGeneratedModelUtil.setObfuscated(this, _value);
    }

    @Override
    public boolean isTemporary() {
      return RsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean _value) {
      RsGeneratedModelUtil.setTemporary(this, _value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return RsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _value) {
      RsGeneratedModelUtil.setWithDebugInfo(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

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
    public @NotNull ModPositioningNamingFamily<? extends RsViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than COLUMN gives null, because a view owns no other family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    public boolean isBoundless() {
      return getDelegate().isBoundless();
    }

    @Override
    public void setBoundless(boolean _value) {
      // Every setter follows the same pattern: return if the value is unchanged, call
      // modifying(true) first, then write to the delegate. Keep that order in any new setter.
      if (isBoundless() == _value) return;
      modifying(true);
      getDelegate().setBoundless(_value);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      // eq is used instead of equals so that a null comment on either side can be compared.
      if (RsImplModel.eq(getComment(), _value)) return;
      modifying(true);
      getDelegate().setComment(_value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> _value) {
      // Only the case where both lists are empty counts as unchanged. Any non-empty list is stored
      // and marks the view modified, even if it matches the current errors.
      if (_value.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(_value);
    }

    public void setErrors(SourceError... _value) {
      // The varargs form wraps its arguments with Arrays.asList. No arguments gives an empty list,
      // which leaves an already empty error list untouched.
      setErrors(Arrays.asList(_value));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean _value) {
      if (isInvalid() == _value) return;
      modifying(true);
      getDelegate().setInvalid(_value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _value) {
      // Unlike the other comparisons, this one calls equals directly on the current name, which is
      // declared @NotNull.
      if (getName().equals(_value)) return;
      modifying(true);
      // The old name has to be read before the delegate changes, because handleRename needs the
      // name the view had before this call.
      String oldValue = getName();
      getDelegate().setName(_value);
      RsGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _value) {
      if (isNameQuoted() == _value) return;
      modifying(true);
      getDelegate().setNameQuoted(_value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      getDelegate().setNameScripted(_value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      getDelegate().setNameSurrogate(_value);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _value) {
      if (getObjectId() == _value) return;
      modifying(true);
      // keep the database's id index in step with the new object id
      Database database = (Database)getDatabase();
      // Unregister while the delegate still holds the old id, and register only after it holds the
      // new one. Swapping these would leave the old id in the index and miss the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      getDelegate().setOutdated(_value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _value) {
      if (getSourceTextLength() == _value) return;
      modifying(true);
      getDelegate().setSourceTextLength(_value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long _value) {
      if (getStateNumber() == _value) return;
      modifying(true);
      getDelegate().setStateNumber(_value);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean _value) {
      if (isSystem() == _value) return;
      modifying(true);
      getDelegate().setSystem(_value);
    }

    @Override
    public @Nullable PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // A null reference gives a null owner without calling resolve. Otherwise the result of
      // resolve is cast to PgBaseRole.
      return ref == null ? null : (PgBaseRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference _value) {
      // The reference is simplified first, so the comparison below sees the same form that gets
      // stored. A reference that simplifies to the current one then counts as no change, and
      // modifying is not called.
      BasicReference sRef = _value == null ? null : _value.simplify(this, getMetaObject().getReference(OWNER_REF));
      // When nothing changed, return early so the model is not marked as modified.
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }

  /**
   * A column of a view: a leaf element with no child families, whose stored properties (name,
   * comment, data type, flags, position, state number) are read and written through the delegate.
   */
  static final class ViewColumn extends BaseModel.BaseRegularElement<RsViewColumn> implements RsViewColumn {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public View getParent() {
      // The owning family's owner is cast to View, so a column is only valid inside a family owned
      // by a View; any other owner fails here with a ClassCastException.
      View owner = (View)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // The parent family is always a positioning, naming family, so sibling columns are ordered
      // by position and looked up by name.
      BasePositioningNamingFamily<ViewColumn> positioningNamingFamily = (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
      if (positioningNamingFamily == null) $$$reportNull$$$0(3);
      return positioningNamingFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      View result = getParent();
      if (result == null) $$$reportNull$$$0(4);
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Deserialization is left to the meta object, so the set and order of imported properties
      // follow its deserializer rather than this class.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Columns have no children, so this iterable, getFamilyKinds, getFamilies and familyOf all
      // return empty or null consistently with hasChildren returning false.
      JBIterable<? extends BasicModElement> iterable = JBIterable.<RsImplModel.ViewColumn>empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }


    @Nullable
    @Override
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Elements that are not view columns have no defined relative order and compare as equal (0)
      // rather than failing.
      if (!(other instanceof RsViewColumn)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(RsViewColumn)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String identity = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) $$$reportNull$$$0(14);
      return identity;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public boolean isComputed() {
      return RsGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      RsGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent never returns null under its contract, so this null check only matters if that
      // contract is broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public RsSchema getSchema() {
      RsView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting an equal value returns early, so the element is not marked modified and the
      // delegate is not written.
      if (RsImplModel.eq(getComment(), comment)) {
        return;
      }
      // The modification is announced before the delegate is written, so every setter below marks
      // the change first and stores the value second.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // An equal data type is ignored, so an unchanged type leaves the modification state
      // untouched.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // Renaming to the current name does nothing; no modification and no rename handling take
      // place.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous value to update anything keyed by it.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      getDelegate().setNotNull(notNull);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so columns are limited to the short range; setting the same
      // position is ignored.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // An unchanged state number is skipped just like the other properties.
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    // Builds and throws the failure for a violated @NotNull contract; the index selects parameter or return value.
    private static void $$$reportNull$$$0(int index) {
      String format;
      // Indexes 1, 5, 6, 13, 16, 18 and 20 refer to parameters and get the three-argument message
      // and an IllegalArgumentException; every other index refers to a return value and gets the
      // two-argument message and an IllegalStateException.
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          format = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
        case 1: args[0] = "parentFamily"; break;
        case 5: args[0] = "consumer"; break;
        case 6: args[0] = "_properties"; break;
        case 13: args[0] = "other"; break;
        case 16: args[0] = "kind"; break;
        case 18: args[0] = "dataType"; break;
        case 20: args[0] = "name"; break;
        // For return-value failures the class name takes the first slot and the method name the
        // second; parameter failures shift both right to leave room for the parameter name.
        default: args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$ViewColumn"; break;
      }
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$ViewColumn";
          break;
        case 2: args[1] = "getParent"; break;
        case 3: args[1] = "getParentFamily"; break;
        case 4: args[1] = "getDasParent"; break;
        case 7: args[1] = "getDasChildren"; break;
        case 8: args[1] = "getChildren"; break;
        case 9: args[1] = "getFamilyKinds"; break;
        case 10: args[1] = "getFamilies"; break;
        case 11: case 14: args[1] = "identity"; break;
        case 12: args[1] = "getPredecessors"; break;
        case 15: args[1] = "getDisplayName"; break;
        case 17: args[1] = "getDataType"; break;
        case 19: args[1] = "getName"; break;
        // The default branch covers index 0, the return value of getKind.
        default: args[1] = "getKind"; break;
      }
      switch (index) {
        case 1: args[2] = "<init>"; break;
        case 5: args[2] = "exportProperties"; break;
        case 6: args[2] = "importProperties"; break;
        case 13: args[2] = "getDisplayOrder"; break;
        case 16: args[2] = "familyOf"; break;
        case 18: args[2] = "setDataType"; break;
        case 20: args[2] = "setName"; break;
        default: break;
      }
      // For a parameter, index 18 yields "Argument for @NotNull parameter 'dataType' of
      // com/intellij/database/dialects/redshift/model/RsImplModel$ViewColumn.setDataType must not
      // be null".
      String message = String.format(format, args);
      RuntimeException exception;
      switch (index) {
        case 1: case 5: case 6: case 13: case 16: case 18: case 20:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      throw exception;
    }
  }
  /**
   * Model element for a key of a table. Every stored property lives in the delegate, and each
   * setter notes the change through modifying before writing.
   */
  static final class Key extends BaseModel.BaseRegularElement<RsKey> implements RsKey {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family is assumed to be a Table. A family owned by anything else
      // fails this cast.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Key> getParentFamily() {
      // The cast is unchecked. It holds only while keys are created inside a naming-identifying
      // family.
      @SuppressWarnings("unchecked") var result = (BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      this.getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A key is a leaf in the model. It has no families and no children, and familyOf returns null
     * for every kind.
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public  @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another RsKey is ordered, by comparing the two as keys. Any other element gets 0,
      // meaning no preference.
      return other instanceof RsKey ? RsGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(RsKey)other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return RsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      // The flag is not guarded or marked here. Any change check and modifying call are left to
      // RsGeneratedModelUtil.
      RsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return RsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      RsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return RsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      RsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The parent here is never null, since getParent is NotNull and casts the family owner. The
      // null branch is only a guard.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable RsSchema getSchema() {
      // The schema comes from the owning table, and is null when there is no table.
      RsTable t = ((RsKey)this).getTable();
      return t != null ? t.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Comes back early only when both the new and the current lists are empty, so a non-empty
      // list always goes on to be stored, even if it is equal to the current one. A null list
      // fails here, because isEmpty is called on it before any null check.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // The varargs form wraps the array with Arrays.asList, which is a fixed-size view backed by
      // the caller's array.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged. Only then does it call
      // modifying(true) and write to the delegate, so no-op writes leave the element unmarked.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name returns before modifying is called, so it neither marks the
      // element changed nor runs rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after the equality check and before the delegate is updated, because
      // handleRename needs the name the key had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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
      // The database is taken from the parent table and is expected to be a Database of this
      // model. The cast fails, or the next call throws, if the key has no database.
      Database database = (Database)getDatabase();
      // Unregister under the old id before the delegate changes, then register under the new one.
      // If this order were reversed, the index would keep a stale entry under the old id, and the
      // lookup by the new id would miss this key.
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
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean primary) {
      if (isPrimary() == primary) return;
      modifying(true);
      getDelegate().setPrimary(primary);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @Nullable BasicModIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // A null ref gives a null index. Otherwise the ref is resolved through the
      // UNDERLYING_INDEX_REF meta reference, and the result is cast to BasicModIndex.
      return ref == null ? null : (BasicModIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified against this key before it is compared and stored. Two refs
      // that simplify to the same value therefore count as no change, and only the simplified form
      // is ever kept.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }

  /**
   * Model element for a foreign key of a table. Stored fields go through the delegate, while the
   * deferrability and cascade rules are handled by RsGeneratedModelUtil.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<RsForeignKey> implements RsForeignKey {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      @SuppressWarnings("unchecked") var result = (BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
      return result;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      this.getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public  @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Foreign keys are compared as BasicColumniation, not as keys. Any element that is not an
      // RsForeignKey gives 0.
      return other instanceof RsForeignKey
             ? RsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(RsForeignKey)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return RsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      RsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return RsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      RsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return RsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      RsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      return RsGeneratedModelUtil.getOnDelete(this);
    }

    /**
     * The delete rule is kept by RsGeneratedModelUtil, so any no-op check happens there.
     */
    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      RsGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      return RsGeneratedModelUtil.getOnUpdate(this);
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      RsGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable RsSchema getSchema() {
      RsTable t = ((RsForeignKey)this).getTable();
      return t != null ? t.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Same early return as in Key: skipped only when both lists are empty, and a null argument
      // fails on the isEmpty call, despite the Nullable mark.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated; handleRename receives it
      // after the new name is already in place.
      String oldName = getName();
      ((RsForeignKey)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((RsForeignKey)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Same re-keying as for routines: unregister under the current id, change the delegate, then
      // register under the new id, so the index never holds this foreign key under two ids.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((RsForeignKey)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((RsForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      return ((RsForeignKey)getDelegate()).getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<@NotNull String> refColNames) {
      // As with the other list setters, only the empty-to-empty case is skipped; equal non-empty
      // lists are still written and marked as modified.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefColNames(refColNames);
    }

    public void setRefColNames(String @Nullable ... refColNames) {
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @NotNull List<Short> getRefColPositions() {
      return ((RsForeignKey)getDelegate()).getRefColPositions();
    }

    @Override
    public void setRefColPositions(@Nullable List<@NotNull Short> refColPositions) {
      // Only an empty list over an already empty list is a no-op here; every other call marks the
      // element as modified.
      if (refColPositions.isEmpty() && getRefColPositions().isEmpty()) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefColPositions(refColPositions);
    }

    @Override
    public void setRefColPositions(Short @Nullable ... refColPositions) {
      setRefColPositions(Arrays.asList(refColPositions));
    }

    @Override
    public @Nullable String getRefKeyName() {
      return ((RsForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      if (eq(getRefKeyName(), refKeyName)) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefKeyName(refKeyName);
    }

    @Override
    public long getStateNumber() {
      return ((RsForeignKey)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable RsTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // A null reference resolves to no table; otherwise the reference is resolved in the context
      // of this foreign key using the REF_TABLE_REF meta reference.
      return ref == null ? null : (RsTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return ((RsForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified against this element before the comparison, so two forms that
      // simplify to the same reference count as equal and cause no modification.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((RsForeignKey)getDelegate()).setRefTableRef(sRef);
    }
  }
  /**
   * This is the model element for a routine. Most properties are stored in the delegate; setters
   * here record a modification before writing to it.
   */
  static final class Routine extends BaseRegularElement<RsRoutine> implements RsRoutine {
    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.ROUTINE;}
    private final BasePositioningNamingFamily<RoutineArgument> myArguments;

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Arguments form the only child family of a routine. They are positioned and named, and each
      // one is created through the RoutineArgument constructor.
      myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);
    }

    @Override
    public @NotNull Schema getParent() {return (Schema)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Routine> getParentFamily() {return (BaseNamingIdentifyingFamily<Routine>)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Incoming properties are applied through the deserializer of the meta object rather than
      // through the individual setters.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are all elements of all families flattened in family order. Here that is only
      // the arguments.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {return Collections.singletonList(ObjectKind.ARGUMENT);}

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.singletonList(myArguments);}

    /**
     * Only arguments count as children, so a routine with no arguments reports false.
     */
    public boolean hasChildren() {return !myArguments.isEmpty();}

    @Override
    public @Nullable String getRealName() {return RsGeneratedModelUtil.getRealName(this);}

    @Override
    public @Nullable String getNaturalName() {return RsGeneratedModelUtil.getNaturalName(this);}

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {return identity(true);}

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {return RsGeneratedModelUtil.isElementSurrogate(this);}

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only routines are ordered against each other. Any other kind of element compares as equal,
      // with 0.
      if (!(other instanceof RsRoutine)) return 0;
      // Both sides are treated as overloadable routines, so overloads with the same name are
      // ordered by the shared utility.
      return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {return RsGeneratedModelUtil.getDisplayName(this);}

    @Override
    public boolean isDeterministic() {return RsGeneratedModelUtil.isDeterministic(this);}

    @Override
    public void setDeterministic(boolean deterministic) {RsGeneratedModelUtil.setDeterministic(this, deterministic);}

    @Override
    public boolean isObfuscated() {return RsGeneratedModelUtil.isObfuscated(this);}

    @Override
    public void setObfuscated(boolean obfuscated) {RsGeneratedModelUtil.setObfuscated(this, obfuscated);}

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {return RsGeneratedModelUtil.getRoutineKind(this);}

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {RsGeneratedModelUtil.setRoutineKind(this, routineKind);}

    @Override
    public boolean isWithDebugInfo() {return RsGeneratedModelUtil.isWithDebugInfo(this);}

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);}

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database is taken from the parent schema; the null branch is reached only if there is
      // no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends RsRoutineArgument> getArguments() {return myArguments;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // ARGUMENT is the only kind that has a family here; every other kind yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getArgumentsDefinition() {
      return ((RsRoutine)getDelegate()).getArgumentsDefinition();
    }

    @Override
    public void setArgumentsDefinition(@Nullable String argumentsDefinition) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only for
      // real changes and always before the delegate is written.
      if (eq(getArgumentsDefinition(), argumentsDefinition)) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setArgumentsDefinition(argumentsDefinition);
    }

    @Override
    public @Nullable String getComment() {
      return ((RsRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull List<String> getConfigurationParameters() {
      return ((RsRoutine)getDelegate()).getConfigurationParameters();
    }

    @Override
    public void setConfigurationParameters(@Nullable List<@NotNull String> configurationParameters) {
      // An empty list replacing an empty list is treated as no change. Any non-empty input, even
      // one equal to the current list, still goes through modifying(true).
      if (configurationParameters.isEmpty() && getConfigurationParameters().isEmpty()) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setConfigurationParameters(configurationParameters);
    }

    @Override
    public void setConfigurationParameters(String @Nullable ... configurationParameters) {
      // Varargs form; it wraps the array with Arrays.asList and uses the list setter and its empty
      // check.
      setConfigurationParameters(Arrays.asList(configurationParameters));
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return ((RsRoutine)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<@NotNull SourceError> errors) {
      // The early return covers only the case where both the new and current error lists are
      // empty.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setErrors(errors);
    }

    public void setErrors(SourceError @Nullable ... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ((RsRoutine)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setInvalid(invalid);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate changes, because
      // handleRename needs the name the element was known by until now.
      String oldName = getName();
      ((RsRoutine)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((RsRoutine)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Changing the id means re-keying the database index: unregister under the old id before the
      // delegate changes, then register under the new one. Swapping these steps would leave the
      // element indexed under a stale id and never removed.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((RsRoutine)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((RsRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull PgRoutineKind getPgRoutineKind() {
      return ((RsRoutine)getDelegate()).getPgRoutineKind();
    }

    @Override
    public void setPgRoutineKind(@NotNull PgRoutineKind pgRoutineKind) {
      if (getPgRoutineKind().equals(pgRoutineKind)) return;
      modifying(true);
      ((RsRoutine)getDelegate()).setPgRoutineKind(pgRoutineKind);
    }

    @Override
    public @Nullable String getResultsDefinition() {
      return ((RsRoutine)getDelegate()).getResultsDefinition();
    }
    @Override
    public void setResultsDefinition(@Nullable final String resultsDefinition) {
      // Setters compare against the current value first and return early, so an unchanged value
      // never calls modifying(true) and never marks the model as changed; comparison goes through
      // RsImplModel.eq, which must treat two nulls as equal.
      if (RsImplModel.eq(getResultsDefinition(), resultsDefinition)) {
        return;
      }
      // modifying(true) must run before the delegate is written, so the change is registered while
      // the element still holds its old state.
      modifying(true);
      getDelegate().setResultsDefinition(resultsDefinition);
    }

    @Override
    public boolean isReturnsSet() {
      return getDelegate().isReturnsSet();
    }

    @Override
    public void setReturnsSet(final boolean returnsSet) {
      if (isReturnsSet() == returnsSet) {
        return;
      }
      modifying(true);
      getDelegate().setReturnsSet(returnsSet);
    }

    @Override
    public boolean isSecurityDefiner() {
      return getDelegate().isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(final boolean securityDefiner) {
      if (isSecurityDefiner() == securityDefiner) {
        return;
      }
      modifying(true);
      getDelegate().setSecurityDefiner(securityDefiner);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public PgVolatilityKind getVolatilityKind() {
      // The delegate's value is returned as is; if it is null, $$$reportNull$$$0(26) throws
      // IllegalStateException naming getVolatilityKind, so callers never receive null here.
      final PgVolatilityKind volatilityKind = getDelegate().getVolatilityKind();
      if (volatilityKind == null) {
        $$$reportNull$$$0(26);
      }
      return volatilityKind;
    }

    @Override
    public void setVolatilityKind(@NotNull final PgVolatilityKind volatilityKind) {
      if (volatilityKind == null) {
        $$$reportNull$$$0(27);
      }
      // The null check above guarantees volatilityKind is non-null, and getVolatilityKind never
      // returns null, so equals is called on a non-null receiver.
      if (getVolatilityKind().equals(volatilityKind)) {
        return;
      }
      modifying(true);
      getDelegate().setVolatilityKind(volatilityKind);
    }

    @Override
    @Nullable
    public RsLanguage getLanguage() {
      BasicReference ref = getLanguageRef();
      // A null reference resolves to no language; otherwise the reference is resolved against this
      // element using the LANGUAGE_REF meta reference, and the result is cast to RsLanguage.
      return ref == null ? null : (RsLanguage) ref.resolve(this, this.getMetaObject().getReference(LANGUAGE_REF));
    }

    @Override
    @Nullable
    public BasicReference getLanguageRef() {
      return getDelegate().getLanguageRef();
    }

    @Override
    public void setLanguageRef(@Nullable final BasicReference ref) {
      // The incoming reference is simplified before comparing and storing, so two references that
      // simplify to the same form count as equal and cause no modification.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(LANGUAGE_REF));
      if (Objects.equals(sRef, getLanguageRef())) {
        return;
      }
      modifying(true);
      getDelegate().setLanguageRef(sRef);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int size;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          // Argument messages have three placeholders (parameter, class, method) and return
          // messages have two (class, method); the array size has to match the chosen format.
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      Object[] args = new Object[size];
      switch (i) {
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
          args[0] = "routineKind";
          break;
        case 19:
          args[0] = "kind";
          break;
        case 23:
          args[0] = "name";
          break;
        case 25:
          args[0] = "pgRoutineKind";
          break;
        case 27:
          args[0] = "volatilityKind";
          break;
        default:
          args[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$Routine";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          args[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$Routine";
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
          args[1] = "getRoutineKind";
          break;
        case 18:
          args[1] = "getArguments";
          break;
        case 20:
          args[1] = "getConfigurationParameters";
          break;
        case 21:
          args[1] = "getErrors";
          break;
        case 22:
          args[1] = "getName";
          break;
        case 24:
          args[1] = "getPgRoutineKind";
          break;
        case 26:
          args[1] = "getVolatilityKind";
          break;
        default:
          // Codes without their own case fall back to getKind, which covers code 0.
          args[1] = "getKind";
          break;
      }
      switch (i) {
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
          args[2] = "setRoutineKind";
          break;
        case 19:
          args[2] = "familyOf";
          break;
        case 23:
          args[2] = "setName";
          break;
        case 25:
          args[2] = "setPgRoutineKind";
          break;
        case 27:
          args[2] = "setVolatilityKind";
          break;
        default:
          break;
      }
      String message = String.format(s, args);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 23:
        case 25:
        case 27:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }

  }

  static final class Aggregate extends BaseRegularElement<RsAggregate> implements RsAggregate {
    /**
     * The only child family of an aggregate holds its arguments; it is created with the aggregate
     * and is never reassigned.
     */
    private final BasePositioningNamingFamily<AggregateArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, AggregateArgument::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.AGGREGATE;
      // ObjectKind.AGGREGATE is a constant, so this check never fires; it exists to keep the
      // @NotNull return contract.
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private Aggregate(@NotNull final BaseFamily<Aggregate> parentFamily,
                      final int entityId) {
      super(parentFamily, entityId);
      // The null check comes before super(...), so a null parent family fails with
      // IllegalArgumentException rather than inside the base constructor.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so an aggregate must only be created
      // inside a schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Aggregate> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer instead of the delegate, while export
      // writes straight from the delegate; the two paths have to stay compatible.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable dasChildren = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens every child family into one sequence; with only the arguments family, this yields
      // the arguments in family order.
      JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.singletonList(ObjectKind.ARGUMENT);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.singletonList(myArguments);
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      // An aggregate has children exactly when it has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity includes surrogate parts; callers that need otherwise use
      // identity(false).
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Only another RsAggregate is compared by overload order; any other element returns 0, which
      // means no order between them.
      if (!(other instanceof RsAggregate)) {
        return 0;
      }
      return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsAggregate)other);
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      String s = RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isDeterministic() {
      return RsGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(final boolean deterministic) {
      RsGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List errors = RsGeneratedModelUtil.getErrors(this);
      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      RsGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(final SourceError... errors) {
      // Varargs convenience; an empty call stores an empty error list. A null array passed
      // explicitly makes Arrays.asList throw NullPointerException.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return RsGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      RsGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return RsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      RsGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    @NotNull
    public DasRoutine.Kind getRoutineKind() {
      DasRoutine.Kind routineKind = RsGeneratedModelUtil.getRoutineKind(this);
      if (routineKind == null) {
        $$$reportNull$$$0(18);
      }
      return routineKind;
    }

    @Override
    public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
      if (routineKind == null) {
        $$$reportNull$$$0(19);
      }
      RsGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return RsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared @NotNull, so in practice the database always comes from the schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends RsAggregateArgument> getArguments() {
      BasePositioningNamingFamily myArguments = this.myArguments;
      if (myArguments == null) {
        $$$reportNull$$$0(20);
      }
      return myArguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(21);
      }
      // Only ARGUMENT maps to a family; any other kind returns null, which matches getFamilyKinds.
      if (kind == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      if (RsImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @Nullable
    public String getInitialValue() {
      return getDelegate().getInitialValue();
    }

    @Override
    public void setInitialValue(@Nullable final String initialValue) {
      if (RsImplModel.eq(getInitialValue(), initialValue)) {
        return;
      }
      modifying(true);
      getDelegate().setInitialValue(initialValue);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(22);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull final String name) {
      if (name == null) {
        $$$reportNull$$$0(23);
      }
      // A rename to the same name is a no-op, so handleRename runs only for a real change.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate changes, because handleRename needs the
      // previous name to update lookups keyed by it.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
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
    public void setNameScripted(final boolean nameScripted) {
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
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(final long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // re-register the element in the database id index under its new id
      Database database = (Database)getDatabase();
      // The element has to be unregistered under its old id before the delegate changes, since
      // getObjectId() returns the new id after setObjectId. Reversing these steps would leave a
      // stale index entry. This assumes getDatabase() returns a Database, and a null database
      // would throw NullPointerException.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(final long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    @NotNull
    public DataType getTransitionDataType() {
      DataType transitionDataType = getDelegate().getTransitionDataType();
      if (transitionDataType == null) {
        $$$reportNull$$$0(24);
      }
      return transitionDataType;
    }

    @Override
    public void setTransitionDataType(@NotNull final DataType transitionDataType) {
      if (transitionDataType == null) {
        $$$reportNull$$$0(25);
      }
      // The null check guarantees the argument is non-null, and the getter never returns null, so
      // equals is safe to call.
      if (getTransitionDataType().equals(transitionDataType)) {
        return;
      }
      modifying(true);
      getDelegate().setTransitionDataType(transitionDataType);
    }

    @Override
    @Nullable
    public RsRoutine getFinal() {
      BasicReference ref = getFinalRef();
      // The final function reference resolves through FINAL_REF and the result is cast to
      // RsRoutine; a missing reference yields null.
      return ref == null ? null : (RsRoutine) ref.resolve(this, this.getMetaObject().getReference(FINAL_REF));
    }

    @Override
    @Nullable
    public BasicReference getFinalRef() {
      return getDelegate().getFinalRef();
    }

    @Override
    public void setFinalRef(@Nullable final BasicReference ref) {
      // As with the other references, the stored value is the simplified form, and an unchanged
      // simplified reference marks nothing as modified.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(FINAL_REF));
      if (Objects.equals(sRef, getFinalRef())) {
        return;
      }
      modifying(true);
      getDelegate().setFinalRef(sRef);
    }

    @Override
    @Nullable
    public RsRoutine getTransition() {
      BasicReference ref = getTransitionRef();
      // The transition function reference resolves through TRANSITION_REF, independently of the
      // final reference.
      return ref == null ? null : (RsRoutine) ref.resolve(this, this.getMetaObject().getReference(TRANSITION_REF));
    }

    @Override
    @Nullable
    public BasicReference getTransitionRef() {
      return getDelegate().getTransitionRef();
    }

    @Override
    public void setTransitionRef(@Nullable final BasicReference ref) {
      final BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(TRANSITION_REF));
      if (Objects.equals(sRef, getTransitionRef())) {
        return;
      }
      modifying(true);
      getDelegate().setTransitionRef(sRef);
    }

    // Builds and throws the failure for a violated @NotNull contract, selected by code.
    private static void $$$reportNull$$$0(int i) {
      // Codes here follow Aggregate's own numbering, which differs from RoutineArgument's, so each
      // class keeps its own table and the two cannot be shared.
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 17:
          os[0] = "errors";
          break;
        case 19:
          os[0] = "routineKind";
          break;
        case 21:
          os[0] = "kind";
          break;
        // Adding a checked parameter means adding its code to every switch in this method, or the
        // message and exception type will not match.
        case 23:
          os[0] = "name";
          break;
        case 25:
          os[0] = "transitionDataType";
          break;
        default:
          os[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$Aggregate";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          os[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$Aggregate";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 16:
          os[1] = "getErrors";
          break;
        case 18:
          os[1] = "getRoutineKind";
          break;
        case 20:
          os[1] = "getArguments";
          break;
        case 22:
          os[1] = "getName";
          break;
        case 24:
          os[1] = "getTransitionDataType";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 17:
          os[2] = "setErrors";
          break;
        case 19:
          os[2] = "setRoutineKind";
          break;
        case 21:
          os[2] = "familyOf";
          break;
        case 23:
          os[2] = "setName";
          break;
        case 25:
          os[2] = "setTransitionDataType";
          break;
        default:
          break;
      }
      // The array length must match the chosen template: three values for the parameter message,
      // two for the return message. For example, code 22 formats as parameter 'name' of
      // RoutineArgument.setName.
      String s1 = String.format(s, os);
      RuntimeException e;
      // Null arguments raise IllegalArgumentException and null returns raise
      // IllegalStateException, so callers can tell a bad input from a broken contract.
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 19:
        case 21:
        case 23:
        case 25:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * One argument of a routine; it has no children or families of its own and reaches the database
   * and schema through its owning routine.
   */
  static final class RoutineArgument extends BaseRegularElement<RsRoutineArgument> implements RsRoutineArgument {

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.ARGUMENT;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
      // The parent family is checked before the superclass constructor runs, so a null family
      // fails with a clear message instead of inside the superclass.
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The family owner is cast to Routine, so an argument family must only be owned by a
      // Routine, or this throws ClassCastException.
      Routine owner = (Routine)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // Narrowed to a positioning, naming family, which holds arguments ordered by position and
      // looked up by name.
      BasePositioningNamingFamily<RoutineArgument> parentFamily = (BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Routine parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((RsRoutineArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Properties are read back by the meta object's deserializer, while export goes through the
      // delegate; both must cover the same property set.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = RsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // An argument never has children, so this stays empty and matches hasChildren returning
      // false.
      JBIterable<? extends BasicModElement> iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return (JBIterable<@NotNull ? extends BasicModElement>)iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Identity includes surrogate elements by default; call identity(false) to leave them out.
      String s = this.identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only another routine argument is ordered against this one; any other element kind compares
      // as equal and gets 0.
      if (!(other instanceof RsRoutineArgument)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder(this, (RsRoutineArgument)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = RsGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    public BasicDatabase getDatabase() {
      Routine parent = getParent();
      // getParent is declared @NotNull, so the null branch here is only defensive.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public RsSchema getSchema() {
      // The schema comes through the owning routine, which the argument inherits; null when there
      // is no routine.
      RsRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A leaf element owns no families, so every kind maps to null. The null check still rejects
      // a missing kind.
      if (kind == null) $$$reportNull$$$0(16);
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      RsGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      RsGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @NotNull
    public ArgumentDirection getArgumentDirection() {
      ArgumentDirection argumentDirection = ((RsRoutineArgument)getDelegate()).getArgumentDirection();
      if (argumentDirection == null) $$$reportNull$$$0(17);
      return argumentDirection;
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      if (argumentDirection == null) $$$reportNull$$$0(18);
      // Setting the same value returns early, so an unchanged value neither marks the model
      // modified nor reaches the delegate.
      if (getArgumentDirection().equals(argumentDirection)) return;
      // The model is marked modified before the delegate changes; every setter below keeps this
      // order so change tracking sees the value before it is overwritten.
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((RsRoutineArgument)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(19);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(20);
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(21);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(22);
      // A rename to the same name is skipped, so handleRename is never called with equal old and
      // new names.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because afterwards getName
      // returns the new one and handleRename could not locate the previous entry.
      String oldName = getName();
      ((RsRoutineArgument)getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((RsRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags follow the same rule: no modification is recorded when the value is
      // unchanged.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((RsRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((RsRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((RsRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((RsRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so it can only hold values up to 32767. Equal positions are ignored,
      // like the other setters.
      if (getPosition() == position) return;
      modifying(true);
      ((RsRoutineArgument)getDelegate()).setPosition(position);
    }

    // Builds and throws the failure for a violated @NotNull contract, selected by code.
    private static void $$$reportNull$$$0(int i) {
      // Codes listed here are null arguments and use the three-slot parameter message; every other
      // code is a null return and uses the two-slot method message.
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 18:
          os[0] = "argumentDirection";
          break;
        case 20:
          os[0] = "dataType";
          break;
        case 22:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/redshift/model/RsImplModel$RoutineArgument";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          os[1] = "com/intellij/database/dialects/redshift/model/RsImplModel$RoutineArgument";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 17:
          os[1] = "getArgumentDirection";
          break;
        case 19:
          os[1] = "getDataType";
          break;
        case 21:
          os[1] = "getName";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 18:
          os[2] = "setArgumentDirection";
          break;
        case 20:
          os[2] = "setDataType";
          break;
        case 22:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // Same three-slot versus two-slot rule as the template switch above; a code missing from one
      // switch but present in another yields a wrong message.
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Argument of an aggregate, kept in a positioning, naming family owned by an Aggregate. It is a
   * leaf: it has no families and no children, and familyOf always returns null.
   */
  static final class AggregateArgument extends BaseRegularElement<RsAggregateArgument> implements RsAggregateArgument {
    private AggregateArgument(@NotNull BaseFamily<AggregateArgument> parentFamily, int index) {
      super(parentFamily, index);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }
    @Override
    public @NotNull Aggregate getParent() {
      // The owner of the parent family is always an Aggregate for this element kind, so the cast
      // relies on the family having been created by that aggregate.
      return (Aggregate) getParentFamily().owner;
    }
    @Override
    public @NotNull BasePositioningNamingFamily<AggregateArgument> getParentFamily() {
      return (BasePositioningNamingFamily<AggregateArgument>) super.getParentFamily();
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsAggregateArgument) getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // is delegated directly.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }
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
      return RsGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      // With no argument, identity includes surrogates.
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Elements of other kinds all get order 0, so they compare as equal to each other and only
      // aggregate arguments are ranked against each other.
      return !(element instanceof RsAggregateArgument) ? 0 :
             RsGeneratedModelUtil.getDisplayOrder(this, (RsAggregateArgument) element);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public @Nullable String getComment() {
      return RsGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String description) {
      RsGeneratedModelUtil.setComment(this, description);
    }
    @Override
    public @Nullable String getDefaultExpression() {
      return RsGeneratedModelUtil.getDefaultExpression(this);
    }
    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }
    @Override
    public boolean isNotNull() {
      return RsGeneratedModelUtil.isNotNull(this);
    }
    @Override
    public void setNotNull(boolean nullable) {
      RsGeneratedModelUtil.setNotNull(this, nullable);
    }
    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent() is declared @NotNull, so the null branch here only matters if the owner is
      // missing.
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    public @Nullable RsSchema getSchema() {
      // The schema is taken through the owning aggregate; the result is null when there is no
      // aggregate.
      RsAggregate aggregate = getAggregate();
      return aggregate != null ? aggregate.getSchema() : null;
    }
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((RsAggregateArgument) getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Each setter returns early when the value is unchanged, so modifying(true) is reached only
      // for a real change and an unchanged value never marks the element modified.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setArgumentDirection(argumentDirection);
    }
    @Override
    public @NotNull DataType getDataType() {
      return ((RsAggregateArgument) getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setDataType(dataType);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The old name is captured after modifying(true) but before the delegate is updated, because
      // handleRename needs the previous name to fix up whatever refers to this element by name.
      modifying(true);
      String oldName = getName();
      ((RsAggregateArgument) getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((RsAggregateArgument) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((RsAggregateArgument) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setNameScripted(scripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((RsAggregateArgument) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setNameSurrogate(surrogate);
    }
    @Override
    public boolean isOutdated() {
      return ((RsAggregateArgument) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setOutdated(outdated);
    }
    @Override
    public short getPosition() {
      return ((RsAggregateArgument) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so it is limited to the range of that type.
      if (getPosition() == position) return;
      modifying(true);
      ((RsAggregateArgument) getDelegate()).setPosition(position);
    }
  }

  /**
   * Operator of a schema, kept in a naming, identifying family owned by a Schema. Like the
   * argument above it is a leaf, and familyOf always returns null.
   */
  static final class Operator extends BaseRegularElement<RsOperator> implements RsOperator {
    private Operator(@NotNull BaseFamily<Operator> parentFamily, int index) {
      super(parentFamily, index);
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OPERATOR;
    }
    @Override
    public @NotNull Schema getParent() {
      // The cast holds because operators are only created in a family whose owner is a Schema.
      return (Schema) getParentFamily().owner;
    }
    @Override
    public @NotNull BaseNamingIdentifyingFamily<Operator> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Operator>) super.getParentFamily();
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((RsOperator) getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }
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
      return RsGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Operators are compared as overloadables, so two operators sharing a name can still get
      // distinct display orders.
      return !(element instanceof RsOperator) ? 0 :
             RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) (RsOperator) element);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      // Identity goes through the overloadable form, so operators with the same name but different
      // operand types yield different identities.
      return RsGeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((RsOperator) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because the comment is nullable; null to null counts as
      // unchanged and returns early.
      if (RsImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((RsOperator) getDelegate()).setComment(comment);
    }
    @Override
    public boolean isHashes() {
      return ((RsOperator) getDelegate()).isHashes();
    }

    @Override
    public void setHashes(boolean hashes) {
      if (isHashes() == hashes) return;
      modifying(true);
      ((RsOperator) getDelegate()).setHashes(hashes);
    }
    @Override
    public @NotNull DataType getLeftType() {
      return ((RsOperator) getDelegate()).getLeftType();
    }

    @Override
    public void setLeftType(@NotNull DataType leftType) {
      // DataType is compared with equals, so a value that is equal but a different instance does
      // not count as a change.
      if (getLeftType().equals(leftType)) return;
      modifying(true);
      ((RsOperator) getDelegate()).setLeftType(leftType);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((RsOperator) getDelegate()).setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((RsOperator) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((RsOperator) getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((RsOperator) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((RsOperator) getDelegate()).setNameScripted(scripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((RsOperator) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((RsOperator) getDelegate()).setNameSurrogate(surrogate);
    }
    @Override
    public long getObjectId() {
      return ((RsOperator) getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      // modifying(true) runs before the index is touched, so the change is recorded even while the
      // element is being re-keyed.
      modifying(true);
      // the database index keys elements by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // Unregister must run before the delegate takes the new id, since getObjectId() here still
      // returns the old key; registering afterwards reads the new one. Swapping the order would
      // leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((RsOperator) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public @NotNull PgOperatorKind getOperatorKind() {
      return ((RsOperator) getDelegate()).getOperatorKind();
    }

    @Override
    public void setOperatorKind(@NotNull PgOperatorKind operatorKind) {
      // Operator kind is compared by equals, so setting the same kind again is a no-op.
      if (getOperatorKind().equals(operatorKind)) return;
      modifying(true);
      ((RsOperator) getDelegate()).setOperatorKind(operatorKind);
    }
    @Override
    public boolean isOutdated() {
      return ((RsOperator) getDelegate()).isOutdated();
    }

        @Override
        public void setOutdated(boolean value) {
            if (isOutdated() == value) return;
            // modifying(true) must come before the delegate write so the change is registered
            // before the value is replaced.
            modifying(true);
            getDelegate().setOutdated(value);
        }

        @Override
        public @NotNull DataType getResultType() {
            return getDelegate().getResultType();
        }

        @Override
        public void setResultType(@NotNull DataType resultType) {
            // DataType is compared with equals, not identity, so an equal type built elsewhere
            // causes no modification.
            if (getResultType().equals(resultType)) return;
            modifying(true);
            getDelegate().setResultType(resultType);
        }

        @Override
        public @NotNull DataType getRightType() {
            return getDelegate().getRightType();
        }

        @Override
        public void setRightType(@NotNull DataType rightType) {
            if (getRightType().equals(rightType)) return;
            modifying(true);
            getDelegate().setRightType(rightType);
        }

        /**
         * Getters read straight from the delegate and never mark the model modified.
         */
        @Override
        public long getStateNumber() {
            return getDelegate().getStateNumber();
        }

        @Override
        public void setStateNumber(long value) {
            if (getStateNumber() == value) return;
            modifying(true);
            getDelegate().setStateNumber(value);
        }

        @Override
        public @Nullable RsRoutine getCallRoutine() {
            BasicReference ref = getCallRoutineRef();
            // A null stored reference yields null without resolving; otherwise the resolved
            // element is cast to RsRoutine, so a reference resolving to another kind fails with
            // ClassCastException.
            return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(CALL_ROUTINE_REF));
        }

        @Override
        public @Nullable BasicReference getCallRoutineRef() {
            return getDelegate().getCallRoutineRef();
        }

        @Override
        public void setCallRoutineRef(@Nullable BasicReference value) {
            // The reference is simplified against this element and the property's meta reference
            // before comparing, so an equivalent but differently written reference counts as
            // unchanged and the stored form stays the simplified one.
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(CALL_ROUTINE_REF));
            // Comparison uses the simplified value, not the argument; null is a valid value and
            // clears the reference.
            if (Objects.equals(sRef, getCallRoutineRef())) return;
            modifying(true);
            getDelegate().setCallRoutineRef(sRef);
        }

        @Override
        public @Nullable RsOperator getCommuteOperator() {
            BasicReference ref = getCommuteOperatorRef();
            // The same pattern, cast to RsOperator; getNegateOperator applies it to
            // NEGATE_OPERATOR_REF.
            return ref == null ? null : (RsOperator)ref.resolve(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
        }

        @Override
        public @Nullable BasicReference getCommuteOperatorRef() {
            return getDelegate().getCommuteOperatorRef();
        }

        @Override
        public void setCommuteOperatorRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
            if (Objects.equals(sRef, getCommuteOperatorRef())) return;
            modifying(true);
            getDelegate().setCommuteOperatorRef(sRef);
        }

        @Override
        public @Nullable RsRoutine getJoinRoutine() {
            BasicReference ref = getJoinRoutineRef();
            return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
        }

        @Override
        public @Nullable BasicReference getJoinRoutineRef() {
            return getDelegate().getJoinRoutineRef();
        }

        @Override
        public void setJoinRoutineRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
            if (Objects.equals(sRef, getJoinRoutineRef())) return;
            modifying(true);
            getDelegate().setJoinRoutineRef(sRef);
        }

        @Override
        public @Nullable RsOperator getNegateOperator() {
            BasicReference ref = getNegateOperatorRef();
            return ref == null ? null : (RsOperator)ref.resolve(this, getMetaObject().getReference(NEGATE_OPERATOR_REF));
        }

        @Override
        public @Nullable BasicReference getNegateOperatorRef() {
            return getDelegate().getNegateOperatorRef();
        }

        @Override
        public void setNegateOperatorRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(NEGATE_OPERATOR_REF));
            if (Objects.equals(sRef, getNegateOperatorRef())) return;
            modifying(true);
            getDelegate().setNegateOperatorRef(sRef);
        }

        @Override
        public @Nullable RsRoutine getRestrictRoutine() {
            BasicReference ref = getRestrictRoutineRef();
            return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(RESTRICT_ROUTINE_REF));
        }

        @Override
        public @Nullable BasicReference getRestrictRoutineRef() {
            return getDelegate().getRestrictRoutineRef();
        }

        @Override
        public void setRestrictRoutineRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(RESTRICT_ROUTINE_REF));
            if (Objects.equals(sRef, getRestrictRoutineRef())) return;
            modifying(true);
            getDelegate().setRestrictRoutineRef(sRef);
        }
  }
}
