package com.intellij.database.dialects.sybase.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.dialects.sybase.model.properties.AsePropertyConverter.importGrantsAseObjectGrant;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.*;

/**
 * Sybase ASE model whose root and database are light elements. Values sit in plain fields or in
 * bits packed into a byte, and every setter calls checkFrozen before it writes.
 */
final class AseImplModel extends BaseModel implements AseModel {
  /**
   * Root element. Its defaults are Dbms SYBASE, IntrospectionLevel null, Outdated false and
   * ServerVersion null. These must match across the field initialisers, exportProperties,
   * importProperties and _PROPERTIES, or a value could be lost on export or come back different on
   * import.
   */
  static final class LightRoot extends LightBaseRoot implements AseRoot {
    private int myHashCode;

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind sorts as equal to this root.
      if (!(other instanceof AseRoot)) {
        return 0;
      }
      return AseGeneratedModelUtil.getDisplayOrder(this, (AseRoot) other);
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull Casing getDefaultCasing() {
      return DasUtil.CASING_MIXED;
    }
    /**
     * The argument is ignored, because getDefaultCasing always returns mixed casing.
     */
    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }


    // Packed flags: Outdated at offset 2, IntrospectionLevel in the low bits.
    private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactNullableEnum(null), 0, 3));

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull Dbms dbms) {
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    private @NotNull Dbms myDbms = validateDbms(Dbms.SYBASE);

    @Override
    public @Nullable Level getIntrospectionLevel() {
      // IntrospectionLevel uses bits 0–1 (mask 3), so its encoding, null included, must fit in two
      // bits. Outdated sits at bit 2 (mask 4). A getter and its setter must use the same offset
      // and mask, or they would read or overwrite the other field.
      return extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte) applyCompact(_compact0, compactNullableEnum(introspectionLevel), 0, 3);
    }

    @Override
    public boolean isOutdated() {
      return extractBoolean(extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 2, 4);
    }

    @Override
    public @Nullable Version getServerVersion() {
      return myServerVersion;
    }
    @Override
    public void setServerVersion(@Nullable Version serverVersion) {
      checkFrozen();
      myServerVersion = serverVersion;
    }

    private @Nullable Version myServerVersion = null;

    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      {
      final Dbms dbms = getDbms();
      if (dbms != null && !eq(dbms, Dbms.SYBASE)) consumer.accept("Dbms", export(dbms));
      }
      {
      final Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) consumer.accept("IntrospectionLevel", export(introspectionLevel));
      }
      {
      final boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", export(outdated));
      }
      {
      final Version serverVersion = getServerVersion();
      if (serverVersion != null) consumer.accept("ServerVersion", export(serverVersion));
      }
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is set, including those whose key is absent. A missing key resets that
     * property to its default instead of leaving its current value.
     */
    static void importProperties(@NotNull AseRoot _obj, @NotNull NameValueGetter<String> _properties) {
      {
      final String dbms = _properties.get("Dbms");
      final String introspectionLevel = _properties.get("IntrospectionLevel");
      final String outdated = _properties.get("Outdated");
      final String serverVersion = _properties.get("ServerVersion");
      _obj.setDbms(dbms != null ? importDbms(dbms) : Dbms.SYBASE);
      _obj.setIntrospectionLevel(introspectionLevel != null ? importLevel(introspectionLevel) : null);
      _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      _obj.setServerVersion(serverVersion != null ? importVersion(serverVersion) : null);
      }
    }

    /**
     * Each entry's default must match the value that exportProperties skips and importProperties
     * restores for that property.
     */
    static final BasicMetaProperty<AseRoot, ?>[] _PROPERTIES = new BasicMetaProperty[]{
      new BasicMetaProperty(DBMS, Dbms.SYBASE, (o) -> ((BasicRoot) o).getDbms(), (o, v) -> ((BasicModRoot) o).setDbms((Dbms) v), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, null, (o) -> ((BasicIntrospectableArea) o).getIntrospectionLevel(), (o, v) -> ((BasicModIntrospectableArea) o).setIntrospectionLevel((Level) v), true),
      new BasicMetaProperty(OUTDATED, false, (o) -> ((BasicElement) o).isOutdated(), (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
      new BasicMetaProperty(SERVER_VERSION, null, (o) -> ((BasicRoot) o).getServerVersion(), (o, v) -> ((BasicModRoot) o).setServerVersion((Version) v), true),
    };

    /**
     * The root declares no references; this is null rather than an empty array.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
    /**
     * Database element with no parent and no children. getParent and getParentFamily return null,
     * and schemas and users are always the shared NullFamily, although getFamilyKinds still lists
     * SCHEMA and USER.
     */
    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      @Override
      public @NotNull ObjectKind getKind() {
        return ObjectKind.DATABASE;
      }

      @Override
      public @Nullable Root getParent() {
        return null;
      }
      @Override
      public @Nullable ModNamingIdentifyingFamily<AseDatabase> getParentFamily()  { return null; }

      /**
       * A database is its own database and belongs to no schema.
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
        return Arrays.asList(ObjectKind.SCHEMA, ObjectKind.USER);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * The hash code is stored as given by the caller, not computed from the fields here.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<AseSchema> getSchemas() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<AseUser> getUsers() {
        return (ModNamingIdentifyingFamily) NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return AseGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return AseGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return AseGeneratedModelUtil.isElementSurrogate(this);
      }

      public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
        // An element of another kind sorts as equal to this database.
        if (!(other instanceof AseDatabase)) {
          return 0;
        }
        return AseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (AseDatabase) other);
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return AseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return AseGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public @Nullable String getComment() {
        return AseGeneratedModelUtil.getComment(this);
      }
      @Override
      public void setComment(@Nullable String comment) {
        AseGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return AseGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substituted is not stored. The setter drops its value and isSubstituted always returns
       * false, so the SUBSTITUTED entry in _PROPERTIES always reads false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

      // Packed flags: NameSurrogate, NameScripted, NameQuoted, Outdated, Current (high to low bit).
      private byte _compact0 = (byte) (prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));

      @Override
      public boolean isCurrent() {
        // Offsets and masks in _compact0: Current 0/1, Outdated 1/2, NameQuoted 2/4, NameScripted
        // 3/8, NameSurrogate 4/16. All five flags fit in one byte. Each getter and setter pair
        // must keep the same offset and mask, or the flags would overwrite one another.
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(current), 0, 1);
      }

      @Override
      public @NotNull Grants<AseObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<AseObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      /**
       * The default is the controller's no-grants value. exportProperties compares against it to
       * decide whether to write Grants, and importProperties falls back to it when the key is
       * missing.
       */
      private @NotNull Grants<AseObjectGrant> myGrants = AseObjectGrantController.INSTANCE.getNoGrants();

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
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(nameSurrogate), 4, 16);
      }

      /**
       * NO_NAME marks an unnamed database. A name equal to NO_NAME is not exported, and a missing
       * Name key imports as NO_NAME.
       */
      private @NotNull String myName = (String) (deduplicate(NO_NAME));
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
       * Long.MIN_VALUE means "no object id". It is never exported and is what a missing ObjectId
       * key imports as, so a real id of that value cannot be told from an absent one.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) applyCompact(_compact0, compactBoolean(outdated), 1, 2);
      }

      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        boolean current = isCurrent();
        if (current) consumer.accept("Current", export(current));
        {
        final Grants<AseObjectGrant> grants = getGrants();
        if (grants != null && !eq(grants, AseObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", export(grants));
        }
        {
        final String name = getName();
        if (name != null && !eq(name, NO_NAME)) consumer.accept("Name", export(name));
        }
        {
        final boolean nameQuoted = isNameQuoted();
        if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
        }
        {
        final boolean nameScripted = isNameScripted();
        if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
        }
        {
        final boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
        }
        {
        final long objectId = getObjectId();
        if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) consumer.accept("Outdated", export(outdated));
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * All eight properties are set, so a key missing from _properties resets that property to
       * its default. Because every setter calls checkFrozen, importing into an element is subject
       * to the same frozen check as a direct set.
       */
      static void importProperties(@NotNull AseDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        final String current = _properties.get("Current");
        final String grants = _properties.get("Grants");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String objectId = _properties.get("ObjectId");
        final String outdated = _properties.get("Outdated");
        _obj.setCurrent(current != null ? importBoolean(current) : false);
        _obj.setGrants(grants != null ? importGrantsAseObjectGrant(grants) : AseObjectGrantController.INSTANCE.getNoGrants());
        _obj.setName(name != null ? importString(name) : NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
      }

      static final BasicMetaProperty<AseDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, (o) -> ((BasicNamespace) o).isCurrent(), (o, v) -> ((BasicModNamespace) o).setCurrent((Boolean) v), true),
        new BasicMetaProperty(GRANTS, AseObjectGrantController.INSTANCE.getNoGrants(), (o) -> ((AseGrantsHolder) o).getGrants(), (o, v) -> ((AseGrantsHolder) o).setGrants((Grants) v), true),
        new BasicMetaProperty(NAME, NO_NAME, (o) -> ((BasicNamedElement) o).getName(), (o, v) -> ((BasicModNamedElement) o).setName((String) v), false),
        new BasicMetaProperty(NAME_QUOTED, false, (o) -> ((BasicNamedElement) o).isNameQuoted(), (o, v) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, (o) -> ((BasicNamedElement) o).isNameScripted(), (o, v) -> ((BasicModNamedElement) o).setNameScripted((Boolean) v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, (o) -> ((BasicNamedElement) o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) v), false),
        new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement) o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement) o).setObjectId((Long) v), true),
        new BasicMetaProperty(OUTDATED, false, (o) -> ((BasicElement) o).isOutdated(), (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
        new BasicMetaProperty(SUBSTITUTED, false, (o) -> ((BasicNamespace) o).isSubstituted(), (o, v) -> ((BasicModNamespace) o).setSubstituted((Boolean) v), true),
      };

    }
  }
}
