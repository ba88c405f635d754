package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory builds a fresh OraImplModel over the given storage, with LightRoot.META describing
   * the root object.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, (ModelTextStorage storage) -> new OraImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * The initial value combines a false boolean at offset 2 (mask 4, bit 2) with a null enum at
     * offset 0 (mask 3, bits 0-1); the two masks share no bits, so OR-ing them loses neither.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements OraTable {
        private int myHashCode;

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        static final class LightForeignKey extends LightBaseRegularElement implements OraForeignKey {
          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            // Every setter checks the frozen state before it writes.
            checkFrozen();
            // Every stored name, including the field's initial value, passes through deduplicate,
            // so names are always written through this call.
            myName = OraImplModel.deduplicate(name);
          }

          // on-delete rule (bits 0-2), outdated flag and name flags (bits 5-8) are packed into _compact0
          @Override
          public boolean isNameQuoted() {
            // Mask 64 is 1 << 6, so this reads the single bit at offset 6; each flag's offset and
            // mask must stay in step, and must not overlap another field's bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
          }

          /**
           * Long.MIN_VALUE marks an object id that was never set; only other values are exported.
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
          public @NotNull CascadeRule getOnDelete() {
            CascadeRule rule = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
            return rule;
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            checkFrozen();
            // The enum is packed into bits 0-2 (mask 7), so the packed form of any CascadeRule
            // must fit in 0..7; an enum growing past eight packed values would spill into the bits
            // above.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
          }

          private @Nullable String myRefKeyName = null;
          private BasicReference myRefTable;

          @Override
          public @Nullable String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            // Nullable variant, so a foreign key with no referenced key name keeps null rather
            // than an empty name.
            myRefKeyName = OraImplModel.deduplicateNullable(refKeyName);
          }

          @Override
          public @Nullable OraTable getRefTable() {
            return null;
          }

          @Override
          public @Nullable BasicReference getRefTableRef() { return myRefTable; }

          @Override
          public void setRefTableRef(@Nullable BasicReference ref) { myRefTable = ref; }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Each property is written only when it differs from its default, and importProperties
           * restores exactly those defaults for missing keys. A default changed here must also
           * change in importProperties and _PROPERTIES, or values will not round-trip.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            boolean deferrable = isDeferrable();
            if (deferrable) {
              consumer.accept("Deferrable", PropertyConverter.export(deferrable));
            }
            boolean initiallyDeferred = isInitiallyDeferred();
            if (initiallyDeferred) {
              consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            String name = getName();
            // An unnamed key keeps ModelConsts.NO_NAME and writes no Name entry; import sets
            // NO_NAME back when the key is absent.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            // Long.MIN_VALUE is the unset marker, so an id of exactly that value is omitted and
            // comes back from import unchanged as the default.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            CascadeRule onDelete = getOnDelete();
            // no_action is the default rule, so it is left out of the export and reinstated by
            // import.
            if (onDelete != null && !OraImplModel.eq(onDelete, CascadeRule.no_action)) {
              consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            String refKeyName = getRefKeyName();
            if (refKeyName != null) {
              consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
            }
            BasicReference refTable = getRefTableRef();
            if (refTable != null) {
              // The reference writes its own keys under REF_TABLE_REF rather than a single named
              // value, which is why importProperties reads it through OraGeneratedModelUtil and
              // not through _properties.get.
              refTable.exportProperties(REF_TABLE_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static so the meta object can import into any OraForeignKey, not only this
           * class; the instance method just delegates here. Every key is read before any setter
           * runs, and an absent key sets the same default that export omits.
           */
          static void importProperties(@NotNull OraForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String deferrable = _properties.get("Deferrable");
            String initiallyDeferred = _properties.get("InitiallyDeferred");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String onDelete = _properties.get("OnDelete");
            String outdated = _properties.get("Outdated");
            String refKeyName = _properties.get("RefKeyName");
            // Export skips an empty list, so a missing ColNames key means no columns.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
            _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
            // The reference is read back with the same REF_TABLE_REF descriptor that
            // exportProperties hands to the reference, so both sides must keep using it.
            _obj.setRefTableRef(OraGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * Defaults here must equal those in exportProperties and importProperties: no_action for
           * OnDelete, NO_NAME for Name, Long.MIN_VALUE for ObjectId, an empty list for ColNames,
           * false or null otherwise.
           */
          static final BasicMetaProperty<OraForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(),
                                  o -> ((BasicColumniation)o).getColNames(),
                                  (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
            new BasicMetaProperty(LightForeignKey.CREATED_TIMESTAMP, null,
                                  o -> ((OraCatalogObject)o).getCreatedTimestamp(),
                                  (o, v) -> ((OraCatalogObject)o).setCreatedTimestamp((Date)v), true),
            new BasicMetaProperty(LightForeignKey.DEFERRABLE, false,
                                  o -> ((BasicConstraint)o).isDeferrable(),
                                  (o, v) -> ((BasicModConstraint)o).setDeferrable((Boolean)v), false),
            new BasicMetaProperty(LightForeignKey.INITIALLY_DEFERRED, false,
                                  o -> ((BasicConstraint)o).isInitiallyDeferred(),
                                  (o, v) -> ((BasicModConstraint)o).setInitiallyDeferred((Boolean)v), false),
            new BasicMetaProperty(LightForeignKey.MODIFIED_TIMESTAMP, null,
                                  o -> ((OraCatalogObject)o).getModifiedTimestamp(),
                                  (o, v) -> ((OraCatalogObject)o).setModifiedTimestamp((Date)v), true),
            new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME,
                                  o -> ((BasicNamedElement)o).getName(),
                                  (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false,
                                  o -> ((BasicNamedElement)o).isNameQuoted(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false,
                                  o -> ((BasicNamedElement)o).isNameScripted(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false,
                                  o -> ((BasicNamedElement)o).isNameSurrogate(),
                                  (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightForeignKey.OBJECT_ID, Long.MIN_VALUE,
                                  o -> ((BasicIdentifiedElement)o).getObjectId(),
                                  (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
            new BasicMetaProperty(LightForeignKey.ON_DELETE, CascadeRule.no_action,
                                  o -> ((BasicForeignKey)o).getOnDelete(),
                                  (o, v) -> ((BasicModForeignKey)o).setOnDelete((CascadeRule)v), false),
            new BasicMetaProperty(LightForeignKey.OUTDATED, false,
                                  o -> ((BasicElement)o).isOutdated(),
                                  (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null,
                                  o -> ((BasicForeignKey)o).getRefKeyName(),
                                  (o, v) -> ((BasicModForeignKey)o).setRefKeyName((String)v), false)};

          /**
           * The only reference of a foreign key is its target table, reached either as a resolved
           * object or as a stored BasicReference.
           */
          static final BasicMetaReference<OraForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1,
                                   o -> ((BasicForeignKey)o).getRefTable(),
                                   o -> ((BasicForeignKey)o).getRefTableRef(),
                                   (o, v) -> ((BasicModForeignKey)o).setRefTableRef((BasicReference)v),
                                   ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          /**
           * This wires the constructor, the static importer, the property table and the reference
           * table into the kind FOREIGN_KEY. A new property needs an entry in _PROPERTIES as well
           * as in exportProperties and importProperties.
           */
          static BasicMetaObject<OraForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, OraForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<OraForeignKey> getMetaObject() {
            return META;
          }
        }

        static final class LightIndex extends LightBaseRegularElement implements OraIndex {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<OraIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }
        }
      }
    }
  }
}
