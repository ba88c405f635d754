package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseKey;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Binds the Greenplum dialect to the root meta object and to the constructor used to create
   * model instances.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META,
                                                                             GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Three root fields share this one byte. Bit 4 (mask 16) holds a boolean. Bits 2-3 (mask 12)
     * and bits 0-1 (mask 3) each hold a nullable enum in two bits. Each mask is the field's width
     * mask shifted by its offset, e.g. 3 << 2 = 12, and no two masks may overlap.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16) |
                                    prepareCompact(compactNullableEnum(null), 2, 12) |
                                    prepareCompact(compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references; this is null rather than an empty array.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          static final class LightKey extends LightBaseRegularElement implements GPlumKey {
            static void importProperties(@NotNull GPlumKey _obj, @NotNull NameValueGetter<String> _properties) {
              final String colNames = _properties.get("ColNames");
              final String comment = _properties.get("Comment");
              final String deferrable = _properties.get("Deferrable");
              final String exclusionOperatorIds = _properties.get("ExclusionOperatorIds");
              final String exclusionOperatorNames = _properties.get("ExclusionOperatorNames");
              final String initiallyDeferred = _properties.get("InitiallyDeferred");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String objectId = _properties.get("ObjectId");
              final String outdated = _properties.get("Outdated");
              final String primary = _properties.get("Primary");
              final String stateNumber = _properties.get("StateNumber");
              // Each absent property falls back to the default declared for it in _PROPERTIES. A
              // sparse property set therefore yields defaults, not nulls, except for Comment,
              // whose default is null.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
              _obj.setExclusionOperatorIds(exclusionOperatorIds != null
                                           ? PropertyConverter.importListOfLong(exclusionOperatorIds)
                                           : Collections.emptyList());
              _obj.setExclusionOperatorNames(exclusionOperatorNames != null
                                             ? PropertyConverter.importListOfString(exclusionOperatorNames)
                                             : Collections.emptyList());
              _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // An absent ObjectId becomes Long.MIN_VALUE, not 0, matching the OBJECT_ID default
              // below.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
              // The reference is imported after all plain properties. It is read from the same
              // property source through this object's meta object.
              _obj.setUnderlyingIndexRef(
                GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
            }

            /**
             * Entries are listed in name order, like the imports above. Each default must equal
             * the fallback used in importProperties. Each getter and setter casts to the interface
             * that declares that property, so a GPlumKey must implement all of them or the cast
             * throws ClassCastException. The trailing flag is true only for
             * EXCLUSION_OPERATOR_IDS, OBJECT_ID, OUTDATED and STATE_NUMBER.
             */
            static final @NotNull BasicMetaProperty<GPlumKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(
              COL_NAMES,
              Collections.emptyList(),
              e -> ((BasicColumniation)e).getColNames(),
              (e, v) -> ((BasicModColumniation)e).setColNames(v),
              false
            ), new BasicMetaProperty<>(COMMENT, null, e -> ((BasicNamedElement)e).getComment(),
                                       (e, v) -> ((BasicModNamedElement)e).setComment(v), false
            ), new BasicMetaProperty<>(
              DEFERRABLE,
              false,
              e -> ((BasicConstraint)e).isDeferrable(),
              (e, v) -> ((BasicModConstraint)e).setDeferrable(v),
              false
            ), new BasicMetaProperty<>(
              EXCLUSION_OPERATOR_IDS,
              Collections.emptyList(),
              e -> ((PgGPlumBaseKey)e).getExclusionOperatorIds(),
              (e, v) -> ((PgGPlumBaseKey)e).setExclusionOperatorIds(v),
              true
            ), new BasicMetaProperty<>(
              EXCLUSION_OPERATOR_NAMES,
              Collections.emptyList(),
              e -> ((PgGPlumBaseKey)e).getExclusionOperatorNames(),
              (e, v) -> ((PgGPlumBaseKey)e).setExclusionOperatorNames(v),
              false
            ), new BasicMetaProperty<>(
              INITIALLY_DEFERRED,
              false,
              e -> ((BasicConstraint)e).isInitiallyDeferred(),
              (e, v) -> ((BasicModConstraint)e).setInitiallyDeferred(v),
              false
            ), new BasicMetaProperty<>(
              NAME,
              ModelConsts.NO_NAME,
              e -> ((BasicNamedElement)e).getName(),
              (e, v) -> ((BasicModNamedElement)e).setName(v),
              false
            ), new BasicMetaProperty<>(
              NAME_QUOTED,
              false,
              e -> ((BasicNamedElement)e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v),
              false
            ), new BasicMetaProperty<>(
              NAME_SCRIPTED,
              false,
              e -> ((BasicNamedElement)e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement)e).setNameScripted(v),
              false
            ), new BasicMetaProperty<>(
              NAME_SURROGATE,
              false,
              e -> ((BasicNamedElement)e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v),
              false
            ), new BasicMetaProperty<>(
              OBJECT_ID,
              Long.MIN_VALUE,
              e -> ((BasicIdentifiedElement)e).getObjectId(),
              (e, v) -> ((BasicModIdentifiedElement)e).setObjectId(v),
              true
            ), new BasicMetaProperty<>(
              OUTDATED,
              false,
              e -> ((BasicElement)e).isOutdated(),
              (e, v) -> ((BasicModElement)e).setOutdated(v),
              true
            ), new BasicMetaProperty<>(PRIMARY, false, e -> ((BasicKey)e).isPrimary(),
                                       (e, v) -> ((BasicModKey)e).setPrimary(v), false
            ), new BasicMetaProperty<>(
              STATE_NUMBER,
              0L,
              e -> ((PgBaseCatalogObject)e).getStateNumber(),
              (e, v) -> ((PgBaseCatalogObject)e).setStateNumber(v),
              true
            )};

            /**
             * A key has exactly one reference, the underlying index. It is read either resolved or
             * as a stored ref, and only the ref form is settable.
             */
            static final @NotNull BasicMetaReference<GPlumKey, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference<>(
              UNDERLYING_INDEX_REF,
              1,
              e -> ((BasicKey)e).getUnderlyingIndex(),
              e -> ((BasicKey)e).getUnderlyingIndexRef(),
              (e, v) -> ((BasicModKey)e).setUnderlyingIndexRef(v),
              ContainerUtil.ar(new BasicMetaPropertyId[0])
            )};

            /**
             * The null child array gives keys no nested meta objects.
             */
            static @NotNull BasicMetaObject<GPlumKey> META = new BasicMetaObject<>(ObjectKind.KEY,
                                                                                   GPlumKey.class,
                                                                                   LightKey::new,
                                                                                   LightKey::importProperties,
                                                                                   _PROPERTIES,
                                                                                   _REFERENCES,
                                                                                   (BasicMetaObject<? extends GPlumKey>[])null
            );

            @Override
            public @NotNull BasicMetaObject<GPlumKey> getMetaObject() {
              return META;
            }
          }

          static final class LightPartition extends LightBaseRegularElement implements GPlumPartition {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.PARTITION;
            }

            @Override
            public @Nullable LocalTable getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<GPlumPartition> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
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
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form includes the surrogate part of the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements of other kinds compare as 0, leaving their order undecided here. Only two
             * partitions are ranked by the model utility.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumPartition)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumPartition)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return GPlumGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              GPlumGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Eight fields share this byte with one bit each, and offset n always uses mask 1 <<
             * n, e.g. offset 5 gives 32. The enum at offset 3 (mask 8) gets a single bit, so its
             * compact form can only be 0 or 1. Every accessor below must repeat the same offset
             * and mask pair as this initializer, or it reads or overwrites a neighbouring flag.
             */
            private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 7, 128) |
                                            prepareCompact(compactBoolean(false), 6, 64) |
                                            prepareCompact(compactBoolean(false), 5, 32) |
                                            prepareCompact(compactBoolean(false), 4, 16) |
                                            prepareCompact(compactEnum(GPlumPartitionKind.LIST), 3, 8) |
                                            prepareCompact(compactBoolean(false), 2, 4) |
                                            prepareCompact(compactBoolean(false), 1, 2) |
                                            prepareCompact(compactBoolean(false), 0, 1));

            /**
             * Starts as an empty immutable list rather than null, so getColumns_2 can keep its
             * NotNull contract.
             */
            private @NotNull List<Integer> myColumns = immutable(Collections.emptyList());

            @Override
            public @NotNull List<Integer> getColumns_2() {
              return myColumns;
            }


            @Override
            public void setColumns(@Nullable List<Integer> columns) {
              // Runs before the field changes, so a frozen element rejects the call with its state
              // untouched.
              checkFrozen();

              myColumns = immutable(columns);
            }

            @Override
            public void setColumns(Integer... columns) {
              // Arrays.asList wraps the varargs array. A null array reference fails there with
              // NullPointerException before the list overload is reached.
              setColumns(Arrays.asList(columns));
            }

            @Override
            public boolean isDefaultPartition() {
              // Bit 0 (mask 1), false until set.
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }


            @Override
            public void setDefaultPartition(boolean defaultPartition) {
              checkFrozen();
              // applyCompact returns an int, so the result is narrowed back to a byte. Only the
              // bits under mask 1 change, and the other seven flags keep their values.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(defaultPartition), 0, 1);
            }

            @Override
            public boolean isEndInclusive() {
              // Bit 1 (mask 2), false until set.
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }


            @Override
            public void setEndInclusive(boolean endInclusive) {
              checkFrozen();
              // Writes bit 1 (mask 2) only, the same pair isEndInclusive reads.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(endInclusive), 1, 2);
            }

            private @Nullable String myEndValue = null;

            @Override
            public @Nullable String getEndValue() {
              return myEndValue;
            }


            @Override
            public void setEndValue(@Nullable String endValue) {
              checkFrozen();
              // null is a legal value here, which is why the nullable deduplicate variant is used.
              myEndValue = deduplicateNullable(endValue);
            }

            private @Nullable String myEveryValue = null;

            @Override
            public @Nullable String getEveryValue() {
              return myEveryValue;
            }


            @Override
            public void setEveryValue(@Nullable String everyValue) {
              checkFrozen();
              myEveryValue = deduplicateNullable(everyValue);
            }

            /**
             * Starts at 0. The setter stores any int without range checks.
             */
            private int myLevel = 0;

            @Override
            public int getLevel() {
              return myLevel;
            }


            @Override
            public void setLevel(int level) {
              checkFrozen();
              myLevel = level;
            }


            /**
             * Defaults to NO_NAME, so the name is never null.
             */
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }


            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Name strings pass through deduplicate, like the initial value.
              myName = deduplicate(name);
            }


            @Override
            public boolean isNameQuoted() {
              // Bit 5 (mask 32), false until set.
              return extractBoolean(extractCompact(_compact0, 5, 32));
            }


            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Writes bit 5 (mask 32) only, the same pair isNameQuoted reads.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 5, 32);
            }
          }
        }
      }
    }
  }
}
