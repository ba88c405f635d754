package com.intellij.database.dialects.mssql.model;
import com.intellij.database.dialects.mssql.model.properties.MsAuthType;
import com.intellij.database.dialects.mssql.model.properties.MsDatabasePrincipalType;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrantController;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;
    /**
     * Two fields share this byte: a boolean at bit 2 that starts false, and a nullable enum in
     * bits 0-1 that starts null. Writers must touch only their own mask, or the other field gets
     * corrupted.
     */
    private byte _compact0 = (byte)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 1) | (1 << 0)));
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;
      @Override
      public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
        {
          String value = getCollation();
          if (value != null) consumer.accept("Collation", PropertyConverter.export(value));
        }
        {
          String value = getComment();
          if (value != null) consumer.accept("Comment", PropertyConverter.export(value));
        }
        {
          boolean value = isCurrent();
          // Each property is written only when it differs from the default that importProperties
          // restores for a missing key. Export followed by import must round-trip, so a default
          // changed in one place must also change in the other and in _PROPERTIES.
          if (value) consumer.accept("Current", PropertyConverter.export(value));
        }
        {
          List<NameValueType> value = getExtendedProperties();
          if (!value.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(value));
        }
        {
          String value = getFingerprint();
          if (value != null) consumer.accept("Fingerprint", PropertyConverter.export(value));
        }
        {
          Grants<MsObjectGrant> value = getGrants();
          // A grants value equal to the controller's empty grants is the default, so it is not
          // exported. On import, a missing key becomes getNoGrants() again.
          if (value != null && !MsImplModel.eq(value, MsObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(value));
        }
        {
          String value = getName();
          // NO_NAME is the unnamed default and is omitted from the output, as null is.
          if (value != null && !MsImplModel.eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
        }
        {
          boolean value = isNameQuoted();
          if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameScripted();
          if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
        }
        {
          boolean value = isNameSurrogate();
          if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
        }
        {
          long value = getObjectId();
          // Long.MIN_VALUE means no object id, so the value 0 is still exported. For example, an
          // id of 0 is written while an unset id is not.
          if (value != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(value));
        }
        {
          boolean value = isOnline();
          // Online defaults to true, so this flag is written only when it is false, unlike the
          // other booleans.
          if (!value) consumer.accept("Online", PropertyConverter.export(value));
        }
        {
          boolean value = isOutdated();
          if (value) consumer.accept("Outdated", PropertyConverter.export(value));
        }
        {
          long value = getPermissionsCheckSum();
          // A checksum of 0 is the default and is left out.
          if (value != 0) consumer.accept("PermissionsCheckSum", PropertyConverter.export(value));
        }
      }
      @Override
      public void importProperties(final @NotNull NameValueGetter<String> properties) {
        // Delegates to the static form so the same parsing can fill any MsDatabase, not just this
        // light implementation.
        importProperties(this, properties);
      }
      /**
       * Every key is optional. A missing key resets the property to its default rather than
       * leaving the old value, so importing an empty getter returns the object to its defaults.
       */
      static void importProperties(final @NotNull MsDatabase obj, final @NotNull NameValueGetter<String> properties) {
        String collation = properties.get("Collation");
        String comment = properties.get("Comment");
        String current = properties.get("Current");
        String extendedProperties = properties.get("ExtendedProperties");
        String fingerprint = properties.get("Fingerprint");
        String grants = properties.get("Grants");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String objectId = properties.get("ObjectId");
        String online = properties.get("Online");
        String outdated = properties.get("Outdated");
        String permissionsCheckSum = properties.get("PermissionsCheckSum");
        obj.setCollation(collation != null ? PropertyConverter.importString(collation) : null);
        obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        // Missing booleans become false, except Online, which becomes true.
        obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
        obj.setFingerprint(fingerprint != null ? PropertyConverter.importString(fingerprint) : null);
        obj.setGrants(grants != null ? MsPropertyConverter.importGrantsMsObjectGrant(grants) : MsObjectGrantController.INSTANCE.getNoGrants());
        obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // A missing id becomes Long.MIN_VALUE to match the export check, not 0.
        obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        obj.setOnline(online != null ? PropertyConverter.importBoolean(online) : true);
        obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        obj.setPermissionsCheckSum(permissionsCheckSum != null ? PropertyConverter.importLong(permissionsCheckSum) : 0);
      }
      /**
       * Metadata for each property: key, default value, getter and setter. The defaults here
       * repeat those used by exportProperties and importProperties and must stay equal to them.
       */
      static final BasicMetaProperty<MsDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<MsDatabase, String>(COLLATION, null, (obj) -> { return ((MsDatabase)obj).getCollation(); }, (obj, value) -> { ((MsDatabase)obj).setCollation(value); }, false), new BasicMetaProperty<MsDatabase, String>(COMMENT, null, (obj) -> { return ((BasicNamedElement)obj).getComment(); }, (obj, value) -> { ((BasicModNamedElement)obj).setComment(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(CURRENT, false, (obj) -> { return ((BasicNamespace)obj).isCurrent(); }, (obj, value) -> { ((BasicModNamespace)obj).setCurrent(value); }, true), new BasicMetaProperty<MsDatabase, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.emptyList(), (obj) -> { return ((MsExtendedPropertiesHolder)obj).getExtendedProperties(); }, (obj, value) -> { ((MsExtendedPropertiesHolder)obj).setExtendedProperties(value); }, false), new BasicMetaProperty<MsDatabase, String>(FINGERPRINT, null, (obj) -> { return ((MsDatabase)obj).getFingerprint(); }, (obj, value) -> { ((MsDatabase)obj).setFingerprint(value); }, true), new BasicMetaProperty<MsDatabase, Grants<MsObjectGrant>>(GRANTS, MsObjectGrantController.INSTANCE.getNoGrants(), (obj) -> { return ((MsGrantsHolder)obj).getGrants(); }, (obj, value) -> { ((MsGrantsHolder)obj).setGrants(value); }, true), new BasicMetaProperty<MsDatabase, String>(NAME, ModelConsts.NO_NAME, (obj) -> { return ((BasicNamedElement)obj).getName(); }, (obj, value) -> { ((BasicModNamedElement)obj).setName(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(NAME_QUOTED, false, (obj) -> { return ((BasicNamedElement)obj).isNameQuoted(); }, (obj, value) -> { ((BasicModNamedElement)obj).setNameQuoted(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(NAME_SCRIPTED, false, (obj) -> { return ((BasicNamedElement)obj).isNameScripted(); }, (obj, value) -> { ((BasicModNamedElement)obj).setNameScripted(value); }, false), new BasicMetaProperty<MsDatabase, Boolean>(NAME_SURROGATE, false, (obj) -> { return ((BasicNamedElement)obj).isNameSurrogate(); }, (obj, value) -> { ((BasicModNamedElement)obj).setNameSurrogate(value); }, false), new BasicMetaProperty<MsDatabase, Long>(OBJECT_ID, Long.MIN_VALUE, (obj) -> { return ((BasicIdentifiedElement)obj).getObjectId(); }, (obj, value) -> { ((BasicModIdentifiedElement)obj).setObjectId(value); }, true), new BasicMetaProperty<MsDatabase, Boolean>(ONLINE, true, (obj) -> { return ((MsDatabase)obj).isOnline(); }, (obj, value) -> { ((MsDatabase)obj).setOnline(value); }, true), new BasicMetaProperty<MsDatabase, Boolean>(OUTDATED, false, (obj) -> { return ((BasicElement)obj).isOutdated(); }, (obj, value) -> { ((BasicModElement)obj).setOutdated(value); }, true), new BasicMetaProperty<MsDatabase, Long>(PERMISSIONS_CHECK_SUM, 0L, (obj) -> { return ((MsGrantsHolder)obj).getPermissionsCheckSum(); }, (obj, value) -> { ((MsGrantsHolder)obj).setPermissionsCheckSum(value); }, true), new BasicMetaProperty<MsDatabase, Boolean>(SUBSTITUTED, false, (obj) -> { return ((BasicNamespace)obj).isSubstituted(); }, (obj, value) -> { ((BasicModNamespace)obj).setSubstituted(value); }, true)};
      /**
       * No reference metadata is declared for databases.
       */
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;
      @NotNull
      private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an unset id, the same sentinel used by export and import.
       */
      private long myObjectId = Long.MIN_VALUE;
      /**
       * Lightweight role with no parent, schema or child families. Its flags and enums are packed
       * into one short.
       */
      static final class LightRole extends LightBaseRegularElement implements MsRole {
        private int myHashCode;
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.ROLE;
        }
        @Override
        public @Nullable Database getParent() {
          return null;
        }
        @Override
        public @Nullable ModNamingIdentifyingFamily<MsRole> getParentFamily() {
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
         * Holds a hash code computed elsewhere; this class never derives it from its fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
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
        @NotNull
        public boolean isElementSurrogate() {
          return MsGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not roles get order 0, meaning no ordering is claimed against them.
          if (!(other instanceof MsRole)) return 0;
          return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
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
        public @Nullable String getComment() {
          return MsGeneratedModelUtil.getComment(this);
        }
        @Override
        public void setComment(final @Nullable String comment) {
          MsGeneratedModelUtil.setComment(this, comment);
        }
        @Override
        public boolean isAutoCreated() {
          return MsGeneratedModelUtil.getAutoCreated(this);
        }
        // packed bits: type (0-3), auth type (4-6), outdated (7), name quoted (8), name scripted (9), name surrogate (10)
        private short _compact0 = (short)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1 << 10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 1 << 9) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MsAuthType.DATABASE), 4, (1 << 6) | (1 << 5) | (1 << 4)) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(MsDatabasePrincipalType.SQL_USER), 0, (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0)));
        /**
         * Auth type uses the 3-bit field at bits 4-6 (mask 0x70), so its encoded value must fit in
         * 0..7.
         */
        @Override
        public @NotNull MsAuthType getAuthType() {
          return (MsAuthType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 4, (1 << 6) | (1 << 5) | (1 << 4)), MsAuthType.class);
        }
        @Override
        public void setAuthType(final @NotNull MsAuthType authType) {
          // Every setter checks the frozen state before it writes, so a frozen element throws
          // instead of changing.
          checkFrozen();
          // applyCompact replaces only the masked bits and keeps the other packed fields. The cast
          // to short cannot lose data, because the highest used bit is 10.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(authType), 4, (1 << 6) | (1 << 5) | (1 << 4));
        }
        @Nullable
        private String myDefaultSchema = null;
        @Override
        public @Nullable String getDefaultSchema() {
          return myDefaultSchema;
        }
        @Override
        public void setDefaultSchema(final @Nullable String defaultSchema) {
          checkFrozen();
          // A null default schema is kept as null. Non-null values are deduplicated like names.
          myDefaultSchema = MsImplModel.deduplicateNullable(defaultSchema);
        }
        @NotNull
        private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        public @NotNull String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull final String name) {
          checkFrozen();
          // Stored deduplicated. A non-null name is required, and NO_NAME stands for unnamed.
          myName = MsImplModel.deduplicate(name);
        }
        @Override
        public boolean isNameQuoted() {
          // Bit 8. The quoted, scripted, surrogate and outdated flags each use one bit, at
          // positions 8, 9, 10 and 7.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << 8));
        }
        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 1 << 8);
        }
        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 1 << 9));
        }
        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 1 << 9);
        }
        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1 << 10));
        }
        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1 << 10);
        }
        /**
         * Long.MIN_VALUE is the unset id, as for databases.
         */
        private long myObjectId = Long.MIN_VALUE;
        private BasicReference myOwner;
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
        }
        @Override
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 1 << 7);
        }
        @Override
        public @NotNull MsDatabasePrincipalType getType() {
          // Principal type uses bits 0-3 (mask 0x0F), so its encoded value must fit in 0..15. The
          // initial value is SQL_USER.
          return (MsDatabasePrincipalType)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0)), MsDatabasePrincipalType.class);
        }
        @Override
        public void setType(final @NotNull MsDatabasePrincipalType type) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(type), 0, (1 << 3) | (1 << 2) | (1 << 1) | (1 << 0));
        }
        @Override
        public @Nullable MsPrincipal getOwner() {
          return null;
        }
        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }
        @Override
        public void setOwnerRef(final @Nullable BasicReference ref) {
          myOwner = ref;
        }
        /**
         * Matches the empty family lists: a light role never has children.
         */
        public boolean hasChildren() {
          return false;
        }
      }
    }
  }
}
