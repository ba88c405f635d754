package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Oracle model made of light element classes nested root, then schema, then view, then view
 * column.
 */
final class OraImplModel extends BaseModel implements OraModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    // packed flags: boolean at bit 2, nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * No meta references are declared at root level; the array is null, not empty.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      /**
       * A new element starts with the placeholder NO_NAME rather than null. This is the same value
       * the importer falls back to and the exporter skips.
       */
      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      /**
       * A view under a schema. Its properties are listed in _PROPERTIES, and its view columns are
       * nested below.
       */
      static final class LightView extends BaseModel.LightBaseRegularElement implements OraView {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Reads every key first, then sets all of them. A missing key resets that property to its
         * default rather than leaving the old value. A view can therefore only be fully replaced
         * this way, not partially patched.
         */
        static void importProperties(@NotNull OraView _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String createdTimestamp = _properties.get("CreatedTimestamp");
          String dependsOnIds = _properties.get("DependsOnIds");
          String detailsLevel = _properties.get("DetailsLevel");
          String errors = _properties.get("Errors");
          String invalid = _properties.get("Invalid");
          String modifiable = _properties.get("Modifiable");
          String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String obfuscated = _properties.get("Obfuscated");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String rowTypeObjectName = _properties.get("RowTypeObjectName");
          String rowTypeSchemaName = _properties.get("RowTypeSchemaName");
          String sourceTextLength = _properties.get("SourceTextLength");
          String system = _properties.get("System");
          String withDebugInfo = _properties.get("WithDebugInfo");
          // Comment, timestamps, details level and row type names are nullable, so a missing key
          // leaves them null.
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
          // Missing collections become empty sets or lists, never null, so getters need no null
          // checks.
          _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.emptySet());
          _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
          _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
          _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
          _obj.setModifiable(modifiable != null ? PropertyConverter.importBoolean(modifiable) : false);
          _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
          // Name is non-null, so a missing key falls back to ModelConsts.NO_NAME instead of null.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
          // A missing ObjectId becomes Long.MIN_VALUE, not 0, the same default OBJECT_ID declares
          // in _PROPERTIES.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setRowTypeObjectName(rowTypeObjectName != null ? PropertyConverter.importString(rowTypeObjectName) : null);
          _obj.setRowTypeSchemaName(rowTypeSchemaName != null ? PropertyConverter.importString(rowTypeSchemaName) : null);
          // A missing SourceTextLength becomes 0, matching the SOURCE_TEXT_LENGTH default.
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          _obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
        }

        /**
         * Metadata for each view property: key, default, getter, setter, and a flag. Each default
         * here must match the fallback importProperties uses for a missing key. Otherwise an
         * element read from incomplete data disagrees with the declared default. Setters cast the
         * value to the boxed type, so a value of the wrong type fails with ClassCastException.
         */
        static final BasicMetaProperty<OraView, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightView.COMMENT, null,
                                given0 -> ((BasicNamedElement)given0).getComment(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setComment((String)given1), false),
          new BasicMetaProperty(LightView.CREATED_TIMESTAMP, null,
                                given0 -> ((OraCatalogObject)given0).getCreatedTimestamp(),
                                (given0, given1) -> ((OraCatalogObject)given0).setCreatedTimestamp((Date)given1), true),
          new BasicMetaProperty(LightView.DEPENDS_ON_IDS, Collections.emptySet(),
                                given0 -> ((OraSourceAware)given0).getDependsOnIds(),
                                (given0, given1) -> ((OraSourceAware)given0).setDependsOnIds((Set)given1), true),
          new BasicMetaProperty(LightView.DETAILS_LEVEL, null,
                                given0 -> ((BasicMultiLevelObject)given0).getDetailsLevel(),
                                (given0, given1) -> ((BasicModMultiLevelObject)given0).setDetailsLevel((Level)given1), true),
          new BasicMetaProperty(LightView.ERRORS, Collections.emptyList(),
                                given0 -> ((BasicSourceAware)given0).getErrors(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setErrors((List)given1), true),
          new BasicMetaProperty(LightView.INVALID, false,
                                given0 -> ((BasicSourceAware)given0).isInvalid(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setInvalid((Boolean)given1), true),
          new BasicMetaProperty(LightView.MODIFIABLE, false,
                                given0 -> ((OraView)given0).isModifiable(),
                                (given0, given1) -> ((OraView)given0).setModifiable((Boolean)given1), true),
          new BasicMetaProperty(LightView.MODIFIED_TIMESTAMP, null,
                                given0 -> ((OraCatalogObject)given0).getModifiedTimestamp(),
                                (given0, given1) -> ((OraCatalogObject)given0).setModifiedTimestamp((Date)given1), true),
          new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
                                given0 -> ((BasicNamedElement)given0).getName(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
          new BasicMetaProperty(LightView.NAME_QUOTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
          new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
          new BasicMetaProperty(LightView.NAME_SURROGATE, false,
                                given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
          new BasicMetaProperty(LightView.OBFUSCATED, false,
                                given0 -> ((BasicSourceAware)given0).isObfuscated(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setObfuscated((Boolean)given1), true),
          new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
                                given0 -> ((BasicIdentifiedElement)given0).getObjectId(),
                                (given0, given1) -> ((BasicModIdentifiedElement)given0).setObjectId((Long)given1), true),
          new BasicMetaProperty(LightView.OUTDATED, false,
                                given0 -> ((BasicElement)given0).isOutdated(),
                                (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
          new BasicMetaProperty(LightView.ROW_TYPE_OBJECT_NAME, null,
                                given0 -> ((OraLikeTable)given0).getRowTypeObjectName(),
                                (given0, given1) -> ((OraLikeTable)given0).setRowTypeObjectName((String)given1), true),
          new BasicMetaProperty(LightView.ROW_TYPE_SCHEMA_NAME, null,
                                given0 -> ((OraLikeTable)given0).getRowTypeSchemaName(),
                                (given0, given1) -> ((OraLikeTable)given0).setRowTypeSchemaName((String)given1), true),
          new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
                                given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
          new BasicMetaProperty(LightView.SYSTEM, false,
                                given0 -> ((BasicTableOrView)given0).isSystem(),
                                (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true),
          new BasicMetaProperty(LightView.WITH_DEBUG_INFO, false,
                                given0 -> ((BasicSourceAware)given0).isWithDebugInfo(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setWithDebugInfo((Boolean)given1), true)};

        static final BasicMetaReference<OraView, ?>[] _REFERENCES = null;

        /**
         * A column inside a view. It stores comment, data type, name, position and five flags
         * packed into one byte. Naming, identity, ordering, computed state and default expression
         * are delegated to OraGeneratedModelUtil.
         */
        static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements OraViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<OraViewColumn> getParentFamily() {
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
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Only stores and returns the value in myHashCode; nothing here computes it.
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
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes the surrogate part of the identity.
           */
          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any other element kind compares as 0. Only two view columns reach the casts to
            // BasicArrangedElement and get a real order.
            if (!(other instanceof OraViewColumn)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isComputed() {
            return OraGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            OraGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return OraGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            OraGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 notNull, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls checkFrozen before touching a field, so the freeze check runs
            // before any state changes.
            checkFrozen();
            // Comments may be null, so they go through deduplicateNullable; names use deduplicate
            // and must be non-null.
            myComment = OraImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            // The data type is stored as given, without deduplication.
            myDataType = dataType;
          }

          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = OraImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 2 (mask 4) of _compact0 holds nameQuoted; a value of 5 (0b00101) reads as
            // nameQuoted and notNull set, every other flag clear.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under the mask and keeps the rest. With
            // _compact0 = 1 (notNull only), setNameQuoted(true) gives 5. The highest mask used is
            // 16, so the narrowing cast back to byte keeps every flag.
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
           * A short holds positions up to 32767.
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

          /**
           * Columns are leaves and always report no children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, under the same key names the
           * importer reads. Because an absent key imports as its default, exporting and then
           * re-importing restores the same state with shorter output.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            // NO_DATA_TYPE is the field's initial value, so it is not written; the importer's
            // missing-key fallback supplies it.
            if (dataType != null && !OraImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            // NO_NAME is compared with OraImplModel.eq and skipped like any other default.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            // Boolean flags default to false, so each one is written only when true.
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
            short position = getPosition();
            // Position 0 is the initial value and is omitted.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
