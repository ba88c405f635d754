package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseGrantsHolder;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    private int myHashCode;

    /**
     * Packs the schema flags into one byte. Each field is a (shift, mask) pair whose mask is the
     * field's bits already moved into place: 4 is 1<<2 for one bit, and 3 covers bits 0-1. Only
     * these two fields are seeded here; the name and outdated bits start at zero.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @NotNull
    private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @Override
      public boolean isCurrent() {
        // Bit 2 (mask 4) holds the "current" flag. Shift and mask must match setCurrent, or the
        // two will read and write different bits.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact rewrites only the bits under mask 4. The level bits and the name/outdated
        // bits in the same byte keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @NotNull
      private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();

      @Override
      @NotNull
      public Grants<MysqlObjectGrant> getGrants() {
        return myGrants;
      }

      @Override
      public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      @Override
      @Nullable
      public Level getIntrospectionLevel() {
        // Bits 0-1 (mask 3) hold the level as a nullable enum. Two bits give four codes, which
        // must cover null plus every Level constant.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }

      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // Only bits 0-1 change. The boolean flags in bits 2-6 are left as they were.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;

      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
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

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      private BasicReference myCollation;

      @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // All names go through deduplicate, so equal names can share one instance across the
        // model.
        myName = MariaImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // Bit 4 (mask 16 = 1<<4). The name flags use bits 4-6 and outdated uses bit 3, so none
        // overlap the current flag or the level bits.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        // Bit 5 (mask 32 = 1<<5).
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      @Override
      public boolean isNameSurrogate() {
        // Bit 6 (mask 64 = 1<<6). This is the highest bit used, so bit 7 of the byte is still
        // free.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      @Override
      public boolean isOutdated() {
        // Bit 3 (mask 8 = 1<<3), between the current flag and the name flags.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      @Override
      @Nullable
      public MariaCollation getCollation() {
        // Only the reference from getCollationRef is kept here. No resolved collation object is
        // returned.
        return null;
      }

      @Override
      @Nullable
      public BasicReference getCollationRef() {
        return myCollation;
      }

      @Override
      public void setCollationRef(@Nullable BasicReference value) {
        myCollation = value;
      }

      @Override
      public boolean hasChildren() {
        // A schema of this kind never reports children.
        return false;
      }

      // Only values that differ from their defaults are exported
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Each check below compares against the same default that importProperties falls back to.
        // Export followed by import therefore gives back the same values.
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        Grants<MysqlObjectGrant> grants = getGrants();
        // Grants are compared with the shared no-grants value, so an empty grant set writes no
        // entry.
        if (grants != null && !MariaImplModel.eq(grants, MysqlObjectGrantController.INSTANCE.getNoGrants())) {
          consumer.accept("Grants", PropertyConverter.export(grants));
        }
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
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
        // A name still equal to NO_NAME counts as unset and is left out.
        if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        BasicReference collation = getCollationRef();
        if (collation != null) {
          // The collation reference writes its own entries under the COLLATION_REF key, not under
          // a single "Collation" name.
          collation.exportProperties(COLLATION_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        // Delegates to the static form so that any MariaSchema can be filled the same way, not
        // just this class.
        importProperties(this, properties);
      }

      // Missing properties are reset to their defaults
      static void importProperties(@NotNull MariaSchema obj, @NotNull NameValueGetter<String> properties) {
        String current = properties.get("Current");
        String grants = properties.get("Grants");
        String introspectionLevel = properties.get("IntrospectionLevel");
        String introspectionTimestamp = properties.get("IntrospectionTimestamp");
        String introspectionVersion = properties.get("IntrospectionVersion");
        String name = properties.get("Name");
        String nameQuoted = properties.get("NameQuoted");
        String nameScripted = properties.get("NameScripted");
        String nameSurrogate = properties.get("NameSurrogate");
        String outdated = properties.get("Outdated");
        // Every setter below is called even when its key is absent. An import replaces all prior
        // state instead of merging into it, and each setter may fail if the object is frozen.
        obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        obj.setGrants(grants != null ? MysqlBasePropertyConverter.importGrantsMysqlObjectGrant(grants)
                                     : MysqlObjectGrantController.INSTANCE.getNoGrants());
        obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        // A missing name is restored to NO_NAME, never to null, to keep the name non-null.
        obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // The collation reference is rebuilt from the same properties source, using the key the
        // export wrote.
        obj.setCollationRef(MariaGeneratedModelUtil.importReference(obj.getMetaObject(), COLLATION_REF, properties));
      }

      /**
       * The defaults here must match those used in exportProperties and importProperties. A value
       * equal to its default is neither exported nor restored. The trailing boolean is true for
       * all properties except the name fields.
       */
      static final BasicMetaProperty<MariaSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty<MariaSchema, Boolean>(CURRENT, Boolean.FALSE,
                                           obj -> (((BasicNamespace)obj).isCurrent()),
                                           (obj, value) -> ((BasicModNamespace)obj).setCurrent(((Boolean)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Grants<MysqlObjectGrant>>(GRANTS, MysqlObjectGrantController.INSTANCE.getNoGrants(),
                                           obj -> (((MysqlBaseGrantsHolder)obj).getGrants()),
                                           (obj, value) -> ((MysqlBaseGrantsHolder)obj).setGrants(((Grants<MysqlObjectGrant>)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Level>(INTROSPECTION_LEVEL, (Level)null,
                                           obj -> (((BasicIntrospectableArea)obj).getIntrospectionLevel()),
                                           (obj, value) -> ((BasicModIntrospectableArea)obj).setIntrospectionLevel(((Level)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Date>(INTROSPECTION_TIMESTAMP, (Date)null,
                                           obj -> (((BasicSchema)obj).getIntrospectionTimestamp()),
                                           (obj, value) -> ((BasicModSchema)obj).setIntrospectionTimestamp(((Date)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Integer>(INTROSPECTION_VERSION, 0,
                                           obj -> (((BasicSchema)obj).getIntrospectionVersion()),
                                           (obj, value) -> ((BasicModSchema)obj).setIntrospectionVersion(((Integer)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, String>(NAME, ModelConsts.NO_NAME,
                                           obj -> (((BasicNamedElement)obj).getName()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setName(((String)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(NAME_QUOTED, Boolean.FALSE,
                                           obj -> (((BasicNamedElement)obj).isNameQuoted()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(((Boolean)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(NAME_SCRIPTED, Boolean.FALSE,
                                           obj -> (((BasicNamedElement)obj).isNameScripted()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(((Boolean)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(NAME_SURROGATE, Boolean.FALSE,
                                           obj -> (((BasicNamedElement)obj).isNameSurrogate()),
                                           (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(((Boolean)value))
        , false) ,
        new BasicMetaProperty<MariaSchema, Boolean>(OUTDATED, Boolean.FALSE,
                                           obj -> (((BasicElement)obj).isOutdated()),
                                           (obj, value) -> ((BasicModElement)obj).setOutdated(((Boolean)value))
        , true) ,
        new BasicMetaProperty<MariaSchema, Boolean>(SUBSTITUTED, Boolean.FALSE,
                                           obj -> (((BasicNamespace)obj).isSubstituted()),
                                           (obj, value) -> ((BasicModNamespace)obj).setSubstituted(((Boolean)value))
        , true) ,
      };
      /**
       * The getters and setter all reach the collation through MysqlBaseSchema. The empty id array
       * means no meta-property ids are linked to this reference.
       */
      static final BasicMetaReference<MariaSchema, ?>[] _REFERENCES = new BasicMetaReference[]{
        new BasicMetaReference(COLLATION_REF, 1,
                               obj -> ((MysqlBaseSchema)obj).getCollation(),
                               obj -> ((MysqlBaseSchema)obj).getCollationRef(),
                               (obj, value) -> ((MysqlBaseSchema)obj).setCollationRef((BasicReference)value),
                               ContainerUtil.ar(new BasicMetaPropertyId[0])) ,
      };

      static final class LightRoutine extends LightBaseRegularElement implements MariaRoutine {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.ROUTINE;
        }

        @Override
        public Schema getParent() {
          return null;
        }

        @Override
        public ModNamingFamily<MariaRoutine> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MariaSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // ARGUMENT is the only child kind declared, yet getFamilies is empty and getArguments
          // returns the shared NullFamily. No argument is ever stored here.
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a precomputed hash for callers. Nothing in this class computes it or keeps it in
         * sync with the fields.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MariaArgument> getArguments() {
          return (ModPositioningNamingFamily<MariaArgument>)NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MariaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // By default the identity includes surrogate elements.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering is defined only between routines. Any other element compares as equal (0),
          // which leaves its relative position unchanged.
          if (!(other instanceof MariaRoutine)) {
            return 0;
          }
          return MariaGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return MariaGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return MariaGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MariaGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * A varargs convenience overload. Arrays.asList wraps the array without copying it, and an
         * empty call passes an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MariaGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MariaGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MariaGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MariaGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed defaults: boolean flags in bits 4-9, routine kind in bits 2-3, SQL access in bits 0-1
        private short _compact0 = (short)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 2, 12) |
          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RoutineSqlAccess.CONTAINS_SQL), 0, 3));

        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String v) {
          checkFrozen();
          // Comments and definers are deduplicated like names. Null is kept as null, not turned
          // into a default string.
          myComment = MariaImplModel.deduplicateNullable(v);
        }

        @Nullable
        private String myDefiner = null;

        @Nullable
        @Override
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String v) {
          checkFrozen();
          myDefiner = MariaImplModel.deduplicateNullable(v);
        }
      }
    }
  }
}
