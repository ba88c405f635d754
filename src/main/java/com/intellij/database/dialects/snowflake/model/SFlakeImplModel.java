package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import java.util.Date;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicModArgument;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.database.dialects.snowflake.model.properties.SFlakePropertyConverter;
import com.intellij.database.dialects.snowflake.model.properties.SFlakeTableKind;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.credentialStore.OneTimeString;
import com.intellij.util.Functions;
import java.util.Objects;

/**
 * Model for the Snowflake dialect. META ties the dialect to its root meta-object and builds the
 * model from text storage; the factory casts the storage, so it must always be given a
 * ModelTextStorage.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Model root. Like the nested database, schema and table classes, it declares no references:
   * their _REFERENCES arrays are null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {

    private int myHashCode;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }

    @Override
    @Nullable
    public BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModSingletonFamily<SFlakeRoot> getParentFamily() {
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

    /**
     * The child kinds are declared even though getFamilies is empty and every family getter
     * returns NullFamily, so this light root never holds children.
     */
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.DATABASE, ObjectKind.ROLE, ObjectKind.USER, ObjectKind.WAREHOUSE);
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
    public @NotNull ModNamingFamily<SFlakeDatabase> getDatabases() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SFlakeRole> getRoles() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SFlakeUser> getUsers() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<SFlakeWarehouse> getWarehouses() {
      //noinspection ConstantConditions
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement e) {
      // Elements of another kind get order 0 and are not handed to the typed comparison.
      return e instanceof SFlakeRoot ?
             SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoot)e) : 0;
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    /**
     * The casing is fixed to upper case. The argument is ignored, so getDefaultCasing always
     * returns UPPER_CASING.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing e) {
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * One byte packs the default level (null) and outdated = false, using the same offsets and
     * masks as the accessors below. Changing a mask here without changing it there would read the
     * wrong bits.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    private @NotNull Dbms myDbms = validateDbms(Dbms.SNOWFLAKE);

    @Override
    public @NotNull Dbms getDbms() {
      Dbms v = myDbms;
      //noinspection ConstantConditions
      return v;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // checkFrozen runs before any field is written, so a frozen element is left unchanged.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    @Override
    @Nullable
    public Level getIntrospectionLevel() {
      // Bits 0–1 (mask 3) hold the nullable introspection level and bit 2 (mask 0x04) the outdated
      // flag. Each setter rewrites only its own bits, so the masks must stay disjoint within the
      // shared byte.
      int ordinal = PropertyConverter.extractCompact(_compact0, 0, 3);
      return PropertyConverter.extractNullableEnum(ordinal, Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      // Only bits 0–1 are replaced, which leaves the outdated flag in bit 2 as it was.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x04);
    }

    private @Nullable Version myServerVersion = null;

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

    /**
     * Always false, matching the empty getFamilies list.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written: a Dbms other than SNOWFLAKE, a
     * non-null level or version, and outdated only when true. importProperties restores exactly
     * these defaults for missing keys, so a round trip keeps every value.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms = getDbms();
      if ((null != dbms) && !SFlakeImplModel.eq(dbms, Dbms.SNOWFLAKE)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Level introspectionLevel = getIntrospectionLevel();
      if ((null != introspectionLevel)) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      Version serverVersion = getServerVersion();
      if ((null != serverVersion)) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * All four keys are read before any setter runs, and each absent key resets its property to
     * the default used by exportProperties and _PROPERTIES. For example, a map with only
     * "Outdated" = true still sets Dbms back to SNOWFLAKE and the level and version back to null.
     */
    static void importProperties(@NotNull SFlakeRoot _obj, @NotNull NameValueGetter<String> _properties) {
      String dbmsStr = _properties.get("Dbms");
      String introspectionLevelStr = _properties.get("IntrospectionLevel");
      String outdatedStr = _properties.get("Outdated");
      String serverVersionStr = _properties.get("ServerVersion");
      _obj.setDbms((null != dbmsStr) ? PropertyConverter.importDbms(dbmsStr) : Dbms.SNOWFLAKE);
      _obj.setIntrospectionLevel((null != introspectionLevelStr) ? PropertyConverter.importLevel(introspectionLevelStr) : null);
      _obj.setOutdated((null != outdatedStr) ? PropertyConverter.importBoolean(outdatedStr) : false);
      _obj.setServerVersion((null != serverVersionStr) ? PropertyConverter.importVersion(serverVersionStr) : null);
    }

    /**
     * The defaults given here (SNOWFLAKE, null, false, null) must match the ones assumed by
     * exportProperties and importProperties. Otherwise an omitted property would be read back with
     * a different value.
     */
    static final BasicMetaProperty<SFlakeRoot,?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty(LightRoot.DBMS, Dbms.SNOWFLAKE,
        e -> ((BasicRoot)e).getDbms(),
        (e, v) -> ((BasicModRoot)e).setDbms((Dbms)v), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL, null,
        e -> ((BasicIntrospectableArea)e).getIntrospectionLevel(),
        (e, v) -> ((BasicModIntrospectableArea)e).setIntrospectionLevel((Level)v), true),
      new BasicMetaProperty(LightRoot.OUTDATED, false,
        e -> ((BasicElement)e).isOutdated(),
        (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION, null,
        e -> ((BasicRoot)e).getServerVersion(),
        (e, v) -> ((BasicModRoot)e).setServerVersion((Version)v), true)
    };
    /**
     * No reference properties are declared at root level. The database, schema, table and key
     * levels likewise set theirs to null.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {

      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<SFlakeDatabase> getParentFamily() {
        return null;
      }

      /**
       * A database is its own database; getSchema is null because a database sits above schemas.
       */
      @Override
      public BasicDatabase getDatabase() {
        return this;
      }

      @Override
      public BasicSchema getSchema() {
        return null;
      }

      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Collections.singletonList(ObjectKind.SCHEMA);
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
      public @NotNull ModNamingFamily<SFlakeSchema> getSchemas() {
        //noinspection ConstantConditions
        return (ModNamingFamily)NullFamily.INSTANCE;
      }

      @Override
      @Nullable
      public String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }

      public int getDisplayOrder(@NotNull BasicElement e) {
        return e instanceof SFlakeDatabase ?
               SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeDatabase)e) : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not stored. The setter ignores its argument and isSubstituted always
       * returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      /**
       * Bits 1–5 carry current, outdated, nameQuoted, nameScripted and nameSurrogate, one bit
       * each, all starting false. Each accessor below must keep using the same bit offset and
       * mask.
       */
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01)
      );

      private @Nullable String myComment = null;

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // Comments are passed through deduplicateNullable, so a null comment stays null.
        myComment = SFlakeImplModel.deduplicateNullable(comment);
      }

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 1, 0x02);
      }

      @NotNull
      private java.lang.String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public @NotNull String getName() {
        String v = myName;
        //noinspection ConstantConditions
        return v;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Names go through deduplicate, like the initial value.
        myName = SFlakeImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
      }

      @Override
      public void setNameQuoted(boolean isNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameQuoted), 3, 0x08);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
      }

      @Override
      public void setNameScripted(boolean isNameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameScripted), 4, 0x10);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
      }

      @Override
      public void setNameSurrogate(boolean isNameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameSurrogate), 5, 0x20);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x04);
      }
      /**
       * -1 stands for no retention time. exportProperties skips it and importProperties restores
       * it when the key is absent, so all three places must use the same value.
       */
      private int myRetentionTime = -1;

      @Override
      public int getRetentionTime() {
        return myRetentionTime;
      }

      @Override
      public void setRetentionTime(int retentionTime) {
        checkFrozen();
        myRetentionTime = retentionTime;
      }

      @Override
      public boolean isTransientDb() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setTransientDb(boolean transientDb) {
        this.checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(transientDb), 0, 1);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults, so a key missing on import means the
       * default. The defaults tested here (null, false, NO_NAME, -1) must match the fallbacks in
       * importProperties and the defaults in _PROPERTIES. If they differ, a value equal to one
       * side's default is lost on the way back.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String propComment = this.getComment();
        if (propComment != null) {
          consumer.accept("Comment", PropertyConverter.export(propComment));
        }

        boolean propCurrent = this.isCurrent();
        if (propCurrent) {
          consumer.accept("Current", PropertyConverter.export(propCurrent));
        }

        String propName = this.getName();
        // NO_NAME is the initial name, so an unnamed database exports no Name key and imports back
        // as NO_NAME.
        if (propName != null && !eq(propName, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(propName));
        }

        boolean propNameQuoted = this.isNameQuoted();
        if (propNameQuoted) {
          consumer.accept("NameQuoted", PropertyConverter.export(propNameQuoted));
        }

        boolean propNameScripted = this.isNameScripted();
        if (propNameScripted) {
          consumer.accept("NameScripted", PropertyConverter.export(propNameScripted));
        }

        boolean propNameSurrogate = this.isNameSurrogate();
        if (propNameSurrogate) {
          consumer.accept("NameSurrogate", PropertyConverter.export(propNameSurrogate));
        }

        boolean propOutdated = this.isOutdated();
        if (propOutdated) {
          consumer.accept("Outdated", PropertyConverter.export(propOutdated));
        }

        int propRetentionTime = this.getRetentionTime();
        if (propRetentionTime != -1) {
          consumer.accept("RetentionTime", PropertyConverter.export(propRetentionTime));
        }

        boolean propTransientDb = this.isTransientDb();
        if (propTransientDb) {
          consumer.accept("TransientDb", PropertyConverter.export(propTransientDb));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * Static so the same import can fill any SFlakeDatabase, not only this light class. Every
       * setter is called, even for absent keys, so import replaces all nine properties rather than
       * merging into existing values. For example, a database with RetentionTime 7 imported from
       * pairs that lack that key ends with -1.
       */
      static void importProperties(@NotNull SFlakeDatabase to, @NotNull NameValueGetter<String> properties) {
        String propComment = properties.get("Comment");
        String propCurrent = properties.get("Current");
        String propName = properties.get("Name");
        String propNameQuoted = properties.get("NameQuoted");
        String propNameScripted = properties.get("NameScripted");
        String propNameSurrogate = properties.get("NameSurrogate");
        String propOutdated = properties.get("Outdated");
        String propRetentionTime = properties.get("RetentionTime");
        String propTransientDb = properties.get("TransientDb");
        to.setComment(propComment != null ? PropertyConverter.importString(propComment) : null);
        to.setCurrent(propCurrent != null ? PropertyConverter.importBoolean(propCurrent) : false);
        to.setName(propName != null ? PropertyConverter.importString(propName) : ModelConsts.NO_NAME);
        to.setNameQuoted(propNameQuoted != null ? PropertyConverter.importBoolean(propNameQuoted) : false);
        to.setNameScripted(propNameScripted != null ? PropertyConverter.importBoolean(propNameScripted) : false);
        to.setNameSurrogate(propNameSurrogate != null ? PropertyConverter.importBoolean(propNameSurrogate) : false);
        to.setOutdated(propOutdated != null ? PropertyConverter.importBoolean(propOutdated) : false);
        to.setRetentionTime(propRetentionTime != null ? PropertyConverter.importInt(propRetentionTime) : -1);
        to.setTransientDb(propTransientDb != null ? PropertyConverter.importBoolean(propTransientDb) : false);
      }

      /**
       * One entry per property: name constant, default, getter, setter and a flag. The defaults
       * repeat those used by export and import. Entries are in alphabetical order of property
       * name. Substituted is listed here but is neither exported nor imported.
       */
      static final BasicMetaProperty<SFlakeDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightDatabase.COMMENT, (Object)null, (e) -> {
          return ((BasicNamedElement)e).getComment();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setComment((String)v);
        }, false),
        new BasicMetaProperty(LightDatabase.CURRENT, false, (e) -> {
          return ((BasicNamespace)e).isCurrent();
        }, (e, v) -> {
          ((BasicModNamespace)e).setCurrent((Boolean)v);
        }, true),
        new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME, (e) -> {
          return ((BasicNamedElement)e).getName();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setName((String)v);
        }, false),
        new BasicMetaProperty(LightDatabase.NAME_QUOTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameQuoted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameQuoted((Boolean)v);
        }, false),
        new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameScripted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameScripted((Boolean)v);
        }, false),
        new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false, (e) -> {
          return ((BasicNamedElement)e).isNameSurrogate();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameSurrogate((Boolean)v);
        }, false),
        new BasicMetaProperty(LightDatabase.OUTDATED, false, (e) -> {
          return ((BasicElement)e).isOutdated();
        }, (e, v) -> {
          ((BasicModElement)e).setOutdated((Boolean)v);
        }, true),
        new BasicMetaProperty(LightDatabase.RETENTION_TIME, -1, (e) -> {
          return ((SFlakeDatabase)e).getRetentionTime();
        }, (e, v) -> {
          ((SFlakeDatabase)e).setRetentionTime((Integer)v);
        }, false),
        new BasicMetaProperty(LightDatabase.SUBSTITUTED, false, (e) -> {
          return ((BasicNamespace)e).isSubstituted();
        }, (e, v) -> {
          ((BasicModNamespace)e).setSubstituted((Boolean)v);
        }, true),
        new BasicMetaProperty(LightDatabase.TRANSIENT_DB, false, (e) -> {
          return ((SFlakeDatabase)e).isTransientDb();
        }, (e, v) -> {
          ((SFlakeDatabase)e).setTransientDb((Boolean)v);
        }, false)
      };
      /**
       * Databases declare no reference descriptors either, likewise held as null.
       */
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      /**
       * Schema element that keeps no children. getParent and getParentFamily return null,
       * getFamilies is empty, every family getter returns NullFamily and hasChildren is false,
       * even though getFamilyKinds names eight kinds.
       */
      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<SFlakeSchema> getParentFamily() {
          return null;
        }

        /**
         * A schema is its own schema.
         */
        @Override
        public SFlakeSchema getSchema() {
          return this;
        }

        /**
         * Arrays.asList builds a new fixed-size list on each call, so callers cannot add or remove
         * kinds.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.FORMAT, ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.SEQUENCE, ObjectKind.STREAM, ObjectKind.TABLE, ObjectKind.VIEW);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a hash code computed elsewhere. This class only stores and returns it, and it is 0
         * until set.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return this.myHashCode;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeFormat> getFormats() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeMatView> getMatViews() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeRoutine> getRoutines() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeTask> getTasks() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeSequence> getSequences() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeStream> getStreams() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeTable> getTables() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeView> getViews() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return SFlakeGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return SFlakeGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          return this.identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return SFlakeGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only other schemas are ordered against this one. Any other element gets 0.
         */
        public int getDisplayOrder(@NotNull BasicElement o) {
          if (o instanceof SFlakeSchema) {
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, o);
          } else {
            return 0;
          }
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return SFlakeGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return SFlakeGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Writes are ignored and isSubstituted always returns false, so substitution can never be
         * turned on for a schema.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * Bit layout: bits 0-1 (mask 3) introspection level, bit 2 (4) managed access, bit 3 (8)
         * transient, bit 4 (16) current, bit 5 (32) outdated, bit 6 (64) name quoted, bit 7 (128)
         * name scripted, bit 8 (256) name surrogate. Bit 8 does not fit in a byte, which is why
         * this field is a short. New flags can use bits 9-15 before a wider type is needed.
         * Example: with only managed access and current set, the flag bits are 4 | 16 = 20, plus
         * whatever the level bits hold.
         */
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return this.myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Like every setter here, this checks the frozen state before writing, so no field
          // changes ahead of the check.
          this.checkFrozen();
          // Passes through deduplicateNullable, so null remains a valid comment.
          this.myComment = SFlakeImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setCurrent(boolean current) {
          this.checkFrozen();
          // applyCompact replaces only the bit under mask 16. The other flags and the level keep
          // their values.
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(current), 4, 16);
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // The level has only two bits, so any code compactNullableEnum returns must fit in 0-3.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        private @Nullable Date myIntrospectionTimestamp = null;

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
          return this.myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          this.checkFrozen();
          this.myIntrospectionTimestamp = introspectionTimestamp;
        }

        /**
         * 0 until an introspection version is set.
         */
        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return this.myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          this.checkFrozen();
          this.myIntrospectionVersion = introspectionVersion;
        }

        @Override
        public boolean isManagedAccess() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setManagedAccess(boolean managedAccess) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(managedAccess), 2, 4);
        }

        /**
         * As with the database, a new schema starts with NO_NAME, so its name is never null.
         */
        @NotNull
        private java.lang.String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

        {
          // Initialized through deduplicate, as setName does, so the default name is stored the
          // same way as a name set later.
          this.myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
        }

        @Override
        public @NotNull String getName() {
          return this.myName;
        }

        @Override
        public void setName(@NotNull String name) {
          this.checkFrozen();
          this.myName = SFlakeImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setOutdated(boolean outdated) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
        }

        /**
         * -1 means unset, the same value the database uses and skips on export.
         */
        private int myRetentionTime = -1;

        @Override
        public int getRetentionTime() {
          return this.myRetentionTime;
        }

        @Override
        public void setRetentionTime(int retentionTime) {
          this.checkFrozen();
          this.myRetentionTime = retentionTime;
        }

        @Override
        public boolean isTransientSc() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setTransientSc(boolean transientSc) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(transientSc), 3, 8);
        }

        @Override
        public boolean hasChildren() {
          return false;
        }


        /**
         * Writes only values that differ from their defaults. A missing key therefore means
         * "default", and importProperties must use the same defaults or the round trip will change
         * values.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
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
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          boolean managedAccess = isManagedAccess();
          if (managedAccess) {
            consumer.accept("ManagedAccess", PropertyConverter.export(managedAccess));
          }
          String name = getName();
          // Both null and NO_NAME are skipped, so a null name comes back as NO_NAME after export
          // and import.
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
          int retentionTime = getRetentionTime();
          // -1 is the "not set" value, so a retention time of 0 is still written out.
          if (retentionTime != -1) {
            consumer.accept("RetentionTime", PropertyConverter.export(retentionTime));
          }
          boolean transientSc = isTransientSc();
          if (transientSc) {
            consumer.accept("TransientSc", PropertyConverter.export(transientSc));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> in) {
          // Delegates to the static form so any SFlakeSchema, not only this light class, can be
          // filled from the same keys.
          importProperties(this, in);
        }

        /**
         * Key strings must match those written by exportProperties exactly. A misspelt key is
         * silently treated as absent and gets its default.
         */
        static void importProperties(@NotNull SFlakeSchema obj, @NotNull NameValueGetter<String> in) {
          String $_Comment = in.get("Comment");
          String $_Current = in.get("Current");
          String $_IntrospectionLevel = in.get("IntrospectionLevel");
          String $_IntrospectionTimestamp = in.get("IntrospectionTimestamp");
          String $_IntrospectionVersion = in.get("IntrospectionVersion");
          String $_ManagedAccess = in.get("ManagedAccess");
          String $_Name = in.get("Name");
          String $_NameQuoted = in.get("NameQuoted");
          String $_NameScripted = in.get("NameScripted");
          String $_NameSurrogate = in.get("NameSurrogate");
          String $_Outdated = in.get("Outdated");
          String $_RetentionTime = in.get("RetentionTime");
          String $_TransientSc = in.get("TransientSc");
          // Every setter is called, including for absent keys. Importing therefore resets each
          // listed property to its default rather than keeping the object's previous value.
          obj.setComment($_Comment != null ? PropertyConverter.importString($_Comment) : null);
          obj.setCurrent($_Current != null ? PropertyConverter.importBoolean($_Current) : false);
          obj.setIntrospectionLevel($_IntrospectionLevel != null ? PropertyConverter.importLevel($_IntrospectionLevel) : null);
          obj.setIntrospectionTimestamp($_IntrospectionTimestamp != null ? PropertyConverter.importDate($_IntrospectionTimestamp) : null);
          obj.setIntrospectionVersion($_IntrospectionVersion != null ? PropertyConverter.importInt($_IntrospectionVersion) : 0);
          obj.setManagedAccess($_ManagedAccess != null ? PropertyConverter.importBoolean($_ManagedAccess) : false);
          // An absent name becomes NO_NAME, never null, which matches the default declared in
          // _PROPERTIES.
          obj.setName($_Name != null ? PropertyConverter.importString($_Name) : ModelConsts.NO_NAME);
          obj.setNameQuoted($_NameQuoted != null ? PropertyConverter.importBoolean($_NameQuoted) : false);
          obj.setNameScripted($_NameScripted != null ? PropertyConverter.importBoolean($_NameScripted) : false);
          obj.setNameSurrogate($_NameSurrogate != null ? PropertyConverter.importBoolean($_NameSurrogate) : false);
          obj.setOutdated($_Outdated != null ? PropertyConverter.importBoolean($_Outdated) : false);
          // The same -1 default as in export and _PROPERTIES. An empty input leaves the retention
          // time unset.
          obj.setRetentionTime($_RetentionTime != null ? PropertyConverter.importInt($_RetentionTime) : -1);
          obj.setTransientSc($_TransientSc != null ? PropertyConverter.importBoolean($_TransientSc) : false);
        }

        /**
         * Metadata for each property: the key, its default, a getter and a setter. The defaults
         * here match those used by export and import. SUBSTITUTED is listed only here and is
         * neither exported nor imported, so it does not survive a round trip through those
         * methods.
         */
        static final BasicMetaProperty<SFlakeSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<SFlakeSchema, String>(SFlakeSchema.COMMENT, null, obj -> obj.getComment(), (obj, value) -> obj.setComment((String)value), false),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.CURRENT, false, obj -> obj.isCurrent(), (obj, value) -> obj.setCurrent((boolean)value), true),
          new BasicMetaProperty<SFlakeSchema, Level>(SFlakeSchema.INTROSPECTION_LEVEL, null, obj -> obj.getIntrospectionLevel(), (obj, value) -> obj.setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty<SFlakeSchema, Date>(SFlakeSchema.INTROSPECTION_TIMESTAMP, null, obj -> obj.getIntrospectionTimestamp(), (obj, value) -> obj.setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty<SFlakeSchema, Integer>(SFlakeSchema.INTROSPECTION_VERSION, 0, obj -> obj.getIntrospectionVersion(), (obj, value) -> obj.setIntrospectionVersion((int)value), true),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.MANAGED_ACCESS, false, obj -> obj.isManagedAccess(), (obj, value) -> obj.setManagedAccess((boolean)value), false),
          new BasicMetaProperty<SFlakeSchema, String>(SFlakeSchema.NAME, ModelConsts.NO_NAME, obj -> obj.getName(), (obj, value) -> obj.setName((String)value), false),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.NAME_QUOTED, false, obj -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted((boolean)value), false),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.NAME_SCRIPTED, false, obj -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted((boolean)value), false),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.NAME_SURROGATE, false, obj -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate((boolean)value), false),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.OUTDATED, false, obj -> obj.isOutdated(), (obj, value) -> obj.setOutdated((boolean)value), true),
          new BasicMetaProperty<SFlakeSchema, Integer>(SFlakeSchema.RETENTION_TIME, -1, obj -> obj.getRetentionTime(), (obj, value) -> obj.setRetentionTime((int)value), false),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.SUBSTITUTED, false, obj -> obj.isSubstituted(), (obj, value) -> obj.setSubstituted((boolean)value), true),
          new BasicMetaProperty<SFlakeSchema, Boolean>(SFlakeSchema.TRANSIENT_SC, false, obj -> obj.isTransientSc(), (obj, value) -> obj.setTransientSc((boolean)value), false)
        };
        /**
         * Schemas declare no reference descriptors, held as null.
         */
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        final static class LightFormat extends LightBaseRegularElement implements SFlakeFormat {

          private int myHashCode;

          @Override
          @Nullable
          public com.intellij.database.model.families.ModNamingFamily<SFlakeFormat> getParentFamily() {
            return null;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A format has no child object kinds, which is consistent with hasChildren returning
            // false.
            return Collections.emptyList();
          }
          
          @Override
          @NotNull
          public List<? extends com.intellij.database.model.families.ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * This stores a hash code supplied by the caller; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument identity includes surrogate parts. Callers that need the identity
            // without them must call identity(false).
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return com.intellij.database.dialects.snowflake.model.SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }
          
          @Override
          public com.intellij.database.model.ObjectKind getKind() {
            return ObjectKind.FORMAT;
          }
          
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }
          
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only another SFlakeFormat has a defined relative order; any other kind compares as
            // equal (0).
            if (!(other instanceof SFlakeFormat)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeFormat)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            // The cast to BasicElement selects the general utility overload for this call.
            return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public com.intellij.database.model.basic.BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Nullable
          @Override
          public java.lang.String getComment() {
            return myComment;
          }  
          
          @Override
          public void setComment(@Nullable java.lang.String comment) {
            // The frozen check runs before the field is assigned, so a rejected write never
            // reaches the field. Every setter here follows the same order.
            checkFrozen();
            // A null comment is kept as null; the nullable variant is used because the comment is
            // optional.
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          @Override
          public java.lang.String getName() {
            return myName;
          }  
          
          @Override
          public void setName(@NotNull java.lang.String name) {
            checkFrozen();
            // Unlike comment and type, the name is never null, so a name with no value is
            // represented by NO_NAME rather than null.
            myName = SFlakeImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            // Each flag's getter, setter and the _compact0 initializer use the same (1, 2) pair.
            // Changing the pair in one place without the others would read or write the wrong bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }  
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The cast back to byte is safe only while every flag stays within the low byte, as
            // the pairs 0..3 with masks 1..8 do.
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
          
          @NotNull
          @Override
          public java.util.List<com.intellij.database.model.NameValue> getProperties() {
            return myProperties;
          }  
          
          @Override
          public void setProperties(@Nullable java.util.List<com.intellij.database.model.NameValue> properties) {
            checkFrozen();
            // The stored list is always replaced through immutable(), so getProperties hands out a
            // list that callers are not meant to modify.
            myProperties = SFlakeImplModel.immutable(properties);
          }
          
          @Override
          public void setProperties(com.intellij.database.model.NameValue... properties) {
            // The varargs form is a convenience that funnels into the list setter, so the frozen
            // check and wrapping happen there once.
            setProperties(Arrays.asList(properties));
          }
          
          @Nullable
          @Override
          public java.lang.String getType() {
            return myType;
          }  
          
          @Override
          public void setType(@Nullable java.lang.String type) {
            checkFrozen();
            myType = SFlakeImplModel.deduplicateNullable(type);
          }


          // boolean flags packed into one byte: bit 0 outdated, bit 1 quoted, bit 2 scripted, bit 3 surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private java.lang.String myComment = null;

          /**
           * This starts at NO_NAME so that getName never returns null, even before import or
           * setName runs.
           */
          @NotNull
          private java.lang.String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * The default is an empty immutable list rather than null, so the isEmpty check in
           * exportProperties never meets null.
           */
          @NotNull
          private java.util.List<com.intellij.database.model.NameValue> myProperties = SFlakeImplModel.immutable(Collections.emptyList());

          @Nullable
          private java.lang.String myType = null;

          /**
           * A format is a leaf in the model tree.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written out. For example, a format
           * with a name, type "CSV" and all flags false exports just "Name" and "Type", and
           * importProperties restores the rest from defaults.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }

            String name = getName();
            // NO_NAME is the unset default, so it is left out of the export and supplied again on
            // import.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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

            java.util.List<com.intellij.database.model.NameValue> properties = getProperties();
            if (!properties.isEmpty()) {
              consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
            }

            String type = getType();
            if (type != null) {
              consumer.accept("Type", PropertyConverter.export(type));
            }

          }
          
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties); 
          }
          
          /**
           * Every property is assigned, absent keys included, so an import resets the object
           * rather than merging into it. A missing "Name" becomes NO_NAME, missing booleans become
           * false, a missing list becomes empty, and a missing comment or type becomes null. These
           * defaults must match both the skip conditions in exportProperties and the defaults in
           * _PROPERTIES.
           */
          static void importProperties(@NotNull SFlakeFormat _obj, @NotNull NameValueGetter<String> _properties) {

            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String properties = _properties.get("Properties");
            String type = _properties.get("Type");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.emptyList());
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);

          }

          /**
           * Each entry gives a property's default, getter and setter. The defaults here must match
           * the ones used by exportProperties and importProperties. The final flag is true only
           * for OUTDATED.
           */
          final static BasicMetaProperty<SFlakeFormat, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<SFlakeFormat, String>(LightFormat.COMMENT, null, o -> o.getComment(), (o, p) -> o.setComment(p), false),
            new BasicMetaProperty<SFlakeFormat, String>(LightFormat.NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, p) -> o.setName(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.NAME_QUOTED, false, o -> o.isNameQuoted(), (o, p) -> o.setNameQuoted(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, p) -> o.setNameScripted(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, p) -> o.setNameSurrogate(p), false),
            new BasicMetaProperty<SFlakeFormat, Boolean>(LightFormat.OUTDATED, false, o -> o.isOutdated(), (o, p) -> o.setOutdated(p), true),
            new BasicMetaProperty<SFlakeFormat, List<NameValue>>(LightFormat.PROPERTIES, Collections.emptyList(), o -> o.getProperties(), (o, p) -> o.setProperties(p), false),
            new BasicMetaProperty<SFlakeFormat, String>(LightFormat.TYPE, null, o -> o.getType(), (o, p) -> o.setType(p), false),
          };
          /**
           * Formats declare no references, and null is what gets passed to META below.
           */
          final static BasicMetaReference<SFlakeFormat, ?>[] _REFERENCES = null;
          /**
           * The static importProperties is the importer registered here, so it must work on any
           * SFlakeFormat, not only on a LightFormat.
           */
          static BasicMetaObject<SFlakeFormat> META = new BasicMetaObject<>(ObjectKind.FORMAT, SFlakeFormat.class, LightFormat::new, LightFormat::importProperties, _PROPERTIES, _REFERENCES, null);
          
          @Override
          @NotNull
          public BasicMetaObject<SFlakeFormat> getMetaObject() {
            return META;
          }
        }

        final static class LightMatView extends LightBaseRegularElement implements SFlakeMatView {

          private int myHashCode;

          @Override
          public com.intellij.database.model.ObjectKind getKind() {
            return ObjectKind.MAT_VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public com.intellij.database.model.families.ModNamingFamily<SFlakeMatView> getParentFamily() {
            return null;
          }

          @Override
          public com.intellij.database.model.basic.BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }
          
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Columns are the only child kind declared for a materialized view.
            return Collections.singletonList(ObjectKind.COLUMN);
          }
          
          @Override
          @NotNull
          public List<? extends com.intellij.database.model.families.ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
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
          public com.intellij.database.model.families.ModFamily<com.intellij.database.model.basic.BasicModIndex> getIndices() {
            // The same shared NullFamily instance is cast to each family type. Indices, keys,
            // foreign keys, checks and columns therefore all share one object.
            return (com.intellij.database.model.families.ModFamily<com.intellij.database.model.basic.BasicModIndex>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModKey> getKeys() {
            return (com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModKey>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModForeignKey> getForeignKeys() {
            return (com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModForeignKey>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModCheck> getChecks() {
            return (com.intellij.database.model.families.ModNamingFamily<com.intellij.database.model.basic.BasicModCheck>)NullFamily.INSTANCE;
          }
          @NotNull
          @Override
          public com.intellij.database.model.families.ModPositioningNamingFamily<SFlakeMatViewColumn> getColumns() {
            return (com.intellij.database.model.families.ModPositioningNamingFamily<SFlakeMatViewColumn>)NullFamily.INSTANCE;
          }

          /**
           * Name lookups and the other element-wide behaviour delegate to
           * SFlakeGeneratedModelUtil. The per-element fields below hold only the plain stored
           * properties.
           */
          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true), so the surrogate part is included.
           */
          @Override
          public @NotNull String identity() {
            final String string = identity(true);
            if (string == null) {
              $$$reportNull$$$0(8);
            }
            return string;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            final JBIterable<? extends BasicElement> iterable = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (iterable == null) {
              $$$reportNull$$$0(9);
            }
            return iterable;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another SFlakeMatView is ranked by the shared helper. Any other element type gets
           * 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
            if (element == null) {
              $$$reportNull$$$0(10);
            }
            if (!(element instanceof SFlakeMatView)) {
              return 0;
            } else {
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SFlakeMatView)element);
            }
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            final String string = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (string == null) {
              $$$reportNull$$$0(11);
            }
            return string;
          }

          @Override
          public @NotNull String getDisplayName() {
            final String string = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (string == null) {
              $$$reportNull$$$0(12);
            }
            return string;
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            final List<SourceError> errors = SFlakeGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(13);
            }
            return errors;
          }

          /**
           * Non-null list expected. The null check runs before the shared helper is called.
           */
          @Override
          public void setErrors(@NotNull List<SourceError> list) {
            if (list == null) {
              $$$reportNull$$$0(14);
            }
            SFlakeGeneratedModelUtil.setErrors(this, list);
          }

          /**
           * Arrays.asList returns a fixed-size list backed by the passed array. Later changes to
           * that array show through the list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem() {
            return SFlakeGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            SFlakeGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return SFlakeGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            SFlakeGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          /**
           * Read through the shared helper. This class has no matching setter.
           */
          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 invalid, 1 secure, 2 outdated, 3 name quoted, 4 name scripted, 5 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));
          @Nullable
          private String myClusterBy = null;

          @Override
          public @Nullable String getClusterBy() {
            return myClusterBy;
          }

          @Override
          public void setClusterBy(@Nullable String _value) {
            // Every setter calls checkFrozen before it writes the field. Keep it first in any new
            // setter so that no write can come before the check.
            checkFrozen();
            // Every string setter in this class stores its value through deduplicate or
            // deduplicateNullable. Keep new string fields the same way.
            myClusterBy = SFlakeImplModel.deduplicateNullable(_value);
          }

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String _value) {
            // A null comment is allowed and is not exported.
            checkFrozen();
            myComment = SFlakeImplModel.deduplicateNullable(_value);
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Only bit 0 changes. The other five flags in the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 0, 1);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * myName starts as NO_NAME, and setName refuses null before storing. A null here can
           * only come from a write that skipped setName.
           */
          @Override
          public @NotNull String getName() {
            final String string = myName;
            if (string == null) {
              $$$reportNull$$$0(15);
            }
            return string;
          }

          @Override
          public void setName(@NotNull String _value) {
            if (_value == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            myName = SFlakeImplModel.deduplicate(_value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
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
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isSecure() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setSecure(boolean secure) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secure), 1, 2);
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

          /**
           * A materialized view is a leaf here and never reports children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, so an element with default state
           * exports nothing. Key strings must stay identical to the ones read in importProperties.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            final String clusterBy = getClusterBy();
            if (clusterBy != null) {
              consumer.accept("ClusterBy", PropertyConverter.export(clusterBy));
            }
            final String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            final String name = getName();
            // NO_NAME is the default name, so it is left out here. importProperties turns a
            // missing Name back into NO_NAME.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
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
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final boolean secure = isSecure();
            if (secure) {
              consumer.accept("Secure", PropertyConverter.export(secure));
            }
            final int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> importer) {
            if (importer == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, importer);
          }

          /**
           * Static so it can fill any SFlakeMatView, not only this class. Every key is read first
           * and then every setter runs, so a key missing from the importer resets its field to the
           * default instead of keeping the current value. Import therefore replaces the whole
           * state.
           */
          static void importProperties(@NotNull SFlakeMatView object, @NotNull NameValueGetter<String> importer) {
            if (object == null) {
              $$$reportNull$$$0(19);
            }
            if (importer == null) {
              $$$reportNull$$$0(20);
            }
            final String clusterBy = importer.get("ClusterBy");
            final String comment = importer.get("Comment");
            final String invalid = importer.get("Invalid");
            final String name = importer.get("Name");
            final String nameQuoted = importer.get("NameQuoted");
            final String nameScripted = importer.get("NameScripted");
            final String nameSurrogate = importer.get("NameSurrogate");
            final String outdated = importer.get("Outdated");
            final String secure = importer.get("Secure");
            final String sourceTextLength = importer.get("SourceTextLength");
            object.setClusterBy(clusterBy != null ? PropertyConverter.importString(clusterBy) : null);
            object.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // An absent flag is set to false, not left as it was.
            object.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            object.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            object.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            object.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            object.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            object.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            object.setSecure(secure != null ? PropertyConverter.importBoolean(secure) : false);
            // An absent length resets to 0, the same default used by export and the property
            // table.
            object.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Each entry gives the property key, its default, a getter and a setter. The defaults
           * must equal the values that exportProperties skips and importProperties falls back to:
           * null for strings, false for flags, NO_NAME for the name and 0 for the length. If they
           * differ, an exported element would not import back to the same state.
           */
          static final BasicMetaProperty<SFlakeMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.CLUSTER_BY, (Object)null, object -> object.getClusterBy(), (object, value) -> object.setClusterBy((String) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.COMMENT, (Object)null, object -> object.getComment(), (object, value) -> object.setComment((String) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.INVALID, false, object -> object.isInvalid(), (object, value) -> object.setInvalid((Boolean) value), true), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME, ModelConsts.NO_NAME, object -> object.getName(), (object, value) -> object.setName((String) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME_QUOTED, false, object -> object.isNameQuoted(), (object, value) -> object.setNameQuoted((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME_SCRIPTED, false, object -> object.isNameScripted(), (object, value) -> object.setNameScripted((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.NAME_SURROGATE, false, object -> object.isNameSurrogate(), (object, value) -> object.setNameSurrogate((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.OUTDATED, false, object -> object.isOutdated(), (object, value) -> object.setOutdated((Boolean) value), true), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.SECURE, false, object -> object.isSecure(), (object, value) -> object.setSecure((Boolean) value), false), new BasicMetaProperty<SFlakeMatView, Object>(LightMatView.SOURCE_TEXT_LENGTH, 0, object -> object.getSourceTextLength(), (object, value) -> object.setSourceTextLength((Integer) value), true)};
          /**
           * This element declares no reference properties.
           */
          static final BasicMetaReference<SFlakeMatView, ?>[] _REFERENCES = null;
          static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements SFlakeMatViewColumn {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * These navigation methods always return null here. Callers must handle a column with
             * no parent, database or schema.
             */
            @Override
            public @Nullable MatView getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<SFlakeMatViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            /**
             * Empty lists, because a column holds no child families.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The stored hash is only what the caller last set, 0 by default. It is never
             * recomputed here, so renaming the column does not update it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another SFlakeMatViewColumn is ranked. Any other element compares as 0, i.e.
             * equal order, rather than failing.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof SFlakeMatViewColumn)) return 0;

              return SFlakeGeneratedModelUtil.getDisplayOrder(
                (BasicArrangedElement)this,
                (BasicArrangedElement)(SFlakeMatViewColumn)other
              );
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return SFlakeGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              SFlakeGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return SFlakeGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              SFlakeGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return SFlakeGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              SFlakeGeneratedModelUtil.setNotNull(this, notNull);
            }

            /**
             * Backed by getAutoCreated in the util class. There is no field or setter for this
             * flag here.
             */
            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            // Packs the name-surrogate, name-scripted, name-quoted and outdated flags into one byte.
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            private @Nullable String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            /**
             * The value is passed through deduplicateNullable, so null stays null while equal
             * comment strings can share one instance.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = SFlakeImplModel.deduplicateNullable(comment);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            private @NotNull String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            /**
             * The name is passed through deduplicate, as the field initializer does for NO_NAME.
             */
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            /**
             * Only the quoted bit (mask 2) is replaced. The other three flags in _compact0 are
             * kept.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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
             * A short, so positions are limited to the range −32768 to 32767.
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

            /**
             * Writes only properties that differ from their defaults, so a fresh column exports
             * nothing. The skipped values must match the fallbacks in importProperties and the
             * defaults in _PROPERTIES, or a save and reload changes the element.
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
                final DataType dataType = getDataType();
                // NO_DATA_TYPE is the default and is left out of the export. It is compared with
                // eq rather than by reference.
                if (dataType != null && !SFlakeImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                final String name = getName();
                // A column still holding NO_NAME exports no Name key; on import it gets NO_NAME
                // back.
                if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
                final boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                final short position = getPosition();
                // Position 0 is the default and is not written. A column really at position 0
                // reloads as 0 anyway.
                if (position != 0) {
                  consumer.accept("Position", PropertyConverter.export(position));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              LightMatViewColumn.importProperties(this, _properties);
            }

            /**
             * Every property is set, not only the keys present. A missing key resets the field to
             * its default, so importing into a column that already has values replaces them all.
             * Each step goes through a setter, so checkFrozen applies to the whole import.
             */
            static void importProperties(@NotNull SFlakeMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              final String comment = _properties.get("Comment");
              final String dataType = _properties.get("DataType");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              // Absent keys fall back to null, NO_DATA_TYPE, NO_NAME, false and 0. These are the
              // same values that exportProperties skips.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              // A missing flag means false, the same as the initial bit in _compact0.
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // importShort parses the text. Any value outside the short range depends on how that
              // parser handles it.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property with the default that export omits and import falls back
             * to. Keep these defaults in step with both methods when adding or changing a
             * property.
             */
            static final BasicMetaProperty<SFlakeMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                LightMatViewColumn.COMMENT,
                null,
                element -> ((BasicNamedElement)element).getComment(),
                (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                element -> ((BasicTypedElement)element).getDataType(),
                (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME,
                ModelConsts.NO_NAME,
                element -> ((BasicNamedElement)element).getName(),
                (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME_QUOTED,
                false,
                element -> ((BasicNamedElement)element).isNameQuoted(),
                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME_SCRIPTED,
                false,
                element -> ((BasicNamedElement)element).isNameScripted(),
                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME_SURROGATE,
                false,
                element -> ((BasicNamedElement)element).isNameSurrogate(),
                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.OUTDATED,
                false,
                element -> ((BasicElement)element).isOutdated(),
                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                true
              ),
              new BasicMetaProperty(
                LightMatViewColumn.POSITION,
                (short)0,
                element -> ((BasicArrangedElement)element).getPosition(),
                (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value),
                true
              )
            };

            /**
             * Columns carry no reference properties.
             */
            static final BasicMetaReference<SFlakeMatViewColumn, ?>[] _REFERENCES = null;

            /**
             * The null child list and null references mean a column has no nested kinds and no
             * reference properties. This matches hasChildren returning false and getFamilies
             * returning an empty list.
             */
            static BasicMetaObject<SFlakeMatViewColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN,
              SFlakeMatViewColumn.class,
              LightMatViewColumn::new,
              LightMatViewColumn::importProperties,
              (BasicMetaProperty[])LightMatViewColumn._PROPERTIES,
              (BasicMetaReference[])LightMatViewColumn._REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            public @NotNull BasicMetaObject<SFlakeMatViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * LightMatViewColumn.META is the only child kind listed, so columns are the only
           * elements a materialized view nests here.
           */
          static BasicMetaObject<SFlakeMatView> META = new BasicMetaObject<>(
            ObjectKind.MAT_VIEW,
            SFlakeMatView.class,
            LightMatView::new,
            LightMatView::importProperties,
            (BasicMetaProperty[])LightMatView._PROPERTIES,
            (BasicMetaReference[])LightMatView._REFERENCES,
            new BasicMetaObject[]{LightMatViewColumn.META}
          );

          @Override
          public @NotNull BasicMetaObject<SFlakeMatView> getMetaObject() {
            return META;
          }

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            // The array size matches the placeholder count of the chosen format: three for
            // parameter messages, two for return messages.
            Object[] args = new Object[size];
            switch (i) {
              case 10:
                args[0] = "other";
                break;
              case 14:
                args[0] = "errors";
                break;
              case 16:
                args[0] = "name";
                break;
              case 17:
                args[0] = "consumer";
                break;
              case 18:
              case 20:
                args[0] = "_properties";
                break;
              case 19:
                args[0] = "_obj";
                break;
              default:
                // The class name goes first for return-value checks. For parameter checks it moves
                // to the second slot and the parameter name takes the first.
                args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightMatView";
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
                args[1] = "getKeys";
                break;
              case 5:
                args[1] = "getForeignKeys";
                break;
              case 6:
                args[1] = "getChecks";
                break;
              case 7:
                args[1] = "getColumns";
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
              case 17:
              case 18:
              case 19:
              case 20:
                args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightMatView";
                break;
              case 12:
                args[1] = "getDisplayName";
                break;
              case 13:
                args[1] = "getErrors";
                break;
              case 15:
                args[1] = "getName";
                break;
              case 21:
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
                args[2] = "setErrors";
                break;
              case 16:
                args[2] = "setName";
                break;
              case 17:
                args[2] = "exportProperties";
                break;
              case 18:
              case 19:
              case 20:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            // For example, index 16 yields "Argument for @NotNull parameter 'name' of
            // ...LightMatView.setName must not be null". Index 0 falls through to the defaults and
            // names getKind.
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 10:
              case 14:
              case 16:
              case 17:
              case 18:
              case 19:
              case 20:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
          
        }

        static final class LightRoutine extends LightBaseRegularElement implements SFlakeRoutine {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind r = ObjectKind.ROUTINE;
            // Guards the @NotNull return contract: a null is reported as an exception instead of
            // being returned.
            if (r == null) $$$reportNull$$$0(0);
            return r;
          }

          /**
           * This light element keeps no parent link, so parent, parent family, database and schema
           * all come back null.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SFlakeRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          /**
           * ARGUMENT is declared as a child kind, yet no families are listed and getArguments
           * yields the NullFamily instance, in line with hasChildren returning false.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> r = Collections.singletonList(ObjectKind.ARGUMENT);
            if (r == null) $$$reportNull$$$0(1);
            return r;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> r = Collections.emptyList();
            if (r == null) $$$reportNull$$$0(2);
            return r;
          }

          /**
           * The stored hash is a plain field set through this method. Nothing in this class
           * recomputes it when properties change.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          public int getStoredHashCode() {
            return myHashCode;
          }


          @Override
          public @NotNull ModPositioningNamingFamily<SFlakeRoutineArgument> getArguments() {
            NullFamily r = NullFamily.INSTANCE;
            if (r == null) $$$reportNull$$$0(3);
            // The raw cast lets the single NullFamily instance stand in for a family of routine
            // arguments.
            return (ModPositioningNamingFamily)r;
          }

          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true): the surrogate part is included.
           */
          @Override
          public @NotNull String identity() {
            String r = identity(true);
            if (r == null) $$$reportNull$$$0(4);
            return r;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> r = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (r == null) $$$reportNull$$$0(5);
            return r;
          }

          @Override
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not routines get 0, meaning no order relative to this one. Routines
           * are ordered as overloads of each other.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(6);
            if (!(other instanceof SFlakeRoutine)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(SFlakeRoutine)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String r = SFlakeGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if (r == null) $$$reportNull$$$0(7);
            return r;
          }

          @Override
          public @NotNull String getDisplayName() {
            String r = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (r == null) $$$reportNull$$$0(8);
            return r;
          }

          @Override
          public boolean isDeterministic() {
            return SFlakeGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean v) {
            SFlakeGeneratedModelUtil.setDeterministic(this, v);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> r = SFlakeGeneratedModelUtil.getErrors(this);
            if (r == null) $$$reportNull$$$0(9);
            return r;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> v) {
            if (v == null) $$$reportNull$$$0(10);
            SFlakeGeneratedModelUtil.setErrors(this, v);
          }

          public void setErrors(SourceError... v) {
            setErrors(Arrays.asList(v));
          }

          @Override
          public boolean isInvalid() {
            return SFlakeGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean v) {
            SFlakeGeneratedModelUtil.setInvalid(this, v);
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean v) {
            SFlakeGeneratedModelUtil.setObfuscated(this, v);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean v) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, v);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }


          // packed properties: routine kind in bits 0-1, boolean flags in bits 2-9
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
          /**
           * Each flag is read with the same shift and mask its setter and the initializer use, and
           * the mask is 1 shifted left by the shift (shift 3 gives 8). If one of the three is
           * changed alone, two properties end up sharing a bit.
           */
          public boolean isCalledOnNull() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}

          @Override
          public void setCalledOnNull(boolean v) {
            // checkFrozen runs before the write, so if it rejects the change by throwing, the
            // packed field keeps its old value.
            checkFrozen();
            // The cast to short keeps all ten used bits, since the highest mask, 512 at bit 9, is
            // well inside the short range.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8);
          }

          private @Nullable String myComment = null;
          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String v) {
            checkFrozen();
            // Comment and language pass through deduplicateNullable, the same way the name goes
            // through deduplicate. Null stays allowed for both.
            myComment = deduplicateNullable(v);
          }

          public boolean isExecuteAsOwner() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}

          @Override
          public void setExecuteAsOwner(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4);
          }

          public boolean isImmutable() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}

          @Override
          public void setImmutable(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 4, 16);
          }

          private @Nullable String myLanguage = null;
          @Override
          public @Nullable String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String v) {
            checkFrozen();
            myLanguage = deduplicateNullable(v);
          }
          
          @NotNull
          private String myName = SFlakeImplModel.deduplicate(com.intellij.database.model.ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            String name = myName;
            if (name == null) $$$reportNull$$$0(11);
            return name;
          }

          @Override
          public void setName(@NotNull String v) {
            if (v == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = deduplicate(v);
          }

          public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));}

          @Override
          public void setNameQuoted(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 7, 128);
          }

          public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));}

          @Override
          public void setNameScripted(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 8, 256);
          }

          public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));}

          @Override
          public void setNameSurrogate(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 9, 512);
          }

          public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}

          @Override
          public void setOutdated(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 6, 64);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind r = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), DasRoutine.Kind.class);
            if (r == null) $$$reportNull$$$0(13);
            return r;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind v) {
            if (v == null) $$$reportNull$$$0(14);
            checkFrozen();
            // The kind occupies the two low bits (mask 3), so its encoded value has to fit in 0 to
            // 3 to stay clear of the flags at bits 2 and up.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(v), 0, 3);
          }

          public boolean isSecure() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}

          @Override
          public void setSecure(boolean v) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 5, 32);
          }

          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int v) {
            checkFrozen();
            // There is no range check, so negative lengths are stored as given and are exported,
            // since only 0 is skipped.
            mySourceTextLength = v;
          }

          public boolean hasChildren() {
            return false;
          }


          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(16);
            // Import is handled by the static method of this class. Only the null check on the
            // getter happens here.
            importProperties(this, _properties);
          }

          @SuppressWarnings("DuplicatedCode")
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from the field initial values are written: false flags, null
            // strings, NO_NAME, Kind.NONE and a zero length are skipped. Keys are emitted in
            // alphabetical order.
            if (consumer == null) $$$reportNull$$$0(15);
            {
              boolean s = isCalledOnNull();
              if (s) consumer.accept("CalledOnNull", PropertyConverter.export(s));
            }
            {
              String s = getComment();
              if (s != null) consumer.accept("Comment", PropertyConverter.export(s));
            }
            {
              boolean s = isExecuteAsOwner();
              if (s) consumer.accept("ExecuteAsOwner", PropertyConverter.export(s));
            }
            {
              boolean s = isImmutable();
              // Immutable starts out true in the packed field, so unlike the other flags it is
              // exported only when cleared. A true value is the default and is left out.
              if (!s) consumer.accept("Immutable", PropertyConverter.export(s));
            }
            {
              String s = getLanguage();
              if (s != null) consumer.accept("Language", PropertyConverter.export(s));
            }
            {
              String s = getName();
              // NO_NAME is the initial name, so an unnamed routine exports no Name key.
              if (s != null && !eq(s, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(s));
            }
            {
              boolean s = isNameQuoted();
              if (s) consumer.accept("NameQuoted", PropertyConverter.export(s));
            }
            {
              boolean s = isNameScripted();
              if (s) consumer.accept("NameScripted", PropertyConverter.export(s));
            }
            {
              boolean s = isNameSurrogate();
              if (s) consumer.accept("NameSurrogate", PropertyConverter.export(s));
            }
            {
              boolean s = isOutdated();
              if (s) consumer.accept("Outdated", PropertyConverter.export(s));
            }
            {
              DasRoutine.Kind s = getRoutineKind();
              // NONE is the initial kind and is left out like the other defaults.
              if (s != null && !eq(s, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(s));
            }
            {
              boolean s = isSecure();
              if (s) consumer.accept("Secure", PropertyConverter.export(s));
            }
            {
              int s = getSourceTextLength();
              if (s != 0) consumer.accept("SourceTextLength", PropertyConverter.export(s));
            }
          }

          static final BasicMetaReference<SFlakeRoutine, ?>[] _REFERENCES = null;
          
          /**
           * Each property is set whether or not its key is present. An absent key resets the
           * routine to the default, so a re-import never keeps stale values. These defaults must
           * agree with the defaults in _PROPERTIES.
           */
          static void importProperties(final com.intellij.database.dialects.snowflake.model.@NotNull SFlakeRoutine _obj, final com.intellij.database.model.@NotNull NameValueGetter<String> _properties) {
            final String calledOnNull = _properties.get("CalledOnNull");
            final String comment = _properties.get("Comment");
            final String executeAsOwner = _properties.get("ExecuteAsOwner");
            final String immutable = _properties.get("Immutable");
            final String language = _properties.get("Language");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String outdated = _properties.get("Outdated");
            final String routineKind = _properties.get("RoutineKind");
            final String secure = _properties.get("Secure");
            final String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setCalledOnNull(calledOnNull != null ? PropertyConverter.importBoolean(calledOnNull) : false);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setExecuteAsOwner(executeAsOwner != null ? PropertyConverter.importBoolean(executeAsOwner) : false);
            // Immutable is the one flag that defaults to true. A missing key yields true here and
            // in _PROPERTIES, not false.
            _obj.setImmutable(immutable != null ? PropertyConverter.importBoolean(immutable) : true);
            _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind): DasRoutine.Kind.NONE);
            _obj.setSecure(secure != null ? PropertyConverter.importBoolean(secure) : false);
            // An absent length becomes 0. This is also the default listed for SOURCE_TEXT_LENGTH
            // in _PROPERTIES.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
          
          /**
           * Each entry pairs a property with its default, a getter and a setter. The default has
           * to match the fallback in importProperties for the same key. Only OUTDATED and
           * SOURCE_TEXT_LENGTH pass true as the last argument.
           */
          static final BasicMetaProperty<SFlakeRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightRoutine.CALLED_ON_NULL, false, element -> { return ((SFlakeRoutine) element).isCalledOnNull(); }, (element, value) -> { ((SFlakeRoutine) element).setCalledOnNull((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.COMMENT, null, element -> { return ((BasicNamedElement) element).getComment(); }, (element, value) -> { ((BasicModNamedElement) element).setComment((String) value); }, false),
            new BasicMetaProperty(LightRoutine.EXECUTE_AS_OWNER, false, element -> { return ((SFlakeRoutine) element).isExecuteAsOwner(); }, (element, value) -> { ((SFlakeRoutine) element).setExecuteAsOwner((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.IMMUTABLE, true, element -> { return ((SFlakeRoutine) element).isImmutable(); }, (element, value) -> { ((SFlakeRoutine) element).setImmutable((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.LANGUAGE, null, element -> { return ((SFlakeRoutine) element).getLanguage(); }, (element, value) -> { ((SFlakeRoutine) element).setLanguage((String) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME, ModelConsts.NO_NAME, element -> { return ((BasicNamedElement) element).getName(); }, (element, value) -> { ((BasicModNamedElement) element).setName((String) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME_QUOTED, false, element -> { return ((BasicNamedElement) element).isNameQuoted(); }, (element, value) -> { ((BasicModNamedElement) element).setNameQuoted((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME_SCRIPTED, false, element -> { return ((BasicNamedElement) element).isNameScripted(); }, (element, value) -> { ((BasicModNamedElement) element).setNameScripted((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.NAME_SURROGATE, false, element -> { return ((BasicNamedElement) element).isNameSurrogate(); }, (element, value) -> { ((BasicModNamedElement) element).setNameSurrogate((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.OUTDATED, false, element -> { return ((BasicElement) element).isOutdated(); }, (element, value) -> { ((BasicModElement) element).setOutdated((Boolean) value); }, true),
            new BasicMetaProperty(LightRoutine.ROUTINE_KIND, DasRoutine.Kind.NONE, element -> { return ((BasicRoutine) element).getRoutineKind(); }, (element, value) -> { ((BasicModRoutine) element).setRoutineKind((DasRoutine.Kind) value); }, false),
            new BasicMetaProperty(LightRoutine.SECURE, false, element -> { return ((SFlakeRoutine) element).isSecure(); }, (element, value) -> { ((SFlakeRoutine) element).setSecure((Boolean) value); }, false),
            new BasicMetaProperty(LightRoutine.SOURCE_TEXT_LENGTH, 0, element -> { return ((BasicSourceAware) element).getSourceTextLength(); }, (element, value) -> { ((BasicModSourceAware) element).setSourceTextLength((Integer) value); }, true),};

          static final class LightRoutineArgument extends LightBaseRegularElement implements SFlakeRoutineArgument {
            /**
             * One byte holds five properties. Bits 0-2 (mask 0x7) store the argument direction,
             * bit 3 (0x8) Outdated, bit 4 (0x10) NameQuoted, bit 5 (0x20) NameScripted and bit 6
             * (0x40) NameSurrogate. Bit 7 stays free, so the value never reaches the byte's sign
             * bit. The initial value encodes direction IN with every flag false, which matches the
             * defaults in importProperties.
             */
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x7));
            @NotNull
            private com.intellij.database.model.DataType myDataType = com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
            @Nullable
            private String myDefaultExpression = null;
            @NotNull
            private String myName = SFlakeImplModel.deduplicate(com.intellij.database.model.ModelConsts.NO_NAME);
            /**
             * Position is a short. importProperties reads it with importShort and falls back to 0,
             * and exportProperties writes it only when it is non-zero.
             */
            private short myPosition = 0;

            /**
             * Only values that differ from their defaults are written. importProperties fills
             * every absent key with the same default, so a round trip returns the same state. For
             * example, position 0 is never emitted and comes back as (short) 0. If a default
             * changes here, it must change in importProperties and in the field initializers too.
             */
            @Override
            public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
              final com.intellij.database.model.ArgumentDirection argumentDirection = getArgumentDirection();
              // Direction IN is the default and is left out of the output. importProperties
              // restores IN when the key is absent.
              if (argumentDirection != null && !SFlakeImplModel.eq(argumentDirection, com.intellij.database.model.ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              final com.intellij.database.model.DataType dataType = getDataType();
              if (dataType != null && !SFlakeImplModel.eq(dataType, com.intellij.database.model.ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              final String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              final String name = getName();
              if (name != null && !SFlakeImplModel.eq(name, com.intellij.database.model.ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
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
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            /**
             * Every setter runs even when its key is absent, so importing into an existing
             * argument resets missing properties to their defaults instead of keeping the old
             * values. The defaults here mirror the skip conditions in exportProperties.
             */
            static void importProperties(final com.intellij.database.dialects.snowflake.model.@NotNull SFlakeRoutineArgument _obj, final com.intellij.database.model.@NotNull NameValueGetter<String> _properties) {
              final String argumentDirection = _properties.get("ArgumentDirection");
              final String dataType = _properties.get("DataType");
              final String defaultExpression = _properties.get("DefaultExpression");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              // An absent direction becomes IN, matching the initial bits of _compact0 and the
              // skip rule in exportProperties.
              _obj.setArgumentDirection(argumentDirection != null ? PropertyConverter.importArgumentDirection(argumentDirection): ArgumentDirection.IN);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType): ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
            }
            
            @Override
            public void importProperties(@NotNull final NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
            

            @Override
            public @NotNull ArgumentDirection getArgumentDirection() {
              // The direction is read from the low three bits (mask 7). Any direction stored
              // through setArgumentDirection must encode into that range.
              return (ArgumentDirection) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), ArgumentDirection.class);
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              // checkFrozen runs before the write, so a frozen element throws without being
              // changed. The other setters follow the same order.
              checkFrozen();
              // applyCompact rewrites only bits 0-2 and leaves the four flag bits in the same byte
              // untouched.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(argumentDirection), 0, 7);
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
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // The default expression may be null, so it goes through the nullable variant of
              // deduplicate.
              myDefaultExpression = SFlakeImplModel.deduplicateNullable(defaultExpression);
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name is @NotNull and is routed through deduplicate. It falls back to
              // ModelConsts.NO_NAME, not null, when the key is missing.
              myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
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

            private int myHashCode;
            /**
             * The hash code is only stored and returned here, never computed. It keeps whatever
             * value was last passed in, and 0 before any call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form always includes surrogate parts in the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @Override
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            @Override
            public @NotNull ObjectKind getKind() {
              // The kind is fixed as ARGUMENT for every instance, whatever its direction or
              // position.
              return ObjectKind.ARGUMENT;
            }

            /**
             * This light element reports no parent family. Together with the null parent, database
             * and schema below, it stands alone: any code that walks upward from it stops here.
             */
            @Override
            public @Nullable ModPositioningNamingFamily<SFlakeRoutineArgument> getParentFamily() {
              return null;
            }

            public int getDisplayOrder(@NotNull final BasicElement o) {
              // Display order is computed only between two arguments. Any other kind of element
              // compares as 0.
              return o instanceof SFlakeRoutineArgument ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoutineArgument)o) : 0;
            }

            @Override
            public @NotNull String identity(final boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            /**
             * getParent always returns null, so callers must not rely on reaching the owning
             * routine through this element.
             */
            @Override
            public @Nullable Routine getParent() {
              return null;
            }

            /**
             * An argument never has children. Its family kinds and families are always empty
             * lists, never null.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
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
            public @NotNull String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              // The argument has no field for its comment or for NotNull. Reads and writes of
              // these go through SFlakeGeneratedModelUtil, and setComment does not call
              // checkFrozen here.
              return SFlakeGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              SFlakeGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isNotNull() {
              return SFlakeGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              SFlakeGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }
            /**
             * Entries are in alphabetical order of property key. Each default must match the cast
             * in its setter. POSITION's default is written as (short) 0 so it boxes to Short. A
             * plain 0 would box to Integer and fail the (Short) cast.
             */
            static final BasicMetaProperty<SFlakeRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN,
                element -> ((BasicArgument) element).getArgumentDirection(),
                (element, value) -> ((BasicModArgument) element).setArgumentDirection((ArgumentDirection) value), false),
              new BasicMetaProperty(LightRoutineArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                element -> ((BasicTypedElement) element).getDataType(),
                (element, value) -> ((BasicModTypedElement) element).setDataType((DataType) value), false),
              new BasicMetaProperty(LightRoutineArgument.DEFAULT_EXPRESSION, null,
                element -> ((BasicTypedElement) element).getDefaultExpression(),
                (element, value) -> ((BasicModTypedElement) element).setDefaultExpression((String) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME, ModelConsts.NO_NAME,
                element -> ((BasicNamedElement) element).getName(),
                (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_QUOTED, false,
                element -> ((BasicNamedElement) element).isNameQuoted(),
                (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SCRIPTED, false,
                element -> ((BasicNamedElement) element).isNameScripted(),
                (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
              new BasicMetaProperty(LightRoutineArgument.NAME_SURROGATE, false,
                element -> ((BasicNamedElement) element).isNameSurrogate(),
                (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
              new BasicMetaProperty(LightRoutineArgument.OUTDATED, false,
                element -> ((BasicElement) element).isOutdated(),
                (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
              new BasicMetaProperty(LightRoutineArgument.POSITION, (short) 0,
                element -> ((BasicArrangedElement) element).getPosition(),
                (element, value) -> ((BasicModArrangedElement) element).setPosition((Short) value), true)
            };
            static final BasicMetaReference<SFlakeRoutineArgument, ?>[] _REFERENCES = null;
            /**
             * The trailing null means an argument declares no child kinds.
             */
            static BasicMetaObject<SFlakeRoutineArgument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, SFlakeRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, LightRoutineArgument._PROPERTIES, LightRoutineArgument._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<SFlakeRoutineArgument> getMetaObject() {
              return META;
            }
          }

          /**
           * A routine lists LightRoutineArgument.META as its only child kind, so arguments can
           * nest only under routines.
           */
          static BasicMetaObject<SFlakeRoutine> META =
            new BasicMetaObject<>(
              ObjectKind.ROUTINE, SFlakeRoutine.class, LightRoutine::new, LightRoutine::importProperties, LightRoutine._PROPERTIES, LightRoutine._REFERENCES, new BasicMetaObject<?>[]{LightRoutineArgument.META});

          @Override
          @NotNull
          public BasicMetaObject<SFlakeRoutine> getMetaObject() {
            return META;
          }

        }

        /**
         * A task element. It has no children and no references, and every setter calls checkFrozen
         * before it writes anything.
         */
        static final class LightTask extends LightBaseRegularElement implements SFlakeTask {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // A task reports the generic SCHEDULED_EVENT kind, not a kind of its own.
            return ObjectKind.SCHEDULED_EVENT;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // Parent, parent family, database and schema all return null, so a task is not linked
            // upward through these accessors.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<SFlakeTask> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A task declares no child kinds and no families, so nothing can nest under it.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash code is 0 until set. The getter returns whatever was last stored and
           * never recomputes it.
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
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((SFlakeTask) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Against any element that is not a task the order is 0, so tasks are only ranked
            // among themselves.
            if (!(other instanceof SFlakeTask)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return SFlakeGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            SFlakeGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Arrays.asList wraps the varargs array in a fixed-size list. A call with no arguments
            // passes an empty list.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return SFlakeGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            SFlakeGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // packed boolean flags: nameQuoted at offset 1, nameScripted at 2, nameSurrogate at 3
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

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
            // The frozen check runs before the field is written. The nullable variant is used here
            // because the comment may be null.
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myCondition = null;

          @Override
          @Nullable
          public String getCondition() {
            return myCondition;
          }

          @Override
          public void setCondition(@Nullable String condition) {
            checkFrozen();
            // Same rule as the comment: check frozen first, then store the nullable deduplicated
            // value.
            myCondition = SFlakeImplModel.deduplicateNullable(condition);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is @NotNull, so it goes through the non-nullable deduplicate.
            myName = SFlakeImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The bit is read with offset 1 and mask 2, which is 1 << 1. This must stay the same
            // pair the setter writes. If the two drift apart, the flag reads back a different bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The write uses the same (1, 2) pair as isNameQuoted. For example, nameQuoted true
            // with the other flags false sets only the value 2 in _compact0.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Offset 2 pairs with mask 4, which is 1 << 2, matching setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // The write uses the same (2, 4) pair as isNameScripted. With nameQuoted and
            // nameScripted both true, the two bits sum to 2 + 4 = 6.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Offset 3 pairs with mask 8, which is 1 << 3. With all three name flags set, the byte
            // holds 2 + 4 + 8 = 14.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Only this property's slot in the packed byte is rewritten; the other flags stored in
            // _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(
              _compact0,
              PropertyConverter.compactBoolean(nameSurrogate),3,8
            );
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,0,1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(
              _compact0,
              PropertyConverter.compactBoolean(outdated),0,1
            );
          }

          private @Nullable String myPredecessorRef = null;
          @Override
          public @Nullable String getPredecessorRef() {return myPredecessorRef;}
          @Override
          public void setPredecessorRef(@Nullable String predecessorRef) {
            checkFrozen();
            // Null is passed through unchanged, so an absent predecessor stays null.
            myPredecessorRef = deduplicateNullable(predecessorRef);
          }

          private @Nullable String mySchedule = null;
          @Override
          public @Nullable String getSchedule() {return mySchedule;}
          @Override
          public void setSchedule(@Nullable String schedule) {
            checkFrozen();
            mySchedule = deduplicateNullable(schedule);
          }

          private int mySourceTextLength = 0;
          @Override
          public int getSourceTextLength() {return mySourceTextLength;}
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            // Stored exactly as given, with no range check; zero is the default and is never
            // exported.
            mySourceTextLength = sourceTextLength;
          }

          private @Nullable String myWarehouseRef = null;
          @Override
          public @Nullable String getWarehouseRef() {return myWarehouseRef;}
          @Override
          public void setWarehouseRef(@Nullable String warehouseRef) {
            checkFrozen();
            myWarehouseRef = deduplicateNullable(warehouseRef);
          }

          /**
           * Tasks are leaves in the model tree.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the values that differ from their defaults: null strings, false flags, a
           * zero length and the NO_NAME placeholder are skipped. importProperties puts the same
           * defaults back when a key is missing, so export followed by import gives the same task.
           * If a default changes here, change it in importProperties and in _PROPERTIES as well.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String condition = getCondition();
            if (condition != null) consumer.accept("Condition", PropertyConverter.export(condition));
            String name = getName();
            // NO_NAME marks an unnamed task. It is left out here and restored on import when
            // "Name" is absent.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String predecessorRef = getPredecessorRef();
            if (predecessorRef != null) consumer.accept("PredecessorRef", PropertyConverter.export(predecessorRef));
            String schedule = getSchedule();
            if (schedule != null) consumer.accept("Schedule", PropertyConverter.export(schedule));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            String warehouseRef = getWarehouseRef();
            if (warehouseRef != null) consumer.accept("WarehouseRef", PropertyConverter.export(warehouseRef));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Hands off to the static form so META can use the same importer on any SFlakeTask.
            importProperties(this, _properties);
          }

          /**
           * Reads every key before calling any setter. Missing keys fall back to the defaults that
           * exportProperties skips: null, false, 0 or NO_NAME. Setters run on _obj, so it must not
           * be frozen.
           */
          static void importProperties(@NotNull SFlakeTask _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String condition = _properties.get("Condition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String predecessorRef = _properties.get("PredecessorRef");
            String schedule = _properties.get("Schedule");
            String sourceTextLength = _properties.get("SourceTextLength");
            String warehouseRef = _properties.get("WarehouseRef");
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            _obj.setCondition(condition != null? PropertyConverter.importString(condition) : null);
            // A missing name becomes the NO_NAME placeholder, not null, which matches the default
            // in _PROPERTIES.
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPredecessorRef(predecessorRef != null? PropertyConverter.importString(predecessorRef) : null);
            _obj.setSchedule(schedule != null? PropertyConverter.importString(schedule) : null);
            _obj.setSourceTextLength(sourceTextLength != null? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setWarehouseRef(warehouseRef != null? PropertyConverter.importString(warehouseRef) : null);
          }

          /**
           * Each entry holds a property's default, getter and setter. The defaults match the ones
           * used by export and import, and the entries follow the same order as exportProperties.
           */
          static final BasicMetaProperty<SFlakeTask, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<SFlakeTask, String>(COMMENT, null, el -> ((BasicNamedElement)el).getComment(), (el, value) -> ((BasicModNamedElement)el).setComment((String)value), false),
            new BasicMetaProperty<SFlakeTask, String>(CONDITION, null, el -> ((SFlakeTask)el).getCondition(), (el, value) -> ((SFlakeTask)el).setCondition((String)value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement)el).getName(), (el, value) -> ((BasicModNamedElement)el).setName((String)value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, el -> ((BasicNamedElement)el).isNameQuoted(), (el, value) -> ((BasicModNamedElement)el).setNameQuoted((boolean)value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, el -> ((BasicNamedElement)el).isNameScripted(), (el, value) -> ((BasicModNamedElement)el).setNameScripted((boolean)value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, el -> ((BasicNamedElement)el).isNameSurrogate(), (el, value) -> ((BasicModNamedElement)el).setNameSurrogate((boolean)value), false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, (el, value) -> ((BasicModElement)el).setOutdated((boolean)value), true),
            new BasicMetaProperty<>(PREDECESSOR_REF, null, el -> ((SFlakeTask)el).getPredecessorRef(), (el, value) -> ((SFlakeTask)el).setPredecessorRef((String)value), false),
            new BasicMetaProperty<>(SCHEDULE, null, el -> ((SFlakeTask)el).getSchedule(), (el, value) -> ((SFlakeTask)el).setSchedule((String)value), false),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, el -> ((BasicSourceAware)el).getSourceTextLength(), (el, value) -> ((BasicModSourceAware)el).setSourceTextLength((int)value), true),
            new BasicMetaProperty<>(WAREHOUSE_REF, null, el -> ((SFlakeTask)el).getWarehouseRef(), (el, value) -> ((SFlakeTask)el).setWarehouseRef((String)value), false),
          };
          static final BasicMetaReference<SFlakeTask, ?>[] _REFERENCES = null;
          /**
           * LightTask::new creates the element and LightTask::importProperties fills it in. Both
           * arrays passed here come from this class.
           */
          static BasicMetaObject<SFlakeTask> META = new BasicMetaObject<SFlakeTask>(
            ObjectKind.SCHEDULED_EVENT, SFlakeTask.class, LightTask::new, LightTask::importProperties, _PROPERTIES, _REFERENCES, null);
          @Override
          public @NotNull BasicMetaObject<SFlakeTask> getMetaObject() {return META;}
        }

        /**
         * Holds a sequence's own state: comment, name, four flag bits and the sequence identity.
         * Most derived values are left to SFlakeGeneratedModelUtil.
         */
        static final class LightSequence extends LightBaseRegularElement implements SFlakeSequence {
          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.SEQUENCE;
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
          public ModNamingFamily<SFlakeSequence> getParentFamily() {
            return null;
          }
        
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
        
          @Override
          public SFlakeSchema getSchema() {
            return null;
          }
        
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A sequence has no child families; this matches hasChildren returning false.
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
           * Holds a hash code that setStoredHashCode supplies; it is not computed from the
           * element's fields.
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
          public String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }
        
          @Override
          @Nullable
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }
        
          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }
        
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }
        
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }
        
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof SFlakeSequence)) {
              return 0;
            }
            // Ordering between two sequences is left entirely to SFlakeGeneratedModelUtil.
            return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeSequence)other);
          }
        
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }
        
          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }
        
          @Override
          public long getCacheSize() {
            return -1L;
          }
        
          @Override
          public void setCacheSize(long cacheSize) {
          }
        
          @Override
          public boolean isCycled() {
            return false;
          }
        
          @Override
          public void setCycled(boolean cycled) {
          }
        
          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }
        
          // bits: 0 outdated, 1 name quoted, 2 name scripted, 3 name surrogate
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
            // checkFrozen runs before the field is written, so a frozen element is checked before
            // any change.
            checkFrozen();
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }
            
          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
            
          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(8);
            }
            return myName;
          }
        
          @Override
          public void setName(@NotNull String name) {
            // Null is rejected here, so myName never holds null after a call to setName.
            if (name == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            // Names pass through deduplicate so that equal strings can share one instance across
            // the model.
            myName = SFlakeImplModel.deduplicate(name);
          }
          
          /**
           * The four flags share the byte _compact0. Each flag's mask is 1 << its bit, so bit 1
           * pairs with mask 2 and bit 3 with mask 8. The position and the mask must change
           * together in the getter, the setter and the initialiser.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
        
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The result is cast back to byte, which is enough while all flags sit in bits 0 to 3.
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
          
          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;
            
          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            SequenceIdentity mySequenceIdentity = this.mySequenceIdentity;
            if (mySequenceIdentity == null) {
              $$$reportNull$$$0(10);
            }
            return mySequenceIdentity;
          }
        
          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }
          
          /**
           * Sequences are leaves in this model, so they never report children.
           */
          public boolean hasChildren() {
            return false;
          }
          
          /**
           * Only values that differ from their defaults are written: a null comment, NO_NAME,
           * false flags and UNKNOWN identity are left out. The key strings must match those read
           * in importProperties.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A name equal to NO_NAME is the default and is not exported; on import a missing
            // "Name" restores NO_NAME.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity != null && !SFlakeImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }
          }
        
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            importProperties(this, _properties);
          }
           
          /**
           * Writes every property, not just those present: a missing key resets the property to
           * its default. Importing therefore replaces the element's whole state instead of merging
           * into it. The defaults here must match the ones exportProperties skips, or a round trip
           * changes the element.
           */
          static void importProperties(@NotNull SFlakeSequence _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sequenceIdentity = _properties.get("SequenceIdentity");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
          }
        
          /**
           * Each entry pairs a property with its default, getter and setter. The defaults must
           * agree with the field initialisers and with importProperties, since all three describe
           * the same default state.
           */
          static final BasicMetaProperty<SFlakeSequence, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<SFlakeSequence, String>(COMMENT, null, element-> ((BasicNamedElement) element).getComment(), (element, value)-> ((BasicModNamedElement) element).setComment(value), false),
              new BasicMetaProperty<SFlakeSequence, String>(NAME, ModelConsts.NO_NAME, element-> ((BasicNamedElement) element).getName(), (element, value)-> ((BasicModNamedElement) element).setName(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(NAME_QUOTED, false, element-> ((BasicNamedElement) element).isNameQuoted(), (element, value)-> ((BasicModNamedElement) element).setNameQuoted(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(NAME_SCRIPTED, false, element-> ((BasicNamedElement) element).isNameScripted(), (element, value)-> ((BasicModNamedElement) element).setNameScripted(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(NAME_SURROGATE, false, element-> ((BasicNamedElement) element).isNameSurrogate(), (element, value)-> ((BasicModNamedElement) element).setNameSurrogate(value), false),
              new BasicMetaProperty<SFlakeSequence, Boolean>(OUTDATED, false, element-> ((BasicElement) element).isOutdated(), (element, value)-> ((BasicModElement) element).setOutdated(value), true),
              new BasicMetaProperty<SFlakeSequence, SequenceIdentity>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, element-> ((BasicSequence) element).getSequenceIdentity(), (element, value)-> ((BasicModSequence) element).setSequenceIdentity(value), false)
            };
        
          static final BasicMetaReference<SFlakeSequence, ?>[] _REFERENCES = null;
        
          @NotNull
          @Override
          public BasicMetaObject<SFlakeSequence> getMetaObject() {
            // Every sequence returns the same shared META, not a per-instance object.
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(16);
            }
            return object;
          }
        
          /**
           * The metadata for sequences. LightSequence::new creates elements and
           * LightSequence::importProperties fills them from stored properties, using the property
           * table above. A null references array means a sequence declares no references.
           */
          static BasicMetaObject<SFlakeSequence> META = new BasicMetaObject<SFlakeSequence>(ObjectKind.SEQUENCE, SFlakeSequence.class, LightSequence::new, LightSequence::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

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
            int i1;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                i1 = 3;
                break;
              default:
                i1 = 2;
                break;
            }
            Object[] os = new Object[i1];
            switch (i) {
              case 5:
                os[0] = "other";
                break;
              case 9:
                os[0] = "name";
                break;
              case 11:
                os[0] = "sequenceIdentity";
                break;
              case 12:
                os[0] = "consumer";
                break;
              case 13:
              case 15:
                os[0] = "_properties";
                break;
              case 14:
                os[0] = "_obj";
                break;
              default:
                os[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
            }
            switch (i) {
              case 1:
                os[1] = "getFamilyKinds";
                break;
              case 2:
                os[1] = "getFamilies";
                break;
              case 3:
              case 6:
                os[1] = "identity";
                break;
              case 4:
                os[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                os[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
              case 7:
                os[1] = "getDisplayName";
                break;
              case 8:
                os[1] = "getName";
                break;
              case 10:
                os[1] = "getSequenceIdentity";
                break;
              case 16:
                os[1] = "getMetaObject";
                break;
              default:
                os[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                os[2] = "getDisplayOrder";
                break;
              case 9:
                os[2] = "setName";
                break;
              case 11:
                os[2] = "setSequenceIdentity";
                break;
              case 12:
                os[2] = "exportProperties";
                break;
              case 13:
              case 14:
              case 15:
                os[2] = "importProperties";
                break;
              default:
                break;
            }
            String s1 = String.format(s, os);
            RuntimeException e;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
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
         * Stream element. It holds five packed flags, a comment, a name and one reference to a
         * table. It has no child families, so getFamilyKinds, getFamilies and hasChildren are all
         * empty or false.
         */
        static final class LightStream extends BaseModel.LightBaseRegularElement implements SFlakeStream {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.STREAM;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SFlakeStream> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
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
           * Keeps a hash code value that the owning model supplies. Nothing in this class computes
           * it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The plain identity always includes surrogate names. Call identity(false) to leave
            // them out.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another stream has a defined relative order. Any other element kind compares as
           * 0, which means equal.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof SFlakeStream ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeStream)other) : 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // Boolean flags packed into one byte: bit 0 appendOnly, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10));

          @Override
          public boolean isAppendOnly() {
            // Reads bit 0 through mask 0x1. If appendOnly and nameQuoted are both set, the byte is
            // 0x05, and this returns true.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setAppendOnly(boolean value) {
            // Every mutator calls checkFrozen before changing state, so a frozen element rejects
            // the change and keeps its old value.
            checkFrozen();
            // Only the masked bit is rewritten. The other four flags in _compact0 are preserved.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 0x1);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            // Null is allowed here and stays null. Non-null text goes through the same
            // deduplication as names.
            myComment = deduplicateNullable(value);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 0x4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 0x10);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 0x2);
          }

          @Override
          public @Nullable SFlakeTable getTarget() {
            return null;
          }

          private BasicReference myTarget;

          @Override
          public @Nullable BasicReference getTargetRef() {
            return myTarget;
          }

          @Override
          public void setTargetRef(@Nullable BasicReference value) {
            myTarget = value;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: false flags, a null comment, the
           * NO_NAME placeholder and a null reference are all skipped. importProperties restores
           * exactly those defaults for absent keys, so an export followed by an import reproduces
           * the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              boolean value = this.isAppendOnly();
              if (value) {
                consumer.accept("AppendOnly", PropertyConverter.export(value));
              }
            }
            {
              String value = this.getComment();
              if (value != null) {
                consumer.accept("Comment", PropertyConverter.export(value));
              }
            }
            {
              String value = this.getName();
              // The placeholder name is not persisted. On import, a missing "Name" key becomes
              // NO_NAME again.
              if (value != null && !eq(value, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isNameQuoted();
              if (value) {
                consumer.accept("NameQuoted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isNameScripted();
              if (value) {
                consumer.accept("NameScripted", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isNameSurrogate();
              if (value) {
                consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }
            }
            {
              boolean value = this.isOutdated();
              if (value) {
                consumer.accept("Outdated", PropertyConverter.export(value));
              }
            }
            {
              // The reference writes its own keys under TARGET_REF instead of using a single name
              // and value pair.
              BasicReference ref = getTargetRef();
              if (ref != null) {
                ref.exportProperties(TARGET_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Assigns every property, including those missing from the input. Absent keys reset a
           * field to its default rather than keeping the current value. Because each setter calls
           * checkFrozen, this must run on an element that is not frozen.
           */
          static void importProperties(@NotNull SFlakeStream _obj, @NotNull NameValueGetter<String> _properties) {
            // Every key string read here must match the key that exportProperties writes. A
            // renamed key on only one side would silently drop that value.
            String _prop_APPEND_ONLY = _properties.get("AppendOnly");
            String _prop_COMMENT = _properties.get("Comment");
            String _prop_NAME = _properties.get("Name");
            String _prop_NAME_QUOTED = _properties.get("NameQuoted");
            String _prop_NAME_SCRIPTED = _properties.get("NameScripted");
            String _prop_NAME_SURROGATE = _properties.get("NameSurrogate");
            String _prop_OUTDATED = _properties.get("Outdated");
            _obj.setAppendOnly(_prop_APPEND_ONLY != null ? PropertyConverter.importBoolean(_prop_APPEND_ONLY) : false);
            _obj.setComment(_prop_COMMENT != null ? PropertyConverter.importString(_prop_COMMENT) : null);
            _obj.setName(_prop_NAME != null ? PropertyConverter.importString(_prop_NAME) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_prop_NAME_QUOTED != null ? PropertyConverter.importBoolean(_prop_NAME_QUOTED) : false);
            _obj.setNameScripted(_prop_NAME_SCRIPTED != null ? PropertyConverter.importBoolean(_prop_NAME_SCRIPTED) : false);
            _obj.setNameSurrogate(
              _prop_NAME_SURROGATE != null ? PropertyConverter.importBoolean(_prop_NAME_SURROGATE) : false);
            _obj.setOutdated(_prop_OUTDATED != null ? PropertyConverter.importBoolean(_prop_OUTDATED) : false);
            // The reference is rebuilt from the same property set, using the meta object's
            // description of TARGET_REF.
            _obj.setTargetRef(SFlakeGeneratedModelUtil.importReference(
              _obj.getMetaObject(),
              LightStream.TARGET_REF,
              _properties));
          }

          /**
           * The default given for each property must equal both the fallback in importProperties
           * and the value that exportProperties skips. Otherwise a round trip changes the element.
           */
          static final BasicMetaProperty<SFlakeStream, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(APPEND_ONLY, false, _o -> ((SFlakeStream)_o).isAppendOnly(),
                                    (_o, _v) -> ((SFlakeStream)_o).setAppendOnly((Boolean)_v), false),
              new BasicMetaProperty(COMMENT, null, _o -> ((BasicNamedElement)_o).getComment(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setComment((String)_v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, _o -> ((BasicNamedElement)_o).getName(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setName((String)_v), false),
              new BasicMetaProperty(NAME_QUOTED, false, _o -> ((BasicNamedElement)_o).isNameQuoted(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setNameQuoted((Boolean)_v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, _o -> ((BasicNamedElement)_o).isNameScripted(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setNameScripted((Boolean)_v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, _o -> ((BasicNamedElement)_o).isNameSurrogate(),
                                    (_o, _v) -> ((BasicModNamedElement)_o).setNameSurrogate((Boolean)_v), false),
              new BasicMetaProperty(OUTDATED, false, _o -> ((BasicElement)_o).isOutdated(),
                                    (_o, _v) -> ((BasicModElement)_o).setOutdated((Boolean)_v), true),
            };

          /**
           * Declares the stream's single reference. The getter, ref getter and ref setter here go
           * through the same methods that exportProperties and importProperties use.
           */
          static final BasicMetaReference<SFlakeStream, ?>[] _REFERENCES =
            new BasicMetaReference[]{
              new BasicMetaReference(TARGET_REF, 1, _o -> ((SFlakeStream)_o).getTarget(), _o -> ((SFlakeStream)_o).getTargetRef(),
                                     (_o, _v) -> ((SFlakeStream)_o).setTargetRef((BasicReference)_v),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0])),
            };

          /**
           * Ties the STREAM kind to this class. It supplies the constructor used to create
           * instances, the static importer, and the property and reference tables above.
           */
          static BasicMetaObject<SFlakeStream> META =
            new BasicMetaObject<>(
              ObjectKind.STREAM,
              SFlakeStream.class,
              LightStream::new,
              LightStream::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

          @Override
          public @NotNull BasicMetaObject<SFlakeStream> getMetaObject() {
            return META;
          }
        }

        /**
         * Table element. getFamilyKinds reports column, foreign key and key kinds. The family
         * accessors below return a shared empty family.
         */
        static final class LightTable extends BaseModel.LightBaseRegularElement implements SFlakeTable {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SFlakeTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModFamily<BasicModIndex> getIndices() {
            // NullFamily.INSTANCE is a single untyped instance shared by every accessor. The raw
            // cast lets one object stand in for each element type, so callers must not rely on its
            // element type at runtime.
            ModFamily<BasicModIndex> family = (ModFamily)NullFamily.INSTANCE;
            return family;
          }

          @Override
          public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
            ModNamingFamily<BasicModCheck> family = (ModNamingFamily)NullFamily.INSTANCE;
            return family;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<SFlakeTableColumn> getColumns() {
            ModPositioningNamingFamily<SFlakeTableColumn> family = (ModPositioningNamingFamily)NullFamily.INSTANCE;
            return family;
          }

          @Override
          public @NotNull ModNamingFamily<SFlakeForeignKey> getForeignKeys() {
            ModNamingFamily<SFlakeForeignKey> family = (ModNamingFamily)NullFamily.INSTANCE;
            return family;
          }
          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          // Table kind in bits 0-1, then the outdated and name flags in bits 2-5.
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
            0);

          @Nullable private String myClusterBy = null;

          @Override
          public @Nullable String getClusterBy() {
            return myClusterBy;
          }

          @Override
          public void setClusterBy(@Nullable String clusterBy) {
            checkFrozen();
            myClusterBy = deduplicateNullable(clusterBy);
          }

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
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
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          /**
           * -1 marks the retention time as unset. Export omits it, import falls back to it, and
           * the meta property uses it as its default.
           */
          private int myRetentionTime = -1;

          @Override
          public int getRetentionTime() {
            return myRetentionTime;
          }

          @Override
          public void setRetentionTime(int retentionTime) {
            checkFrozen();
            myRetentionTime = retentionTime;
          }

          /**
           * This starts as an empty list, which export treats as the default and does not write.
           */
          @NotNull private List<NameValue> myStageCopyOptions = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValue> getStageCopyOptions() {
            return myStageCopyOptions;
          }

          @Override
          public void setStageCopyOptions(@Nullable List<NameValue> stageCopyOptions) {
            checkFrozen();
            // The stored list is wrapped with immutable, so later changes made through the
            // caller's list are not meant to reach this field.
            myStageCopyOptions = immutable(stageCopyOptions);
          }

          @Override
          public void setStageCopyOptions(NameValue... stageCopyOptions) {
            // This delegates to the list setter, so the frozen check and the immutable wrapping
            // happen in one place.
            setStageCopyOptions(Arrays.asList(stageCopyOptions));
          }

          @NotNull private List<NameValue> myStageFileFormat = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValue> getStageFileFormat() {
            return myStageFileFormat;
          }

          @Override
          public void setStageFileFormat(@Nullable List<NameValue> stageFileFormat) {
            checkFrozen();
            myStageFileFormat = immutable(stageFileFormat);
          }

          @Override
          public void setStageFileFormat(NameValue... stageFileFormat) {
            // This delegates to the list setter, so the frozen check and the immutable wrapping
            // stay in one place.
            setStageFileFormat(Arrays.asList(stageFileFormat));
          }

          @NotNull private List<NameValue> myStageLocation = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValue> getStageLocation() {
            return myStageLocation;
          }

          @Override
          public void setStageLocation(@Nullable List<NameValue> stageLocation) {
            checkFrozen();
            myStageLocation = immutable(stageLocation);
          }

          @Override
          public void setStageLocation(NameValue... stageLocation) {
            // This delegates to the list setter, so the frozen check and the immutable wrapping
            // stay in one place.
            setStageLocation(Arrays.asList(stageLocation));
          }

          @Override
          public @Nullable SFlakeTableKind getTableKind() {
            // This uses the same shift 0 and mask 3 as setTableKind and the initializer. A null
            // kind is a valid stored state and is not exported.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), SFlakeTableKind.class);
          }

          @Override
          public void setTableKind(@Nullable SFlakeTableKind tableKind) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(tableKind), 0, 3);
          }

          /**
           * A table in this model reports no children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String _value = getClusterBy();
              if (_value != null) {
                consumer.accept("ClusterBy", PropertyConverter.export(_value));
              }
            }
            {
              String _value = getComment();
              if (_value != null) {
                consumer.accept("Comment", PropertyConverter.export(_value));
              }
            }
            {
              String _value = getName();
              // NO_NAME is the initial name and the import fallback, so it is treated as "no name"
              // and not written.
              if (_value != null && !eq(_value, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isNameQuoted();
              if (_value) {
                consumer.accept("NameQuoted", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isNameScripted();
              if (_value) {
                consumer.accept("NameScripted", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isNameSurrogate();
              if (_value) {
                consumer.accept("NameSurrogate", PropertyConverter.export(_value));
              }
            }
            {
              boolean _value = isOutdated();
              if (_value) {
                consumer.accept("Outdated", PropertyConverter.export(_value));
              }
            }
            {
              int _value = getRetentionTime();
              if (_value != -1) {
                consumer.accept("RetentionTime", PropertyConverter.export(_value));
              }
            }
            {
              List<NameValue> _value = getStageCopyOptions();
              if (!_value.isEmpty()) {
                consumer.accept("StageCopyOptions", PropertyConverter.exportListOfNameValue(_value));
              }
            }
            {
              List<NameValue> _value = getStageFileFormat();
              if (!_value.isEmpty()) {
                consumer.accept("StageFileFormat", PropertyConverter.exportListOfNameValue(_value));
              }
            }
            {
              List<NameValue> _value = getStageLocation();
              if (!_value.isEmpty()) {
                consumer.accept("StageLocation", PropertyConverter.exportListOfNameValue(_value));
              }
            }
            {
              SFlakeTableKind _value = getTableKind();
              if (_value != null) {
                consumer.accept("TableKind", PropertyConverter.export(_value));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties((SFlakeTable)this, _properties);
          }

          /**
           * Every property is assigned, and an absent one is reset to its default rather than
           * kept. Import therefore replaces the whole state instead of merging into it. Taking
           * SFlakeTable rather than LightTable lets any table implementation reuse this mapping.
           */
          static void importProperties(@NotNull SFlakeTable _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs. Every setter calls checkFrozen, so
            // importing into a frozen element is subject to the same check as a direct change.
            String _ClusterBy = _properties.get("ClusterBy");
            String _Comment = _properties.get("Comment");
            String _Name = _properties.get("Name");
            String _NameQuoted = _properties.get("NameQuoted");
            String _NameScripted = _properties.get("NameScripted");
            String _NameSurrogate = _properties.get("NameSurrogate");
            String _Outdated = _properties.get("Outdated");
            String _RetentionTime = _properties.get("RetentionTime");
            String _StageCopyOptions = _properties.get("StageCopyOptions");
            String _StageFileFormat = _properties.get("StageFileFormat");
            String _StageLocation = _properties.get("StageLocation");
            String _TableKind = _properties.get("TableKind");
            _obj.setClusterBy(_ClusterBy != null ? PropertyConverter.importString(_ClusterBy) : null);
            _obj.setComment(_Comment != null ? PropertyConverter.importString(_Comment) : null);
            // A missing name falls back to NO_NAME, the same value the name field starts with.
            // This matches the export, which writes no "Name" for it.
            _obj.setName(_Name != null ? PropertyConverter.importString(_Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_NameQuoted != null ? PropertyConverter.importBoolean(_NameQuoted) : false);
            _obj.setNameScripted(_NameScripted != null ? PropertyConverter.importBoolean(_NameScripted) : false);
            _obj.setNameSurrogate(_NameSurrogate != null ? PropertyConverter.importBoolean(_NameSurrogate) : false);
            _obj.setOutdated(_Outdated != null ? PropertyConverter.importBoolean(_Outdated) : false);
            _obj.setRetentionTime(_RetentionTime != null ? PropertyConverter.importInt(_RetentionTime) : -1);
            _obj.setStageCopyOptions(_StageCopyOptions != null ? PropertyConverter.importListOfNameValue(_StageCopyOptions) : Collections.emptyList());
            _obj.setStageFileFormat(_StageFileFormat != null ? PropertyConverter.importListOfNameValue(_StageFileFormat) : Collections.emptyList());
            _obj.setStageLocation(_StageLocation != null ? PropertyConverter.importListOfNameValue(_StageLocation) : Collections.emptyList());
            _obj.setTableKind(_TableKind != null ? SFlakePropertyConverter.importSFlakeTableKind(_TableKind) : null);
          }

          /**
           * A table here has no key family; callers get the shared NullFamily instead of null.
           */
          @Override
          public @NotNull ModNamingFamily<SFlakeKey> getKeys() {
            //noinspection unchecked
            return (ModNamingFamily<SFlakeKey>)NullFamily.INSTANCE;
          }

          /**
           * Entries follow the same order as the export keys. Each default must equal the matching
           * field initializer and the import fallback.
           */
          static final BasicMetaProperty<SFlakeTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(CLUSTER_BY, null, SFlakeTable::getClusterBy, SFlakeTable::setClusterBy, false),
            new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
            new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
            new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
            new BasicMetaProperty<>(RETENTION_TIME, -1, SFlakeTable::getRetentionTime, SFlakeTable::setRetentionTime, false),
            new BasicMetaProperty<>(STAGE_COPY_OPTIONS, Collections.emptyList(), SFlakeTable::getStageCopyOptions, (SFlakeTable o, List<NameValue> v) -> o.setStageCopyOptions(v), false),
            new BasicMetaProperty<>(STAGE_FILE_FORMAT, Collections.emptyList(), SFlakeTable::getStageFileFormat, (SFlakeTable o, List<NameValue> v) -> o.setStageFileFormat(v), false),
            new BasicMetaProperty<>(STAGE_LOCATION, Collections.emptyList(), SFlakeTable::getStageLocation, (SFlakeTable o, List<NameValue> v) -> o.setStageLocation(v), false),
            new BasicMetaProperty<>(TABLE_KIND, null, SFlakeTable::getTableKind, SFlakeTable::setTableKind, false),
          };
          /**
           * Tables declare no reference descriptors, held as null.
           */
          static final BasicMetaReference<SFlakeTable, ?>[] _REFERENCES = null;

          @Override
          public boolean isSystem() {
            return SFlakeGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean value) {
            SFlakeGeneratedModelUtil.setSystem(this, value);
          }

          @Override
          public boolean isTemporary() {
            return SFlakeGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean value) {
            SFlakeGeneratedModelUtil.setTemporary(this, value);
          }

          @Override
          public @NotNull String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @Nullable String getRealName() {
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @NotNull String identity() {
            // The default identity includes surrogate parts.
            return identity(true);
          }

          @Override
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          public int getDisplayOrder(@NotNull BasicElement o) {
            // Only tables are ordered against each other; any other element compares as 0.
            return o instanceof SFlakeTable ? SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SFlakeTable)o) : 0;
          }

          /**
           * This column is detached: it has no parent, schema or database and exposes no families.
           * Code that walks upward from it must handle the nulls.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements SFlakeTableColumn {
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
            public @Nullable ModPositioningNamingFamily<SFlakeTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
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
             * This stores the hash code passed in by the caller. It does not compute one.
             */
            protected void setStoredHashCode(int h) {
              myHashCode = h;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Same as identity(true), so the default identity includes surrogate parts.
             */
            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is defined only between columns; any other element kind compares as 0, i.e.
             * unordered.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // The instanceof check is what makes the BasicArrangedElement cast of other below
              // succeed; removing it risks a ClassCastException for non-column elements.
              if (!(other instanceof SFlakeTableColumn)) {
                return 0;
              }
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return SFlakeGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              SFlakeGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return SFlakeGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              SFlakeGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 notNull, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Nullable
            private String myCollation = null;

            @Override
            @Nullable
            public String getCollation() {
              return myCollation;
            }

            /**
             * Each setter calls checkFrozen() before writing, so a frozen element is rejected
             * before any field changes. Strings go through deduplicate/deduplicateNullable so
             * equal values can share one instance.
             */
            @Override
            public void setCollation(@Nullable String collation) {
              checkFrozen();
              myCollation = deduplicateNullable(collation);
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
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            /**
             * Stored without deduplication; callers pass ModelConsts.NO_DATA_TYPE rather than null
             * to mean "no type".
             */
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
              myDefaultExpression = deduplicateNullable(defaultExpression);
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
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            /**
             * The mask isolates bit 2, so the other packed flags keep their values. For example,
             * with notNull set (1), setting nameQuoted gives 1 | 4 = 5, and clearing it again
             * gives 1.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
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
             * A short, so positions are limited to -32768..32767; 0 is the default and is not
             * exported.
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

            @Nullable
            private SequenceIdentity mySequenceIdentity = null;

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            /**
             * A column never has children; this matches the null child-meta array passed to META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are emitted: null strings, NO_DATA_TYPE, NO_NAME, false
             * flags and position 0 are skipped. importProperties maps each missing key back to
             * that same default, so an export/import round trip restores the element. Changing a
             * default means changing this method, importProperties and _PROPERTIES together.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String v = getCollation();
                if (v != null) {
                  consumer.accept("Collation", PropertyConverter.export(v));
                }
              }
              {
                String v = getComment();
                if (v != null) {
                  consumer.accept("Comment", PropertyConverter.export(v));
                }
              }
              {
                DataType v = getDataType();
                // Name and data type are compared with eq against their placeholder constants; a
                // real value equal to the placeholder would be dropped here and come back as the
                // placeholder.
                if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(v));
                }
              }
              {
                String v = getDefaultExpression();
                if (v != null) {
                  consumer.accept("DefaultExpression", PropertyConverter.export(v));
                }
              }
              {
                String v = getName();
                if (v != null && !eq(v, ModelConsts.NO_NAME)) {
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
                boolean v = isNotNull();
                if (v) {
                  consumer.accept("NotNull", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isOutdated();
                if (v) {
                  consumer.accept("Outdated", PropertyConverter.export(v));
                }
              }
              {
                short v = getPosition();
                // A position of 0 is not written, and import turns a missing key back into
                // (short)0.
                if (v != 0) {
                  consumer.accept("Position", PropertyConverter.export(v));
                }
              }
              {
                SequenceIdentity v = getSequenceIdentity();
                if (v != null) {
                  consumer.accept("SequenceIdentity", PropertyConverter.export(v));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including those whose key is absent, so importing
             * replaces all column state and resets missing keys to their defaults. Conversion
             * happens inside the setter calls in order, so if one conversion throws, the setters
             * before it have already run.
             */
            static void importProperties(@NotNull SFlakeTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String collation = _properties.get("Collation");
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String sequenceIdentity = _properties.get("SequenceIdentity");
              // Each fallback on these lines must equal the default in _PROPERTIES and the value
              // export treats as absent.
              _obj.setCollation(collation != null ? PropertyConverter.importString(collation) : null);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            }

            /**
             * Property descriptors: name constant, default value, getter, setter and a final flag.
             * The defaults must match those used by exportProperties and importProperties. The
             * lambdas cast to the base interfaces that declare each accessor, so they work on any
             * element implementing them.
             */
            static final BasicMetaProperty<SFlakeTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightTableColumn.COLLATION, null,
                                    element -> ((SFlakeTableColumn)element).getCollation(),
                                    (element, value) -> ((SFlakeTableColumn)element).setCollation((String)value), false),
              new BasicMetaProperty(LightTableColumn.COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(LightTableColumn.DEFAULT_EXPRESSION, null,
                                    element -> ((BasicTypedElement)element).getDefaultExpression(),
                                    (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
              new BasicMetaProperty(LightTableColumn.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightTableColumn.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.NOT_NULL, false,
                                    element -> ((BasicTypedElement)element).isNotNull(),
                                    (element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightTableColumn.POSITION, (short)0,
                                    element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
              new BasicMetaProperty(LightTableColumn.SEQUENCE_IDENTITY, null,
                                    element -> ((BasicTableColumn)element).getSequenceIdentity(),
                                    (element, value) ->
                                      ((BasicModTableColumn)element).setSequenceIdentity((SequenceIdentity)value), false)
            };
            static final BasicMetaReference<SFlakeTableColumn, ?>[] _REFERENCES = null;
            /**
             * Column meta object: LightTableColumn::new creates instances, and the static
             * importProperties fills them from name/value pairs. The null child-meta array means
             * columns have no child kinds, in line with hasChildren() returning false.
             */
            static BasicMetaObject<SFlakeTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, SFlakeTableColumn.class,
                                                                                 LightTableColumn::new, LightTableColumn::importProperties,
                                                                                 _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<SFlakeTableColumn> getMetaObject() {
              return META;
            }

            // Reports a violated @NotNull contract: argument cases throw IllegalArgumentException,
            // return value cases throw IllegalStateException.
            private static void $$$reportNull$$$0(int i) {
              // The index picks both the message and the exception type. Parameter cases take
              // three arguments (parameter, class, method), and return-value cases take two
              // (class, method). Any new index has to appear in the same group in every switch
              // below, or the format string and the argument count will disagree.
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
              int argCount;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // For example, i = 9 gives "Argument for @NotNull parameter 'dataType' of
              // <class>.setDataType must not be null" as an IllegalArgumentException. i = 8 gives
              // "@NotNull method <class>.getDataType must not return null" as an
              // IllegalStateException.
              Object[] args = new Object[argCount];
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
                  // In return-value cases args[0] is the class name and args[1] the method. In
                  // parameter cases the class moves to args[1].
                  args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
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
                  args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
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
              // Only parameter cases fill args[2]. Return-value cases allocate just two slots, so
              // this switch must not assign into them.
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

          static final class LightForeignKey extends LightBaseRegularElement implements SFlakeForeignKey {


            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.FOREIGN_KEY;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }

            /**
             * This light element is not linked into a tree: parent, parent family, database and
             * schema all come back null, and callers must handle that.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<SFlakeForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // No child kinds or families exist, in line with hasChildren returning false.
              List<ObjectKind> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(1);
              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(2);
              return list;
            }

            /**
             * The stored hash code is 0 until it is set.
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
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity always includes the surrogate part.
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(3);
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (predecessors == null) $$$reportNull$$$0(4);
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Any element that is not a foreign key compares as 0, so it has no order relative
              // to this one.
              if (!(other instanceof SFlakeForeignKey)) {
                return 0;
              }
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) $$$reportNull$$$0(6);
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Override
            public boolean isDeferrable() {
              return SFlakeGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              SFlakeGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return SFlakeGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              SFlakeGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              SFlakeGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            @NotNull
            public CascadeRule getOnDelete() {
              CascadeRule onDelete = SFlakeGeneratedModelUtil.getOnDelete(this);
              if (onDelete == null) $$$reportNull$$$0(8);
              return onDelete;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) $$$reportNull$$$0(9);
              SFlakeGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              CascadeRule onUpdate = SFlakeGeneratedModelUtil.getOnUpdate(this);
              if (onUpdate == null) $$$reportNull$$$0(10);
              return onUpdate;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) $$$reportNull$$$0(11);
              SFlakeGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Each flag takes one bit of this byte, given as a bit position and its mask: Outdated
             * is bit 0 (mask 1), NameQuoted bit 1 (2), NameScripted bit 2 (4) and NameSurrogate
             * bit 3 (8). With all four set the byte is 8|4|2|1 = 15. The same position and mask
             * pair is repeated in each getter and setter, so changing one place alone would make a
             * property read or write another flag's bit.
             */
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );

            @NotNull
            private List<String> myColNames = SFlakeImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              List myColNames = this.myColNames;
              if (myColNames == null) $$$reportNull$$$0(12);
              return myColNames;
            }

            /**
             * Every setter calls checkFrozen before it changes any state, so a frozen element is
             * checked first and no field is left half-updated.
             */
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // A null list is handed on to immutable as is; getColNames still promises a non-null
              // result.
              myColNames = SFlakeImplModel.immutable(colNames);
            }

            /**
             * Convenience overload: the varargs array is wrapped by Arrays.asList and then goes
             * through the same path as the list setter.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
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
              // Comment and ref key name go through deduplicateNullable because both may be null.
              // Name uses deduplicate because it is @NotNull.
              myComment = SFlakeImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(13);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // The null check comes before checkFrozen, so a null name is reported even on an
              // element that is not frozen.
              if (name == null) $$$reportNull$$$0(14);
              checkFrozen();
              myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The cast back to byte is safe because only bits 0 to 3 are ever used. The pair 1,
              // 2 must match the one in isNameQuoted.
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

            @NotNull
            private List<String> myRefColNames = SFlakeImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getRefColNames() {
              List myRefColNames = this.myRefColNames;
              if (myRefColNames == null) $$$reportNull$$$0(15);
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = SFlakeImplModel.immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Nullable
            private String myRefKeyName = null;

            private BasicReference myRefTable;

            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = SFlakeImplModel.deduplicateNullable(refKeyName);
            }

            @Override
            @Nullable
            public SFlakeTable getRefTable() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            // Writes only the properties that differ from their defaults.
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(16);
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // A name equal to the NO_NAME placeholder is left out so that it round-trips through
              // the default in importProperties.
              if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              BasicReference refTable = getRefTableRef();
              // The reference writes its own entries under the REF_TABLE_REF key, unlike the other
              // properties, which are written here one by one.
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(17);
              importProperties(this, _properties);
            }

            // Missing properties are reset to their defaults.
            static void importProperties(@NotNull SFlakeForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(18);
              if (_properties == null) $$$reportNull$$$0(19);
              // All keys are read before any setter runs, and every property is then set whether
              // or not its key is present. An absent key gives the same default that
              // exportProperties leaves out (empty list, null, NO_NAME, false), so export followed
              // by import restores the element.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              // Missing lists become an empty list rather than null, which keeps getColNames and
              // getRefColNames able to honour @NotNull.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // NO_NAME stands for "no name". It is the field's initial value, and
              // exportProperties never writes it.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The reference to the target table is read under REF_TABLE_REF, the same key that
              // exportProperties hands to the reference. When it is absent, whatever
              // importReference returns replaces the old reference.
              _obj.setRefTableRef(SFlakeGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            // property descriptors: id, default value, getter, setter, and a flag set only for OUTDATED
            static final BasicMetaProperty<SFlakeForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(),
                                    (element) -> ((BasicColumniation)element).getColNames(),
                                    (element, value) -> ((BasicModColumniation)element).setColNames((List)value), false),
              new BasicMetaProperty(LightForeignKey.COMMENT, null,
                                    (element) -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME,
                                    (element) -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false,
                                    (element) -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false,
                                    (element) -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false,
                                    (element) -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightForeignKey.OUTDATED, false,
                                    (element) -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(),
                                    (element) -> ((BasicForeignKey)element).getRefColNames(),
                                    (element, value) -> ((BasicModForeignKey)element).setRefColNames((List)value), false),
              new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null,
                                    (element) -> ((BasicForeignKey)element).getRefKeyName(),
                                    (element, value) -> ((BasicModForeignKey)element).setRefKeyName((String)value), false)};
            /**
             * Single reference to the target table, with getters for the resolved table and for
             * its reference and a setter for the reference; no property ids are listed for it.
             */
            static final BasicMetaReference<SFlakeForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1,
                                     (element) -> ((BasicForeignKey)element).getRefTable(),
                                     (element) -> ((BasicForeignKey)element).getRefTableRef(),
                                     (element, value) -> ((BasicModForeignKey)element).setRefTableRef((BasicReference)value),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))};
            /**
             * Must stay below _PROPERTIES and _REFERENCES: static fields initialize in text order,
             * so declaring it first would capture both as null. The final null means foreign keys
             * have no child kinds.
             */
            static BasicMetaObject<SFlakeForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, SFlakeForeignKey.class,
                                                                                LightForeignKey::new, LightForeignKey::importProperties,
                                                                                LightForeignKey._PROPERTIES, LightForeignKey._REFERENCES,
                                                                                (BasicMetaObject[])null);

            /**
             * Every foreign key returns the same shared descriptor, not a per-instance copy.
             */
            @Override
            public @NotNull BasicMetaObject<SFlakeForeignKey> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends BaseModel.LightBaseRegularElement implements SFlakeKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // Always KEY, so the null check after it never fires.
              ObjectKind kind = ObjectKind.KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              // Always null: this element holds no parent link, so callers must handle a key with
              // no table.
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<SFlakeKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // A key has no child families, so the list is always empty.
              List<ObjectKind> kinds = Collections.emptyList();
              if (kinds == null) {
                $$$reportNull$$$0(1);
              }

              return kinds;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
              if (families == null) {
                $$$reportNull$$$0(2);
              }

              return families;
            }

            /**
             * This only keeps the value handed in. Nothing in this class computes it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The plain identity is the one that includes a surrogate name.
              String identity = this.identity(true);
              if (identity == null) {
                $$$reportNull$$$0(3);
              }

              return identity;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The key is passed as a BasicColumniation, so the predecessors are computed from
              // its column-bearing view.
              Iterable predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              // A key has no order relative to elements of another kind, so the comparison reports
              // them as equal (0).
              if (!(other instanceof SFlakeKey)) {
                return 0;
              }
              // Both casts are valid once the instanceof test has passed, because the code treats
              // an SFlakeKey as a BasicKey.
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(SFlakeKey)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String identity = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (identity == null) {
                $$$reportNull$$$0(6);
              }

              return identity;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Override
            public boolean isDeferrable() {
              return SFlakeGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              SFlakeGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return SFlakeGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              SFlakeGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              SFlakeGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 primary, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = SFlakeImplModel.immutable(Collections.emptyList());
            @Nullable
            private String myComment = null;
            @NotNull
            private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

            /**
             * Each value goes through the public setter, so the checkFrozen guard and the
             * deduplicate/immutable storage also apply on import.
             */
            static void importProperties(@NotNull SFlakeKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(13);
              }

              if (_properties == null) {
                $$$reportNull$$$0(14);
              }
              var colNames = _properties.get("ColNames");
              var comment = _properties.get("Comment");
              var name = _properties.get("Name");
              var nameQuoted = _properties.get("NameQuoted");
              var nameScripted = _properties.get("NameScripted");
              var nameSurrogate = _properties.get("NameSurrogate");
              var outdated = _properties.get("Outdated");
              var primary = _properties.get("Primary");
              // Every property is written, and a missing key resets it to the same default the
              // export step leaves out (empty list, null comment, NO_NAME, false). This means an
              // import fully replaces the element's state and never merges with it.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : (String)null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              // The field starts as an empty list and only setColNames assigns it, so this check
              // never fires.
              List colNames = this.myColNames;
              if (colNames == null) {
                $$$reportNull$$$0(8);
              }

              return colNames;
            }

            @Override
            @Nullable
            public String getComment() {
              return this.myComment;
            }

            @Override
            @NotNull
            public String getName() {
              String name = this.myName;
              if (name == null) {
                $$$reportNull$$$0(9);
              }

              return name;
            }

            @Override
            public boolean isNameQuoted() {
              // Each flag is read with a bit index and a mask, and the mask is always 1 shifted
              // left by that index (bit 2 gives mask 4). The getter, the setter and the initial
              // value of _compact0 must all use the same pair, or flags will overwrite one
              // another.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the write, so a rejected call leaves the old list in
              // place.
              this.checkFrozen();
              this.myColNames = SFlakeImplModel.immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // The varargs array is wrapped as a list and then goes through the same frozen check
              // and immutable storage as the list overload.
              this.setColNames(Arrays.asList(colNames));
            }

            @Override
            public void setComment(@Nullable String comment) {
              this.checkFrozen();
              // Null is accepted and stored, and export then leaves the Comment key out.
              this.myComment = SFlakeImplModel.deduplicateNullable(comment);
            }

            @Override
            public void setName(@NotNull String name) {
              // A null name is rejected before the frozen check. To clear a name, pass
              // ModelConsts.NO_NAME.
              if (name == null) {
                $$$reportNull$$$0(10);
              }

              this.checkFrozen();
              this.myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // applyCompact changes only this flag's bit and keeps the other four packed flags as
              // they were.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              // NameSurrogate occupies bit 4 (mask 16), the highest bit used in _compact0.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            public void setPrimary(boolean primary) {
              // Primary occupies bit 0 (mask 1), the lowest of the packed flags.
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            @Override
            @Nullable
            public BasicModIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return null;
            }

            /**
             * The reference is ignored, and getUnderlyingIndexRef returns null whatever is passed
             * in.
             */
            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(11);
              }

              List<String> colNames = this.getColNames();
              String comment = this.getComment();
              String name = this.getName();
              boolean nameQuoted = this.isNameQuoted();
              boolean nameScripted = this.isNameScripted();
              boolean nameSurrogate = this.isNameSurrogate();
              boolean outdated = this.isOutdated();
              boolean primary = this.isPrimary();
              // Only non-default values are emitted, so the output stays minimal. A key named "PK"
              // with primary true and nothing else exports just Name and Primary, and
              // importProperties restores the rest from defaults. The defaults here, in
              // importProperties and in _PROPERTIES have to stay in step.
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }

              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              // The null test cannot fail because getName never returns null. NO_NAME is left out
              // because import maps a missing Name back to it.
              if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }

              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }

            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(12);
              }

              // The instance form forwards to the static import, so both paths apply the same
              // defaults.
              importProperties(this, _properties);
            }

            /**
             * Entries list the properties in the same order as the export keys. Each default must
             * equal the value that importProperties sets when a key is missing. OUTDATED is the
             * only entry with the last argument set to true.
             */
            static final BasicMetaProperty<SFlakeKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(), (element) -> {
              return ((BasicColumniation)element).getColNames();
            }, (element, value) -> {
              ((BasicModColumniation)element).setColNames((List)value);
            }, false), new BasicMetaProperty(LightKey.COMMENT, (String)null, (element) -> {
              return ((BasicNamedElement)element).getComment();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setComment((String)value);
            }, false), new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME, (element) -> {
              return ((BasicNamedElement)element).getName();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setName((String)value);
            }, false), new BasicMetaProperty(LightKey.NAME_QUOTED, false, (element) -> {
              return ((BasicNamedElement)element).isNameQuoted();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setNameQuoted((Boolean)value);
            }, false), new BasicMetaProperty(LightKey.NAME_SCRIPTED, false, (element) -> {
              return ((BasicNamedElement)element).isNameScripted();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setNameScripted((Boolean)value);
            }, false), new BasicMetaProperty(LightKey.NAME_SURROGATE, false, (element) -> {
              return ((BasicNamedElement)element).isNameSurrogate();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setNameSurrogate((Boolean)value);
            }, false), new BasicMetaProperty(LightKey.OUTDATED, false, (element) -> {
              return ((BasicElement)element).isOutdated();
            }, (element, value) -> {
              ((BasicModElement)element).setOutdated((Boolean)value);
            }, true), new BasicMetaProperty(LightKey.PRIMARY, false, (element) -> {
              return ((BasicKey)element).isPrimary();
            }, (element, value) -> {
              ((BasicModKey)element).setPrimary((Boolean)value);
            }, false)};
            static final BasicMetaReference<SFlakeKey, ?>[] _REFERENCES = null;
            /**
             * A key declares no references and no child object kinds. This is consistent with
             * hasChildren and getFamilies reporting nothing.
             */
            static BasicMetaObject<SFlakeKey> META = new BasicMetaObject<>(ObjectKind.KEY, SFlakeKey.class, LightKey::new, LightKey::importProperties, (BasicMetaProperty[])LightKey._PROPERTIES, (BasicMetaReference[])LightKey._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<SFlakeKey> getMetaObject() {
              // META is assigned in the static initializer, so it is set before any instance can
              // call this.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(15);
              }

              return object;
            }

            private static void $$$reportNull$$$0(int i) {
              String format;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
              }

              Object[] args;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  args = new Object[3];
                  break;
                default:
                  args = new Object[2];
              }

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
                  args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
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
                  args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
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
              }

              String message = String.format(format, args);
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  throw new IllegalArgumentException(message);
                default:
                  throw new IllegalStateException(message);
              }
            }
          }

          /**
           * Columns, foreign keys and keys are the child kinds that a table's meta object offers.
           */
          static BasicMetaObject<SFlakeTable> META = new BasicMetaObject<>(ObjectKind.TABLE, SFlakeTable.class, LightTable::new, LightTable::importProperties, (BasicMetaProperty[])LightTable._PROPERTIES, (BasicMetaReference[])LightTable._REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightForeignKey.META, LightKey.META});

          @Override
          @NotNull
          public BasicMetaObject<SFlakeTable> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(22);
            }

            return object;
          }

          // Builds and throws the error for a @NotNull violation identified by its index
          private static void $$$reportNull$$$0(int i) {
            String format;
            switch (i) {
              case 10:
              case 14:
              case 18:
              case 19:
              case 20:
              case 21:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            switch (i) {
              case 10:
              case 14:
              case 18:
              case 19:
              case 20:
              case 21:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // The array length must equal the number of %s placeholders in the chosen format, so 3
            // for parameter checks and 2 for return checks.
            Object[] args = new Object[argCount];
            switch (i) {
              case 10:
                args[0] = "other";
                break;
              case 14:
                args[0] = "name";
                break;
              case 18:
                args[0] = "consumer";
                break;
              case 19:
              case 21:
                args[0] = "_properties";
                break;
              case 20:
                args[0] = "_obj";
                break;
              default:
                // For return checks, slot 0 holds the class name. For parameter checks, slot 0
                // holds the parameter name.
                args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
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
              case 18:
              case 19:
              case 20:
              case 21:
                args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable";
                break;
              case 12:
                args[1] = "getDisplayName";
                break;
              case 13:
                args[1] = "getName";
                break;
              case 15:
                args[1] = "getStageCopyOptions";
                break;
              case 16:
                args[1] = "getStageFileFormat";
                break;
              case 17:
                args[1] = "getStageLocation";
                break;
              case 22:
                args[1] = "getMetaObject";
                break;
              // Index 0 and any index not listed fall through to getKind.
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 10:
                args[2] = "getDisplayOrder";
                break;
              case 14:
                args[2] = "setName";
                break;
              case 18:
                args[2] = "exportProperties";
                break;
              case 19:
              case 20:
              case 21:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(format, args);
            RuntimeException exception;
            switch (i) {
              case 10:
              case 14:
              case 18:
              case 19:
              case 20:
              case 21:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            // This method always throws and never returns normally.
            throw exception;
          }
        }

        static final class LightView extends LightBaseRegularElement implements SFlakeView {


          @NotNull
          @Override
          public ObjectKind getKind() {
            // The kind is a constant, so this check cannot fire. It only guards the @NotNull
            // contract.
            ObjectKind kind = ObjectKind.VIEW;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // This light view reports no parent, parent family, database or schema. Callers must
            // handle null from each of these.
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<SFlakeView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SFlakeSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The view declares COLUMN as its only child kind, yet getFamilies is empty,
            // getColumns returns the shared NullFamily and hasChildren is false. A light view
            // therefore never exposes column children.
            List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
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

          public boolean hasChildren() {
            return false;
          }

          private int myHashCode;

          /**
           * The hash is stored as given rather than computed from the fields, so it does not
           * follow later changes to name or flags.
           */
          protected void setStoredHashCode(int hashcode) {
            this.myHashCode = hashcode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // NullFamily.INSTANCE is one shared object, cast raw to each family type. Indices,
            // keys, foreign keys, checks and columns all resolve to the same empty family.
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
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

          @NotNull
          @Override
          public ModPositioningNamingFamily<SFlakeViewColumn> getColumns() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModPositioningNamingFamily)family;
          }

          // packed flags: secure, outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));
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
            // Comments may be null and are stored through the nullable deduplicating helper.
            myComment = SFlakeImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String _result = myName;
            if (_result == null) {
              $$$reportNull$$$0(15);
            }
            return _result;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is rejected before the frozen check and before any state changes.
            if (name == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // Names are stored through deduplicate, the same path the field initializer uses for
            // NO_NAME.
            myName = SFlakeImplModel.deduplicate(name);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String _result = SFlakeGeneratedModelUtil.getDisplayName(this);
            if (_result == null) {
              $$$reportNull$$$0(12);
            }
            return _result;
          }

          @Override
          public boolean isNameQuoted() {
            // Layout of the view's byte: bit 0 (mask 1) is secure, bit 1 (mask 2) is outdated, bit
            // 2 (mask 4) is name quoted, bit 3 (mask 8) is name scripted and bit 4 (mask 16) is
            // name surrogate. For example, a quoted, secure view stores 4 | 1 = 5.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // checkFrozen runs before the write, so a frozen element rejects the change without
            // being modified. applyCompact rewrites only the bits under the given mask, which
            // leaves the other four flags intact.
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

          @Override
          @Nullable
          public String getRealName() {
            // Real name, natural name, display name, identity and predecessors are all computed by
            // the util from this element's state. Nothing is cached here.
            return SFlakeGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form is identity(true), which includes surrogate parts.
            String _result = identity(true);
            if (_result == null) {
              $$$reportNull$$$0(8);
            }
            return _result;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(9);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(10);
            }
            // Elements that are not views compare as equal (0). Only view-to-view ordering is
            // delegated to the util.
            if (!(other instanceof SFlakeView)) {
              return 0;
            }
            // The casts select the BasicElement overload of the util.
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String _result = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (_result == null) {
              $$$reportNull$$$0(11);
            }
            return _result;
          }

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            List<SourceError> _result = SFlakeGeneratedModelUtil.getErrors(this);
            if (_result == null) {
              $$$reportNull$$$0(13);
            }
            return _result;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(14);
            }
            SFlakeGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Varargs are wrapped with Arrays.asList, so an empty call passes an empty list, which
            // is not null and passes the @NotNull check.
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return SFlakeGeneratedModelUtil.isInvalid(this);
          }

          /**
           * These flags have no field in this class and are delegated to the util. Unlike the
           * packed flags, they do not call checkFrozen here.
           */
          @Override
          public void setInvalid(boolean invalid) {
            SFlakeGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return SFlakeGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isSystem() {
            return SFlakeGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            SFlakeGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return SFlakeGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean aTemporary) {
            SFlakeGeneratedModelUtil.setTemporary(this, aTemporary);
          }

          @Override
          public boolean isWithDebugInfo() {
            return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * This field lives outside the packed byte. It defaults to 0, which is also the value
           * that export omits.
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

          @Override
          public boolean isSecure() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSecure(boolean secure) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secure), 0, 1);
          }

          /**
           * Only non-default values are written: a non-null comment, a name other than NO_NAME,
           * true flags and a non-zero length. importProperties restores each omitted key to
           * exactly that default, so an export followed by an import round-trips.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(17);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // NO_NAME is the unset marker and is left out, which matches the fallback in
            // importProperties.
            if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean secure = isSecure();
            if (secure) {
              consumer.accept("Secure", PropertyConverter.export(secure));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, _properties);
          }

          static void importProperties(@NotNull SFlakeView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            // All keys are read first and then every property is set, including those absent from
            // the getter. An import therefore replaces the whole state rather than merging into
            // it. Because each setter that calls checkFrozen runs here, a frozen view fails at
            // setComment before anything else changes.
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String secure = _properties.get("Secure");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing Name maps back to NO_NAME, the default that exportProperties skips.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            // Missing flags fall back to false, the same value the packed byte starts with.
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSecure(secure != null ? PropertyConverter.importBoolean(secure) : false);
            // A missing length means 0, the field's initial value and the value exportProperties
            // omits.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          /**
           * Each entry carries a property key, its default, a getter and a setter. The defaults
           * here (null, NO_NAME, false, 0) must stay equal to the field initializers and to the
           * fallbacks in importProperties, or default detection will disagree between the paths.
           */
          static final BasicMetaProperty<SFlakeView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
            new BasicMetaProperty(SECURE, false, e -> ((SFlakeLikeView)e).isSecure(), (e, v) -> ((SFlakeLikeView)e).setSecure((Boolean)v), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, e -> ((BasicSourceAware)e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v), true)
          };

          static final BasicMetaReference<SFlakeView, ?>[] _REFERENCES = null;

          static final class LightViewColumn extends LightBaseRegularElement implements SFlakeViewColumn {
            /**
             * Each default here must match the fallback in importProperties and the skip test in
             * exportProperties. Otherwise a round trip through export and import would change the
             * value.
             */
            static final BasicMetaProperty<SFlakeViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT                      , null                        , e -> ((BasicNamedElement)e).getComment()        , (e, v) -> ((BasicModNamedElement)e).setComment((String)v)           , false),
              new BasicMetaProperty(DATA_TYPE                    , ModelConsts.NO_DATA_TYPE    , e -> ((BasicTypedElement)e).getDataType()       , (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v)        , false),
              new BasicMetaProperty(NAME                         , ModelConsts.NO_NAME         , e -> ((BasicNamedElement)e).getName()           , (e, v) -> ((BasicModNamedElement)e).setName((String)v)              , false),
              new BasicMetaProperty(NAME_QUOTED                  , false                       , e -> ((BasicNamedElement)e).isNameQuoted()      , (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v)       , false),
              new BasicMetaProperty(NAME_SCRIPTED                , false                       , e -> ((BasicNamedElement)e).isNameScripted()    , (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v)     , false),
              new BasicMetaProperty(NAME_SURROGATE               , false                       , e -> ((BasicNamedElement)e).isNameSurrogate()   , (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v)    , false),
              new BasicMetaProperty(OUTDATED                     , false                       , e -> ((BasicElement)e).isOutdated()             , (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v)              , true ),
              new BasicMetaProperty(POSITION                     , (short)0                    , e -> ((BasicArrangedElement)e).getPosition()    , (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v)        , true ),
            };

            static final BasicMetaReference<SFlakeViewColumn, ?>[] _REFERENCES = null;

            private int myHashCode;

            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<SFlakeViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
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
             * This only stores a value that is handed in; the column never computes it from its
             * own properties.
             */
            protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

            public int getStoredHashCode() { return myHashCode; }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * A column is a leaf. This matches the empty family lists and the null child list in
             * META.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            @Nullable
            public String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument form is the same as passing surrogate = true.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement e) {
              // Ordering is defined only between view columns. Comparing with any other kind of
              // element gives 0, which means no preference.
              if (!(e instanceof SFlakeViewColumn)) return 0;
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SFlakeViewColumn)e);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() { return SFlakeGeneratedModelUtil.isComputed(this); }

            @Override
            public void setComputed(boolean v) { SFlakeGeneratedModelUtil.setComputed(this, v); }

            @Override
            @Nullable
            public String getDefaultExpression() { return SFlakeGeneratedModelUtil.getDefaultExpression(this); }

            @Override
            public void setDefaultExpression(@Nullable String v) { SFlakeGeneratedModelUtil.setDefaultExpression(this, v); }

            @Override
            public boolean isNotNull() { return SFlakeGeneratedModelUtil.isNotNull(this); }

            @Override
            public void setNotNull(boolean v) { SFlakeGeneratedModelUtil.setNotNull(this, v); }

            @Override
            public boolean isAutoCreated() { return SFlakeGeneratedModelUtil.getAutoCreated(this); }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));

            @Nullable
            private String myComment = null;
            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }
            @Override
            public void setComment(@Nullable String value) {
              // The frozen check comes before the field is written, so the guard always runs ahead
              // of any change.
              checkFrozen();
              // A null comment stays null; only non-null text goes through deduplication.
              myComment = SFlakeImplModel.deduplicateNullable(value);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }
            @Override
            public void setDataType(@NotNull DataType value) {
              checkFrozen();
              // Unlike the name and comment setters, the data type is stored exactly as given.
              myDataType = value;
            }

            @NotNull
            private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String value) {
              checkFrozen();
              // Names are deduplicated on every write, as the field initializer does, so equal
              // names can share one string instance.
              myName = SFlakeImplModel.deduplicate(value);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
            }
            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Only bit 1 is rewritten, so the other three flags packed in the same byte keep
              // their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 0x2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
            }
            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 0x4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
            }
            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
            }
            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 0x1);
            }

            private short myPosition = (short)0;
            @Override
            public short getPosition() {
              return myPosition;
            }
            @Override
            public void setPosition(short value) {
              checkFrozen();
              myPosition = value;
            }

            /**
             * Writes only properties that differ from their defaults, so an untouched column
             * exports nothing. importProperties depends on this: any key that is absent is read
             * back as its default.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String it;
              it = getComment();
              if (it != null) consumer.accept("Comment", PropertyConverter.export(it));
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the unset marker. It is compared with eq and left out of the
              // export, and import restores it when "DataType" is missing.
              if (dataType != null && !SFlakeImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              it = getName();
              // NO_NAME is treated the same way: a column that still has the placeholder name gets
              // no "Name" entry.
              if (it != null && !SFlakeImplModel.eq(it, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(it));
              // Boolean flags are written only when true, because import turns a missing flag into
              // false.
              if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
              if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
              if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
              if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
              // Position is a short, so it ranges from -32768 to 32767, and 0 is the default that
              // is not exported. For example, position 3 is written and position 0 is left out.
              if (getPosition() != (short)0) consumer.accept("Position", PropertyConverter.export(getPosition()));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _values) {
              importProperties(this, _values);
            }

            static void importProperties(@NotNull SFlakeViewColumn _obj, @NotNull NameValueGetter<String> _values) {
              String Comment = _values.get("Comment");
              String DataType = _values.get("DataType");
              String Name = _values.get("Name");
              String NameQuoted = _values.get("NameQuoted");
              String NameScripted = _values.get("NameScripted");
              String NameSurrogate = _values.get("NameSurrogate");
              String Outdated = _values.get("Outdated");
              String Position = _values.get("Position");

              // Every setter runs whether or not its key was present, and absent keys fall back to
              // defaults. An import therefore replaces the whole state of the column rather than
              // merging into it. All values are read before any setter runs.
              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              // The stored position is whatever importShort returns for the text; when the key is
              // missing it is 0.
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
            }

            /**
             * The null child array means columns have no child kinds. The view's META below is
             * where columns are registered as its only child kind.
             */
            static BasicMetaObject<SFlakeViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, SFlakeViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
            @Override
            @NotNull
            public BasicMetaObject<SFlakeViewColumn> getMetaObject() { return META; }
          }

          /**
           * LightViewColumn.META is the only entry here, so a view holds columns and nothing else.
           */
          static BasicMetaObject<SFlakeView> META = new BasicMetaObject<>(ObjectKind.VIEW, SFlakeView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {LightViewColumn.META});
          @Override
          @NotNull
          public BasicMetaObject<SFlakeView> getMetaObject() { return META; }
        }

        @NotNull
        @Override
        public BasicMetaObject<SFlakeSchema> getMetaObject() {
          // This META is LightSchema.META, not the database or model one.
          return META;
        }

        /**
         * Reading each child's META here initializes that class first, so they are all built
         * before the schema's.
         */
        static BasicMetaObject<SFlakeSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA, SFlakeSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
          new BasicMetaObject[]{
            LightFormat.META, LightMatView.META, LightRoutine.META,
            LightTask.META, LightSequence.META, LightStream.META,
            LightTable.META, LightView.META
          }
        );
      }
      @NotNull
      @Override
      public BasicMetaObject<SFlakeDatabase> getMetaObject() {
        // This META is LightDatabase.META, which hides the model-level META; renaming either would
        // change what is returned.
        return META;
      }
      /**
       * Reading LightSchema.META initializes LightSchema, so the schema meta exists before the
       * database meta is built.
       */
      static BasicMetaObject<SFlakeDatabase> META = new BasicMetaObject<>(
        ObjectKind.DATABASE, SFlakeDatabase.class, LightDatabase::new, LightDatabase::importProperties,
        _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightSchema.META}
      );
    }

    /**
     * A role element with a comment, a name and four flags kept in _compact0.
     */
    static final class LightRole extends BaseModel.LightBaseRegularElement  implements SFlakeRole {
      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROLE;
      }
      @Override
      @Nullable
      public Root getParent() {
        // A role reports no parent, parent family, database or schema, and it owns no families.
        // hasChildren also returns false, so roles are leaves.
        return null;
      }
      @Override
      @Nullable
      public ModNamingFamily<SFlakeRole> getParentFamily() {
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
       * myHashCode holds only what is passed in here and is never computed in this class.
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
        return SFlakeGeneratedModelUtil.getRealName(this);
      }
      @Override
      @Nullable
      public String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }
      @Override
      @NotNull
      public String identity() {
        // The no-argument form always includes the surrogate part of the identity.
        return identity(true);
      }
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Any element that is not a role compares as 0 with this one.
        return other instanceof SFlakeRole ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRole)other) : 0;
      }
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      @Override
      @NotNull
      public String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }
      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Four one-bit flags share this byte, and each mask is 1 << index. Bit 0 (mask 1) holds
       * Outdated, bit 1 (mask 2) NameQuoted, bit 2 (mask 4) NameScripted and bit 3 (mask 8)
       * NameSurrogate, all false at start. A getter and its setter must use the same index and
       * mask. Reusing a taken index overwrites the neighbouring flag.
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
        // checkFrozen runs before the assignment, so when it rejects the call the field keeps its
        // old value. Every setter in these classes follows the same order.
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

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
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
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
      public boolean hasChildren() {
        return false;
      }
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Each property is emitted only when it differs from its default: a null comment, NO_NAME,
        // or a false flag. importProperties puts those same defaults back for missing keys. The
        // defaults here, in importProperties and in _PROPERTIES must therefore stay in step, or a
        // round trip changes values.
        String component;
        component = getComment();
        if (component != null) consumer.accept("Comment", PropertyConverter.export(component));
        component = getName();
        if (component != null && !eq(component, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(component));
        boolean value;
        value = isNameQuoted();
        if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
        value = isNameScripted();
        if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
        value = isNameSurrogate();
        if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
        value = isOutdated();
        if (value) consumer.accept("Outdated", PropertyConverter.export(value));
      }
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }
      /**
       * This method is static and typed on SFlakeRole so that META can use it as the import
       * function. Every property is set, including those absent from the input, which fall back to
       * their defaults. Importing onto an existing role therefore resets anything not supplied
       * rather than keeping the old value.
       */
      static void importProperties(@NotNull SFlakeRole _obj, @NotNull NameValueGetter<String> _properties) {
        final String comment = _properties.get("Comment");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        // All keys are read before any setter runs. Each absent key becomes the default that
        // exportProperties leaves out.
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // The name is never set to null. A missing key becomes NO_NAME, which exportProperties
        // also omits.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      /**
       * The default in each entry (null, NO_NAME, false) must equal what exportProperties skips
       * and importProperties substitutes. Only OUTDATED passes true as the last argument.
       */
      static final BasicMetaProperty<SFlakeRole, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty<>(COMMENT, null, SFlakeRole::getComment, (_obj, _value) -> _obj.setComment((String)_value), false), 
        new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, SFlakeRole::getName, (_obj, _value) -> _obj.setName((String)_value), false), 
        new BasicMetaProperty<>(NAME_QUOTED, false, SFlakeRole::isNameQuoted, (_obj, _value) -> _obj.setNameQuoted((boolean)_value), false), 
        new BasicMetaProperty<>(NAME_SCRIPTED, false, SFlakeRole::isNameScripted, (_obj, _value) -> _obj.setNameScripted((boolean)_value), false), 
        new BasicMetaProperty<>(NAME_SURROGATE, false, SFlakeRole::isNameSurrogate, (_obj, _value) -> _obj.setNameSurrogate((boolean)_value), false), 
        new BasicMetaProperty<>(OUTDATED, false, SFlakeRole::isOutdated, (_obj, _value) -> _obj.setOutdated((boolean)_value), true)
      };
      static final BasicMetaReference<SFlakeRole, ?>[] _REFERENCES = null;
      /**
       * Registers the role kind with its constructor, the static importer and the property table.
       * It has no references and passes null as the last argument.
       */
      static BasicMetaObject<SFlakeRole> META =
        new BasicMetaObject<>(ObjectKind.ROLE, SFlakeRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);
      @Override
      @NotNull
      public BasicMetaObject<SFlakeRole> getMetaObject() {
        return META;
      }
    }
    /**
     * A user element with the same shape as LightRole. It adds display, email, first, last and
     * login names, and a Disabled flag.
     */
    static final class LightUser extends BaseModel.LightBaseRegularElement  implements SFlakeUser {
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
      public ModNamingFamily<SFlakeUser> getParentFamily() {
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
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }
      public int getStoredHashCode() {
        return myHashCode;
      }
      @Override
      @Nullable
      public String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
      }
      @Override
      @Nullable
      public String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }
      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }
      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
      }
      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof SFlakeUser ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeUser)other) : 0;
      }
      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }
      @Override
      @NotNull
      public String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }
      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * Five one-bit flags with masks 1, 2, 4, 8 and 16, all false at start. Bit 0 (mask 1) holds
       * Disabled and bit 2 (mask 4) holds NameQuoted. This layout differs from LightRole, where
       * NameQuoted sits at bit 1, so bit positions cannot be copied between the two classes.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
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
        myComment = deduplicateNullable(comment);
      }
      @Override
      public boolean isDisabled() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setDisabled(boolean disabled) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(disabled), 0, 1);
      }
      @Nullable
      private String myDisplay = null;

      @Override
      @Nullable
      public String getDisplay() {
        return myDisplay;
      }

      @Override
      public void setDisplay(@Nullable String display) {
        checkFrozen();
        myDisplay = deduplicateNullable(display);
      }
      @Nullable
      private String myEmail = null;

      @Override
      @Nullable
      public String getEmail() {
        return myEmail;
      }

      @Override
      public void setEmail(@Nullable String email) {
        checkFrozen();
        myEmail = deduplicateNullable(email);
      }
      @Nullable
      private String myFirstName = null;

      @Override
      @Nullable
      public String getFirstName() {
        return myFirstName;
      }

      @Override
      public void setFirstName(@Nullable String firstName) {
        checkFrozen();
        myFirstName = deduplicateNullable(firstName);
      }
      @Nullable
      private String myLastName = null;

      @Override
      @Nullable
      public String getLastName() {
        return myLastName;
      }

      @Override
      public void setLastName(@Nullable String lastName) {
        checkFrozen();
        myLastName = deduplicateNullable(lastName);
      }
      @Nullable
      private String myLoginName = null;

      @Override
      @Nullable
      public String getLoginName() {
        return myLoginName;
      }

      @Override
      public void setLoginName(@Nullable String loginName) {
        checkFrozen();
        myLoginName = deduplicateNullable(loginName);
      }
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }
      @Override
      public boolean isNameScripted() {
        // Name-scripted flag lives in bit 3 (mask 8) of the packed byte. Shift and mask must match
        // the setter below.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        // Only bit 3 is rewritten; the outdated and name-surrogate bits in the same byte are kept.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        // Name-surrogate flag lives in bit 4 (mask 16).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        // Outdated flag lives in bit 1 (mask 2). Keep it apart from bits 3 and 4 used by the name
        // flags.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      @Nullable
      @Override
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString password) {
        checkFrozen();
        myPassword = password;
      }

      @Nullable
      @Override
      public SFlakeDatabase getDefaultNamespace() {
        // Only the reference is stored on this element, so this getter always returns null.
        // Callers that need the target must go through getDefaultNamespaceRef.
        return null;
      }

      @Nullable
      @Override
      public BasicReference getDefaultNamespaceRef() {
        return myDefaultNamespace;
      }

      @Override
      public void setDefaultNamespaceRef(@Nullable BasicReference ref) {
        myDefaultNamespace = ref;
      }

      @Nullable
      @Override
      public SFlakeRole getDefaultRole() {
        // Always null here; the role is held only as the reference from getDefaultRoleRef.
        return null;
      }

      @Nullable
      @Override
      public BasicReference getDefaultRoleRef() {
        return myDefaultRole;
      }

      @Override
      public void setDefaultRoleRef(@Nullable BasicReference ref) {
        myDefaultRole = ref;
      }

      @Nullable
      @Override
      public SFlakeWarehouse getDefaultWarehouse() {
        // Always null here; the warehouse is held only as the reference from
        // getDefaultWarehouseRef.
        return null;
      }

      @Nullable
      @Override
      public BasicReference getDefaultWarehouseRef() {
        return myDefaultWarehouse;
      }

      @Override
      public void setDefaultWarehouseRef(@Nullable BasicReference ref) {
        myDefaultWarehouse = ref;
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        String comment = getComment();
        if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
        boolean disabled = isDisabled();
        if (disabled) consumer.accept("Disabled", PropertyConverter.export(disabled));
        String display = getDisplay();
        if (display != null) consumer.accept("Display", PropertyConverter.export(display));
        String email = getEmail();
        if (email != null) consumer.accept("Email", PropertyConverter.export(email));
        String firstName = getFirstName();
        if (firstName != null) consumer.accept("FirstName", PropertyConverter.export(firstName));
        String lastName = getLastName();
        if (lastName != null) consumer.accept("LastName", PropertyConverter.export(lastName));
        String loginName = getLoginName();
        if (loginName != null) consumer.accept("LoginName", PropertyConverter.export(loginName));
        String name = getName();
        // A name equal to NO_NAME is treated as "no name" and omitted; import turns a missing Name
        // back into NO_NAME.
        if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
        OneTimeString password = getPassword();
        // The password is exported as well, so the output carries it along with the other
        // properties.
        if (password != null) consumer.accept("Password", PropertyConverter.export(password));
        BasicReference defaultNamespaceRef = getDefaultNamespaceRef();
        // References write their own entries under the given property id, not under a single key.
        if (defaultNamespaceRef != null) defaultNamespaceRef.exportProperties(DEFAULT_NAMESPACE_REF, consumer);
        BasicReference defaultRoleRef = getDefaultRoleRef();
        if (defaultRoleRef != null) defaultRoleRef.exportProperties(DEFAULT_ROLE_REF, consumer);
        BasicReference defaultWarehouseRef = getDefaultWarehouseRef();
        if (defaultWarehouseRef != null) defaultWarehouseRef.exportProperties(DEFAULT_WAREHOUSE_REF, consumer);
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * Static so the importer can be registered in META and can fill any SFlakeUser, not just
       * this class. Every property is assigned, so a key missing from the input resets that
       * property to its default instead of keeping the old value.
       */
      static void importProperties(@NotNull SFlakeUser user, @NotNull NameValueGetter<String> properties) {
        String comment = properties.get("Comment");
        String disabled = properties.get("Disabled");
        String display = properties.get("Display");
        String email = properties.get("Email");
        String firstName = properties.get("FirstName");
        String lastName = properties.get("LastName");
        String loginName = properties.get("LoginName");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String outdated = properties.get("Outdated");
        String password = properties.get("Password");
        user.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // These defaults (false, null, NO_NAME) must match the defaults in _PROPERTIES and the
        // skip rules in exportProperties; otherwise a round trip changes values.
        user.setDisabled(disabled != null ? PropertyConverter.importBoolean(disabled) : false);
        user.setDisplay(display != null ? PropertyConverter.importString(display) : null);
        user.setEmail(email != null ? PropertyConverter.importString(email) : null);
        user.setFirstName(firstName != null ? PropertyConverter.importString(firstName) : null);
        user.setLastName(lastName != null ? PropertyConverter.importString(lastName) : null);
        user.setLoginName(loginName != null ? PropertyConverter.importString(loginName) : null);
        user.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        user.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        user.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        user.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        user.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        user.setPassword(password != null ? PropertyConverter.importOneTimeString(password) : null);
        // A reference absent from the input is set to whatever importReference returns for it,
        // replacing any previous reference.
        user.setDefaultNamespaceRef(SFlakeGeneratedModelUtil.importReference(user.getMetaObject(), DEFAULT_NAMESPACE_REF, properties));
        user.setDefaultRoleRef(SFlakeGeneratedModelUtil.importReference(user.getMetaObject(), DEFAULT_ROLE_REF, properties));
        user.setDefaultWarehouseRef(SFlakeGeneratedModelUtil.importReference(user.getMetaObject(), DEFAULT_WAREHOUSE_REF, properties));
      }

      @Nullable
      private OneTimeString myPassword = null;

      private BasicReference myDefaultNamespace;
      private BasicReference myDefaultRole;
      private BasicReference myDefaultWarehouse;

      /**
       * Each entry lists the property id, its default, a getter and a setter. Defaults here must
       * agree with importProperties and exportProperties.
       */
      static final BasicMetaProperty<SFlakeUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(COMMENT, null, n -> ((BasicNamedElement)n).getComment(), (n, value) -> ((BasicModNamedElement)n).setComment((String)value), false),
        new BasicMetaProperty(DISABLED, false, n -> ((SFlakeUser)n).isDisabled(), (n, value) -> ((SFlakeUser)n).setDisabled((Boolean)value), false),
        new BasicMetaProperty(DISPLAY, null, n -> ((SFlakeUser)n).getDisplay(), (n, value) -> ((SFlakeUser)n).setDisplay((String)value), false),
        new BasicMetaProperty(EMAIL, null, n -> ((SFlakeUser)n).getEmail(), (n, value) -> ((SFlakeUser)n).setEmail((String)value), false),
        new BasicMetaProperty(FIRST_NAME, null, n -> ((SFlakeUser)n).getFirstName(), (n, value) -> ((SFlakeUser)n).setFirstName((String)value), false),
        new BasicMetaProperty(LAST_NAME, null, n -> ((SFlakeUser)n).getLastName(), (n, value) -> ((SFlakeUser)n).setLastName((String)value), false),
        new BasicMetaProperty(LOGIN_NAME, null, n -> ((SFlakeUser)n).getLoginName(), (n, value) -> ((SFlakeUser)n).setLoginName((String)value), false),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, n -> ((BasicNamedElement)n).getName(), (n, value) -> ((BasicModNamedElement)n).setName((String)value), false),
        new BasicMetaProperty(NAME_QUOTED, false, n -> ((BasicNamedElement)n).isNameQuoted(), (n, value) -> ((BasicModNamedElement)n).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, n -> ((BasicNamedElement)n).isNameScripted(), (n, value) -> ((BasicModNamedElement)n).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(NAME_SURROGATE, false, n -> ((BasicNamedElement)n).isNameSurrogate(), (n, value) -> ((BasicModNamedElement)n).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(OUTDATED, false, n -> ((BasicElement)n).isOutdated(), (n, value) -> ((BasicModElement)n).setOutdated((Boolean)value), true),
        new BasicMetaProperty(PASSWORD, null, n -> ((SFlakeUser)n).getPassword(), (n, value) -> ((SFlakeUser)n).setPassword((OneTimeString)value), false)
      };

      /**
       * Each reference entry pairs the resolved getter, which always returns null here, with the
       * raw reference getter and setter.
       */
      static final BasicMetaReference<SFlakeUser, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(DEFAULT_NAMESPACE_REF, 1, n -> ((SFlakeUser)n).getDefaultNamespace(), n -> ((SFlakeUser)n).getDefaultNamespaceRef(), (n, value) -> ((SFlakeUser)n).setDefaultNamespaceRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(DEFAULT_ROLE_REF, 1, n -> ((SFlakeUser)n).getDefaultRole(), n -> ((SFlakeUser)n).getDefaultRoleRef(), (n, value) -> ((SFlakeUser)n).setDefaultRoleRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        new BasicMetaReference(DEFAULT_WAREHOUSE_REF, 1, n -> ((SFlakeUser)n).getDefaultWarehouse(), n -> ((SFlakeUser)n).getDefaultWarehouseRef(), (n, value) -> ((SFlakeUser)n).setDefaultWarehouseRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
      };

      /**
       * Ties the USER kind to this class: the constructor, the static importer, and the property
       * and reference tables above.
       */
      static BasicMetaObject<SFlakeUser> META = new BasicMetaObject<>(
        ObjectKind.USER, SFlakeUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null
      );

      @Override
      public @NotNull BasicMetaObject<SFlakeUser> getMetaObject() {
        return META;
      }
    }
    @Override
    public @NotNull BasicMetaObject<SFlakeRoot> getMetaObject() {
      return META;
    }

    /**
     * The array lists the kinds that can sit under the root: databases, roles, users and
     * warehouses.
     */
    static BasicMetaObject<SFlakeRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, SFlakeRoot.class, LightRoot::new, LightRoot::importProperties,
                                                                    LightRoot._PROPERTIES, LightRoot._REFERENCES,
                                                                    new BasicMetaObject[]{
        LightDatabase.META,
        LightRole.META,
        LightUser.META,
        LightWarehouse.META
     });

    /**
     * A warehouse is a leaf. It has no families, no child kinds in META and no references, and
     * hasChildren is always false.
     */
    static final class LightWarehouse extends LightBaseRegularElement implements SFlakeWarehouse {

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.WAREHOUSE;
      }

      /**
       * A warehouse is a direct child of the root in this model, but it reports no parent and no
       * parent family. It also has no database or schema.
       */
      @Override
      public @Nullable Root getParent() {
        return null;
      }

      @Override
      public @Nullable ModNamingFamily<SFlakeWarehouse> getParentFamily() {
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

      /**
       * The stored hash is kept only through setStoredHashCode and is 0 until that is called.
       */
      private int myHashCode;

      protected void setStoredHashCode(int h) {
        myHashCode = h;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @Nullable String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors(this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Elements that are not warehouses all rank 0, and only warehouse pairs are ordered by the
       * utility.
       */
      public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
        return !(o instanceof SFlakeWarehouse) ? 0 : SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeWarehouse)o);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Each flag owns a single bit of this byte. The second argument is the bit offset and the
       * third is the mask at that offset, e.g. isNameSurrogate sits at offset 4 with mask 16.
       * autoResume is the only flag that starts true, matching its default in _PROPERTIES and in
       * importProperties. Any new flag must use an unused offset, and a byte holds eight at most.
       */
      private byte compactFlags = (byte) (
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | /* isNameSurrogate */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | /* isNameScripted */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | /* isNameQuoted */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | /* isOutdated */
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 1)); /* autoResume */

      @Override
      public boolean isAutoResume() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 0, 1));
      }

      /**
       * Setters check the frozen state first, so a frozen element is never partly changed. The
       * call writes only bit 0 of compactFlags and leaves the other flags as they are.
       */
      @Override
      public void setAutoResume(boolean autoResume) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(autoResume), 0, 1);
      }

      /**
       * Zero is the default and is not exported. Any other value, including a negative one, is
       * stored and exported as is.
       */
      private int myAutoSuspend = 0;

      @Override
      public int getAutoSuspend() {
        return myAutoSuspend;
      }

      @Override
      public void setAutoSuspend(int autoSuspend) {
        checkFrozen();
        myAutoSuspend = autoSuspend;
      }

      private @Nullable String myComment = null;

      @Override
      public @Nullable String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }

      /**
       * The field starts as NO_NAME instead of null, which keeps getName non-null before any name
       * is set.
       */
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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(compactFlags, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        compactFlags = (byte) PropertyConverter.applyCompact(compactFlags, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      private @Nullable String myResourceMonitor = null;

      @Override
      public @Nullable String getResourceMonitor() {
        return myResourceMonitor;
      }

      @Override
      public void setResourceMonitor(@Nullable String resourceMonitor) {
        checkFrozen();
        myResourceMonitor = deduplicateNullable(resourceMonitor);
      }

      private @Nullable String mySize = null;

      @Override
      public @Nullable String getSize() {
        return mySize;
      }

      @Override
      public void setSize(@Nullable String size) {
        checkFrozen();
        mySize = deduplicateNullable(size);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written, so the defaults here must match
       * the _PROPERTIES table and the fallbacks in importProperties. If they drift apart, an
       * export followed by an import silently changes the value.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean autoResume = isAutoResume();
        // AutoResume defaults to true, so it is written only when it is false, unlike the other
        // flags, which are written only when true.
        if (!autoResume)
          consumer.accept("AutoResume", PropertyConverter.export(autoResume));
        int autoSuspend = getAutoSuspend();
        if (autoSuspend != 0)
          consumer.accept("AutoSuspend", PropertyConverter.export(autoSuspend));
        String comment = getComment();
        if (comment != null)
          consumer.accept("Comment", PropertyConverter.export(comment));
        String name = getName();
        // NO_NAME is the default name, so an unnamed warehouse exports no Name entry. On import,
        // the missing entry restores NO_NAME.
        if (name != null && !eq(name, ModelConsts.NO_NAME))
          consumer.accept("Name", PropertyConverter.export(name));
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted)
          consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        boolean nameScripted = isNameScripted();
        if (nameScripted)
          consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate)
          consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        boolean outdated = isOutdated();
        if (outdated)
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        String resourceMonitor = getResourceMonitor();
        if (resourceMonitor != null)
          consumer.accept("ResourceMonitor", PropertyConverter.export(resourceMonitor));
        String size = getSize();
        if (size != null)
          consumer.accept("Size", PropertyConverter.export(size));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * The second argument of each entry is the property default. AUTO_RESUME is true, and every
       * other boolean is false.
       */
      final static BasicMetaProperty<SFlakeWarehouse, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTO_RESUME, true, (e) -> ((SFlakeWarehouse) e).isAutoResume(), (e,v) -> ((SFlakeWarehouse) e).setAutoResume((Boolean) v), false),
          new BasicMetaProperty(AUTO_SUSPEND, 0, (e) -> ((SFlakeWarehouse) e).getAutoSuspend(), (e,v) -> ((SFlakeWarehouse) e).setAutoSuspend((Integer) v), false),
          new BasicMetaProperty(COMMENT, null, (e) -> ((SFlakeWarehouse) e).getComment(), (e,v) -> ((SFlakeWarehouse) e).setComment((String) v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (e) -> ((SFlakeWarehouse) e).getName(), (e,v) -> ((SFlakeWarehouse) e).setName((String) v), false),
          new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((SFlakeWarehouse) e).isNameQuoted(), (e,v) -> ((SFlakeWarehouse) e).setNameQuoted((Boolean) v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((SFlakeWarehouse) e).isNameScripted(), (e,v) -> ((SFlakeWarehouse) e).setNameScripted((Boolean) v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((SFlakeWarehouse) e).isNameSurrogate(), (e,v) -> ((SFlakeWarehouse) e).setNameSurrogate((Boolean) v), false),
          new BasicMetaProperty(OUTDATED, false, (e) -> ((SFlakeWarehouse) e).isOutdated(), (e,v) -> ((SFlakeWarehouse) e).setOutdated((Boolean) v), true),
          new BasicMetaProperty(RESOURCE_MONITOR, null, (e) -> ((SFlakeWarehouse) e).getResourceMonitor(), (e,v) -> ((SFlakeWarehouse) e).setResourceMonitor((String) v), false),
          new BasicMetaProperty(SIZE, null, (e) -> ((SFlakeWarehouse) e).getSize(), (e,v) -> ((SFlakeWarehouse) e).setSize((String) v), false)
      };

      final static BasicMetaReference<SFlakeWarehouse, ?>[] _REFERENCES = null;

      /**
       * Every setter runs even when its key is absent, so an import resets unlisted properties to
       * their defaults rather than keeping the current values. The setters call checkFrozen, so a
       * frozen element rejects the import.
       */
      static void importProperties(@NotNull SFlakeWarehouse _obj, @NotNull NameValueGetter<String> _properties) {
        String autoResumeProp = _properties.get("AutoResume");
        String autoSuspendProp = _properties.get("AutoSuspend");
        String commentProp = _properties.get("Comment");
        String nameProp = _properties.get("Name");
        String nameQuotedProp = _properties.get("NameQuoted");
        String nameScriptedProp = _properties.get("NameScripted");
        String nameSurrogateProp = _properties.get("NameSurrogate");
        String outdatedProp = _properties.get("Outdated");
        String resourceMonitorProp = _properties.get("ResourceMonitor");
        String sizeProp = _properties.get("Size");
        // These fallbacks must stay equal to the defaults in _PROPERTIES and to the skip
        // conditions in exportProperties.
        _obj.setAutoResume(autoResumeProp != null ? PropertyConverter.importBoolean(autoResumeProp) : true);
        _obj.setAutoSuspend(autoSuspendProp != null ? PropertyConverter.importInt(autoSuspendProp) : 0);
        _obj.setComment(commentProp != null ? PropertyConverter.importString(commentProp) : null);
        _obj.setName(nameProp != null ? PropertyConverter.importString(nameProp) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuotedProp != null ? PropertyConverter.importBoolean(nameQuotedProp) : false);
        _obj.setNameScripted(nameScriptedProp != null ? PropertyConverter.importBoolean(nameScriptedProp) : false);
        _obj.setNameSurrogate(nameSurrogateProp != null ? PropertyConverter.importBoolean(nameSurrogateProp) : false);
        _obj.setOutdated(outdatedProp != null ? PropertyConverter.importBoolean(outdatedProp) : false);
        _obj.setResourceMonitor(resourceMonitorProp != null ? PropertyConverter.importString(resourceMonitorProp) : null);
        _obj.setSize(sizeProp != null ? PropertyConverter.importString(sizeProp) : null);
      }

      /**
       * The last argument is null because a warehouse has no child kinds.
       */
      static BasicMetaObject<SFlakeWarehouse> META = new BasicMetaObject<>(ObjectKind.WAREHOUSE, SFlakeWarehouse.class,
        LightWarehouse::new, (LightWarehouse::importProperties), _PROPERTIES, _REFERENCES, null);

      @Override
      public @NotNull BasicMetaObject<SFlakeWarehouse> getMetaObject() {
        return META;
      }
    }
  }

  /**
   * This binds the Snowflake dialect to the root metadata, the SFlakeModel interface and the model
   * constructor.
   */
  public final static BasicMetaModel<SFlakeModel> META = new com.intellij.database.model.meta.BasicMetaModel<>(Dbms.SNOWFLAKE, SFlakeImplModel.LightRoot.META, SFlakeModel.class, SFlakeImplModel::new);

  static {
    // Runs after META has been built. The indices select entries of each _REFERENCES array in
    // their declared order, so reordering an array changes which reference is bound to which scope
    // and target kinds. LightUser's three references go to databases, roles and warehouses, in
    // that order.
    bind(LightRoot.LightDatabase.LightSchema.LightStream._REFERENCES[0], LightRoot.META,
         new BasicMetaObject<?>[] { LightRoot.LightDatabase.LightSchema.LightTable.META });
    bind(LightRoot.LightDatabase.LightSchema.LightTable.LightForeignKey._REFERENCES[0], LightRoot.LightDatabase.META,
         new BasicMetaObject<?>[] { LightRoot.LightDatabase.LightSchema.LightTable.META });
    bind(LightRoot.LightUser._REFERENCES[0], LightRoot.META, new BasicMetaObject<?>[] { LightRoot.LightDatabase.META });
    bind(LightRoot.LightUser._REFERENCES[1], LightRoot.META, new BasicMetaObject<?>[] { LightRoot.LightRole.META });
    bind(LightRoot.LightUser._REFERENCES[2], LightRoot.META, new BasicMetaObject<?>[] { LightRoot.LightWarehouse.META });
  }

  /**
   * META is a static final field set at class initialization, so it is already assigned when this
   * is called.
   */
  @Override
  public @NotNull BasicMetaModel<SFlakeModel> getMetaModel() {
    //noinspection ConstantConditions
    return META;
  }

  /**
   * This initializer runs after BaseModel's constructor has finished, so Root receives a model
   * whose superclass part is already built.
   */
  private final Root myRoot = new Root(this);

  protected SFlakeImplModel(@NotNull ModelTextStorage textStorage) {
    super(textStorage);
  }

  @Override
  public @NotNull SFlakeRoot getRoot() {
    //noinspection ConstantConditions
    return myRoot;
  }
  /**
   * Top of the model tree, holding the database, role, user and warehouse families, each created
   * with this root as owner.
   */
  static final class Root extends BaseRoot<SFlakeRoot> implements SFlakeRoot {

    private final BaseNamingFamily<Database> myDatabases = new BaseNamingFamily<>(this, ObjectKind.DATABASE, Database::new);
    private final BaseNamingFamily<Role> myRoles = new BaseNamingFamily<>(this, ObjectKind.ROLE, Role::new);
    private final BaseNamingFamily<User> myUsers = new BaseNamingFamily<>(this, ObjectKind.USER, User::new);
    private final BaseNamingFamily<Warehouse> myWarehouses = new BaseNamingFamily<>(this, ObjectKind.WAREHOUSE, Warehouse::new);

    private Root(@NotNull SFlakeImplModel model) {
      super(model);
    }

    @Override
    @Nullable
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Reads properties through the meta object's deserializer, while exportProperties writes
     * through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * Children come family by family in getFamilies order, so all databases precede all roles,
     * users and warehouses.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Lists the same four kinds in the same order as getFamilies, database first and warehouse
      // last.
      return Arrays.asList(
        ObjectKind.DATABASE,
        ObjectKind.ROLE,
        ObjectKind.USER,
        ObjectKind.WAREHOUSE
      );
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myDatabases,
        myRoles,
        myUsers,
        myWarehouses
      );
    }

    /**
     * True as soon as any one family is non-empty; later families are not checked after that.
     */
    public boolean hasChildren() {
      return
        !myDatabases.isEmpty()
        || !myRoles.isEmpty()
        || !myUsers.isEmpty()
        || !myWarehouses.isEmpty()
      ;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always includes the surrogate part of the identity.
     */
    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not Snowflake roots always compare as equal, giving 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SFlakeRoot)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoot) other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    /**
     * Casing is fixed: this setter ignores its argument, so getDefaultCasing always returns upper
     * casing.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A root with no parent has no database and returns null.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Reports the light root's meta object, which is also the one importProperties deserializes
     * with.
     */
    @Override
    public @NotNull BasicMetaObject getMetaObject() {
      return LightRoot.META;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeDatabase> getDatabases() {
      return myDatabases;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeRole> getRoles() {
      return myRoles;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeUser> getUsers() {
      return myUsers;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeWarehouse> getWarehouses() {
      return myWarehouses;
    }

    /**
     * Returns null for any kind other than the four this root holds, including ROOT itself.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.DATABASE) return myDatabases;
      if (kind == ObjectKind.ROLE) return myRoles;
      if (kind == ObjectKind.USER) return myUsers;
      if (kind == ObjectKind.WAREHOUSE) return myWarehouses;

      return null;
    }

    @Override
    @NotNull
    public Dbms getDbms() {
      return getDelegate().getDbms();
    }

    /**
     * Every setter below compares with the current value first, so an unchanged value never calls
     * modifying(true), and modifying(true) always runs before the delegate is written.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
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

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROOT;
    }
  }

  static final class Database extends BaseRegularElement<SFlakeDatabase> implements SFlakeDatabase {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.DATABASE;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    // kept on this element itself, not in the delegate
    private boolean mySubstituted = false;
    private final BaseNamingFamily<Schema> mySchemas;

    private Database(@NotNull BaseFamily<Database> parentFamily, int uuid) {
      super(parentFamily, uuid);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      // The schema family is owned by this database and builds its elements through Schema::new.
      // It is created once and never replaced.
      this.mySchemas = new BaseNamingFamily<>(this, ObjectKind.SCHEMA, Schema::new);
    }

    @Override
    @NotNull
    public Root getParent() {
      // The owner of a database's parent family is expected to be the Root. Any other owner fails
      // this cast with ClassCastException.
      Root owner = (Root) getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Database> getParentFamily() {
      BaseNamingFamily<Database> parentFamily = (BaseNamingFamily<Database>) super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Root parent = getParent();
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
      ((SFlakeDatabase) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> source) {
      if (source == null) {
        $$$reportNull$$$0(6);
      }
      // Import and export take different paths. Export goes straight to the delegate, while import
      // fills this element through its meta object's deserializer.
      getMetaObject().dataDeserializer.accept(this, source);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      JBIterable<@NotNull ? extends BasicModElement> dasChildren = SFlakeGeneratedModelUtil.getDasChildren(this, objectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are all elements of every family, flattened in family order. Here that means just
      // the schemas.
      JBIterable<@NotNull ? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) {
        $$$reportNull$$$0(8);
      }
      return children;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This must list the same kinds, in the same order, as getFamilies and familyOf. Today that
      // is only SCHEMA.
      List<ObjectKind> kinds = Collections.singletonList(ObjectKind.SCHEMA);
      if (kinds == null) {
        $$$reportNull$$$0(9);
      }
      return kinds;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(mySchemas);
      if (families == null) {
        $$$reportNull$$$0(10);
      }
      return families;
    }

    public boolean hasChildren() {
      // Only schemas count as children, so a database with no schemas reports false.
      return !mySchemas.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always uses includingSurrogate = true.
      String identity = this.identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not an SFlakeDatabase gets 0, so it neither precedes nor follows this
      // database.
      return !(other instanceof SFlakeDatabase) ? 0 : SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeDatabase) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // A database sits above schemas, so it belongs to no schema.
      return null;
    }

    @Override
    @NotNull
    public Database getDatabase() {
      if (this == null) {
        $$$reportNull$$$0(16);
      }
      // A database is its own database.
      return this;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends SFlakeSchema> getSchemas() {
      BaseNamingFamily<Schema> schemas = mySchemas;
      if (schemas == null) {
        $$$reportNull$$$0(17);
      }
      return schemas;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      // Any kind other than SCHEMA has no family on a database and yields null.
      if (kind == ObjectKind.SCHEMA) {
        return mySchemas;
      } else {
        return null;
      }
    }

    @Override
    @Nullable
    public String getComment() {
      return ((SFlakeDatabase) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early when the value is unchanged, so modifying is called only for a
      // real change. Comments are compared with eq rather than equals because either side may be
      // null.
      if (eq(getComment(), comment))
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((SFlakeDatabase) getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setCurrent(current);
    }

    @Override
    @NotNull
    public String getName() {
      String name = this.getNameImpl();
      if (name == null) {
        $$$reportNull$$$0(19);
      }
      return name;
    }

    @Override
    public void setName(@NotNull String value) {
      if (value == null) {
        $$$reportNull$$$0(20);
      }
      // Renaming to the current name returns early, so neither modifying nor handleRename runs.
      if (getName().equals(value))
        return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // alongside the already-applied new name. Reordering these lines would pass the new name
      // twice.
      String oldValue = getName();
      ((SFlakeDatabase) getDelegate()).setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeDatabase) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeDatabase) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeDatabase) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeDatabase) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getRetentionTime() {
      return ((SFlakeDatabase) getDelegate()).getRetentionTime();
    }

    @Override
    public void setRetentionTime(int retentionTime) {
      if (getRetentionTime() == retentionTime)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setRetentionTime(retentionTime);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted)
        return;
      // Unlike every other setter here, this passes false to modifying and keeps the flag in a
      // field of this element rather than in the delegate, so the delegate never sees it.
      // SFlakeGeneratedModelUtil.setSubstituted runs only after the field is updated.
      modifying(false);
      mySubstituted = substituted;
      SFlakeGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public boolean isTransientDb() {
      return ((SFlakeDatabase) getDelegate()).isTransientDb();
    }

    @Override
    public void setTransientDb(boolean transientDb) {
      if (isTransientDb() == transientDb)
        return;
      modifying(true);
      ((SFlakeDatabase) getDelegate()).setTransientDb(transientDb);
    }
  }

  /**
   * Snowflake schema element: delegates its properties and holds the naming families
   * of the objects contained in the schema.
   */
  static final class Schema extends BaseModel.BaseRegularElement<SFlakeSchema> implements SFlakeSchema {
    /**
     * This flag is the only property held on the element itself; all the others are read from and
     * written to the delegate.
     */
    private boolean mySubstituted = false;
    // Families
    private final BaseNamingFamily<Table> myTables;
    private final BaseNamingFamily<View> myViews;
    private final BaseNamingFamily<MatView> myMatViews;
    private final BaseNamingFamily<Routine> myRoutines;
    private final BaseNamingFamily<Sequence> mySequences;
    private final BaseNamingFamily<Format> myFormats;
    private final BaseNamingFamily<Task> myTasks;
    private final BaseNamingFamily<Stream> myStreams;

    @Override
    public @NotNull ObjectKind getKind() { return ObjectKind.SCHEMA; }

    // Initialization
    private Schema(final @NotNull BaseFamily<Schema> parentFamily, int delegateIndex) {
      super(parentFamily, delegateIndex);
      // Each family gets this schema as its owner and the constructor for its element type, so its
      // elements report this schema as their parent.
      myFormats = new BaseNamingFamily<>(this, ObjectKind.FORMAT, Format::new);
      myMatViews = new BaseNamingFamily<>(this, ObjectKind.MAT_VIEW, MatView::new);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
      myTasks = new BaseNamingFamily<>(this, ObjectKind.SCHEDULED_EVENT, Task::new);
      mySequences = new BaseNamingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
      myStreams = new BaseNamingFamily<>(this, ObjectKind.STREAM, Stream::new);
      myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() { return (Database)getParentFamily().owner; }
    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() { return (BaseNamingFamily<Schema>)super.getParentFamily(); }
    @Override
    public @NotNull BasicElement getDasParent() { return getParent(); }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) { getDelegate().exportProperties(consumer); }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export reads straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { return SFlakeGeneratedModelUtil.getDasChildren(this, kind); }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order, so formats come first and views
      // last.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies, so index i of each list
      // refers to the same family; SCHEDULED_EVENT pairs with the tasks family.
      return Arrays.asList(
          ObjectKind.FORMAT,
          ObjectKind.MAT_VIEW,
          ObjectKind.ROUTINE,
          ObjectKind.SCHEDULED_EVENT,
          ObjectKind.SEQUENCE,
          ObjectKind.STREAM,
          ObjectKind.TABLE,
          ObjectKind.VIEW
      );
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
          myFormats,
          myMatViews,
          myRoutines,
          myTasks,
          mySequences,
          myStreams,
          myTables,
          myViews
      );
    }

    @Override
    public boolean hasChildren() {
      // Every family has to appear here; a family left out would let a schema holding only its
      // objects report that it has no children.
      return !myFormats.isEmpty() ||
          !myMatViews.isEmpty() ||
          !myRoutines.isEmpty() ||
          !myTasks.isEmpty() ||
          !mySequences.isEmpty() ||
          !myStreams.isEmpty() ||
          !myTables.isEmpty() ||
          !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() { return SFlakeGeneratedModelUtil.getRealName(this); }
    @Override
    public @Nullable String getNaturalName() { return SFlakeGeneratedModelUtil.getNaturalName(this); }
    /**
     * Without an argument the identity includes surrogate elements.
     */
    @Override
    public @NotNull String identity() { return identity(true); }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return SFlakeGeneratedModelUtil.getPredecessors(this); }
    @Override
    public boolean isElementSurrogate() { return SFlakeGeneratedModelUtil.isElementSurrogate(this); }
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A non-schema element gives 0, so schemas are ordered only against other schemas.
      if (!(other instanceof SFlakeSchema)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeSchema)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() { return SFlakeGeneratedModelUtil.getDisplayName(this); }
    @Override
    public boolean isAutoCreated() { return SFlakeGeneratedModelUtil.getAutoCreated(this); }
    @Override
    public @Nullable SFlakeSchema getSchema() { return this; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeFormat> getFormats() { return myFormats; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeMatView> getMatViews() { return myMatViews; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeRoutine> getRoutines() { return myRoutines; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeTask> getTasks() { return myTasks; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeSequence> getSequences() { return mySequences; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeStream> getStreams() { return myStreams; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeTable> getTables() { return myTables; }
    @Override
    public @NotNull ModNamingFamily<? extends SFlakeView> getViews() { return myViews; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.FORMAT) return myFormats;
      if (kind == ObjectKind.MAT_VIEW) return myMatViews;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      // Tasks are stored under SCHEDULED_EVENT, so asking for that kind returns the tasks family.
      if (kind == ObjectKind.SCHEDULED_EVENT) return myTasks;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.STREAM) return myStreams;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      // Kinds that a schema does not contain give null, not an empty family.
      return null;
    }

    // Properties
    @Override
    public @Nullable String getComment() { return getDelegate().getComment(); }
    @Override
    public void setComment(@Nullable String value) {
      // Setting the value it already has returns early, so the element is not marked as modified
      // and the delegate is not written.
      if (eq(getComment(), value)) return;
      // The element is marked as modified before the delegate changes.
      modifying(true);
      getDelegate().setComment(value);
    }
    @Override
    public boolean isCurrent() { return getDelegate().isCurrent(); }
    @Override
    public void setCurrent(boolean value) {
      if (isCurrent() == value) return;
      modifying(true);
      getDelegate().setCurrent(value);
    }
    @Override
    public @Nullable Level getIntrospectionLevel() { return getDelegate().getIntrospectionLevel(); }
    @Override
    public void setIntrospectionLevel(@Nullable Level value) {
      if (eq(getIntrospectionLevel(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(value);
    }
    @Override
    public @Nullable Date getIntrospectionTimestamp() { return getDelegate().getIntrospectionTimestamp(); }
    @Override
    public void setIntrospectionTimestamp(@Nullable Date value) {
      if (eq(getIntrospectionTimestamp(), value)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(value);
    }
    @Override
    public int getIntrospectionVersion() { return getDelegate().getIntrospectionVersion(); }
    @Override
    public void setIntrospectionVersion(int value) {
      if (getIntrospectionVersion() == value) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(value);
    }
    @Override
    public boolean isManagedAccess() { return getDelegate().isManagedAccess(); }
    @Override
    public void setManagedAccess(boolean value) {
      if (isManagedAccess() == value) return;
      modifying(true);
      getDelegate().setManagedAccess(value);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String value) {
      // The value is declared not null, so equals is called on the current name and an unchanged
      // name is a no-op.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the name
      // the schema had before the change.
      String oldValue = getName();
      getDelegate().setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldValue);
    }
    @Override
    public boolean isNameQuoted() { return getDelegate().isNameQuoted(); }
    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }
    @Override
    public boolean isNameScripted() { return getDelegate().isNameScripted(); }
    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }
    @Override
    public boolean isNameSurrogate() { return getDelegate().isNameSurrogate(); }
    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }
    @Override
    public boolean isOutdated() { return getDelegate().isOutdated(); }
    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }
    @Override
    public int getRetentionTime() { return getDelegate().getRetentionTime(); }
    @Override
    public void setRetentionTime(int value) {
      if (getRetentionTime() == value) return;
      modifying(true);
      getDelegate().setRetentionTime(value);
    }
    public boolean isSubstituted(){
      return mySubstituted;
    }
    @Override
    public void setSubstituted(boolean value){
      if (isSubstituted() == value) return;
      // Unlike the other setters this passes false to modifying, and the flag is kept on this
      // object rather than written to the delegate.
      modifying(false);
      mySubstituted = value;
      SFlakeGeneratedModelUtil.setSubstituted(this);
    }
    @Override
    public boolean isTransientSc() { return ((SFlakeSchema)getDelegate()).isTransientSc(); }
    @Override
    public void setTransientSc(boolean value) {
      if (isTransientSc() == value) return;
      modifying(true);
      getDelegate().setTransientSc(value);
    }
  }



  // -------------------------------------------------------------------------------------------------------------------
  //                                  role
  // -------------------------------------------------------------------------------------------------------------------

  static final class Role extends BaseRegularElement<SFlakeRole> implements SFlakeRole {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROLE;
    }


    private Role(@NotNull BaseFamily<Role> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The cast relies on roles only ever being created in a family owned by the Root.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Role> getParentFamily() {
      return (BaseNamingFamily<Role>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeRole)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A role is a leaf, so it has no children, no family kinds and no families.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.<ModFamily<? extends BasicModElement>>emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements. Call identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Roles are only ordered against other roles. Any other element kind compares as 0, meaning
      // no preference.
      if(!(other instanceof SFlakeRole)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRole)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      return getParent() != null ? getParent().getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getRoot() != null ? getRoot().getSchema() : null;
    }

    /**
     * Because a role has no child families, this returns null for every kind.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((SFlakeRole)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used instead of equals because either comment may be null. Setting the same comment
      // does not call modifying(true).
      if(eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeRole)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renames the role. The old name is read after modifying(true) but before the delegate
     * changes, so handleRename receives the name the role had before the rename. Passing an
     * unchanged name returns early and marks nothing as modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if(getName().equals(name)) return;
      modifying(true);
      final String oldName = getName();
      ((SFlakeRole)getDelegate()).setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeRole)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Like the other setters, this only marks the element modified when the flag actually
      // changes.
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeRole)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeRole)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeRole)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeRole)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeRole)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeRole)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeRole)getDelegate()).setOutdated(outdated);
    }
  }

  /**
   * A leaf element of the model. It owns no families and has no children, and getChildren,
   * getFamilies, getFamilyKinds, familyOf and hasChildren all report that consistently.
   */
  static final class User extends BaseModel.BaseRegularElement<SFlakeUser> implements SFlakeUser {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.USER;
    }

    private User(@NotNull BaseModel.BaseFamily<User> parentFamily, int id) {
      super(parentFamily, id);
    }

    /**
     * The owner of the parent family is cast to Root; any other owner throws ClassCastException
     * here.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<User> getParentFamily() {
      return (BaseModel.BaseNamingFamily<User>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Reading goes through the meta object's deserializer, while exportProperties writes straight
     * from the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always includes the surrogate part of the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Anything that is not a user ranks 0 (equal), so the ordering only distinguishes users from
     * one another.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SFlakeUser)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeUser)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // A missing root gives a null schema rather than an exception.
      SFlakeRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * The setters below share one pattern. An unchanged value returns before modifying(true), so a
     * no-op write never marks the element modified. When the value does change, modifying(true) is
     * called before the delegate is written.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDisabled() {
      return getDelegate().isDisabled();
    }

    @Override
    public void setDisabled(boolean disabled) {
      if (isDisabled() == disabled) return;
      modifying(true);
      getDelegate().setDisabled(disabled);
    }

    @Override
    public @Nullable String getDisplay() {
      return getDelegate().getDisplay();
    }

    @Override
    public void setDisplay(@Nullable String display) {
      if (eq(getDisplay(), display)) return;
      modifying(true);
      getDelegate().setDisplay(display);
    }

    @Override
    public @Nullable String getEmail() {
      return getDelegate().getEmail();
    }

    @Override
    public void setEmail(@Nullable String email) {
      if (eq(getEmail(), email)) return;
      modifying(true);
      getDelegate().setEmail(email);
    }

    @Override
    public @Nullable String getFirstName() {
      return getDelegate().getFirstName();
    }

    @Override
    public void setFirstName(@Nullable String firstName) {
      if (eq(getFirstName(), firstName)) return;
      modifying(true);
      getDelegate().setFirstName(firstName);
    }

    @Override
    public @Nullable String getLastName() {
      return getDelegate().getLastName();
    }

    @Override
    public void setLastName(@Nullable String lastName) {
      if (eq(getLastName(), lastName)) return;
      modifying(true);
      getDelegate().setLastName(lastName);
    }

    @Override
    public @Nullable String getLoginName() {
      return getDelegate().getLoginName();
    }

    @Override
    public void setLoginName(@Nullable String loginName) {
      if (eq(getLoginName(), loginName)) return;
      modifying(true);
      getDelegate().setLoginName(loginName);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is overwritten because handleRename needs the
     * previous value. Swapping these two lines would pass the new name twice. An equal name
     * returns early, so no modification is recorded.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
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
      return getDelegate().getPassword();
    }

    @Override
    public void setPassword(@Nullable OneTimeString password) {
      if (eq(getPassword(), password)) return;
      modifying(true);
      getDelegate().setPassword(password);
    }

    /**
     * The stored reference is resolved on every call, and an unset reference yields null without
     * resolving. The result is cast to SFlakeDatabase, so a reference resolving to another element
     * type throws ClassCastException.
     */
    @Override
    public @Nullable SFlakeDatabase getDefaultNamespace() {
      BasicReference ref = getDefaultNamespaceRef();
      return ref == null ? null : (SFlakeDatabase)ref.resolve(this, getMetaObject().getReference(DEFAULT_NAMESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getDefaultNamespaceRef() {
      return getDelegate().getDefaultNamespaceRef();
    }

    /**
     * The incoming reference is simplified first and only then compared, so a reference that
     * differs from the stored one only in form counts as no change. The simplified form is what
     * gets stored, which keeps later comparisons like for like.
     */
    @Override
    public void setDefaultNamespaceRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DEFAULT_NAMESPACE_REF));
      if (Objects.equals(sRef, getDefaultNamespaceRef())) return;
      modifying(true);
      getDelegate().setDefaultNamespaceRef(sRef);
    }

    @Override
    public @Nullable SFlakeRole getDefaultRole() {
      BasicReference ref = getDefaultRoleRef();
      return ref == null ? null : (SFlakeRole)ref.resolve(this, getMetaObject().getReference(DEFAULT_ROLE_REF));
    }

    @Override
    public @Nullable BasicReference getDefaultRoleRef() {
      return getDelegate().getDefaultRoleRef();
    }

    /**
     * Same order as setDefaultNamespaceRef: simplify, compare, then store the simplified
     * reference.
     */
    @Override
    public void setDefaultRoleRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DEFAULT_ROLE_REF));
      if (Objects.equals(sRef, getDefaultRoleRef())) return;
      modifying(true);
      getDelegate().setDefaultRoleRef(sRef);
    }

    @Override
    public @Nullable SFlakeWarehouse getDefaultWarehouse() {
      BasicReference ref = getDefaultWarehouseRef();
      return ref == null ? null : (SFlakeWarehouse)ref.resolve(this, getMetaObject().getReference(DEFAULT_WAREHOUSE_REF));
    }

    @Override
    public @Nullable BasicReference getDefaultWarehouseRef() {
      return getDelegate().getDefaultWarehouseRef();
    }

    /**
     * Same order as setDefaultNamespaceRef: simplify, compare, then store the simplified
     * reference.
     */
    @Override
    public void setDefaultWarehouseRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DEFAULT_WAREHOUSE_REF));
      if (Objects.equals(sRef, getDefaultWarehouseRef())) return;
      modifying(true);
      getDelegate().setDefaultWarehouseRef(sRef);
    }
  }
  /**
   * A warehouse is a leaf under the root. Its property values are held by the delegate, and this
   * class forwards reads and writes to it.
   */
  final static class Warehouse extends BaseRegularElement<SFlakeWarehouse> implements SFlakeWarehouse {
    
    private Warehouse(@NotNull BaseFamily<Warehouse> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.WAREHOUSE;
    }

    @Override
    public boolean isAutoResume() {
      return getDelegate().isAutoResume();
    }

    @Override
    public void setAutoResume(boolean autoResume) {
      // Every setter returns early when the value is unchanged, so modifying(true) is only
      // signalled when the delegate is actually about to change.
      if (isAutoResume() == autoResume) return;
      modifying(true);
      getDelegate().setAutoResume(autoResume);
    }

    @Override
    public int getAutoSuspend() {
      return getDelegate().getAutoSuspend();
    }

    @Override
    public void setAutoSuspend(int autoSuspend) {
      if (getAutoSuspend() == autoSuspend) return;
      modifying(true);
      getDelegate().setAutoSuspend(autoSuspend);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for the nullable string properties, so null and a null argument count as equal
      // and return without signalling a change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is @NotNull, so equals is called on it directly. An unchanged name returns before
      // modifying(true), so no rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);

      // Captured here because getName() reads the delegate, which returns the new value once line
      // 81 has run.
      String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate already holds the new name, so oldName has to be read before line
      // 81 for the rename handling to receive the previous name.
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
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

    @Nullable
    @Override
    public String getResourceMonitor() {
      return getDelegate().getResourceMonitor();
    }

    @Override
    public void setResourceMonitor(@Nullable String resourceMonitor) {
      if (eq(getResourceMonitor(), resourceMonitor)) return;
      modifying(true);
      getDelegate().setResourceMonitor(resourceMonitor);
    }

    @Nullable
    @Override
    public String getSize() {
      return getDelegate().getSize();
    }

    @Override
    public void setSize(@Nullable String size) {
      if (eq(getSize(), size)) return;
      modifying(true);
      getDelegate().setSize(size);
    }

    @NotNull
    @Override
    public Root getParent() {
      // Warehouses are expected to live in a family owned by the Root. Any other owner makes this
      // cast throw ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Warehouse> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<Warehouse>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // No child families exist, so children, family kinds and families are always empty and
      // familyOf returns null for every kind.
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

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes surrogate naming in the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      // Objects that are not warehouses all get order 0, so they tie with one another in any
      // ordering built on this.
      if (!(obj instanceof SFlakeWarehouse)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeWarehouse)obj);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null instead of failing when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      SFlakeRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
  }
  /**
   * A table owns three child families: columns, foreign keys and keys. Each property accessor
   * reads or writes the delegate, and each setter returns early on an unchanged value so that
   * modifying(true) is not triggered.
   */
  static final class Table extends BaseRegularElement<SFlakeTable> implements SFlakeTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys =
      new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of a table's parent family is taken to be its schema, and the cast relies on
      // that.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      // Raw cast: a table's parent family is taken to be a naming family, so members are looked up
      // by name.
      return (BaseNamingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: columns first, then foreign keys,
      // then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, so each kind sits at the same position as
      // its family.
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
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another table gets a computed order; any other element compares as 0.
      return other instanceof SFlakeTable? SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return SFlakeGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SFlakeGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SFlakeGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SFlakeGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Tables here have no index family. A shared empty family is returned through a raw cast
      // instead.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      // Likewise, there are no checks, so the shared empty family stands in.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SFlakeTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SFlakeForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SFlakeKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // This must agree with getFamilyKinds; any other kind yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    public @Nullable String getClusterBy() {
      return ((SFlakeTable)getDelegate()).getClusterBy();
    }

    @Override
    public void setClusterBy(@Nullable String clusterBy) {
      if (eq(getClusterBy(), clusterBy)) return;
      // The element is marked modified before the delegate changes. Equal values never get here.
      modifying(true);
      ((SFlakeTable)getDelegate()).setClusterBy(clusterBy);
    }

    @Override
    public @Nullable String getComment() {
      return ((SFlakeTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate write, so handleRename receives the name being
      // replaced.
      String oldName = getName();
      ((SFlakeTable)getDelegate()).setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getRetentionTime() {
      return ((SFlakeTable)getDelegate()).getRetentionTime();
    }

    @Override
    public void setRetentionTime(int retentionTime) {
      if (getRetentionTime() == retentionTime) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setRetentionTime(retentionTime);
    }

    @Override
    public @NotNull List<NameValue> getStageCopyOptions() {
      return ((SFlakeTable)getDelegate()).getStageCopyOptions();
    }

    @Override
    public void setStageCopyOptions(@Nullable List<NameValue> stageCopyOptions) {
      // Only the case where both lists are empty is skipped. A non-empty list marks the element
      // modified and is written even if it equals the current one.
      if (stageCopyOptions.isEmpty() && getStageCopyOptions().isEmpty()) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setStageCopyOptions(stageCopyOptions);
    }

    @Override
    public void setStageCopyOptions(NameValue... stageCopyOptions) {
      // An empty varargs call becomes an empty list, so it is a no-op when the current options are
      // already empty.
      setStageCopyOptions(Arrays.asList(stageCopyOptions));
    }

    @Override
    public @NotNull List<NameValue> getStageFileFormat() {
      return ((SFlakeTable)getDelegate()).getStageFileFormat();
    }

    @Override
    public void setStageFileFormat(@Nullable List<NameValue> stageFileFormat) {
      // As with stage copy options, only the both-empty case is skipped.
      if (stageFileFormat.isEmpty() && getStageFileFormat().isEmpty()) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setStageFileFormat(stageFileFormat);
    }

    @Override
    public void setStageFileFormat(NameValue... stageFileFormat) {
      setStageFileFormat(Arrays.asList(stageFileFormat));
    }

    @Override
    public @NotNull List<NameValue> getStageLocation() {
      return ((SFlakeTable)getDelegate()).getStageLocation();
    }

    @Override
    public void setStageLocation(@Nullable List<NameValue> stageLocation) {
      // As with stage copy options, only the both-empty case is skipped.
      if (stageLocation.isEmpty() && getStageLocation().isEmpty()) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setStageLocation(stageLocation);
    }

    @Override
    public void setStageLocation(NameValue... stageLocation) {
      setStageLocation(Arrays.asList(stageLocation));
    }

    @Override
    public @Nullable SFlakeTableKind getTableKind() {
      return ((SFlakeTable)getDelegate()).getTableKind();
    }

    @Override
    public void setTableKind(@Nullable SFlakeTableKind tableKind) {
      if (eq(getTableKind(), tableKind)) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setTableKind(tableKind);
    }
  }

  /**
   * Sequence element of a schema; its properties, names, comment and identity are kept
   * in the delegate, and every change is announced through {@code modifying(true)}.
   */
  static final class Sequence extends BaseRegularElement<SFlakeSequence> implements SFlakeSequence {
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family must be a Schema; any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Sequence> getParentFamily() {
      return (BaseNamingFamily<Sequence>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      //noinspection ConstantConditions
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeSequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer while export goes straight to the
      // delegate, so both must agree on the same property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull
    JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A sequence is a leaf: no children, no family kinds, no families, and familyOf always returns
     * null.
     */
    @Override
    public @NotNull
    JBIterable<? extends BasicModElement> getChildren() {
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
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate elements; use identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a sequence ranks as equal (0), so sequences are only ordered
      // against other sequences.
      if (!(other instanceof SFlakeSequence)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeSequence)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public long getCacheSize() {
      return -1;
    }

    @Override
    public void setCacheSize(long cacheSize) {
    }

    @Override
    public boolean isCycled() {
      return false;
    }

    @Override
    public void setCycled(boolean cycled) {
    }


    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SEQUENCE;
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Null parent yields a null database rather than an exception.
      return parent == null ? null : parent.getDatabase();
    }


    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((SFlakeSequence)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used because either comment may be null; an unchanged value returns before
      // modifying(true) is announced.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeSequence)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns before modifying(true), so renaming to the current name raises no
      // change and no rename handling.
      if (getName().equals(name)) return;
      // The change is announced before the delegate is written, the same order every setter here
      // follows.
      modifying(true);
      // Captured before the delegate is updated, so handleRename receives the previous name rather
      // than the new one.
      String oldName = getName();
      ((SFlakeSequence)getDelegate()).setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeSequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeSequence)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeSequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeSequence)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeSequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeSequence)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeSequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeSequence)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull SequenceIdentity getSequenceIdentity() {
      return ((SFlakeSequence)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      // Compared with equals, so a different instance with equal content counts as unchanged and
      // announces nothing.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      ((SFlakeSequence)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

  }
  // A Snowflake table column: accessors and delegating property setters.
  final static class TableColumn extends BaseModel.BaseRegularElement<SFlakeTableColumn> implements SFlakeTableColumn {
    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull Table getParent() {
      //noinspection ConstantConditions
      @NotNull Table parent = (Table)getParentFamily().owner;
      return parent;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // The DAS parent is the same owning table that getParent returns.
      return SFlakeImplModel.TableColumn.this.getParent();
    }

    public @NotNull ObjectKind getKind() {
      //noinspection ConstantConditions
      return ObjectKind.COLUMN;
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes straight to the
     * delegate.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Child lookup is left to the shared utility, even though this element reports no families of
     * its own.
     */
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.getDasChildren(this, _kind);
    }

    /**
     * A column is a leaf: it has no children, no families, and familyOf always returns null.
     */
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      //noinspection ConstantConditions
      return JBIterable.empty();
    }

    public @NotNull List<ObjectKind> getFamilyKinds() {
      //noinspection ConstantConditions
      return Collections.emptyList();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      //noinspection ConstantConditions
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always asks for the safe identity.
     */
    public @NotNull String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another column is ranked by the arranged-element order. Any other element kind gets 0,
     * which ties with this column.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other instanceof SFlakeTableColumn) {
        return SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
      }

      else {
        return 0;
      }
    }

    public @NotNull String identity(boolean includingSurrogate) {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    public @NotNull String getDisplayName() {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isAutoInc() {
      return SFlakeGeneratedModelUtil.isAutoInc(this);
    }

    public void setAutoInc(boolean value) {
      SFlakeGeneratedModelUtil.setAutoInc(this, value);
    }

    public boolean isComputed() {
      return SFlakeGeneratedModelUtil.isComputed(this);
    }

    public void setComputed(boolean value) {
      SFlakeGeneratedModelUtil.setComputed(this, value);
    }

    /**
     * The getter name differs from the property name; it reads the auto-created flag through
     * getAutoCreated.
     */
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Returns null when the column has no table; otherwise it returns the table's schema.
     */
    public @Nullable SFlakeSchema getSchema() {
      SFlakeTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public @Nullable String getCollation() {
      return getDelegate().getCollation();
    }

    /**
     * Each setter returns early when the value equals the current one, so a no-op set never calls
     * modifying(true). When the value differs, modifying(true) runs before the delegate is
     * written.
     */
    public void setCollation(@Nullable String value) {
      if (eq(getCollation(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setCollation(value);
    }

    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(value);
    }

    public @NotNull DataType getDataType() {
      //noinspection ConstantConditions
      return getDelegate().getDataType();
    }

    public void setDataType(@NotNull DataType value) {
      //noinspection ConstantConditions
      if (getDataType().equals(value)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(value);
    }

    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    public void setDefaultExpression(@Nullable String value) {
      if (eq(getDefaultExpression(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setDefaultExpression(value);
    }

    public @NotNull String getName() {
      //noinspection ConstantConditions
      return getNameImpl();
    }

    public void setName(@NotNull String value) {
      //noinspection ConstantConditions
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated so that handleRename receives the
      // previous name. Reading it after setName would pass the new name twice.
      String oldValue = getName();
      getDelegate().setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldValue);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    public void setNotNull(boolean value) {
      if (isNotNull() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNotNull(value);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(value);
    }

    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * The position is a short, so it ranges from -32768 to 32767, and the comparison is by value.
     */
    public void setPosition(short value) {
      if (getPosition() == value) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(value);
    }

    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    public void setSequenceIdentity(@Nullable SequenceIdentity value) {
      if (eq(getSequenceIdentity(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setSequenceIdentity(value);
    }
  }

    /**
     * Leaf element of a schema: it has no child families, so child and family queries return empty
     * and familyOf always returns null.
     */
    static final class Format extends BaseRegularElement<SFlakeFormat> implements SFlakeFormat {

        private Format(@NotNull BaseFamily<Format> parentFamily, int entityId) {
            super(parentFamily, entityId);
        }

        @Override
        public @NotNull Schema getParent() {
            // The owner of a format family is always cast to Schema; a family owned by anything
            // else fails here with ClassCastException.
            return (Schema) getParentFamily().owner;
        }

        @Override
        public @NotNull BaseNamingFamily<Format> getParentFamily() {
            return (BaseNamingFamily<Format>) super.getParentFamily();
        }

        @Override
        public @NotNull BasicElement getDasParent() {
            return getParent();
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            getDelegate().exportProperties(consumer);
        }

        /**
         * Import goes through the meta object's deserializer, while export goes straight to the
         * delegate.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
            getMetaObject().dataDeserializer.accept(this, _properties);
        }

        @Override
        public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
            return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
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
            return SFlakeGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
            return SFlakeGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // The no-argument form includes surrogate names.
            return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SFlakeGeneratedModelUtil.getPredecessors((BasicElement) this);
        }

        @Override
        public boolean isElementSurrogate() {
            return SFlakeGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a format compares as 0, so it is neither before nor after this
         * one.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof SFlakeFormat)) return 0;
            return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeFormat) other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
            return SFlakeGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
            return SFlakeGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
            return SFlakeGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            return parent != null ? parent.getDatabase() : null;
        }

        @Override
        public @NotNull ObjectKind getKind() {
            return ObjectKind.FORMAT;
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
            // Each setter returns early when the value is unchanged, so modifying(true) runs only
            // for real changes and always before the delegate is written.
            if (SFlakeImplModel.eq(getComment(), comment)) {
                return;
            }
            modifying(true);
            getDelegate().setComment(comment);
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
            String oldName = getName();
            getDelegate().setName(name);
            SFlakeGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return getDelegate().isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean quoted) {
            if (isNameQuoted() == quoted) {
                return;
            }
            modifying(true);
            getDelegate().setNameQuoted(quoted);
        }

        @Override
        public boolean isNameScripted() {
            return getDelegate().isNameScripted();
        }

        @Override
        public void setNameScripted(boolean scripted) {
            if (isNameScripted() == scripted) {
                return;
            }
            modifying(true);
            getDelegate().setNameScripted(scripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return getDelegate().isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean surrogate) {
            if (isNameSurrogate() == surrogate) {
                return;
            }
            modifying(true);
            getDelegate().setNameSurrogate(surrogate);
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
        public @NotNull List<NameValue> getProperties() {
            return getDelegate().getProperties();
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
            if (properties.isEmpty() && getProperties().isEmpty()) {
                return;
            }
            modifying(true);
            getDelegate().setProperties(properties);
        }

        @Override
        public void setProperties(NameValue ... properties) {
            setProperties(Arrays.asList(properties));
        }

        @Override
        public @Nullable String getType() {
            return getDelegate().getType();
        }

        @Override
        public void setType(@Nullable String type) {
            if (SFlakeImplModel.eq(getType(), type)) {
                return;
            }
            modifying(true);
            getDelegate().setType(type);
        }
    }

  final static class Task extends BaseModel.BaseRegularElement<SFlakeTask> implements SFlakeTask {

    @Override
    @NotNull
    public ObjectKind getKind() {
      // Tasks are reported under the SCHEDULED_EVENT kind.
      ObjectKind kind = ObjectKind.SCHEDULED_EVENT;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private Task(@NotNull BaseModel.BaseFamily<Task> parentFamily, int id) {
      super(parentFamily, id);
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a task must be created in a family
      // whose owner is a schema.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Task> getParentFamily() {
      BaseModel.BaseNamingFamily<Task> parentFamily = (BaseModel.BaseNamingFamily<Task>)super.getParentFamily();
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
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((SFlakeTask)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Deserialization goes through the meta object, not the delegate, so the incoming properties
      // are applied to this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = SFlakeGeneratedModelUtil.getDasChildren(this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A task has no child families. This method, getFamilyKinds, getChildren and hasChildren all
     * report an empty result, and familyOf returns null for every kind.
     */
    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable<? extends BasicModElement> empty = JBIterable.empty();
      if (empty == null) {
        $$$reportNull$$$0(8);
      }
      return empty;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = SFlakeGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not tasks get order 0, so they are never passed to the typed comparison.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement e) {
      if (e == null) {
        $$$reportNull$$$0(13);
      }
      if (!(e instanceof SFlakeTask)) {
        return 0;
      }
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeTask)e);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List<SourceError> e0 = SFlakeGeneratedModelUtil.getErrors(this);
      if (e0 == null) {
        $$$reportNull$$$0(16);
      }
      return e0;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> v) {
      if (v == null) {
        $$$reportNull$$$0(17);
      }
      SFlakeGeneratedModelUtil.setErrors(this, v);
    }

    /**
     * Arrays.asList wraps the array in a fixed-size list backed by it, and the list overload then
     * does the null check.
     */
    public void setErrors(SourceError... v) {
      setErrors(Arrays.asList(v));
    }

    @Override
    public boolean isInvalid() {
      return SFlakeGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean v) {
      SFlakeGeneratedModelUtil.setInvalid(this, v);
    }

    @Override
    public boolean isObfuscated() {
      return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean v) {
      SFlakeGeneratedModelUtil.setObfuscated(this, v);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean v) {
      SFlakeGeneratedModelUtil.setWithDebugInfo(this, v);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent yields a null database rather than an exception.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(18);
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((SFlakeTask)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String v) {
      // Setting an equal value returns before modifying(true), so no-op writes never mark the
      // model as changed. The same pattern applies in every setter below, with modifying(true)
      // called before the delegate write.
      if (eq(getComment(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setComment(v);
    }

    @Override
    @Nullable
    public String getCondition() {
      return ((SFlakeTask)getDelegate()).getCondition();
    }

    @Override
    public void setCondition(@Nullable String v) {
      if (eq(getCondition(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setCondition(v);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String v) {
      if (v == null) {
        $$$reportNull$$$0(20);
      }
      // Renaming to the current name does nothing, so handleRename is not called.
      if (getName().equals(v)) return;
      modifying(true);
      // The old name must be read before the delegate write, because handleRename needs the name
      // the task had before the change.
      String oldName = getName();

      ((SFlakeTask)getDelegate()).setName(v);

      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeTask)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeTask)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeTask)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setNameSurrogate(v);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeTask)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setOutdated(v);
    }

    @Override
    @Nullable
    public String getPredecessorRef() {
      return ((SFlakeTask)getDelegate()).getPredecessorRef();
    }

    @Override
    public void setPredecessorRef(@Nullable String v) {
      if (eq(getPredecessorRef(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setPredecessorRef(v);
    }

    @Override
    @Nullable
    public String getSchedule() {
      return ((SFlakeTask)getDelegate()).getSchedule();
    }

    @Override
    public void setSchedule(@Nullable String v) {
      if (eq(getSchedule(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setSchedule(v);
    }

    @Override
    public int getSourceTextLength() {
      return ((SFlakeTask)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int v) {
      if (getSourceTextLength() == v) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setSourceTextLength(v);
    }

    @Override
    @Nullable
    public String getWarehouseRef() {
      return ((SFlakeTask)getDelegate()).getWarehouseRef();
    }

    @Override
    public void setWarehouseRef(@Nullable String v) {
      if (eq(getWarehouseRef(), v)) return;
      modifying(true);

      ((SFlakeTask)getDelegate()).setWarehouseRef(v);
    }

    /**
     * Builds and throws the null-check failure for the given code. Codes 1, 5, 6, 13, 17, 18 and
     * 20 are parameter checks: they use three format arguments and throw IllegalArgumentException.
     * Every other code is a return-value check: it uses two arguments and throws
     * IllegalStateException. Adding a code means updating every switch in the same way.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 20:
          // For code 20 this produces "Argument for @NotNull parameter 'name' of
          // com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task.setName must not
          // be null".
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          // For code 11 this produces "@NotNull method
          // com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task.identity must not
          // return null".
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
        case 18:
        case 20:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
      // The array size must match the number of %s placeholders in the chosen message, or
      // String.format would leave a placeholder unfilled.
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
          args[0] = "errors";
          break;
        case 18:
          args[0] = "kind";
          break;
        case 20:
          args[0] = "name";
          break;
        default:
          // For return checks, slot 0 holds the class and slot 1 holds the method, because the
          // message starts with the class.
          args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$Task";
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
        // Codes 11 and 14 both come from the two identity overloads, so they share a name.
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
          args[1] = "getErrors";
          break;
        case 19:
          args[1] = "getName";
          break;
        // Code 0 falls through to the default, which is getKind.
        default:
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
          args[2] = "setErrors";
          break;
        case 18:
          args[2] = "familyOf";
          break;
        case 20:
          args[2] = "setName";
          break;
        // Return checks have only two slots, so nothing is written at index 2.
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
        case 18:
        case 20:
          e = new IllegalArgumentException(message);
          break;
        default:
          e = new IllegalStateException(message);
          break;
      }
      throw e;
    }
  }

  static final class Stream extends BaseRegularElement<SFlakeStream> implements SFlakeStream {
    private Stream(@NotNull BaseFamily<Stream> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * Stream families are owned by a schema, so the owner is cast directly.
     */
    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Stream> getParentFamily() {
      return (BaseNamingFamily<Stream>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.STREAM;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      (getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * A stream is a leaf: it has no child families, so children and families are always empty and
     * familyOf always returns null.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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

    @Nullable
    @Override
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not streams return 0 and are not ordered against streams.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SFlakeStream)) {
        return 0;
      }
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeStream)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAppendOnly() {
      return getDelegate().isAppendOnly();
    }

    /**
     * Each setter returns early when the value is unchanged, so modifying(true) runs only for a
     * real change and always before the delegate is written.
     */
    @Override
    public void setAppendOnly(boolean appendOnly) {
      if (isAppendOnly() == appendOnly) {
        return;
      }
      modifying(true);
      getDelegate().setAppendOnly(appendOnly);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    /**
     * Both the stored and the new comment may be null, so they are compared with the model's eq
     * helper rather than equals.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (SFlakeImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate is updated so handleRename gets the previous value.
     * An equal name returns early and nothing is marked modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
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

    /**
     * Returns null when no target reference is stored; otherwise the reference is resolved against
     * TARGET_REF and cast to a table.
     */
    @Override
    public @Nullable SFlakeTable getTarget() {
      BasicReference ref = getTargetRef();
      return ref == null ? null : (SFlakeTable)ref.resolve(this, getMetaObject().getReference(TARGET_REF));
    }

    @Override
    public @Nullable BasicReference getTargetRef() {
      return getDelegate().getTargetRef();
    }

    /**
     * The reference is simplified against this stream's TARGET_REF meta reference before the
     * comparison, so the stored form and the check use the same shape; a null reference is stored
     * as null. An unchanged value returns without calling modifying.
     */
    @Override
    public void setTargetRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TARGET_REF));
      if (Objects.equals(sRef, getTargetRef())) {
        return;
      }
      modifying(true);
      getDelegate().setTargetRef(sRef);
    }

  }
  static final class View extends BaseRegularElement<SFlakeView> implements SFlakeView {
    /**
     * Columns keep their position and name; the factory gets the owning element and the column's
     * index.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, (p, i) -> new ViewColumn(p, i));

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // A view's family is owned by a schema, so the cast holds only while views are created under
      // a Schema.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      @SuppressWarnings("unchecked")
      BaseNamingFamily<View> parentFamily = (BaseNamingFamily<View>)super.getParentFamily();
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer instead of the delegate, unlike export.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family in getFamilies() order; with columns as the only family, this is
      // just the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies() and familyOf(): COLUMN is the only child kind.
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
      return SFlakeGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a view gets 0, so order is only computed between two views.
      if (!(other instanceof SFlakeView)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SFlakeView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return SFlakeGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      SFlakeGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs form of setErrors; a call with no arguments passes an empty list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return SFlakeGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      SFlakeGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      SFlakeGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return SFlakeGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SFlakeGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SFlakeGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SFlakeGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SFlakeGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() { return (ModFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() { return (ModNamingFamily)NullFamily.INSTANCE; }
    @Override
    public @NotNull ModPositioningNamingFamily<? extends SFlakeViewColumn> getColumns() { return myColumns; }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than COLUMN has no family here, so callers get null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }
    @Override
    public @Nullable String getComment() {
      return ((SFlakeView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An equal value returns early, so modifying(true) runs only on a real change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name does nothing and does not mark the element modified.
      if (getName().equals(name)) return;
      // Marks the change before the delegate is updated, as every setter here does.
      modifying(true);
      // Read before the delegate changes, because getName() returns the new name afterwards.
      String oldName = getName();
      ((SFlakeView)getDelegate()).setName(name);
      // Runs after the new name is stored, with the previous name, so rename handling sees both.
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The flag setters below share one rule: an unchanged value returns before modifying(true).
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isSecure() {
      return ((SFlakeView)getDelegate()).isSecure();
    }

    @Override
    public void setSecure(boolean secure) {
      if (isSecure() == secure) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setSecure(secure);
    }

    @Override
    public int getSourceTextLength() {
      return ((SFlakeView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Same rule for the length: setting the current value leaves the element unmodified.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((SFlakeView)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

  /**
   * A column of a Snowflake view; its properties are kept in the delegate.
   */
  static final class ViewColumn extends BaseRegularElement<SFlakeViewColumn> implements SFlakeViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) { super(parentFamily, entityId); }

    @Override
    public @NotNull View getParent() {
      // The owner of this column's family is expected to be a View; any other owner makes this
      // cast throw ClassCastException.
      return (View)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Narrows the inherited family type so position- and name-based lookups on sibling columns
      // are available.
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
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
      // Properties are read in through the meta-object's deserializer, while exportProperties
      // writes them out straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren(this, kind);
    }
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() { return JBIterable.empty(); }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
    public boolean hasChildren() { return false; }


    @Override
    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() { return identity(true); }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() { return SFlakeGeneratedModelUtil.getPredecessors(this);}
    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not view columns always get 0, meaning no ordering relative to this
     * column.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof SFlakeViewColumn)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) { return SFlakeGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return SFlakeGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      SFlakeGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return SFlakeGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SFlakeGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return SFlakeGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SFlakeGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // View columns own no child families, so every kind yields null, in line with the empty
      // children, kinds and families below.
      return null;
    }
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Each setter returns early when the value is unchanged, so modifying(true) is signalled
      // only for a real change and always before the delegate is written.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Compared with equals() rather than eq(), because both data types are declared non-null.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Positions are shorts, so a column index must fit in the range 0 to 32767.
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SFlakeSchema getSchema() {
      // Yields null when the column has no view, instead of throwing.
      SFlakeView view = getView();
      return view != null ? view.getSchema() : null;
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, since getName() returns the
      // new name afterwards and handleRename needs the previous one.
      final String oldName = getName();
      getDelegate().setName(name);
      // Runs only after the delegate holds the new name.
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }
  }
  /**
   * Materialized view element; its only child family is columns, and the index, key, foreign-key
   * and check accessors return empty NullFamily instances.
   */
  static final class MatView extends BaseRegularElement<SFlakeMatView> implements SFlakeMatView{
    /**
     * Columns keep both position and name; MatViewColumn::new creates each new member of this
     * family.
     */
    private final BasePositioningNamingFamily<MatViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, MatViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.MAT_VIEW;
    }

    private MatView(@NotNull BaseFamily<MatView> parentFamily, int id) { super(parentFamily, id); }

    @Override 
    public @NotNull Schema getParent() {
      // Assumes this view's family is owned by a Schema; any other owner makes this cast throw
      // ClassCastException.
      return ((Schema)getParentFamily().owner);
    }

    @Override 
    public @NotNull BaseNamingFamily<MatView> getParentFamily() {
      return (BaseNamingFamily<MatView>)super.getParentFamily();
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
      // Reads through the meta object's deserializer, while export goes through the delegate, so
      // the two paths must cover the same properties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind type) {
      return SFlakeGeneratedModelUtil.getDasChildren(this, type);
    }

    @Override 
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family from getFamilies, which here yields just the columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override 
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf: COLUMN is the only kind with a family.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override 
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    /**
     * Only columns count, since they are the only child family.
     */
    public boolean hasChildren() { return !myColumns.isEmpty(); }

    @Override
    public @Nullable String getRealName() { return SFlakeGeneratedModelUtil.getRealName(this); }

    @Override
    public @Nullable String getNaturalName() { return SFlakeGeneratedModelUtil.getNaturalName(this); }

    @Override 
    public @NotNull String identity() { return identity(true); }

    @Override 
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    @Override 
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not materialized views all get 0, so only views are ordered against each
      // other.
      return other instanceof SFlakeMatView ? SFlakeGeneratedModelUtil.getDisplayOrder(this, other) : 0;
    }

    @Override 
    public @NotNull String identity(boolean includingSurrogate) { return SFlakeGeneratedModelUtil.identity(this, includingSurrogate); }

    @Override 
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override 
    public @NotNull List<SourceError> getErrors() {
      return SFlakeGeneratedModelUtil.getErrors(this);
    }

    @Override 
    public void setErrors(@NotNull List<SourceError> errors) {
      SFlakeGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array.
     */
    public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }

    @Override 
    public boolean isObfuscated() {
      return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override 
    public void setObfuscated(boolean value) {
      SFlakeGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override 
    public boolean isSystem() { return SFlakeGeneratedModelUtil.isSystem(this); }

    @Override 
    public void setSystem(boolean system) {
      SFlakeGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SFlakeGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      SFlakeGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      SFlakeGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase(){
      BasicElement parent = getParent();
      // Returns null rather than failing if no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }


    @Override public @NotNull ModFamily<? extends BasicModIndex> getIndices() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() { return NullFamily.INSTANCE; }

    @Override public @NotNull ModPositioningNamingFamily<? extends SFlakeMatViewColumn> getColumns() { return myColumns; }

    @Override public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind type) {
      // Returns null for any kind other than COLUMN, including kinds that map to NullFamily above.
      return type == ObjectKind.COLUMN ? myColumns : null;
    }

    @Override public @Nullable String getClusterBy() {return getDelegate().getClusterBy(); }

    @Override public void setClusterBy(@Nullable String value) {
      // Setters return early on an unchanged value, so a no-op write never calls modifying(true);
      // the change is flagged before the delegate is written.
      if (eq(getClusterBy(), value)) return;
      modifying(true);
      getDelegate().setClusterBy(value);
    }

    @Override public @Nullable String getComment() {return getDelegate().getComment(); }

    @Override public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override public boolean isInvalid() {return getDelegate().isInvalid(); }

    @Override public void setInvalid(boolean value) {
      if (isInvalid() == value) return;
      modifying(true);
      getDelegate().setInvalid(value);
    }

    @Override public @NotNull String getName() {return getNameImpl(); }

    @Override public void setName(@NotNull String value) {
      // Same early return as the other setters, but it uses String.equals, so the value must not
      // be null.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate changes, so handleRename receives the previous
      // name and can act on the rename after the new one is stored.
      String oldName = getName();
      getDelegate().setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override public boolean isNameQuoted() {return getDelegate().isNameQuoted(); }

    @Override public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override public boolean isNameScripted() {return getDelegate().isNameScripted(); }

    @Override public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override public boolean isNameSurrogate() {return getDelegate().isNameSurrogate(); }

    @Override public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override public boolean isOutdated() {return getDelegate().isOutdated(); }

    @Override public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override public boolean isSecure() {return getDelegate().isSecure(); }

    @Override public void setSecure(boolean value) {
      if (isSecure() == value) return;
      modifying(true);
      getDelegate().setSecure(value);
    }

    @Override public int getSourceTextLength() {return getDelegate().getSourceTextLength(); }

    @Override public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

  }

  // Column of a materialized view; a leaf element without child families.
  static final class MatViewColumn
    extends BaseModel.BaseRegularElement<SFlakeMatViewColumn>
    implements SFlakeMatViewColumn {

    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseFamily<MatViewColumn> parentFamily, int id) {super(parentFamily, id);}

    @Override
    public @NotNull MatView getParent() {
      // The owner of the parent family must be a MatView; any other owner fails here with a
      // ClassCastException.
      return (MatView)getParentFamily().owner;
    }

    @Override
    public @NotNull
    BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // This cast holds only while columns are kept in a positioning, naming family.
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import fills the element through the meta object's deserializer, not through the delegate
      // that exportProperties uses.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    public @NotNull
    JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull
    JBIterable<? extends @NotNull BasicModElement> getChildren() {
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

    @Nullable
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * For elements that are not materialized-view columns this returns 0, so no order is imposed
     * between them and this column.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof SFlakeMatViewColumn
             ? SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SFlakeMatViewColumn)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    public @NotNull
    String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isComputed() {
      return SFlakeGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      SFlakeGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    public String getDefaultExpression() {
      return SFlakeGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      SFlakeGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    public boolean isNotNull() {
      return SFlakeGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      SFlakeGeneratedModelUtil.setNotNull(this, notNull);
    }

    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable
    SFlakeSchema getSchema() {
      // The schema comes from the owning materialized view; with no view the result is null.
      SFlakeMatView parent = getMatView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A column has no child families, so every kind maps to null.
      return null;
    }

    public @Nullable String getComment() {
      return ((SFlakeMatViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter calls modifying(true) only when the value really changes, and always before
      // writing to the delegate. The comment may be null, so it is compared with eq rather than by
      // calling equals on the current value.
      if (SFlakeImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull
    DataType getDataType() {
      return ((SFlakeMatViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is never null here, so equals on the current value is enough.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setDataType(dataType);
    }

    public @NotNull
    String getName() {
      return getNameImpl();
    }

    /**
     * An unchanged name returns early, so no modification is recorded and no rename handling runs.
     */
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate takes the new one, because handleRename needs
      // the previous name after the change is in place.
      String oldName = getName();
      ((SFlakeMatViewColumn)getDelegate()).setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((SFlakeMatViewColumn)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((SFlakeMatViewColumn)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((SFlakeMatViewColumn)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isOutdated() {
      return ((SFlakeMatViewColumn)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setOutdated(outdated);
    }

    /**
     * The position is a short, so values above 32767 cannot be stored.
     */
    public short getPosition() {
      return ((SFlakeMatViewColumn)getDelegate()).getPosition();
    }

    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((SFlakeMatViewColumn)getDelegate()).setPosition(position);
    }
  }
  /**
   * A key is a leaf element: it has no children, no child families, and familyOf returns null for
   * every kind.
   */
  static final class Key extends BaseRegularElement<SFlakeKey> implements SFlakeKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int id) {
      super(parentFamily, id);
    }


    @NotNull
    @Override
    public Table getParent() {
      // Keys belong to a naming family owned by a table, so the family owner is cast to Table.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Key> getParentFamily() {
      return (BaseNamingFamily<Key>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import fills fields through the meta-object's deserializer, while export reads them back
      // through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @SuppressWarnings("unchecked")
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public String identity() {
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }


    @Nullable
    @Override
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    // only other keys are ordered against this one
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A value of 0 leaves keys and non-key elements unordered against each other.
      if (!(other instanceof SFlakeKey)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeferrable() {
      return SFlakeGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean bool) {
      SFlakeGeneratedModelUtil.setDeferrable(this, bool);
    }

    @Override
    public boolean isDisabled() {
      return SFlakeGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean bool) {
      SFlakeGeneratedModelUtil.setDisabled(this, bool);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean bool) {
      SFlakeGeneratedModelUtil.setInitiallyDeferred(this, bool);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public SFlakeSchema getSchema() {
      // The schema is reached through the table, while the database is reached through the parent.
      final SFlakeTable parent = this.getTable();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }
    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable final List<String> arg) {
      // When the stored list and the new list are both empty, this returns without marking the
      // model modified. A new non-empty list is stored even if it equals the current one.
      if (arg.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(arg);
    }

    @Override
    public void setColNames(final String... arg) {
      // This wraps the varargs array as a list and passes it to the list overload.
      setColNames(Arrays.asList(arg));
    }


    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // Each setter compares against the current value first and calls modifying(true) only on a
      // real change, before writing to the delegate.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Setting the current name again returns early, so the model is not marked modified and no
      // rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name to follow up on the rename.
      final String oldName = getName();
      getDelegate().setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean flag) {
      if (isNameQuoted() == flag) return;
      modifying(true);
      getDelegate().setNameQuoted(flag);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean flag) {
      if (isNameScripted() == flag) return;
      modifying(true);
      getDelegate().setNameScripted(flag);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean flag) {
      if (isNameSurrogate() == flag) return;
      modifying(true);
      getDelegate().setNameSurrogate(flag);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean flag) {
      if (isOutdated() == flag) return;
      modifying(true);
      getDelegate().setOutdated(flag);
    }
    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(final boolean flag) {
      if (isPrimary() == flag) return;
      modifying(true);
      getDelegate().setPrimary(flag);
    }
    @Override
    @Nullable
    public BasicModIndex getUnderlyingIndex() {
      final BasicReference ref = getUnderlyingIndexRef();
      // The stored reference is resolved on every call, and null is returned when no reference is
      // stored.
      return ref == null ? null : (BasicModIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Override
    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable final BasicReference value) {
      // The reference is simplified against this key before comparing, so a reference equal to the
      // stored one once simplified does not mark the model modified. The simplified form is what
      // gets stored.
      final BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }
  }

  /**
   * A foreign key is a leaf element. It has no child families and no children. Its property values
   * are held by the delegate, and setters call modifying(true) only when a value differs.
   */
  static final class ForeignKey extends BaseRegularElement<SFlakeForeignKey> implements SFlakeForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a foreign key's family is assumed to be a Table. Any other owner fails this
      // cast.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    @Override
    public @NotNull BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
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
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not foreign keys get order 0, which makes them equal to this key for
      // ordering.
      if (!(other instanceof SFlakeForeignKey)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(SFlakeForeignKey)other);
    }

  @Override
  public @NotNull String identity(boolean includingSurrogate) {
    return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
  }

  @Override
  public @NotNull String getDisplayName() {
    return SFlakeGeneratedModelUtil.getDisplayName(this);
  }

  @Override
    public boolean isDeferrable() {
      return SFlakeGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      SFlakeGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SFlakeGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SFlakeGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      SFlakeGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      return SFlakeGeneratedModelUtil.getOnDelete(this);
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      SFlakeGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      return SFlakeGeneratedModelUtil.getOnUpdate(this);
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      SFlakeGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable SFlakeSchema getSchema() {
      // The schema comes from the owning table and is null when there is no table.
      final SFlakeTable table = this.getTable();
      return table == null ? null : table.getSchema();
    }
    
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family, because this element owns none.
      return null;
    }



    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> _colNames) {
      // Only an empty list replacing an empty list is skipped. Any other call marks the element
      // modified, even when the new list equals the current one.
      if (_colNames.isEmpty() && getColNames().isEmpty()) return;
      // The modification is announced before the delegate changes. Every setter here keeps this
      // order.
      modifying(true);
      getDelegate().setColNames(_colNames);
    }
    public void setColNames(String... _name) {
      // Arrays.asList wraps the varargs array as a fixed-size list view.
      setColNames(Arrays.asList(_name));
    }
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String _comment) {
      // eq compares nullable strings, so setting the same comment, or null over null, does not
      // mark the element modified.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is read after the equality check and before the delegate write, so
      // handleRename receives the previous name and runs only on a real rename.
      String oldName = getName();
      getDelegate().setName(_name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean _isNameQuoted) {
      if (isNameQuoted() == _isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_isNameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean _isNameScripted) {
      if (isNameScripted() == _isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_isNameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean _isNameSurrogate) {
      if (isNameSurrogate() == _isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_isNameSurrogate);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean _isOutdated) {
      if (isOutdated() == _isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(_isOutdated);
    }
    @Override
    public @NotNull List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }
    @Override
    public void setRefColNames(@Nullable List<String> _refColNames) {
      // Same rule as for column names: only empty-to-empty is skipped.
      if (_refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(_refColNames);
    }
    public void setRefColNames(String... _name) {
      setRefColNames(Arrays.asList(_name));
    }
    @Override
    public @Nullable String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }
    @Override
    public void setRefKeyName(@Nullable String _refKeyName) {
      if (eq(getRefKeyName(), _refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(_refKeyName);
    }
    @Override
    public @Nullable SFlakeTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution uses the same REF_TABLE_REF descriptor that simplification uses, so a stored
      // simplified reference resolves back to its table. With no stored reference the result is
      // null.
      return ref == null ? null : (SFlakeTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
      
    }
    @Override
    public @Nullable BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference _refTable) {
      // The incoming reference is simplified against this element before comparing, so a reference
      // in another form that is equivalent counts as unchanged and leaves the element unmodified.
      // Only the simplified form is stored.
      BasicReference sRef = _refTable == null ? null : _refTable.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }

// Routine element of a schema. Property reads go straight to the delegate; each setter returns
// early when the value is unchanged, so only a real change calls modifying(true) before writing
// through.
static final class Routine extends BaseRegularElement<SFlakeRoutine> implements SFlakeRoutine {
    @Override
    public @NotNull ObjectKind getKind() {
        return ObjectKind.ROUTINE;
    }

    private final BasePositioningNamingFamily<RoutineArgument> myArguments;

    /**
     * The argument family is owned by this routine and keeps its arguments in position order, each
     * created through RoutineArgument::new.
     */
    private Routine(@NotNull BaseFamily<Routine> parentFamily, int idx) {
        super(parentFamily, idx);
        myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, RoutineArgument::new);
    }

    @Override
    public @NotNull Schema getParent() {
        // The owner of the parent family is cast to Schema, so a routine must only be placed in a
        // family owned by a schema.
        return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
        return (BaseNamingFamily<Routine>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
        return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        ((SFlakeRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
        getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind _childKind) {
        return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, _childKind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
        // Flattens every family into one sequence; with arguments as the only family this is just
        // the arguments in their family's order.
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

    /**
     * Arguments are the only children, so a routine with no arguments reports none.
     */
    public boolean hasChildren() {
        return !(myArguments.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
        return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
        return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() { return identity(true); }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
        return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement o) {
        // Anything that is not a routine ranks equal (0) to this one; only routine-to-routine
        // pairs are ordered as overloads.
        if (!(o instanceof SFlakeRoutine)) return 0;
        return SFlakeGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(SFlakeRoutine)o);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
        return SFlakeGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
        return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
        return SFlakeGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean v) {
        SFlakeGeneratedModelUtil.setDeterministic(this, v);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
        return SFlakeGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> v) {SFlakeGeneratedModelUtil.setErrors(this, v); }

    /**
     * Arrays.asList gives a fixed-size list backed by the given array.
     */
    public void setErrors(SourceError... v) { setErrors(Arrays.asList(v)); }

    @Override
    public boolean isInvalid() {
        return SFlakeGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean v) {
        SFlakeGeneratedModelUtil.setInvalid(this, v);
    }

    @Override
    public boolean isObfuscated() {
        return SFlakeGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean v) {
        SFlakeGeneratedModelUtil.setObfuscated(this, v);
    }

    @Override
    public boolean isWithDebugInfo() {
        return SFlakeGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean v) {
        SFlakeGeneratedModelUtil.setWithDebugInfo(this, v);
    }

    @Override
    public boolean isAutoCreated() {
        return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
        // Null-guarded even though getParent is declared not null; a missing parent yields a null
        // database instead of an exception.
        BasicElement parent = getParent();
        return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SFlakeRoutineArgument> getArguments() {
        return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
        // Arguments are the only child kind; any other kind yields null.
        if (kind == ObjectKind.ARGUMENT) {
    return myArguments;
}
        return null;
    }

    @Override
    public boolean isCalledOnNull() {
        return ((SFlakeRoutine)getDelegate()).isCalledOnNull();
    }

    @Override
    public void setCalledOnNull(boolean _calledOnNull) {
        // Skipping equal values keeps a no-op set from calling modifying(true).
        if (isCalledOnNull() == _calledOnNull) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setCalledOnNull(_calledOnNull);
    }

    @Override
    public @Nullable String getComment() {
        return ((SFlakeRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
        // eq compares nullable values, so setting null over null returns early like any other
        // equal pair.
        if (SFlakeImplModel.eq(getComment(), _comment)) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setComment(_comment);
    }

    @Override
    public boolean isExecuteAsOwner() {
        return ((SFlakeRoutine)getDelegate()).isExecuteAsOwner();
    }

    @Override
    public void setExecuteAsOwner(boolean _executeAsOwner) {
        if (isExecuteAsOwner() == _executeAsOwner) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setExecuteAsOwner(_executeAsOwner);
    }

    @Override
    public boolean isImmutable() {
        return ((SFlakeRoutine)getDelegate()).isImmutable();
    }

    @Override
    public void setImmutable(boolean _immutable) {
        if (isImmutable() == _immutable) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setImmutable(_immutable);
    }

    @Override
    public @Nullable String getLanguage() {
        return ((SFlakeRoutine)getDelegate()).getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String _language) {
        if (SFlakeImplModel.eq(getLanguage(), _language)) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setLanguage(_language);
    }

    @Override
    public @NotNull String getName() {
        return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
        // Equality is exact and case-sensitive via String.equals.
        if (getName().equals(name)) return;
        // Mark the element as modifying before any write, so the change is recorded before the
        // delegate's state differs.
        modifying(true);
        // Capture the old name before the delegate is renamed, because handleRename needs the
        // previous value. The early return above means a rename to the same name never reaches it.
        String oldName = getName();
        ((SFlakeRoutine)getDelegate()).setName(name);
        SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
    return ((SFlakeRoutine)getDelegate()).isNameQuoted();
}

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
        if (isNameQuoted() == _nameQuoted) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
        return ((SFlakeRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
        if (isNameScripted() == _nameScripted) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
        return ((SFlakeRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
        if (isNameSurrogate() == _nameSurrogate) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
        return ((SFlakeRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
        if (isOutdated() == _outdated) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setOutdated(_outdated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
        return ((SFlakeRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind _routineKind) {
        // equals on the current kind: an unchanged kind returns before modifying(true).
        if (getRoutineKind().equals(_routineKind)) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setRoutineKind(_routineKind);
    }

    @Override
    public boolean isSecure() {
        return ((SFlakeRoutine)getDelegate()).isSecure();
    }

    @Override
    public void setSecure(boolean _secure) {
        if (isSecure() == _secure) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setSecure(_secure);
    }

    @Override
    public int getSourceTextLength() {
        return ((SFlakeRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _sourceTextLength) {
        if (getSourceTextLength() == _sourceTextLength) return;
        modifying(true);
        ((SFlakeRoutine)getDelegate()).setSourceTextLength(_sourceTextLength);
    }
}

  /**
   * Routine argument element. Property reads and writes are forwarded to the delegate. It has no
   * child families, so it is always a leaf.
   */
  static final class RoutineArgument extends BaseRegularElement<SFlakeRoutineArgument> implements SFlakeRoutineArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parent, int id) {
      super(parent, id);
    }

    @Override
    public @NotNull Routine getParent() {
      // Arguments are stored in a positioning naming family owned by a routine, so the family
      // owner is cast to Routine.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      return (BasePositioningNamingFamily<RoutineArgument>)super.getParentFamily();
    }
    
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeRoutineArgument)getDelegate()).exportProperties(consumer); 
    }
    
    /**
     * Import goes through the meta object's deserializer, while export is forwarded to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
        
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kindFilter) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kindFilter);
    }

    /**
     * A leaf element, so it always has no children.
     */
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }
    
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.<ModFamily<? extends BasicModElement>>emptyList();
    }
    public boolean hasChildren() { return false;  }

    @Override public @Nullable String getRealName() { return SFlakeGeneratedModelUtil.getRealName(this); }

    @Override public @Nullable String getNaturalName() { return SFlakeGeneratedModelUtil.getNaturalName(this); }

    /**
     * The surrogate name is included by default.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Only other routine arguments get a computed order. Any other element kind gets 0.
      return element instanceof SFlakeRoutineArgument ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoutineArgument)element) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override public @NotNull String getDisplayName() { return SFlakeGeneratedModelUtil.getDisplayName(this); }

    @Override public @Nullable String getComment() { return SFlakeGeneratedModelUtil.getComment(this); }

    @Override public void setComment(@Nullable String value) { SFlakeGeneratedModelUtil.setComment(this, value); }

    @Override public boolean isNotNull() { return SFlakeGeneratedModelUtil.isNotNull(this); }

    @Override public void setNotNull(boolean value) { SFlakeGeneratedModelUtil.setNotNull(this, value); }


    
    @Override public boolean isAutoCreated() { return SFlakeGeneratedModelUtil.getAutoCreated(this); }
    
    /**
     * The database comes from the parent routine, and is null if there is no parent.
     */
    @Override public BasicDatabase getDatabase() { BasicElement parent = getParent(); return parent != null ? parent.getDatabase() : null; }
    @Override public @Nullable SFlakeSchema getSchema() { SFlakeRoutine routine = getRoutine(); return routine != null ? routine.getSchema() : null; }

    /**
     * There are no child families, so no kind resolves to a family.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }


    @Override
    public @NotNull ArgumentDirection getArgumentDirection() { return ((SFlakeRoutineArgument)getDelegate()).getArgumentDirection(); }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection value) {
      if (getArgumentDirection().equals(value)) return;
      // Each setter first skips writes that change nothing, then calls modifying(true) before the
      // delegate is written, so only real changes mark the model as modified.
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setArgumentDirection(value);
    }

    @Override
    public @NotNull DataType getDataType() { return ((SFlakeRoutineArgument)getDelegate()).getDataType(); }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() { return ((SFlakeRoutineArgument)getDelegate()).getDefaultExpression(); }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      // The default expression is nullable, so eq is used here instead of equals, which would
      // throw when the current value is null.
      if (SFlakeImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setDefaultExpression(value);
    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String value) {
      // Renaming to the current name returns early, so the model is not marked modified and no
      // rename handling runs.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename receives
      // the name the argument had until now.
      String oldName = getName();
      ((SFlakeRoutineArgument)getDelegate()).setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return ((SFlakeRoutineArgument)getDelegate()).isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() { return ((SFlakeRoutineArgument)getDelegate()).isNameScripted(); }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() { return ((SFlakeRoutineArgument)getDelegate()).isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() { return ((SFlakeRoutineArgument)getDelegate()).isOutdated(); }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() { return ((SFlakeRoutineArgument)getDelegate()).getPosition(); }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setPosition(value);
    }

  }
}
