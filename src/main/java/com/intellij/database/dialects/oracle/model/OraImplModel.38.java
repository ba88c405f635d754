package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage. Any other storage type fails
   * with a ClassCastException.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class,
    storage -> new OraImplModel((ModelTextStorage) storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends BaseModel.LightBaseRegularElement implements OraTable {
        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        static final class LightTableTrigger extends BaseModel.LightBaseRegularElement implements OraTableTrigger {

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            // An empty list is skipped. On import a missing key becomes an empty list, not null.
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String condition = getCondition();
            if (condition != null) {
              consumer.accept("Condition", PropertyConverter.export(condition));
            }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            Set<Long> dependsOnIds = getDependsOnIds();
            if (!dependsOnIds.isEmpty()) {
              consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) {
              consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            }
            // Boolean flags are written only when true. A missing key imports as false.
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            String name = getName();
            // NO_NAME is the default that importProperties sets when "Name" is absent, so it is
            // skipped like any other default.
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
            boolean obfuscated = isObfuscated();
            if (obfuscated) {
              consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
            }
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an unset object id. It is the value importProperties and
            // _PROPERTIES use when "ObjectId" is missing.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            // A length of 0 is the default and is not written. A missing key reads back as 0.
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            TrigTurn turn = getTurn();
            if (turn != null) {
              consumer.accept("Turn", PropertyConverter.export(turn));
            }
            boolean withDebugInfo = isWithDebugInfo();
            if (withDebugInfo) {
              consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static so META can use it as a method reference with no instance. All keys are
           * read first, then every setter is called. Each property is therefore always assigned,
           * and a missing key resets it to its default rather than leaving the old value. The
           * defaults here must match exportProperties and _PROPERTIES.
           */
          static void importProperties(@NotNull OraTableTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String condition = _properties.get("Condition");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String dependsOnIds = _properties.get("DependsOnIds");
            String errors = _properties.get("Errors");
            String events = _properties.get("Events");
            String invalid = _properties.get("Invalid");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String obfuscated = _properties.get("Obfuscated");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");
            String withDebugInfo = _properties.get("WithDebugInfo");
            // Collections fall back to empty immutable collections, never null, which matches the
            // isEmpty checks in exportProperties.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.emptySet());
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            // A missing name becomes NO_NAME, the same value that exportProperties leaves out.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
            // A missing id becomes Long.MIN_VALUE, the same value that exportProperties treats as
            // unset.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
            _obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
          }

          /**
           * Each entry gives the property key, its default value, a getter, a setter and a flag.
           * Each default must equal the one used in exportProperties and importProperties. The
           * entries are in the same alphabetical order as the export and import code.
           */
          static final BasicMetaProperty<OraTableTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightTableTrigger.COL_NAMES, Collections.emptyList(), obj -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames((List)value), false),
            new BasicMetaProperty(LightTableTrigger.CONDITION, null, obj -> ((BasicTrigger)obj).getCondition(), (obj, value) -> ((BasicModTrigger)obj).setCondition((String)value), false),
            new BasicMetaProperty(LightTableTrigger.CREATED_TIMESTAMP, null, obj -> ((OraCatalogObject)obj).getCreatedTimestamp(), (obj, value) -> ((OraCatalogObject)obj).setCreatedTimestamp((Date)value), true),
            new BasicMetaProperty(LightTableTrigger.DEPENDS_ON_IDS, Collections.emptySet(), obj -> ((OraSourceAware)obj).getDependsOnIds(), (obj, value) -> ((OraSourceAware)obj).setDependsOnIds((Set)value), true),
            new BasicMetaProperty(LightTableTrigger.ERRORS, Collections.emptyList(), obj -> ((BasicSourceAware)obj).getErrors(), (obj, value) -> ((BasicModSourceAware)obj).setErrors((List)value), true),
            new BasicMetaProperty(LightTableTrigger.EVENTS, Collections.emptySet(), obj -> ((BasicTrigger)obj).getEvents(), (obj, value) -> ((BasicModTrigger)obj).setEvents((Set)value), false),
            new BasicMetaProperty(LightTableTrigger.INVALID, false, obj -> ((BasicSourceAware)obj).isInvalid(), (obj, value) -> ((BasicModSourceAware)obj).setInvalid((Boolean)value), true),
            new BasicMetaProperty(LightTableTrigger.MODIFIED_TIMESTAMP, null, obj -> ((OraCatalogObject)obj).getModifiedTimestamp(), (obj, value) -> ((OraCatalogObject)obj).setModifiedTimestamp((Date)value), true),
            new BasicMetaProperty(LightTableTrigger.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty(LightTableTrigger.NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightTableTrigger.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightTableTrigger.NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightTableTrigger.OBFUSCATED, false, obj -> ((BasicSourceAware)obj).isObfuscated(), (obj, value) -> ((BasicModSourceAware)obj).setObfuscated((Boolean)value), true),
            new BasicMetaProperty(LightTableTrigger.OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
            new BasicMetaProperty(LightTableTrigger.OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightTableTrigger.SOURCE_TEXT_LENGTH, 0, obj -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(LightTableTrigger.TURN, null, obj -> ((BasicTrigger)obj).getTurn(), (obj, value) -> ((BasicModTrigger)obj).setTurn((TrigTurn)value), false),
            new BasicMetaProperty(LightTableTrigger.WITH_DEBUG_INFO, false, obj -> ((BasicSourceAware)obj).isWithDebugInfo(), (obj, value) -> ((BasicModSourceAware)obj).setWithDebugInfo((Boolean)value), true)
          };

          /**
           * null here means no references are declared for this kind.
           */
          static final BasicMetaReference<OraTableTrigger, ?>[] _REFERENCES = null;

          /**
           * The trigger kind passes null instead of an array of child meta objects, so no element
           * kinds are nested under a table trigger.
           */
          static BasicMetaObject<OraTableTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, OraTableTrigger.class, LightTableTrigger::new, LightTableTrigger::importProperties,
            LightTableTrigger._PROPERTIES, LightTableTrigger._REFERENCES, (BasicMetaObject[]) null);

          @Override
          public @NotNull BasicMetaObject<OraTableTrigger> getMetaObject() {
            return META;
          }
        }

        /**
         * Child kinds of a table are listed here. LightTableTrigger.META is one of them, so
         * triggers are read and written as children of a table.
         */
        static BasicMetaObject<OraTable> META = new BasicMetaObject(ObjectKind.TABLE, OraTable.class, LightTable::new, LightTable::importProperties,
          LightTable._PROPERTIES, LightTable._REFERENCES, new BasicMetaObject[] {
          LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightMatLog.META, LightTableTrigger.META
        });

        @Override
        public @NotNull BasicMetaObject<OraTable> getMetaObject() {
          return META;
        }
      }

      static final class LightView extends BaseModel.LightBaseRegularElement implements OraView {
        private int myHashCode;

        /**
         * A view always reports ObjectKind.VIEW, whatever its stored state.
         */
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.VIEW;
        }
      }
    }
  }
}
