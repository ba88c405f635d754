package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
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
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds this model to Dbms.GREENPLUM, with LightRoot.META as the root meta object and
   * GPlumImplModel::new as the factory.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // packed flags: each entry is (value, bit offset, mask)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xc) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
    /**
     * The root declares no meta references, so this array is null rather than empty.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      /**
       * A database's children are access methods, casts, extensions, foreign data wrappers,
       * languages and schemas. Property import goes through LightDatabase::importProperties.
       */
      static BasicMetaObject<GPlumDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, GPlumDatabase.class, LightDatabase::new, LightDatabase::importProperties,
      LightDatabase._PROPERTIES, LightDatabase._REFERENCES, LightAccessMethod.META, LightCast.META, LightExtension.META, LightForeignDataWrapper.META, LightLanguage.META, LightSchema.META);

      @Override
      @NotNull
      public BasicMetaObject<GPlumDatabase> getMetaObject() {
        return META;
      }
    }

    /**
     * A role is a top-level object. It has no parent, database, schema, families or children, so
     * each of these members returns null, an empty list or false.
     */
    static final class LightRole extends BaseModel.LightBaseRegularElement implements GPlumRole {

      @NotNull
      @Override
      public ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<GPlumRole> getParentFamily() {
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

      private int myHashCode;
      /**
       * Holds a hash value set from outside. Nothing in this class computes or checks it.
       */
      protected void setStoredHashCode(int hash) {
        myHashCode = hash;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Nullable
      @Override
      public String getRealName() {
        return GPlumGeneratedModelUtil.getRealName(this);
      }

      @Nullable
      @Override
      public String getNaturalName() {
        return GPlumGeneratedModelUtil.getNaturalName(this);
      }

      @NotNull
      @Override
      public String identity() {
        // The default identity includes the surrogate part. Call identity(false) to leave it out.
        return identity(true);
      }

      @NotNull
      @Override
      public Iterable<? extends BasicElement> getPredecessors() {
        return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @NotNull
      @Override
      public boolean isElementSurrogate() {
        return GPlumGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull final BasicElement other) {
        // Only roles are ordered against each other. Any other element compares as 0, which is a
        // tie.
        return other instanceof GPlumRole ? GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other) : 0;
      }

      @NotNull
      @Override
      public String identity(boolean includingSurrogate) {
        return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      }

      @NotNull
      @Override
      public String getDisplayName() {
        return GPlumGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return GPlumGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: each entry is (value, bit offset, mask)
      private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 0, 0x1));

      /**
       * Bit layout of the role's _compact0: bit 0 Inherit, 1 SuperRole, 2 CanLogin, 3 CreateRole,
       * 4 CreateDb, 5 Outdated, 6 NameQuoted, 7 NameScripted, 8 NameSurrogate. Only Inherit starts
       * set, so a new role reads 0x1. Nine bits need a short, and each getter and setter must use
       * the same offset and mask as this layout.
       */
      @Override
      public boolean isCanLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
      }

      @Override
      public void setCanLogin(final boolean arg) {
        // checkFrozen runs before the write in every setter, so a setter that fails leaves the
        // field unchanged.
        checkFrozen();
        // The cast back to short keeps bit 8 (NameSurrogate, 0x100), which a byte could not hold.
        // The same cast in every flag setter must stay short.
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 2, 0x4);
      }

      @Nullable
      private String myComment = null;
      @Nullable
      @Override
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable final String arg) {
        checkFrozen();
        // Comment and ValidUntil accept null, and null is also their default. Non-null values go
        // through deduplicateNullable before being stored.
        myComment = GPlumImplModel.deduplicateNullable(arg);
      }

      @NotNull
      private List<String> myConfig = GPlumImplModel.immutable(Collections.emptyList());
      @NotNull
      @Override
      public List<String> getConfig() {
        return myConfig;
      }

      @Override
      public void setConfig(final @Nullable List<String> arg) {
        checkFrozen();
        // Lists are stored through immutable, and getConfig and getRoleGrants return the stored
        // list. Callers must replace the list through the setter rather than edit it.
        myConfig = GPlumImplModel.immutable(arg);
      }

      @Override
      public void setConfig(final String... arg) {
        // The varargs form wraps the array with Arrays.asList and then goes through the List
        // setter, so the same immutable wrapping applies.
        setConfig(Arrays.asList(arg));
      }

      private long myConnectionLimit = -1;
      @Override
      public long getConnectionLimit() {
        return myConnectionLimit;
      }

      @Override
      public void setConnectionLimit(final long arg) {
        checkFrozen();
        myConnectionLimit = arg;
      }

      @Override
      public boolean isCreateDb() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
      }

      @Override
      public void setCreateDb(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 4, 0x10);
      }

      @Override
      public boolean isCreateRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
      }

      @Override
      public void setCreateRole(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 3, 0x8);
      }

      @Override
      public boolean isInherit() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
      }

      @Override
      public void setInherit(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 0, 0x1);
      }

      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(final @NotNull String arg) {
        checkFrozen();
        myName = GPlumImplModel.deduplicate(arg);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
      }

      @Override
      public void setNameQuoted(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 6, 0x40);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
      }

      @Override
      public void setNameScripted(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 7, 0x80);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
      }

      @Override
      public void setNameSurrogate(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 8, 0x100);
      }

      private long myObjectId = Long.MIN_VALUE;
      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(final long arg) {
        checkFrozen();
        myObjectId = arg;
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
      }

      @Override
      public void setOutdated(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 5, 0x20);
      }

      @NotNull
      private List<PgRoleGrant> myRoleGrants = GPlumImplModel.immutable(Collections.emptyList());
      @NotNull
      @Override
      public List<PgRoleGrant> getRoleGrants() {
        return myRoleGrants;
      }

      @Override
      public void setRoleGrants(final @Nullable List<PgRoleGrant> arg) {
        checkFrozen();
        myRoleGrants = GPlumImplModel.immutable(arg);
      }

      @Override
      public void setRoleGrants(final PgRoleGrant... arg) {
        setRoleGrants(Arrays.asList(arg));
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
      }

      @Override
      public void setSuperRole(final boolean arg) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(arg), 1, 0x2);
      }

      @Nullable
      private String myValidUntil = null;
      @Nullable
      @Override
      public String getValidUntil() {
        return myValidUntil;
      }

      @Override
      public void setValidUntil(@Nullable final String arg) {
        checkFrozen();
        myValidUntil = GPlumImplModel.deduplicateNullable(arg);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Only values that differ from their defaults are written. The defaults here are false
       * flags, Inherit true, null strings, empty lists, ConnectionLimit -1, ObjectId
       * Long.MIN_VALUE and Name NO_NAME. They must match both the field initializers and the
       * fallbacks in importProperties, or a round trip changes the role.
       */
      @Override
      public void exportProperties(@NotNull final NameValueConsumer<String> _properties) {
        final boolean isCanLoginAdded = isCanLogin();
        if (isCanLoginAdded) {
          _properties.accept("CanLogin", PropertyConverter.export(isCanLogin()));
        }
        final String commentAdded = getComment();
        if (commentAdded != null) {
          _properties.accept("Comment", PropertyConverter.export(getComment()));
        }
        final List<String> configAdded = getConfig();
        if (!configAdded.isEmpty()) {
          _properties.accept("Config", PropertyConverter.exportListOfString(getConfig()));
        }
        final long connectionLimitAdded = getConnectionLimit();
        // -1 is the "not set" value for the connection limit, so an explicit limit of -1 is never
        // exported. On import it comes back as -1 anyway.
        if (connectionLimitAdded != -1) {
          _properties.accept("ConnectionLimit", PropertyConverter.export(getConnectionLimit()));
        }
        final boolean isCreateDbAdded = isCreateDb();
        if (isCreateDbAdded) {
          _properties.accept("CreateDb", PropertyConverter.export(isCreateDb()));
        }
        final boolean isCreateRoleAdded = isCreateRole();
        if (isCreateRoleAdded) {
          _properties.accept("CreateRole", PropertyConverter.export(isCreateRole()));
        }
        // Inherit defaults to true, so it is exported only when false. This is the reverse of
        // every other flag.
        final boolean isInheritAdded = isInherit();
        if (!isInheritAdded) {
          _properties.accept("Inherit", PropertyConverter.export(isInherit()));
        }
        final String nameAdded = getName();
        // A role still holding the NO_NAME placeholder exports no Name. Import then restores the
        // same placeholder.
        if (nameAdded != null && !GPlumImplModel.eq(nameAdded, ModelConsts.NO_NAME)) {
          _properties.accept("Name", PropertyConverter.export(getName()));
        }
        final boolean isNameQuotedAdded = isNameQuoted();
        if (isNameQuotedAdded) {
          _properties.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
        }
        final boolean isNameScriptedAdded = isNameScripted();
        if (isNameScriptedAdded) {
          _properties.accept("NameScripted", PropertyConverter.export(isNameScripted()));
        }
        final boolean isNameSurrogateAdded = isNameSurrogate();
        if (isNameSurrogateAdded) {
          _properties.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
        }
        final long objectIdAdded = getObjectId();
        // Long.MIN_VALUE marks an unknown object id, so it is never exported. Any other id,
        // including 0 or negatives, is written.
        if (objectIdAdded != Long.MIN_VALUE) {
          _properties.accept("ObjectId", PropertyConverter.export(getObjectId()));
        }
        final boolean isOutdatedAdded = isOutdated();
        if (isOutdatedAdded) {
          _properties.accept("Outdated", PropertyConverter.export(isOutdated()));
        }
        final List<PgRoleGrant> roleGrantsAdded = getRoleGrants();
        if (!roleGrantsAdded.isEmpty()) {
          _properties.accept("RoleGrants", PgGPlumBasePropertyConverter.exportListOfPgRoleGrant(getRoleGrants()));
        }
        final boolean isSuperRoleAdded = isSuperRole();
        if (isSuperRoleAdded) {
          _properties.accept("SuperRole", PropertyConverter.export(isSuperRole()));
        }
        final String validUntilAdded = getValidUntil();
        if (validUntilAdded != null) {
          _properties.accept("ValidUntil", PropertyConverter.export(getValidUntil()));
        }
      }

      @Override
      public void importProperties(@NotNull final NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is set, even when its key is missing. A missing key resets that property to
       * its default rather than keeping the current value. All keys are read before any setter
       * runs. Being static, this works on any GPlumRole, not just LightRole.
       */
      static void importProperties(@NotNull final GPlumRole _obj, @NotNull final NameValueGetter<String> _properties) {
        final String isCanLoginImport = _properties.get("CanLogin");
        final String commentImport = _properties.get("Comment");
        final String configImport = _properties.get("Config");
        final String connectionLimitImport = _properties.get("ConnectionLimit");
        final String isCreateDbImport = _properties.get("CreateDb");
        final String isCreateRoleImport = _properties.get("CreateRole");
        final String isInheritImport = _properties.get("Inherit");
        final String nameImport = _properties.get("Name");
        final String isNameQuotedImport = _properties.get("NameQuoted");
        final String isNameScriptedImport = _properties.get("NameScripted");
        final String isNameSurrogateImport = _properties.get("NameSurrogate");
        final String objectIdImport = _properties.get("ObjectId");
        final String isOutdatedImport = _properties.get("Outdated");
        final String roleGrantsImport = _properties.get("RoleGrants");
        final String isSuperRoleImport = _properties.get("SuperRole");
        final String validUntilImport = _properties.get("ValidUntil");
        // Each fallback below must equal the default that exportProperties skips. For example, a
        // missing Inherit becomes true, a missing ConnectionLimit becomes -1, and a missing
        // ObjectId becomes Long.MIN_VALUE.
        _obj.setCanLogin(isCanLoginImport != null ? PropertyConverter.importBoolean(isCanLoginImport) : false);
        _obj.setComment(commentImport != null ? PropertyConverter.importString(commentImport) : null);
        _obj.setConfig(configImport != null ? PropertyConverter.importListOfString(configImport) : Collections.emptyList());
        _obj.setConnectionLimit(connectionLimitImport != null ? PropertyConverter.importLong(connectionLimitImport) : -1);
        _obj.setCreateDb(isCreateDbImport != null ? PropertyConverter.importBoolean(isCreateDbImport) : false);
        _obj.setCreateRole(isCreateRoleImport != null ? PropertyConverter.importBoolean(isCreateRoleImport) : false);
        _obj.setInherit(isInheritImport != null ? PropertyConverter.importBoolean(isInheritImport) : true);
        _obj.setName(nameImport != null ? PropertyConverter.importString(nameImport) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(isNameQuotedImport != null ? PropertyConverter.importBoolean(isNameQuotedImport) : false);
        _obj.setNameScripted(isNameScriptedImport != null ? PropertyConverter.importBoolean(isNameScriptedImport) : false);
        _obj.setNameSurrogate(isNameSurrogateImport != null ? PropertyConverter.importBoolean(isNameSurrogateImport) : false);
        _obj.setObjectId(objectIdImport != null ? PropertyConverter.importLong(objectIdImport) : Long.MIN_VALUE);
        _obj.setOutdated(isOutdatedImport != null ? PropertyConverter.importBoolean(isOutdatedImport) : false);
        _obj.setRoleGrants(roleGrantsImport != null ? PgGPlumBasePropertyConverter.importListOfPgRoleGrant(roleGrantsImport) : Collections.emptyList());
        _obj.setSuperRole(isSuperRoleImport != null ? PropertyConverter.importBoolean(isSuperRoleImport) : false);
        _obj.setValidUntil(validUntilImport != null ? PropertyConverter.importString(validUntilImport) : null);
      }
    }
  }
}
