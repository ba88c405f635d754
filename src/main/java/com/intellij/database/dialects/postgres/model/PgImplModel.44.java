package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Postgres model implementation. META binds Dbms.POSTGRES to the root meta object LightRoot.META
 * and to the constructor used to create a model.
 */
final class PgImplModel extends BaseModel implements PgModel {

  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(
    Dbms.POSTGRES,
    LightRoot.META,
    PgModel.class,
    PgImplModel::new
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    // Packed flags: a boolean at bit 4, nullable enums at bits 2-3 and 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    /**
     * Database element; schemas nest inside it.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE is the "unset" marker for object ids, as on keys.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Schema element inside a database; local tables nest inside it.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        /**
         * 0 is the "unset" state number, as on keys.
         */
        private long myStateNumber = 0L;

        /**
         * Local table element inside a schema; keys nest inside it.
         */
        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements PgLocalTable {

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private long myStateNumber = 0L;

          /**
           * Key element of a local table. Its seven boolean flags share one byte, _compact0, with
           * one bit each. Primary is bit 0 (mask 1), InitiallyDeferred bit 1 (mask 2), Deferrable
           * bit 2 (mask 4), Outdated bit 3 (mask 8), NameQuoted bit 4 (mask 16), NameScripted bit
           * 5 (mask 32) and NameSurrogate bit 6 (mask 64). Each mask equals 1 shifted left by its
           * offset, so an offset and mask pair must change together.
           */
          static final class LightKey extends BaseModel.LightBaseRegularElement implements PgKey {

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // A null comment is kept as null, and export then leaves Comment out.
              myComment = PgImplModel.deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              // Reads only bit 2. A byte of 5 (Primary plus Deferrable) gives true here, and
              // isPrimary is also true.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // Rewrites only the bits under mask 4 and leaves the other six flags as they were. A
              // new flag must take a free bit; here only bit 7 is unused.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 2, 4);
            }

            @NotNull
            private List<Long> myExclusionOperatorIds = PgImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<Long> getExclusionOperatorIds() {
              List<Long> myExclusionOperatorIds = this.myExclusionOperatorIds;
              if (myExclusionOperatorIds == null) {
                $$$reportNull$$$0(9);
              }
              return myExclusionOperatorIds;
            }

            @Override
            public void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds) {
              checkFrozen();
              // The stored list is whatever PgImplModel.immutable returns for the argument. The
              // field starts as an immutable empty list, so the getter has a list to return before
              // any set.
              myExclusionOperatorIds = PgImplModel.immutable(exclusionOperatorIds);
            }

            @Override
            public void setExclusionOperatorIds(Long... exclusionOperatorIds) {
              // A call with no arguments stores an empty list. A null array makes Arrays.asList
              // throw NullPointerException before checkFrozen runs.
              setExclusionOperatorIds(Arrays.asList(exclusionOperatorIds));
            }

            @NotNull
            private List<String> myExclusionOperatorNames = PgImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getExclusionOperatorNames() {
              List<String> myExclusionOperatorNames = this.myExclusionOperatorNames;
              if (myExclusionOperatorNames == null) {
                $$$reportNull$$$0(10);
              }
              return myExclusionOperatorNames;
            }

            @Override
            public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
              checkFrozen();
              // Stored the same way as the exclusion operator ids.
              myExclusionOperatorNames = PgImplModel.immutable(exclusionOperatorNames);
            }

            @Override
            public void setExclusionOperatorNames(String... exclusionOperatorNames) {
              // Same varargs handling as setExclusionOperatorIds.
              setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames));
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 1, 2);
            }

            @NotNull
            private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              // The null argument is reported before the frozen check. The stored name always
              // passes through deduplicate, as the initial NO_NAME does.
              myName = PgImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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

            /**
             * Long.MIN_VALUE means the id is unset, so 0 and negative ids other than that value
             * are exported.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            /**
             * 0 means no state number, and export skips it.
             */
            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            private BasicReference myUnderlyingIndex;

            @Override
            @Nullable
            public PgIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            /**
             * Keys have no child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: non-empty lists, non-null
             * comment, true flags, a name other than NO_NAME, an object id other than
             * Long.MIN_VALUE and a state number other than 0. A key with all defaults exports
             * nothing apart from its reference, if one is set.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(13);
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              boolean deferrable = isDeferrable();
              if (deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }
              List<Long> exclusionOperatorIds = getExclusionOperatorIds();
              if (!exclusionOperatorIds.isEmpty()) {
                consumer.accept("ExclusionOperatorIds", PropertyConverter.exportListOfLong(exclusionOperatorIds));
              }
              List<String> exclusionOperatorNames = getExclusionOperatorNames();
              if (!exclusionOperatorNames.isEmpty()) {
                consumer.accept("ExclusionOperatorNames", PropertyConverter.exportListOfString(exclusionOperatorNames));
              }
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }
              String name = getName();
              // Comparison uses eq with NO_NAME, so a key that was never named does not write a
              // Name entry.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              // The reference writes its own entries under UNDERLYING_INDEX_REF. A null reference
              // writes nothing, and import then rebuilds the reference from whatever entries
              // exist.
              if (underlyingIndex != null) underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(14);
              }
              importProperties(this, _properties);
            }

            /**
             * Static so that META can use it as the importer for any PgKey, not only a LightKey.
             * Every property is assigned, and an absent entry falls back to its default. Importing
             * onto an existing key therefore resets the properties it lacks rather than merging.
             */
            static void importProperties(@NotNull PgKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(15);
              }
              if (_properties == null) {
                $$$reportNull$$$0(16);
              }
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String exclusionOperatorIds = _properties.get("ExclusionOperatorIds");
              String exclusionOperatorNames = _properties.get("ExclusionOperatorNames");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String primary = _properties.get("Primary");
              String stateNumber = _properties.get("StateNumber");
              // These fallbacks match the defaults in _PROPERTIES and the values that
              // exportProperties leaves out. A key exported and imported again comes back with the
              // same values.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setExclusionOperatorIds(exclusionOperatorIds != null ? PropertyConverter.importListOfLong(exclusionOperatorIds) : Collections.emptyList());
              _obj.setExclusionOperatorNames(exclusionOperatorNames != null ? PropertyConverter.importListOfString(exclusionOperatorNames) : Collections.emptyList());
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              // An absent Name becomes ModelConsts.NO_NAME, which is the value that
              // exportProperties skips.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Long.MIN_VALUE is the "no object id" marker, the same value that export omits and
              // the field starts with.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // Read under UNDERLYING_INDEX_REF, the same id that exportProperties writes the
              // reference with.
              _obj.setUnderlyingIndexRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * The second argument of each entry is the property default. It must stay equal to the
             * fallback used in importProperties and to the value skipped in exportProperties.
             */
            static final BasicMetaProperty<PgKey, ?>[] _PROPERTIES = {new BasicMetaProperty<>(COL_NAMES, Collections.<String>emptyList(), o -> o.getColNames(), (o, value) -> o.setColNames(value), false),
              new BasicMetaProperty<>(COMMENT, null, o -> o.getComment(), (o, value) -> o.setComment(value), false),
              new BasicMetaProperty<>(DEFERRABLE, false, o -> o.isDeferrable(), (o, value) -> o.setDeferrable(value), false),
              new BasicMetaProperty<>(EXCLUSION_OPERATOR_IDS, Collections.<Long>emptyList(), o -> o.getExclusionOperatorIds(), (o, value) -> o.setExclusionOperatorIds(value), true),
              new BasicMetaProperty<>(EXCLUSION_OPERATOR_NAMES, Collections.<String>emptyList(), o -> o.getExclusionOperatorNames(), (o, value) -> o.setExclusionOperatorNames(value), false),
              new BasicMetaProperty<>(INITIALLY_DEFERRED, false, o -> o.isInitiallyDeferred(), (o, value) -> o.setInitiallyDeferred(value), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, value) -> o.setName(value), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, value) -> o.setNameQuoted(value), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, value) -> o.setNameScripted(value), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, value) -> o.setNameSurrogate(value), false),
              new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, o -> o.getObjectId(), (o, value) -> o.setObjectId(value), true),
              new BasicMetaProperty<>(OUTDATED, false, o -> o.isOutdated(), (o, value) -> o.setOutdated(value), true),
              new BasicMetaProperty<>(PRIMARY, false, o -> o.isPrimary(), (o, value) -> o.setPrimary(value), false),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, o -> o.getStateNumber(), (o, value) -> o.setStateNumber(value), true)};

            static final BasicMetaReference<PgKey, ?>[] _REFERENCES = {new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, o -> o.getUnderlyingIndex(), o -> o.getUnderlyingIndexRef(), (o, value) -> o.setUnderlyingIndexRef(value), ContainerUtil.<BasicMetaPropertyId>ar())};

            /**
             * No child meta objects are passed, which agrees with hasChildren always returning
             * false.
             */
            static BasicMetaObject<PgKey> META = new BasicMetaObject<>(
              ObjectKind.KEY,
              PgKey.class,
              LightKey::new,
              LightKey::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            @NotNull
            public BasicMetaObject<PgKey> getMetaObject() {
              BasicMetaObject<PgKey> object = META;
              if (object == null) {
                $$$reportNull$$$0(17);
              }
              return object;
            }
          }
        }
      }
    }
  }
}
