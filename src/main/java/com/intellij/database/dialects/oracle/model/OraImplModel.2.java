package com.intellij.database.dialects.oracle.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    /**
     * Holds whatever setStoredHashCode was given; this class never computes it itself.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    /**
     * Lists three child kinds, yet each family getter below returns the shared NullFamily. This
     * light root therefore holds no children, in line with getFamilies being empty and hasChildren
     * returning false.
     */
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.SCHEMA, ObjectKind.TABLESPACE, ObjectKind.USER);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * A raw cast of the shared NullFamily instance, so every light root returns the same object
     * for every kind.
     */
    @NotNull
    @Override
    public ModNamingIdentifyingFamily<OraSchema> getSchemas() {
      return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<OraTablespace> getTablespaces() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<OraUser> getUsers() {
      return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Nullable
    @Override
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always asks for the historic identity.
     */
    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not an OraRoot compare as equal (0) rather than being ordered.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement anotherElement) {
      if (!(anotherElement instanceof OraRoot)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraRoot)anotherElement);
    }

    @NotNull
    public String identity(final boolean historicIdentity) {
      return OraGeneratedModelUtil.identity(this, historicIdentity);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * A light root always reports itself as current, and setCurrent ignores its argument.
     */
    @Override
    public boolean isCurrent() {
      return true;
    }

    public void setCurrent(final boolean value) {
    }

    /**
     * Always upper casing; setDefaultCasing does not change it.
     */
    @NotNull
    @Override
    public Casing getDefaultCasing() {
      return BasicNamespace.UPPER_CASING;
    }

    public void setDefaultCasing(@NotNull final Casing value) {
    }

    /**
     * Always false; setSubstituted discards the value.
     */
    public boolean isSubstituted() {
      return false;
    }

    public void setSubstituted(boolean value) {
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    // packs the outdated flag and the introspection level
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @Nullable
    private String myCatalogAccessPermissions = null;

    @Nullable
    @Override
    public String getCatalogAccessPermissions() {
      return myCatalogAccessPermissions;
    }

    @Override
    public void setCatalogAccessPermissions(@Nullable final String value) {
      // checkFrozen runs before the field changes, so a rejected write leaves the old value in
      // place. Every setter with stored state keeps this order.
      checkFrozen();
      myCatalogAccessPermissions = OraImplModel.deduplicateNullable(value);
    }

    /**
     * The default also goes through validateDbms, so the initial value obeys the same rule as
     * values given to setDbms.
     */
    @NotNull
    private Dbms myDbms = validateDbms(Dbms.ORACLE);

    @NotNull
    @Override
    public Dbms getDbms() {
      return myDbms;
    }

    @Override
    public void setDbms(@NotNull final Dbms value) {
      checkFrozen();
      myDbms = validateDbms(value);
    }

    /**
     * The level sits in the low two bits of _compact0 (shift 0, mask 3), next to the outdated flag
     * in bit 2 (mask 4). Changing a shift or mask here also needs the matching change in the
     * setter and the initializer, or the two properties overwrite each other.
     */
    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    /**
     * applyCompact replaces only the bits under mask 3, so the outdated bit is kept.
     */
    @Override
    public void setIntrospectionLevel(@Nullable final Level value) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(value), 0, 3);
    }

    /**
     * Bit 2 of _compact0 (mask 4); it starts false through the initializer.
     */
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setOutdated(final boolean value) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
    }

    @Nullable
    private Version myServerVersion = null;

    @Nullable
    @Override
    public Version getServerVersion() {
      return myServerVersion;
    }

    @Override
    public void setServerVersion(@Nullable final Version value) {
      checkFrozen();
      myServerVersion = value;
    }

    /**
     * 0 is the default; exportProperties does not write it and importProperties restores it when
     * the key is missing.
     */
    private long myTablespacesHash = 0L;

    @Override
    public long getTablespacesHash() {
      return myTablespacesHash;
    }

    @Override
    public void setTablespacesHash(final long value) {
      checkFrozen();
      myTablespacesHash = value;
    }

    /**
     * Consistent with the empty families above: nothing is ever attached beneath this root.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their defaults, and the defaults match those in
     * _PROPERTIES and in importProperties. For example, with the level null and outdated true,
     * only "Outdated" is emitted, and importing that back restores null for the level and ORACLE
     * for the Dbms.
     */
    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> props) {
      Dbms dbms = getDbms();
      if (dbms != null && !OraImplModel.eq(dbms, Dbms.ORACLE)) props.accept("Dbms", PropertyConverter.export(dbms));
      Level introspectionLevel = getIntrospectionLevel();
      if (introspectionLevel != null) props.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      boolean outdated = isOutdated();
      if (outdated) props.accept("Outdated", PropertyConverter.export(outdated));
      Version serverVersion = getServerVersion();
      if (serverVersion != null) props.accept("ServerVersion", PropertyConverter.export(serverVersion));
      long tablespacesHash = getTablespacesHash();
      if (tablespacesHash != 0L) props.accept("TablespacesHash", PropertyConverter.export(tablespacesHash));
    }

    public void importProperties(@NotNull final NameValueGetter<String> properties) {
      importProperties(this, properties);
    }

    /**
     * Static so the same import applies to any OraRoot, not only this class. Every setter is
     * called even when its key is absent, so a reused object is reset to the defaults (ORACLE,
     * null, false, null, 0) rather than keeping old values.
     */
    static void importProperties(@NotNull OraRoot obj, @NotNull NameValueGetter<String> properties) {
      String dbms = (String)properties.get("Dbms");
      String introspectionLevel = (String)properties.get("IntrospectionLevel");
      String outdated = (String)properties.get("Outdated");
      String serverVersion = (String)properties.get("ServerVersion");
      String tablespacesHash = (String)properties.get("TablespacesHash");
      obj.setDbms(dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.ORACLE);
      obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
      obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      obj.setServerVersion(serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null);
      obj.setTablespacesHash(tablespacesHash != null ? PropertyConverter.importLong(tablespacesHash) : 0L);
    }

    /**
     * Each entry pairs a property with its default, getter and setter. The defaults must stay
     * equal to those that exportProperties skips and importProperties restores.
     */
    static final BasicMetaProperty<OraRoot, ?>[] _PROPERTIES = {
      new BasicMetaProperty(CATALOG_ACCESS_PERMISSIONS, null,
                            element -> ((OraRoot)element).getCatalogAccessPermissions(),
                            (element, value) -> ((OraRoot)element).setCatalogAccessPermissions((String)value), false),
      new BasicMetaProperty(DBMS, Dbms.ORACLE,
                            element -> ((BasicRoot)element).getDbms(),
                            (element, value) -> ((BasicModRoot)element).setDbms((Dbms)value), true),
      new BasicMetaProperty(INTROSPECTION_LEVEL, null,
                            element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                            (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(OUTDATED, false,
                            element -> ((BasicElement)element).isOutdated(),
                            (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
      new BasicMetaProperty(SERVER_VERSION, null,
                            element -> ((BasicRoot)element).getServerVersion(),
                            (element, value) -> ((BasicModRoot)element).setServerVersion((Version)value), true),
      new BasicMetaProperty(TABLESPACES_HASH, 0L,
                            element -> ((OraRoot)element).getTablespacesHash(),
                            (element, value) -> ((OraRoot)element).setTablespacesHash((Long)value), true)
    };

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    /**
     * A schema kept apart from any model. It has no parent, parent family or database, and is its
     * own schema.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.SCHEMA;
      }

      /**
       * Always null, so code walking up from a light schema stops here.
       */
      @Nullable
      @Override
      public Root getParent() {
        return null;
      }

      @Nullable
      @Override
      public ModNamingIdentifyingFamily<OraSchema> getParentFamily() {
        return null;
      }

      @Override
      public BasicDatabase getDatabase() {
        return null;
      }

      /**
       * Returns itself, so schema lookups from this element never go up a level.
       */
      @Override
      public OraSchema getSchema() {
        return this;
      }

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      /**
       * Names eleven child kinds, while every family getter returns the shared NullFamily and
       * getFamilies is empty.
       */
      @NotNull
      @Override
      public List<ObjectKind> getFamilyKinds() {
        return Arrays.asList(ObjectKind.CLUSTER, ObjectKind.COLLECTION_TYPE, ObjectKind.DB_LINK, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
      }

      @NotNull
      @Override
      public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraCluster> getClusters() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraCollectionType> getCollectionTypes() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingFamily<OraDbLink> getDbLinks() {
        return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraMatView> getMatViews() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraObjectType> getObjectTypes() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraPackage> getPackages() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraSingleRoutine> getRoutines() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraSequence> getSequences() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraSynonym> getSynonyms() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraTable> getTables() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @NotNull
      @Override
      public ModNamingIdentifyingFamily<OraView> getViews() {
        return (ModNamingIdentifyingFamily) BaseModel.NullFamily.INSTANCE;
      }

      @Nullable
      @Override
      public String getRealName() {
        return OraGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return OraGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public boolean isElementSurrogate() {
        return OraGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Elements that are not an OraSchema compare as equal (0).
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement anotherElement) {
        if (!(anotherElement instanceof OraSchema)) return 0;
        return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraSchema)anotherElement);
      }

      @NotNull
      @Override
      public String identity(final boolean historicIdentity) {
        return OraGeneratedModelUtil.identity((BasicElement)this, historicIdentity);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return OraGeneratedModelUtil.getDisplayName(this);
      }

      @Nullable
      @Override
      public String getComment() {
        return OraGeneratedModelUtil.getComment(this);
      }

      /**
       * The comment is handled by OraGeneratedModelUtil rather than by a field in this class, and
       * unlike the other setters no checkFrozen call is made here.
       */
      @Override
      public void setComment(@Nullable final String value) {
        OraGeneratedModelUtil.setComment(this, value);
      }

      @Override
      public boolean isAutoCreated() {
        return OraGeneratedModelUtil.getAutoCreated(this);
      }

      public boolean isSubstituted() {
        return false;
      }

      @Override
      public void setSubstituted(boolean value) {
      }

      // packs five boolean flags and the introspection level
      private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

      /**
       * 0 is the initial value, set the same way as the other hash fields.
       */
      private long myCommentsHash = 0L;

      @Override
      public long getCommentsHash() {
        return myCommentsHash;
      }

      @Override
      public void setCommentsHash(final long value) {
        checkFrozen();
        myCommentsHash = value;
      }

      /**
       * Null until set. The three introspection timestamps below also start null and are set
       * independently.
       */
      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      @Override
      public Date getCreatedTimestamp() {
        return myCreatedTimestamp;
      }

      @Override
      public void setCreatedTimestamp(@Nullable final Date value) {
        checkFrozen();
        myCreatedTimestamp = value;
      }

      /**
       * Bit 2 (mask 4) of this class's _compact0 backs the current flag. Bits 3 to 6 are
       * initialized false but are not read by any accessor in this class. The level shares the
       * same byte in bits 0 and 1.
       */
      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(final boolean value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
      }

      private long myDbLinksHash = 0L;

      @Override
      public long getDbLinksHash() {
        return myDbLinksHash;
      }

      @Override
      public void setDbLinksHash(final long value) {
        checkFrozen();
        myDbLinksHash = value;
      }

      @Nullable
      private Date myIntrospectionL1Timestamp = null;

      @Nullable
      @Override
      public Date getIntrospectionL1Timestamp() {
        return myIntrospectionL1Timestamp;
      }

      @Override
      public void setIntrospectionL1Timestamp(@Nullable final Date value) {
        checkFrozen();
        myIntrospectionL1Timestamp = value;
      }

      @Nullable
      private Date myIntrospectionL2Timestamp = null;

      @Nullable
      @Override
      public Date getIntrospectionL2Timestamp() {
        return myIntrospectionL2Timestamp;
      }

      @Override
      public void setIntrospectionL2Timestamp(@Nullable final Date value) {
        checkFrozen();
        myIntrospectionL2Timestamp = value;
      }

      @Nullable
      private Date myIntrospectionL3Timestamp = null;

      @Nullable
      @Override
      public Date getIntrospectionL3Timestamp() {
        return myIntrospectionL3Timestamp;
      }

      @Override
      public void setIntrospectionL3Timestamp(@Nullable final Date value) {
        checkFrozen();
        myIntrospectionL3Timestamp = value;
      }

      @Nullable
      @Override
      public Level getIntrospectionLevel() {
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      /**
       * Writes only bits 0 and 1 (mask 3), leaving the flag bits 2 to 6 as they were.
       */
      @Override
      public void setIntrospectionLevel(@Nullable final Level value) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(value), 0, 3);
      }
    }
  }
}
