package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META,
                                                                                       GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    // boolean and enum properties packed into the bits of one byte
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<GPlumRoot,?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        private long myObjectId = Long.MIN_VALUE;

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {

          private long myObjectId = Long.MIN_VALUE;

          static final class LightPartition extends LightBaseRegularElement implements GPlumPartition {

            @Override
            public boolean isNameScripted() {
              // Partition flags in the byte: start-inclusive is bit 2, partition kind is bit 3,
              // outdated is bit 4, name-scripted is bit 6 and name-surrogate is bit 7. Bits 0, 1
              // and 5 are not touched by the accessors here.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              // The frozen check runs before the field is written, so a rejected call leaves the
              // packed byte unchanged.
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Bit 7 (mask 128) is the byte's sign bit. The (byte) cast keeps the low eight bits,
              // so the flag survives even though the stored byte turns negative.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
            }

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

            /**
             * Zero is the default order and is not exported.
             */
            private int myOrder = 0;

            @Override
            public int getOrder() {
              return myOrder;
            }

            @Override
            public void setOrder(int order) {
              checkFrozen();
              myOrder = order;
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
            }

            @Override
            public @NotNull GPlumPartitionKind getPartitionKind() {
              // Partition kind takes a single bit (shift 3, mask 8), so it can hold only two
              // distinct kinds. Adding a third kind needs a wider mask, and the bits it grows into
              // must not overlap the other flags in the byte.
              GPlumPartitionKind t = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 8), GPlumPartitionKind.class);
              return t;
            }

            @Override
            public void setPartitionKind(@NotNull GPlumPartitionKind partitionKind) {
              checkFrozen();
              // Uses the non-nullable enum encoding, unlike the root's nullable ones, which
              // matches the @NotNull contract of the getter.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(partitionKind), 3, 8);
            }

            @Override
            public boolean isStartInclusive() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setStartInclusive(boolean startInclusive) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(startInclusive), 2, 4);
            }

            private @Nullable String myStartValue = null;

            @Override
            public @Nullable String getStartValue() {
              return myStartValue;
            }

            @Override
            public void setStartValue(@Nullable String startValue) {
              checkFrozen();
              // Null is accepted and stored as-is; other values go through deduplicateNullable
              // before being kept.
              myStartValue = GPlumImplModel.deduplicateNullable(startValue);
            }

            /**
             * Zero is the default table id and is not exported.
             */
            private int myTableId = 0;

            @Override
            public int getTableId() {
              return myTableId;
            }

            @Override
            public void setTableId(int tableId) {
              checkFrozen();
              myTableId = tableId;
            }

            private @Nullable String myValues = null;

            @Override
            public @Nullable String getValues() {
              return myValues;
            }

            @Override
            public void setValues(@Nullable String values) {
              checkFrozen();
              myValues = GPlumImplModel.deduplicateNullable(values);
            }

            /**
             * A partition is always a leaf in the model tree.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults, in alphabetical key order. Each
             * skipped default must equal the fallback that importProperties uses for a missing
             * key, or a round trip changes the object. For example, kind LIST, order 0 and object
             * id Long.MIN_VALUE are all omitted and come back unchanged.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                List<Integer> columns = getColumns_2();
                if (!columns.isEmpty()) consumer.accept("Columns", PropertyConverter.exportListOfInteger(columns));
              }
              {
                boolean defaultPartition = isDefaultPartition();
                if (defaultPartition) consumer.accept("DefaultPartition", PropertyConverter.export(defaultPartition));
              }
              {
                boolean endInclusive = isEndInclusive();
                if (endInclusive) consumer.accept("EndInclusive", PropertyConverter.export(endInclusive));
              }
              {
                String endValue = getEndValue();
                if (endValue != null) consumer.accept("EndValue", PropertyConverter.export(endValue));
              }
              {
                String everyValue = getEveryValue();
                if (everyValue != null) consumer.accept("EveryValue", PropertyConverter.export(everyValue));
              }
              {
                int level = getLevel();
                if (level != 0) consumer.accept("Level", PropertyConverter.export(level));
              }
              {
                String name = getName();
                // NO_NAME is the default name, so it is never written. An absent "Name" key
                // imports back as NO_NAME.
                if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              {
                long objectId = getObjectId();
                // Long.MIN_VALUE marks an unset object id. It is left out on export and restored
                // on import when the key is absent.
                if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              {
                int order = getOrder();
                if (order != 0) consumer.accept("Order", PropertyConverter.export(order));
              }
              {
                boolean outdated = isOutdated();
                if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              {
                GPlumPartitionKind partitionKind = getPartitionKind();
                // LIST is the default kind, so only the other kind is written.
                if (partitionKind != null && !GPlumImplModel.eq(partitionKind, GPlumPartitionKind.LIST)) consumer.accept("PartitionKind", PropertyConverter.export(partitionKind));
              }
              {
                boolean startInclusive = isStartInclusive();
                if (startInclusive) consumer.accept("StartInclusive", PropertyConverter.export(startInclusive));
              }
              {
                String startValue = getStartValue();
                if (startValue != null) consumer.accept("StartValue", PropertyConverter.export(startValue));
              }
              {
                int tableId = getTableId();
                if (tableId != 0) consumer.accept("TableId", PropertyConverter.export(tableId));
              }
              {
                String values = getValues();
                if (values != null) consumer.accept("Values", PropertyConverter.export(values));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so META can use it as the importer for any GPlumPartition. Every property is
             * set, including those whose key is missing; a missing key resets the property to its
             * default. Importing into an existing object therefore clears anything the source does
             * not mention.
             */
            static void importProperties(@NotNull GPlumPartition _obj, @NotNull NameValueGetter<String> _properties) {
              {
                String columns = _properties.get("Columns");
                // A missing key gives an empty list, matching the export rule that skips empty
                // column lists.
                _obj.setColumns(columns == null ? Collections.emptyList() : PropertyConverter.importListOfInteger(columns));
              }
              {
                String defaultPartition = _properties.get("DefaultPartition");
                _obj.setDefaultPartition(defaultPartition == null ? false : PropertyConverter.importBoolean(defaultPartition));
              }
              {
                String endInclusive = _properties.get("EndInclusive");
                _obj.setEndInclusive(endInclusive == null ? false : PropertyConverter.importBoolean(endInclusive));
              }
              {
                String endValue = _properties.get("EndValue");
                _obj.setEndValue(endValue == null ? null : PropertyConverter.importString(endValue));
              }
              {
                String everyValue = _properties.get("EveryValue");
                _obj.setEveryValue(everyValue == null ? null : PropertyConverter.importString(everyValue));
              }
              {
                String level = _properties.get("Level");
                _obj.setLevel(level == null ? 0 : PropertyConverter.importInt(level));
              }
              {
                String name = _properties.get("Name");
                _obj.setName(name == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name));
              }
              {
                String nameQuoted = _properties.get("NameQuoted");
                _obj.setNameQuoted(nameQuoted == null ? false : PropertyConverter.importBoolean(nameQuoted));
              }
              {
                String nameScripted = _properties.get("NameScripted");
                _obj.setNameScripted(nameScripted == null ? false : PropertyConverter.importBoolean(nameScripted));
              }
              {
                String nameSurrogate = _properties.get("NameSurrogate");
                _obj.setNameSurrogate(nameSurrogate == null ? false : PropertyConverter.importBoolean(nameSurrogate));
              }
              {
                String objectId = _properties.get("ObjectId");
                _obj.setObjectId(objectId == null ? Long.MIN_VALUE : PropertyConverter.importLong(objectId));
              }
              {
                String order = _properties.get("Order");
                _obj.setOrder(order == null ? 0 : PropertyConverter.importInt(order));
              }
              {
                String outdated = _properties.get("Outdated");
                _obj.setOutdated(outdated == null ? false : PropertyConverter.importBoolean(outdated));
              }
              {
                String partitionKind = _properties.get("PartitionKind");
                // Must stay LIST to match the export check and the default in _PROPERTIES.
                _obj.setPartitionKind(partitionKind == null ? GPlumPartitionKind.LIST : GPlumPropertyConverter.importGPlumPartitionKind(partitionKind));
              }
              {
                String startInclusive = _properties.get("StartInclusive");
                _obj.setStartInclusive(startInclusive == null ? false : PropertyConverter.importBoolean(startInclusive));
              }
              {
                String startValue = _properties.get("StartValue");
                _obj.setStartValue(startValue == null ? null : PropertyConverter.importString(startValue));
              }
              {
                String tableId = _properties.get("TableId");
                _obj.setTableId(tableId == null ? 0 : PropertyConverter.importInt(tableId));
              }
              {
                String values = _properties.get("Values");
                _obj.setValues(values == null ? null : PropertyConverter.importString(values));
              }
            }

            /**
             * One descriptor per property, in the same alphabetical order as export and import.
             * The second argument is the default value and must match the defaults used there. The
             * name, identity and outdated setters are reached through casts to the base element
             * types that declare them.
             */
            static final BasicMetaProperty<GPlumPartition,?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<GPlumPartition,List<Integer>>(LightPartition.COLUMNS,Collections.emptyList(),GPlumPartition::getColumns_2,(p,v)-> p.setColumns(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.DEFAULT_PARTITION,false,GPlumPartition::isDefaultPartition,(p,v)-> p.setDefaultPartition(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.END_INCLUSIVE,false,GPlumPartition::isEndInclusive,(p,v)-> p.setEndInclusive(v), false),
              new BasicMetaProperty<GPlumPartition,String>(LightPartition.END_VALUE,null,GPlumPartition::getEndValue,(p,v)-> p.setEndValue(v), false),
              new BasicMetaProperty<GPlumPartition,String>(LightPartition.EVERY_VALUE,null,GPlumPartition::getEveryValue,(p,v)-> p.setEveryValue(v), false),
              new BasicMetaProperty<GPlumPartition,Integer>(LightPartition.LEVEL,0,GPlumPartition::getLevel,(p,v)-> p.setLevel(v), false),
              new BasicMetaProperty<GPlumPartition,String>(LightPartition.NAME,ModelConsts.NO_NAME,GPlumPartition::getName,(p,v)-> ((BasicModNamedElement)p).setName(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.NAME_QUOTED,false,GPlumPartition::isNameQuoted,(p,v)-> ((BasicModNamedElement)p).setNameQuoted(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.NAME_SCRIPTED,false,GPlumPartition::isNameScripted,(p,v)-> ((BasicModNamedElement)p).setNameScripted(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.NAME_SURROGATE,false,GPlumPartition::isNameSurrogate,(p,v)-> ((BasicModNamedElement)p).setNameSurrogate(v), false),
              new BasicMetaProperty<GPlumPartition,Long>(LightPartition.OBJECT_ID,Long.MIN_VALUE,GPlumPartition::getObjectId,(p,v)-> ((BasicModIdentifiedElement)p).setObjectId(v), true),
              new BasicMetaProperty<GPlumPartition,Integer>(LightPartition.ORDER,0,GPlumPartition::getOrder,(p,v)-> p.setOrder(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.OUTDATED,false,GPlumPartition::isOutdated,(p,v)-> ((BasicModElement)p).setOutdated(v), true),
              new BasicMetaProperty<GPlumPartition,GPlumPartitionKind>(LightPartition.PARTITION_KIND,GPlumPartitionKind.LIST,GPlumPartition::getPartitionKind,(p,v)-> p.setPartitionKind(v), false),
              new BasicMetaProperty<GPlumPartition,Boolean>(LightPartition.START_INCLUSIVE,false,GPlumPartition::isStartInclusive,(p,v)-> p.setStartInclusive(v), false),
              new BasicMetaProperty<GPlumPartition,String>(LightPartition.START_VALUE,null,GPlumPartition::getStartValue,(p,v)-> p.setStartValue(v), false),
              new BasicMetaProperty<GPlumPartition,Integer>(LightPartition.TABLE_ID,0,GPlumPartition::getTableId,(p,v)-> p.setTableId(v), false),
              new BasicMetaProperty<GPlumPartition,String>(LightPartition.VALUES,null,GPlumPartition::getValues,(p,v)-> p.setValues(v), false),
            };

            /**
             * Partitions have no references.
             */
            static final BasicMetaReference<GPlumPartition,?>[] _REFERENCES = null;

            /**
             * Binds the PARTITION kind to this class, its constructor, the static importer and the
             * property and reference tables.
             */
            static BasicMetaObject<GPlumPartition> META = new BasicMetaObject<>(
              ObjectKind.PARTITION,
              GPlumPartition.class,
              LightPartition::new,
              LightPartition::importProperties,
              _PROPERTIES,
              _REFERENCES,
              null
            );

            @Override
            public @NotNull BasicMetaObject<GPlumPartition> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
