package com.intellij.database.dialects.mssql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * The factory expects the storage to be a ModelTextStorage, and anything else fails the cast.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel(Dbms.MSSQL, LightRoot.META, MsModel.class, (storage) -> new MsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    /**
     * Root flags start packed with a nullable enum in bits 0-1 (mask 3) holding null and a boolean
     * in bit 2 (mask 4) holding false. The trailing 0 only closes the chain of ors.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
      0
    );
    /**
     * The root, database, schema and table kinds declare no references, so their tables are null
     * rather than empty arrays.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;
        static final class LightTable extends LightBaseRegularElement implements MsTable {
          private long myObjectId = Long.MIN_VALUE;
          static final BasicMetaReference<MsTable, ?>[] _REFERENCES = null;
          static final class LightForeignKey extends LightBaseRegularElement implements MsForeignKey {
            /**
             * Long.MIN_VALUE marks an unset object id. exportProperties leaves it out, and
             * importProperties falls back to it.
             */
            private long myObjectId = Long.MIN_VALUE;
            @NotNull
            private List<String> myRefColNames = MsImplModel.immutable(Collections.emptyList());
            @Nullable
            private String myRefKeyName = null;
            private BasicReference myRefTable;

            /**
             * A foreign key has exactly one reference, to its target table. Its accessors go
             * through the BasicForeignKey and BasicModForeignKey interfaces.
             */
            static final BasicMetaReference<MsForeignKey, ?>[] _REFERENCES = {
              new BasicMetaReference(
                REF_TABLE_REF, 1,
                o -> ((BasicForeignKey)o).getRefTable(), o -> ((BasicForeignKey)o).getRefTableRef(),
                (o, r) -> ((BasicModForeignKey)o).setRefTableRef((BasicReference)r),
              (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * Each entry gives the key, its default, a getter and a setter. The defaults must
             * match the skip tests in exportProperties and the fallbacks in importProperties, or
             * values will not survive an export and import. Entries are in alphabetical order, as
             * are the keys on export and import.
             */
            static final BasicMetaProperty<MsForeignKey, ?>[] _PROPERTIES = {
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), o -> ((BasicColumniation)o).getColNames(), (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(CREATED_TIMESTAMP, null, o -> ((MsSchemaObject)o).getCreatedTimestamp(), (o, v) -> ((MsSchemaObject)o).setCreatedTimestamp((Date)v), true),
              new BasicMetaProperty(EXTENDED_PROPERTIES, Collections.emptyList(), o -> ((MsExtendedPropertiesHolder)o).getExtendedProperties(), (o, v) -> ((MsExtendedPropertiesHolder)o).setExtendedProperties((List)v), false),
              new BasicMetaProperty(MODIFIED_TIMESTAMP, null, o -> ((MsSchemaObject)o).getModifiedTimestamp(), (o, v) -> ((MsSchemaObject)o).setModifiedTimestamp((Date)v), true),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
              new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnDelete(), (o, v) -> ((BasicModForeignKey)o).setOnDelete((CascadeRule)v), false),
              new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, o -> ((BasicForeignKey)o).getOnUpdate(), (o, v) -> ((BasicModForeignKey)o).setOnUpdate((CascadeRule)v), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), o -> ((BasicForeignKey)o).getRefColNames(), (o, v) -> ((BasicModForeignKey)o).setRefColNames((List)v), false),
              new BasicMetaProperty(REF_KEY_NAME, null, o -> ((BasicForeignKey)o).getRefKeyName(), (o, v) -> ((BasicModForeignKey)o).setRefKeyName((String)v), false),
            };
            /**
             * Passing null for child meta objects matches hasChildren returning false.
             * LightForeignKey::importProperties resolves to the static overload that takes the
             * object to fill.
             */
            static BasicMetaObject<MsForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, MsForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              // checkFrozen runs before the write, so if it throws, the packed bits stay
              // unchanged.
              checkFrozen();
              // nameQuoted, the other flags and both cascade rules share _compact0. The mask picks
              // the bits: nameQuoted is bit 7 (mask 128 = 1 << 7), so this write leaves the other
              // fields' bits as they were.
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
            public long getObjectId() {
              return myObjectId;
            }
            @Override
            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }
            @Override
            @NotNull
            public CascadeRule getOnDelete() {
              // onDelete lives in bits 0 to 2 (mask 7), which leaves room for eight enum codes.
              // onUpdate sits just above it.
              final CascadeRule rule = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(12);
              }
              return rule;
            }
            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {
                $$$reportNull$$$0(13);
              }
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7);
            }
            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              // Mask 56 is 7 << 3, the three bits right after onDelete. Widening or moving one
              // field means moving every field above it.
              final CascadeRule rule = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(14);
              }
              return rule;
            }
            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {
                $$$reportNull$$$0(15);
              }
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 3, 56);
            }
            @Override
            public boolean isOutdated() {
              // Bit layout of _compact0 here: bits 0-2 hold onDelete, 3-5 onUpdate, 6 outdated, 7
              // nameQuoted, 8 nameScripted and 9 nameSurrogate.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
            }
            @Override
            @NotNull
            public List<String> getRefColNames() {
              final List myRefColNames = this.myRefColNames;
              if (myRefColNames == null) {
                $$$reportNull$$$0(16);
              }
              return myRefColNames;
            }
            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = MsImplModel.immutable(refColNames);
            }
            /**
             * Zero arguments give an empty list. The array is wrapped and then passes through
             * immutable like any other list.
             */
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }
            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }
            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // Null means no referenced key name, and exportProperties then omits the entry.
              myRefKeyName = MsImplModel.deduplicateNullable(refKeyName);
            }
            @Nullable
            @Override
            public MsTable getRefTable() {
              return null;
            }
            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              return myRefTable;
            }
            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }
            public boolean hasChildren() {
              return false;
            }
            /**
             * Only values that differ from their defaults are written, so empty lists, null,
             * NO_NAME, false, Long.MIN_VALUE and no_action are skipped. importProperties restores
             * exactly these defaults when a key is absent. A default changed here must also change
             * in _PROPERTIES and importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(17);
              }
              final List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final Date createdTimestamp = getCreatedTimestamp();
              if (createdTimestamp != null) {
                consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
              }
              final List<NameValueType> extendedProperties = getExtendedProperties();
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }
              final Date modifiedTimestamp = getModifiedTimestamp();
              if (modifiedTimestamp != null) {
                consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
              }
              final String name = getName();
              // A name equal to NO_NAME, the default, is not written.
              if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              final CascadeRule onDelete = getOnDelete();
              // no_action is the import fallback, so writing it would only repeat the default.
              if (onDelete != null && !MsImplModel.eq(onDelete, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete));
              }
              final CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !MsImplModel.eq(onUpdate, CascadeRule.no_action)) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              final String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              final BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(18);
              }
              // This delegates to the static overload, so META can import into any MsForeignKey,
              // not only this class.
              importProperties(this, _properties);
            }
            /**
             * Every property is assigned, so a key missing from _properties resets that property
             * to its default instead of keeping the current value. All values are read before any
             * setter runs.
             */
            static void importProperties(@NotNull MsForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(19);
              }
              if (_properties == null) {
                $$$reportNull$$$0(20);
              }
              final String colNames = _properties.get("ColNames");
              final String comment = _properties.get("Comment");
              final String createdTimestamp = _properties.get("CreatedTimestamp");
              final String extendedProperties = _properties.get("ExtendedProperties");
              final String modifiedTimestamp = _properties.get("ModifiedTimestamp");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String objectId = _properties.get("ObjectId");
              final String onDelete = _properties.get("OnDelete");
              final String onUpdate = _properties.get("OnUpdate");
              final String outdated = _properties.get("Outdated");
              final String refColNames = _properties.get("RefColNames");
              final String refKeyName = _properties.get("RefKeyName");
              // An absent key gives an empty list here, matching the default in _PROPERTIES.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
              _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
              _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // A stored id is parsed as a long. An absent one brings back the Long.MIN_VALUE
              // marker.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
              _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The table reference is rebuilt from the entries that exportProperties wrote
              // through refTable under REF_TABLE_REF.
              _obj.setRefTableRef(MsGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            @NotNull
            @Override
            public BasicMetaObject<MsForeignKey> getMetaObject() {
              final BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(21);
              }
              return object;
            }
          }
        }
      }
    }
  }
}
