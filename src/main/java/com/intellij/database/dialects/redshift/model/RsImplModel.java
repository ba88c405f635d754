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

final class RsImplModel extends BaseModel implements RsModel {
  
  /**
   * The constructor reference lets the meta model create instances. The model's root meta is
   * LightRoot.META.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, RsImplModel::new);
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
    
    private long myIntrospectionStateNumber = 0;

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
     * The root has no references, so none of the bind calls above use it.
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
    }
  }
}
