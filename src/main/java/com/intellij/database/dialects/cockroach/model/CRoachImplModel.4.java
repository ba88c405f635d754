package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLanguage;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Version;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("rawtypes")
final class CRoachImplModel extends BaseModel implements CRoachModel {
  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      @Override
      @NotNull
      public final ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      /**
       * A light database is top level. It has no parent element, no parent family and no schema.
       */
      @Nullable
      @Override
      public final Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public final ModNamingIdentifyingFamily<CRoachDatabase> getParentFamily() {
        return null;
      }

      @Override
      public final BasicDatabase getDatabase() {
        return this;
      }

      @Override
      public final BasicSchema getSchema() {
        return null;
      }

      @Override
      @NotNull
      public final List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.SCHEMA);
      }

      @SuppressWarnings("unchecked")
      @Override
      public final @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      private int myHashCode;
      /**
       * Holds a hash code supplied from outside. Nothing in this class computes it.
       */
      protected void setStoredHashCode(final int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      /**
       * Every child family here is the shared NullFamily.INSTANCE.
       */
      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseAccessMethod> getAccessMethods() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseCast> getCasts() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseExtension> getExtensions() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseForeignDataWrapper> getForeignDataWrappers() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<PgGPlumBaseLanguage> getLanguages() {
        return NullFamily.INSTANCE;
      }

      @Override
      @NotNull
      public final ModNamingIdentifyingFamily<CRoachSchema> getSchemas() {
        return NullFamily.INSTANCE;
      }

      @Nullable
      @SuppressWarnings("HardCodedStringLiteral")
      @Override
      public final String getRealName() {
        return CRoachGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @SuppressWarnings("HardCodedStringLiteral")
      @Override
      public final String getNaturalName() {
        return CRoachGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @SuppressWarnings("HardCodedStringLiteral")
      @NotNull
      public final String identity() {
        // The no-argument form always appends the surrogate part.
        return identity(true);
      }

      @NotNull
      @Override
      public final Iterable<? extends BasicElement> getPredecessors() {
        return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public final boolean isElementSurrogate() {
        return CRoachGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Ordering is defined only against another CRoachDatabase. Any other reference element gets
       * 0.
       */
      @SuppressWarnings("ConstantConditions")
      public int getDisplayOrder(@NotNull BasicElement referenceElement) {
        return referenceElement instanceof CRoachDatabase
               ? CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachDatabase)referenceElement)
               : 0;
      }

      @Override
      public final @NotNull String identity(final boolean appendSurrogate) {
        return CRoachGeneratedModelUtil.identity((BasicElement)this, appendSurrogate);
      }


      @Override
      public @NotNull String getDisplayName() {
        return CRoachGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public final boolean isAutoCreated() {
        return CRoachGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not tracked. The setter ignores its argument and isSubstituted is always
       * false.
       */
      public final void setSubstituted(final boolean substituted) {}

      public final boolean isSubstituted() {
        return false;
      }

      /**
       * Seven boolean flags packed into one byte, one bit each. Bit 0 is allow connections, bit 2
       * is current and bit 4 is name quoted. Only bit 0 starts true, so a new database allows
       * connections by default.
       */
      private byte _compact0 =
        (byte)(PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 6, 1 << 6)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 5, 1 << 5)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 4, 1 << 4)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 3, 1 << 3)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 2, 1 << 2)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 1, 1 << 1)
                | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(true), 0, 1 << 0));

      @SuppressWarnings("AutoBoxing")
      @Override
      public boolean isAllowConnections() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
      }

      @Override
      public void setAllowConnections(boolean allowConnections) {
        // checkFrozen runs before the write, so a frozen model is rejected before any bit changes.
        checkFrozen();
        // Only bit 0 changes here. Current and name quoted share this byte and must keep their own
        // masks (1 << 2, 1 << 4).
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(allowConnections), 0, 1 << 0);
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
        // Null is accepted and kept. The name setter instead requires a non-null value.
        myComment = deduplicateNullable(comment);
      }

      @SuppressWarnings("AutoBoxing")
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 1 << 2);
      }


      @NotNull
      private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

      @Override
      @NotNull
      public Grants<PgObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      private long myIntrospectionStateNumber = 0L;

      @SuppressWarnings("AutoBoxing")
      @Override
      public long getIntrospectionStateNumber() {
        return myIntrospectionStateNumber;
      }

      @Override
      public void setIntrospectionStateNumber(long introspectionStateNumber) {
        checkFrozen();
        myIntrospectionStateNumber = introspectionStateNumber;
      }

      @NotNull
      private String myName = BaseModel.deduplicate(ModelConsts.NO_NAME);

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

      @SuppressWarnings("AutoBoxing")
      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 1 << 4);
      }

    }

    private int myHashCode;

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      // Validated both here and in the field initializer, so the stored Dbms always passes
      // validateDbms.
      myDbms = validateDbms(dbms);
    }

    @NotNull
    private Dbms myDbms = validateDbms(Dbms.COCKROACH);

    @NotNull
    @Override
    public Grants<PgObjectGrant> getGrants() {
      return myGrants;
    }

    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }

    @NotNull
    private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();

    /**
     * Three fields share this byte. Bits 0-1 hold the date style, bits 2-3 the introspection level
     * (mask 3 << 2 = 12) and bit 4 the outdated flag. A two-bit field has only four codes, null
     * included.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 3 << 2)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << 0));

    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      checkFrozen();
      // applyCompact rewrites only the bits under the mask, so the level and outdated bits in the
      // same byte keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(dateStyle), 0, 3 << 0);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 3 << 2), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 2, 3 << 2);
    }

    private long myIntrospectionStateNumber = 0L;

    @SuppressWarnings("AutoBoxing")
    @Override
    public long getIntrospectionStateNumber() {
      return myIntrospectionStateNumber;
    }

    @Override
    public void setIntrospectionStateNumber(long introspectionStateNumber) {
      checkFrozen();
      myIntrospectionStateNumber = introspectionStateNumber;
    }

    @SuppressWarnings("AutoBoxing")
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 1 << 4);
    }

    @Nullable
    private Version myServerVersion = null;

    @Nullable
    @Override
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    private long myStartupTime = 0L;

    @SuppressWarnings("AutoBoxing")
    @Override
    public long getStartupTime() {
      return myStartupTime;
    }

    @Override
    public void setStartupTime(long startupTime) {
      checkFrozen();
      myStartupTime = startupTime;
    }

    @NotNull
    private Map<String, PgTimeZone> myTimeZones = immutable(Collections.emptyMap());

    @Override
    @NotNull
    public Map<String, PgTimeZone> getTimeZones() {
      return myTimeZones;
    }

    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      checkFrozen();
      // A null argument is allowed. The import path passes an empty map rather than null when the
      // key is absent.
      myTimeZones = immutable(timeZones);
    }

    /**
     * A light root never reports children.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      // Only values that differ from their defaults are written. importProperties restores the
      // defaults for absent keys, so leaving them out loses nothing.
      PgDateInputStyle dateStyle = getDateStyle();
      if (dateStyle != null) {
        _properties.accept("DateStyle", PropertyConverter.export(dateStyle));
      }
      Dbms dbms = getDbms();
      // COCKROACH is the default and is never written. A root for another Dbms writes its value
      // explicitly.
      if (dbms != null && !eq(dbms, Dbms.COCKROACH)) {
        _properties.accept("Dbms", PropertyConverter.export(dbms));
      }
      Grants grants = getGrants();
      // Grants equal to the controller's no-grants value count as the default and are not written.
      if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
        _properties.accept("Grants", PropertyConverter.export(grants));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) {
        _properties.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      long introspectionStateNumber = getIntrospectionStateNumber();
      // Zero is the default state number, so it is left out. The same rule applies to startup time
      // below.
      if (introspectionStateNumber != 0L) {
        _properties.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        _properties.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        _properties.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
      long startupTime = getStartupTime();
      if (startupTime != 0L) {
        _properties.accept("StartupTime", PropertyConverter.export(startupTime));
      }
      Map timeZones = getTimeZones();
      // An empty time-zone map is the default. importProperties gives back an empty map when the
      // key is absent.
      if (!timeZones.isEmpty()) {
        _properties.accept("TimeZones", PgBasePropertyConverter.exportMapOfStringPgTimeZone(timeZones));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Delegates to the static form, which works on any CRoachRoot.
      importProperties(this, _properties);
    }

    /**
     * Every key is read first, then every setter runs. A missing key resets its property to the
     * default rather than leaving the old value. Importing into a populated root therefore
     * replaces all nine properties.
     */
    static void importProperties(@NotNull CRoachRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dateStyle = _properties.get("DateStyle");
      String dbms = _properties.get("Dbms");
      String grants = _properties.get("Grants");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      String startupTime = _properties.get("StartupTime");
      String timeZones = _properties.get("TimeZones");
      _obj.setDateStyle(dateStyle != null ? PgBasePropertyConverter.importPgDateInputStyle(dateStyle) : null);
      // This Dbms default, COCKROACH, must match the field initializer, the skip test in
      // exportProperties and the _PROPERTIES entry. Otherwise an export/import round trip would
      // change the value.
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.COCKROACH);
      _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
      // An absent flag means false, matching the bit 4 initial value and the _PROPERTIES default.
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
      _obj.setStartupTime(startupTime != null ? PropertyConverter.importLong(startupTime) : 0L);
      _obj.setTimeZones(timeZones != null ? PgBasePropertyConverter.importMapOfStringPgTimeZone(timeZones) : Collections.emptyMap());
    }

    /**
     * Metadata for each root property: kind, default value, getter and setter. The defaults must
     * equal those used in exportProperties and importProperties. The last argument is false only
     * for STARTUP_TIME.
     */
    static final BasicMetaProperty<CRoachRoot, ?> @NotNull [] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightRoot.DATE_STYLE, null, target -> ((PgBaseRoot)target).getDateStyle(), (target, value) -> ((PgBaseRoot)target).setDateStyle((PgDateInputStyle)value), true), new BasicMetaProperty(LightRoot.DBMS, Dbms.COCKROACH, target -> ((BasicRoot)target).getDbms(), (target, value) -> ((BasicModRoot)target).setDbms((Dbms)value), true), new BasicMetaProperty(LightRoot.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), target -> ((PgBaseGrantsHolder)target).getGrants(), (target, value) -> ((PgBaseGrantsHolder)target).setGrants((Grants)value), true), new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null, target -> ((BasicIntrospectableArea)target).getIntrospectionLevel(), (target, value) -> ((BasicModIntrospectableArea)target).setIntrospectionLevel((Level)value), true), new BasicMetaProperty(LightRoot.INTROSPECTION_STATE_NUMBER, 0L, target -> ((PgBaseRoot)target).getIntrospectionStateNumber(), (target, value) -> ((PgBaseRoot)target).setIntrospectionStateNumber((Long)value), true), new BasicMetaProperty(LightRoot.OUTDATED, false, target -> ((BasicElement)target).isOutdated(), (target, value) -> ((BasicModElement)target).setOutdated((Boolean)value), true), new BasicMetaProperty(LightRoot.SERVER_VERSION, null, target -> ((BasicRoot)target).getServerVersion(), (target, value) -> ((BasicModRoot)target).setServerVersion((Version)value), true), new BasicMetaProperty(LightRoot.STARTUP_TIME, 0L, target -> ((PgGPlumBaseRoot)target).getStartupTime(), (target, value) -> ((PgGPlumBaseRoot)target).setStartupTime((Long)value), false), new BasicMetaProperty(LightRoot.TIME_ZONES, Collections.emptyMap(), target -> ((PgBaseRoot)target).getTimeZones(), (target, value) -> ((PgBaseRoot)target).setTimeZones((Map)value), true)};

    /**
     * The root declares no reference metadata. The array is null, not empty.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

  }

}
