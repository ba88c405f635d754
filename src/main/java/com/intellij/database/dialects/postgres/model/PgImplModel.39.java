package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts the storage to ModelTextStorage, so META can only build models over that
   * storage type. Any other storage fails with a ClassCastException.
   */
  public final static BasicMetaModel<PgModel> META = new BasicMetaModel<PgModel>(Dbms.POSTGRES, LightRoot.META, PgModel.class, storage -> new PgImplModel((ModelTextStorage)storage));

  final static class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * Packs three properties into one byte: a boolean at bit 4 (mask 1 << 4 = 16), a nullable enum
     * at bits 2-3 (mask 12 = 0b1100) and another nullable enum at bits 0-1 (mask 3). Both enums
     * start as null and the boolean as false. A new packed field needs bit 5 or above to stay
     * clear of these masks.
     */
    private byte _compact0 = (byte)(
      prepareCompact(compactBoolean(false), 4, 1 << 4) |
      prepareCompact(compactNullableEnum(null), 2, 12) |
      prepareCompact(compactNullableEnum(null), 0, 3)
    );
    /**
     * No references are declared for the root, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    final static class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * New elements start with ModelConsts.NO_NAME, so the name field begins non-null.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * The object id starts at Long.MIN_VALUE until one is assigned.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      final static class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;
        private BasicReference myOwner;

        final static class LightLocalTable extends LightBaseRegularElement implements PgLocalTable {

          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.TABLE;
            if (objectKind == null) {
              $$$reportNull$$$0(0);
            }
            return objectKind;
          }

          /**
           * This light element holds no parent link. Parent, parent family, database and schema
           * are always null.
           */
          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<PgLocalTable> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public PgSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Lists the child kinds in a fixed order. Arrays.asList gives a fixed-size list, so
            // callers cannot add or remove entries.
            List<ObjectKind> objectKinds = Arrays.asList(ObjectKind.CHECK,
                                                         ObjectKind.COLUMN,
                                                         ObjectKind.FOREIGN_KEY,
                                                         ObjectKind.INDEX,
                                                         ObjectKind.KEY,
                                                         ObjectKind.RULE,
                                                         ObjectKind.SECURITY_POLICY,
                                                         ObjectKind.TRIGGER);
            if (objectKinds == null) {
              $$$reportNull$$$0(1);
            }
            return objectKinds;
          }

          //region Model Families
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // No family instances are kept, even though getFamilyKinds names eight kinds. Each
            // family getter below returns the shared NullFamily.INSTANCE instead.
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            if (families == null) {
              $$$reportNull$$$0(2);
            }
            return families;
          }

          private int myHashCode;

          /**
           * Holds a precomputed hash; in this class the field is written only through this setter.
           */
          protected void setStoredHashCode(int value) {
            this.myHashCode = value;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgCheck> getChecks() {
            // The same NullFamily.INSTANCE is cast, raw, to whichever family type each getter
            // declares. Every child family of this table is therefore that one shared object,
            // whatever its element type.
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(3);
            }
            return (ModNamingIdentifyingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<PgLocalTableColumn> getColumns() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(4);
            }
            return (ModPositioningNamingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgForeignKey> getForeignKeys() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(5);
            }
            return (ModNamingIdentifyingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgIndex> getIndices() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(6);
            }
            return (ModNamingIdentifyingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgKey> getKeys() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(7);
            }
            return (ModNamingIdentifyingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgRule> getRules() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(8);
            }
            return (ModNamingIdentifyingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModNamingFamily<PgSecurityPolicy> getSecurityPolicies() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(9);
            }
            return (ModNamingFamily)nullFamily;
          }

          @NotNull
          @Override
          public ModNamingIdentifyingFamily<PgTrigger> getTriggers() {
            NullFamily nullFamily = NullFamily.INSTANCE;
            if (nullFamily == null) {
              $$$reportNull$$$0(10);
            }
            return (ModNamingIdentifyingFamily)nullFamily;
          }
          //endregion

          //region Common model LocalTable
          @Override
          @Nullable
          public String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }
          //endregion

          //region Common model Elements
          @NotNull
          @Override
          public String identity() {
            // Identity always includes the surrogate part here; call identity(false) to leave it
            // out.
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(11);
            }
            return identity;
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast requires this element to be a PgTable; otherwise a ClassCastException is
            // thrown.
            Iterable<? extends BasicElement> iterable = PgGeneratedModelUtil.getPredecessors((PgTable)this);
            if (iterable == null) {
              $$$reportNull$$$0(12);
            }
            return iterable;
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(13);
            }
            // Elements of any other type get display order 0 rather than being ranked against this
            // table.
            if (!(other instanceof PgLocalTable)) return 0;

            return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgLocalTable)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            String generatedModelUtil = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (generatedModelUtil == null) {
              $$$reportNull$$$0(14);
            }
            return generatedModelUtil;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = PgGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(15);
            }
            return displayName;
          }

          @Override
          public boolean isTemporary() {
            return PgGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean value) {
            PgGeneratedModelUtil.setTemporary(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }

          //endregion

          // Packed flags: nameSurrogate (9), nameScripted (8), nameQuoted (7), outdated (6), withOids (5),
          // system (4), partitioned (3), partition (2) and persistence (bits 0-1)
          private short _compact0 = (short)(
            prepareCompact(compactBoolean(false), 9, 1 << 9) |
            prepareCompact(compactBoolean(false), 8, 1 << 8) |
            prepareCompact(compactBoolean(false), 7, 1 << 7) |
            prepareCompact(compactBoolean(false), 6, 1 << 6) |
            prepareCompact(compactBoolean(false), 5, 1 << 5) |
            prepareCompact(compactBoolean(false), 4, 1 << 4) |
            prepareCompact(compactBoolean(false), 3, 1 << 3) |
            prepareCompact(compactBoolean(false), 2, 1 << 2) |
            prepareCompact(compactEnum(PgPersistence.PERSISTENT), 0, 3)
          );

          /**
           * Ancestor ids start from an empty list, so a new element reports no ancestors rather
           * than null.
           */
          @NotNull
          private List<Long> myAncestorIds = immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<Long> getAncestorIds() {
            List<Long> ancestorIds = myAncestorIds;
            if (ancestorIds == null) {
              $$$reportNull$$$0(16);
            }
            return ancestorIds;
          }

          @Override
          public void setAncestorIds(@Nullable List<Long> value) {
            // checkFrozen runs before the field is replaced, so a frozen element is left unchanged
            // when the call is rejected.
            checkFrozen();
            myAncestorIds = immutable(value);
          }

          @Override
          public void setAncestorIds(Long... value) {
            // Arrays.asList wraps the varargs array without copying it. The list-taking overload
            // then passes that list through immutable().
            setAncestorIds(Arrays.asList(value));
          }

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            myComment = deduplicateNullable(value);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            String name = myName;
            if (name == null) {
              $$$reportNull$$$0(17);
            }
            return name;
          }

          @Override
          public void setName(@NotNull String value) {
            if (value == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 7, 1 << 7));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            // Bit 9 is the highest flag in use, so the packed value is at most 0x3FF = 1023. It
            // therefore fits in a short, and the casts after applyCompact drop no set bits.
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 7, 1 << 7);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 8, 1 << 8));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 8, 1 << 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 9, 1 << 9));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 9, 1 << 9);
          }

          /**
           * The object id starts at Long.MIN_VALUE until setObjectId is called.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @NotNull
          private List<String> myOptions = immutable(Collections.emptyList());

          @NotNull
          @Override
          public List<String> getOptions() {
            List<String> options = myOptions;
            if (options == null) {
              $$$reportNull$$$0(19);
            }
            return options;
          }

          @Override
          public void setOptions(@Nullable List<String> value) {
            checkFrozen();
            myOptions = immutable(value);
          }

          @Override
          public void setOptions(String... value) {
            setOptions(Arrays.asList(value));
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 6, 1 << 6));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 6, 1 << 6);
          }

          @Override
          public boolean isPartition() {
            return extractBoolean(extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setPartition(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 2, 1 << 2);
          }

          @Nullable
          private String myPartitionExpression = null;

          @Override
          @Nullable
          public String getPartitionExpression() {
            return myPartitionExpression;
          }

          @Override
          public void setPartitionExpression(@Nullable String value) {
            checkFrozen();
            myPartitionExpression = deduplicateNullable(value);
          }

          @Nullable
          private String myPartitionKey = null;

          @Override
          @Nullable
          public String getPartitionKey() {
            return myPartitionKey;
          }

          @Override
          public void setPartitionKey(@Nullable String value) {
            checkFrozen();
            myPartitionKey = deduplicateNullable(value);
          }

          @Override
          public boolean isPartitioned() {
            return extractBoolean(extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setPartitioned(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 3, 1 << 3);
          }

          @NotNull
          @Override
          public PgPersistence getPersistence() {
            // Persistence sits in bits 0-1 (mask 3), so only four encoded values can be read back.
            // The default, PERSISTENT, comes from the packed initial value rather than from a
            // separate field.
            PgPersistence result = extractEnum(extractCompact(_compact0, 0, 3), PgPersistence.class);
            if (result == null) {
              $$$reportNull$$$0(20);
            }
            return result;
          }

          @Override
          public void setPersistence(@NotNull PgPersistence value) {
            if (value == null) {
              $$$reportNull$$$0(21);
            }
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactEnum(value), 0, 3);
          }

          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long value) {
            checkFrozen();
            myStateNumber = value;
          }

          @NotNull
          private Set<Long> mySuccessorIds = immutable(Collections.emptySet());
          /**
           * The access method, owner and tablespace are kept only as references. getAccessMethod
           * and getOwner always return null here, so read getAccessMethodRef or getOwnerRef to
           * reach them.
           */
          private BasicReference myAccessMethod;
          private BasicReference myOwner;
          private BasicReference myTablespace;

          @NotNull
          @Override
          public Set<Long> getSuccessorIds() {
            Set<Long> longs = mySuccessorIds;
            if (longs == null) {
              $$$reportNull$$$0(22);
            }
            return longs;
          }

          @Override
          public void setSuccessorIds(@Nullable Set<Long> value) {
            checkFrozen();
            mySuccessorIds = immutable(value);
          }

          @Override
          public boolean isSystem() {
            return extractBoolean(extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setSystem(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 4, 1 << 4);
          }

          @Override
          public boolean isWithOids() {
            return extractBoolean(extractCompact(_compact0, 5, 1 << 5));
          }

          @Override
          public void setWithOids(boolean value) {
            checkFrozen();
            _compact0 = (short)applyCompact(_compact0, compactBoolean(value), 5, 1 << 5);
          }

          @Override
          @Nullable
          public PgAccessMethod getAccessMethod() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getAccessMethodRef() {
            return myAccessMethod;
          }

          @Override
          public void setAccessMethodRef(@Nullable BasicReference ref) {
            this.myAccessMethod = ref;
          }

          @Override
          @Nullable
          public PgRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }
        }

        final static class LightSequence extends LightBaseRegularElement implements PgSequence {

          @NotNull
          @Override
          public BasicMetaObject<PgSequence> getMetaObject() {
            // Returns the class-wide META, which every LightSequence shares.
            BasicMetaObject<PgSequence> sequenceBasicMetaObject = META;
            if (sequenceBasicMetaObject == null) {
              $$$reportNull$$$0(18);
            }
            return sequenceBasicMetaObject;
          }

          /**
           * Ties SEQUENCE elements to their constructor, their property import, and their property
           * and reference tables. The last argument is passed as null.
           */
          static BasicMetaObject<PgSequence> META =
            new BasicMetaObject<>(ObjectKind.SEQUENCE, PgSequence.class,
                                  LightSequence::new,
                                  LightSequence::importProperties,
                                  LightSequence._PROPERTIES,
                                  LightSequence._REFERENCES,
                                  null);

          // Reports a violated @NotNull contract for the given check index
          private static void $$$reportNull$$$0(int i) {
            // The binary class name, with $ separators, appears in both messages.
            String className = "com/intellij/database/dialects/postgres/model/PgImplModel$LightRoot$LightDatabase$LightSchema$LightSequence";
            String parameter;
            String method;
            // Indices in this switch name a @NotNull parameter and end in
            // IllegalArgumentException. Indices 15 and 17 both map to the _properties parameter of
            // importProperties.
            switch (i) {
              case 5:
                parameter = "other";
                method = "getDisplayOrder";
                break;
              case 9:
                parameter = "dataType";
                method = "setDataType";
                break;
              case 11:
                parameter = "name";
                method = "setName";
                break;
              case 13:
                parameter = "sequenceIdentity";
                method = "setSequenceIdentity";
                break;
              case 14:
                parameter = "consumer";
                method = "exportProperties";
                break;
              case 15:
              case 17:
                parameter = "_properties";
                method = "importProperties";
                break;
              case 16:
                parameter = "_obj";
                method = "importProperties";
                break;
              default:
                parameter = null;
                method = null;
                break;
            }
            // A non-null parameter means the first switch matched, so the argument exception is
            // thrown and the return-value branch is never reached.
            if (parameter != null) {
              throw new IllegalArgumentException(
                String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
            }
            // Any other index means a null return value. Index 0, and any index not listed, falls
            // to the default and is reported against getKind. Indices 3 and 6 both point at
            // identity.
            switch (i) {
              case 1:
                method = "getFamilyKinds";
                break;
              case 2:
                method = "getFamilies";
                break;
              case 3:
              case 6:
                method = "identity";
                break;
              case 4:
                method = "getPredecessors";
                break;
              case 7:
                method = "getDisplayName";
                break;
              case 8:
                method = "getDataType";
                break;
              case 10:
                method = "getName";
                break;
              case 12:
                method = "getSequenceIdentity";
                break;
              case 18:
                method = "getMetaObject";
                break;
              default:
                method = "getKind";
                break;
            }
            // Every path ends in an exception, so this method never returns normally.
            throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
          }
        }
      }
    }
  }

}
