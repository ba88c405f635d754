package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

/**
 * Greenplum model whose element classes nest Root > Database > Schema > Sequence/LocalTable,
 * mirroring the ownership chain.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts its argument to ModelTextStorage, so the storage handed in must be of that
   * type or a ClassCastException follows.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, s -> new GPlumImplModel((ModelTextStorage)s));

  /**
   * Root element; it declares no references, so _REFERENCES is null rather than an empty array.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;
    private int myHashCode;
    /**
     * One byte holds the root's packed properties: a boolean under mask 16, a two-bit enum under
     * mask 12 and another under mask 3. The masks must stay disjoint or one property would
     * overwrite another.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element; only its stored hash, comment and name are kept here.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      /**
       * A new database starts with the shared NO_NAME placeholder, deduplicated like every other
       * stored name.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Schema element with the same name and comment defaults as the database.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * Sequence element, described to the model through the metadata tables below.
         */
        static final class LightSequence extends LightBaseRegularElement implements GPlumSequence {
          /**
           * Each entry pairs a property id with a value, a getter and a setter. For CACHE_SIZE the
           * value is 1 and for OBJECT_ID it is Long.MIN_VALUE. Only OBJECT_ID, OUTDATED,
           * OWNED_BY_COLUMN and STATE_NUMBER pass true as the last flag.
           */
          static final BasicMetaProperty<GPlumSequence, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(CACHE_SIZE, 1L, o -> o.getCacheSize(), (o, v) -> o.setCacheSize(v), false),
            new BasicMetaProperty<>(COMMENT, null, o -> o.getComment(), (o, v) -> o.setComment(v), false),
            new BasicMetaProperty<>(CYCLED, false, o -> o.isCycled(), (o, v) -> o.setCycled(v), false),
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> o.getDataType(), (o, v) -> o.setDataType(v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, o -> o.getObjectId(), (o, v) -> o.setObjectId(v), true),
            new BasicMetaProperty<>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true),
            new BasicMetaProperty<>(OWNED_BY_COLUMN, false, o -> o.isOwnedByColumn(), (o, v) -> o.setOwnedByColumn(v), true),
            new BasicMetaProperty<>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, o -> o.getSequenceIdentity(), (o, v) -> o.setSequenceIdentity(v), false),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, o -> o.getStateNumber(), (o, v) -> o.setStateNumber(v), true)
          };
          /**
           * The only reference a sequence carries is its owner, read through getOwner/getOwnerRef
           * and written through setOwnerRef.
           */
          static final BasicMetaReference<GPlumSequence, ?>[] _REFERENCES = {
            new BasicMetaReference<>(OWNER_REF, 1, o -> o.getOwner(), o -> o.getOwnerRef(), (o, v) -> o.setOwnerRef(v),
                                     ContainerUtil.<BasicMetaPropertyId>ar())
          };
          /**
           * META is static but not final, so it can be reassigned and getMetaObject still has to
           * guard against null. The last argument is null because no child meta objects are
           * listed.
           */
          static BasicMetaObject<GPlumSequence> META = new BasicMetaObject<>(ObjectKind.SEQUENCE, GPlumSequence.class, LightSequence::new, LightSequence::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);

          @Override
          @NotNull
          public BasicMetaObject<GPlumSequence> getMetaObject() {
            BasicMetaObject<GPlumSequence> object = META;
            // A null META is reported as code 18, which throws IllegalStateException naming
            // getMetaObject.
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }

          /**
           * Turns a numeric code into an exception. Codes 5, 9, 11, 13, 14, 15, 16 and 17 are null
           * arguments and give IllegalArgumentException with three format arguments. Every other
           * code is a null return and gives IllegalStateException with two.
           */
          private static void $$$reportNull$$$0(int code) {
            String format;
            // Codes 5, 9, 11, 13, 14, 15, 16 and 17 take the argument message. Any other code,
            // including an unknown one, falls to the return-value message.
            switch (code) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            int argCount;
            // The array length must match the placeholders in the chosen format: three for
            // arguments, two for returns.
            switch (code) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // For code 11 the array ends up as {"name", class path, "setName"}, which reads
            // "Argument for @NotNull parameter 'name' of ...LightSequence.setName must not be
            // null".
            Object[] args = new Object[argCount];
            switch (code) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "dataType";
                break;
              case 11:
                args[0] = "name";
                break;
              case 13:
                args[0] = "sequenceIdentity";
                break;
              case 14:
                args[0] = "consumer";
                break;
              case 15:
              case 17:
                args[0] = "_properties";
                break;
              case 16:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
            }
            // Argument codes place the class path here, and return codes place the method name
            // here. An unlisted code reports getKind.
            switch (code) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
              case 6:
                args[1] = "identity";
                break;
              case 4:
                args[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getDataType";
                break;
              case 10:
                args[1] = "getName";
                break;
              case 12:
                args[1] = "getSequenceIdentity";
                break;
              case 18:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            // Only argument codes fill a third slot. For return codes the array has only two
            // slots, so the default branch must write nothing.
            switch (code) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setDataType";
                break;
              case 11:
                args[2] = "setName";
                break;
              case 13:
                args[2] = "setSequenceIdentity";
                break;
              case 14:
                args[2] = "exportProperties";
                break;
              case 15:
              case 16:
              case 17:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            // For code 18 this yields "@NotNull method ...LightSequence.getMetaObject must not
            // return null".
            String message = String.format(format, args);
            RuntimeException exception;
            switch (code) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }

        /**
         * Local table element. Its child families all resolve to the shared NullFamily, so table
         * children are not stored on this class.
         */
        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.TABLE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumLocalTable> getParentFamily() {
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

          /**
           * Arrays.asList returns a fixed-size list, so callers cannot add or remove kinds from
           * it.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX,
                                                  ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.RULE, ObjectKind.TRIGGER);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          /**
           * getFamilyKinds names eight kinds, yet this returns an empty list, so iterating
           * families visits no children.
           */
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * The hash is cached in a plain field and starts at 0 until set.
           */
          @Override
          protected void setStoredHashCode(int code) {
            myHashCode = code;
          }

          @Override
          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Every child accessor returns the same NullFamily singleton cast to the requested
           * family type.
           */
          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumCheck> getChecks() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            return (ModNamingIdentifyingFamily<GPlumCheck>)family;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<GPlumLocalTableColumn> getColumns() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(4);
            }
            return (ModPositioningNamingFamily<GPlumLocalTableColumn>)family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumForeignKey> getForeignKeys() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingIdentifyingFamily<GPlumForeignKey>)family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumIndex> getIndices() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingIdentifyingFamily<GPlumIndex>)family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumKey> getKeys() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(7);
            }
            return (ModNamingIdentifyingFamily<GPlumKey>)family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumPartition> getPartitions() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(8);
            }
            return (ModNamingIdentifyingFamily<GPlumPartition>)family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumRule> getRules() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(9);
            }
            return (ModNamingIdentifyingFamily<GPlumRule>)family;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<GPlumTrigger> getTriggers() {
            BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(10);
            }
            return (ModNamingIdentifyingFamily<GPlumTrigger>)family;
          }

          @Nullable
          @Override
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(11);
            }
            return s;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors(this);
            if (predecessors == null) {
              $$$reportNull$$$0(12);
            }
            return predecessors;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * A null argument is reported before the type test.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(13);
            }
            // An element of any other type is given order 0 and is not compared further.
            if (!(other instanceof GPlumLocalTable)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumLocalTable)other);
          }

          @NotNull
          @Override
          public String identity(boolean withSubtreeIdentity) {
            String s = GPlumGeneratedModelUtil.identity(this, withSubtreeIdentity);
            if (s == null) {
              $$$reportNull$$$0(14);
            }
            return s;
          }

          @NotNull
          @Override
          public String getDisplayName() {
            String s = GPlumGeneratedModelUtil.getDisplayName(this);
            if (s == null) {
              $$$reportNull$$$0(15);
            }
            return s;
          }

          @Override
          public boolean isTemporary() {
            return GPlumGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temp) {
            GPlumGeneratedModelUtil.setTemporary(this, temp);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags and the persistence enum packed into bit ranges
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgPersistence.PERSISTENT), 0, 3));
          /**
           * Ancestor ids and distribution keys start as empty lists passed through immutable, and
           * each setter wraps its input the same way.
           */
          @NotNull
          private List<Long> myAncestorIds = immutable(Collections.emptyList());
          @Nullable
          private String myComment = null;
          @NotNull
          private List<Integer> myDistributionKeys = immutable(Collections.emptyList());
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public List<Long> getAncestorIds() {
            List<Long> ancestorIds = myAncestorIds;
            if (ancestorIds == null) {
              $$$reportNull$$$0(16);
            }
            return ancestorIds;
          }

          /**
           * Callers may pass null, and the value goes through immutable like the initial one.
           */
          @Override
          public void setAncestorIds(@Nullable List<Long> ancestorIds) {
            // Every setter calls checkFrozen before changing a field, so a rejected write on a
            // frozen element leaves the state untouched.
            checkFrozen();
            myAncestorIds = immutable(ancestorIds);
          }

          /**
           * A call with no arguments stores an empty list. An explicit null array makes
           * Arrays.asList throw NullPointerException, unlike the List overload, which accepts
           * null.
           */
          @Override
          public void setAncestorIds(Long... ancestorIds) {
            setAncestorIds(Arrays.asList(ancestorIds));
          }

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          /**
           * The comment may be null and is deduplicated like names.
           */
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          /**
           * Shift 2 with mask 4 reads a single flag bit. The persistence enum under mask 3 and the
           * name flags under 64 and 128 are separate bits.
           */
          @Override
          public boolean isDistributedRandomly() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          /**
           * applyCompact only replaces the bits under mask 4, so setting this to true leaves the
           * other packed flags as they were.
           */
          @Override
          public void setDistributedRandomly(boolean distributedRandomly) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distributedRandomly), 2, 4);
          }

          @NotNull
          @Override
          public List<Integer> getDistributionKeys() {
            List<Integer> distributionKeys = myDistributionKeys;
            if (distributionKeys == null) {
              $$$reportNull$$$0(17);
            }
            return distributionKeys;
          }

          @Override
          public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
            checkFrozen();
            myDistributionKeys = immutable(distributionKeys);
          }

          @Override
          public void setDistributionKeys(Integer... distributionKeys) {
            setDistributionKeys(Arrays.asList(distributionKeys));
          }

          @NotNull
          @Override
          public String getName() {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(18);
            }
            return name;
          }

          /**
           * The null check runs before checkFrozen, so a null name is reported as a bad argument
           * even on a frozen element.
           */
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(19);
            }
            checkFrozen();
            // The name is deduplicated on every write, so equal names share one stored string.
            myName = deduplicate(name);
          }

          /**
           * The quoted flag sits under mask 64 at shift 6, and the setter must use the same pair.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
          }

          /**
           * The scripted flag sits under mask 128 at shift 7. Reusing a mask already taken in
           * _compact0 would make two properties share a bit.
           */
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
          }
        }
      }
    }
  }
}
