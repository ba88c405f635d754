package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    // Bit-packed flag and two nullable enums.
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    private long myIntrospectionStateNumber = 0L;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
      private @Nullable String myComment = null;
      private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      private long myIntrospectionStateNumber = 0L;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE means no object id has been assigned yet.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements RsSchema {
        /**
         * Meta-property table for schemas. Each default here must match the field initializer
         * below and the fallback used in importProperties, or a default-valued schema would not
         * round-trip through export and import.
         */
        static final BasicMetaProperty<RsSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(COMMENT, null, target -> ((BasicNamedElement) target).getComment(), (target, value) -> ((BasicModNamedElement) target).setComment((String) value), false),
          new BasicMetaProperty(CURRENT, Boolean.FALSE, target -> ((BasicNamespace) target).isCurrent(), (target, value) -> ((BasicModNamespace) target).setCurrent((Boolean) value), true),
          new BasicMetaProperty(GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), target -> ((PgBaseGrantsHolder) target).getGrants(), (target, value) -> ((PgBaseGrantsHolder) target).setGrants((Grants) value), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, target -> ((BasicIntrospectableArea) target).getIntrospectionLevel(), (target, value) -> ((BasicModIntrospectableArea) target).setIntrospectionLevel((Level) value), true),
          new BasicMetaProperty(INTROSPECTION_STATE_NUMBER, 0L, target -> ((PgBaseLikeSchema) target).getIntrospectionStateNumber(), (target, value) -> ((PgBaseLikeSchema) target).setIntrospectionStateNumber((Long) value), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, target -> ((BasicSchema) target).getIntrospectionTimestamp(), (target, value) -> ((BasicModSchema) target).setIntrospectionTimestamp((Date) value), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, target -> ((BasicSchema) target).getIntrospectionVersion(), (target, value) -> ((BasicModSchema) target).setIntrospectionVersion((Integer) value), true),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, target -> ((BasicNamedElement) target).getName(), (target, value) -> ((BasicModNamedElement) target).setName((String) value), false),
          new BasicMetaProperty(NAME_QUOTED, Boolean.FALSE, target -> ((BasicNamedElement) target).isNameQuoted(), (target, value) -> ((BasicModNamedElement) target).setNameQuoted((Boolean) value), false),
          new BasicMetaProperty(NAME_SCRIPTED, Boolean.FALSE, target -> ((BasicNamedElement) target).isNameScripted(), (target, value) -> ((BasicModNamedElement) target).setNameScripted((Boolean) value), false),
          new BasicMetaProperty(NAME_SURROGATE, Boolean.FALSE, target -> ((BasicNamedElement) target).isNameSurrogate(), (target, value) -> ((BasicModNamedElement) target).setNameSurrogate((Boolean) value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, target -> ((BasicIdentifiedElement) target).getObjectId(), (target, value) -> ((BasicModIdentifiedElement) target).setObjectId((Long) value), true),
          new BasicMetaProperty(OUTDATED, Boolean.FALSE, target -> ((BasicElement) target).isOutdated(), (target, value) -> ((BasicModElement) target).setOutdated((Boolean) value), true),
          new BasicMetaProperty(STATE_NUMBER, 0L, target -> ((PgBaseCatalogObject) target).getStateNumber(), (target, value) -> ((PgBaseCatalogObject) target).setStateNumber((Long) value), true),
          new BasicMetaProperty(SUBSTITUTED, Boolean.FALSE, target -> ((BasicNamespace) target).isSubstituted(), (target, value) -> ((BasicModNamespace) target).setSubstituted((Boolean) value), true)
        };

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments are deduplicated through the model, and null is allowed.
          myComment = deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // The current flag lives in bit 2 of _compact0 (mask 4). The shift and mask must stay
          // identical in the getter, the setter and the initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // applyCompact replaces only the masked bits. The other flags and the introspection
          // level packed into the same byte stay as they were.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        public @NotNull Grants<PgObjectGrant> getGrants() {
          Grants<PgObjectGrant> myGrants = this.myGrants;
          if (myGrants == null) {
            $$$reportNull$$$0(14);
          }
          return myGrants;
        }

        @Override
        public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
          if (grants == null) {
            $$$reportNull$$$0(15);
          }
          checkFrozen();
          myGrants = grants;
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // The introspection level takes bits 0 and 1 (mask 3), so its nullable enum code must
          // fit in two bits. Any value needing more would spill into the current flag at bit 2.
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // This rewrites only bits 0 and 1. For example, with quoted and current set (16 | 4 =
          // 20), changing the level leaves bits 2 to 6 untouched.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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
          if (myName == null) {
            $$$reportNull$$$0(16);
          }
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(17);
          }
          checkFrozen();
          // Null is reported before checkFrozen runs, so a null name is flagged even on a frozen
          // object.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The name-quoted flag is bit 4 (mask 16).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          // The name-scripted flag is bit 5 (mask 32).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          // The name-surrogate flag is bit 6 (mask 64). This is the highest bit in use, so the
          // byte never goes negative through these flags.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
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
        public boolean isOutdated() {
          // The outdated flag is bit 3 (mask 8).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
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
        public @Nullable PgBaseRole getOwner() {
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

        @Override
        public @Nullable String getRealName() {
          return RsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return RsGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so surrogate parts are always included here.
         */
        @Override
        public @NotNull String identity() {
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(9);
          }
          return s;
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement) this);
          if (predecessors == null) {
            $$$reportNull$$$0(10);
          }
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return RsGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements that are not schemas all get order 0. Only schema-to-schema comparisons are
         * passed on to the shared utility.
         */
        public int getDisplayOrder(@NotNull BasicElement o) {
          if (o == null) {
            $$$reportNull$$$0(11);
          }
          if (!(o instanceof RsSchema)) {
            return 0;
          }
          else {
            return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) o);
          }
        }

        @Override
        public @NotNull String identity(boolean withSurrogates) {
          String s = RsGeneratedModelUtil.identity((BasicElement) this, withSurrogates);
          if (s == null) {
            $$$reportNull$$$0(12);
          }
          return s;
        }

        @Override
        public @NotNull String getDisplayName() {
          String displayName = RsGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(13);
          }
          return displayName;
        }

        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults. An all-default schema exports no
         * keys except a possible owner reference.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(18);
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          Grants<PgObjectGrant> grants = getGrants();
          // Grants are compared with the shared no-grants value rather than checked for emptiness,
          // so only that default is skipped.
          if (grants != null && !eq(grants, PgObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants", PropertyConverter.export(grants));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          long introspectionStateNumber = getIntrospectionStateNumber();
          if (introspectionStateNumber != 0L) {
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
          // The placeholder NO_NAME is treated as the default and is not written.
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
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an object id that was never set, so it is omitted rather than
          // exported as a number.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          if (stateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          BasicReference owner = getOwnerRef();
          if (owner != null) {
            // The owner writes its own keys under OWNER_REF instead of a single "Owner" entry.
            owner.exportProperties(OWNER_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) {
            $$$reportNull$$$0(19);
          }
          importProperties(this, properties);
        }

        /**
         * Every property is assigned, not only the ones present. A missing key resets the value to
         * its default, so importing into a reused object clears earlier state. This mirrors
         * exportProperties, which leaves defaults out.
         */
        static void importProperties(@NotNull RsSchema obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) {
            $$$reportNull$$$0(20);
          }
          if (properties == null) {
            $$$reportNull$$$0(21);
          }
          // All keys are read before any setter runs. Each setter calls checkFrozen, so a frozen
          // object fails on the first assignment.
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
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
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
          obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          // The owner reference is rebuilt from the OWNER_REF-prefixed keys using this object's
          // meta object, so it matches the layout exportProperties wrote.
          obj.setOwnerRef(RsGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        private @Nullable String myComment = null;
        private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
        /**
         * The name is deduplicated, just as in setName, so equal names can share one string
         * instance.
         */
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0L;
        private long myIntrospectionStateNumber = 0L;
        private @Nullable Date myIntrospectionTimestamp = null;
        private int myIntrospectionVersion = 0;
        private BasicReference myOwner;

        // Bit-packed flags: name surrogate, scripted, quoted, outdated, current, then introspection level in bits 0-1.
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                         PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        @Override
        public @NotNull ModNamingIdentifyingFamily<RsRoutine> getRoutines() {
          // Schemas here expose no routines. The shared empty family is returned, cast to the
          // expected type.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingIdentifyingFamily) family;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<RsTable> getTables() {
          // Tables also come from the shared empty family, which agrees with hasChildren returning
          // false.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModNamingIdentifyingFamily) family;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<RsView> getViews() {
          // Views come from the shared empty family as well.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(8);
          }
          return (ModNamingIdentifyingFamily) family;
        }

        /**
         * Always false, matching the empty routine, table and view families above.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }
      }
    }
  }
}
