package com.intellij.database.dialects.mysql.model;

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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  final static class LightRoot extends LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    // boolean flags and small enums packed into one byte, each as a (shift, mask) pair
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    @NotNull
    private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();

    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }
      @Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // Current occupies bit 2 (mask 4) of the shared byte. The cast back to byte is lossless
        // because every field here sits in bits 0 to 6, so the sign bit is never set.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }

      @NotNull
      private Grants<MysqlObjectGrant> myGrants = MysqlObjectGrantController.INSTANCE.getNoGrants();
      @NotNull
      @Override
      public Grants<MysqlObjectGrant> getGrants() {
        return myGrants;
      }
      @Override
      public void setGrants(@NotNull Grants<MysqlObjectGrant> grants) {
        checkFrozen();
        myGrants = grants;
      }

      @Nullable
      @Override
      public Level getIntrospectionLevel() {
        // The introspection level is a nullable enum in bits 0 to 1 (mask 3). That gives only four
        // codes in total, so Level plus the null case must fit in two bits.
        return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
      }
      @Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        // Only bits 0 to 1 are rewritten, so the flags in bits 2 to 6 keep their values.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;
      @Nullable
      @Override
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
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myCollation;
      @NotNull
      @Override
      public String getName() {
        return myName;
      }
      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        // Names are stored through deduplicate, so equal names can share one String instance.
        // Assign through this setter rather than the field so that this holds.
        myName = MysqlImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        // NameQuoted is bit 4 (mask 16), NameScripted is bit 5 (mask 32), NameSurrogate is bit 6
        // (mask 64) and Outdated is bit 3 (mask 8). Moving any shift or mask so that two of them
        // overlap would make one setter silently overwrite another flag.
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
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }
      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      @Nullable
      @Override
      public MysqlCollation getCollation() {
        return null;
      }

      @Nullable
      @Override
      public BasicReference getCollationRef() {
        return myCollation;
      }

      @Override
      public void setCollationRef(@Nullable BasicReference ref) {
        myCollation = ref;
      }

      @Override
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        // Only values that differ from their defaults are written. Each test below mirrors the
        // fallback used in importProperties, so exporting and then importing gives the same state.
        // If a default changes, it must change in both places and in _PROPERTIES.
        boolean current = isCurrent();
        if (current) {
          consumer.accept("Current", PropertyConverter.export(current));
        }
        Grants<MysqlObjectGrant> grants = getGrants();
        // Grants are compared with eq against the empty grant set rather than by identity. This
        // lets an equal but separately built empty set also be omitted.
        if (grants != null && !MysqlImplModel.eq(grants, MysqlObjectGrantController.INSTANCE.getNoGrants())) {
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
        // A schema still carrying the NO_NAME placeholder exports no Name, and on import it gets
        // NO_NAME back.
        if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          // The collation reference writes its own entries under COLLATION_REF rather than as a
          // single value.
          collation.exportProperties(COLLATION_REF, consumer);
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      // missing properties fall back to their defaults
      static void importProperties(@NotNull MysqlSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String current = _properties.get("Current");
        String grants = _properties.get("Grants");
        String introspectionLevel = _properties.get("IntrospectionLevel");
        String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion = _properties.get("IntrospectionVersion");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // A missing Current key means false, matching export, which writes Current only when it is
        // true.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setGrants(grants != null ? MysqlBasePropertyConverter.importGrantsMysqlObjectGrant(grants) : MysqlObjectGrantController.INSTANCE.getNoGrants());
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        // A missing IntrospectionVersion means 0, the same value whose export is skipped.
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        // The collation reference is resolved through the element's meta object, so it depends on
        // this schema's metadata rather than on a fixed type.
        _obj.setCollationRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
      }

      /**
       * Each entry pairs a property id with its default value, a getter and a setter. The defaults
       * here must match the fallbacks in importProperties and the skip tests in exportProperties.
       * SUBSTITUTED has an entry here but is neither exported nor imported by this class.
       */
      static final BasicMetaProperty<MysqlSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightSchema.CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
        new BasicMetaProperty(LightSchema.GRANTS, MysqlObjectGrantController.INSTANCE.getNoGrants(), element -> ((MysqlBaseGrantsHolder)element).getGrants(), (element, value) -> ((MysqlBaseGrantsHolder)element).setGrants((Grants)value), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
        new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(LightSchema.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
      };
      /**
       * The only reference a schema carries is its collation. The BasicMetaPropertyId array passed
       * here is empty.
       */
      static final BasicMetaReference<MysqlSchema, ?>[] _REFERENCES = new BasicMetaReference[] {
        new BasicMetaReference(LightSchema.COLLATION_REF, 1, element -> ((MysqlBaseSchema)element).getCollation(), element -> ((MysqlBaseSchema)element).getCollationRef(), (element, value) -> ((MysqlBaseSchema)element).setCollationRef((BasicReference)value), new BasicMetaPropertyId[0]),
      };

      static final class LightRoutine extends LightBaseRegularElement implements MysqlRoutine {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.ROUTINE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<MysqlRoutine> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public MysqlSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // This still reports ARGUMENT as a child kind, even though getFamilies returns an empty
          // list.
          return Collections.singletonList(ObjectKind.ARGUMENT);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return java.util.Collections.emptyList();
        }

        /**
         * The stored hash is kept apart from any value computed from the fields, so callers that
         * read it get back exactly what was stored.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<MysqlArgument> getArguments() {
          // There is no argument storage here. The shared NullFamily instance is returned under a
          // raw cast to fit the declared type.
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return MysqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return MysqlGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return MysqlGeneratedModelUtil.getDisplayName(this);
        }

        @NotNull
        @Override
        public List<SourceError> getErrors() {
          return MysqlGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MysqlGeneratedModelUtil.setErrors(this, errors);
        }

        public void setErrors(SourceError... errors) {
          // Arrays.asList wraps the varargs array in a fixed-size list. Passing no arguments sets
          // an empty error list.
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MysqlGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MysqlGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MysqlGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MysqlGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          // The predecessors come from the shared utility, which is handed this element as a
          // BasicElement.
          final JBIterable<? extends BasicElement> result = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);

          return result;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return MysqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @Override
        public boolean isAutoCreated() {
          return MysqlGeneratedModelUtil.getAutoCreated(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement o) {
          // Only routines are ordered against each other. Any other element compares as 0, which
          // means equal display order.
          if (!(o instanceof MysqlRoutine)) {
            return 0;
          }
          return MysqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(MysqlRoutine)o);
        }

        @Override
        @NotNull
        public String identity() {
          // The plain identity is the surrogate form, identity(true).
          return identity(true);
        }

        @Override
        @NotNull
        public String identity(boolean surrogate) {
          return MysqlGeneratedModelUtil.identity((BasicOverloadable)this, surrogate);
        }

        // boolean flags and small enums packed into one short, each as a (shift, mask) pair
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(RoutineSqlAccess.CONTAINS_SQL), 0, 3));
        @Nullable
        private String myComment = null;
        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }
        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Comments are deduplicated like names. Null stays null.
          myComment = deduplicateNullable((comment));
        }

        @Nullable
        private String myDefiner = null;
        @Nullable
        @Override
        public String getDefiner() {
          return myDefiner;
        }
        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          // The definer is deduplicated the same way. Null means no definer and is stored as is.
          myDefiner = deduplicateNullable((definer));
        }
      }
    }
  }
}
