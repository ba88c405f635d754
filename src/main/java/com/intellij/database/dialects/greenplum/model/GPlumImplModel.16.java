package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  // Enclosed classes ------------------------------------------------------------------------------------------------------------------
  
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * Packs three values into one byte: a flag at bit 4 (mask 16), a nullable enum in bits 2-3
     * (mask 12) and another in bits 0-1 (mask 3). The masks must not overlap, and each encoded
     * value has to fit its width.
     */
    private byte _compact0 =
      (byte)(prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactNullableEnum(null), 2, 12) | prepareCompact(compactNullableEnum(null), 0, 3));
    private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
    private long myIntrospectionStateNumber = 0L;
    /**
     * Null rather than an empty array, so anything reading the root's references has to handle
     * null.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private @Nullable String myComment = null;
      private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      private long myIntrospectionStateNumber = 0L;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an unset object id, which leaves 0 free to be a real id.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      
      /**
       * Schema element. Its flags live in one byte, while owner, grants, names and introspection
       * data sit in their own fields.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(18);
        }
        // Any element that is not a schema ranks equal (0), so display order only separates
        // schemas from each other.
        if (!(other instanceof GPlumSchema)) {
          return 0;
        }
        return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSchema)other);
      }
      
      @Override
      public @NotNull String identity(boolean includingSurrogate) {
        String s = GPlumGeneratedModelUtil.identity(this, includingSurrogate);
        if (s == null) {
          $$$reportNull$$$0(19);
        }
        return s;
      }
      
      @Override
      public @NotNull String getDisplayName() {
        String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(20);
        }
        return displayName;
      }
      
      @Override
      public boolean isAutoCreated() {
        return GPlumGeneratedModelUtil.getAutoCreated(this);
      }
      
      @Override
      public void setSubstituted(boolean substituted) {}
      
      public boolean isSubstituted() {
        return false;
      }
      /**
       * Bit layout: nameSurrogate at bit 6 (mask 64), nameScripted at 5 (32), nameQuoted at 4
       * (16), outdated at 3 (8), current at 2 (4), and the nullable introspection level in bits
       * 0-1 (mask 3). A new flag needs a free bit below 8, otherwise the (byte) casts drop it. For
       * example, the current and nameQuoted masks together give 4 | 16 = 20.
       */
      private byte _compact0 =
        (byte)(prepareCompact(compactBoolean(false), 6, 64) | prepareCompact(compactBoolean(false), 5, 32) | prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactNullableEnum(null), 0, 3));
      private @Nullable String myComment = null;
      

      @Override
      public @Nullable String getComment() {
        return myComment;
      }
      
      @Override
      public void setComment(@Nullable String comment) {
        // Every setter runs checkFrozen before it writes, so it is refused in the same way once
        // the element is frozen.
        checkFrozen();
        myComment = deduplicateNullable(comment);
      }
      
      @Override
      public boolean isCurrent() {
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }
      
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Only the current bit (shift 2, mask 4) is rewritten; the other flags and the level bits
        // keep their values.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(current), 2, 4);
      }
      private @NotNull Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      

      @Override
      public @NotNull Grants<PgObjectGrant> getGrants() {
        // Reads the field into a local once, so the null check and the return see the same value.
        Grants myGrants = this.myGrants;
        if (myGrants == null) {
          $$$reportNull$$$0(21);
        }
        return myGrants;
      }
      
      @Override
      public void setGrants(@NotNull Grants<PgObjectGrant> grants) {
        if (grants == null) {
          $$$reportNull$$$0(22);
        }
        checkFrozen();
        myGrants = grants;
      }
      
      @Override
      public @Nullable Level getIntrospectionLevel() {
        // The level is kept in two bits, so its encoding, including null, can take at most four
        // distinct values.
        return (Level)extractNullableEnum(extractCompact(_compact0, 0, 3), Level.class);
      }
      
      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactNullableEnum(introspectionLevel), 0, 3);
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
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      

      @Override
      public @NotNull String getName() {
        String myName = this.myName;
        if (myName == null) {
          $$$reportNull$$$0(23);
        }
        return myName;
      }
      
      @Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(24);
        }
        checkFrozen();
        myName = deduplicate(name);
      }
      
      @Override
      public boolean isNameQuoted() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }
      
      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16);
      }
      
      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 5, 32));
      }
      
      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 32);
      }
      
      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 6, 64));
      }
      
      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64);
      }
      /**
       * Long.MIN_VALUE means "no object id". It is the default used on export, on import and in
       * _PROPERTIES.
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
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }
      
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
      }
      private long myStateNumber = 0L;
      private BasicReference myOwner;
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
      public @Nullable GPlumRole getOwner() {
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
      public boolean hasChildren() {
        return false;
      }
      
      /**
       * Writes only the values that differ from their defaults: false, null, 0, NO_NAME, no
       * grants, and Long.MIN_VALUE for the object id. These defaults must stay in step with
       * importProperties and _PROPERTIES, or an omitted key would import back as a different
       * value. Keys are written in alphabetical order, with the owner reference last.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(25);
        }
        {
          var value = getComment();
          if (value != null) {
            consumer.accept("Comment", PropertyConverter.export(value));
          }
        }
        {
          var value = isCurrent();
          if (value) {
            consumer.accept("Current", PropertyConverter.export(value));
          }
        }
        {
          var value = getGrants();
          // Empty grants are compared against the controller's no-grants value, not against null,
          // so an empty grant set is never written.
          if (value != null && !eq(value, PgObjectGrantController.INSTANCE.getNoGrants())) {
            consumer.accept("Grants", PropertyConverter.export(value));
          }
        }
        {
          var value = getIntrospectionLevel();
          if (value != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(value));
          }
        }
        {
          var value = getIntrospectionStateNumber();
          if (value != 0L) {
            consumer.accept("IntrospectionStateNumber", PropertyConverter.export(value));
          }
        }
        {
          var value = getIntrospectionTimestamp();
          if (value != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(value));
          }
        }
        {
          var value = getIntrospectionVersion();
          if (value != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(value));
          }
        }
        {
          var value = getName();
          if (value != null && !eq(value, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(value));
          }
        }
        {
          var value = isNameQuoted();
          if (value) {
            consumer.accept("NameQuoted", PropertyConverter.export(value));
          }
        }
        {
          var value = isNameScripted();
          if (value) {
            consumer.accept("NameScripted", PropertyConverter.export(value));
          }
        }
        {
          var value = isNameSurrogate();
          if (value) {
            consumer.accept("NameSurrogate", PropertyConverter.export(value));
          }
        }
        {
          var value = getObjectId();
          // An object id of 0 is a real value and is exported; only the sentinel is skipped.
          if (value != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(value));
          }
        }
        {
          var value = isOutdated();
          if (value) {
            consumer.accept("Outdated", PropertyConverter.export(value));
          }
        }
        {
          var value = getStateNumber();
          if (value != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(value));
          }
        }
        {
          // The owner is written through the reference's own exportProperties under OWNER_REF, not
          // as a single name/value pair.
          var value = getOwnerRef();
          if (value != null) {
            value.exportProperties(OWNER_REF, consumer);
          }
        }
      }
      
      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(26);
        }
        importProperties(this, _properties);
      }
      
      /**
       * Static so that any GPlumSchema can be filled from a property getter. Every property is set
       * on each call, and a missing key resets it to its default, so an import replaces the state
       * instead of merging into it. Substituted is not read, matching exportProperties, which
       * never writes it.
       */
      static void importProperties(@NotNull GPlumSchema _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(27);
        }
        if (_properties == null) {
          $$$reportNull$$$0(28);
        }
        // All keys are read first and applied afterwards. An element that is already frozen is
        // rejected by the first setter's checkFrozen.
        String comment = _properties.get("Comment");
        String current = _properties.get("Current");
        String grants = _properties.get("Grants");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String stateNumber = _properties.get("StateNumber");
        // A key that is absent (null) maps to the same default that exportProperties skips, so
        // export followed by import gives back the same state.
        _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants) : PgObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        // With no Name key the schema gets NO_NAME, and a later export leaves that name out again.
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        // With no ObjectId key the id becomes the Long.MIN_VALUE sentinel, not 0.
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
        // The owner reference is rebuilt from the same property getter, using OWNER_REF as the key
        // prefix.
        _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), LightSchema.OWNER_REF, _properties));
      }
      /**
       * Metadata for each stored property: its id, its default, a getter and a setter. Each
       * default must equal the one used in exportProperties and importProperties. Substituted is
       * listed even though it is not stored and is never exported.
       */
      static final BasicMetaProperty<GPlumSchema, ?>[] _PROPERTIES = {
        new BasicMetaProperty(
          LightSchema.COMMENT,
          null,
          it -> ((BasicNamedElement)it).getComment(),
          (it, value) -> ((BasicModNamedElement)it).setComment((String)value),
          false
        ),
        new BasicMetaProperty(
          LightSchema.CURRENT,
          false,
          it -> ((BasicNamespace)it).isCurrent(),
          (it, value) -> ((BasicModNamespace)it).setCurrent((Boolean)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.GRANTS,
          PgObjectGrantController.INSTANCE.getNoGrants(),
          it -> ((PgBaseGrantsHolder)it).getGrants(),
          (it, value) -> ((PgBaseGrantsHolder)it).setGrants((Grants)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.INTROSPECTION_LEVEL,
          null,
          it -> ((BasicIntrospectableArea)it).getIntrospectionLevel(),
          (it, value) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.INTROSPECTION_STATE_NUMBER,
          0L,
          it -> ((PgBaseLikeSchema)it).getIntrospectionStateNumber(),
          (it, value) -> ((PgBaseLikeSchema)it).setIntrospectionStateNumber((Long)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.INTROSPECTION_TIMESTAMP,
          null,
          it -> ((BasicSchema)it).getIntrospectionTimestamp(),
          (it, value) -> ((BasicModSchema)it).setIntrospectionTimestamp((Date)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.INTROSPECTION_VERSION,
          0,
          it -> ((BasicSchema)it).getIntrospectionVersion(),
          (it, value) -> ((BasicModSchema)it).setIntrospectionVersion((Integer)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.NAME,
          ModelConsts.NO_NAME,
          it -> ((BasicNamedElement)it).getName(),
          (it, value) -> ((BasicModNamedElement)it).setName((String)value),
          false
        ),
        new BasicMetaProperty(
          LightSchema.NAME_QUOTED,
          false,
          it -> ((BasicNamedElement)it).isNameQuoted(),
          (it, value) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)value),
          false
        ),
        new BasicMetaProperty(
          LightSchema.NAME_SCRIPTED,
          false,
          it -> ((BasicNamedElement)it).isNameScripted(),
          (it, value) -> ((BasicModNamedElement)it).setNameScripted((Boolean)value),
          false
        ),
        new BasicMetaProperty(
          LightSchema.NAME_SURROGATE,
          false,
          it -> ((BasicNamedElement)it).isNameSurrogate(),
          (it, value) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)value),
          false
        ),
        new BasicMetaProperty(
          LightSchema.OBJECT_ID,
          Long.MIN_VALUE,
          it -> ((BasicIdentifiedElement)it).getObjectId(),
          (it, value) -> ((BasicModIdentifiedElement)it).setObjectId((Long)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.OUTDATED,
          false,
          it -> ((BasicElement)it).isOutdated(),
          (it, value) -> ((BasicModElement)it).setOutdated((Boolean)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.STATE_NUMBER,
          0L,
          it -> ((PgBaseCatalogObject)it).getStateNumber(),
          (it, value) -> ((PgBaseCatalogObject)it).setStateNumber((Long)value),
          true
        ),
        new BasicMetaProperty(
          LightSchema.SUBSTITUTED,
          false,
          it -> ((BasicNamespace)it).isSubstituted(),
          (it, value) -> ((BasicModNamespace)it).setSubstituted((Boolean)value),
          true
        )
      };
      /**
       * The single reference this schema declares: its owner, resolved through
       * PgBaseObjectWithOwner.
       */
      static final BasicMetaReference<GPlumSchema, ?>[] _REFERENCES = {
        new BasicMetaReference(
          LightSchema.OWNER_REF,
          1,
          it -> ((PgBaseObjectWithOwner)it).getOwner(),
          it -> ((PgBaseObjectWithOwner)it).getOwnerRef(),
          (it, ref) -> ((PgBaseObjectWithOwner)it).setOwnerRef((BasicReference)ref),
          ContainerUtil.ar(new BasicMetaPropertyId[0])
        )
      };

      /**
       * Aggregate element. Its kind is always AGGREGATE, and its parent, parent family, database
       * and schema are all returned as null here.
       */
      static final class LightAggregate extends BaseModel.LightBaseRegularElement implements GPlumAggregate {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.AGGREGATE;
          // ObjectKind.AGGREGATE is a constant, so this null check never triggers.
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<GPlumAggregate> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public GPlumSchema getSchema() {
          return null;
        }
      }
      }
    }
  }
}
