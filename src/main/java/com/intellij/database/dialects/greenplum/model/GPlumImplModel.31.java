package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts the given storage to ModelTextStorage, so any other storage type fails there
   * with a ClassCastException.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, storage -> new GPlumImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * Bit layout of this byte: a boolean at bit 4 (mask 16), a nullable enum in bits 2 to 3 (mask
     * 12) and another nullable enum in bits 0 to 1 (mask 3). The masks do not overlap, so each
     * slot can be set without touching the others. The highest mask is 16, so the value always
     * fits the byte cast.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null rather than an empty array, so readers of this field must check for null.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);


        static final class LightOperator extends LightBaseRegularElement implements GPlumOperator {

          /**
           * Entries are listed alphabetically by property id. The second argument is the default
           * value. OBJECT_ID defaults to Long.MIN_VALUE, while STATE_NUMBER defaults to 0.
           */
          static final BasicMetaProperty<GPlumOperator, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<GPlumOperator, String>(
              COMMENT, null, e -> ((BasicNamedElement)e).getComment(), (e, v) -> ((BasicModNamedElement)e).setComment(v), false),
            new BasicMetaProperty<GPlumOperator, Boolean>(
              HASHES, Boolean.FALSE, e -> ((PgBaseOperator)e).isHashes(), (e, v) -> ((PgBaseOperator)e).setHashes(v), false),
            new BasicMetaProperty<GPlumOperator, DataType>(
              LEFT_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((PgBaseOperator)e).getLeftType(), (e, v) -> ((PgBaseOperator)e).setLeftType(v), false),
            new BasicMetaProperty<GPlumOperator, Boolean>(
              MERGES, Boolean.FALSE, e -> ((PgGPlumBaseOperator)e).isMerges(), (e, v) -> ((PgGPlumBaseOperator)e).setMerges(v), false),
            new BasicMetaProperty<GPlumOperator, String>(
              NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(), (e, v) -> ((BasicModNamedElement)e).setName(v), false),
            new BasicMetaProperty<GPlumOperator, Boolean>(
              NAME_QUOTED, Boolean.FALSE, e -> ((BasicNamedElement)e).isNameQuoted(), (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v), false),
            new BasicMetaProperty<GPlumOperator, Boolean>(
              NAME_SCRIPTED, Boolean.FALSE, e -> ((BasicNamedElement)e).isNameScripted(), (e, v) -> ((BasicModNamedElement)e).setNameScripted(v), false),
            new BasicMetaProperty<GPlumOperator, Boolean>(
              NAME_SURROGATE, Boolean.FALSE, e -> ((BasicNamedElement)e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v), false),
            new BasicMetaProperty<GPlumOperator, Long>(
              OBJECT_ID, Long.MIN_VALUE, e -> ((BasicIdentifiedElement)e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement)e).setObjectId(v), true),
            new BasicMetaProperty<GPlumOperator, PgOperatorKind>(
              OPERATOR_KIND, PgOperatorKind.UNKNOWN, e -> ((PgBaseOperator)e).getOperatorKind(), (e, v) -> ((PgBaseOperator)e).setOperatorKind(v), false),
            new BasicMetaProperty<GPlumOperator, Boolean>(
              OUTDATED, Boolean.FALSE, e -> ((BasicElement)e).isOutdated(), (e, v) -> ((BasicModElement)e).setOutdated(v), true),
            new BasicMetaProperty<GPlumOperator, DataType>(
              RESULT_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((PgBaseOperator)e).getResultType(), (e, v) -> ((PgBaseOperator)e).setResultType(v), true),
            new BasicMetaProperty<GPlumOperator, DataType>(
              RIGHT_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((PgBaseOperator)e).getRightType(), (e, v) -> ((PgBaseOperator)e).setRightType(v), false),
            new BasicMetaProperty<GPlumOperator, Long>(STATE_NUMBER, 0L, e -> ((PgBaseCatalogObject)e).getStateNumber(), (e, v) -> ((PgBaseCatalogObject)e).setStateNumber(v), true)
          };

          /**
           * Each reference pairs the resolved getter with the raw reference getter and setter. All
           * six use 1 and an empty property id array. Like the properties, they are listed
           * alphabetically.
           */
          static final BasicMetaReference<GPlumOperator, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(
              CALL_ROUTINE_REF, 1, e -> ((PgBaseOperator)e).getCallRoutine(), e -> ((PgBaseOperator)e).getCallRoutineRef(), (e, v) -> ((PgBaseOperator)e).setCallRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(
              COMMUTE_OPERATOR_REF, 1, e -> ((PgBaseOperator)e).getCommuteOperator(), e -> ((PgBaseOperator)e).getCommuteOperatorRef(), (e, v) -> ((PgBaseOperator)e).setCommuteOperatorRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(
              JOIN_ROUTINE_REF, 1, e -> ((PgBaseOperator)e).getJoinRoutine(), e -> ((PgBaseOperator)e).getJoinRoutineRef(), (e, v) -> ((PgBaseOperator)e).setJoinRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(
              NEGATE_OPERATOR_REF, 1, e -> ((PgBaseOperator)e).getNegateOperator(), e -> ((PgBaseOperator)e).getNegateOperatorRef(), (e, v) -> ((PgBaseOperator)e).setNegateOperatorRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(
              OWNER_REF, 1, e -> ((PgBaseObjectWithOwner)e).getOwner(), e -> ((PgBaseObjectWithOwner)e).getOwnerRef(), (e, v) -> ((PgBaseObjectWithOwner)e).setOwnerRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(
              RESTRICT_ROUTINE_REF, 1, e -> ((PgBaseOperator)e).getRestrictRoutine(), e -> ((PgBaseOperator)e).getRestrictRoutineRef(), (e, v) -> ((PgBaseOperator)e).setRestrictRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * The meta object passes the constructor and importProperties as factories, plus the two
           * tables above. The last argument is null.
           */
          static BasicMetaObject<GPlumOperator> META =
            new BasicMetaObject<GPlumOperator>(
              ObjectKind.OPERATOR, GPlumOperator.class, LightOperator::new, LightOperator::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<GPlumOperator> getMetaObject() {
            return META;
          }
        }

        static final class LightOperatorClass extends LightBaseRegularElement implements GPlumOperatorClass {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.OPERATOR_CLASS;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // Although this class is nested under the schema type, the parent, parent family,
            // database and schema all come back as null. Callers have to cope with an operator
            // class that has no owner.
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumOperatorClass> getParentFamily() {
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
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // No child families, so the element reports no kinds and no family lists.
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          /**
           * This is the cached value, which stays 0 until setStoredHashCode runs.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true), so the default identity includes surrogate parts.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other kind count as equal in display order (0), rather than being
            // ordered against operator classes.
            if (!(other instanceof GPlumOperatorClass)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumOperatorClass)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into single bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @NotNull
          private List<PgAmOp> myAmOps = GPlumImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<PgAmOp> getAmOps() {
            return myAmOps;
          }

          @Override
          public void setAmOps(@Nullable List<PgAmOp> amOps) {
            checkFrozen();
            // The getter hands out this field directly, so the list is wrapped when it is stored,
            // not when it is read. The frozen check comes first, so a rejected call never replaces
            // the list.
            myAmOps = GPlumImplModel.immutable(amOps);
          }

          @Override
          public void setAmOps(PgAmOp... amOps) {
            // This overload routes through the List overload so the frozen check and the wrapping
            // happen in one place.
            setAmOps(Arrays.asList(amOps));
          }

          @NotNull
          private List<PgAmProc> myAmProcs = GPlumImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<PgAmProc> getAmProcs() {
            return myAmProcs;
          }

          @Override
          public void setAmProcs(@Nullable List<PgAmProc> amProcs) {
            checkFrozen();
            // Same contract as setAmOps: check first, then store the wrapped list that getAmProcs
            // returns as is.
            myAmProcs = GPlumImplModel.immutable(amProcs);
          }

          @Override
          public void setAmProcs(PgAmProc... amProcs) {
            setAmProcs(Arrays.asList(amProcs));
          }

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
            // The nullable variant is used because a comment may be absent, while names always go
            // through deduplicate.
            myComment = GPlumImplModel.deduplicateNullable(comment);
          }

          @Override
          public boolean isDefaultClass() {
            // Reads the bit-0 slot (mask 1) of _compact0. The offset and mask here must match the
            // ones in setDefaultClass, or the getter would report a bit the setter never writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setDefaultClass(boolean defaultClass) {
            checkFrozen();
            // applyCompact replaces only the masked bit and keeps the other flags packed in
            // _compact0. For example, with nameQuoted already set (4), setting defaultClass gives
            // 4 | 1 = 5. The byte cast is lossless because every mask used here is 16 or less.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(defaultClass), 0, 1);
          }

          @NotNull
          private DataType myInType = DataType.UNKNOWN;

          @Override
          @NotNull
          public DataType getInType() {
            return myInType;
          }

          @Override
          public void setInType(@NotNull DataType inType) {
            checkFrozen();
            // The type is stored as given, with no deduplication, unlike the string properties.
            myInType = inType;
          }

          @NotNull
          private DataType myKeyType = DataType.UNKNOWN;

          @Override
          @NotNull
          public DataType getKeyType() {
            return myKeyType;
          }

          @Override
          public void setKeyType(@NotNull DataType keyType) {
            checkFrozen();
            myKeyType = keyType;
          }

          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = GPlumImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The flag lives in the bit-2 slot (mask 4). It must stay in step with setNameQuoted
            // and must not reuse bit 0, which holds defaultClass.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
        }
      }
    }
  }
}
