package com.intellij.database.dialects.mssql.model;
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
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"MethodMayBeStatic", "unchecked"})
final class MsImplModel extends BaseModel implements MsModel {

  // Root element of the light model. It keeps its own grants and permissions checksum and packs
  // its flags into a single byte.
  static final class LightRoot extends LightBaseRoot implements MsRoot {
    // packed flags: a boolean at bit 2 and the nullable introspection level in bits 0-1
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * The default is the shared no-grants value from MsObjectGrantController. Export compares
     * against that value with eq, so any grants equal to it are treated as unset and left out.
     */
    @NotNull private Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();
    private long myPermissionsCheckSum = 0L;
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    /**
     * Database element. Its defaults match those of LightSchema for the properties they share: an
     * empty extended-property list, no grants, NO_NAME, Long.MIN_VALUE for the object id and 0 for
     * the checksum.
     */
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      
      @NotNull private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
      @NotNull private Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an object id that was never set, so 0 counts as a real id.
       */
      private long myObjectId = Long.MIN_VALUE;
      private long myPermissionsCheckSum = 0L;
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      /**
       * Schema element with no children. Each property's default appears in four places: the field
       * initializer, the skip test in exportProperties, the fallback in importProperties and the
       * default in _PROPERTIES. All four must agree, or an export followed by an import will not
       * reproduce the object.
       */
      static final class LightSchema extends LightBaseRegularElement implements MsSchema {

        
        @NotNull private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
        @Override @NotNull public List<NameValueType> getExtendedProperties() {
          return myExtendedProperties;
        }
        @Override
        public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
          checkFrozen();
          this.myExtendedProperties = immutable(extendedProperties);
        }
        @Override
        public void setExtendedProperties(NameValueType... extendedProperties) {
          setExtendedProperties(Arrays.asList(extendedProperties));
        }
        

        
        @NotNull private Grants<MsObjectGrant> myGrants = MsObjectGrantController.INSTANCE.getNoGrants();
        @Override @NotNull public Grants<MsObjectGrant> getGrants() {
          return myGrants;
        }
        @Override
        public void setGrants(@NotNull Grants<MsObjectGrant> grants) {
          checkFrozen();
          this.myGrants = grants;
        }
        

        /**
         * Layout of _compact0 as used here: bits 0-1 hold the introspection level (mask 3), bit 3
         * outdated (0x08), bit 4 nameQuoted (0x10), bit 5 nameScripted (0x20) and bit 6
         * nameSurrogate (0x40). The masks are given in their shifted positions, so a new flag
         * needs both a free shift and the matching mask. Two bits allow only four codes, and those
         * codes must cover null as well as every Level constant.
         */
        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // applyCompact rewrites only the bits under the mask, so the level can change without
          // disturbing the four flags. The int result is cast back to byte, which loses nothing
          // because every mask here stays within the low seven bits.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }
        

        
        @Nullable private Date myIntrospectionTimestamp = null;
        /**
         * The stored Date is returned as is, not copied. Changing it in place alters this element
         * without going through checkFrozen.
         */
        @Override @Nullable public Date getIntrospectionTimestamp() {
          @Nullable var value = myIntrospectionTimestamp;
          return value;
        }
        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          this.myIntrospectionTimestamp = introspectionTimestamp;
        }
        

        
        private int myIntrospectionVersion = 0;
        @Override public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }
        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          this.myIntrospectionVersion = introspectionVersion;
        }
        

        
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        @Override @NotNull public String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Every write to myName goes through deduplicate, matching the initializer.
          this.myName = deduplicate(name);
        }
        

        @Override
        public boolean isNameQuoted() {
          // This flag shares its byte with the introspection level. Reading bit 4 through mask
          // 0x10 must match the shift and mask used by setNameQuoted.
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
        

        
        private long myObjectId = Long.MIN_VALUE;
        @Override public long getObjectId() {
          return myObjectId;
        }
        @Override
        public void setObjectId(long objectId) {
          // checkFrozen runs before the field is assigned, so a rejected write leaves the old
          // value in place. Every setter in this class follows that order.
          checkFrozen();
          this.myObjectId = objectId;
        }
        

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x08);
        }
        

        
        private long myPermissionsCheckSum = 0L;
        @Override public long getPermissionsCheckSum() {
          return myPermissionsCheckSum;
        }
        @Override
        public void setPermissionsCheckSum(long permissionsCheckSum) {
          checkFrozen();
          this.myPermissionsCheckSum = permissionsCheckSum;
        }
        

        
        private long myTableTypesCheckSum = 0L;
        @Override public long getTableTypesCheckSum() {
          return myTableTypesCheckSum;
        }
        @Override
        public void setTableTypesCheckSum(long tableTypesCheckSum) {
          checkFrozen();
          this.myTableTypesCheckSum = tableTypesCheckSum;
        }
        

        @Override
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            var aliasTypesCheckSum = getAliasTypesCheckSum();
            if (aliasTypesCheckSum != 0) consumer.accept("AliasTypesCheckSum", PropertyConverter.export(aliasTypesCheckSum));
          }
          {
            var comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          }
          {
            var current = isCurrent();
            if (current) consumer.accept("Current", PropertyConverter.export(current));
          }
          {
            var descriptionsCheckSum = getDescriptionsCheckSum();
            if (descriptionsCheckSum != 0) consumer.accept("DescriptionsCheckSum", PropertyConverter.export(descriptionsCheckSum));
          }
          {
            var extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
          }
          {
            var grants = getGrants();
            if (grants != null && !eq(grants, MsObjectGrantController.INSTANCE.getNoGrants())) consumer.accept("Grants", PropertyConverter.export(grants));
          }
          {
            var introspectionLevel = getIntrospectionLevel();
            if (introspectionLevel != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          {
            var introspectionTimestamp = getIntrospectionTimestamp();
            if (introspectionTimestamp != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          {
            var introspectionVersion = getIntrospectionVersion();
            if (introspectionVersion != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          {
            var name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          }
          {
            var nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          {
            var nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          {
            var nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          {
            var objectId = getObjectId();
            // Only the sentinel is skipped. An object id of 0 or -1 is still written.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          {
            var outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          {
            var permissionsCheckSum = getPermissionsCheckSum();
            if (permissionsCheckSum != 0) consumer.accept("PermissionsCheckSum", PropertyConverter.export(permissionsCheckSum));
          }
          {
            var tableTypesCheckSum = getTableTypesCheckSum();
            if (tableTypesCheckSum != 0) consumer.accept("TableTypesCheckSum", PropertyConverter.export(tableTypesCheckSum));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so that it can fill any MsSchema through its interface setters, not just this
         * class. All keys are read before any setter runs.
         */
        static void importProperties(@NotNull MsSchema _obj, @NotNull NameValueGetter<String> _properties) {
          var aliasTypesCheckSum = _properties.get("AliasTypesCheckSum");
          var comment = _properties.get("Comment");
          var current = _properties.get("Current");
          var descriptionsCheckSum = _properties.get("DescriptionsCheckSum");
          var extendedProperties = _properties.get("ExtendedProperties");
          var grants = _properties.get("Grants");
          var introspectionLevel = _properties.get("IntrospectionLevel");
          var introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          var introspectionVersion = _properties.get("IntrospectionVersion");
          var name = _properties.get("Name");
          var nameQuoted = _properties.get("NameQuoted");
          var nameScripted = _properties.get("NameScripted");
          var nameSurrogate = _properties.get("NameSurrogate");
          var objectId = _properties.get("ObjectId");
          var outdated = _properties.get("Outdated");
          var permissionsCheckSum = _properties.get("PermissionsCheckSum");
          var tableTypesCheckSum = _properties.get("TableTypesCheckSum");
          
          // A missing key resets the property to its default instead of keeping the current value.
          // Importing a partial set therefore clears every property whose key is absent.
          _obj.setAliasTypesCheckSum(aliasTypesCheckSum != null ? PropertyConverter.importLong(aliasTypesCheckSum) : 0L);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          _obj.setDescriptionsCheckSum(descriptionsCheckSum != null ? PropertyConverter.importLong(descriptionsCheckSum) : 0L);
          _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
          // Grants use the MS-specific converter, and the other properties use the generic
          // PropertyConverter.
          _obj.setGrants(grants != null ? MsPropertyConverter.importGrantsMsObjectGrant(grants) : MsObjectGrantController.INSTANCE.getNoGrants());
          _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setPermissionsCheckSum(permissionsCheckSum != null ? PropertyConverter.importLong(permissionsCheckSum) : 0L);
          _obj.setTableTypesCheckSum(tableTypesCheckSum != null ? PropertyConverter.importLong(tableTypesCheckSum) : 0L);
        }

        /**
         * Entries are sorted by property constant, and each default must equal the corresponding
         * field initializer. The setters unbox through casts such as (long)v and (int)v, so v must
         * be a boxed Long or Integer respectively. For example, an Integer passed for OBJECT_ID
         * throws ClassCastException.
         */
        static final BasicMetaProperty<MsSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(
            ALIAS_TYPES_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getAliasTypesCheckSum(),
            (e, v) -> ((MsSchema) e).setAliasTypesCheckSum((long)v),
            true
          ),
          new BasicMetaProperty(
            COMMENT,
            null,
            e -> ((MsSchema) e).getComment(),
            (e, v) -> ((MsSchema) e).setComment((String)v),
            false
          ),
          new BasicMetaProperty(
            CURRENT,
            false,
            e -> ((MsSchema) e).isCurrent(),
            (e, v) -> ((MsSchema) e).setCurrent((boolean)v),
            true
          ),
          new BasicMetaProperty(
            DESCRIPTIONS_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getDescriptionsCheckSum(),
            (e, v) -> ((MsSchema) e).setDescriptionsCheckSum((long)v),
            true
          ),
          new BasicMetaProperty(
            EXTENDED_PROPERTIES,
            Collections.emptyList(),
            e -> ((MsSchema) e).getExtendedProperties(),
            (e, v) -> ((MsSchema) e).setExtendedProperties((List<NameValueType>)v),
            false
          ),
          new BasicMetaProperty(
            GRANTS,
            MsObjectGrantController.INSTANCE.getNoGrants(),
            e -> ((MsSchema) e).getGrants(),
            (e, v) -> ((MsSchema) e).setGrants((Grants<MsObjectGrant>)v),
            true
          ),
          new BasicMetaProperty(
            INTROSPECTION_LEVEL,
            null,
            e -> ((MsSchema) e).getIntrospectionLevel(),
            (e, v) -> ((MsSchema) e).setIntrospectionLevel((Level)v),
            true
          ),
          new BasicMetaProperty(
            INTROSPECTION_TIMESTAMP,
            null,
            e -> ((MsSchema) e).getIntrospectionTimestamp(),
            (e, v) -> ((MsSchema) e).setIntrospectionTimestamp((Date)v),
            true
          ),
          new BasicMetaProperty(
            INTROSPECTION_VERSION,
            0,
            e -> ((MsSchema) e).getIntrospectionVersion(),
            (e, v) -> ((MsSchema) e).setIntrospectionVersion((int)v),
            true
          ),
          new BasicMetaProperty(
            NAME,
            ModelConsts.NO_NAME,
            e -> ((MsSchema) e).getName(),
            (e, v) -> ((MsSchema) e).setName((String)v),
            false
          ),
          new BasicMetaProperty(
            NAME_QUOTED,
            false,
            e -> ((MsSchema) e).isNameQuoted(),
            (e, v) -> ((MsSchema) e).setNameQuoted((boolean)v),
            false
          ),
          new BasicMetaProperty(
            NAME_SCRIPTED,
            false,
            e -> ((MsSchema) e).isNameScripted(),
            (e, v) -> ((MsSchema) e).setNameScripted((boolean)v),
            false
          ),
          new BasicMetaProperty(
            NAME_SURROGATE,
            false,
            e -> ((MsSchema) e).isNameSurrogate(),
            (e, v) -> ((MsSchema) e).setNameSurrogate((boolean)v),
            false
          ),
          new BasicMetaProperty(
            OBJECT_ID,
            Long.MIN_VALUE,
            e -> ((MsSchema) e).getObjectId(),
            (e, v) -> ((MsSchema) e).setObjectId((long)v),
            true
          ),
          new BasicMetaProperty(
            OUTDATED,
            false,
            e -> ((MsSchema) e).isOutdated(),
            (e, v) -> ((MsSchema) e).setOutdated((boolean)v),
            true
          ),
          new BasicMetaProperty(
            PERMISSIONS_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getPermissionsCheckSum(),
            (e, v) -> ((MsSchema) e).setPermissionsCheckSum((long)v),
            true
          ),
          new BasicMetaProperty(
            SUBSTITUTED,
            false,
            e -> ((MsSchema) e).isSubstituted(),
            (e, v) -> ((MsSchema) e).setSubstituted((boolean)v),
            true
          ),
          new BasicMetaProperty(
            TABLE_TYPES_CHECK_SUM,
            0L,
            e -> ((MsSchema) e).getTableTypesCheckSum(),
            (e, v) -> ((MsSchema) e).setTableTypesCheckSum((long)v),
            true
          ),
        };

        /**
         * No meta references are declared. The field holds null rather than an empty array.
         */
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        /**
         * Alias type whose navigation accessors all return null and whose family kinds list is
         * empty. Code holding one cannot reach a schema or database from it.
         */
        static final class LightAliasType extends LightBaseRegularElement implements MsAliasType {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ALIAS_TYPE;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // Always null, even though the return type is Schema.
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MsAliasType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
        }
      }
    }
  }
}
