package com.intellij.database.dialects.mssql.model;
import com.intellij.database.dialects.mssql.model.properties.MsRoutineType;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * The root packs two properties into one byte. Bits 0-1 (mask 0x03) hold a nullable enum,
     * starting at null, and bit 2 (mask 0x04) holds a boolean, starting at false. Anything else
     * added to this byte must avoid mask 0x07.
     */
    private byte _compact0 = (byte)(0x00
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003));

    /**
     * The root declares no meta references, and neither do the database, schema and routine below.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

      @NotNull
      private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

        @NotNull
        private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements MsRoutine {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

          @NotNull
          private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Property metadata for a routine, one entry per property in alphabetical order of name.
           * Each entry gives the default value, a getter and a setter. The setters cast the
           * element to the modifiable interface, so they only work on elements that implement it.
           * The OBJECT_ID default is Long.MIN_VALUE, not 0.
           */
          static final BasicMetaProperty<MsRoutine, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(
              MsRoutine.COMMENT,
              null,
              (e) -> ((BasicNamedElement)e).getComment(),
              (e, v) -> ((BasicModNamedElement)e).setComment((String)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.CREATED_TIMESTAMP,
              null,
              (e) -> ((MsSchemaObject) e).getCreatedTimestamp(),
              (e, v) -> ((MsSchemaObject) e).setCreatedTimestamp((Date)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.ENCRYPTED,
              false,
              (e) -> ((MsSourceAware) e).isEncrypted(),
              (e, v) -> ((MsSourceAware) e).setEncrypted((boolean)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.EXTENDED_PROPERTIES,
              Collections.<NameValueType>emptyList(),
              (e) -> ((MsExtendedPropertiesHolder) e).getExtendedProperties(),
              (e, v) -> ((MsExtendedPropertiesHolder) e).setExtendedProperties((List<NameValueType>)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.MODIFIED_TIMESTAMP,
              null,
              (e) -> ((MsSchemaObject) e).getModifiedTimestamp(),
              (e, v) -> ((MsSchemaObject) e).setModifiedTimestamp((Date)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME,
              ModelConsts.NO_NAME,
              BasicNamedElement::getName,
              (e, v) -> ((BasicModNamedElement)e).setName((String)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME_QUOTED,
              false,
              BasicNamedElement::isNameQuoted,
              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME_SCRIPTED,
              false,
              BasicNamedElement::isNameScripted,
              (e, v) -> ((BasicModNamedElement)e).setNameScripted((boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.NAME_SURROGATE,
              false,
              BasicNamedElement::isNameSurrogate,
              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((boolean)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.OBJECT_ID,
              0x8000000000000000L,
              BasicIdentifiedElement::getObjectId,
              (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((long)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.OUTDATED,
              false,
              BasicElement::isOutdated,
              (e, v) -> ((BasicModElement)e).setOutdated((boolean)v),
              true
            ),
            new BasicMetaProperty<>(
              MsRoutine.ROUTINE_TYPE,
              null,
              (e) -> ((MsRoutine) e).getRoutineType(),
              (e, v) -> ((MsRoutine) e).setRoutineType((MsRoutineType)v),
              false
            ),
            new BasicMetaProperty<>(
              MsRoutine.SOURCE_TEXT_LENGTH,
              0,
              BasicSourceAware::getSourceTextLength,
              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((int)v),
              true
            )
          };

          static final BasicMetaReference<MsRoutine, ?>[] _REFERENCES = null;

          /**
           * A standalone routine argument. It has no parent, family, database or schema, and no
           * children. Its state lives in plain fields plus one packed byte.
           */
          static final class LightArgument extends BaseModel.LightBaseRegularElement implements MsArgument {
            private int myHashCode;

            /**
             * Always null. Code that walks up from an argument stops here instead of reaching a
             * routine.
             */
            @Override
            @Nullable
            public Routine getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<MsArgument> getParentFamily() {
              return null;
            }

            /**
             * One byte packs five argument properties. Bits 0-2 (mask 0x07) hold the argument
             * direction, starting at IN. Bit 3 (0x08) is Outdated, bit 4 (0x10) NameQuoted, bit 5
             * (0x20) NameScripted and bit 6 (0x40) NameSurrogate. Bit 7 is free. If the direction
             * bits are zero and Outdated and NameQuoted are set, the byte is 0x18. Each getter and
             * setter below must use the same shift and mask as this initializer, or fields will
             * overwrite each other.
             */
            private byte _compact0 = (byte)(0x00
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x00000040)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x00000020)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x00000010)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x00000008)
              | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x00000007));

            @Override
            @NotNull
            public com.intellij.database.model.ArgumentDirection getArgumentDirection() {
              // The direction is decoded from bits 0-2 of the packed byte. The setter writes
              // through the same shift 0 and mask 0x07.
              ArgumentDirection result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), ArgumentDirection.class);
              if (result == null) {
                $$$reportNull$$$0(8);
              }
              return result;
            }

            @Override
            public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
              if (argumentDirection == null) $$$reportNull$$$0(9);
              // Every setter calls checkFrozen before it writes. Keep that order so a frozen
              // element is checked before any field changes.
              checkFrozen();
              // applyCompact replaces only the masked bits, so the four flags in bits 3-6 keep
              // their values.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactEnum(argumentDirection), 0, 0x00000007));
            }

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
              // The comment is stored through deduplicateNullable, so null stays allowed and means
              // no comment.
              myComment = MsImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              DataType result = myDataType;
              if (result == null) {
                $$$reportNull$$$0(10);
              }
              return result;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(11);
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = MsImplModel.deduplicateNullable(defaultExpression);
            }

            @NotNull
            private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

            @Override
            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List<NameValueType> result = myExtendedProperties;
              if (result == null) {
                $$$reportNull$$$0(12);
              }
              return result;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              // The value is stored as returned by immutable. The declared default is likewise an
              // immutable empty list, so the getter never returns null.
              myExtendedProperties = MsImplModel.immutable(extendedProperties);
            }

            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // The varargs form passes through the list setter, so it gets the same frozen check
              // and immutable wrapping.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }

            @NotNull
            private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String result = myName;
              if (result == null) {
                $$$reportNull$$$0(13);
              }
              return result;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(14);
              checkFrozen();
              // Names are stored through deduplicate. The field starts at NO_NAME, never null, and
              // export omits that value.
              myName = MsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x00000010));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // NameQuoted sits at bit 4, mask 0x10. This must match isNameQuoted and the
              // initializer.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x00000010));
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x00000020));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // NameScripted sits at bit 5, mask 0x20.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x00000020));
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x00000040));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // NameSurrogate sits at bit 6, mask 0x40. This is the highest bit in use, and the
              // byte cast keeps it.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x00000040));
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x00000008));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Outdated sits at bit 3, mask 0x08, just above the direction bits.
              this._compact0 = (byte)(PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 3, 0x00000008));
            }

            /**
             * Position is a short and defaults to 0. Export skips 0 and import restores it when
             * the key is missing.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // Arguments have no child families. This matches hasChildren returning false and
              // getFamilies returning an empty list.
              List<ObjectKind> result = Collections.emptyList();
              if (result == null) {
                $$$reportNull$$$0(1);
              }
              return result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
              if (result == null) {
                $$$reportNull$$$0(2);
              }
              return result;
            }

            /**
             * The hash code is stored here, not computed. getStoredHashCode returns 0 until
             * something sets it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind result = ObjectKind.ARGUMENT;
              if (result == null) {
                $$$reportNull$$$0(0);
              }
              return result;
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form includes surrogate parts in the identity.
              String result = identity(true);
              if (result == null) {
                $$$reportNull$$$0(3);
              }
              return result;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> result = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (result == null) {
                $$$reportNull$$$0(4);
              }
              return result;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement that) {
              if (that == null) $$$reportNull$$$0(5);
              // An argument compared with an element of any other kind gets order 0, meaning
              // neither comes first.
              if (!(that instanceof MsArgument)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsArgument)that);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String result = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (result == null) {
                $$$reportNull$$$0(6);
              }
              return result;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String result = MsGeneratedModelUtil.getDisplayName(this);
              if (result == null) {
                $$$reportNull$$$0(7);
              }
              return result;
            }

            @Override
            public boolean isNotNull() {
              return MsGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              MsGeneratedModelUtil.setNotNull(this, notNull);
            }

            /**
             * Always null, as is getSchema, because the light argument is not attached to any
             * schema.
             */
            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Only values that differ from their defaults are written. IN, null comment or default
             * expression, NO_DATA_TYPE, an empty extended-property list, NO_NAME, false flags and
             * position 0 produce no entry. importProperties turns a missing key back into the same
             * default, so changing a default here means changing it there too.
             */
            @Override
            public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(15);
              ArgumentDirection argumentDirection = getArgumentDirection();
              // argumentDirection is never null here, since the getter checks it. The null test
              // only guards the comparison with IN.
              if (argumentDirection != null && !MsImplModel.eq(argumentDirection, ArgumentDirection.IN)) {
                consumer.accept("ArgumentDirection", PropertyConverter.export(argumentDirection));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              if (dataType != null && !MsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              List<NameValueType> extendedProperties = getExtendedProperties();
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }
              String name = getName();
              if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(16);
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, not only those present in the source. A missing key
             * resets its property to the default, so importing onto an existing argument also
             * clears values the source left out. These defaults (IN, null, NO_DATA_TYPE, empty
             * list, NO_NAME, false, 0) must stay equal to the ones exportProperties omits, or a
             * round trip changes the element.
             */
            static void importProperties(@NotNull final MsArgument _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(17);
              if (_properties == null) $$$reportNull$$$0(18);
              String argumentDirectionValue = _properties.get("ArgumentDirection");
              String commentValue = _properties.get("Comment");
              String dataTypeValue = _properties.get("DataType");
              String defaultExpressionValue = _properties.get("DefaultExpression");
              String extendedPropertiesValue = _properties.get("ExtendedProperties");
              String nameValue = _properties.get("Name");
              String nameQuotedValue = _properties.get("NameQuoted");
              String nameScriptedValue = _properties.get("NameScripted");
              String nameSurrogateValue = _properties.get("NameSurrogate");
              String outdatedValue = _properties.get("Outdated");
              String positionValue = _properties.get("Position");
              // Each key is read once before any setter runs, so the setters cannot affect what is
              // read.
              _obj.setArgumentDirection(argumentDirectionValue != null ? PropertyConverter.importArgumentDirection(argumentDirectionValue) : ArgumentDirection.IN);
              _obj.setComment(commentValue != null ? PropertyConverter.importString(commentValue) : null);
              _obj.setDataType(dataTypeValue != null ? PropertyConverter.importDataType(dataTypeValue) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpressionValue != null ? PropertyConverter.importString(defaultExpressionValue) : null);
              _obj.setExtendedProperties(extendedPropertiesValue != null ? PropertyConverter.importListOfNameValueType(extendedPropertiesValue) : Collections.<NameValueType>emptyList());
              _obj.setName(nameValue != null ? PropertyConverter.importString(nameValue) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuotedValue != null ? PropertyConverter.importBoolean(nameQuotedValue) : false);
              _obj.setNameScripted(nameScriptedValue != null ? PropertyConverter.importBoolean(nameScriptedValue) : false);
              _obj.setNameSurrogate(nameSurrogateValue != null ? PropertyConverter.importBoolean(nameSurrogateValue) : false);
              _obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
              _obj.setPosition(positionValue != null ? PropertyConverter.importShort(positionValue) : (short) 0);
            }
          }
        }
      }
    }
  }
}
