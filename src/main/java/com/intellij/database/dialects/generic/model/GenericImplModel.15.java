package com.intellij.database.dialects.generic.model;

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
import com.intellij.database.model.basic.BasicModCheck;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * The factory casts the storage it gets, so any storage that is not a ModelTextStorage fails
   * with ClassCastException.
   */
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class,
                       storage -> new GenericImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements GenericRoot {
    private int myHashCode;

    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES,
                                                                     LightDatabase.META);

    static final class LightDatabase extends LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements GenericSchema {
        private int myHashCode;

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements GenericTable {
          /**
           * Null means a table declares no meta references.
           */
          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          /**
           * The child metas listed here are the kinds a table may contain: checks, columns,
           * foreign keys, indices, keys and triggers.
           */
          static BasicMetaObject<GenericTable> META = new BasicMetaObject<>(ObjectKind.TABLE, GenericTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES,
                                                                            LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META);

          
          static final class LightTrigger extends LightBaseRegularElement implements GenericTrigger {
            /**
             * Each entry pairs a key constant with the default that exportProperties skips and
             * importProperties falls back to, plus its getter and setter.
             */
            static final BasicMetaProperty<GenericTrigger, ?>[] _PROPERTIES ={
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
              new BasicMetaProperty<>(EVENTS, Collections.emptySet(), BasicTrigger::getEvents, BasicModTrigger::setEvents, false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, BasicSourceAware::getSourceTextLength, BasicModSourceAware::setSourceTextLength, true),
              new BasicMetaProperty<>(TURN, null, BasicTrigger::getTurn, BasicModTrigger::setTurn, false)
            };

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only values that differ from the defaults in _PROPERTIES are written, and
              // importProperties restores the same defaults for missing keys, so a round trip
              // gives back the same object. A default changed in one of these three places has to
              // be changed in the other two.
              final String COMMENT = getComment();
              if (COMMENT != null) consumer.accept("Comment", PropertyConverter.export(COMMENT));
              final Set<TrigEvent> EVENTS = getEvents();
              if (!EVENTS.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(EVENTS));
              final String NAME = getName();
              // NO_NAME is the default name and is left out, so a trigger without a name exports
              // no "Name" key and imports back as NO_NAME.
              if (NAME != null && !GenericImplModel.eq(NAME, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(NAME));
              final boolean NAME_QUOTED = isNameQuoted();
              if (NAME_QUOTED) consumer.accept("NameQuoted", PropertyConverter.export(NAME_QUOTED));
              final boolean NAME_SCRIPTED = isNameScripted();
              if (NAME_SCRIPTED) consumer.accept("NameScripted", PropertyConverter.export(NAME_SCRIPTED));
              final boolean NAME_SURROGATE = isNameSurrogate();
              if (NAME_SURROGATE) consumer.accept("NameSurrogate", PropertyConverter.export(NAME_SURROGATE));
              final boolean OUTDATED = isOutdated();
              if (OUTDATED) consumer.accept("Outdated", PropertyConverter.export(OUTDATED));
              final int SOURCE_TEXT_LENGTH = getSourceTextLength();
              // Zero is the default length and is not written, so an imported zero and a missing
              // key are indistinguishable.
              if (SOURCE_TEXT_LENGTH != 0) consumer.accept("SourceTextLength", PropertyConverter.export(SOURCE_TEXT_LENGTH));
              final TrigTurn TURN = getTurn();
              if (TURN != null) consumer.accept("Turn", PropertyConverter.export(TURN));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so that META can use it as the importer for a fresh instance, and the
             * instance method delegates here. All keys are read before any setter runs, and every
             * property is set, so a key missing from the input resets that property to its default
             * rather than keeping the old value.
             */
            static void importProperties(@NotNull GenericTrigger _obj, @NotNull NameValueGetter<String> _properties){
              final String COMMENT = _properties.get("Comment");
              final String EVENTS = _properties.get("Events");
              final String NAME = _properties.get("Name");
              final String NAME_QUOTED = _properties.get("NameQuoted");
              final String NAME_SCRIPTED = _properties.get("NameScripted");
              final String NAME_SURROGATE = _properties.get("NameSurrogate");
              final String OUTDATED = _properties.get("Outdated");
              final String SOURCE_TEXT_LENGTH = _properties.get("SourceTextLength");
              final String TURN = _properties.get("Turn");
              _obj.setComment(COMMENT != null ? PropertyConverter.importString(COMMENT) : null);
              // A missing "Events" key gives an empty set, never null, which is what
              // exportProperties relies on when it calls isEmpty without a null check.
              _obj.setEvents(EVENTS != null ? PropertyConverter.importSetOfTrigEvent(EVENTS) : Collections.emptySet());
              _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
              _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
              _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
              _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
              _obj.setSourceTextLength(SOURCE_TEXT_LENGTH != null ? PropertyConverter.importInt(SOURCE_TEXT_LENGTH) : 0);
              _obj.setTurn(TURN != null ? PropertyConverter.importTrigTurn(TURN) : null);
            }

            
              static final BasicMetaReference<GenericTrigger, ?>[] _REFERENCES = null;

              /**
               * The cast makes the varargs array itself null, not a one-element array holding
               * null, so a trigger declares no child kinds.
               */
              static BasicMetaObject<GenericTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, GenericTrigger.class, LightTrigger::new, LightTrigger::importProperties, _PROPERTIES, _REFERENCES,
                                                                                  (BasicMetaObject[]) null);

            @Override
            @NotNull 
            public BasicMetaObject<GenericTrigger> getMetaObject() {
              return META;
            }
          }
          
          @Override
          @NotNull 
          public BasicMetaObject<GenericTable> getMetaObject() {
            return META;
          }
        }

        static final class LightView extends LightBaseRegularElement implements GenericView {
          private int myHashCode;


            @Override
            @NotNull 
            public ObjectKind getKind() {
              // The kind is fixed to VIEW whatever the instance holds.
              return ObjectKind.VIEW;
            }

            @Override
            @Nullable 
            public Schema getParent() {
              return null;
            }

            @Override
            @Nullable 
            public ModNamingFamily<GenericView> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GenericSchema getSchema() {
              return null;
            }

            @Override
            @NotNull 
            public List<ObjectKind> getFamilyKinds() {
              // A single column kind is reported, while getFamilies returns an empty list.
              return Collections.singletonList(ObjectKind.COLUMN);
            }

            @Override
            @NotNull 
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The stored hash stays 0 until it is set here, and getStoredHashCode returns it
             * without computing anything.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @NotNull 
            public ModFamily<BasicModIndex> getIndices() {
              // Indices, keys, foreign keys, checks and columns of a view all come from the shared
              // NullFamily.INSTANCE, not from families owned by this view.
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModNamingFamily<BasicModKey> getKeys() {
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModNamingFamily<BasicModCheck> getChecks() {
              return NullFamily.INSTANCE;
            }

            @Override
            @NotNull 
            public ModPositioningNamingFamily<GenericViewColumn> getColumns() {
              return NullFamily.INSTANCE;
            }

            @Override
            @Nullable 
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable 
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull 
            public String identity() {
              // The no-argument form always includes surrogate parts in the identity.
              return identity(true);
            }

            @Override
            @NotNull 
            public Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull 
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull 
            public int getDisplayOrder(@NotNull final BasicElement other) {
              // Any element that is not a GenericView compares as equal, with order 0, rather than
              // throwing.
              if (!(other instanceof GenericView)) return 0;
              return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (GenericView)other);
            }

            @Override
            @NotNull 
            public String identity(final boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull 
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }
        }
      }
    }
  }
}
