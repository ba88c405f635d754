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
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * The storage factory casts its argument to ModelTextStorage, so this meta model can only be
   * instantiated from that kind of storage.
   */
  public static final BasicMetaModel<OraModel> META =
    new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, s -> new OraImplModel((ModelTextStorage)s));

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Schemas, packages and package bodies declare no references, and their meta objects receive
       * null instead of an empty array.
       */
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightPackage extends BaseModel.LightBaseRegularElement implements OraPackage {
        private int myHashCode;

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<OraPackage, ?>[] _REFERENCES = null;

        static final class LightPackageBody extends BaseModel.LightBaseRegularElement implements OraPackageBody {

          static final BasicMetaReference<OraPackageBody, ?>[] _REFERENCES = null;


          @Override
          public @NotNull BasicMetaObject<OraPackageBody> getMetaObject() {
            return META;
          }

          static BasicMetaObject<OraPackageBody> META = new BasicMetaObject<>(ObjectKind.BODY, OraPackageBody.class, LightPackageBody::new,
                                                                              LightPackageBody::importProperties, _PROPERTIES, _REFERENCES,
                                                                              (BasicMetaObject[])null);
        }

        static final class LightPackageCollectionType extends BaseModel.LightBaseRegularElement implements OraPackageCollectionType {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLLECTION_TYPE;
          }

          /**
           * This light element reports no parent, database or schema. Code that walks upward from
           * it gets null at the first step.
           */
          @Override
          public @Nullable Package getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<OraPackageCollectionType> getParentFamily() {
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }


          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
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
            // The no-argument identity includes surrogate parts. Callers that need a
            // surrogate-free identity must use identity(false).
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other kind compare as equal (0). Only two collection types are
            // ordered by the shared utility.
            if (!(other instanceof OraPackageCollectionType o)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder(this, o);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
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

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bits 0-1 type kind, bit 2 outdated, bit 3 name quoted, bit 4 name scripted, bit 5 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

          /**
           * NO_DATA_TYPE marks an unset element type. exportProperties compares against it, so
           * storing it is equivalent to leaving the property out.
           */
          @NotNull
          private DataType myElementType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getElementType() {
            return myElementType;
          }

          @Override
          public void setElementType(@NotNull DataType elementType) {
            // checkFrozen runs before the assignment so that a frozen element rejects the change
            // without being partly modified. Every setter in this class follows the same order.
            checkFrozen();
            myElementType = elementType;
          }

          @NotNull
          private DataType myIndexElementType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getIndexElementType() {
            return myIndexElementType;
          }

          @Override
          public void setIndexElementType(@NotNull DataType indexElementType) {
            checkFrozen();
            myIndexElementType = indexElementType;
          }

          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is passed through deduplicate on every write, as the field initialiser
            // does, so later names get the same handling as the initial NO_NAME.
            myName = OraImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each boolean flag owns a single bit of _compact0: quoted at 8, scripted at 16,
            // surrogate at 32, outdated at 4. The same shift and mask pair must be used in the
            // getter and the setter.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Nullable
          @Override
          public com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind getTypeKind() {
            // The type kind takes the two low bits of _compact0 (mask 3), so at most four codes
            // fit, including the one used for null. An enum with more constants would not fit
            // without widening the mask and moving the boolean flags above it.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), OraCollectionTypeKind.class);
          }

          @Override
          public void setTypeKind(@Nullable com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind typeKind) {
            checkFrozen();
            // Only the bits under mask 3 are meant to change here; the boolean flags at masks 4 to
            // 32 share the same byte. The highest mask in use is 32, so one more flag at 64 still
            // fits before the sign bit of the byte.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(typeKind), 0, 3);
          }

          @Override
          public int getUpperBound() {
            return myUpperBound;
          }

          /**
           * 0 serves as the unset bound. A bound explicitly set to 0 cannot be told apart from an
           * unset one after export, since 0 is never written.
           */
          private int myUpperBound = 0;

          @Override
          public void setUpperBound(int upperBound) {
            checkFrozen();
            myUpperBound = upperBound;
          }

          /**
           * This element has no children, which is consistent with the empty family lists returned
           * above.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Each property is emitted only when it differs from its default (NO_DATA_TYPE, NO_NAME,
           * false, null, 0). The import side restores exactly these defaults for absent keys, so
           * export followed by import reproduces the object.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            DataType elementType = getElementType();
            if (elementType != null && !OraImplModel.eq(elementType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("ElementType", PropertyConverter.export(elementType));
            }
            DataType indexElementType = getIndexElementType();
            if (indexElementType != null && !OraImplModel.eq(indexElementType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("IndexElementType", PropertyConverter.export(indexElementType));
            }
            String name = getName();
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            OraCollectionTypeKind typeKind = getTypeKind();
            if (typeKind != null) {
              consumer.accept("TypeKind", PropertyConverter.export(typeKind));
            }
            int upperBound = getUpperBound();
            if (upperBound != 0) {
              consumer.accept("UpperBound", PropertyConverter.export(upperBound));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is written, not only those present, so importing over an existing
           * object resets anything missing from the input to its default. For example, an input
           * without "UpperBound" sets the bound back to 0 rather than keeping the previous value.
           * All keys are read before the first setter runs.
           */
          static void importProperties(@NotNull OraPackageCollectionType _obj, @NotNull NameValueGetter<String> _properties) {
            String elementType = _properties.get("ElementType");
            String indexElementType = _properties.get("IndexElementType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String typeKind = _properties.get("TypeKind");
            String upperBound = _properties.get("UpperBound");
            _obj.setElementType(elementType != null ? PropertyConverter.importDataType(elementType) : ModelConsts.NO_DATA_TYPE);
            _obj.setIndexElementType(indexElementType != null ? PropertyConverter.importDataType(indexElementType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTypeKind(typeKind != null ? OraPropertyConverter.importOraCollectionTypeKind(typeKind) : null);
            _obj.setUpperBound(upperBound != null ? PropertyConverter.importInt(upperBound) : 0);
          }

          /**
           * The defaults given here must match the fallbacks in importProperties and the skip
           * tests in exportProperties, or a default value would survive export but change on
           * import.
           */
          static final BasicMetaProperty<OraPackageCollectionType, ?>[] _PROPERTIES = {
            new BasicMetaProperty(ELEMENT_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((OraCollectionTypeBase)element).getElementType(),
                                  (element, value) -> ((OraCollectionTypeBase)element).setElementType((DataType)value), false),
            new BasicMetaProperty(INDEX_ELEMENT_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((OraPackageCollectionType)element).getIndexElementType(),
                                  (element, value) -> ((OraPackageCollectionType)element).setIndexElementType((DataType)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(TYPE_KIND, null,
                                  element -> ((OraCollectionTypeBase)element).getTypeKind(),
                                  (element, value) -> ((OraCollectionTypeBase)element).setTypeKind((OraCollectionTypeKind)value), false),
            new BasicMetaProperty(UPPER_BOUND, 0,
                                  element -> ((OraCollectionTypeBase)element).getUpperBound(),
                                  (element, value) -> ((OraCollectionTypeBase)element).setUpperBound((Integer)value), false)};

          static final BasicMetaReference<OraPackageCollectionType, ?>[] _REFERENCES = null;


          @Override
          public @NotNull BasicMetaObject<OraPackageCollectionType> getMetaObject() {
            return META;
          }

          /**
           * Static fields are initialised in textual order, so META must stay below _PROPERTIES
           * and _REFERENCES; moved above them, it would capture null arrays.
           */
          static BasicMetaObject<OraPackageCollectionType> META = new BasicMetaObject<>(ObjectKind.COLLECTION_TYPE, OraPackageCollectionType.class, LightPackageCollectionType::new,
                                                                                       LightPackageCollectionType::importProperties, _PROPERTIES, _REFERENCES,
                                                                                       (BasicMetaObject[])null);
        }
      }
    }

    /**
     * The root packs a boolean at mask 4 and a nullable enum at mask 3 into one byte, both
     * starting at their default values.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
  }
}
