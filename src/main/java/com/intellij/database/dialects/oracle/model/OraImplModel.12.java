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

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts its argument to ModelTextStorage, so any other storage type fails with
   * ClassCastException.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE,
    LightRoot.META,
    OraModel.class,
    (textStorage) -> new OraImplModel((ModelTextStorage)textStorage));
  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    /**
     * The initial value packs the defaults: false in bit 2 (mask 4) and a null enum in bits 0 and
     * 1 (mask 3).
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the unset object id, the same sentinel the trigger uses.
       */
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends BaseModel.LightBaseRegularElement implements OraMatView {
        @Nullable
        private Date myCreatedTimestamp = null;

        @NotNull
        private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());

        @NotNull
        private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());

        @Nullable
        private Date myModifiedTimestamp = null;

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private int mySourceTextLength = 0;
        static final BasicMetaReference<OraMatView, ?>[] _REFERENCES = null;

        static final class LightMatViewTrigger extends BaseModel.LightBaseRegularElement implements OraMatViewTrigger {
          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            // checkFrozen runs before the assignment in every setter. If it throws, the field
            // keeps its previous value.
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @NotNull
          private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());

          @Override
          @NotNull
          public Set<Long> getDependsOnIds() {
            return myDependsOnIds;
          }

          @Override
          public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
            checkFrozen();
            // The value is wrapped the same way as in the initializer, so the field only ever
            // holds a result of OraImplModel.immutable.
            myDependsOnIds = OraImplModel.immutable(dependsOnIds);
          }

          @NotNull
          private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            checkFrozen();
            myErrors = OraImplModel.immutable(errors);
          }

          /**
           * Varargs convenience overload. It delegates to the List setter, so the frozen check and
           * the wrapping still apply. A null array throws NullPointerException from Arrays.asList
           * before the frozen check is reached.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @NotNull
          private Set<TrigEvent> myEvents = OraImplModel.immutable(Collections.emptySet());

          @Override
          @NotNull
          public Set<TrigEvent> getEvents() {
            return myEvents;
          }

          @Override
          public void setEvents(@Nullable Set<TrigEvent> events) {
            checkFrozen();
            myEvents = OraImplModel.immutable(events);
          }

          // Boolean and enum properties are packed into _compact0 as (offset, mask) bit fields.
          @Override
          public boolean isInvalid() {
            // Invalid is bit 5 (mask 32 = 1 << 5). setInvalid(true) sets only that bit and leaves
            // the turn and the other flags as they were.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 5, 32);
          }

          @Nullable
          private Date myModifiedTimestamp = null;

          @Override
          @Nullable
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

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names pass through OraImplModel.deduplicate on every write, the same as in the field
            // initializer.
            myName = OraImplModel.deduplicate(name);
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

          @Override
          public boolean isObfuscated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(obfuscated), 4, 16);
          }

          /**
           * Long.MIN_VALUE marks an unset object id. Export skips it, and import restores it when
           * the ObjectId key is absent.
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

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          @Override
          @Nullable
          public TrigTurn getTurn() {
            // The turn takes the low three bits (offset 0, mask 7), so its stored code ranges from
            // 0 to 7. The flags start at bit 3 and must not reuse these bits.
            return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
          }

          @Override
          public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
          }

          @Override
          public boolean isWithDebugInfo() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 3, 8);
          }

          /**
           * A trigger is a leaf. META below lists no child meta objects, matching this.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * One descriptor per property. Each default here must equal the field initializer and
           * the import fallback; if one of them changes alone, the descriptor no longer matches
           * what export omits and import restores. Entries follow the alphabetical order of the
           * property constants.
           */
          static final BasicMetaProperty<OraMatViewTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(COL_NAMES, (List)Collections.emptyList(), (obj) -> ((BasicColumniation)obj).getColNames(),(obj, val) -> ((BasicModColumniation)obj).setColNames((List)val), false),
            new BasicMetaProperty(CREATED_TIMESTAMP, (Date)null, (obj) -> ((OraCatalogObject)obj).getCreatedTimestamp(),(obj, val) -> ((OraCatalogObject)obj).setCreatedTimestamp((Date)val), true),
            new BasicMetaProperty(DEPENDS_ON_IDS, (Set)Collections.emptySet(), (obj) -> ((OraSourceAware)obj).getDependsOnIds(),(obj, val) -> ((OraSourceAware)obj).setDependsOnIds((Set)val), true),
            new BasicMetaProperty(ERRORS, (List)Collections.emptyList(), (obj) -> ((BasicSourceAware)obj).getErrors(),(obj, val) -> ((BasicModSourceAware)obj).setErrors((List)val), true),
            new BasicMetaProperty(EVENTS, (Set)Collections.emptySet(), (obj) -> ((BasicTrigger)obj).getEvents(),(obj, val) -> ((BasicModTrigger)obj).setEvents((Set)val), false),
            new BasicMetaProperty(INVALID, false, (obj) -> ((BasicSourceAware)obj).isInvalid(),(obj, val) -> ((BasicModSourceAware)obj).setInvalid((Boolean)val), true),
            new BasicMetaProperty(MODIFIED_TIMESTAMP, (Date)null, (obj) -> ((OraCatalogObject)obj).getModifiedTimestamp(),(obj, val) -> ((OraCatalogObject)obj).setModifiedTimestamp((Date)val), true),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(),(obj, val) -> ((BasicModNamedElement)obj).setName((String)val), false),
            new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(),(obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)val), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(),(obj, val) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)val), false),
            new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),(obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)val), false),
            new BasicMetaProperty(OBFUSCATED, false, (obj) -> ((BasicSourceAware)obj).isObfuscated(),(obj, val) -> ((BasicModSourceAware)obj).setObfuscated((Boolean)val), true),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (obj) -> ((BasicIdentifiedElement)obj).getObjectId(),(obj, val) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)val), true),
            new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(),(obj, val) -> ((BasicModElement)obj).setOutdated((Boolean)val), true),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (obj) -> ((BasicSourceAware)obj).getSourceTextLength(),(obj, val) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)val), true),
            new BasicMetaProperty(TURN, null, (obj) -> ((BasicTrigger)obj).getTurn(),(obj, val) -> ((BasicModTrigger)obj).setTurn((TrigTurn)val), false),
            new BasicMetaProperty(WITH_DEBUG_INFO, false, (obj) -> ((BasicSourceAware)obj).isWithDebugInfo(),(obj, val) -> ((BasicModSourceAware)obj).setWithDebugInfo((Boolean)val), true),
          };
          /**
           * Writes only properties that differ from their defaults: an empty list or set, a null
           * date or turn, false, zero, Long.MIN_VALUE and NO_NAME are all left out. The key
           * strings must match the ones read in importProperties, which restores each missing key
           * to that same default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames;
            String name;
            boolean exp_boolean;
            colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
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
            exp_boolean = isInvalid();
            if (exp_boolean) {
              consumer.accept("Invalid", PropertyConverter.export(exp_boolean));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            name = getName();
            // NO_NAME is the default name, so an unnamed trigger exports no Name key and comes
            // back as NO_NAME on import.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            exp_boolean = isNameQuoted();
            if (exp_boolean) {
              consumer.accept("NameQuoted", PropertyConverter.export(exp_boolean));
            }
            exp_boolean = isNameScripted();
            if (exp_boolean) {
              consumer.accept("NameScripted", PropertyConverter.export(exp_boolean));
            }
            exp_boolean = isNameSurrogate();
            if (exp_boolean) {
              consumer.accept("NameSurrogate", PropertyConverter.export(exp_boolean));
            }
            exp_boolean = isObfuscated();
            if (exp_boolean) {
              consumer.accept("Obfuscated", PropertyConverter.export(exp_boolean));
            }
            long exp_long = getObjectId();
            // Compared against the sentinel, not zero, because 0 is an ordinary object id here.
            if (exp_long != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(exp_long));
            }
            exp_boolean = isOutdated();
            if (exp_boolean) {
              consumer.accept("Outdated", PropertyConverter.export(exp_boolean));
            }
            int exp_int = getSourceTextLength();
            // A source text length of 0 is the default and is not exported; import returns 0 when
            // the key is absent.
            if (exp_int != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(exp_int));
            }
            TrigTurn turn = getTurn();
            if (turn != null) {
              consumer.accept("Turn", PropertyConverter.export(turn));
            }
            exp_boolean = isWithDebugInfo();
            if (exp_boolean) {
              consumer.accept("WithDebugInfo", PropertyConverter.export(exp_boolean));
            }
          }

          /**
           * Delegates to the static form that META registers, so both import paths apply the same
           * defaults.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Sets every property, not just those present. A missing key resets the property to its
           * default (empty collection, null, false, 0, Long.MIN_VALUE or NO_NAME), so importing
           * into a populated trigger leaves no stale values behind. These fallbacks mirror the
           * checks in exportProperties, so export followed by import reproduces the object.
           */
          static void importProperties(@NotNull OraMatViewTrigger obj, @NotNull NameValueGetter<String> properties) {
            String colNames;
            colNames = properties.get("ColNames");
            String createdTimestamp = properties.get("CreatedTimestamp");
            String dependsOnIds = properties.get("DependsOnIds");
            String errors = properties.get("Errors");
            String events = properties.get("Events");
            String invalid = properties.get("Invalid");
            String modifiedTimestamp = properties.get("ModifiedTimestamp");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String obfuscated = properties.get("Obfuscated");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            String turn = properties.get("Turn");
            String withDebugInfo = properties.get("WithDebugInfo");
            obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.emptySet());
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
            obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
          }

          /**
           * No reference descriptors are defined. The field is null rather than an empty array.
           */
          static final BasicMetaReference<OraMatViewTrigger, ?>[] _REFERENCES = null;
          /**
           * Registers the no-argument constructor and the static importer, which takes any
           * OraMatViewTrigger rather than only this class. The property table is _PROPERTIES, and
           * the child list is null, in line with hasChildren returning false.
           */
          static BasicMetaObject<OraMatViewTrigger> META = new BasicMetaObject(
            ObjectKind.TRIGGER,
            OraMatViewTrigger.class,
            LightMatViewTrigger::new,
            LightMatViewTrigger::importProperties,
            (BasicMetaProperty[])LightMatViewTrigger._PROPERTIES,
            (BasicMetaReference[])LightMatViewTrigger._REFERENCES,
            (BasicMetaObject[])null);
        }

      }

    }

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
  }

}
