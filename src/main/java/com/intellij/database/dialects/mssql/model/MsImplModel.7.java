package com.intellij.database.dialects.mssql.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrantController;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * Linked servers and logins come from the shared NullFamily. The raw cast lets one instance
     * stand in for every element type.
     */
    @Override
    public @NotNull ModNamingFamily<MsLinkedServer> getLinkedServers() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<MsLogin> getLogins() {
      return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form includes surrogate names.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not roots get 0, which ranks them equal to this root.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof MsRoot
             ? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsRoot)other)
             : 0;
    }

    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    /**
     * Casing is fixed to mixed for this root. The setter below discards its argument, so the
     * getter never changes.
     */
    @Override
    public @NotNull Casing getDefaultCasing() {
      return BasicNamespace.MIXED_CASING;
    }

    @Override
    public void setDefaultCasing(@NotNull Casing defaultCasing) {
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }


  // packed Outdated flag and IntrospectionLevel enum
  private byte
      _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private @NotNull Dbms myDbms = validateDbms(Dbms.MSSQL);

    @Override
    public @NotNull Dbms getDbms() {
      return myDbms;
    }

    /**
     * The value is checked with validateDbms before it is stored, the same as the field
     * initializer.
     */
    @Override
    public void setDbms(@NotNull Dbms dbms) {
      // Every setter calls checkFrozen before it writes, so a frozen element rejects changes
      // before any field is touched.
      checkFrozen();
      myDbms = validateDbms(dbms);
    }

    /**
     * Starts as the controller's shared no-grants value. Export compares against this value to
     * decide whether to write Grants.
     */
    private @NotNull Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();

    @Override
    public @NotNull Grants<MsObjectGrant> getGrants() {
      return myGrants;
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

    private long myPermissionsCheckSum = 0L;

    @Override
    public long getPermissionsCheckSum() {
      return myPermissionsCheckSum;
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      checkFrozen();
      myPermissionsCheckSum = permissionsCheckSum;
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

    /**
     * Light elements here report no children. The families above are NullFamily and hold nothing.
     */
    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written: Dbms other than MSSQL, non-empty
     * grants, a non-null level, Outdated true, a non-zero checksum, and a non-null version. These
     * defaults must stay equal to the field initializers, the import fallbacks and the _PROPERTIES
     * entries.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      Dbms dbms;
      if ((dbms = getDbms()) != null && !MsImplModel.eq(dbms,Dbms.MSSQL)) {
        consumer.accept("Dbms", PropertyConverter.export(dbms));
      }
      Grants<MsObjectGrant> grants;
      if ((grants = getGrants()) != null && !MsImplModel.eq(grants,MsObjectGrantController.INSTANCE.getNoGrants())) {
        consumer.accept("Grants", PropertyConverter.export(grants));
      }
      Level introspectionLevel;
      if ((introspectionLevel = getIntrospectionLevel()) != null) {
        consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
      }
      boolean outdated;
      if ((outdated = isOutdated())) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      long permissionsCheckSum;
      if ((permissionsCheckSum = getPermissionsCheckSum()) != 0L) {
        consumer.accept("PermissionsCheckSum", PropertyConverter.export(permissionsCheckSum));
      }
      Version serverVersion;
      if ((serverVersion = getServerVersion()) != null) {
        consumer.accept("ServerVersion", PropertyConverter.export(serverVersion));
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      importProperties(this, properties);
    }

    /**
     * Every key absent from the input resets its property to the default, rather than keeping the
     * current value. Together with exportProperties, which omits defaults, an export followed by
     * an import restores the same state. Each setter calls checkFrozen, so the target must not be
     * frozen.
     */
    static void importProperties(@NotNull MsRoot obj, @NotNull NameValueGetter<String> properties) {
      final String
      dbms = properties.get("Dbms"),
        grants = properties.get("Grants"),
        introspectionLevel = properties.get("IntrospectionLevel"),
        outdated = properties.get("Outdated"),
        permissionsCheckSum = properties.get("PermissionsCheckSum"),
        serverVersion = properties.get("ServerVersion");
      // The Dbms value passes through setDbms and so through validateDbms, both when it is
      // imported and when it falls back to MSSQL.
      obj.setDbms((dbms != null ? PropertyConverter.importDbms(dbms) : Dbms.MSSQL));
      obj.setGrants((grants != null ? MsPropertyConverter.importGrantsMsObjectGrant(grants) : MsObjectGrantController.INSTANCE.getNoGrants()));
      obj.setIntrospectionLevel((introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null));
      obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
      obj.setPermissionsCheckSum((permissionsCheckSum != null ? PropertyConverter.importLong(permissionsCheckSum) : 0L));
      obj.setServerVersion((serverVersion != null ? PropertyConverter.importVersion(serverVersion) : null));
    }

    /**
     * Each entry pairs a property with its default, a getter and a setter. The defaults here must
     * match those in the field initializers and in importProperties. The lambdas cast to the
     * interface that declares each accessor, so the array works for any MsRoot.
     */
    static final BasicMetaProperty<MsRoot, ?>[] _PROPERTIES =  new BasicMetaProperty[] {
      new BasicMetaProperty(LightRoot.DBMS,
                              Dbms.MSSQL,
                              t -> ((BasicRoot)t).getDbms(),
                              (t, value) -> ((BasicModRoot)t).setDbms((Dbms)value), true),
      new BasicMetaProperty(LightRoot.GRANTS,
                              MsObjectGrantController.INSTANCE.getNoGrants(),
                              t -> ((MsGrantsHolder)t).getGrants(),
                              (t, value) -> ((MsGrantsHolder)t).setGrants((Grants)value), true),
      new BasicMetaProperty(LightRoot.INTROSPECTION_LEVEL,
                              null,
                              t -> ((BasicIntrospectableArea)t).getIntrospectionLevel(),
                              (t, value) -> ((BasicModIntrospectableArea)t).setIntrospectionLevel((Level)value), true),
      new BasicMetaProperty(LightRoot.OUTDATED,
                              false,
                              t -> ((BasicElement)t).isOutdated(),
                              (t, value) -> ((BasicModElement)t).setOutdated((Boolean)value), true),
      new BasicMetaProperty(LightRoot.PERMISSIONS_CHECK_SUM,
                              0L,
                              t -> ((MsGrantsHolder)t).getPermissionsCheckSum(),
                              (t, value) -> ((MsGrantsHolder)t).setPermissionsCheckSum((Long)value), true),
      new BasicMetaProperty(LightRoot.SERVER_VERSION,
                              null,
                              t -> ((BasicRoot)t).getServerVersion(),
                              (t, value) -> ((BasicModRoot)t).setServerVersion((Version)value), true),
    };
    /**
     * The root declares no references; this is null rather than an empty array.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES =  null;

    /**
     * A database with no parent, no parent family and no schema. getDatabase returns this database
     * itself.
     */
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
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
      public @Nullable ModNamingIdentifyingFamily<MsDatabase> getParentFamily() {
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

      /**
       * The kinds are listed, but getRoles and getSchemas return NullFamily and getFamilies is
       * empty. As a result, no child roles or schemas are held.
       */
      @Override
      public @NotNull List<ObjectKind> getFamilyKinds() {
        return Arrays.asList(ObjectKind.ROLE, ObjectKind.SCHEMA);
      }

      @Override
      public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
        return Collections.emptyList();
      }

      /**
       * Stores a hash value supplied by the caller. It is not computed from the fields.
       */
      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<MsRole> getRoles() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @NotNull ModNamingIdentifyingFamily<MsSchema> getSchemas() {
        return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
      }

      @Override
      public @Nullable String getRealName() {
        return MsGeneratedModelUtil.getRealName(this);
      }

      @Override
      public @Nullable String getNaturalName() {
        return MsGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      public @NotNull String identity() {
        return identity(true);
      }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
        return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
        return MsGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * Elements that are not databases get 0, which ranks them equal to this database.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        return other instanceof MsDatabase
               ? MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsDatabase)other)
               : 0;
      }

      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @Override
      public @NotNull String getDisplayName() {
        return MsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return MsGeneratedModelUtil.getAutoCreated(this);
      }

      /**
       * Substitution is not tracked: the setter discards its argument and the getter always
       * returns false.
       */
      public void setSubstituted(boolean substituted) {
      }

      public boolean isSubstituted() {
        return false;
      }

  // packed boolean flags: NameSurrogate, NameScripted, NameQuoted, Outdated, Current, Online
  private byte
      _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 1)
      );

    private @Nullable String myCollation = null;

    @Override
    public @Nullable String getCollation() {
      return myCollation;
    }

    @Override
    public void setCollation(@Nullable String collation) {
      checkFrozen();
      // Nullable strings go through deduplicateNullable, and the name goes through deduplicate,
      // before they are stored.
      myCollation = MsImplModel.deduplicateNullable(collation);
    }

    private @Nullable String myComment = null;

    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      myComment = MsImplModel.deduplicateNullable(comment);
    }

    @Override
    public boolean isCurrent() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setCurrent(boolean current) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 1, 2);
    }

    /**
     * The list is held through immutable(). Callers get the stored list back and should not mutate
     * it.
     */
    private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.<NameValueType>immutable(Collections.emptyList());

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.<NameValueType>immutable(extendedProperties);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and then goes through the list setter,
     * so the same immutable() step applies.
     */
    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    private @Nullable String myFingerprint = null;

    @Override
    public @Nullable String getFingerprint() {
      return myFingerprint;
    }

    @Override
    public void setFingerprint(@Nullable String fingerprint) {
      checkFrozen();
      myFingerprint = MsImplModel.deduplicateNullable(fingerprint);
    }

    private @NotNull Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();

    @Override
    public @NotNull Grants<MsObjectGrant> getGrants() {
      return myGrants;
    }

    @Override
    public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
      checkFrozen();
      myGrants = grants;
    }

    /**
     * Starts as ModelConsts.NO_NAME, so getName never returns null.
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

    /**
     * Starts at Long.MIN_VALUE, not 0, until setObjectId is called.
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
    public boolean isOnline() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setOnline(boolean online) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(online), 0, 1);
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
     * Defaults to 0, the same value exportProperties treats as absent on the root.
     */
    private long myPermissionsCheckSum = 0L;

    @Override
    public long getPermissionsCheckSum() {
      return myPermissionsCheckSum;
    }

    @Override
    public void setPermissionsCheckSum(long permissionsCheckSum) {
      checkFrozen();
      myPermissionsCheckSum = permissionsCheckSum;
    }

      public boolean hasChildren() {
        return false;
      }
      
      }
  }

}
