package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * Model descriptor for the HSQL dialect. The factory casts its argument to ModelTextStorage, so
   * it must only be handed a ModelTextStorage or the cast throws ClassCastException.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, t -> new HsqlImplModel((ModelTextStorage)t));

  static final class LightRoot extends BaseModel.LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    // default flag values packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no reference properties. The same convention is used by every
     * _REFERENCES field in this file.
     */
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;
        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements HsqlTable {
          static final BasicMetaReference<HsqlTable, ?>[] _REFERENCES = null;

          static final class LightTrigger extends BaseModel.LightBaseRegularElement implements HsqlTrigger {

            /**
             * Trigger flags share one byte, _compact0. Turn uses bits 0–2 (mask 7), Outdated bit 3
             * (mask 8), NameQuoted bit 4 (16), NameScripted bit 5 (32) and NameSurrogate bit 6
             * (64). Each boolean's mask equals 1 << offset, so changing an offset without its mask
             * corrupts neighbouring flags.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Only bit 4 is rewritten; the other flags and Turn keep their values.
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

            /**
             * Zero is both the initial value and the default that export omits and import
             * restores.
             */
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
              // Turn takes three bits, so its encoded value must stay within 0–7.
              return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
            }

            @Override
            public void setTurn(@Nullable TrigTurn turn) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. Empty events, NO_NAME,
             * false flags, zero length and a null turn produce no entry, so an all-default trigger
             * exports nothing. These defaults must match those in importProperties and
             * _PROPERTIES, or a round trip changes the object.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              Set<TrigEvent> events = getEvents();
              if (!events.isEmpty()) {
                consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(events));
              }
              String name = getName();
              // NO_NAME is treated as "no name" and is left out, the same as null.
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set, not only the ones present: a missing key resets that property
             * to its default rather than keeping the current value. Every setter runs checkFrozen
             * before writing.
             */
            static void importProperties(@NotNull HsqlTrigger _obj, @NotNull NameValueGetter<String> _properties) {
              String events = _properties.get("Events");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String sourceTextLength = _properties.get("SourceTextLength");
              String turn = _properties.get("Turn");
              _obj.setEvents(events != null ? PropertyConverter.importSetOfTrigEvent(events) : Collections.emptySet());
              // An absent Name becomes NO_NAME, mirroring how export skips it.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
              _obj.setTurn(turn != null ? PropertyConverter.importTrigTurn(turn) : null);
            }

            /**
             * Defaults here must agree with the export and import code above. The final
             * constructor argument is true only for Outdated and SourceTextLength.
             */
            static final BasicMetaProperty<HsqlTrigger, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightTrigger.EVENTS, Collections.emptySet(), t -> ((BasicTrigger)t).getEvents(),
                                    (o, t) -> ((BasicModTrigger)o).setEvents((Set)t), false),
              new BasicMetaProperty(LightTrigger.NAME, ModelConsts.NO_NAME, t -> ((BasicNamedElement)t).getName(),
                                    (o, t) -> ((BasicModNamedElement)o).setName((String)t), false),
              new BasicMetaProperty(LightTrigger.NAME_QUOTED, false, t -> ((BasicNamedElement)t).isNameQuoted(),
                                    (o, t) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)t), false),
              new BasicMetaProperty(LightTrigger.NAME_SCRIPTED, false, t -> ((BasicNamedElement)t).isNameScripted(),
                                    (o, t) -> ((BasicModNamedElement)o).setNameScripted((Boolean)t), false),
              new BasicMetaProperty(LightTrigger.NAME_SURROGATE, false, t -> ((BasicNamedElement)t).isNameSurrogate(),
                                    (o, t) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)t), false),
              new BasicMetaProperty(LightTrigger.OUTDATED, false, t -> ((BasicElement)t).isOutdated(),
                                    (o, t) -> ((BasicModElement)o).setOutdated((Boolean)t), true),
              new BasicMetaProperty(LightTrigger.SOURCE_TEXT_LENGTH, 0, t -> ((BasicSourceAware)t).getSourceTextLength(),
                                    (o, t) -> ((BasicModSourceAware)o).setSourceTextLength((Integer)t), true),
              new BasicMetaProperty(LightTrigger.TURN, null, t -> ((BasicTrigger)t).getTurn(),
                                    (o, t) -> ((BasicModTrigger)o).setTurn((TrigTurn)t), false)
            };
            static final BasicMetaReference<HsqlTrigger, ?>[] _REFERENCES = null;
            /**
             * Null children array: a trigger has no child kinds, which agrees with hasChildren
             * returning false.
             */
            static BasicMetaObject<HsqlTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, HsqlTrigger.class, LightTrigger::new, LightTrigger::importProperties, LightTrigger._PROPERTIES, LightTrigger._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<HsqlTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * Child kinds of a table are checks, columns, foreign keys, indices, keys and triggers,
           * in that order.
           */
          static BasicMetaObject<HsqlTable> META = new BasicMetaObject(
            ObjectKind.TABLE,
            HsqlTable.class,
            LightTable::new,
            LightTable::importProperties,
            LightTable._PROPERTIES,
            LightTable._REFERENCES,
            new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META}
          );

          @Override
          @NotNull
          public BasicMetaObject<HsqlTable> getMetaObject() {
            return META;
          }
        }

        static final class LightView extends BaseModel.LightBaseRegularElement implements HsqlView {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<HsqlView> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HsqlSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Lists COLUMN as a family kind even though getFamilies returns an empty list.
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash code supplied by the caller; this class never computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Views have no indices, keys or foreign keys. Each getter returns the shared
           * NullFamily.INSTANCE, cast through a raw type so one instance serves every element
           * type.
           */
          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            return (ModFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }
        }
      }
    }
  }

}
