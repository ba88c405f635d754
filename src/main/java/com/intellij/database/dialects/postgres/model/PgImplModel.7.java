package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    // bit-packed storage of small properties, each kept at its own (shift, mask)
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)4, (byte)16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), (byte)2, (byte)12) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), (byte)0, (byte)3));

    /**
     * Layout of _compact0: bits 0-1 (mask 3) hold the date style, bits 2-3 (mask 12) the
     * introspection level and bit 4 (mask 16) the outdated flag. Each nullable enum gets only two
     * bits, so its encoded form, null included, must fit in four codes. A shift or mask that
     * overlaps another field silently corrupts that field.
     */
    @Override
    @Nullable
    public PgDateInputStyle getDateStyle() {
      return (PgDateInputStyle)PropertyConverter
        .extractNullableEnum(PropertyConverter.extractCompact(this._compact0, (byte)0, (byte)3), PgDateInputStyle.class);
    }
    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      // checkFrozen runs before the write, so a frozen root is never partly modified; every setter
      // here follows the same order.
      checkFrozen();
      // applyCompact replaces only the bits under mask 3; the introspection level and outdated
      // bits keep their values.
      this._compact0 = (byte)PropertyConverter
          .applyCompact(this._compact0, PropertyConverter.compactNullableEnum(dateStyle), (byte)0, (byte)3);
    }
    /**
     * POSTGRES is the default here, in _PROPERTIES and in the import fallback, and export omits
     * it. Keep all three equal, or a round trip changes the value.
     */
    @NotNull private Dbms myDbms = validateDbms(Dbms.POSTGRES);
    @Override
    @NotNull
    public Dbms getDbms() {
      Dbms myDbms = this.myDbms; if (myDbms == null) $$$reportNull$$$0(13); return myDbms;
    }
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // The null check comes before checkFrozen, so a null argument is reported even on a frozen
      // root.
      if (dbms == null) $$$reportNull$$$0(14);
      checkFrozen();
      // Every Dbms, the initial one included, is stored through validateDbms.
      this.myDbms = validateDbms(dbms);
    }
    /**
     * The controller's empty grant set is the default. Export compares against the same
     * getNoGrants() value to decide whether to write Grants.
     */
    @NotNull private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
    @Override
    @NotNull
    public Grants<PgObjectGrant> getGrants() {
      Grants myGrants = this.myGrants; if (myGrants == null) $$$reportNull$$$0(15); return myGrants;
    }
    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      if (grants == null) $$$reportNull$$$0(16);
      checkFrozen();
      this.myGrants = grants;
    }
    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Reads bits 2-3 only; a new root decodes the initial compactNullableEnum(null) value stored
      // there.
      return (Level)PropertyConverter
        .extractNullableEnum(PropertyConverter.extractCompact(this._compact0, (byte)2, (byte)12), Level.class);
    }
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      this._compact0 = (byte)PropertyConverter
          .applyCompact(this._compact0, PropertyConverter.compactNullableEnum(introspectionLevel), (byte)2, (byte)12);
    }
    /**
     * Zero doubles as the default: export skips it and import restores it when the key is absent.
     */
    private long myIntrospectionStateNumber = 0;
    @Override
    public long getIntrospectionStateNumber() {
      return this.myIntrospectionStateNumber;
    }
    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      checkFrozen();
      this.myIntrospectionStateNumber = introspectionStateNumber;
    }
    @Override
    public boolean isOutdated() {
      // Bit 4, initialised from compactBoolean(false), so a new root is not outdated.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, (byte)4, (byte)16));
    }
    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      this._compact0 = (byte)PropertyConverter
          .applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), (byte)4, (byte)16);
    }
    @Nullable private Version myServerVersion = null;
    @Override
    @Nullable
    public Version getServerVersion() {
      return this.myServerVersion;
    }
    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      this.myServerVersion = serverVersion;
    }
    private long myStartupTime = 0;
    @Override
    public long getStartupTime() {
      return this.myStartupTime;
    }
    @Override
    public void setStartupTime(long startupTime) {
      checkFrozen();
      this.myStartupTime = startupTime;
    }
    /**
     * The setter accepts null, but every stored map passes through immutable(), and the getter is
     * declared non-null.
     */
    @NotNull private Map<String,PgTimeZone> myTimeZones = immutable(Collections.emptyMap());
    @Override
    @NotNull
    public Map<String, PgTimeZone> getTimeZones() {
      Map myTimeZones = this.myTimeZones; if (myTimeZones == null) $$$reportNull$$$0(17); return myTimeZones;
    }
    @Override
    public void setTimeZones(@Nullable Map<String,PgTimeZone> timeZones) {
      checkFrozen();
      this.myTimeZones = immutable(timeZones);
    }
    /**
     * The root reports no children.
     */
    public boolean hasChildren() {
      return false;
    }
    /**
     * Export writes only values that differ from the defaults. Null enums and versions, POSTGRES,
     * no grants, zero numbers, false and an empty time-zone map are skipped. For example, a fresh
     * root exports nothing, and one whose only change is outdated set to true exports just
     * "Outdated".
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(18);
      final PgDateInputStyle dateStyle = getDateStyle();
      if (dateStyle != null) {
        consumer.accept("DateStyle", PropertyConverter.export(dateStyle));
      }
      final Dbms dbms = getDbms();
      if (dbms != null && !eq(dbms, Dbms.POSTGRES)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      final Grants<PgObjectGrant> grants = getGrants();
      if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
        consumer.accept("Grants", PropertyConverter.export(grants));
      }
      final Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      final long introspectionStateNumber = getIntrospectionStateNumber();
      if (introspectionStateNumber != 0) {
        consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
      }
      final boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      final Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
      final long startupTime = getStartupTime();
      if (startupTime != 0) {
        consumer.accept("StartupTime", PropertyConverter.export(startupTime));
      }
      final Map<String,PgTimeZone> timeZones = getTimeZones();
      if (!timeZones.isEmpty()) {
        consumer.accept("TimeZones", PgBasePropertyConverter.exportMapOfStringPgTimeZone(timeZones));
      }
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(19);
      // Delegates to the static form so the same decoding can fill any PgRoot.
      importProperties(this, _properties);
    }
    /**
     * All nine keys are read before any setter runs. Every setter is then called even when its key
     * is absent, falling back to the default that export skips. So importing into an already
     * filled root overwrites every property, and export followed by import restores all nine.
     */
    static void importProperties(@NotNull PgRoot _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(20);
      if (_properties == null) $$$reportNull$$$0(21);
      final String dateStyle = _properties.get("DateStyle");
      final String dbms = _properties.get("Dbms");
      final String grants = _properties.get("Grants");
      final String introspectionLevel = _properties.get("IntrospectionLevel");
      final String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
      final String outdated = _properties.get("Outdated");
      final String serverVersion = _properties.get("ServerVersion");
      final String startupTime = _properties.get("StartupTime");
      final String timeZones = _properties.get("TimeZones");
      _obj.setDateStyle((dateStyle != null)?PgBasePropertyConverter.importPgDateInputStyle(dateStyle):null);
      // An absent Dbms means POSTGRES, mirroring the eq check in export.
      _obj.setDbms((dbms != null)?PropertyConverter.importDbms(dbms):Dbms.POSTGRES);
      _obj.setGrants((grants != null)?PgBasePropertyConverter.importGrantsPgObjectGrant(grants):PgObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionLevel((introspectionLevel != null)?PropertyConverter.importLevel(introspectionLevel):null);
      _obj.setIntrospectionStateNumber((introspectionStateNumber != null)?PropertyConverter.importLong(introspectionStateNumber):0);
      _obj.setOutdated((outdated != null)?PropertyConverter.importBoolean(outdated):false);
      _obj.setServerVersion((serverVersion != null)?PropertyConverter.importVersion(serverVersion):null);
      _obj.setStartupTime((startupTime != null)?PropertyConverter.importLong(startupTime):0);
      _obj.setTimeZones((timeZones != null)?PgBasePropertyConverter.importMapOfStringPgTimeZone(timeZones):Collections.emptyMap());
    }
    /**
     * The defaults listed here match the field initialisers and the import fallbacks; change them
     * together. STARTUP_TIME is the only entry passing false as the last argument.
     */
    @SuppressWarnings("unchecked")
    static final BasicMetaProperty<PgRoot, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty<PgRoot,PgDateInputStyle>(DATE_STYLE
        , null
        , obj -> obj.getDateStyle()
        , (obj,value) -> obj.setDateStyle(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Dbms>(DBMS
        , Dbms.POSTGRES
        , obj -> obj.getDbms()
        , (obj,value) -> obj.setDbms(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Grants<PgObjectGrant>>(GRANTS
        , PgObjectGrantController.INSTANCE.getNoGrants()
        , obj -> obj.getGrants()
        , (obj,value) -> obj.setGrants(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Level>(INTROSPECTION_LEVEL
        , null
        , obj -> obj.getIntrospectionLevel()
        , (obj,value) -> obj.setIntrospectionLevel(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Long>(INTROSPECTION_STATE_NUMBER
        , 0L
        , obj -> obj.getIntrospectionStateNumber()
        , (obj,value) -> obj.setIntrospectionStateNumber(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Boolean>(OUTDATED
        , false
        , obj -> obj.isOutdated()
        , (obj,value) -> obj.setOutdated(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Version>(SERVER_VERSION
        , null
        , obj -> obj.getServerVersion()
        , (obj,value) -> obj.setServerVersion(value)
        , true
      ),
      new BasicMetaProperty<PgRoot,Long>(STARTUP_TIME
        , 0L
        , obj -> obj.getStartupTime()
        , (obj,value) -> obj.setStartupTime(value)
        , false
      ),
      new BasicMetaProperty<PgRoot,Map<String, PgTimeZone>>(TIME_ZONES
        , Collections.emptyMap()
        , obj -> obj.getTimeZones()
        , (obj,value) -> obj.setTimeZones(value)
        , true
      )
    };
    /**
     * The root declares no references; the array is null, not empty.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;
    /**
     * A light database stands alone: it has no parent or parent family, is its own database and
     * has no schema.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;
      @Override
      @NotNull
      public ObjectKind getKind() {
        ObjectKind kind = ObjectKind.DATABASE; if (kind == null) $$$reportNull$$$0(0);return kind;
      }
      @Override
      @Nullable
      public Root getParent() {
        return null;
      }
      @Override
      @Nullable
      public ModNamingIdentifyingFamily<PgDatabase> getParentFamily() {
        return null;
      }
      @Override
      public BasicDatabase getDatabase() {
        return this;
      }
      @Override
      public BasicSchema getSchema() {
        return null;
      }
      @Override
      @NotNull
      public List<ObjectKind> getFamilyKinds() {
        // Seven child kinds are listed, yet every family getter below returns the shared
        // NullFamily and getFamilies is empty, so this element never holds children.
        List list = Arrays.asList(ObjectKind.ACCESS_METHOD, ObjectKind.CAST, ObjectKind.EXTENSION, ObjectKind.FOREIGN_DATA_WRAPPER, ObjectKind.LANGUAGE, ObjectKind.SCHEMA, ObjectKind.TRIGGER); 
        if (list == null) $$$reportNull$$$0(1);
        return list;
      }
      @Override
      @NotNull
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        List list = (List<? extends com.intellij.database.model.families.ModFamily<? extends BasicModElement>>)Collections.emptyList(); 
        if (list == null) $$$reportNull$$$0(2);
        return list;
      }
      /**
       * Stores a hash computed by the caller; this class never computes it.
       */
      protected void setStoredHashCode(int hashCode) {
        this.myHashCode = hashCode;
      }
      public int getStoredHashCode() {
        return this.myHashCode;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgAccessMethod> getAccessMethods() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(3);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgCast> getCasts() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(4);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgExtension> getExtensions() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(5);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgForeignDataWrapper> getForeignDataWrappers() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(6);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgLanguage> getLanguages() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(7);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgSchema> getSchemas() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(8);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @NotNull
      public ModNamingIdentifyingFamily<PgEventTrigger> getEventTriggers() {
        BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE; if (family == null) $$$reportNull$$$0(9);return (ModNamingIdentifyingFamily)family;
      }
      @Override
      @Nullable
      public String getRealName() {
        return PgGeneratedModelUtil.getRealName(this);
      }
      @Override
      @Nullable
      public String getNaturalName() {
        return PgGeneratedModelUtil.getNaturalName(this);
      }
      /**
       * Same as identity(true), so the surrogate part is included.
       */
      @Override
      @NotNull
      public String identity() {
        String s = identity(true);
        if (s == null) $$$reportNull$$$0(10);
        return s;
      }
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        JBIterable predecessors = PgGeneratedModelUtil.getPredecessors((BasicElement)this); 
        if (predecessors == null) $$$reportNull$$$0(11);
        return (java.lang.Iterable<? extends com.intellij.database.model.basic.BasicElement>)predecessors;
      }
      @Override
      public boolean isElementSurrogate() {
        return PgGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) $$$reportNull$$$0(12);
        // Any element that is not a PgDatabase compares as 0, so an order exists only among
        // databases.
        return (other instanceof PgDatabase)?PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgDatabase)other):0;
      }
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String s = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate); 
        if (s == null) $$$reportNull$$$0(13);
        return s;
      }
      @Override
      @NotNull
      public String getDisplayName() {
        String displayName = PgGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) $$$reportNull$$$0(14); return displayName;
      }
      @Override
      public boolean isAutoCreated() {
        return PgGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Substitution is not tracked: the setter ignores its argument and isSubstituted always
       * returns false.
       */
      public void setSubstituted(boolean substituted) {
      }
      public boolean isSubstituted() {
        return false;
      }
      // bit-packed storage of boolean properties, each kept at its own (shift, mask)
      private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)6, (byte)64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)5, (byte)32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)4, (byte)16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)3, (byte)8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)2, (byte)4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), (byte)1, (byte)2) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), (byte)0, (byte)1));
      /**
       * Of the seven packed bits, only bit 0 (allow connections) starts true. A new light database
       * therefore allows connections and is not current, quoted or scripted. Current is bit 2
       * (mask 4), name quoted bit 4 (mask 16) and name scripted bit 5 (mask 32); a setter changes
       * only its own bit.
       */
      @Override
      public boolean isAllowConnections() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, (byte)0, (byte)1));
      }
      @Override
      public void setAllowConnections(boolean allowConnections) {
        checkFrozen();
        this._compact0 = (byte)PropertyConverter
            .applyCompact(this._compact0, PropertyConverter.compactBoolean(allowConnections), (byte)0, (byte)1);
      }
      @Nullable private String myComment = null;
      @Override
      @Nullable
      public String getComment() {
        return this.myComment;
      }
      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        this.myComment = deduplicateNullable(comment);
      }
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, (byte)2, (byte)4));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        this._compact0 = (byte)PropertyConverter
            .applyCompact(this._compact0, PropertyConverter.compactBoolean(current), (byte)2, (byte)4);
      }
      @NotNull private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      @Override
      @NotNull
      public Grants<PgObjectGrant> getGrants() {
        Grants myGrants = this.myGrants; if (myGrants == null) $$$reportNull$$$0(15); return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        if (grants == null) $$$reportNull$$$0(16);
        checkFrozen();
        this.myGrants = grants;
      }
      private long myIntrospectionStateNumber = 0;
      @Override
      public long getIntrospectionStateNumber() {
        return this.myIntrospectionStateNumber;
      }
      @Override
      public void setIntrospectionStateNumber(long introspectionStateNumber) {
        checkFrozen();
        this.myIntrospectionStateNumber = introspectionStateNumber;
      }
      /**
       * The name starts as ModelConsts.NO_NAME rather than null, and setName rejects null, so
       * getName always has a value.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      @Override
      @NotNull
      public String getName() {
        String myName = this.myName; if (myName == null) $$$reportNull$$$0(17); return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        if (name == null) $$$reportNull$$$0(18);
        checkFrozen();
        this.myName = deduplicate(name);
      }
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, (byte)4, (byte)16));
      }
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        this._compact0 = (byte)PropertyConverter
            .applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), (byte)4, (byte)16);
      }
      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, (byte)5, (byte)32));
      }
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        this._compact0 = (byte)PropertyConverter
            .applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), (byte)5, (byte)32);
      }
    }
  }
}
