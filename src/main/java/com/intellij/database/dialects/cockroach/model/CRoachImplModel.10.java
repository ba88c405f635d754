package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseDefType;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The factory lambda casts its storage to ModelTextStorage, so it can only build a model over
   * text storage.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel(Dbms.COCKROACH, LightRoot.META,
                                                                            CRoachModel.class,
                                                                            storage -> new CRoachImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {
    // boolean and enum properties packed into the bits of a single byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {
      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {

        final static class LightDefType extends BaseModel.LightBaseRegularElement implements CRoachDefType {
          /**
           * Long.MIN_VALUE marks an unset id. It is the same sentinel that exportProperties and
           * importProperties test against.
           */
          private long myObjectId = Long.MIN_VALUE;

          /**
           * Zero is the default state number. It matches the _PROPERTIES default of 0L.
           */
          private long myStateNumber = 0L;

          private BasicReference myBaseType;
          private BasicReference myOwner;

          @Override
          public boolean isNameQuoted() {
            // Flag bits in _compact0 for this type: bits 0-2 (mask 7) hold the sub-kind, bit 3 (8)
            // NotNull, bit 4 (16) Outdated, bit 5 (32) NameQuoted, bit 6 (64) NameScripted and bit
            // 7 (128) NameSurrogate. All eight bits are taken, so a new flag needs another field
            // rather than another mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The (byte) cast is lossless only while every mask stays within 0..255. Mask 128 here
            // is the byte's top bit.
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
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 3, 8);
          }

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

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          @Override
          public PgDataTypeSubKind getSubKind() {
            PgDataTypeSubKind localSubKind = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), PgDataTypeSubKind.class);
            return localSubKind;
          }

          @Override
          public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
            checkFrozen();
            // The sub-kind gets three bits (mask 7), so it has room for at most eight encoded
            // values. A larger enum would spill into the NotNull bit at mask 8.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(subKind), 0, 7);
          }

          @Nullable
          @Override
          public CRoachDefType getBaseType() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getBaseTypeRef() {
            return myBaseType;
          }

          @Override
          public void setBaseTypeRef(@Nullable BasicReference baseType) {
            myBaseType = baseType;
          }

          @Nullable
          @Override
          public CRoachRole getOwner() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference owner) {
            myOwner = owner;
          }

          /**
           * Matches the empty child array given to META, so a type never owns nested objects.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String definition = getDefinition();
            if (definition != null) {
              consumer.accept("Definition", PropertyConverter.export(definition));
            }
            // Labels are never null here. Import substitutes an empty list, and an empty list is
            // not exported.
            List<String> labels = getLabels();
            if (!labels.isEmpty()) {
              consumer.accept("Labels", PropertyConverter.exportListOfString(labels));
            }
            String name = getName();
            if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            PgDataTypeSubKind subKind = getSubKind();
            // subKind is compared with NONE, the value that importProperties assigns when SubKind
            // is absent.
            if (subKind != null && !CRoachImplModel.eq(subKind, PgDataTypeSubKind.NONE)) {
              consumer.accept("SubKind", PropertyConverter.export(subKind));
            }
            BasicReference baseType = getBaseTypeRef();
            if (baseType != null) {
              baseType.exportProperties(BASE_TYPE_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not merged. A key missing from _properties resets that
           * property to its default, so importing over a filled element discards its earlier
           * values. Each setter calls checkFrozen first.
           */
          static void importProperties(@NotNull CRoachDefType _obj, @NotNull NameValueGetter<String> _properties) {
            final String commentStr = _properties.get("Comment");
            final String defaultExpressionStr = _properties.get("DefaultExpression");
            final String definitionStr = _properties.get("Definition");
            final String labelsStr = _properties.get("Labels");
            final String nameStr = _properties.get("Name");
            final String nameQuotedStr = _properties.get("NameQuoted");
            final String nameScriptedStr = _properties.get("NameScripted");
            final String nameSurrogateStr = _properties.get("NameSurrogate");
            final String notNullStr = _properties.get("NotNull");
            final String objectIdStr = _properties.get("ObjectId");
            final String outdatedStr = _properties.get("Outdated");
            final String stateNumberStr = _properties.get("StateNumber");
            final String subKindStr = _properties.get("SubKind");
            _obj.setComment(commentStr != null ? PropertyConverter.importString(commentStr) : null);
            _obj.setDefaultExpression(defaultExpressionStr != null ? PropertyConverter.importString(defaultExpressionStr) : null);
            _obj.setDefinition(definitionStr != null ? PropertyConverter.importString(definitionStr) : null);
            _obj.setLabels(labelsStr != null ? PropertyConverter.importListOfString(labelsStr) : Collections.<String> emptyList());
            // An absent name becomes NO_NAME, and export in turn skips NO_NAME. A nameless type
            // therefore round-trips with no Name key at all.
            _obj.setName(nameStr != null ? PropertyConverter.importString(nameStr) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedStr != null ? PropertyConverter.importBoolean(nameQuotedStr) : false);
            _obj.setNameScripted(nameScriptedStr != null ? PropertyConverter.importBoolean(nameScriptedStr) : false);
            _obj.setNameSurrogate(nameSurrogateStr != null ? PropertyConverter.importBoolean(nameSurrogateStr) : false);
            _obj.setNotNull(notNullStr != null ? PropertyConverter.importBoolean(notNullStr) : false);
            // Long.MIN_VALUE is the "no object id" sentinel. Export skips it, so an id that really
            // equals Long.MIN_VALUE cannot survive a round trip.
            _obj.setObjectId(objectIdStr != null ? PropertyConverter.importLong(objectIdStr) : Long.MIN_VALUE);
            _obj.setOutdated(outdatedStr != null ? PropertyConverter.importBoolean(outdatedStr) : false);
            // Zero is the unset state number and, like the id sentinel, is never exported.
            _obj.setStateNumber(stateNumberStr != null ? PropertyConverter.importLong(stateNumberStr) : 0);
            _obj.setSubKind(subKindStr != null ? PgBasePropertyConverter.importPgDataTypeSubKind(subKindStr) : PgDataTypeSubKind.NONE);
            // References are read under the same BASE_TYPE_REF and OWNER_REF keys that
            // exportProperties writes them with. Renaming one side breaks the round trip.
            _obj.setBaseTypeRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), BASE_TYPE_REF, _properties));
            _obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Defaults here must equal the fallbacks in importProperties and the skip tests in
           * exportProperties. The final flag is true only for ObjectId, Outdated and StateNumber.
           */
          static final BasicMetaProperty<CRoachDefType, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightDefType.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightDefType.DEFAULT_EXPRESSION, null, element -> ((PgBaseDefType)element).getDefaultExpression(), (element, value) -> ((PgBaseDefType)element).setDefaultExpression((String)value), false),
            new BasicMetaProperty(LightDefType.DEFINITION, null, element -> ((PgBaseDefType)element).getDefinition(), (element, value) -> ((PgBaseDefType)element).setDefinition((String)value), false),
            new BasicMetaProperty(LightDefType.LABELS, Collections.emptyList(), element -> ((PgGPlumBaseDefType)element).getLabels(), (element, value) -> ((PgGPlumBaseDefType)element).setLabels((List)value), false),
            new BasicMetaProperty(LightDefType.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightDefType.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightDefType.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightDefType.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightDefType.NOT_NULL, false, element -> ((PgBaseDefType)element).isNotNull(), (element, value) -> ((PgBaseDefType)element).setNotNull((Boolean)value), false),
            new BasicMetaProperty(LightDefType.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightDefType.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightDefType.STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
            new BasicMetaProperty(LightDefType.SUB_KIND, PgDataTypeSubKind.NONE, element -> ((PgBaseDefType)element).getSubKind(), (element, value) -> ((PgBaseDefType)element).setSubKind((PgDataTypeSubKind)value), false),
          };

          static final BasicMetaReference<CRoachDefType, ?>[] _REFERENCES = {
            new BasicMetaReference(LightDefType.BASE_TYPE_REF, 1, element -> ((PgGPlumBaseDefType)element).getBaseType(), element -> ((PgGPlumBaseDefType)element).getBaseTypeRef(), (element, value) -> ((PgGPlumBaseDefType)element).setBaseTypeRef((BasicReference)value), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightDefType.OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(), element -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

          /**
           * Ties the object kind to the constructor, the import routine and the property and
           * reference tables above. It declares no child kinds.
           */
          static BasicMetaObject<CRoachDefType> META = new BasicMetaObject(ObjectKind.OBJECT_TYPE,
                                                                            CRoachDefType.class,
                                                                            LightDefType::new,
                                                                            LightDefType::importProperties,
                                                                            (BasicMetaProperty[])_PROPERTIES,
                                                                            (BasicMetaReference[])_REFERENCES,
                                                                            new BasicMetaObject[0]);

          @Override
          @NotNull
          public BasicMetaObject<CRoachDefType> getMetaObject() {
            BasicMetaObject<CRoachDefType> metaObject = META;
            return metaObject;
          }
        }

        static final class LightSequence extends BaseModel.LightBaseRegularElement implements CRoachSequence {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind is fixed to SEQUENCE whatever the element's state.
            ObjectKind objectKind = ObjectKind.SEQUENCE;
            return objectKind;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<CRoachSequence> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CRoachSchema getSchema() {
            return null;
          }
        }

        /**
         * As in the nested types, Long.MIN_VALUE stands for an unset object id and 0 for the
         * default state number.
         */
        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;
        private BasicReference myOwner;
      }
    }
  }
}
