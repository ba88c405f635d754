package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType;
import com.intellij.database.dialects.redshift.model.properties.RsPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Redshift dialect. The nested Light* classes form a fixed nesting of
 * root, database, external schema, external table and external table column.
 */
final class RsImplModel extends BaseModel implements RsModel {

  /**
   * Root element of the model. Its boolean and enum flags share one byte instead of separate
   * fields.
   */
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    // packed boolean and enum flags
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no meta references.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightExternalSchema extends LightBaseRegularElement implements RsExternalSchema {
        private int myHashCode;

        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * External table element. The name, flags, object id and format details it holds all
         * round-trip through exportProperties and importProperties.
         */
        static final class LightExternalTable extends LightBaseRegularElement implements RsExternalTable {
          private int myHashCode;

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            String prop;
            prop = getInputFormat();
            if (null != prop) {
              _consumer.accept("InputFormat", PropertyConverter.export(prop));
            }
            prop = getLocation();
            if (null != prop) {
              _consumer.accept("Location", PropertyConverter.export(prop));
            }
            prop = getName();
            // NO_NAME is the default name, so it is never written. An absent "Name" key is read
            // back as NO_NAME.
            if (null != prop && !RsImplModel.eq(prop, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(prop));
            }
            boolean bprop;
            bprop = isNameQuoted();
            if (bprop) {
              _consumer.accept("NameQuoted", PropertyConverter.export(bprop));
            }
            bprop = isNameScripted();
            if (bprop) {
              _consumer.accept("NameScripted", PropertyConverter.export(bprop));
            }
            bprop = isNameSurrogate();
            if (bprop) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(bprop));
            }
            long lprop;
            lprop = getObjectId();
            // Long.MIN_VALUE marks an object id that has not been assigned. Id 0 is a real value
            // and is exported.
            if (lprop != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(lprop));
            }
            bprop = isOutdated();
            if (bprop) {
              _consumer.accept("Outdated", PropertyConverter.export(bprop));
            }
            prop = getOutputFormat();
            if (null != prop) {
              _consumer.accept("OutputFormat", PropertyConverter.export(prop));
            }
            List<String> lsprop;
            lsprop = getProps();
            // An empty list is not exported and comes back as Collections.emptyList(). An export
            // therefore cannot tell an empty list from one that was never set.
            if (!lsprop.isEmpty()) {
              _consumer.accept("Props", PropertyConverter.exportListOfString(lsprop));
            }
            lsprop = getSerdeProperties();
            if (!lsprop.isEmpty()) {
              _consumer.accept("SerdeProperties", PropertyConverter.exportListOfString(lsprop));
            }
            prop = getSerializationLib();
            if (null != prop) {
              _consumer.accept("SerializationLib", PropertyConverter.export(prop));
            }
            RsExternalTableStorageType eprop = getStorageType();
            // UNKNOWN is the storage type default, so it is treated like null and left out.
            if (null != eprop && !RsImplModel.eq(eprop, RsExternalTableStorageType.UNKNOWN)) {
              _consumer.accept("StorageType", PropertyConverter.export(eprop));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the same mapping can fill any RsExternalTable, not only this implementation.
           * All keys are read first. Every setter is then called, so each property the map lacks
           * is reset to its default rather than kept from before.
           */
          static void importProperties(@NotNull RsExternalTable _obj, @NotNull NameValueGetter<String> _properties) {
            String p_inputFormat = _properties.get("InputFormat");
            String p_location = _properties.get("Location");
            String p_name = _properties.get("Name");
            String p_nameQuoted = _properties.get("NameQuoted");
            String p_nameScripted = _properties.get("NameScripted");
            String p_nameSurrogate = _properties.get("NameSurrogate");
            String p_objectId = _properties.get("ObjectId");
            String p_outdated = _properties.get("Outdated");
            String p_outputFormat = _properties.get("OutputFormat");
            String p_props = _properties.get("Props");
            String p_serdeProperties = _properties.get("SerdeProperties");
            String p_serializationLib = _properties.get("SerializationLib");
            String p_storageType = _properties.get("StorageType");

            _obj.setInputFormat(null == p_inputFormat ? null : PropertyConverter.importString(p_inputFormat));
            _obj.setLocation(null == p_location ? null : PropertyConverter.importString(p_location));
            _obj.setName(null == p_name ? ModelConsts.NO_NAME : PropertyConverter.importString(p_name));
            _obj.setNameQuoted(null == p_nameQuoted ? false : PropertyConverter.importBoolean(p_nameQuoted));
            _obj.setNameScripted(null == p_nameScripted ? false : PropertyConverter.importBoolean(p_nameScripted));
            _obj.setNameSurrogate(null == p_nameSurrogate ? false : PropertyConverter.importBoolean(p_nameSurrogate));
            // A missing ObjectId becomes Long.MIN_VALUE, the same sentinel that exportProperties
            // skips.
            _obj.setObjectId(null == p_objectId ? Long.MIN_VALUE : PropertyConverter.importLong(p_objectId));
            _obj.setOutdated(null == p_outdated ? false : PropertyConverter.importBoolean(p_outdated));
            _obj.setOutputFormat(null == p_outputFormat ? null : PropertyConverter.importString(p_outputFormat));
            // A missing list becomes the shared immutable empty list, so callers must not add to
            // the value they get back.
            _obj.setProps(null == p_props ? Collections.emptyList() : PropertyConverter.importListOfString(p_props));
            _obj.setSerdeProperties(null == p_serdeProperties ? Collections.emptyList() : PropertyConverter.importListOfString(p_serdeProperties));
            _obj.setSerializationLib(null == p_serializationLib ? null : PropertyConverter.importString(p_serializationLib));
            // Storage type text is parsed by the dialect-specific converter, because the enum
            // belongs to this dialect.
            _obj.setStorageType(null == p_storageType ? RsExternalTableStorageType.UNKNOWN : RsPropertyConverter.importRsExternalTableStorageType(p_storageType));
          }

          /**
           * One meta property per stored value. The second argument is the default, and it must
           * match the defaults used in export and import. The last flag is true only for ObjectId
           * and Outdated.
           */
          static final BasicMetaProperty<RsExternalTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightExternalTable.INPUT_FORMAT, null, element -> ((RsExternalTable)element).getInputFormat(), (element, value) -> ((RsExternalTable)element).setInputFormat((String)value), false),
            new BasicMetaProperty(LightExternalTable.LOCATION, null, element -> ((RsExternalTable)element).getLocation(), (element, value) -> ((RsExternalTable)element).setLocation((String)value), false),
            new BasicMetaProperty(LightExternalTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightExternalTable.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightExternalTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightExternalTable.OUTPUT_FORMAT, null, element -> ((RsExternalTable)element).getOutputFormat(), (element, value) -> ((RsExternalTable)element).setOutputFormat((String)value), false),
            new BasicMetaProperty(LightExternalTable.PROPS, Collections.emptyList(), element -> ((RsExternalTable)element).getProps(), (element, value) -> ((RsExternalTable)element).setProps((List)value), false),
            new BasicMetaProperty(LightExternalTable.SERDE_PROPERTIES, Collections.emptyList(), element -> ((RsExternalTable)element).getSerdeProperties(), (element, value) -> ((RsExternalTable)element).setSerdeProperties((List)value), false),
            new BasicMetaProperty(LightExternalTable.SERIALIZATION_LIB, null, element -> ((RsExternalTable)element).getSerializationLib(), (element, value) -> ((RsExternalTable)element).setSerializationLib((String)value), false),
            new BasicMetaProperty(LightExternalTable.STORAGE_TYPE, RsExternalTableStorageType.UNKNOWN, element -> ((RsExternalTable)element).getStorageType(), (element, value) -> ((RsExternalTable)element).setStorageType((RsExternalTableStorageType)value), false)
          };
          /**
           * Null means the external table declares no meta references.
           */
          static final BasicMetaReference<RsExternalTable, ?>[] _REFERENCES = null;

          /**
           * Column of an external table. Parent, family, database and schema lookups here always
           * return null or an empty list. Most derived values are delegated to
           * RsGeneratedModelUtil.
           */
          static final class LightExternalTableColumn extends LightBaseRegularElement implements RsExternalTableColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            @Nullable
            public ExternalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<RsExternalTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsExternalSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The cached hash is only stored here. Whatever sets it is responsible for keeping it
             * current.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Columns compare only with other external table columns. Any other element gets 0,
             * meaning no relative order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsExternalTableColumn)) {
                return 0;
              }
              return RsGeneratedModelUtil.getDisplayOrder(this, (RsExternalTableColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return RsGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              RsGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            @Nullable
            public String getComment() {
              return RsGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              RsGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return RsGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              RsGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return RsGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              RsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return RsGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              RsGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return RsGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              RsGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              // The getter name differs from the interface method it implements.
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType type) {
              // Every setter calls checkFrozen first, so a frozen element is never partly changed.
              checkFrozen();
              myDataType = type;
            }

            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Stored deduplicated, like the initial NO_NAME value.
              myName = RsImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only the masked bit and leaves the other three flags
              // unchanged.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            /**
             * Zero is the default. It is also the value exportProperties skips, so an order of 0
             * is not written.
             */
            private int myPartitionKeyOrder = 0;

            @Override
            public int getPartitionKeyOrder() {
              return myPartitionKeyOrder;
            }

            @Override
            public void setPartitionKeyOrder(int partitionKeyOrder) {
              checkFrozen();
              myPartitionKeyOrder = partitionKeyOrder;
            }

            /**
             * A short holds positions up to 32767. Zero is the default and is not exported.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              DataType dprop;
              dprop = getDataType();
              // NO_DATA_TYPE is the initial value of myDataType, so an untyped column exports no
              // "DataType" key.
              if (null != dprop && !RsImplModel.eq(dprop, ModelConsts.NO_DATA_TYPE)) {
                _consumer.accept("DataType", PropertyConverter.export(dprop));
              }
              String prop;
              prop = getName();
              if (null != prop && !RsImplModel.eq(prop, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(prop));
              }
              boolean bprop;
              bprop = isNameQuoted();
              if (bprop) {
                _consumer.accept("NameQuoted", PropertyConverter.export(bprop));
              }
              bprop = isNameScripted();
              if (bprop) {
                _consumer.accept("NameScripted", PropertyConverter.export(bprop));
              }
              bprop = isNameSurrogate();
              if (bprop) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(bprop));
              }
              bprop = isOutdated();
              if (bprop) {
                _consumer.accept("Outdated", PropertyConverter.export(bprop));
              }
              int iprop;
              iprop = getPartitionKeyOrder();
              if (iprop != 0) {
                _consumer.accept("PartitionKeyOrder", PropertyConverter.export(iprop));
              }
              short sprop;
              sprop = getPosition();
              if (sprop != 0) {
                _consumer.accept("Position", PropertyConverter.export(sprop));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
