package com.intellij.database.dialects.h2.model;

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
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {

  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    private int myHashCode;

    // packed flags: (bit offset, mask) per property
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      private int myHashCode;

      @NotNull
      private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        private int myHashCode;

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          // Predecessors are computed by the shared util, so schemas and aggregates resolve them
          // the same way.
          return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return H2GeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements of another type are ordered as equal (0), and only schemas are compared
          // through the util method.
          if (!(other instanceof H2Schema)) {
            return 0;
          }
          // The casts pick the BasicElement overload of the util method. The aggregate class uses
          // the BasicOverloadable overload instead.
          return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Schema)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return H2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return H2GeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substitution is not stored. Calls are accepted and ignored, so the SUBSTITUTED meta
         * property always reads false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // packed flags: (bit offset, mask) per property
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter calls checkFrozen before it writes anything. A frozen element is then
          // rejected before any state changes.
          checkFrozen();
          // Strings are deduplicated so that equal comments across many elements can share one
          // instance. A null comment stays null.
          myComment = H2ImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          // The packed read must use the same offset and mask pair as setCurrent. A mismatch would
          // read a neighbouring flag.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // applyCompact replaces only the bits under mask 4, so the other six packed properties
          // keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // A null level is stored in the same two bits as real values, so an unset level reads
          // back as null rather than as a default constant.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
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
        private String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name is never null: it starts as, and falls back to, ModelConsts.NO_NAME.
          myName = H2ImplModel.deduplicate(name);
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
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        /**
         * A schema here always reports that it has no children.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          final String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          final boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
          final Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          final Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          final int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          final String name = getName();
          // The name is compared with NO_NAME, so the placeholder is not written as if it were a
          // real name. The null check is defensive only, since the field is @NotNull.
          if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          final boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          final boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          final boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          importProperties(this, properties);
        }

        /**
         * All keys are read first and then every setter is called, including setters for absent
         * keys. Importing into an element that is already populated therefore resets any property
         * that is missing from the input, instead of leaving its old value. Each setter still
         * calls checkFrozen, so importing into a frozen element fails.
         */
        static void importProperties(@NotNull H2Schema obj, @NotNull NameValueGetter<String> properties) {
          final String comment = properties.get("Comment");
          final String current = properties.get("Current");
          final String introspectionLevel = properties.get("IntrospectionLevel");
          final String introspectionTimestamp = properties.get("IntrospectionTimestamp");
          final String introspectionVersion = properties.get("IntrospectionVersion");
          final String name = properties.get("Name");
          final String nameQuoted = properties.get("NameQuoted");
          final String nameScripted = properties.get("NameScripted");
          final String nameSurrogate = properties.get("NameSurrogate");
          final String outdated = properties.get("Outdated");

          obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          // A missing version becomes 0, which matches the field's initial value and the skip rule
          // in exportProperties.
          obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          // A missing name becomes NO_NAME rather than null, which keeps the @NotNull contract on
          // the name field.
          obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        }

        /**
         * The meta table lists each property with its default value, getter, setter and a trailing
         * flag. Each default here must equal the field initializer, the fallback used by
         * importProperties and the value that exportProperties skips. Otherwise a value could be
         * lost on a round trip.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        static final BasicMetaProperty<H2Schema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightSchema.COMMENT,
                                null,
                                element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                                false),
          new BasicMetaProperty(LightSchema.CURRENT,
                                false,
                                element -> ((BasicNamespace)element).isCurrent(),
                                (element, value) -> ((BasicModNamespace)element).setCurrent((Boolean)value),
                                true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL,
                                null,
                                element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(),
                                (element, value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value),
                                true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP,
                                null,
                                element -> ((BasicSchema)element).getIntrospectionTimestamp(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value),
                                true),
          new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION,
                                0,
                                element -> ((BasicSchema)element).getIntrospectionVersion(),
                                (element, value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value),
                                true),
          new BasicMetaProperty(LightSchema.NAME,
                                ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                false),
          new BasicMetaProperty(LightSchema.NAME_QUOTED,
                                false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                false),
          new BasicMetaProperty(LightSchema.NAME_SCRIPTED,
                                false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                false),
          new BasicMetaProperty(LightSchema.NAME_SURROGATE,
                                false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                false),
          new BasicMetaProperty(LightSchema.OUTDATED,
                                false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                true),
          new BasicMetaProperty(LightSchema.SUBSTITUTED,
                                false,
                                element -> ((BasicNamespace)element).isSubstituted(),
                                (element, value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value),
                                true)
        };
        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements H2Aggregate {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.AGGREGATE;
          }

          /**
           * An aggregate here has no parent, no database and no schema. Callers that walk up from
           * it get null.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<H2Aggregate> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          /**
           * ARGUMENT is declared as a family kind, yet getFamilies is empty and getArguments
           * returns the shared null family. No argument family is ever held by this element.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is stored instead of computed, and it stays 0 until it is set.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @SuppressWarnings({"unchecked", "rawtypes"})
          @Override
          @NotNull
          public ModPositioningNamingFamily<H2Argument> getArguments() {
            // The raw cast lets a single shared NullFamily instance stand in for any element type.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return H2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return H2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument identity always includes surrogate parts.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return H2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof H2Aggregate)) {
              return 0;
            }
            // Aggregates are compared as overloadable routines, so overloads that share a name can
            // still be ordered. Non-aggregates compare as 0.
            return H2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(H2Aggregate)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return H2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return H2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return H2GeneratedModelUtil.isDeterministic(this);
          }

          /**
           * Routine flags and errors are kept by the util rather than in this class's own fields.
           * Unlike the schema setters, these methods do not call checkFrozen themselves.
           */
          @Override
          public void setDeterministic(boolean deterministic) {
            H2GeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return H2GeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            H2GeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList gives a fixed-size list backed by the given array, which is then passed
           * on unchanged. Calling this with no arguments passes an empty list.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return H2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            H2GeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return H2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            H2GeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return H2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return H2GeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: (bit offset, mask) per property
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(DasRoutine.Kind.NONE), 0, 3));
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // The comment is deduplicated in the same way as the schema's comment, and a null
            // comment stays null.
            myComment = H2ImplModel.deduplicateNullable(comment);
          }

          /**
           * This field has no setter here and is only read by getJavaClass, so it stays null
           * unless it is assigned elsewhere.
           */
          @Nullable
          private String myJavaClass = null;

          @Override
          @Nullable
          public String getJavaClass() {
            return myJavaClass;
          }
        }
      }
    }
  }
}
