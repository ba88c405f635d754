package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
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
   * The factory casts the given storage to ModelTextStorage, so passing any other storage type
   * fails with a ClassCastException when the model is created.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<MsModel>(Dbms.MSSQL, MsImplModel.LightRoot.META, MsModel.class,
                                                                                 storage -> new MsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    // packed flags: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
        /**
         * Long.MIN_VALUE stands for "no object id", the same convention the synonym uses for
         * export and import.
         */
        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightSynonym extends LightBaseRegularElement implements MsSynonym {

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // Bit 3 of the packed byte, with mask 8 = 1 << 3. Outdated uses bit 1 (mask 2) and
            // surrogate uses bit 4 (mask 16). Shift and mask must agree, and no two flags may
            // share a bit, or one setter clobbers another flag.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Reads bit 4 (mask 16), the same slot that setNameSurrogate writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Every setter calls checkFrozen before changing the packed byte, so a frozen model
            // rejects the change instead of being modified.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          private long myObjectId = Long.MIN_VALUE;
          private BasicReference myTargetObject = null;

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
            // Reads bit 1 (mask 2), the same slot that setOutdated writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @Nullable
          @Override
          public MsMajorObject getTargetObject() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getTargetObjectRef() {
            return myTargetObject;
          }

          @Override
          public void setTargetObjectRef(@Nullable BasicReference ref) {
            myTargetObject = ref;
          }

          /**
           * Each entry's default must equal the matching field initialiser and the fallback in
           * importProperties. Tooling that compares against these defaults would otherwise
           * disagree with what export writes. Entries are kept in alphabetical order of property
           * name.
           */
          static final BasicMetaProperty<MsSynonym, ?>[] _PROPERTIES = {
            new BasicMetaProperty<MsSynonym, String>(LightSynonym.COMMENT,
                                                    null,
                                                    (obj) -> obj.getComment(),
                                                   (obj, value) -> obj.setComment(value), false),
            new BasicMetaProperty<MsSynonym, Date>(LightSynonym.CREATED_TIMESTAMP,
                                                   null,
                                                   (obj) -> obj.getCreatedTimestamp(),
                                                   (obj, value) -> obj.setCreatedTimestamp(value), true),
            new BasicMetaProperty<MsSynonym, List<NameValueType>>(LightSynonym.EXTENDED_PROPERTIES,
                                                                  Collections.<NameValueType>emptyList(),
                                                                  (obj) -> obj.getExtendedProperties(),
                                                                  (obj, value) -> obj.setExtendedProperties(value), false), new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.INVALID,
                                                                                                                       false,
                                                                                                                       (obj) -> obj.isInvalid(),
                                                                                                                       (obj, value) -> obj.setInvalid(value), false),
            new BasicMetaProperty<MsSynonym, Date>(LightSynonym.MODIFIED_TIMESTAMP,
                                                   null,
                                                   (obj) -> obj.getModifiedTimestamp(),
                                                   (obj, value) -> obj.setModifiedTimestamp(value), true),
            new BasicMetaProperty<MsSynonym, String>(LightSynonym.NAME,
                                                    ModelConsts.NO_NAME,
                                                    (obj) -> obj.getName(),
                                                   (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.NAME_QUOTED,
                                                     false,
                                                     (obj) -> obj.isNameQuoted(),
                                                    (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.NAME_SCRIPTED,
                                                     false,
                                                     (obj) -> obj.isNameScripted(),
                                                    (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.NAME_SURROGATE,
                                                     false,
                                                     (obj) -> obj.isNameSurrogate(),
                                                    (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<MsSynonym, Long>(LightSynonym.OBJECT_ID,
                                                   Long.MIN_VALUE,
                                                   (obj) -> obj.getObjectId(),
                                                   (obj, value) -> obj.setObjectId(value), true), new BasicMetaProperty<MsSynonym, Boolean>(LightSynonym.OUTDATED,
                                                                                         false,
                                                                                         (obj) -> obj.isOutdated(),
                                                                                         (obj, value) -> obj.setOutdated(value), true)
          };

          static final BasicMetaReference<MsSynonym, ?>[] _REFERENCES = {
            new BasicMetaReference<MsSynonym, MsMajorObject>(LightSynonym.TARGET_OBJECT_REF,
                                                             3,
                                                             (obj) -> obj.getTargetObject(),
                                                            (obj) -> obj.getTargetObjectRef(),
                                                            (obj, value) -> obj.setTargetObjectRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * A null child array means synonyms have no child kinds, which matches hasChildren
           * returning false.
           */
          static BasicMetaObject<MsSynonym> META = new BasicMetaObject<MsSynonym>(ObjectKind.SYNONYM, MsSynonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @NotNull
          @Override
          public BasicMetaObject<MsSynonym> getMetaObject() {
            return META;
          }

          /**
           * Writes only values that differ from the defaults used in importProperties, so
           * exporting a fresh synonym emits no keys at all. Each key string here must match the
           * one read back at import, or a round trip silently drops that property.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            boolean invalid = isInvalid();
            if (invalid) consumer.accept("Invalid", PropertyConverter.export(invalid));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // The NO_NAME placeholder counts as the default, so it is not written. Import puts it
            // back when "Name" is absent.
            if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an object id that was never set. It is skipped here, and import
            // restores it when the key is absent, so a real id of Long.MIN_VALUE cannot survive a
            // round trip.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            BasicReference targetObject = getTargetObjectRef();
            // The target reference writes its own keys under TARGET_OBJECT_REF instead of a single
            // value. Its importer reads them back from the same property getter at the end of
            // importProperties.
            if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Used as the factory import by META, so it must work on any MsSynonym and not only on
           * this one. Every property is assigned, and a missing key resets that property to its
           * default, so an import overwrites the whole object rather than merging. For example, a
           * map holding only "Name" leaves the comment null and the object id at Long.MIN_VALUE.
           */
          static void importProperties(@NotNull MsSynonym _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String extendedProperties = _properties.get("ExtendedProperties");
            String invalid = _properties.get("Invalid");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
            // A missing "Invalid" key means false, which is the same value export leaves out.
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" key restores the Long.MIN_VALUE sentinel, so a later export
            // again writes no id.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);

            // Imported after the plain properties, from the same key/value source, and set to
            // whatever the importer returns, which may be null.
            _obj.setTargetObjectRef(MsGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
          }

          public boolean hasChildren() {
            return false;
          }
        }

        static final class LightTable extends LightBaseRegularElement implements MsTable {
          private int myHashCode;
          /**
           * Four booleans packed into bits 0 to 3 of one byte, with masks 1, 2, 4 and 8, all
           * starting as false.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;
          @Nullable
          private Date myCreatedTimestamp = null;
          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
          @Nullable
          private Date myModifiedTimestamp = null;
          /**
           * The default name goes through deduplicate, so the NO_NAME placeholder is shared across
           * tables rather than held as a separate copy.
           */
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;

          static final BasicMetaProperty<MsTable, ?>[] _PROPERTIES = {
            new BasicMetaProperty<MsTable, String>(LightTable.COMMENT,
                                                   null,
                                                   (obj) -> obj.getComment(),
                                                   (obj, value) -> obj.setComment(value), false),
            new BasicMetaProperty<MsTable, Date>(LightTable.CREATED_TIMESTAMP,
                                                 null,
                                                 (obj) -> obj.getCreatedTimestamp(),
                                                 (obj, value) -> obj.setCreatedTimestamp(value), true),
            new BasicMetaProperty<MsTable, List<NameValueType>>(LightTable.EXTENDED_PROPERTIES,
                                                                Collections.<NameValueType>emptyList(),
                                                                (obj) -> obj.getExtendedProperties(),
                                                                (obj, value) -> obj.setExtendedProperties(value), false),
            new BasicMetaProperty<MsTable, Date>(LightTable.MODIFIED_TIMESTAMP,
                                                 null,
                                                 (obj) -> obj.getModifiedTimestamp(),
                                                 (obj, value) -> obj.setModifiedTimestamp(value), true),
            new BasicMetaProperty<MsTable, String>(LightTable.NAME,
                                                   ModelConsts.NO_NAME,
                                                   (obj) -> obj.getName(),
                                                   (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.NAME_QUOTED,
                                                    false,
                                                    (obj) -> obj.isNameQuoted(),
                                                   (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.NAME_SCRIPTED,
                                                    false,
                                                    (obj) -> obj.isNameScripted(),
                                                   (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.NAME_SURROGATE,
                                                    false,
                                                    (obj) -> obj.isNameSurrogate(),
                                                   (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<MsTable, Long>(LightTable.OBJECT_ID,
                                                 Long.MIN_VALUE,
                                                 (obj) -> obj.getObjectId(),
                                                 (obj, value) -> obj.setObjectId(value), true),
            new BasicMetaProperty<MsTable, Boolean>(LightTable.OUTDATED,
                                                    false,
                                                    (obj) -> obj.isOutdated(),
                                                   (obj, value) -> obj.setOutdated(value), true)
          };

          static final BasicMetaReference<MsTable, ?>[] _REFERENCES = null;

          /**
           * The child meta objects are listed in the same order as the kinds in getFamilyKinds
           * (check, column, default, foreign key, index, key, trigger). Adding a child kind means
           * changing both places.
           */
          static BasicMetaObject<MsTable> META = new BasicMetaObject<MsTable>(ObjectKind.TABLE, MsTable.class, LightTable::new, LightTable::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightCheck.META, LightTableColumn.META, LightDefaultConstraint.META, LightForeignKey.META, LightIndex.META, LightKey.META, LightTrigger.META});

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<MsTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Must list the same kinds, in the same order, as the child meta objects passed to
            // META.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.DEFAULT, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          }
        }
      }
    }
  }

}
