package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  /**
   * Root of the Redshift model. Database and external-schema objects are nested inside it, and
   * each keeps its own packed flag byte.
   */
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private @Nullable String myComment = null;

      private long myIntrospectionStateNumber = 0L;

      private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE means the object id was never set.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      /**
       * External schema object. Setters of scalar properties call checkFrozen before changing a
       * field. Booleans and the introspection level share the byte _compact0, so any new flag
       * needs an unused bit.
       */
      static final class LightExternalSchema extends LightBaseRegularElement implements RsExternalSchema {
        @Override
        public @NotNull String getDisplayName() {
          return RsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substitution is ignored: the setter does nothing and isSubstituted always reports false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // bit-packed flags: booleans in bits 2..6, introspection level in bits 0..1
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = RsImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // Reads bit 2 (mask 4) of _compact0; mask and shift must match setCurrent and the
          // initializer, or another flag is read.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        private @Nullable String myDatabaseName = null;

        @Override
        public @Nullable String getDatabaseName() {
          return myDatabaseName;
        }

        @Override
        public void setDatabaseName(@Nullable String databaseName) {
          checkFrozen();
          myDatabaseName = RsImplModel.deduplicateNullable(databaseName);
        }

        private @Nullable String myIamRole = null;

        @Override
        public @Nullable String getIamRole() {
          return myIamRole;
        }

        @Override
        public void setIamRole(@Nullable String iamRole) {
          checkFrozen();
          myIamRole = RsImplModel.deduplicateNullable(iamRole);
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // Mask 3 at shift 0 pairs with setIntrospectionLevel; changing either side alone decodes
          // a different level or a flag bit.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // Only bits 0..1 (mask 3) hold the level, so this encoding of the nullable enum must fit
          // in two bits; a wider value would spill into the Current flag at bit 2.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

        private @Nullable Date myIntrospectionTimestamp = null;

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        /**
         * Defaults to NO_NAME, not null, so getName never returns null; export skips this default.
         */
        private @NotNull String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = RsImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Each flag has its own shift/mask pair (Current 2/4, Outdated 3/8, NameQuoted 4/16,
          // NameScripted 5/32, NameSurrogate 6/64); applyCompact rewrites only the masked bits, so
          // the other flags survive.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Long.MIN_VALUE means the object id was never set; import and export use the same
         * sentinel.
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
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        private @Nullable String myPort = null;

        @Override
        public @Nullable String getPort() {
          return myPort;
        }

        @Override
        public void setPort(@Nullable String port) {
          checkFrozen();
          myPort = RsImplModel.deduplicateNullable(port);
        }

        private @Nullable String myRegion = null;

        @Override
        public @Nullable String getRegion() {
          return myRegion;
        }

        @Override
        public void setRegion(@Nullable String region) {
          checkFrozen();
          myRegion = RsImplModel.deduplicateNullable(region);
        }

        private int mySchemaKind = 0;

        @Override
        public int getSchemaKind() {
          return mySchemaKind;
        }

        @Override
        public void setSchemaKind(int schemaKind) {
          checkFrozen();
          mySchemaKind = schemaKind;
        }

        private long myStateNumber = 0L;

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        private @Nullable String myUri = null;

        @Override
        public @Nullable String getUri() {
          return myUri;
        }

        @Override
        public void setUri(@Nullable String uri) {
          checkFrozen();
          myUri = RsImplModel.deduplicateNullable(uri);
        }

        /**
         * Always null; the owner is available only as the unresolved reference from getOwnerRef.
         */
        @Override
        public @Nullable PgBaseRole getOwner() {
          return null;
        }

        private BasicReference myOwner;

        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }

        /**
         * Unlike the other setters this does not call checkFrozen, so the owner reference can
         * still change after the object is frozen.
         */
        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          myOwner = ref;
        }

        /**
         * An external schema always reports no children.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Every property is assigned, missing keys included: an absent key resets the field to its
         * default instead of keeping the current value. Each setter calls checkFrozen, so this
         * fails on a frozen object before anything changes, except the owner reference, whose
         * setter does not check.
         */
        static void importProperties(@NotNull RsExternalSchema obj, @NotNull NameValueGetter<String> properties) {
          final String comment = properties.get("Comment");
          final String current = properties.get("Current");
          final String databaseName = properties.get("DatabaseName");
          final String iamRole = properties.get("IamRole");
          final String introspectionLevel = properties.get("IntrospectionLevel");
          final String introspectionStateNumber = properties.get("IntrospectionStateNumber");
          final String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          final String introspectionVersion = properties.get("IntrospectionVersion");
          final String name = properties.get("Name");
          final String nameQuoted = properties.get("NameQuoted");
          final String nameScripted = properties.get("NameScripted");
          final String nameSurrogate = properties.get("NameSurrogate");
          final String objectId = properties.get("ObjectId");
          final String outdated = properties.get("Outdated");
          final String port = properties.get("Port");
          final String region = properties.get("Region");
          final String schemaKind = properties.get("SchemaKind");
          final String stateNumber = properties.get("StateNumber");
          final String uri = properties.get("Uri");
          // String values go through deduplicateNullable in the setters, so equal strings across
          // the model can share one instance.
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setDatabaseName(databaseName != null ? PropertyConverter.importString(databaseName) : null);
          obj.setIamRole(iamRole != null ? PropertyConverter.importString(iamRole) : null);
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setPort(port != null ? PropertyConverter.importString(port) : null);
          obj.setRegion(region != null ? PropertyConverter.importString(region) : null);
          obj.setSchemaKind(schemaKind != null ? PropertyConverter.importInt(schemaKind) : 0);
          obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          obj.setUri(uri != null ? PropertyConverter.importString(uri) : null);
          // The owner reference is read after the scalar properties, through OWNER_REF and the
          // meta object, and is set even when absent, so a missing owner replaces any previous
          // reference with whatever importReference returns.
          obj.setOwnerRef(RsGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        /**
         * Writes only values that differ from the field defaults (false, 0, null, NO_NAME,
         * Long.MIN_VALUE); importProperties restores those same defaults for missing keys, so an
         * export followed by an import reproduces the object.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String prop;
          if ((prop = getComment()) != null) consumer.accept("Comment", PropertyConverter.export(prop));
          if (isCurrent()) consumer.accept("Current", PropertyConverter.export(isCurrent()));
          if ((prop = getDatabaseName()) != null) consumer.accept("DatabaseName", PropertyConverter.export(prop));
          if ((prop = getIamRole()) != null) consumer.accept("IamRole", PropertyConverter.export(prop));
          if (getIntrospectionLevel() != null) consumer.accept("IntrospectionLevel", PropertyConverter.export(getIntrospectionLevel()));
          if (getIntrospectionStateNumber() != 0L) consumer.accept("IntrospectionStateNumber", PropertyConverter.export(getIntrospectionStateNumber()));
          if (getIntrospectionTimestamp() != null) consumer.accept("IntrospectionTimestamp", PropertyConverter.export(getIntrospectionTimestamp()));
          if (getIntrospectionVersion() != 0) consumer.accept("IntrospectionVersion", PropertyConverter.export(getIntrospectionVersion()));
          // The name is left out when it equals NO_NAME, because import substitutes NO_NAME for a
          // missing "Name" key.
          if ((prop = getName()) != null && !RsImplModel.eq(prop, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(prop));
          if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
          if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
          if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
          // Long.MIN_VALUE marks an unset object id, so it is never exported; a real id of
          // Long.MIN_VALUE would not survive export and import.
          if (getObjectId() != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(getObjectId()));
          if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
          if ((prop = getPort()) != null) consumer.accept("Port", PropertyConverter.export(prop));
          if ((prop = getRegion()) != null) consumer.accept("Region", PropertyConverter.export(prop));
          if (getSchemaKind() != 0) consumer.accept("SchemaKind", PropertyConverter.export(getSchemaKind()));
          if (getStateNumber() != 0L) consumer.accept("StateNumber", PropertyConverter.export(getStateNumber()));
          if ((prop = getUri()) != null) consumer.accept("Uri", PropertyConverter.export(prop));

          BasicReference owner;
          if ((owner = getOwnerRef()) != null) owner.exportProperties(OWNER_REF, consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }
      }
    }

    /**
     * Root flags: one boolean at bit 4 (mask 16), a nullable enum in bits 2..3 (mask 12) and
     * another in bits 0..1 (mask 3).
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private long myIntrospectionStateNumber = 0L;
  }
}
