package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLanguage;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class RsImplModel extends BaseModel implements RsModel {
  /**
   * The meta model for Redshift: its root metadata is LightRoot.META, and the factory wraps the
   * given text storage in a new RsImplModel.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<RsModel>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, t -> new RsImplModel((ModelTextStorage)t));

  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    // packed boolean and nullable enum properties
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightLanguage extends LightBaseRegularElement implements RsLanguage {
        /**
         * Metadata for each language property: key, default value, getter and setter. The defaults
         * here must agree with the field initializers, importProperties and the skip checks in
         * exportProperties; otherwise a value equal to one default but not another is lost on a
         * round trip. The last flag is true only for ObjectId, Outdated and StateNumber.
         */
        static final BasicMetaProperty<RsLanguage, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(LightLanguage.COMMENT, null,
                                o -> ((BasicNamedElement)o).getComment(),
                                (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
          new BasicMetaProperty(LightLanguage.HANDLER_NAME, null,
                                o -> ((PgBaseLanguage)o).getHandlerName(),
                                (o, v) -> ((PgBaseLanguage)o).setHandlerName((String)v), false),
          new BasicMetaProperty(LightLanguage.HANDLER_SCHEMA, null,
                                o -> ((PgBaseLanguage)o).getHandlerSchema(),
                                (o, v) -> ((PgBaseLanguage)o).setHandlerSchema((String)v), false),
          new BasicMetaProperty(LightLanguage.INLINE_HANDLER_NAME, null,
                                o -> ((PgBaseLanguage)o).getInlineHandlerName(),
                                (o, v) -> ((PgBaseLanguage)o).setInlineHandlerName((String)v), false),
          new BasicMetaProperty(LightLanguage.INLINE_HANDLER_SCHEMA, null,
                                o -> ((PgBaseLanguage)o).getInlineHandlerSchema(),
                                (o, v) -> ((PgBaseLanguage)o).setInlineHandlerSchema((String)v), false),
          new BasicMetaProperty(LightLanguage.NAME, ModelConsts.NO_NAME,
                                o -> ((BasicNamedElement)o).getName(),
                                (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightLanguage.NAME_QUOTED, false,
                                o -> ((BasicNamedElement)o).isNameQuoted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.NAME_SCRIPTED, false,
                                o -> ((BasicNamedElement)o).isNameScripted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.NAME_SURROGATE, false,
                                o -> ((BasicNamedElement)o).isNameSurrogate(),
                                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.OBJECT_ID, Long.MIN_VALUE,
                                o -> ((BasicIdentifiedElement)o).getObjectId(),
                                (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightLanguage.OUTDATED, false,
                                o -> ((BasicElement)o).isOutdated(),
                                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightLanguage.STATE_NUMBER, 0L,
                                o -> ((PgBaseCatalogObject)o).getStateNumber(),
                                (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true),
          new BasicMetaProperty(LightLanguage.TRUSTED, false,
                                o -> ((PgBaseLanguage)o).isTrusted(),
                                (o, v) -> ((PgBaseLanguage)o).setTrusted((Boolean)v), false),
          new BasicMetaProperty(LightLanguage.VALIDATOR_NAME, null,
                                o -> ((PgBaseLanguage)o).getValidatorName(),
                                (o, v) -> ((PgBaseLanguage)o).setValidatorName((String)v), false),
          new BasicMetaProperty(LightLanguage.VALIDATOR_SCHEMA, null,
                                o -> ((PgBaseLanguage)o).getValidatorSchema(),
                                (o, v) -> ((PgBaseLanguage)o).setValidatorSchema((String)v), false)};
        static final BasicMetaReference<RsLanguage, ?>[] _REFERENCES = null;

        @Nullable
        private String myInlineHandlerName = null;

        @Override
        public void setInlineHandlerName(@Nullable String inlineHandlerName) {
          // Every setter calls checkFrozen before writing, so a frozen element rejects the change
          // before any field is modified.
          checkFrozen();
          // Strings are stored through deduplicateNullable so that equal values can share one
          // instance. Null is kept as null.
          myInlineHandlerName = RsImplModel.deduplicateNullable(inlineHandlerName);
        }

        @Nullable
        private String myInlineHandlerSchema = null;

        @Nullable
        @Override
        public String getInlineHandlerSchema() {
          return myInlineHandlerSchema;
        }

        @Override
        public void setInlineHandlerSchema(@Nullable String inlineHandlerSchema) {
          checkFrozen();
          myInlineHandlerSchema = RsImplModel.deduplicateNullable(inlineHandlerSchema);
        }

        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name goes through deduplicate, the non-null variant, in line with the @NotNull
          // contract of the field.
          myName = RsImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Boolean flags of a language are packed into _compact0, one bit each: Trusted is bit 0
          // (mask 1), Outdated bit 1 (mask 2), NameQuoted bit 2 (mask 4), NameScripted bit 3 (mask
          // 8) and NameSurrogate bit 4 (mask 16). The offset and mask of every getter must match
          // its setter and must not overlap another flag, or one setter silently flips a different
          // property.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact rewrites only the bits under mask 4 and keeps the others, so setting
          // several flags in any order gives the same byte. For example, Trusted and NameQuoted
          // both true yield 1 | 4 = 5.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        /**
         * Long.MIN_VALUE means the object id is unset. It matches the default in the metadata
         * table.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        /**
         * Zero is the default state number and is not written on export.
         */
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

        @Override
        public boolean isTrusted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTrusted(boolean trusted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(trusted), 0, 1);
        }

        @Nullable
        private String myValidatorName = null;

        @Nullable
        @Override
        public String getValidatorName() {
          return myValidatorName;
        }

        @Override
        public void setValidatorName(@Nullable String validatorName) {
          checkFrozen();
          myValidatorName = RsImplModel.deduplicateNullable(validatorName);
        }

        @Nullable
        private String myValidatorSchema = null;

        @Nullable
        @Override
        public String getValidatorSchema() {
          return myValidatorSchema;
        }

        @Override
        public void setValidatorSchema(@Nullable String validatorSchema) {
          checkFrozen();
          myValidatorSchema = RsImplModel.deduplicateNullable(validatorSchema);
        }

        /**
         * Reads every known key, then applies it through the normal setters, so each one calls
         * checkFrozen and interns its string. A missing key resets the property to the same
         * default that exportProperties leaves out. Importing the output of an export therefore
         * restores the object exactly, and unknown keys are ignored.
         */
        static void importProperties(@NotNull RsLanguage _obj, @NotNull NameValueGetter<String> _properties) {
          String p_Comment = _properties.get("Comment");
          String p_HandlerName = _properties.get("HandlerName");
          String p_HandlerSchema = _properties.get("HandlerSchema");
          String p_InlineHandlerName = _properties.get("InlineHandlerName");
          String p_InlineHandlerSchema = _properties.get("InlineHandlerSchema");
          String p_Name = _properties.get("Name");
          String p_NameQuoted = _properties.get("NameQuoted");
          String p_NameScripted = _properties.get("NameScripted");
          String p_NameSurrogate = _properties.get("NameSurrogate");
          String p_ObjectId = _properties.get("ObjectId");
          String p_Outdated = _properties.get("Outdated");
          String p_StateNumber = _properties.get("StateNumber");
          String p_Trusted = _properties.get("Trusted");
          String p_ValidatorName = _properties.get("ValidatorName");
          String p_ValidatorSchema = _properties.get("ValidatorSchema");
          _obj.setComment(p_Comment != null ? PropertyConverter.importString(p_Comment) : null);
          _obj.setHandlerName(p_HandlerName != null ? PropertyConverter.importString(p_HandlerName) : null);
          _obj.setHandlerSchema(p_HandlerSchema != null ? PropertyConverter.importString(p_HandlerSchema) : null);
          _obj.setInlineHandlerName(p_InlineHandlerName != null ? PropertyConverter.importString(p_InlineHandlerName) : null);
          _obj.setInlineHandlerSchema(p_InlineHandlerSchema != null ? PropertyConverter.importString(p_InlineHandlerSchema) : null);
          // The name never becomes null: an absent value falls back to ModelConsts.NO_NAME,
          // matching the @NotNull field.
          _obj.setName(p_Name != null ? PropertyConverter.importString(p_Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(p_NameQuoted != null ? PropertyConverter.importBoolean(p_NameQuoted) : false);
          _obj.setNameScripted(p_NameScripted != null ? PropertyConverter.importBoolean(p_NameScripted) : false);
          _obj.setNameSurrogate(p_NameSurrogate != null ? PropertyConverter.importBoolean(p_NameSurrogate) : false);
          // Long.MIN_VALUE marks an object id that is not set. It is the field default, the
          // metadata default and the value that export skips, so these three places must change
          // together.
          _obj.setObjectId(p_ObjectId != null ? PropertyConverter.importLong(p_ObjectId) : Long.MIN_VALUE);
          _obj.setOutdated(p_Outdated != null ? PropertyConverter.importBoolean(p_Outdated) : false);
          _obj.setStateNumber(p_StateNumber != null ? PropertyConverter.importLong(p_StateNumber) : 0L);
          _obj.setTrusted(p_Trusted != null ? PropertyConverter.importBoolean(p_Trusted) : false);
          _obj.setValidatorName(p_ValidatorName != null ? PropertyConverter.importString(p_ValidatorName) : null);
          _obj.setValidatorSchema(p_ValidatorSchema != null ? PropertyConverter.importString(p_ValidatorSchema) : null);
        }

        /**
         * Ties the language kind to its constructor, its static importer and the property table
         * above. With no references given, a language links to no other objects.
         */
        static BasicMetaObject<RsLanguage> META = new BasicMetaObject<RsLanguage>(ObjectKind.LANGUAGE, RsLanguage.class, LightLanguage::new, LightLanguage::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        @NotNull
        public BasicMetaObject<RsLanguage> getMetaObject() {return META;}

        /**
         * A language never has child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String val_Comment = this.getComment();
          if (val_Comment != null) {
            consumer.accept("Comment", PropertyConverter.export(val_Comment));
          }

          String val_HandlerName = this.getHandlerName();
          if (val_HandlerName != null) {
            consumer.accept("HandlerName", PropertyConverter.export(val_HandlerName));
          }

          String val_HandlerSchema = this.getHandlerSchema();
          if (val_HandlerSchema != null) {
            consumer.accept("HandlerSchema", PropertyConverter.export(val_HandlerSchema));
          }

          String val_InlineHandlerName = this.getInlineHandlerName();
          if (val_InlineHandlerName != null) {
            consumer.accept("InlineHandlerName", PropertyConverter.export(val_InlineHandlerName));
          }

          String val_InlineHandlerSchema = this.getInlineHandlerSchema();
          if (val_InlineHandlerSchema != null) {
            consumer.accept("InlineHandlerSchema", PropertyConverter.export(val_InlineHandlerSchema));
          }

          String val_Name = this.getName();
          // The name is compared with NO_NAME through RsImplModel.eq rather than by reference, so
          // an unnamed element writes no Name key even when its string is a different instance.
          if (val_Name != null && !RsImplModel.eq(val_Name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(val_Name));
          }

          boolean val_NameQuoted = this.isNameQuoted();
          if (val_NameQuoted != false) {
            consumer.accept("NameQuoted", PropertyConverter.export(val_NameQuoted));
          }

          boolean val_NameScripted = this.isNameScripted();
          if (val_NameScripted != false) {
            consumer.accept("NameScripted", PropertyConverter.export(val_NameScripted));
          }

          boolean val_NameSurrogate = this.isNameSurrogate();
          if (val_NameSurrogate != false) {
            consumer.accept("NameSurrogate", PropertyConverter.export(val_NameSurrogate));
          }

          long val_ObjectId = this.getObjectId();
          if (val_ObjectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(val_ObjectId));
          }

          boolean val_Outdated = this.isOutdated();
          if (val_Outdated != false) {
            consumer.accept("Outdated", PropertyConverter.export(val_Outdated));
          }

          long val_StateNumber = this.getStateNumber();
          if (val_StateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(val_StateNumber));
          }

          boolean val_Trusted = this.isTrusted();
          if (val_Trusted != false) {
            consumer.accept("Trusted", PropertyConverter.export(val_Trusted));
          }

          String val_ValidatorName = this.getValidatorName();
          if (val_ValidatorName != null) {
            consumer.accept("ValidatorName", PropertyConverter.export(val_ValidatorName));
          }

          String val_ValidatorSchema = this.getValidatorSchema();
          if (val_ValidatorSchema != null) {
            consumer.accept("ValidatorSchema", PropertyConverter.export(val_ValidatorSchema));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          LightLanguage.importProperties(this, _properties);
        }
      }

      /**
       * A schema element that serves as its own schema and has no parent database or parent
       * family. Its typed family getters return the shared empty NullFamily rather than null, so
       * callers can iterate them without checks.
       */
      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @NotNull 
        @Override
        public ObjectKind getKind() {return ObjectKind.SCHEMA;}

        /**
         * Always null, so a schema built here is not attached under a database through this
         * method.
         */
        @Nullable 
        @Override
        public Database getParent() {
          return null;
        }

        @Nullable 
        @Override
        public ModNamingIdentifyingFamily<RsSchema> getParentFamily() {
          return null;
        }

        /**
         * Returns itself, so code that walks up to the enclosing schema stops at this element.
         */
        @Override
        public RsSchema getSchema() {
          return this;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.AGGREGATE,
                               ObjectKind.OBJECT_TYPE,
                               ObjectKind.OPERATOR,
                               ObjectKind.ROUTINE,
                               ObjectKind.TABLE,
                               ObjectKind.VIEW);
        }

        /**
         * No family instances are held, so generic traversal through getFamilies visits no
         * children.
         */
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}

        /**
         * The hash code is only stored and returned here; this class never computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull 
        @Override
        public ModNamingIdentifyingFamily<RsAggregate> getAggregates() {return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;}

        @NotNull 
        @Override
        public ModNamingIdentifyingFamily<RsDefType> getDefTypes() {return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;}

        @NotNull 
        @Override
        public ModNamingIdentifyingFamily<RsOperator> getOperators() {return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;}
      }
    }
  }
}
