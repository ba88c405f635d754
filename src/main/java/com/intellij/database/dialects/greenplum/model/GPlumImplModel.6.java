package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnusedDeclaration", "DuplicatedCode"})
final class GPlumImplModel extends BaseModel implements GPlumModel {
  abstract static class LightTriggerBase extends LightBaseRegularElement implements GPlumTrigger {
    /**
     * Metadata for each trigger property: its name, its default, a getter and a setter. The casts
     * assume every implementing element also implements PgGPlumBaseTrigger,
     * PgGPlumBaseLikeTrigger, BasicTrigger and their modifiable counterparts. The defaults here
     * must agree with those the element reports when a property is unset.
     */
    static final BasicMetaProperty<GPlumTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(CALL_ARGS, Collections.emptyList(), (element) -> ((PgGPlumBaseTrigger)element).getCallArgs(), (element, value) -> ((PgGPlumBaseTrigger)element).setCallArgs((List)value), false),
      new BasicMetaProperty(COMMENT, null, (element) -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
      new BasicMetaProperty(EVENTS, Collections.emptySet(), (element) -> ((BasicTrigger)element).getEvents(), (element, value) -> ((BasicModTrigger)element).setEvents((Set)value), false),
      new BasicMetaProperty(FIRE_MODE, PgFireMode.ORIGIN, (element) -> ((PgGPlumBaseLikeTrigger)element).getFireMode(), (element, value) -> ((PgGPlumBaseLikeTrigger)element).setFireMode((PgFireMode)value), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (element) -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
      new BasicMetaProperty(NAME_QUOTED, false, (element) -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, (element) -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
      new BasicMetaProperty(NAME_SURROGATE, false, (element) -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty(OBJECT_ID, (long)Long.MIN_VALUE, (element) -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
      new BasicMetaProperty(OUTDATED, false, (element) -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
      new BasicMetaProperty(STATE_NUMBER, 0L, (element) -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
      new BasicMetaProperty(TURN, null, (element) -> ((BasicTrigger)element).getTurn(), (element, value) -> ((BasicModTrigger)element).setTurn((TrigTurn)value), false)
    };
  }
  // Light root with no children. The family accessors return the shared NullFamily, getFamilies is
  // empty and hasChildren is always false, even though getFamilyKinds names the database, role and
  // tablespace kinds.
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    LightRoot() {
    }
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }
    @Override
    public @Nullable BasicModElement getParent() {
      // The root is the top of the tree, so parent, parent family, database and schema are all
      // null.
      return null;
    }
    @Override
    public @Nullable ModSingletonFamily<GPlumRoot> getParentFamily() {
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
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.TABLESPACE);
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
    /**
     * Holds a hash computed elsewhere; this class never derives it from its own properties.
     */
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }
    public int getStoredHashCode() {
      return myHashCode;
    }
    @Override
    public @NotNull ModNamingIdentifyingFamily<GPlumDatabase> getDatabases() {
      return NullFamily.INSTANCE;
    }
    @Override
    public @NotNull ModNamingIdentifyingFamily<GPlumRole> getRoles() {
      return NullFamily.INSTANCE;
    }
    @Override
    public @NotNull ModNamingIdentifyingFamily<GPlumTablespace> getTablespaces() {
      return NullFamily.INSTANCE;
    }
    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Roots are ordered only against other roots; any other element compares as 0.
      if (!(other instanceof GPlumRoot)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumRoot)other);
    }
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public @NotNull Casing getDefaultCasing() {
      // The casing is fixed at plain lower case. setDefaultCasing ignores its argument, so a set
      // followed by a get still returns this value.
      return BasicNamespace.PLAIN_LOWER_CASING;
    }
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }
    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }
    /**
     * Date style, introspection level and the outdated flag are packed into this one byte, each in
     * its own slot given by the offset and width arguments. The initial value encodes false and
     * null, the same defaults that exportProperties skips. A getter and its setter must use the
     * same pair, and any new slot must not overlap the existing ones.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    @Override
    public @Nullable PgDateInputStyle getDateStyle() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgDateInputStyle.class);
    }
    @Override
    public void setDateStyle(@Nullable PgDateInputStyle dateStyle) {
      // checkFrozen runs before the packed byte is rewritten, so a frozen root is left unchanged
      // when the call is refused.
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(dateStyle), 0, 3);
    }
    /**
     * Both the initializer and setDbms pass the value through validateDbms, so every assignment
     * goes through the same check.
     */
    private @NotNull Dbms myDbms = validateDbms(Dbms.GREENPLUM);
    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }
    private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
    @Override
    public @NotNull Grants<PgObjectGrant> getGrants() {
      return myGrants;
    }
    @Override
    public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }
    @Override
    public @Nullable Level getIntrospectionLevel() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Level.class);
    }
    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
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
    private long myStartupTime = 0L;
    @Override
    public long getStartupTime() {
      return myStartupTime;
    }
    @Override
    public void setStartupTime(long startupTime) {
      checkFrozen();
      myStartupTime = startupTime;
    }
    /**
     * Starts as an immutable empty map; setTimeZones wraps every new value the same way.
     */
    private @NotNull Map<String, PgTimeZone> myTimeZones = immutable(Collections.emptyMap());
    @Override
    public @NotNull Map<String, PgTimeZone> getTimeZones() {
      return myTimeZones;
    }
    @Override
    public void setTimeZones(@Nullable Map<String, PgTimeZone> timeZones) {
      checkFrozen();
      myTimeZones = immutable(timeZones);
    }
    public boolean hasChildren() {return false;}
    /**
     * Writes only properties that differ from their defaults, so a fresh root exports nothing.
     * Keep these default checks in step with importProperties.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      PgDateInputStyle dateStyle = getDateStyle();
      if (dateStyle != null) {
        consumer.accept("DateStyle", PropertyConverter.export(dateStyle));
      }
      Dbms dbms = getDbms();
      // GREENPLUM is the initial value and is left out, so importProperties restores it when the
      // key is missing.
      if (dbms != null && !eq(dbms, Dbms.GREENPLUM)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Grants<PgObjectGrant> grants = getGrants();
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
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if (serverVersion != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
      long startupTime = getStartupTime();
      if (startupTime != 0L) {
        consumer.accept("StartupTime", PropertyConverter.export(startupTime));
      }
      Map<String, PgTimeZone> timeZones = getTimeZones();
      // No null check is needed here because getTimeZones is declared not null and the field is
      // only assigned through immutable(...).
      if (!timeZones.isEmpty()) {
        consumer.accept("TimeZones", PgBasePropertyConverter.exportMapOfStringPgTimeZone(timeZones));
      }
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
    /**
     * Reads every key first, then sets every property. A missing key resets its property to the
     * default rather than keeping the current value, so an import replaces the whole state instead
     * of merging into it. Any frozen target fails on the first setter.
     */
    static void importProperties(@NotNull GPlumRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dateStyle = _properties.get("DateStyle");
      String dbms = _properties.get("Dbms");
      String grants = _properties.get("Grants");
      String introspectionLevel = _properties.get("IntrospectionLevel");
      String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
      String outdated = _properties.get("Outdated");
      String serverVersion = _properties.get("ServerVersion");
      String startupTime = _properties.get("StartupTime");
      String timeZones = _properties.get("TimeZones");
      // The defaults used here for absent keys must match the field initializers and the defaults
      // skipped in exportProperties. Otherwise an export followed by an import would change
      // values. For example, an absent Dbms must come back as GREENPLUM.
      _obj.setDateStyle(dateStyle != null ? PgBasePropertyConverter.importPgDateInputStyle(dateStyle) : null);
      _obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.GREENPLUM);
      _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
      _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      _obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
      _obj.setStartupTime(startupTime != null ? PropertyConverter.importLong(startupTime) : 0L);
      _obj.setTimeZones(timeZones != null ? PgBasePropertyConverter.importMapOfStringPgTimeZone(timeZones) : Collections.<String, PgTimeZone>emptyMap());
    }
  }
}
