package com.intellij.database.dialects.mssql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage. Any other storage type causes a
   * ClassCastException.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class, storage -> new MsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * The root packs two properties into one byte. A boolean sits at bit 2 (mask 4), and a
     * nullable enum uses bits 0 and 1 (mask 3). Because mask 3 is two bits wide, it leaves room
     * for four enum codes without touching bit 2.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3))
    ;
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightAliasType extends LightBaseRegularElement implements MsAliasType {
          private int myHashCode;

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predessors == null) $$$reportNull$$$0(4);
            return predessors;
          }

          @Override
          public @NotNull String identity() {
            // The no-argument identity always includes the surrogate part.
            String identity = identity(true);
            if (identity == null) $$$reportNull$$$0(3);
            return identity;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String identity = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) $$$reportNull$$$0(6);
            return identity;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(7);
            return displayName;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public @Nullable String getDefaultExpression() {
            return MsGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(5);
            // An element of any other kind counts as equal in order, so the result is 0.
            if(!(other instanceof MsAliasType)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder(this, (MsAliasType)other);
          }

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check comes before the write, so a frozen element keeps its old comment.
            // A null comment is allowed and means there is no comment.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            DataType dataType = myDataType;
            if (dataType == null) $$$reportNull$$$0(8);
            return dataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) $$$reportNull$$$0(9);
            // The null check runs before checkFrozen. A null argument therefore fails with an
            // IllegalArgumentException, even on a frozen element.
            checkFrozen();
            myDataType = dataType;
          }

          /**
           * An alias type is a leaf and never has children.
           */
          public boolean hasChildren() {
            return false;
          }

          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            List<NameValueType> list = myExtendedProperties;
            if (list == null) $$$reportNull$$$0(10);
            return list;
          }

          /**
           * This overload accepts null. The stored list is always the immutable wrapper, never the
           * caller's list.
           */
          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            myExtendedProperties = immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // The varargs are wrapped as a list and passed to the list overload, so they go
            // through the same frozen check and immutable wrapping.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String str = myName;
            if (str == null) $$$reportNull$$$0(11);
            return str;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is rejected before the frozen check, as in setDataType.
            if (name == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The index and mask must match the ones used by setNameQuoted and by the initializer
            // of _compact0. If they differ, this getter reads another flag's bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4 and keeps the rest of the byte.
            // checkFrozen runs first, so a frozen element is never changed.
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

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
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
           * The default is 0, and exportProperties skips that value.
           */
          private int myTypeId = 0;

          @Override
          public int getTypeId() {
            return myTypeId;
          }

          @Override
          public void setTypeId(int typeId) {
            checkFrozen();
            myTypeId = typeId;
          }

          /**
           * Five booleans share this byte, one bit each. The second argument is the bit index and
           * the third is the mask for that bit (1, 2, 4, 8, 16): NotNull is bit 0, Outdated bit 1,
           * NameQuoted bit 2, NameScripted bit 3 and NameSurrogate bit 4. The masks never overlap,
           * so writing one flag leaves the others untouched. For example, with only NotNull and
           * NameQuoted set, the byte holds 1 | 4 = 5. A new flag needs an unused index and mask,
           * and the byte cannot hold more than eight flags.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1))
          ;

          /**
           * A property is written only when it differs from its default, and importProperties
           * restores those same defaults when a key is missing, so export followed by import gives
           * back the same values. If a default changes here, importProperties and _PROPERTIES must
           * change with it.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(13);
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            // NO_DATA_TYPE is the default and is not exported. On import, a missing DataType key
            // becomes NO_DATA_TYPE again.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            String name = getName();
            // NO_NAME is the default name and is left out of the export, the same as the other
            // defaults.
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
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int typeId = getTypeId();
            // A TypeId of 0 is the default, so it is omitted here. importProperties maps a missing
            // TypeId back to 0.
            if (typeId != 0) {
              consumer.accept("TypeId", PropertyConverter.export(typeId));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(14);
            importProperties((MsAliasType)this, _properties);
          }

          /**
           * Every property is read first and then set, including the ones that are absent. A
           * missing key resets the property to its default: null comment, NO_DATA_TYPE, an empty
           * list, NO_NAME, false, or 0. Importing into an existing object therefore overwrites all
           * of its earlier state, not just the keys present. Each setter calls checkFrozen, so
           * importing into a frozen element fails.
           */
          static void importProperties(@NotNull MsAliasType _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(15);
            if (_properties == null) $$$reportNull$$$0(16);
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String extendedProperties = _properties.get("ExtendedProperties");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String typeId = _properties.get("TypeId");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTypeId(typeId != null ? PropertyConverter.importInt(typeId) : 0);
          }

          /**
           * These entries list the same properties, in the same order, as exportProperties and
           * importProperties. Each default must equal the value that import uses for a missing
           * key. Only OUTDATED passes true as the last argument.
           */
          static final BasicMetaProperty<MsAliasType, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(LightAliasType.COMMENT, null, el -> ((BasicNamedElement)el).getComment(), (el, val) -> ((BasicModNamedElement)el).setComment((String)val), false),
            new BasicMetaProperty<>(LightAliasType.DATA_TYPE, ModelConsts.NO_DATA_TYPE, el -> ((BasicTypedElement)el).getDataType(), (el, val) -> ((BasicModTypedElement)el).setDataType((DataType)val),false),
            new BasicMetaProperty<>(LightAliasType.EXTENDED_PROPERTIES, Collections.emptyList(), el -> ((MsExtendedPropertiesHolder)el).getExtendedProperties(), (el, val) -> ((MsExtendedPropertiesHolder)el).setExtendedProperties((List<NameValueType>)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME, ModelConsts.NO_NAME, el -> ((BasicNamedElement)el).getName(), (el, val) -> ((BasicModNamedElement)el).setName((String)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME_QUOTED, false, el -> ((BasicNamedElement)el).isNameQuoted(), (el, val) -> ((BasicModNamedElement)el).setNameQuoted((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME_SCRIPTED, false, el -> ((BasicNamedElement)el).isNameScripted(), (el, val) -> ((BasicModNamedElement)el).setNameScripted((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.NAME_SURROGATE, false, el -> ((BasicNamedElement)el).isNameSurrogate(), (el, val) -> ((BasicModNamedElement)el).setNameSurrogate((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.NOT_NULL, false, el -> ((BasicTypedElement)el).isNotNull(), (el, val) -> ((BasicModTypedElement)el).setNotNull((Boolean)val),false),
            new BasicMetaProperty<>(LightAliasType.OUTDATED, false, el -> ((BasicElement)el).isOutdated(), (el, val) -> ((BasicModElement)el).setOutdated((Boolean)val), true),
            new BasicMetaProperty<>(LightAliasType.TYPE_ID, 0, el -> ((MsCustomType)el).getTypeId(), (el, val) -> ((MsCustomType)el).setTypeId((Integer)val), false),
          };
          static final BasicMetaReference<MsAliasType, ?>[] _REFERENCES = null;
          /**
           * META connects this kind to its constructor, to the static importProperties and to
           * _PROPERTIES. References are null because this type declares none.
           */
          static BasicMetaObject<MsAliasType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, MsAliasType.class, LightAliasType::new, LightAliasType::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<MsAliasType> getMetaObject() {
            BasicMetaObject<MsAliasType> basicMetaObject = META;
            if (basicMetaObject == null) $$$reportNull$$$0(17);
            return basicMetaObject;
          }

          /**
           * Each index matches one check in this class. Indices 5, 9, 12 and 13–16 are null
           * arguments: they get a three-part message and an IllegalArgumentException. All other
           * indices are null return values: they get a two-part message and an
           * IllegalStateException. For example, index 12 reports that parameter 'name' of
           * LightAliasType.setName must not be null. When a check is added or moved, every switch
           * below must be updated to match.
           */
          private static void $$$reportNull$$$0(int i) {
            String template;
            switch (i) {
              case 5:
              case 9:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                template = "@NotNull method %s.%s must not return null";
                break;
            }
            int length;
            switch (i) {
              case 5:
              case 9:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                length = 3;
                break;
              default:
                length = 2;
                break;
            }
            Object[] args = new Object[length];
            switch (i) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "dataType";
                break;
              case 12:
                args[0] = "name";
                break;
              case 13:
                args[0] = "consumer";
                break;
              case 14:
              case 16:
                args[0] = "_properties";
                break;
              case 15:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightRoot$LightDatabase$LightSchema$LightAliasType";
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
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                args[1] = "com/intellij/database/dialects/mssql/model/MsImplModel$LightRoot$LightDatabase$LightSchema$LightAliasType";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getDataType";
                break;
              case 10:
                args[1] = "getExtendedProperties";
                break;
              case 11:
                args[1] = "getName";
                break;
              case 17:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setDataType";
                break;
              case 12:
                args[2] = "setName";
                break;
              case 13:
                args[2] = "exportProperties";
                break;
              case 14:
              case 15:
              case 16:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(template, args);
            RuntimeException exception;
            switch (i) {
              case 5:
              case 9:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }

        static final class LightRoutine extends LightBaseRegularElement implements MsRoutine {
          private int myHashCode;

          /**
           * This kind is always ROUTINE.
           */
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }
        }
      }
    }
  }

}
