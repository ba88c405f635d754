package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model whose element classes nest as root, database and schema, following the hierarchy of the
 * elements they describe.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {

  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    /**
     * Packs three values into one byte: a boolean at bit 4 (mask 16), a nullable enum in bits 2-3
     * (mask 12) and another nullable enum in bits 0-1 (mask 3). Each enum has only two bits, so
     * its encoded value must stay within 0..3.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                 | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                 | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
    private long myIntrospectionStateNumber = 0;

    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      private @Nullable String myComment = null;
      private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      private long myIntrospectionStateNumber = 0;
      private @NotNull String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      /**
       * Schema element. Its _compact0 layout is: bits 0-1 (mask 3) introspection level, bit 2 (4)
       * current, bit 3 (8) outdated, bit 4 (16) name quoted, bit 5 (32) name scripted, bit 6 (64)
       * name surrogate. The masks must not overlap. For example, current and name quoted set with
       * no level gives 4 | 16 = 20. The shift and mask in each getter must match its setter and
       * the field initializer.
       */
      static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {
        // Boolean flags and the introspection level packed into one byte
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        private @Nullable String myComment = null;
        private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
        private long myIntrospectionStateNumber = 0;
        private @Nullable Date myIntrospectionTimestamp = null;
        private int myIntrospectionVersion = 0;
        private @NotNull String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE means "no object id". exportProperties omits it, and importProperties
         * restores it when "ObjectId" is absent, so a real id equal to Long.MIN_VALUE reads back
         * the same as an unset one.
         */
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0;
        private BasicReference myOwner;

        /**
         * Metadata for each property: name, default, getter and setter. Each default must equal
         * the field initializer, the value exportProperties skips and the value importProperties
         * falls back to. If one changes without the others, an exported element can come back with
         * different values.
         */
        static final BasicMetaProperty<CRoachSchema, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightSchema.COMMENT, null, element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightSchema.CURRENT, false, element -> ((BasicNamespace)element).isCurrent(),
                                (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(LightSchema.GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), element -> ((PgBaseGrantsHolder)element).getGrants(),
                                (element, value) -> ((PgBaseGrantsHolder)element).setGrants((Grants)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                                (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_STATE_NUMBER, 0L,
                                element -> ((PgBaseLikeSchema)element).getIntrospectionStateNumber(),
                                (element, value) -> ((PgBaseLikeSchema)element).setIntrospectionStateNumber((Long)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0,
                                element -> ((BasicSchema)element).getIntrospectionVersion(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightSchema.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightSchema.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(LightSchema.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightSchema.STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(),
                                (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
          new BasicMetaProperty(LightSchema.SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(),
                                (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true)
        };

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Setters call checkFrozen before writing any field.
          checkFrozen();
          myComment = CRoachImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4. The other flags and the level keep
          // their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        public @NotNull Grants<PgObjectGrant> getGrants() {
          Grants<PgObjectGrant> myGrants = this.myGrants;
          if (myGrants == null) $$$reportNull$$$0(20);
          return myGrants;
        }

        @Override
        public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
          if (grants == null) $$$reportNull$$$0(21);
          checkFrozen();
          myGrants = grants;
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // Reads bits 0-1 and turns them back into a Level or null. This is why the level can
          // share the byte with the five flags.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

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
        public @Nullable Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(22);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(23);
          checkFrozen();
          myName = CRoachImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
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
        public boolean hasChildren() {
          return false;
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

        @Override
        public long getStateNumber() {
          return myStateNumber;
        }

        @Override
        public void setStateNumber(long stateNumber) {
          checkFrozen();
          myStateNumber = stateNumber;
        }

        @Override
        public @Nullable CRoachRole getOwner() {
          return null;
        }

        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
          myOwner = ref;
        }

        /**
         * Writes only values that differ from their defaults. A freshly created schema with no
         * owner reference exports nothing, and importProperties turns each missing key back into
         * its default.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(24);
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          Grants<PgObjectGrant> grants = getGrants();
          // Compared with the shared no-grants value through CRoachImplModel.eq, so grants equal
          // to "no grants" are left out as well.
          if (grants != null && !CRoachImplModel.eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants", PropertyConverter.export(grants));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          long introspectionStateNumber = getIntrospectionStateNumber();
          if (introspectionStateNumber != 0) {
            consumer.accept("IntrospectionStateNumber", PropertyConverter.export(introspectionStateNumber));
          }
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          String name = getName();
          // The NO_NAME placeholder counts as no name and is not written. Import sets it again
          // when "Name" is missing.
          if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          long objectId = getObjectId();
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          if (stateNumber != 0) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          // The owner reference writes its own entries under OWNER_REF. The static
          // importProperties reads them back under the same key.
          BasicReference owner = getOwnerRef();
          if (owner != null) {
            owner.exportProperties(OWNER_REF, consumer);
          }
        }

        /**
         * Delegates to the static importer, so every CRoachSchema is filled by the same code.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(25);
          importProperties(this, properties);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(18);
          return s;
        }

        /**
         * The no-argument form passes true for includingSurrogate.
         */
        @Override
        public @NotNull String identity() {
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(15);
          return s;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(19);
          return displayName;
        }

        @Override
        public boolean isAutoCreated() {
          return CRoachGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(16);
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return CRoachGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another schema is ordered against this one. Any other kind of element compares as
         * 0.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(17);
          // Non-schemas return before the utility call, so it only ever receives two schemas.
          if (!(other instanceof CRoachSchema)) {
            return 0;
          }

          return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * Assigns every property, including those missing from properties. A missing key resets
         * that property to its default and does not keep the current value. All keys are read
         * first and then every setter runs, so the object must accept checkFrozen at that point.
         */
        static void importProperties(@NotNull CRoachSchema obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) $$$reportNull$$$0(26);
          if (properties == null) $$$reportNull$$$0(27);

          String comment = properties.get("Comment");
          String current = properties.get("Current");
          String grants = properties.get("Grants");
          String introspectionLevel = properties.get("IntrospectionLevel");
          String introspectionStateNumber = properties.get("IntrospectionStateNumber");
          String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          String introspectionVersion = properties.get("IntrospectionVersion");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String objectId = properties.get("ObjectId");
          String outdated = properties.get("Outdated");
          String stateNumber = properties.get("StateNumber");
          // A missing comment becomes null, matching the export rule that writes "Comment" only
          // when it is non-null.
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // Boolean keys are written only when true, so an absent key means false.
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          // Missing grants fall back to the same no-grants value that export compares against.
          obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          // The literal 0 widens to long. It matches the export rule that skips an introspection
          // state number of 0.
          obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Restores the Long.MIN_VALUE sentinel that export treats as "no id".
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
          // The owner is imported last, from the same OWNER_REF entries that exportProperties
          // writes. It is resolved against this element's meta object.
          obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }
      }
    }
  }
}
