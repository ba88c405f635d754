package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    private int myHashCode;

    // boolean and enum properties packed into bit fields
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    /**
     * Schema element with a comment and a name. The name starts as the deduplicated NO_NAME
     * placeholder, so it is never null.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      private @Nullable String myComment = null;
      private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      /**
       * Light model element for a DB2 defined type. Booleans and the sub-kind share one short,
       * while the other properties are separate fields. Every setter calls checkFrozen() before it
       * writes.
       */
      static final class LightDefType extends BaseModel.LightBaseRegularElement implements Db2DefType {
        private int myHashCode;

        // boolean and enum properties packed into bit fields
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

        /**
         * NO_DATA_TYPE marks "not set". It is never null, and export skips it.
         */
        private @NotNull DataType myArrayIndexType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getArrayIndexType() {
          DataType myArrayIndexType = this.myArrayIndexType;
          // The field is declared non-null. A null reaching here is reported with index 10 instead
          // of being returned silently.
          if (myArrayIndexType == null) $$$reportNull$$$0(10);
          return myArrayIndexType;
        }

        @Override
        public void setArrayIndexType(@NotNull DataType arrayIndexType) {
          // The null check runs before checkFrozen(), so a null argument is reported even on a
          // frozen element.
          if (arrayIndexType == null) $$$reportNull$$$0(11);
          checkFrozen();
          myArrayIndexType = arrayIndexType;
        }

        private int myArrayLength = 0;

        @Override
        public int getArrayLength() {
          return myArrayLength;
        }

        @Override
        public void setArrayLength(int arrayLength) {
          checkFrozen();
          myArrayLength = arrayLength;
        }

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Nullable strings are stored through deduplicateNullable, so equal comments can share
          // one instance. Null stays null.
          myComment = Db2ImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isFinal() {
          // Final lives at bit 4 (mask 16). It must use the same pair as setFinal.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setFinal(boolean finnal) {
          checkFrozen();
          // applyCompact rewrites only the masked bit. The cast back to short is safe because all
          // masks lie below bit 10.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finnal), 4, 16);
        }

        @Override
        public boolean isInstantiable() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setInstantiable(boolean instantiable) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(instantiable), 5, 32);
        }

        private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(12);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(13);
          checkFrozen();
          // Names are always stored deduplicated, including the NO_NAME default from the field
          // initializer.
          myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        /**
         * Long.MIN_VALUE means "no object id". Zero is a real id and is exported, but MIN_VALUE is
         * not.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        private @NotNull DataType mySourceType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getSourceType() {
          DataType mySourceType = this.mySourceType;
          if (mySourceType == null) $$$reportNull$$$0(14);
          return mySourceType;
        }

        @Override
        public void setSourceType(@NotNull DataType sourceType) {
          if (sourceType == null) $$$reportNull$$$0(15);
          checkFrozen();
          mySourceType = sourceType;
        }

        @Override
        public @Nullable Db2DataTypeSubKind getSubKind() {
          // The three low bits decode to a Db2DataTypeSubKind or null. The encoded enum value must
          // stay within 0..7, or it will spill into the WithFunctionAccess bit.
          return (Db2DataTypeSubKind)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), Db2DataTypeSubKind.class);
        }

        @Override
        public void setSubKind(@Nullable Db2DataTypeSubKind subKind) {
          checkFrozen();
          // Writes only bits 0-2. The boolean flags above are left as they were.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(subKind), 0, 7);
        }

        private @Nullable String mySuperObjectName = null;

        @Override
        public @Nullable String getSuperObjectName() {
          return mySuperObjectName;
        }

        @Override
        public void setSuperObjectName(@Nullable String superObjectName) {
          checkFrozen();
          mySuperObjectName = Db2ImplModel.deduplicateNullable(superObjectName);
        }

        private @Nullable String mySuperSchemaName = null;

        @Override
        public @Nullable String getSuperSchemaName() {
          return mySuperSchemaName;
        }

        @Override
        public void setSuperSchemaName(@Nullable String superSchemaName) {
          checkFrozen();
          mySuperSchemaName = Db2ImplModel.deduplicateNullable(superSchemaName);
        }

        @Override
        public boolean isWithFunctionAccess() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setWithFunctionAccess(boolean withFunctionAccess) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withFunctionAccess), 3, 8);
        }

        /**
         * Defined types have no child families in this model.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(16);
          DataType arrayIndexType = getArrayIndexType();
          if (arrayIndexType != null && !Db2ImplModel.eq(arrayIndexType, ModelConsts.NO_DATA_TYPE)) consumer.accept("ArrayIndexType", PropertyConverter.export(arrayIndexType));
          int arrayLength = getArrayLength();
          if (arrayLength != 0) consumer.accept("ArrayLength", PropertyConverter.export(arrayLength));
          String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          boolean finnal = isFinal();
          if (finnal) consumer.accept("Final", PropertyConverter.export(finnal));
          boolean instantiable = isInstantiable();
          if (instantiable) consumer.accept("Instantiable", PropertyConverter.export(instantiable));
          String name = getName();
          if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          long objectId = getObjectId();
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          DataType sourceType = getSourceType();
          if (sourceType != null && !Db2ImplModel.eq(sourceType, ModelConsts.NO_DATA_TYPE)) consumer.accept("SourceType", PropertyConverter.export(sourceType));
          Db2DataTypeSubKind subKind = getSubKind();
          if (subKind != null) consumer.accept("SubKind", PropertyConverter.export(subKind));
          String superObjectName = getSuperObjectName();
          if (superObjectName != null) consumer.accept("SuperObjectName", PropertyConverter.export(superObjectName));
          String superSchemaName = getSuperSchemaName();
          if (superSchemaName != null) consumer.accept("SuperSchemaName", PropertyConverter.export(superSchemaName));
          boolean withFunctionAccess = isWithFunctionAccess();
          if (withFunctionAccess) consumer.accept("WithFunctionAccess", PropertyConverter.export(withFunctionAccess));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(17);
          // Delegates to the static form so other Db2DefType implementations can share the same
          // parsing.
          importProperties(this, _properties);
        }

        /**
         * Every property is assigned, not just the keys that are present. An absent key resets the
         * property to its default, so importing replaces the whole state rather than merging into
         * it. Each setter calls checkFrozen(), so this must not run on a frozen element.
         */
        static void importProperties(@NotNull Db2DefType _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(18);
          if (_properties == null) $$$reportNull$$$0(19);

          String arrayIndexType = _properties.get("ArrayIndexType");
          String arrayLength = _properties.get("ArrayLength");
          String comment = _properties.get("Comment");
          String finnal = _properties.get("Final");
          String instantiable = _properties.get("Instantiable");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String sourceType = _properties.get("SourceType");
          String subKind = _properties.get("SubKind");
          String superObjectName = _properties.get("SuperObjectName");
          String superSchemaName = _properties.get("SuperSchemaName");
          String withFunctionAccess = _properties.get("WithFunctionAccess");
          // Each default here must equal the value that exportProperties skips and the default in
          // _PROPERTIES. Otherwise a round trip would change the value.
          _obj.setArrayIndexType(arrayIndexType != null ? PropertyConverter.importDataType(arrayIndexType) : ModelConsts.NO_DATA_TYPE);
          _obj.setArrayLength(arrayLength != null ? PropertyConverter.importInt(arrayLength) : 0);
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setFinal(finnal != null ? PropertyConverter.importBoolean(finnal) : false);
          _obj.setInstantiable(instantiable != null ? PropertyConverter.importBoolean(instantiable) : false);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // A missing ObjectId becomes Long.MIN_VALUE, the same "unset" sentinel as the field
          // initializer.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceType(sourceType != null ? PropertyConverter.importDataType(sourceType) : ModelConsts.NO_DATA_TYPE);
          // The sub-kind is parsed with the DB2-specific converter, because the enum type belongs
          // to this dialect.
          _obj.setSubKind(subKind != null ? Db2PropertyConverter.importDb2DataTypeSubKind(subKind) : null);
          _obj.setSuperObjectName(superObjectName != null ? PropertyConverter.importString(superObjectName) : null);
          _obj.setSuperSchemaName(superSchemaName != null ? PropertyConverter.importString(superSchemaName) : null);
          _obj.setWithFunctionAccess(withFunctionAccess != null ? PropertyConverter.importBoolean(withFunctionAccess) : false);
        }

        /**
         * One entry per property, with its default and an accessor pair. The defaults must match
         * those in export and import. The setters unbox Integer, Long and Boolean, so passing null
         * for those properties throws.
         */
        static final BasicMetaProperty<Db2DefType, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightDefType.ARRAY_INDEX_TYPE, ModelConsts.NO_DATA_TYPE,
                  t -> ((Db2LikeDefType)t).getArrayIndexType(),
                  (t, v) -> ((Db2LikeDefType)t).setArrayIndexType((DataType)v),
                  false),
          new BasicMetaProperty(LightDefType.ARRAY_LENGTH, 0,
                  t -> ((Db2LikeDefType)t).getArrayLength(),
                  (t, v) -> ((Db2LikeDefType)t).setArrayLength((Integer)v),
                  false),
          new BasicMetaProperty(LightDefType.COMMENT, null,
                  t -> ((BasicNamedElement)t).getComment(),
                  (t, v) -> ((BasicModNamedElement)t).setComment((String)v),
                  false),
          new BasicMetaProperty(LightDefType.FINAL, false,
                  t -> ((Db2LikeDefType)t).isFinal(),
                  (t, v) -> ((Db2LikeDefType)t).setFinal((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.INSTANTIABLE, false,
                  t -> ((Db2LikeDefType)t).isInstantiable(),
                  (t, v) -> ((Db2LikeDefType)t).setInstantiable((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME, ModelConsts.NO_NAME,
                  t -> ((BasicNamedElement)t).getName(),
                  (t, v) -> ((BasicModNamedElement)t).setName((String)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME_QUOTED, false,
                  t -> ((BasicNamedElement)t).isNameQuoted(),
                  (t, v) -> ((BasicModNamedElement)t).setNameQuoted((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME_SCRIPTED, false,
                  t -> ((BasicNamedElement)t).isNameScripted(),
                  (t, v) -> ((BasicModNamedElement)t).setNameScripted((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.NAME_SURROGATE, false,
                  t -> ((BasicNamedElement)t).isNameSurrogate(),
                  (t, v) -> ((BasicModNamedElement)t).setNameSurrogate((Boolean)v),
                  false),
          new BasicMetaProperty(LightDefType.OBJECT_ID, Long.MIN_VALUE,
                  t -> ((BasicIdentifiedElement)t).getObjectId(),
                  (t, v) -> ((BasicModIdentifiedElement)t).setObjectId((Long)v),
                  true),
          new BasicMetaProperty(LightDefType.OUTDATED, false,
                  t -> ((BasicElement)t).isOutdated(),
                  (t, v) -> ((BasicModElement)t).setOutdated((Boolean)v),
                  true),
          new BasicMetaProperty(LightDefType.SOURCE_TYPE, ModelConsts.NO_DATA_TYPE,
                  t -> ((Db2LikeDefType)t).getSourceType(),
                  (t, v) -> ((Db2LikeDefType)t).setSourceType((DataType)v),
                  false),
          new BasicMetaProperty(LightDefType.SUB_KIND, null,
                  t -> ((Db2LikeDefType)t).getSubKind(),
                  (t, v) -> ((Db2LikeDefType)t).setSubKind((Db2DataTypeSubKind)v),
                  false),
          new BasicMetaProperty(LightDefType.SUPER_OBJECT_NAME, null,
                  t -> ((Db2LikeDefType)t).getSuperObjectName(),
                  (t, v) -> ((Db2LikeDefType)t).setSuperObjectName((String)v),
                  false),
          new BasicMetaProperty(LightDefType.SUPER_SCHEMA_NAME, null,
                  t -> ((Db2LikeDefType)t).getSuperSchemaName(),
                  (t, v) -> ((Db2LikeDefType)t).setSuperSchemaName((String)v),
                  false),
          new BasicMetaProperty(LightDefType.WITH_FUNCTION_ACCESS, false,
                  t -> ((Db2LikeDefType)t).isWithFunctionAccess(),
                  (t, v) -> ((Db2LikeDefType)t).setWithFunctionAccess((Boolean)v),
                  false)};
        /**
         * Defined types declare no meta references.
         */
        static final BasicMetaReference<Db2DefType, ?>[] _REFERENCES = null;

        /**
         * Method element nested under a defined type. It has no parent, database, schema or stored
         * families; those accessors return null or empty.
         */
        static final class LightMethod extends BaseModel.LightBaseRegularElement implements Db2Method {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            // The kind is fixed; every instance reports METHOD.
            ObjectKind kind = ObjectKind.METHOD;
            if (kind == null) $$$reportNull$$$0(0);
            return kind;
          }

          @Override
          public @Nullable DefType getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<Db2Method> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is declared as a family kind even though getFamilies() is empty and
            // getArguments() returns the null family.
            List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * Holds a hash value supplied from outside. Nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @SuppressWarnings("unchecked")
          public @NotNull ModPositioningNamingFamily<Db2Argument> getArguments() {
            // The shared NullFamily is cast to the argument family type, so methods here never
            // hold arguments of their own.
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            return (ModPositioningNamingFamily)family;
          }

          @Override
          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Delegates to the boolean overload with true, and reports a null result against the
            // @NotNull contract.
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(4);
            return s;
          }
        }
      }
    }
  }
}
