package com.intellij.database.dialects.vertica.model;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * In-memory model for this dialect. Its light element classes keep scalar properties in plain
 * fields and pack boolean and small enum properties into bit ranges of one compact field.
 */
final class VertImplModel extends BaseModel implements VertModel {

  /**
   * Root element. Its compact field starts as false at offset 2 (mask 4) combined with a null
   * level at offset 0 (mask 3). These are the same defaults that schema export skips and schema
   * import falls back to.
   */
  static final class LightRoot extends LightBaseRoot implements VertRoot {
    private int myHashCode;
    // A boolean flag and a nullable enum packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      private int myHashCode;
      @NotNull
      private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE stands for "no object id". Schema export and import treat it the same way.
       */
      private long myObjectId = -9223372036854775808L;
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      /**
       * Schema element. Compact bit layout as offset/mask: introspection level 0/3, i.e. two bits
       * holding the encoded level with null included. Inherit privileges 2/4, system 3/8, current
       * 4/16, outdated 5/32, name quoted 6/64, name scripted 7/128, name surrogate 8/256. Each
       * boolean mask equals 1 shifted left by its offset, e.g. 1 << 5 = 32. A new flag needs an
       * offset and mask that overlap none of these.
       */
      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        private int myHashCode;

        // Flag and enum properties are stored as bit ranges of _compact0
        @Override
        public void setCurrent(boolean newValue) {
          // Every compact setter checks the frozen state first, so a frozen element rejects the
          // change before any bits are rewritten.
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 4, 16));
        }

        @Override
        public boolean isInheritPrivileges() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setInheritPrivileges(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 2, 4));
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // The two low bits decode back to a Level. The null encoding round-trips, which is why
          // this getter is nullable.
          return ((Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class));
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(newValue), 0, 3));
        }

        @Nullable private Date myIntrospectionTimestamp = null;

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date newValue) {
          checkFrozen();
          myIntrospectionTimestamp = newValue;
        }

        /**
         * Zero means "no version". Export omits it and import restores it when the key is absent.
         */
        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int newValue) {
          checkFrozen();
          myIntrospectionVersion = newValue;
        }

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String name = myName;
          if (name == null) $$$reportNull$$$0(12);
          return name;
        }

        @Override
        public void setName(@NotNull String newValue) {
          if (newValue == null) $$$reportNull$$$0(13);
          checkFrozen();
          // Every stored name passes through deduplicate, the same as the initial NO_NAME value.
          myName = VertImplModel.deduplicate(newValue);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameQuoted(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 6, 64));
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameScripted(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 7, 128));
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameSurrogate(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 8, 256));
        }

        /**
         * Long.MIN_VALUE is the "unset" sentinel. It is the initializer, the export skip value,
         * the import default and the meta-property default, and all four must stay equal.
         */
        private long myObjectId = -9223372036854775808L;
        private BasicReference myOwner;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long newValue) {
          checkFrozen();
          myObjectId = newValue;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setOutdated(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 5, 32));
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setSystem(boolean newValue) {
          checkFrozen();
          _compact0 = ((short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newValue), 3, 8));
        }

        @Nullable
        @Override
        public VertGrantee getOwner() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        /**
         * Unlike the other setters, this one does not call checkFrozen.
         */
        @Override
        public void setOwnerRef(@Nullable BasicReference newValue) {
          myOwner = newValue;
        }

        /**
         * A schema here reports no children.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(14);
          {
            String value = getComment();
            if (value != null) { _properties.accept("Comment", PropertyConverter.export(value)); }
          }
          {
            boolean value = isCurrent();
            if (value) { _properties.accept("Current", PropertyConverter.export(value)); }
          }
          {
            boolean value = isInheritPrivileges();
            if (value) { _properties.accept("InheritPrivileges", PropertyConverter.export(value)); }
          }
          {
            Level value = getIntrospectionLevel();
            if (value != null) { _properties.accept("IntrospectionLevel", PropertyConverter.export(value)); }
          }
          {
            Date value = getIntrospectionTimestamp();
            if (value != null) { _properties.accept("IntrospectionTimestamp", PropertyConverter.export(value)); }
          }
          {
            int value = getIntrospectionVersion();
            if (value != 0) { _properties.accept("IntrospectionVersion", PropertyConverter.export(value)); }
          }
          {
            String value = getName();
            // NO_NAME is the default name, so it is left out of the export. Import maps a missing
            // "Name" key back to NO_NAME.
            if (value != null && (!VertImplModel.eq(value, ModelConsts.NO_NAME))) { _properties.accept("Name", PropertyConverter.export(value)); }
          }
          {
            boolean value = isNameQuoted();
            if (value) { _properties.accept("NameQuoted", PropertyConverter.export(value)); }
          }
          {
            boolean value = isNameScripted();
            if (value) { _properties.accept("NameScripted", PropertyConverter.export(value)); }
          }
          {
            boolean value = isNameSurrogate();
            if (value) { _properties.accept("NameSurrogate", PropertyConverter.export(value)); }
          }
          {
            long value = getObjectId();
            if (value != -9223372036854775808L) { _properties.accept("ObjectId", PropertyConverter.export(value)); }
          }
          {
            boolean value = isOutdated();
            if (value) { _properties.accept("Outdated", PropertyConverter.export(value)); }
          }
          {
            boolean value = isSystem();
            if (value) { _properties.accept("System", PropertyConverter.export(value)); }
          }
          {
            BasicReference reference = getOwnerRef();
            // The owner reference exports itself under OWNER_REF and writes nothing when no owner
            // is set.
            if (reference != null) { reference.exportProperties(OWNER_REF, _properties); }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(15);
          importProperties((VertSchema)this, properties);
        }

        /**
         * Overwrites every property, not only those present. A missing key resets its property to
         * the default, e.g. no "Current" key gives false and no "ObjectId" key gives
         * Long.MIN_VALUE. All keys are read before any setter runs.
         */
        static void importProperties(@NotNull VertSchema obj, @NotNull NameValueGetter<String> properties) {
          if (obj == null) $$$reportNull$$$0(16);
          if (properties == null) $$$reportNull$$$0(17);
          final String comment = properties.get("Comment");
          final String current = properties.get("Current");
          final String inheritPrivileges = properties.get("InheritPrivileges");
          final String introspectionLevel = properties.get("IntrospectionLevel");
          final String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          final String introspectionVersion = properties.get("IntrospectionVersion");
          final String name = properties.get("Name");
          final String nameQuoted = properties.get("NameQuoted");
          final String nameScripted = properties.get("NameScripted");
          final String nameSurrogate = properties.get("NameSurrogate");
          final String objectId = properties.get("ObjectId");
          final String outdated = properties.get("Outdated");
          final String system = properties.get("System");
          // The setter order matches the export order. Because each setter calls checkFrozen,
          // importing into a frozen element stops at the first setter.
          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setInheritPrivileges(inheritPrivileges != null ? PropertyConverter.importBoolean(inheritPrivileges) : false);
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : -9223372036854775808L);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          // The owner reference is rebuilt from the same property names that the reference export
          // wrote under OWNER_REF.
          obj.setOwnerRef(VertGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
        }

        /**
         * Meta-property table: property id, default value, getter, setter and a flag. Each default
         * must agree with the field initializer and with the skip condition in exportProperties,
         * e.g. OBJECT_ID uses Long.MIN_VALUE and INTROSPECTION_VERSION uses 0.
         */
        static final BasicMetaProperty<VertSchema, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightSchema.COMMENT, null, element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightSchema.CURRENT, false, element -> ((BasicNamespace)element).isCurrent(),
                                (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(LightSchema.INHERIT_PRIVILEGES, false, element -> ((VertSchema)element).isInheritPrivileges(),
                                (element, value) -> ((VertSchema)element).setInheritPrivileges((Boolean)value), false),
          new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                                (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightSchema.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightSchema.OBJECT_ID, -9223372036854775808L, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(LightSchema.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightSchema.SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(),
                                (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
          new BasicMetaProperty(LightSchema.SYSTEM, false, element -> ((VertSchema)element).isSystem(),
                                (element, value) -> ((VertSchema)element).setSystem((Boolean)value), true)
        };

        /**
         * Single reference descriptor for the schema owner. It links getOwner, getOwnerRef and
         * setOwnerRef for OWNER_REF.
         */
        static final BasicMetaReference<VertSchema, ?>[] _REFERENCES = {
          new BasicMetaReference(LightSchema.OWNER_REF, 2, element -> ((VertSchema)element).getOwner(),
                                 element -> ((VertSchema)element).getOwnerRef(),
                                 (element, value) -> ((VertSchema)element).setOwnerRef((BasicReference)value),
                                 ContainerUtil.<BasicMetaPropertyId>ar())
        };

        /**
         * Routine element. Parent, parent family, database and schema all return null. Most other
         * properties are delegated to VertGeneratedModelUtil rather than stored in fields.
         */
        static final class LightRoutine extends LightBaseRegularElement implements VertRoutine {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.ROUTINE;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<VertRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public VertSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is declared as a family kind, but getFamilies returns an empty list and
            // getArguments returns the shared null family.
            List<ObjectKind> kinds = Collections.singletonList(ObjectKind.ARGUMENT);
            if (kinds == null) $$$reportNull$$$0(1);
            return kinds;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            if (families == null) $$$reportNull$$$0(2);
            return families;
          }

          /**
           * Holds a precomputed hash value that getStoredHashCode returns unchanged.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<VertRoutineArgument> getArguments() {
            // The shared null family instance is cast to the argument family type.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModPositioningNamingFamily)family;
          }

          @Override
          @Nullable
          public String getRealName() {
            return VertGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return VertGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument identity includes the surrogate part, the same as identity(true).
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(4);
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(5);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return VertGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Orders routines only among themselves. Any other element kind compares as 0, i.e.
           * equal.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(6);
            if (!(other instanceof VertRoutine)) {
              return 0;
            }
            return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(7);
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = VertGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(8);
            return displayName;
          }

          @Override
          public boolean isDeterministic() {
            return VertGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean newValue) {
            VertGeneratedModelUtil.setDeterministic(this, newValue);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> errors = VertGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(9);
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) $$$reportNull$$$0(10);
            VertGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList wraps the given array as a fixed-size list without copying it, so later
           * writes to that array show through. A null array throws NullPointerException here,
           * before the non-null check.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return VertGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean newValue) {
            VertGeneratedModelUtil.setInvalid(this, newValue);
          }

          @Override
          public boolean isObfuscated() {
            return VertGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean newValue) {
            VertGeneratedModelUtil.setObfuscated(this, newValue);
          }
        }
      }
    }
  }
}
