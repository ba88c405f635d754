package com.intellij.database.dialects.derby.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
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

final class DerbyImplModel extends BaseModel implements DerbyModel {
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(
    Dbms.DERBY, LightRoot.META, DerbyModel.class,
    storage -> new DerbyImplModel(storage)
  );

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    /**
     * Two root properties share this byte: a boolean at bit 2 (mask 0x04) and a nullable enum in
     * bits 0-1 (mask 0x03). Two bits give four codes, one of which the null value takes.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x03));

    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;

        static final class LightTrigger extends LightBaseRegularElement implements DerbyTrigger {
          /**
           * Five trigger properties share this one byte: bits 0-2 hold the turn enum, bit 3
           * outdated, bit 4 nameQuoted, bit 5 nameScripted, bit 6 nameSurrogate. Each getter and
           * setter must use the same shift and mask as here, or one property will overwrite
           * another.
           */
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) |
                                           PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x07));
          private @NotNull Set<TrigEvent> myEvents = immutable(Collections.emptySet());
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private int mySourceTextLength = 0;

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return DerbyGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Another element that is not a DerbyTrigger compares as equal (0), so only trigger
           * pairs get a real ordering. The check also keeps the cast below from failing.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyTrigger)) {
              return 0;
            }
            return DerbyGeneratedModelUtil.getDisplayOrder((BasicTrigger) this, (BasicTrigger) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return DerbyGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return DerbyGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @NotNull List<String> getColNames() {
            return DerbyGeneratedModelUtil.getColNames(this);
          }

          @Override
          public void setColNames(@NotNull List<String> value) {
            DerbyGeneratedModelUtil.setColNames(this, value);
          }

          /**
           * Varargs convenience for callers, which wraps the values in a fixed-size list and
           * passes them to the List overload.
           */
          public void setColNames(String... value) {
            setColNames(Arrays.asList(value));
          }

          @Override
          public @Nullable String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            DerbyGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public @Nullable String getCondition() {
            return DerbyGeneratedModelUtil.getCondition((BasicTrigger) this);
          }

          @Override
          public void setCondition(@Nullable String value) {
            DerbyGeneratedModelUtil.setCondition(this, value);
          }

          @Override
          public boolean isDisabled() {
            return DerbyGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean value) {
            DerbyGeneratedModelUtil.setDisabled(this, value);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            return DerbyGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> value) {
            DerbyGeneratedModelUtil.setErrors(this, value);
          }

          /**
           * Varargs convenience for callers, which wraps the values in a fixed-size list and
           * passes them to the List overload.
           */
          public void setErrors(SourceError... value) {
            setErrors(Arrays.asList(value));
          }

          @Override
          public boolean isInvalid() {
            return DerbyGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean value) {
            DerbyGeneratedModelUtil.setInvalid(this, value);
          }

          @Override
          public boolean isObfuscated() {
            return DerbyGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean value) {
            DerbyGeneratedModelUtil.setObfuscated(this, value);
          }

          @Override
          public boolean isWithDebugInfo() {
            return DerbyGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean value) {
            DerbyGeneratedModelUtil.setWithDebugInfo(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @NotNull Set<TrigEvent> getEvents() {
            return myEvents;
          }

          @Override
          public void setEvents(@Nullable Set<TrigEvent> value) {
            // Every setter calls checkFrozen before writing, so a frozen model cannot change
            // through this element.
            checkFrozen();
            // The stored set is passed through immutable, and the setter accepts null although
            // getEvents is @NotNull. Any change to this has to keep getEvents returning a non-null
            // set.
            myEvents = immutable(value);
          }

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            // Names are passed through deduplicate, as in the field initializer, so equal names
            // across elements can share a single instance.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // The shift and mask must match isNameQuoted and the initializer (bit 4, 0x10). Using
            // another bit here would silently flip a different property.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 0x10);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 0x20);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 0x40);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x08);
          }

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int value) {
            checkFrozen();
            mySourceTextLength = value;
          }

          @Override
          public @Nullable TrigTurn getTurn() {
            // Three bits give eight codes for the nullable turn, and null takes one of them. If
            // TrigTurn grows past what fits in the rest, the mask and the bits above it must move.
            return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x07), TrigTurn.class);
          }

          @Override
          public void setTurn(@Nullable TrigTurn value) {
            checkFrozen();
            // The shift and mask must match getTurn and the initializer. A wider value would spill
            // into the outdated bit at 0x08.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(value), 0, 0x07);
          }

          /**
           * A trigger has no child kinds: its META passes null where the table lists its children.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public @NotNull BasicMetaObject<DerbyTrigger> getMetaObject() {
            return META;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            Set<TrigEvent> events = getEvents();
            if (!events.isEmpty()) {
              _consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
            }

            String name = getName();
            // The name is written only when it differs from the NO_NAME placeholder.
            // importProperties turns a missing "Name" back into NO_NAME, so the round trip gives
            // the same value.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            boolean outdated = isOutdated();
            if (outdated) {
              _consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              _consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }

            TrigTurn turn = getTurn();
            if (turn != null) {
              _consumer.accept("Turn", PropertyConverter.export(turn));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, including those missing from the input, which fall back to
           * their defaults. Importing therefore resets the whole trigger rather than merging into
           * what it held. Each setter calls checkFrozen, so this fails on a frozen element.
           */
          static void importProperties(@NotNull DerbyTrigger _obj, @NotNull NameValueGetter<String> _properties) {
            String events = _properties.get("Events");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String turn = _properties.get("Turn");

            // The default values here must match the ones in _PROPERTIES and the skip conditions
            // in exportProperties. If they differ, a property left out on export would come back
            // with another value.
            _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
          }

          /**
           * The entries give the property, its default, a getter, a setter and a flag. Only
           * OUTDATED and SOURCE_TEXT_LENGTH pass true for that flag. The defaults must agree with
           * the field initializers and the import fallbacks.
           */
          static final BasicMetaProperty<DerbyTrigger, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(EVENTS, Collections.emptySet(), e -> e.getEvents(), (e, v) -> e.setEvents(v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<>(OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, e -> e.getSourceTextLength(), (e, v) -> e.setSourceTextLength(v), true),
            new BasicMetaProperty<>(TURN, null, e -> e.getTurn(), (e, v) -> e.setTurn(v), false)
          };

          static final BasicMetaReference<DerbyTrigger, ?>[] _REFERENCES = null;

          /**
           * This ties the trigger kind to its constructor, its static importer, its property table
           * and its references. The table's META below lists it as a child kind.
           */
          static BasicMetaObject<DerbyTrigger> META = new BasicMetaObject<>(
            ObjectKind.TRIGGER,
            DerbyTrigger.class,
            LightTrigger::new,
            LightTrigger::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );
        }

        /**
         * The order of the child metas is the order the table's child kinds are registered in.
         * LightTrigger.META must already be set when this initializer runs.
         */
        static BasicMetaObject<DerbyTable> META = new BasicMetaObject<>(
          ObjectKind.TABLE,
          DerbyTable.class,
          LightTable::new,
          LightTable::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{
            LightCheck.META,
            LightTableColumn.META,
            LightForeignKey.META,
            LightIndex.META,
            LightKey.META,
            LightTrigger.META
          }
        );

        @Override
        public @NotNull BasicMetaObject<DerbyTable> getMetaObject() {
          return META;
        }
      }
    }
  }
}
