package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mssql.model.properties.MsAuthType;
import com.intellij.database.dialects.mssql.model.properties.MsDatabasePrincipalType;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * The factory casts the storage to ModelTextStorage; storage of any other type fails with a
   * ClassCastException.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class, (storage) -> {
    return new MsImplModel(((ModelTextStorage)storage));
  });

  static final class LightRoot extends LightBaseRoot implements MsRoot {

    private int myHashCode;

    /**
     * Packs two fields into one byte: a boolean under mask 4 (0b100, bit 2) and a nullable enum
     * under mask 3 (0b11, bits 0..1). Shift and mask pairs must not overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {

      private int myHashCode;

      private @Nullable String myComment = null;
      private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightRole extends LightBaseRegularElement implements MsRole {

        static final BasicMetaProperty<MsRole, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTH_TYPE, MsAuthType.DATABASE, e -> ((MsRole)e).getAuthType(), (e, v) -> ((MsRole)e).setAuthType((MsAuthType)v), true),
          new BasicMetaProperty(DEFAULT_SCHEMA, null, e -> ((MsRole)e).getDefaultSchema(), (e, v) -> ((MsRole)e).setDefaultSchema((String)v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
          new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
          new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
          new BasicMetaProperty(TYPE, MsDatabasePrincipalType.SQL_USER, e -> ((MsRole)e).getType(), (e, v) -> ((MsRole)e).setType((MsDatabasePrincipalType)v), false),
        };
        static final BasicMetaReference<MsRole, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(OWNER_REF, 1, e -> ((MsPrincipal)e).getOwner(), e -> ((MsPrincipal)e).getOwnerRef(), (e, v) -> ((MsPrincipal)e).setOwnerRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
        };

        /**
         * Binds the role kind to its constructor, its importer and the property and reference
         * tables above; getMetaObject returns this same instance.
         */
        static @NotNull BasicMetaObject<MsRole> META = new BasicMetaObject<>(ObjectKind.ROLE, MsRole.class, LightRole::new, LightRole::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        public @NotNull BasicMetaObject<MsRole> getMetaObject() {
          return META;
        }

        /**
         * Only values that differ from their defaults are written, and importProperties fills
         * every absent key with the same default, so a round trip restores the role. The defaults
         * here, the fallbacks in importProperties and the defaults in _PROPERTIES must stay
         * identical, or a value equal to one default would be dropped on export and come back as
         * another.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            MsAuthType p = getAuthType();
            if (p != null && !MsImplModel.eq(p, MsAuthType.DATABASE)) consumer.accept("AuthType", PropertyConverter.export(p));
          }
          {
            String p = getDefaultSchema();
            if (p != null) consumer.accept("DefaultSchema", PropertyConverter.export(p));
          }
          {
            String p = getName();
            if (p != null && !MsImplModel.eq(p, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(p));
          }
          {
            boolean p = isNameQuoted();
            if (p) consumer.accept("NameQuoted", PropertyConverter.export(p));
          }
          {
            boolean p = isNameScripted();
            if (p) consumer.accept("NameScripted", PropertyConverter.export(p));
          }
          {
            boolean p = isNameSurrogate();
            if (p) consumer.accept("NameSurrogate", PropertyConverter.export(p));
          }
          {
            long p = getObjectId();
            if (p != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(p));
          }
          {
            boolean p = isOutdated();
            if (p) consumer.accept("Outdated", PropertyConverter.export(p));
          }
          {
            MsDatabasePrincipalType p = getType();
            if (p != null && !MsImplModel.eq(p, MsDatabasePrincipalType.SQL_USER)) consumer.accept("Type", PropertyConverter.export(p));
          }
          {
            // reference OWNER_REF
            BasicReference v = getOwnerRef();
            // The reference writes its own keys under OWNER_REF; a null reference writes nothing.
            if (v != null) v.exportProperties(OWNER_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          // Delegates to the static form so META can import into any MsRole, not only a LightRole.
          importProperties(this, properties);
        }

        static void importProperties(@NotNull MsRole obj, @NotNull NameValueGetter<String> properties) {
          String authType = properties.get("AuthType");
          String defaultSchema = properties.get("DefaultSchema");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String objectId = properties.get("ObjectId");
          String outdated = properties.get("Outdated");
          String type = properties.get("Type");
          obj.setAuthType(authType != null ? MsPropertyConverter.importMsAuthType(authType) : MsAuthType.DATABASE);
          obj.setDefaultSchema(defaultSchema != null ? PropertyConverter.importString(defaultSchema) : null);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Long.MIN_VALUE is the default object id and is never exported, so a missing key has to
          // map back to exactly this value.
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setType(type != null ? MsPropertyConverter.importMsDatabasePrincipalType(type) : MsDatabasePrincipalType.SQL_USER);
          // Unlike the scalar fields, the owner reference gets no default here; it is read through
          // MsGeneratedModelUtil using this role's meta object and the OWNER_REF key.
          obj.setOwnerRef(MsGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }
      }

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {

        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        /**
         * The flag is not stored: the argument is ignored and isSubstituted always answers false.
         */
        @Override
        public void setSubstituted(final boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * A schema counts as its own schema, and getParent reports no enclosing database.
         */
        @Override
        public MsSchema getSchema() {
          return this;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        /**
         * Nine child kinds are listed, while getFamilies is empty and every family getter returns
         * the shared NullFamily.INSTANCE.
         */
        @Override
        public @NotNull List<@NotNull ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.RULE, ObjectKind.SECURITY_POLICY, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.TABLE_TYPE, ObjectKind.VIEW);
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<MsSchema> getParentFamily() {
          return null;
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(final int hashCode) {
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
          // The no-argument form includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return MsGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          // Any element that is not a schema ranks as 0, without consulting MsGeneratedModelUtil.
          if (!(other instanceof MsSchema)) return 0;
          return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        public @NotNull String getDisplayName() {
          return MsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return MsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public void setAliasTypesCheckSum(long checkSum) {
          // Every setter checks the frozen state before writing a field.
          checkFrozen();
          myAliasTypesCheckSum = checkSum;
        }

        @Override
        public long getAliasTypesCheckSum() {
          return myAliasTypesCheckSum;
        }

        @Override
        public @NotNull ModNamingFamily<MsAliasType> getAliasTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsRoutine> getRoutines() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsRule> getRules() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsSecurityPolicy> getSecurityPolicies() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsSequence> getSequences() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsSynonym> getSynonyms() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsTable> getTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsTableType> getTableTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<MsView> getViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        public boolean isCurrent() {
          // Reads the same bit 2 (mask 4) that setCurrent writes; moving the flag means changing
          // both methods and the field initializer together.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean value) {
          checkFrozen();
          // applyCompact rewrites only the bit under mask 4, so the other boolean flags and the
          // enum in bits 0..1 keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
        }

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public long getDescriptionsCheckSum() {
          return myDescriptionsCheckSum;
        }

        @Override
        public void setDescriptionsCheckSum(long checkSum) {
          checkFrozen();
          myDescriptionsCheckSum = checkSum;
        }

        @Override
        public void setComment(@Nullable String v) {
          checkFrozen();
          // The comment may be null; it is stored through MsImplModel.deduplicateNullable rather
          // than as passed in.
          myComment = MsImplModel.deduplicateNullable(v);
        }

        // bit-packed flags: booleans in bits 2..6 (bit 2 holds "current"), a nullable enum in bits 0..1
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
        /**
         * Both checksums start at 0 until a setter stores a value.
         */
        private long myAliasTypesCheckSum = 0L;
        private long myDescriptionsCheckSum = 0L;
        private @Nullable String myComment = null;
      }
    }
  }
}
