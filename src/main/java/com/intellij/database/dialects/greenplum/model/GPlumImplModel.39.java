package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Root of the light model. Database, schema and local table nest inside it as static inner
   * classes.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    // Flags and enum values packed into one field, each at its own bit offset and mask
    private byte _compact0 = (byte)
      ((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)));
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;
      private BasicReference myTablespace;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private long myObjectId = Long.MIN_VALUE;

        /**
         * Zero is the unset state number.
         */
        private long myStateNumber = 0;
        private BasicReference myOwner;

        /**
         * Booleans and persistence are packed into _compact0. Every other property is a plain
         * field.
         */
        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 8 (mask 256 = 1 << 8) lies above the low byte, so the packed value is kept as a
            // short. The getter must use the same offset and mask, or it reads another property's
            // bit.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
          }

          /**
           * Long.MIN_VALUE means unset. Export omits it, and import falls back to it when ObjectId
           * is absent.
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
           * Starts as an empty list so getOptions can keep its not-null contract before any setter
           * runs.
           */
          private @NotNull List<String> myOptions = GPlumImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            // The argument may be null while the getter is declared not null, so the value is
            // always stored through immutable and never assigned directly.
            myOptions = GPlumImplModel.immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            // Arrays.asList gives a fixed-size view over the array. Routing it through the list
            // setter applies the same frozen check and immutable wrapping.
            setOptions(Arrays.asList(options));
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

          private @Nullable GPlumPartitionTree myPartitionsTree = null;

          @Override
          public @Nullable GPlumPartitionTree getPartitionsTree() {
            return myPartitionsTree;
          }

          @Override
          public void setPartitionsTree(@Nullable GPlumPartitionTree partitionsTree) {
            checkFrozen();
            myPartitionsTree = partitionsTree;
          }

          @Override
          public @NotNull PgPersistence getPersistence() {
            // Reads the same two bits that setPersistence writes. Changing the offset or mask in
            // only one of the two puts the getter and setter out of step.
            return (PgPersistence)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgPersistence.class);
          }

          @Override
          public void setPersistence(@NotNull PgPersistence persistence) {
            checkFrozen();
            // Persistence takes bits 0 and 1 (mask 3 at offset 0), so its encoded value must fit
            // in two bits. The other packed properties of this table sit at bits 3, 4, 5 and 8,
            // and no mask may overlap another, or one setter would overwrite a different property.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(persistence), 0, 3);
          }

          /**
           * Zero means no state number. Export skips it, and import restores 0 when the key is
           * missing.
           */
          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * Starts empty for the same not-null reason as myOptions. Export skips an empty set, and
           * import restores an empty set.
           */
          private @NotNull Set<Long> mySuccessorIds = GPlumImplModel.immutable(Collections.emptySet());
          private BasicReference myOwner;
          private BasicReference myTablespace;

          @Override
          public @NotNull Set<Long> getSuccessorIds() {
            return mySuccessorIds;
          }

          @Override
          public void setSuccessorIds(@Nullable Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = GPlumImplModel.immutable(successorIds);
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 3, 8);
          }

          @Override
          public boolean isWithOids() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setWithOids(boolean withOids) {
            checkFrozen();
            // For a single flag the mask is always 1 shifted left by the offset: 16 = 1 << 4 here,
            // 8 = 1 << 3 for System and 32 = 1 << 5 for Outdated.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withOids), 4, 16);
          }

          @Override
          public @Nullable GPlumRole getOwner() {
            return null;
          }

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          @Override
          public @Nullable GPlumTablespace getTablespace() {
            return null;
          }

          @Override
          public @Nullable BasicReference getTablespaceRef() {
            return myTablespace;
          }

          @Override
          public void setTablespaceRef(@Nullable BasicReference ref) {
            myTablespace = ref;
          }

          /**
           * A local table holds no child elements in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, so an element left at defaults
           * exports nothing but its references. The skip checks here, the fallbacks in
           * importProperties and the defaults in _PROPERTIES must agree, or a round trip changes
           * the element. For example, an object id of Long.MIN_VALUE is not written and comes back
           * as Long.MIN_VALUE because the key is absent.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<Long> ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean distributedRandomly = isDistributedRandomly();
            if (distributedRandomly) {
              consumer.accept("DistributedRandomly", PropertyConverter.export(distributedRandomly));
            }
            List<Integer> distributionKeys = getDistributionKeys();
            if (!distributionKeys.isEmpty()) {
              consumer.accept("DistributionKeys", PropertyConverter.exportListOfInteger(distributionKeys));
            }
            String name = getName();
            // NO_NAME is the value import assigns when Name is absent, so it is left out here
            // rather than written.
            if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            GPlumPartitionTree partitionsTree = getPartitionsTree();
            if (partitionsTree != null) {
              consumer.accept("PartitionsTree", GPlumPropertyConverter.export(partitionsTree));
            }
            PgPersistence persistence = getPersistence();
            // PERSISTENT is left out for the same reason: import restores it when the key is
            // missing.
            if (persistence != null && !GPlumImplModel.eq(persistence, PgPersistence.PERSISTENT)) {
              consumer.accept("Persistence", PgGPlumBasePropertyConverter.export(persistence));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            Set<Long> successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            boolean withOids = isWithOids();
            if (withOids) {
              consumer.accept("WithOids", PropertyConverter.export(withOids));
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) owner.exportProperties(OWNER_REF, consumer);
            BasicReference tablespace = getTablespaceRef();
            if (tablespace != null) tablespace.exportProperties(TABLESPACE_REF, consumer);
          }

          /**
           * Delegates to the static form so that one parsing routine serves this class and any
           * other GPlumLocalTable.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            LightLocalTable.importProperties(this, _properties);
          }

          /**
           * Every property is assigned, and a missing key resets it to its default. Importing onto
           * a populated element therefore replaces its whole state and does not merge. Taking the
           * interface lets any GPlumLocalTable be filled, not only this class.
           */
          static void importProperties(@NotNull GPlumLocalTable _obj, @NotNull NameValueGetter<String> _properties) {
            String ancestorIds = _properties.get("AncestorIds");
            String comment = _properties.get("Comment");
            String distributedRandomly = _properties.get("DistributedRandomly");
            String distributionKeys = _properties.get("DistributionKeys");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String partitionsTree = _properties.get("PartitionsTree");
            String persistence = _properties.get("Persistence");
            String stateNumber = _properties.get("StateNumber");
            String successorIds = _properties.get("SuccessorIds");
            String system = _properties.get("System");
            String withOids = _properties.get("WithOids");
            _obj.setAncestorIds(
              ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDistributedRandomly(
              distributedRandomly != null ? PropertyConverter.importBoolean(distributedRandomly) : false);
            _obj.setDistributionKeys(
              distributionKeys != null ? PropertyConverter.importListOfInteger(distributionKeys) : Collections.emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPartitionsTree(partitionsTree != null ? GPlumPropertyConverter.importGPlumPartitionTree(partitionsTree) : null);
            _obj.setPersistence(persistence != null ? PgGPlumBasePropertyConverter.importPgPersistence(persistence) : PgPersistence.PERSISTENT);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSuccessorIds(
              successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            _obj.setWithOids(withOids != null ? PropertyConverter.importBoolean(withOids) : false);
            // References are read by their meta reference id through the helper, not by a literal
            // key as the plain properties above are.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setTablespaceRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), TABLESPACE_REF, _properties));
          }

          /**
           * The default given for each property must equal the default used in exportProperties
           * and importProperties. Each lambda casts to the interface that declares the property,
           * so the same accessor works for any element that implements it. The final argument is
           * true only for ObjectId, Outdated, StateNumber and System.
           */
          static final BasicMetaProperty<GPlumLocalTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(ANCESTOR_IDS, Collections.emptyList(),
                                  target -> ((PgGPlumBaseTable)target).getAncestorIds(),
                                  (target, value) -> ((PgGPlumBaseTable)target)
                                    .setAncestorIds((List<Long>)value), false),
            new BasicMetaProperty(COMMENT, null,
                                  target -> ((BasicNamedElement)target).getComment(),
                                  (target, value) -> ((BasicModNamedElement)target)
                                    .setComment((String)value), false),
            new BasicMetaProperty(DISTRIBUTED_RANDOMLY, false,
                                  target -> ((GPlumTable)target).isDistributedRandomly(),
                                  (target, value) -> ((GPlumTable)target)
                                    .setDistributedRandomly((Boolean)value), false),
            new BasicMetaProperty(DISTRIBUTION_KEYS, Collections.emptyList(),
                                  target -> ((GPlumTable)target).getDistributionKeys(),
                                  (target, value) -> ((GPlumTable)target)
                                    .setDistributionKeys((List<Integer>)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                  target -> ((BasicNamedElement)target).getName(),
                                  (target, value) -> ((BasicModNamedElement)target)
                                    .setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                                  target -> ((BasicNamedElement)target).isNameQuoted(),
                                  (target, value) -> ((BasicModNamedElement)target)
                                    .setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                                  target -> ((BasicNamedElement)target).isNameScripted(),
                                  (target, value) -> ((BasicModNamedElement)target)
                                    .setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                                  target -> ((BasicNamedElement)target).isNameSurrogate(),
                                  (target, value) -> ((BasicModNamedElement)target)
                                    .setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                                  target -> ((BasicIdentifiedElement)target).getObjectId(),
                                  (target, value) -> ((BasicModIdentifiedElement)target)
                                    .setObjectId((Long)value), true),
            new BasicMetaProperty(OPTIONS, Collections.emptyList(),
                                  target -> ((PgGPlumBaseLikeMatTable)target).getOptions(),
                                  (target, value) -> ((PgGPlumBaseLikeMatTable)target)
                                    .setOptions((List<String>)value), false),
            new BasicMetaProperty(OUTDATED, false,
                                  target -> ((BasicElement)target).isOutdated(),
                                  (target, value) -> ((BasicModElement)target)
                                    .setOutdated((Boolean)value), true),
            new BasicMetaProperty(PARTITIONS_TREE, null,
                                  target -> ((GPlumLocalTable)target).getPartitionsTree(),
                                  (target, value) -> ((GPlumLocalTable)target)
                                    .setPartitionsTree((GPlumPartitionTree)value), false),
            new BasicMetaProperty(PERSISTENCE, PgPersistence.PERSISTENT,
                                  target -> ((PgGPlumBaseLocalTable)target).getPersistence(),
                                  (target, value) -> ((PgGPlumBaseLocalTable)target)
                                    .setPersistence((PgPersistence)value), false),
            new BasicMetaProperty(STATE_NUMBER, 0L,
                                  target -> ((PgBaseCatalogObject)target).getStateNumber(),
                                  (target, value) -> ((PgBaseCatalogObject)target)
                                    .setStateNumber((Long)value), true),
            new BasicMetaProperty(SUCCESSOR_IDS, Collections.emptySet(),
                                  target -> ((PgGPlumBaseTable)target).getSuccessorIds(),
                                  (target, value) -> ((PgGPlumBaseTable)target)
                                    .setSuccessorIds((Set<Long>)value), false),
            new BasicMetaProperty(SYSTEM, false,
                                  target -> ((BasicTableOrView)target).isSystem(),
                                  (target, value) -> ((BasicModTableOrView)target)
                                    .setSystem((Boolean)value), true),
            new BasicMetaProperty(WITH_OIDS, false,
                                  target -> ((PgGPlumBaseLocalTable)target).isWithOids(),
                                  (target, value) -> ((PgGPlumBaseLocalTable)target)
                                    .setWithOids((Boolean)value), false),
          };
          /**
           * Owner and tablespace are kept only as references. The resolving getters listed here
           * return null in this class.
           */
          static final BasicMetaReference<GPlumLocalTable, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(
              OWNER_REF, 1,
              target -> ((PgBaseObjectWithOwner)target).getOwner(),
              target -> ((PgBaseObjectWithOwner)target).getOwnerRef(),
              (target, value) -> ((PgBaseObjectWithOwner)target).setOwnerRef((BasicReference)value),
              ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(
              TABLESPACE_REF, 1,
              target -> ((PgGPlumBaseLocalTable)target).getTablespace(),
              target -> ((PgGPlumBaseLocalTable)target).getTablespaceRef(),
              (target, value) -> ((PgGPlumBaseLocalTable)target).setTablespaceRef((BasicReference)value),
              ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };
        }

      }

    }

  }

}
