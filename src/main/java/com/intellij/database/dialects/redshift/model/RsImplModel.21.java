package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implementation classes for {@link RsModel}
 */
@SuppressWarnings("unchecked")
final class RsImplModel extends BaseModel implements RsModel {
  /**
   * This is the model-level meta, tied to the Redshift dbms and to the root meta. Each call of the
   * factory creates a new RsImplModel over the given text storage.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META,
                                                                            RsModel.class, textStorage -> new RsImplModel(textStorage));

  /**
   * Root model implementation element.
   */
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    /**
     * Packed property values with their defaults.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),4,16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),2,12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),0,3));

    /**
     * The root declares no references, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    /**
     * Database of particular catalog.
     */
    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set, as in the other element classes.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Schema of a database.
       */
      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * A state number starts at 0, the same value the foreign key treats as absent.
         */
        private long myStateNumber = 0L;

        /**
         * Table of a schema.
         */
        static final class LightTable extends LightBaseRegularElement implements RsTable {
          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          /**
           * Foreign key of a table: relation between arrays of columns.
           */
          static final class LightForeignKey extends LightBaseRegularElement implements RsForeignKey {

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              // Identity is computed by RsGeneratedModelUtil. includingSurrogate is passed through
              // unchanged.
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDeferrable() {
              // The deferrable, disabled, initially-deferred and cascade-rule values are not
              // fields of this class. They are read and written through RsGeneratedModelUtil, so
              // exportProperties and importProperties do not cover them.
              return RsGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              RsGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return RsGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              RsGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return RsGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              RsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              return RsGeneratedModelUtil.getOnDelete(this);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              RsGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              return RsGeneratedModelUtil.getOnUpdate(this);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              RsGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              // There is no field for this value; it is computed each time by
              // RsGeneratedModelUtil, so it is never exported or imported here.
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Columns in this side of relation.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // checkFrozen runs before any field is touched. A frozen element is therefore left
              // unchanged if the check refuses the write.
              checkFrozen();
              // The stored list goes through immutable. Callers of getColNames get the stored list
              // itself, not a copy.
              myColNames = immutable(colNames);
            }

            /**
             * Columns in this side of relation.
             */
            public void setColNames(String... colNames) {
              // The varargs form wraps the array with Arrays.asList and goes through the List
              // setter. It therefore gets the same frozen check and the same immutable wrapping.
              setColNames(Arrays.asList(colNames));
            }

            /**
             * Comment associated with object in database.
             */
            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // A null comment is kept as null; it is not replaced by an empty string. Export
              // skips it when it is null.
              myComment = deduplicateNullable(comment);
            }

            /**
             * Element's name.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate, as the field initializer does. The stored string may
              // therefore be a shared instance rather than the argument itself.
              myName = deduplicate(name);
            }

            /**
             * Packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3).
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),3,8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2,4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),1,2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),0,1));

            @Override
            public boolean isNameQuoted() {
              // Bit 1 is read with shift 1 and mask 2. The values must stay in step with
              // setNameQuoted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,1,2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The boolean is written into bit 1 (mask 2) of the packed byte, and the other flag
              // bits are kept. The int result is cast back to byte. This is lossless because only
              // the low four bits are used.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameQuoted),1,2);
            }

            /**
             * Flag whether name should be scripted during SQL generation.
             */
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,2,4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // The name-scripted flag is stored in bit 2 (mask 4) of _compact0. The shift and
              // mask must match those in isNameScripted and in the field initializer.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameScripted),2,4);
            }

            /**
             * The flag denoting whether or not this name is auto generated.
             */
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,3,8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // The name-surrogate flag is stored in bit 3 (mask 8). It is the highest bit used in
              // this byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(nameSurrogate),3,8);
            }

            /**
             * Internal identifier of the object.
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

            /**
             * Whether this object is outdated.
             */
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0,0,1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // The outdated flag is stored in bit 0 (mask 1).
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,PropertyConverter.compactBoolean(outdated),0,1);
            }

            /**
             * Columns in the related referenced object,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            @NotNull
            private List<String> myRefColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getRefColNames() {
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              // The entries pair by index with getColNames. For example, column names [a, b] with
              // reference column names [x, y] means a refers to x and b refers to y.
              myRefColNames = immutable(refColNames);
            }

            /**
             * Columns in the related referenced object,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            public void setRefColNames(String... refColNames) {
              // This delegates to the List setter, so the frozen check and the immutable wrapping
              // apply.
              setRefColNames(Arrays.asList(refColNames));
            }

            /**
             * Positions of referenced columns inside table,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            @NotNull
            private List<Short> myRefColPositions = immutable(Collections.emptyList());

            @Override
            public @NotNull List<Short> getRefColPositions() {
              return myRefColPositions;
            }

            @Override
            public void setRefColPositions(@Nullable List<Short> refColPositions) {
              checkFrozen();
              myRefColPositions = immutable(refColPositions);
            }

            /**
             * Positions of referenced columns inside table,
             * matched with {@link BasicForeignKey#getColNames()}.
             */
            @Override
            public void setRefColPositions(Short... refColPositions) {
              // This delegates to the List setter. The positions are expected to line up
              // one-to-one with getColNames, like the reference column names.
              setRefColPositions(Arrays.asList(refColPositions));
            }

            /**
             * Name of the matching referenced key that is actually referenced.
             * See also {@link BasicForeignKey#getRefColNames()}.
             */
            @Nullable
            private String myRefKeyName = null;

            @Override
            public @Nullable String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // A null value means no referenced key name is recorded. It is exported only when
              // non-null.
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            /**
             * State number of the object.
             */
            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              // The value is stored as given, with no range check. Only 0 is treated as absent on
              // export.
              myStateNumber = stateNumber;
            }

            private BasicReference myRefTable;

            @Override
            public @Nullable RsTable getRefTable() {
              return null;
            }

            @Override
            public @Nullable BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              // This replaces the stored reference with the given one. Passing null clears it, and
              // export then skips the table reference.
              myRefTable = ref;
            }

            /**
             * A foreign key is a leaf in this model, so it has no child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Every property is skipped when it holds its default value. The default must match
              // the initializer, the import fallback and the _PROPERTIES entry. If any one of them
              // changes, the others must change with it, or a round trip will alter the value.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              String name = getName();
              // The name is written only when it differs from ModelConsts.NO_NAME. That is the
              // field's initial value and also what importProperties falls back to, so an unnamed
              // key survives a round trip without a "Name" entry.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              long objectId = getObjectId();
              // Long.MIN_VALUE is the "no object id" value. It is the field default, the import
              // fallback and the meta default, so it is never exported. A real id equal to
              // Long.MIN_VALUE would read back as unset.
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              List<Short> refColPositions = getRefColPositions();
              if (!refColPositions.isEmpty()) consumer.accept("RefColPositions", PropertyConverter.exportListOfShort(refColPositions));
              String refKeyName = getRefKeyName();
              if (refKeyName != null) consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              long stateNumber = getStateNumber();
              // A state number of 0 is treated like an absent one. It is neither exported nor
              // distinguishable after import.
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              BasicReference refTable = getRefTableRef();
              // The reference is exported after all plain properties, under the REF_TABLE_REF key,
              // and only when it is set.
              if (refTable != null) refTable.exportProperties(REF_TABLE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, not only the keys that are present. A missing key resets
             * that property to the same default used by the field initializer and skipped by
             * exportProperties. Importing into an element that already holds values therefore
             * leaves nothing stale behind. This is static so any RsForeignKey can be filled, not
             * only a LightForeignKey.
             */
            static void importProperties(@NotNull RsForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refColPositions = _properties.get("RefColPositions");
              String refKeyName = _properties.get("RefKeyName");
              String stateNumber = _properties.get("StateNumber");
              // A missing column list becomes an empty list, not null. This matches the @NotNull
              // field and the empty-list check in exportProperties.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // Without a "Name" entry the element returns to ModelConsts.NO_NAME, not to its
              // previous name.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              // Missing positions import as an empty list. That is also the value exportProperties
              // treats as absent.
              _obj.setRefColPositions(refColPositions != null ? PropertyConverter.importListOfShort(refColPositions) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // The table reference is read last, after all plain properties, and under the
              // REF_TABLE_REF key. It is read from the same property source that exportProperties
              // wrote it to through refTable.exportProperties. If no reference was written, the
              // result is stored as it is, so there is no separate default here.
              _obj.setRefTableRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }

            /**
             * Each entry lists the key, its default, a getter and a setter. The defaults here must
             * equal the field initializers and the fallbacks in importProperties. Getters and
             * setters cast to the interface that declares the property, so these lambdas work for
             * any RsForeignKey.
             */
            static final BasicMetaProperty<RsForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(), e -> ((BasicColumniation)e).getColNames(), (e, v) -> ((BasicModColumniation)e).setColNames((List)v), false),
              new BasicMetaProperty(LightForeignKey.COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment((String)v), false),
              new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
              new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(LightForeignKey.OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
              new BasicMetaProperty(LightForeignKey.OUTDATED, false, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
              new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(), e -> ((BasicForeignKey)e).getRefColNames(), (e, v) -> ((BasicModForeignKey)e).setRefColNames((List)v), false),
              new BasicMetaProperty(LightForeignKey.REF_COL_POSITIONS, Collections.emptyList(), e -> ((PgBaseForeignKey)e).getRefColPositions(), (e, v) -> ((PgBaseForeignKey)e).setRefColPositions((List)v), true),
              new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null, e -> ((BasicForeignKey)e).getRefKeyName(), (e, v) -> ((BasicModForeignKey)e).setRefKeyName((String)v), false),
              new BasicMetaProperty(LightForeignKey.STATE_NUMBER, 0L, e -> ((PgBaseCatalogObject)e).getStateNumber(), (e, v) -> ((PgBaseCatalogObject)e).setStateNumber((Long)v), true)
            };

            /**
             * There is one reference, the referenced table, read through getRefTable or
             * getRefTableRef and written through setRefTableRef. It depends on no other property
             * ids.
             */
            static final BasicMetaReference<RsForeignKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1, e -> ((BasicForeignKey)e).getRefTable(), e -> ((BasicForeignKey)e).getRefTableRef(), (e, v) -> ((BasicModForeignKey)e).setRefTableRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

            /**
             * This ties the kind FOREIGN_KEY to its constructor, the static importer, the property
             * table and the reference table. The child meta array is null, matching hasChildren
             * returning false.
             */
            static BasicMetaObject<RsForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, RsForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<RsForeignKey> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
