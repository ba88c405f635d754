package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.families.ModFamily;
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

final class H2ImplModel extends BaseModel implements H2Model {

  public static final BasicMetaModel<H2Model> META;
  static {
    META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class, H2ImplModel::new);
  }

  static final class LightRoot extends LightBaseRoot implements H2Root {

    private int myHashCode;

    // scripted flag (bits 2..) and a nullable enum (bits 0..1) packed into one byte
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(
      ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties,
      _PROPERTIES, _REFERENCES,
      new BasicMetaObject[] {LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {

      private int myHashCode;

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {

        private int myHashCode;

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements H2Table {

          /**
           * Long.MIN_VALUE marks an absent object id; export skips it and import restores it when
           * the key is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightTrigger extends LightBaseRegularElement implements H2Trigger {

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              // checkFrozen runs before every write so a frozen element rejects changes before any
              // field is touched.
              checkFrozen();
              // The surrogate flag lives at bit 6 (mask 64) of the same packed byte that holds
              // outdated and turn; the other bits are preserved by applyCompact.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            /**
             * Long.MIN_VALUE means no object id; it is the export sentinel and the import default,
             * so a real id of that value is never written out.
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
              // The outdated flag is a single bit at position 3 of the packed byte (mask 8), so it
              // never overlaps the turn enum in bits 0..2 or the surrogate flag at bit 6.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            @Nullable
            private String mySchemaName = null;

            @Override
            @Nullable
            public String getSchemaName() {
              return mySchemaName;
            }

            @Override
            public void setSchemaName(@Nullable String schemaName) {
              checkFrozen();
              // Stored through deduplicateNullable so equal schema names can share one instance;
              // null stays null.
              mySchemaName = H2ImplModel.deduplicateNullable(schemaName);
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
              // Turn takes bits 0..2 (mask 7) of the packed byte; a nullable enum needs one code
              // for null besides its constants, so it must fit in three bits or it would spill
              // into the outdated bit.
              return (TrigTurn) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
            }

            @Override
            public void setTurn(@Nullable TrigTurn turn) {
              checkFrozen();
              // Writing a null turn stores the null code in the same three bits, which getTurn
              // reads back as null.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String pComment = getComment();
              if (pComment != null) consumer.accept("Comment", PropertyConverter.export(pComment));
              Set<TrigEvent> pEvents = getEvents();
              if (!pEvents.isEmpty()) consumer.accept("Events", PropertyConverter.exportSetOfTrigEvent(pEvents));
              String pName = getName();
              // The NO_NAME placeholder is treated like a missing name and is not exported; import
              // puts it back when Name is absent.
              if (pName != null && !ModelConsts.NO_NAME.equals(pName)) consumer.accept("Name", PropertyConverter.export(pName));
              boolean pNameQuoted = isNameQuoted();
              if (pNameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(pNameQuoted));
              boolean pNameScripted = isNameScripted();
              if (pNameScripted) consumer.accept("NameScripted", PropertyConverter.export(pNameScripted));
              boolean pNameSurrogate = isNameSurrogate();
              if (pNameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(pNameSurrogate));
              long pObjectId = getObjectId();
              // Skipped when equal to the Long.MIN_VALUE sentinel that stands for no id.
              if (pObjectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(pObjectId));
              boolean pOutdated = isOutdated();
              if (pOutdated) consumer.accept("Outdated", PropertyConverter.export(pOutdated));
              String pSchemaName = getSchemaName();
              if (pSchemaName != null) consumer.accept("SchemaName", PropertyConverter.export(pSchemaName));
              int pSourceTextLength = getSourceTextLength();
              // A length of 0 is the default and is left out, so import must fall back to 0.
              if (pSourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(pSourceTextLength));
              TrigTurn pTurn = getTurn();
              if (pTurn != null) consumer.accept("Turn", PropertyConverter.export(pTurn));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every setter is called even when its key is absent, so an import fully resets the
             * element to defaults rather than merging; all values are read before any setter runs.
             */
            static void importProperties(@NotNull H2Trigger _obj, @NotNull NameValueGetter<String> _properties) {
              String fComment = _properties.get("Comment");
              String fEvents = _properties.get("Events");
              String fName = _properties.get("Name");
              String fNameQuoted = _properties.get("NameQuoted");
              String fNameScripted = _properties.get("NameScripted");
              String fNameSurrogate = _properties.get("NameSurrogate");
              String fObjectId = _properties.get("ObjectId");
              String fOutdated = _properties.get("Outdated");
              String fSchemaName = _properties.get("SchemaName");
              String fSourceTextLength = _properties.get("SourceTextLength");
              String fTurn = _properties.get("Turn");
              _obj.setComment(fComment != null ? PropertyConverter.importString(fComment) : null);
              // An absent Events key yields an empty set, never null, matching the isEmpty check
              // in export.
              _obj.setEvents(fEvents != null ? PropertyConverter.importSetOfTrigEvent(fEvents) : Collections.emptySet());
              _obj.setName(fName != null ? PropertyConverter.importString(fName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(fNameQuoted != null ? PropertyConverter.importBoolean(fNameQuoted) : false);
              _obj.setNameScripted(fNameScripted != null ? PropertyConverter.importBoolean(fNameScripted) : false);
              _obj.setNameSurrogate(fNameSurrogate != null ? PropertyConverter.importBoolean(fNameSurrogate) : false);
              _obj.setObjectId(fObjectId != null ? PropertyConverter.importLong(fObjectId) : Long.MIN_VALUE);
              _obj.setOutdated(fOutdated != null ? PropertyConverter.importBoolean(fOutdated) : false);
              _obj.setSchemaName(fSchemaName != null ? PropertyConverter.importString(fSchemaName) : null);
              _obj.setSourceTextLength(fSourceTextLength != null ? PropertyConverter.importInt(fSourceTextLength) : 0);
              _obj.setTurn(fTurn != null ? PropertyConverter.importTrigTurn(fTurn) : null);
            }

            /**
             * Order and defaults here must stay aligned with export and import; the final flag is
             * true only for object id, outdated and source text length.
             */
            static final BasicMetaProperty<H2Trigger, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<>(COMMENT, null, element -> element.getComment(),
                                      (element, value) -> element.setComment(value), false),
              new BasicMetaProperty<>(EVENTS, Collections.emptySet(), element -> element.getEvents(),
                                      (element, value) -> element.setEvents(value), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> element.getName(),
                                      (element, value) -> element.setName(value), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, element -> element.isNameQuoted(),
                                      (element, value) -> element.setNameQuoted(value), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                      (element, value) -> element.setNameScripted(value), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                      (element, value) -> element.setNameSurrogate(value), false),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element -> element.getObjectId(),
                                      (element, value) -> element.setObjectId(value), true),
              new BasicMetaProperty<>(OUTDATED, false, element -> element.isOutdated(),
                                      (element, value) -> element.setOutdated(value), true),
              new BasicMetaProperty<>(SCHEMA_NAME, null, element -> element.getSchemaName(),
                                      (element, value) -> element.setSchemaName(value), false),
              new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> element.getSourceTextLength(),
                                      (element, value) -> element.setSourceTextLength(value), true),
              new BasicMetaProperty<>(TURN, null, element -> element.getTurn(),
                                      (element, value) -> element.setTurn(value), false)
            };

            static final BasicMetaReference<H2Trigger, ?>[] _REFERENCES = null;

            /**
             * A trigger has no child kinds, which matches hasChildren always returning false.
             */
            static BasicMetaObject<H2Trigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, H2Trigger.class, LightTrigger::new, LightTrigger::importProperties,
              _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            @Override
            @NotNull
            public BasicMetaObject<H2Trigger> getMetaObject() {
              return META;
            }
          }

          /**
           * The child meta objects listed here are the element kinds a table may hold, triggers
           * included.
           */
          static BasicMetaObject<H2Table> META = new BasicMetaObject<>(
            ObjectKind.TABLE, H2Table.class, LightTable::new, LightTable::importProperties,
            _PROPERTIES, _REFERENCES,
            new BasicMetaObject[] {LightCheck.META, LightTableColumn.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META});

          @Override
          @NotNull
          public BasicMetaObject<H2Table> getMetaObject() {
            return META;
          }
        }

        static final class LightView extends LightBaseRegularElement implements H2View {

          private int myHashCode;

          /**
           * This view reports no parent, database, schema or families; callers must handle the
           * nulls and empty lists.
           */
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
          public ModNamingIdentifyingFamily<H2View> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public H2Schema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // Columns are the only declared family kind, although getFamilies returns an empty
            // list.
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModFamily<BasicModIndex> getIndices() {
            // Returns a shared empty family instead of null, so callers can iterate indices
            // without a null check.
            return (ModFamily) NullFamily.INSTANCE;
          }
        }
      }
    }
  }
}
