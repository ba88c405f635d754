package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {
    private int myHashCode;

    /**
     * The root packs three properties into one byte: a boolean in bit 4 (mask 16), a nullable enum
     * in bits 2 and 3 (mask 12) and another nullable enum in bits 0 and 1 (mask 3), so each enum
     * can hold at most four encoded states, null included.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                               PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                               PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      // property
      @Nullable private String myComment = null;

      // property
      @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        // property
        @Nullable private String myComment = null;

        // property
        @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightDefType extends BaseModel.LightBaseRegularElement implements RsDefType {
          private int myHashCode;

          // property
          @Nullable private String myComment = null;

          // property
          @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          /**
           * Same import rules as the attribute version: each listed key is converted and each
           * absent key resets the property to its default, with objectId defaulting to
           * Long.MIN_VALUE and subKind to PgDataTypeSubKind.NONE.
           */
          static void importProperties(@NotNull RsDefType _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(15);
            if (_properties == null) $$$reportNull$$$0(16);
            String comment = _properties.get("Comment");
            String defaultExpression = _properties.get("DefaultExpression");
            String definition = _properties.get("Definition");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String subKind = _properties.get("SubKind");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setDefinition(definition != null ? PropertyConverter.importString(definition) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            // Long.MIN_VALUE is the default for a missing ObjectId, and it matches the default
            // declared for OBJECT_ID in _PROPERTIES.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSubKind(subKind != null ? PgBasePropertyConverter.importPgDataTypeSubKind(subKind) : PgDataTypeSubKind.NONE);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter; the defaults here
           * must stay in step with the fallbacks used in importProperties.
           */
          static final BasicMetaProperty<RsDefType, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(COMMENT,
                      null,
                      it -> it.getComment(),
                      (it, v) -> ((BasicModNamedElement)it).setComment((String)v),
                      false),

            new BasicMetaProperty<>(DEFAULT_EXPRESSION,
                      null,
                      it -> ((PgBaseDefType)it).getDefaultExpression(),
                      (it, v) -> ((PgBaseDefType)it).setDefaultExpression((String)v),
                      false),

            new BasicMetaProperty<>(DEFINITION,
                      null,
                      it -> ((PgBaseDefType)it).getDefinition(),
                      (it, v) -> ((PgBaseDefType)it).setDefinition((String)v),
                      false),

            new BasicMetaProperty<>(NAME,
                      ModelConsts.NO_NAME,
                      it -> it.getName(),
                      (it, v) -> ((BasicModNamedElement)it).setName((String)v),
                      false),

            new BasicMetaProperty<>(NAME_QUOTED,
                      false,
                      it -> it.isNameQuoted(),
                      (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v),
                      false),

            new BasicMetaProperty<>(NAME_SCRIPTED,
                      false,
                      it -> it.isNameScripted(),
                      (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v),
                      false),

            new BasicMetaProperty<>(NAME_SURROGATE,
                      false,
                      it -> it.isNameSurrogate(),
                      (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v),
                      false),

            new BasicMetaProperty<>(NOT_NULL,
                      false,
                      it -> ((PgBaseDefType)it).isNotNull(),
                      (it, v) -> ((PgBaseDefType)it).setNotNull((Boolean)v),
                      false),

            new BasicMetaProperty<>(OBJECT_ID,
                      Long.MIN_VALUE,
                      it -> it.getObjectId(),
                      (it, v) -> ((BasicModIdentifiedElement)it).setObjectId((Long)v),
                      true),

            new BasicMetaProperty<>(OUTDATED,
                      false,
                      it -> it.isOutdated(),
                      (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v),
                      true),

            new BasicMetaProperty<>(STATE_NUMBER,
                      0L,
                      it -> ((PgBaseCatalogObject)it).getStateNumber(),
                      (it, v) -> ((PgBaseCatalogObject)it).setStateNumber((Long)v),
                      true),

            new BasicMetaProperty<>(SUB_KIND,
                      PgDataTypeSubKind.NONE,
                      it -> ((PgBaseDefType)it).getSubKind(),
                      (it, v) -> ((PgBaseDefType)it).setSubKind((PgDataTypeSubKind)v),
                      false)
          };

          static final BasicMetaReference<RsDefType, ?>[] _REFERENCES = null;

          static final class LightDefTypeAttribute extends BaseModel.LightBaseRegularElement implements RsDefTypeAttribute {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.OBJECT_ATTRIBUTE;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }

            @Nullable
            @Override
            public DefType getParent() {
              // This element has no parent, database or schema of its own, and each of these
              // accessors returns null.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<RsDefTypeAttribute> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // An attribute has no child families, so both family lists are empty, which agrees
              // with hasChildren() returning false.
              List list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(1);
              return list;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(2);
              return list;
            }

            /**
             * The stored hash code is kept in a field, separate from hashCode(), and is only set
             * through this method.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument identity always includes the surrogate part.
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(3);
              return s;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = RsGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (predecessors == null) $$$reportNull$$$0(4);
              return predecessors;
            }

            @Override
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Display order between an attribute and an element of any other kind is 0, meaning
              // no relative order; only two RsDefTypeAttribute instances are compared through
              // their arranged positions.
              if (!(other instanceof RsDefTypeAttribute)) return 0;
              return RsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String s = RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) $$$reportNull$$$0(6);
              return s;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = RsGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Nullable
            @Override
            public String getDefaultExpression() {
              return RsGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return RsGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              RsGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                       PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            // property
            @Nullable private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments are passed through deduplicateNullable so that equal strings can share
              // one instance; null is kept as null.
              myComment = RsImplModel.deduplicateNullable(comment);
            }

            // property
            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            /**
             * Every getter reads the field as it is and every setter calls checkFrozen() before
             * writing, so a frozen element can be read but any attempt to change it goes through
             * checkFrozen() first.
             */
            @NotNull
            @Override
            public DataType getDataType() {
              DataType myDataType = this.myDataType;
              if (myDataType == null) $$$reportNull$$$0(8);
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = dataType;
            }

            // property
            @NotNull private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(10);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(11);
              checkFrozen();
              // Names are deduplicated the same way as the initial NO_NAME value set on the field.
              myName = RsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Bit 1 of _compact0 is read with mask 2, the same position and mask that
              // setNameQuoted writes, so a change to either call must be matched in the other.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 2, so setting nameQuoted leaves
              // outdated, nameScripted and nameSurrogate unchanged; the cast back to byte is safe
              // because every mask stays within the low eight bits.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 3 uses mask 8, which is 1 shifted left by 3; each flag is a single bit, so the
              // four flags take the low nibble (mask 15) and leave bits 4 to 7 unused.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            // property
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
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(12);
              String comment = this.getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = this.getDataType();
              // A property is exported only when it differs from its default, which keeps the
              // output short; importProperties restores the same defaults for missing keys, so an
              // export followed by an import gives back the same values.
              if (dataType != null && !RsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = this.getName();
              // The name is exported only when it is not ModelConsts.NO_NAME, and import turns a
              // missing "Name" back into NO_NAME, so an unnamed attribute round-trips with no key
              // at all.
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = this.getPosition();
              // A position of 0 is the default and is not written out; on import, a missing
              // "Position" becomes (short)0 again.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(13);
              importProperties(this, _properties);
            }

            /**
             * Every setter is called, including for keys that are absent, so importing resets each
             * property that is not listed to its default instead of leaving its previous value;
             * called on a frozen element, this reaches checkFrozen() on the first setter.
             */
            static void importProperties(@NotNull RsDefTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(14);
              if (_properties == null) $$$reportNull$$$0(15);
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // A missing "DataType" key gives ModelConsts.NO_DATA_TYPE, not null, which keeps the
              // @NotNull contract of setDataType.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * The defaults in this table match the ones importProperties applies and the ones
             * exportProperties skips; changing a default in one place alone would break that
             * agreement.
             */
            static final BasicMetaProperty<RsDefTypeAttribute, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(COMMENT,
                        null,
                        it -> it.getComment(),
                        (it, v) -> ((BasicModNamedElement)it).setComment((String)v),
                        false),

              new BasicMetaProperty<>(DATA_TYPE,
                        ModelConsts.NO_DATA_TYPE,
                        it -> it.getDataType(),
                        (it, v) -> ((BasicModTypedElement)it).setDataType((DataType)v),
                        false),

              new BasicMetaProperty<>(NAME,
                        ModelConsts.NO_NAME,
                        it -> it.getName(),
                        (it, v) -> ((BasicModNamedElement)it).setName((String)v),
                        false),

              new BasicMetaProperty<>(NAME_QUOTED,
                        false,
                        it -> it.isNameQuoted(),
                        (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v),
                        false),

              new BasicMetaProperty<>(NAME_SCRIPTED,
                        false,
                        it -> it.isNameScripted(),
                        (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v),
                        false),

              new BasicMetaProperty<>(NAME_SURROGATE,
                        false,
                        it -> it.isNameSurrogate(),
                        (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v),
                        false),

              new BasicMetaProperty<>(OUTDATED,
                        false,
                        it -> it.isOutdated(),
                        (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v),
                        true),

              new BasicMetaProperty<>(POSITION,
                        (short)0,
                        it -> it.getPosition(),
                        (it, v) -> ((BasicModArrangedElement)it).setPosition((Short)v),
                        true)
            };

            static final BasicMetaReference<RsDefTypeAttribute, ?>[] _REFERENCES = null;
          }
        }
      }
    }
  }
}
