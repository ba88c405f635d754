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
import org.jetbrains.annotations.Nullable;

/**
 * Oracle model implementation; META below is how the framework builds one of these from text
 * storage.
 */
final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts the storage to ModelTextStorage, so this meta model may only be handed that
   * storage kind.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class,
                                                                         storage -> new OraImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    // boolean flag and nullable enum packed into one byte
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightView extends LightBaseRegularElement implements OraView {
        /**
         * Zero is the default that export skips and import restores, so a fresh view matches one
         * read back from storage.
         */
        private int mySourceTextLength = 0;

        static final class LightViewTrigger extends LightBaseRegularElement implements OraViewTrigger {
          private int mySourceTextLength = 0;

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            // Every setter calls checkFrozen before writing, so a frozen model rejects all
            // changes, including those made during import.
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          @Override
          @Nullable
          public TrigTurn getTurn() {
            // Turn and the debug-info flag share _compact0, so each must be read with the same
            // offset arguments its setter writes with (0 and 7 for turn).
            return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
          }

          @Override
          public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            // applyCompact rewrites only the turn slot and keeps the other bits of _compact0, so
            // setting turn leaves the debug-info flag as it was.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
          }

          @Override
          public boolean isWithDebugInfo() {
            // Uses offsets 3 and 8, matching setWithDebugInfo; changing one pair without the other
            // breaks the round trip.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 3, 8);
          }

          /**
           * No child kinds exist for a view trigger, which agrees with the null child array given
           * to META below.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Export writes only values that differ from their defaults, and importProperties
            // fills in those same defaults for absent keys. Both must agree with the defaults in
            // _PROPERTIES, or a save and reload will change the object.
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            Set<Long> dependsOnIds = getDependsOnIds();
            if (!dependsOnIds.isEmpty()) consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            boolean invalid = isInvalid();
            // False booleans are omitted; a missing key imports as false.
            if (invalid) consumer.accept("Invalid", PropertyConverter.export(invalid));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // A null name or NO_NAME is not written; on import a missing Name becomes NO_NAME, so
            // a null name comes back as NO_NAME.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean obfuscated = isObfuscated();
            if (obfuscated) consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
            long objectId = getObjectId();
            // Long.MIN_VALUE is the "no id" default; for example, an object with that id exports
            // no ObjectId key and imports back as Long.MIN_VALUE.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            TrigTurn turn = getTurn();
            if (turn != null) consumer.accept("Turn", PropertyConverter.export(turn));
            boolean withDebugInfo = isWithDebugInfo();
            if (withDebugInfo) consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not just the keys present, so any value absent from the getter
           * is reset to its default rather than kept.
           */
          static void importProperties(@NotNull OraViewTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, so a failing conversion below can occur
            // after earlier properties are already set.
            String colNames = _properties.get("ColNames");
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
            // Missing collections become the shared empty collections from Collections, which
            // cannot be modified, so callers must replace them instead of adding to them.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.<Long>emptySet());
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.<SourceError>emptyList());
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.<TrigEvent>emptySet());
            // A missing Invalid key imports as false, matching the value export leaves out.
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
            // Long.MIN_VALUE here must stay identical to the skip test in exportProperties and the
            // OBJECT_ID default in _PROPERTIES.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing length becomes 0, which exportProperties never writes, so zero round-trips
            // as an absent key.
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
            _obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
          }

          static final BasicMetaReference<OraViewTrigger, ?>[] _REFERENCES = null;

          /**
           * Each entry pairs a property with its default, a getter and a setter. The defaults here
           * must match those used by exportProperties and importProperties.
           */
          static final BasicMetaProperty<OraViewTrigger, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightViewTrigger.COL_NAMES, Collections.emptyList(),
                                  element -> ((BasicColumniation) element).getColNames(),
                                  (element, value) -> ((BasicModColumniation) element).setColNames((List) value), false),
            new BasicMetaProperty(LightViewTrigger.CREATED_TIMESTAMP, null,
                                  element -> ((OraCatalogObject) element).getCreatedTimestamp(),
                                  (element, value) -> ((OraCatalogObject) element).setCreatedTimestamp((Date) value), true),
            new BasicMetaProperty(LightViewTrigger.DEPENDS_ON_IDS, Collections.emptySet(),
                                  element -> ((OraSourceAware) element).getDependsOnIds(),
                                  (element, value) -> ((OraSourceAware) element).setDependsOnIds((Set) value), true),
            new BasicMetaProperty(LightViewTrigger.ERRORS, Collections.emptyList(),
                                  element -> ((BasicSourceAware) element).getErrors(),
                                  (element, value) -> ((BasicModSourceAware) element).setErrors((List) value), true),
            new BasicMetaProperty(LightViewTrigger.EVENTS, Collections.emptySet(),
                                  element -> ((BasicTrigger) element).getEvents(),
                                  (element, value) -> ((BasicModTrigger) element).setEvents((Set) value), false),
            new BasicMetaProperty(LightViewTrigger.INVALID, false,
                                  element -> ((BasicSourceAware) element).isInvalid(),
                                  (element, value) -> ((BasicModSourceAware) element).setInvalid((Boolean) value), true),
            new BasicMetaProperty(LightViewTrigger.MODIFIED_TIMESTAMP, null,
                                  element -> ((OraCatalogObject) element).getModifiedTimestamp(),
                                  (element, value) -> ((OraCatalogObject) element).setModifiedTimestamp((Date) value), true),
            new BasicMetaProperty(LightViewTrigger.NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement) element).getName(),
                                  (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(LightViewTrigger.NAME_QUOTED, false,
                                  element -> ((BasicNamedElement) element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightViewTrigger.NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement) element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightViewTrigger.NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement) element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightViewTrigger.OBFUSCATED, false,
                                  element -> ((BasicSourceAware) element).isObfuscated(),
                                  (element, value) -> ((BasicModSourceAware) element).setObfuscated((Boolean) value), true),
            new BasicMetaProperty(LightViewTrigger.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement) element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty(LightViewTrigger.OUTDATED, false,
                                  element -> ((BasicElement) element).isOutdated(),
                                  (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightViewTrigger.SOURCE_TEXT_LENGTH, 0,
                                  element -> ((BasicSourceAware) element).getSourceTextLength(),
                                  (element, value) -> ((BasicModSourceAware) element).setSourceTextLength((Integer) value), true),
            new BasicMetaProperty(LightViewTrigger.TURN, null,
                                  element -> ((BasicTrigger) element).getTurn(),
                                  (element, value) -> ((BasicModTrigger) element).setTurn((TrigTurn) value), false),
            new BasicMetaProperty(LightViewTrigger.WITH_DEBUG_INFO, false,
                                  element -> ((BasicSourceAware) element).isWithDebugInfo(),
                                  (element, value) -> ((BasicModSourceAware) element).setWithDebugInfo((Boolean) value), true)
          };
          @Override
          @NotNull
          public BasicMetaObject<OraViewTrigger> getMetaObject() {
            return META;
          }

          /**
           * Static fields initialise in textual order, so _PROPERTIES and _REFERENCES must stay
           * declared above this line or null would be captured.
           */
          static BasicMetaObject<OraViewTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, OraViewTrigger.class, LightViewTrigger::new, LightViewTrigger::importProperties, _PROPERTIES, _REFERENCES,
                                                                            (BasicMetaObject[]) null);
        }

        static final BasicMetaReference<OraView, ?>[] _REFERENCES = null;

        @Override
        @NotNull
        public BasicMetaObject<OraView> getMetaObject() {
          return META;
        }

        /**
         * The view's child kinds are listed here; LightViewTrigger.META must already be
         * initialised, which happens when that nested class is first touched.
         */
        static BasicMetaObject<OraView> META = new BasicMetaObject(ObjectKind.VIEW, OraView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
                                                                   new BasicMetaObject[]{LightViewColumn.META,
                                                                     LightViewTrigger.META});

      }

    }

  }

}
