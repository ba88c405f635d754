package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind;
import com.intellij.database.dialects.oracle.model.properties.OraPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE,
    LightRoot.META,
    OraModel.class,
    storage -> new OraImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
    private int myHashCode;

    // packed properties: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;
      private int myHashCode;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      /**
       * Collection type element. Its small properties share the byte _compact0: typeKind in bits
       * 0-1 (mask 3), detailsLevel in bits 2-3 (mask 12), outdated in bit 4 (16), nameQuoted in
       * bit 5 (32), nameScripted in bit 6 (64) and nameSurrogate in bit 7 (128). Each mask must
       * equal the field's width shifted left by its offset, and no two masks may overlap. Every
       * setter calls checkFrozen before it changes state.
       */
      static final class LightCollectionType extends BaseModel.LightBaseRegularElement implements OraCollectionType {

        @Nullable
        @Override
        public Level getDetailsLevel() {
          // This is a two-bit field, so whatever compactNullableEnum yields for null or any Level
          // must fit in 0-3.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          // Only bits 2-3 change. The other five packed properties keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 2, 12);
        }

        @NotNull
        private DataType myElementType = ModelConsts.NO_DATA_TYPE;

        @NotNull
        @Override
        public DataType getElementType() {
          DataType _result_ = myElementType;
          if (_result_==null) $$$reportNull$$$0(8);
          return _result_;
        }

        @Override
        public void setElementType(@NotNull DataType elementType) {
          if (elementType==null) $$$reportNull$$$0(9);
          checkFrozen();
          myElementType = elementType;
        }

        @Nullable
        private Date myModifiedTimestamp = null;

        @Nullable
        @Override
        public Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }

        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          checkFrozen();
          myModifiedTimestamp = modifiedTimestamp;
        }

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          String _result_ = myName;
          if (_result_==null) $$$reportNull$$$0(10);
          return _result_;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name==null) $$$reportNull$$$0(11);
          checkFrozen();
          // Names pass through deduplicate, so equal names can share one instance. The initial
          // NO_NAME goes through the same call.
          myName = OraImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Mask 128 is the byte's sign bit. When it is set, the int from applyCompact exceeds
          // Byte.MAX_VALUE and the cast wraps it, so 128 is stored as -128.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
        }

        /**
         * Long.MIN_VALUE means "no object id". Export omits it and import restores it, so a real
         * id of Long.MIN_VALUE does not survive a round trip as a set value.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
        }

        @Nullable
        @Override
        public OraCollectionTypeKind getTypeKind() {
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), OraCollectionTypeKind.class);
        }

        @Override
        public void setTypeKind(@Nullable OraCollectionTypeKind typeKind) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(typeKind), 0, 3);
        }

        /**
         * Zero is the default and is never exported. An upper bound set to 0 reads back the same
         * as one that was never set.
         */
        private int myUpperBound = 0;

        @Override
        public int getUpperBound() {
          return myUpperBound;
        }

        @Override
        public void setUpperBound(int upperBound) {
          checkFrozen();
          myUpperBound = upperBound;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are written, in alphabetical order of
         * property name. Null timestamps, a null details level or type kind, false flags, NO_NAME,
         * NO_DATA_TYPE, Long.MIN_VALUE and 0 are all skipped.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer==null) $$$reportNull$$$0(12);
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          DataType elementType = getElementType();
          if (elementType != null && !OraImplModel.eq(elementType, ModelConsts.NO_DATA_TYPE)) consumer.accept("ElementType", PropertyConverter.export(elementType));
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          String name = getName();
          if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
          OraCollectionTypeKind typeKind = getTypeKind();
          if (typeKind != null) consumer.accept("TypeKind", PropertyConverter.export(typeKind));
          int upperBound = getUpperBound();
          if (upperBound != 0) consumer.accept("UpperBound", PropertyConverter.export(upperBound));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties==null) $$$reportNull$$$0(13);
          importProperties(this, _properties);
        }

        /**
         * META uses this static form as its import function. Every property is assigned. Any
         * property missing from the getter is reset to its default rather than left unchanged, so
         * import replaces the element's state instead of merging into it. All strings are read
         * before any setter runs.
         */
        static void importProperties(@NotNull OraCollectionType _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj==null) $$$reportNull$$$0(14);
          if (_properties==null) $$$reportNull$$$0(15);
          String createdTimestamp = _properties.get("CreatedTimestamp");
          String detailsLevel = _properties.get("DetailsLevel");
          String elementType = _properties.get("ElementType");
          String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String typeKind = _properties.get("TypeKind");
          String upperBound = _properties.get("UpperBound");
          // The setters shown here call checkFrozen first, so importing into a frozen element
          // stops at the first of them.
          _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
          _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
          _obj.setElementType(elementType != null ? PropertyConverter.importDataType(elementType) : ModelConsts.NO_DATA_TYPE);
          _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setTypeKind(typeKind != null ? OraPropertyConverter.importOraCollectionTypeKind(typeKind) : null);
          _obj.setUpperBound(upperBound != null ? PropertyConverter.importInt(upperBound) : 0);
        }

        /**
         * There is one entry per exported property, in the same order. The second argument is the
         * default. It must match the value exportProperties skips and the value importProperties
         * assigns when the property is absent.
         */
        static final BasicMetaProperty<OraCollectionType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<OraCollectionType, Date>(
            CREATED_TIMESTAMP,
            null,
            (m) -> m.getCreatedTimestamp(),
            (m, l) -> m.setCreatedTimestamp(l),
            true
          ),
          new BasicMetaProperty<OraCollectionType, Level>(
            DETAILS_LEVEL,
            null,
            (m) -> m.getDetailsLevel(),
            (m, l) -> m.setDetailsLevel(l),
            true
          ),
          new BasicMetaProperty<OraCollectionType, DataType>(
            ELEMENT_TYPE,
            ModelConsts.NO_DATA_TYPE,
            (m) -> m.getElementType(),
            (m, l) -> m.setElementType(l),
            false
          ),
          new BasicMetaProperty<OraCollectionType, Date>(
            MODIFIED_TIMESTAMP,
            null,
            (m) -> m.getModifiedTimestamp(),
            (m, l) -> m.setModifiedTimestamp(l),
            true
          ),
          new BasicMetaProperty<OraCollectionType, String>(
            NAME,
            ModelConsts.NO_NAME,
            (m) -> m.getName(),
            (m, l) -> m.setName(l),
            false
          ),
          new BasicMetaProperty<OraCollectionType, Boolean>(
            NAME_QUOTED,
            false,
            (m) -> m.isNameQuoted(),
            (m, l) -> m.setNameQuoted(l),
            false
          ),
          new BasicMetaProperty<OraCollectionType, Boolean>(
            NAME_SCRIPTED,
            false,
            (m) -> m.isNameScripted(),
            (m, l) -> m.setNameScripted(l),
            false
          ),
          new BasicMetaProperty<OraCollectionType, Boolean>(
            NAME_SURROGATE,
            false,
            (m) -> m.isNameSurrogate(),
            (m, l) -> m.setNameSurrogate(l),
            false
          ),
          new BasicMetaProperty<OraCollectionType, Long>(
            OBJECT_ID,
            Long.MIN_VALUE,
            (m) -> m.getObjectId(),
            (m, l) -> m.setObjectId(l),
            true
          ),
          new BasicMetaProperty<OraCollectionType, Boolean>(
            OUTDATED,
            false,
            (m) -> m.isOutdated(),
            (m, l) -> m.setOutdated(l),
            true
          ),
          new BasicMetaProperty<OraCollectionType, OraCollectionTypeKind>(
            TYPE_KIND,
            null,
            (m) -> m.getTypeKind(),
            (m, l) -> m.setTypeKind(l),
            false
          ),
          new BasicMetaProperty<OraCollectionType, Integer>(
            UPPER_BOUND,
            0,
            (m) -> (m.getUpperBound()),
            (m, l) -> m.setUpperBound(l),
            false
          )
        };
        static final BasicMetaReference<OraCollectionType, ?>[] _REFERENCES = null;

        /**
         * Binds the COLLECTION_TYPE kind to its constructor, the static import function and the
         * property table. No child meta objects are given.
         */
        static BasicMetaObject<OraCollectionType> META = new BasicMetaObject<>(ObjectKind.COLLECTION_TYPE, OraCollectionType.class, LightCollectionType::new, LightCollectionType::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        @NotNull
        @Override
        public BasicMetaObject<OraCollectionType> getMetaObject() {
          BasicMetaObject<OraCollectionType> _result_ = META;
          if (_result_==null) $$$reportNull$$$0(16);
          return _result_;
        }

        /**
         * Each code names one null check. Codes 5, 9 and 11-15 are parameter checks: they use
         * three format arguments (parameter, class, method) and throw IllegalArgumentException.
         * All other codes are return-value checks: they use two arguments (class, method) and
         * throw IllegalStateException. A new code must be added consistently to every switch
         * below, or the argument count will not match the message.
         */
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 5:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 5:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          switch (i) {
            case 5:
              args[0] = "other";
              break;
            case 9:
              args[0] = "elementType";
              break;
            case 11:
              args[0] = "name";
              break;
            case 12:
              args[0] = "consumer";
              break;
            case 13:
            case 15:
              args[0] = "_properties";
              break;
            case 14:
              args[0] = "_obj";
              break;
            default:
              // For return-value checks the class name goes first and the method name second,
              // matching the two %s in that message.
              args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightCollectionType";
              break;
          }
          switch (i) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
            case 6:
              args[1] = "identity";
              break;
            case 4:
              args[1] = "getPredecessors";
              break;
            case 5:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
              args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightCollectionType";
              break;
            case 7:
              args[1] = "getDisplayName";
              break;
            case 8:
              args[1] = "getElementType";
              break;
            case 10:
              args[1] = "getName";
              break;
            case 16:
              args[1] = "getMetaObject";
              break;
            default:
              // Code 0, the check in getKind, falls through to this default.
              args[1] = "getKind";
              break;
          }
          switch (i) {
            case 5:
              args[2] = "getDisplayOrder";
              break;
            case 9:
              args[2] = "setElementType";
              break;
            case 11:
              args[2] = "setName";
              break;
            case 12:
              args[2] = "exportProperties";
              break;
            case 13:
            case 14:
            case 15:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 5:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
      }

      /**
       * Database link element. It reports no parent, parent family, database or schema, and it has
       * no family kinds or families. Naming, identity, ordering and comments are all handled by
       * OraGeneratedModelUtil.
       */
      static final class LightDbLink extends BaseModel.LightBaseRegularElement implements OraDbLink {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind _result_ = ObjectKind.DB_LINK;
          if (_result_==null) $$$reportNull$$$0(0);
          return _result_;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<OraDbLink> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public OraSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> _result_ = Collections.emptyList();
          if (_result_==null) $$$reportNull$$$0(1);
          return _result_;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> _result_ = Collections.emptyList();
          if (_result_==null) $$$reportNull$$$0(2);
          return _result_;
        }

        /**
         * The stored hash code is 0 until it is set here.
         */
        protected void setStoredHashCode(final int value) {
          myHashCode = value;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Nullable
        @Override
        public String getRealName() {
          return OraGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return OraGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The surrogate part is always included in this form.
          String _result_ = identity(true);
          if (_result_==null) $$$reportNull$$$0(3);
          return _result_;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> _result_ = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (_result_==null) $$$reportNull$$$0(4);
          return _result_;
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other==null) $$$reportNull$$$0(5);
          // Any element that is not a database link compares as equal in display order.
          if (!(other instanceof OraDbLink)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraDbLink)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          String _result_ = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (_result_==null) $$$reportNull$$$0(6);
          return _result_;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String _result_ = OraGeneratedModelUtil.getDisplayName(this);
          if (_result_==null) $$$reportNull$$$0(7);
          return _result_;
        }

        @Nullable
        @Override
        public String getComment() {
          return OraGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          OraGeneratedModelUtil.setComment(this, comment);
        }
      }
    }
  }
}
