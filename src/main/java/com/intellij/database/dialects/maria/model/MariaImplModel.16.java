package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger;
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
import com.intellij.database.model.basic.BasicModElement;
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
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel(Dbms.MARIA,
    LightRoot.META,
    MariaModel.class,
    storage -> new MariaImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    /**
     * Root packs its own flags into one byte: a nullable enum in bits 0-1 (mask 3) and a boolean
     * at bit 2 (mask 4); masks must not overlap or one setter would overwrite the other.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MariaTable {
        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTrigger extends LightBaseRegularElement implements MariaTrigger {
          /**
           * Property table for the meta object, listed in name order; each entry pairs a default
           * with its getter and setter, and those defaults must agree with the import fallbacks
           * and the field initializers. Only OUTDATED and SOURCE_TEXT_LENGTH carry true as the
           * last argument.
           */
          static final BasicMetaProperty<MariaTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              LightTrigger.DEFINER,
              null,
              o -> ((MysqlBaseTrigger) o).getDefiner(),
              (o, p) -> ((MysqlBaseTrigger) o).setDefiner((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.EVENTS,
              Collections.emptySet(),
              o -> ((BasicTrigger) o).getEvents(),
              (o, p) -> ((BasicModTrigger) o).setEvents((Set) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.FOLLOWS_TRIGGER_NAME,
              null,
              o -> ((MysqlBaseTrigger) o).getFollowsTriggerName(),
              (o, p) -> ((MysqlBaseTrigger) o).setFollowsTriggerName((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME,
              ModelConsts.NO_NAME,
              o -> ((BasicNamedElement) o).getName(),
              (o, p) -> ((BasicModNamedElement) o).setName((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME_QUOTED,
              false,
              o -> ((BasicNamedElement) o).isNameQuoted(),
              (o, p) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME_SCRIPTED,
              false,
              o -> ((BasicNamedElement) o).isNameScripted(),
              (o, p) -> ((BasicModNamedElement) o).setNameScripted((Boolean) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.NAME_SURROGATE,
              false,
              o -> ((BasicNamedElement) o).isNameSurrogate(),
              (o, p) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.OUTDATED,
              false,
              o -> ((BasicElement) o).isOutdated(),
              (o, p) -> ((BasicModElement) o).setOutdated((Boolean) p),
              true
            ),
            new BasicMetaProperty(
              LightTrigger.PRECEDES_TRIGGER_NAME,
              null,
              o -> ((MysqlBaseTrigger) o).getPrecedesTriggerName(),
              (o, p) -> ((MysqlBaseTrigger) o).setPrecedesTriggerName((String) p),
              false
            ),
            new BasicMetaProperty(
              LightTrigger.SOURCE_TEXT_LENGTH,
              0,
              o -> ((BasicSourceAware) o).getSourceTextLength(),
              (o, p) -> ((BasicModSourceAware) o).setSourceTextLength((Integer) p),
              true
            ),
            new BasicMetaProperty(
              LightTrigger.TURN,
              null,
              o -> ((BasicTrigger) o).getTurn(),
              (o, p) -> ((BasicModTrigger) o).setTurn((TrigTurn) p),
              false
            ),
          };
          static final BasicMetaReference<MariaTrigger, ?>[] _REFERENCES = null;
          /**
           * Not final, unlike the property array; getMetaObject still reports null if it is ever
           * cleared.
           */
          static BasicMetaObject<MariaTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER,
            MariaTrigger.class,
            LightTrigger::new,
            LightTrigger::importProperties,
            _PROPERTIES,
            _REFERENCES,
            (BasicMetaObject[]) null);

          /**
           * Static form used by the meta object's importer; the instance importProperties
           * delegates here so both paths apply the same defaults.
           */
          static void importProperties(@NotNull MariaTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(17);
            }
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            // Keys read here must match the keys written by exportProperties exactly; a misspelt
            // key would silently import the default instead of the stored value.
            String definer = _properties.get("Definer");
            String events = _properties.get("Events");
            String followsTriggerName = _properties.get("FollowsTriggerName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String precedesTriggerName = _properties.get("PrecedesTriggerName");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");

            _obj.setDefiner(definer != null ? PropertyConverter.importString(definer) : null);
            // A missing key means the default, not "leave unchanged": every property is
            // overwritten, so importing into a reused object resets fields absent from the input.
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
            _obj.setFollowsTriggerName(followsTriggerName != null ? PropertyConverter.importString(followsTriggerName) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrecedesTriggerName(precedesTriggerName != null ? PropertyConverter.importString(precedesTriggerName) : null);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
          }

          // Packed flags: turn in bits 0-2, then outdated, name quoted, name scripted and name surrogate in bits 3-6
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                           | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

          @Nullable
          private String myDefiner = null;

          @NotNull
          private Set<TrigEvent> myEvents = MariaImplModel.immutable(Collections.emptySet());

          @Nullable
          private String myFollowsTriggerName = null;

          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Nullable
          private String myPrecedesTriggerName = null;

          private int mySourceTextLength = 0;

          @Override
          public @NotNull BasicMetaObject<MariaTrigger> getMetaObject() {
            BasicMetaObject<MariaTrigger> object = META;
            if (object == null) {
              $$$reportNull$$$0(19);
            }
            return object;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // Triggers are treated as columniations here, so predecessor lookup goes through the
            // column-aware helper.
            Iterable<? extends BasicElement> predecessors = MariaGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Ordering is only defined between triggers; any other element compares as equal (0).
            if (!(other instanceof MariaTrigger)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public @NotNull List<String> getColNames() {
            List<String> colNames = MariaGeneratedModelUtil.getColNames(this);
            if (colNames == null) {
              $$$reportNull$$$0(8);
            }
            return colNames;
          }

          @Override
          public void setColNames(@NotNull List<String> colNames) {
            if (colNames == null) {
              $$$reportNull$$$0(9);
            }
            MariaGeneratedModelUtil.setColNames(this, colNames);
          }

          /**
           * Varargs convenience; Arrays.asList gives a fixed-size list backed by the array before
           * it is handed to the helper.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Override
          public @Nullable String getComment() {
            return MariaGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MariaGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getCondition() {
            return MariaGeneratedModelUtil.getCondition((BasicTrigger) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            MariaGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isDisabled() {
            return MariaGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MariaGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> errors = MariaGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(10);
            }
            return errors;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(11);
            }
            MariaGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Same varargs wrapping as setColNames.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return MariaGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            MariaGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return MariaGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public boolean isWithDebugInfo() {
            return MariaGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @Nullable String getDefiner() {
            return myDefiner;
          }

          @Override
          public void setDefiner(@Nullable String definer) {
            checkFrozen();
            // Every setter calls checkFrozen first, so a frozen model rejects the change before
            // any field is touched.
            myDefiner = MariaImplModel.deduplicateNullable(definer);
          }

          @Override
          public @NotNull Set<TrigEvent> getEvents() {
            Set<TrigEvent> myEvents = this.myEvents;
            if (myEvents == null) {
              $$$reportNull$$$0(12);
            }
            return myEvents;
          }

          @Override
          public void setEvents(@Nullable Set<TrigEvent> events) {
            checkFrozen();
            // Incoming sets are wrapped as immutable, so callers cannot change the stored events
            // through the reference they passed or the one getEvents returns.
            myEvents = MariaImplModel.immutable(events);
          }

          @Override
          public @Nullable String getFollowsTriggerName() {
            return myFollowsTriggerName;
          }

          @Override
          public void setFollowsTriggerName(@Nullable String followsTriggerName) {
            checkFrozen();
            myFollowsTriggerName = MariaImplModel.deduplicateNullable(followsTriggerName);
          }

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(13);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Names are deduplicated so equal strings across many model elements share one
            // instance; the same applies to definer and trigger-name fields.
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 4 (mask 16) of the packed byte; shift and mask here must match
            // setNameQuoted and the field initializer, or saved values come back as a different
            // flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Read-modify-write on the shared byte: only the bits under mask 16 change, so turn
            // and the other flags survive; setting true turns 0b0000_0000 into 0b0001_0000.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 6 (mask 64) is the highest used bit; bit 7 stays free, so the value never
            // depends on the sign of the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          @Override
          public @Nullable String getPrecedesTriggerName() {
            return myPrecedesTriggerName;
          }

          @Override
          public void setPrecedesTriggerName(@Nullable String precedesTriggerName) {
            checkFrozen();
            myPrecedesTriggerName = MariaImplModel.deduplicateNullable(precedesTriggerName);
          }

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            // No range check is done; negative values are stored and exported as given, and only 0
            // is omitted on export.
            mySourceTextLength = sourceTextLength;
          }

          @Override
          public @Nullable TrigTurn getTurn() {
            // The turn occupies bits 0-2 (mask 7), so at most eight codes including the null code
            // fit; an enum with more values would spill into the outdated bit at 8.
            return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
          }

          @Override
          public void setTurn(@Nullable TrigTurn turn) {
            checkFrozen();
            // Writes only the low three bits; the four boolean flags above them stay as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
          }

          /**
           * Triggers are leaves in this model: no child kinds are declared (null child meta
           * array), so this is always false.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(15);
            }
            String definer = getDefiner();
            if (definer != null) {
              consumer.accept("Definer", PropertyConverter.export(definer));
            }
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) {
              consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            }
            String followsTriggerName = getFollowsTriggerName();
            if (followsTriggerName != null) {
              consumer.accept("FollowsTriggerName", PropertyConverter.export(followsTriggerName));
            }
            String name = getName();
            // Export skips every value equal to its default (NO_NAME, false, 0, null, empty set),
            // and import restores those same defaults for absent keys, so a round trip yields
            // equal objects while keeping output short.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            String precedesTriggerName = getPrecedesTriggerName();
            if (precedesTriggerName != null) {
              consumer.accept("PrecedesTriggerName", PropertyConverter.export(precedesTriggerName));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            TrigTurn turn = getTurn();
            if (turn != null) {
              consumer.accept("Turn", PropertyConverter.export(turn));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(16);
            }
            importProperties(this, properties);
          }
        }
      }
    }
  }
}
