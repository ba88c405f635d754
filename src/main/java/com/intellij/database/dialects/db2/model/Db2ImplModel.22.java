package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.*;
import static com.intellij.database.model.properties.PropertyConverter.*;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends LightBaseRoot implements Db2Root {

    /**
     * The root keeps its flags in one byte: bits 0–1 hold a nullable enum (mask 0b11) and bit 2 a
     * boolean (mask 0b100), both starting from their empty values. Masks must not overlap, or one
     * setter would overwrite another's flag.
     */
    private byte _compact0 = (byte)(0 | prepareCompact(compactBoolean(false), 2, 1 << 2) | prepareCompact(compactNullableEnum(null), 0, 0b11));
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {

      private @NotNull String myName = Db2ImplModel.deduplicate(NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightSequence extends LightBaseRegularElement implements Db2Sequence {
        @Override
        public @NotNull BasicMetaObject<Db2Sequence> getMetaObject() {
          return META;
        }

        /**
         * Names go through deduplicate both here and in setName, so every stored name passes
         * through the same call.
         */
        private @NotNull String myName = Db2ImplModel.deduplicate(NO_NAME);

        @Override
        public void setName(@NotNull String name) {
          // The frozen check comes before the write, so a rejected change leaves the field as it
          // was. Every setter here keeps this order.
          checkFrozen();
          myName = Db2ImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The sequence flags share _compact0: ordered is bit 1, outdated bit 3, nameQuoted bit
          // 4, nameScripted bit 5 and nameSurrogate bit 6. Each getter and setter must use the
          // same shift and mask, e.g. shift 4 with mask 0b10000. Bit 7 is unused, so the value
          // fits a byte.
          return extractBoolean(extractCompact(_compact0, 4, 0b10000));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // The result is cast back to byte; only the bits under the mask change.
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 0b10000);
        }

        @Override
        public boolean isNameScripted() {
          return extractBoolean(extractCompact(_compact0, 5, 0b100000));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 0b100000);
        }

        @Override
        public boolean isNameSurrogate() {
          return extractBoolean(extractCompact(_compact0, 6, 0b1000000));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 0b1000000);
        }

        /**
         * Long.MIN_VALUE means no object id has been set; export and import rely on this value.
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
        public boolean isOrdered() {
          return extractBoolean(extractCompact(_compact0, 1, 0b10));
        }

        @Override
        public void setOrdered(boolean ordered) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(ordered), 1, 0b10);
        }

        @Override
        public boolean isOutdated() {
          return extractBoolean(extractCompact(_compact0, 3, 0b1000));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 0b1000);
        }

        /**
         * UNKNOWN is the default, and exportProperties leaves it out.
         */
        private @NotNull SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

        @Override
        public @NotNull SequenceIdentity getSequenceIdentity() {
          return mySequenceIdentity;
        }

        @Override
        public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
          checkFrozen();
          mySequenceIdentity = sequenceIdentity;
        }

        /**
         * Sequences are leaves: META below passes null for child kinds, so this must stay false.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults. Each default tested here (cacheSize
         * 20, objectId Long.MIN_VALUE, NO_NAME, NO_DATA_TYPE, SequenceIdentity.UNKNOWN, false,
         * null) must equal the one in importProperties and in _PROPERTIES. Otherwise a skipped
         * value would read back as something else.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          boolean autoCreated = isAutoCreated();
          if (autoCreated) consumer.accept("AutoCreated", export(autoCreated));
          long cacheSize = getCacheSize();
          if (cacheSize != 20) consumer.accept("CacheSize", export(cacheSize));
          // Each labelled block acts as an early return for one property. Breaking out skips only
          // that key, and export continues with the next one.
          return_comment:
          {
            @Nullable String comment = getComment();
            if (comment == null) {
              break return_comment;
            }
            consumer.accept("Comment", export(comment));
          }
          boolean cycled = isCycled();
          if (cycled) consumer.accept("Cycled", export(cycled));
          return_dataType:
          {
            @Nullable DataType dataType = getDataType();
            if (dataType == null) {
              break return_dataType;
            }
            if (Db2ImplModel.eq(dataType, NO_DATA_TYPE)) {
              break return_dataType;
            }
            consumer.accept("DataType", export(dataType));
          }
          return_name:
          {
            @Nullable String name = getName();
            if (name == null) {
              break return_name;
            }
            if (Db2ImplModel.eq(name, NO_NAME)) {
              break return_name;
            }
            consumer.accept("Name", export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an object id that was never set, so it is left out of the export.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", export(objectId));
          boolean ordered = isOrdered();
          if (ordered) consumer.accept("Ordered", export(ordered));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", export(outdated));
          return_sequenceIdentity:
          {
            SequenceIdentity sequenceIdentity = getSequenceIdentity();
            if (sequenceIdentity == null) {
              break return_sequenceIdentity;
            }
            if (Db2ImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
              break return_sequenceIdentity;
            }
            consumer.accept("SequenceIdentity", export(sequenceIdentity));
          }
        }

        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every setter runs even when its key is absent, and a missing key resets the property to
         * its default. Importing a partial set therefore clears values not listed rather than
         * keeping them.
         */
        static void importProperties(@NotNull Db2Sequence _obj, @NotNull final NameValueGetter<String> _properties) {
          String autoCreated = _properties.get("AutoCreated");
          String cacheSize = _properties.get("CacheSize");
          String comment = _properties.get("Comment");
          String cycled = _properties.get("Cycled");
          String dataType = _properties.get("DataType");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String ordered = _properties.get("Ordered");
          String outdated = _properties.get("Outdated");
          String sequenceIdentity = _properties.get("SequenceIdentity");
          // Keys are read first and applied in alphabetical order, the same order exportProperties
          // writes them and _PROPERTIES lists them.
          _obj.setAutoCreated(autoCreated != null ? importBoolean(autoCreated) : false);
          _obj.setCacheSize(cacheSize != null ? importLong(cacheSize) : 20L);
          _obj.setComment(comment != null ? importString(comment) : null);
          _obj.setCycled(cycled != null ? importBoolean(cycled) : false);
          _obj.setDataType(dataType != null ? importDataType(dataType) : NO_DATA_TYPE);
          _obj.setName(name != null ? importString(name) : NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? importLong(objectId) : Long.MIN_VALUE);
          _obj.setOrdered(ordered != null ? importBoolean(ordered) : false);
          _obj.setOutdated(outdated != null ? importBoolean(outdated) : false);
          _obj.setSequenceIdentity(sequenceIdentity != null ? importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
        }

        /**
         * Each entry gives the property, its default, a getter and a setter; the defaults must
         * match exportProperties and importProperties. The final flag is true only for
         * AUTO_CREATED, OBJECT_ID and OUTDATED.
         */
        static final BasicMetaProperty<Db2Sequence, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(AUTO_CREATED, false, obj -> ((Db2Sequence)obj).isAutoCreated(), (obj, value) -> ((Db2Sequence)obj).setAutoCreated((Boolean)value), true),
          new BasicMetaProperty(CACHE_SIZE, 20L, obj -> ((BasicSequence)obj).getCacheSize(), (obj, value) -> ((BasicModSequence)obj).setCacheSize((Long)value), false),
          new BasicMetaProperty(COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
          new BasicMetaProperty(CYCLED, false, obj -> ((BasicSequence)obj).isCycled(), (obj, value) -> ((BasicModSequence)obj).setCycled((Boolean)value), false),
          new BasicMetaProperty(DATA_TYPE, NO_DATA_TYPE, obj -> ((BasicTypedElement)obj).getDataType(), (obj, value) -> ((BasicModTypedElement)obj).setDataType((DataType)value), false),
          new BasicMetaProperty(NAME, NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
          new BasicMetaProperty(ORDERED, false, obj -> ((Db2Sequence)obj).isOrdered(), (obj, value) -> ((Db2Sequence)obj).setOrdered((Boolean)value), false),
          new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
          new BasicMetaProperty(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, obj -> ((BasicSequence)obj).getSequenceIdentity(), (obj, value) -> ((BasicModSequence)obj).setSequenceIdentity((SequenceIdentity)value), false),};

        static final BasicMetaReference<Db2Sequence, ?>[] _REFERENCES = null;

        /**
         * Connects the SEQUENCE kind to this class. A new object comes from the constructor and is
         * filled by the static importProperties; the last argument is null because there are no
         * child kinds.
         */
        static BasicMetaObject<Db2Sequence> META = new BasicMetaObject(ObjectKind.SEQUENCE, Db2Sequence.class, LightSequence::new, LightSequence::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
      }
    }
  }

  /**
   * Registers the model for Dbms.DB2_LUW, with LightRoot.META as the root kind. Each model
   * instance is built from a ModelTextStorage.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, textStorage -> new Db2ImplModel((ModelTextStorage) textStorage));
}
