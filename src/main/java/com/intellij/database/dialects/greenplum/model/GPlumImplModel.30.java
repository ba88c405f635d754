package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the light element classes of the Greenplum model, nested root, then database, then schema,
 * then operator.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Root element; its only own state in this class is a stored hash code and one packed byte of
   * flags.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Bit 4 (mask 16) holds a boolean, bits 2-3 (mask 12) one nullable enum and bits 0-1 (mask 3)
     * another; all three start as false or null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element nested in LightRoot; an object id of Long.MIN_VALUE means the id has not
     * been set.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      /**
       * Schema element nested in LightDatabase; the state number starts at 0 and the object id at
       * Long.MIN_VALUE.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        private BasicReference myOwner;

        /**
         * Operator element nested in LightSchema, with no children; links to routines, operators
         * and owner are held only as BasicReference values.
         */
        static final class LightOperator extends LightBaseRegularElement implements GPlumOperator {
          private int myHashCode;

          /**
           * This light element does not return its database or schema objects; both getters always
           * return null.
           */
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public GPlumSchema getSchema() {
            return null;
          }
          /**
           * Always an empty list, which agrees with hasChildren returning false.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            final @NotNull List<ObjectKind> $result = Collections.emptyList();
            if ($result == null) {
              $$$reportNull$$$0(1);
            }
            return $result;
          }
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            final @NotNull List<? extends ModFamily<? extends BasicModElement>> $result = Collections.emptyList();
            if ($result == null) {
              $$$reportNull$$$0(2);
            }
            return $result;
          }
          /**
           * Keeps a hash code computed elsewhere; it stays 0 until this setter is called.
           */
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
          /**
           * Same as identity(true), so the surrogate part is included.
           */
          @Override
          public @NotNull String identity() {
            final @NotNull String $result = identity(true);
            if ($result == null) {
              $$$reportNull$$$0(3);
            }
            return $result;
          }
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            final @NotNull JBIterable<? extends BasicElement> $result = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            if ($result == null) {
              $$$reportNull$$$0(4);
            }
            return $result;
          }
          @Override
          public @NotNull boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }
          /**
           * Elements that are not GPlumOperator all get 0, so they rank equal to this operator;
           * only operator-to-operator pairs reach the overloadable comparison.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
            if (element == null) {
              $$$reportNull$$$0(5);
            }
            if (!(element instanceof GPlumOperator)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumOperator)element);
          }
          @Override
          public @NotNull String identity(final boolean includingSurrogate) {
            final @NotNull String $result = GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if ($result == null) {
              $$$reportNull$$$0(6);
            }
            return $result;
          }
          @Override
          public @NotNull String getDisplayName() {
            final @NotNull String $result = GPlumGeneratedModelUtil.getDisplayName(this);
            if ($result == null) {
              $$$reportNull$$$0(7);
            }
            return $result;
          }
          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          // operator kind in bits 0-1, boolean flags in bits 2-7
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgOperatorKind.UNKNOWN), 0, 3));
          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable final String value) {
            // The nullable variant is used because a comment may be null; null is also the export
            // and import default.
            checkFrozen();
            myComment = GPlumImplModel.deduplicateNullable(value);
          }

          /**
           * Hashes lives in bit 3 of _compact0 (mask 8 = 1 << 3).
           */
          @Override
          public boolean isHashes() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setHashes(boolean value) {
            checkFrozen();
            // Rewrites only the bits under mask 8; the operator kind and the other flags in the
            // same byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }
          private @NotNull DataType myLeftType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getLeftType() {
            final @NotNull DataType $result = myLeftType;
            if ($result == null) {
              $$$reportNull$$$0(8);
            }
            return $result;
          }
          @Override
          public void setLeftType(@NotNull final DataType value) {
            if (value == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myLeftType = value;
          }

          /**
           * Merges lives in bit 2 of _compact0 (mask 4 = 1 << 2).
           */
          @Override
          public boolean isMerges() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setMerges(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }
          private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            final @NotNull String $result = myName;
            if ($result == null) {
              $$$reportNull$$$0(10);
            }
            return $result;
          }
          @Override
          public void setName(@NotNull final String value) {
            if (value == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // Goes through deduplicate, like the field initializer, so every stored name takes the
            // same path.
            myName = GPlumImplModel.deduplicate(value);
          }

          /**
           * NameQuoted lives in bit 5 (mask 32), NameScripted in bit 6 (mask 64).
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
          }

          /**
           * NameSurrogate lives in bit 7 (mask 128), the sign bit of the byte, so _compact0 is
           * negative whenever this flag is set; reads and writes always go through the mask, never
           * through a numeric compare.
           */
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
          }
          /**
           * Long.MIN_VALUE means no object id; exportProperties skips it and importProperties
           * restores it when the key is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(final long value) {
            checkFrozen();
            myObjectId = value;
          }

          /**
           * The kind fills bits 0-1 of _compact0 (mask 3), a two-bit field; it starts as UNKNOWN.
           */
          @Override
          public @NotNull PgOperatorKind getOperatorKind() {
            final @NotNull PgOperatorKind $result =
              (PgOperatorKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgOperatorKind.class);
            if ($result == null) {
              $$$reportNull$$$0(12);
            }
            return $result;
          }
          @Override
          public void setOperatorKind(@NotNull final PgOperatorKind value) {
            if (value == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // Only bits 0-1 change; the six boolean flags in bits 2-7 are left as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 3);
          }

          /**
           * Outdated lives in bit 4 of _compact0 (mask 16).
           */
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }
          private @NotNull DataType myResultType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getResultType() {
            final @NotNull DataType $result = myResultType;
            if ($result == null) {
              $$$reportNull$$$0(14);
            }
            return $result;
          }
          @Override
          public void setResultType(@NotNull final DataType value) {
            if (value == null) {
              $$$reportNull$$$0(15);
            }
            checkFrozen();
            myResultType = value;
          }
          private @NotNull DataType myRightType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getRightType() {
            final @NotNull DataType $result = myRightType;
            if ($result == null) {
              $$$reportNull$$$0(16);
            }
            return $result;
          }
          @Override
          public void setRightType(@NotNull final DataType value) {
            if (value == null) {
              $$$reportNull$$$0(17);
            }
            checkFrozen();
            myRightType = value;
          }
          /**
           * 0 is the default state number and is never exported.
           */
          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(final long value) {
            checkFrozen();
            myStateNumber = value;
          }

          /**
           * The routine object is never resolved here and this always returns null; the link is
           * read through getCallRoutineRef.
           */
          @Override
          public @Nullable GPlumRoutine getCallRoutine() {
            return null;
          }
          @Override
          public @Nullable BasicReference getCallRoutineRef() {
            return myCallRoutine;
          }
          @Override
          public void setCallRoutineRef(final @Nullable BasicReference value) {
            myCallRoutine = value;
          }
          private BasicReference myCallRoutine;

          @Override
          public @Nullable GPlumOperator getCommuteOperator() {
            return null;
          }
          @Override
          public @Nullable BasicReference getCommuteOperatorRef() {
            return myCommuteOperator;
          }
          @Override
          public void setCommuteOperatorRef(final @Nullable BasicReference value) {
            myCommuteOperator = value;
          }
          private BasicReference myCommuteOperator;

          @Override
          public @Nullable GPlumRoutine getJoinRoutine() {
            return null;
          }
          @Override
          public @Nullable BasicReference getJoinRoutineRef() {
            return myJoinRoutine;
          }
          @Override
          public void setJoinRoutineRef(final @Nullable BasicReference value) {
            myJoinRoutine = value;
          }
          private BasicReference myJoinRoutine;

          @Override
          public @Nullable GPlumOperator getNegateOperator() {
            return null;
          }
          @Override
          public @Nullable BasicReference getNegateOperatorRef() {
            return myNegateOperator;
          }
          @Override
          public void setNegateOperatorRef(final @Nullable BasicReference value) {
            myNegateOperator = value;
          }
          private BasicReference myNegateOperator;

          @Override
          public @Nullable GPlumRole getOwner() {
            return null;
          }
          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }
          @Override
          public void setOwnerRef(final @Nullable BasicReference value) {
            myOwner = value;
          }
          private BasicReference myOwner;

          @Override
          public @Nullable GPlumRoutine getRestrictRoutine() {
            return null;
          }
          @Override
          public @Nullable BasicReference getRestrictRoutineRef() {
            return myRestrictRoutine;
          }
          @Override
          public void setRestrictRoutineRef(final @Nullable BasicReference value) {
            myRestrictRoutine = value;
          }
          private BasicReference myRestrictRoutine;

          /**
           * An operator never has child elements in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: null comment, false flags,
           * NO_DATA_TYPE, NO_NAME, Long.MIN_VALUE object id, UNKNOWN kind and 0 state number.
           * These defaults match the field initializers and the fallbacks in importProperties, so
           * an export followed by an import gives back the same state. A fresh operator with only
           * a name and object id 42 exports just "Name" and "ObjectId".
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(18);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean hashes = isHashes();
            // A missing "Hashes" key reads back as false, so only true needs to be written; the
            // same holds for the other boolean flags.
            if (hashes) {
              consumer.accept("Hashes", PropertyConverter.export(hashes));
            }
            DataType leftType = getLeftType();
            if (leftType != null && !GPlumImplModel.eq(leftType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("LeftType", PropertyConverter.export(leftType));
            }
            boolean merges = isMerges();
            if (merges) {
              consumer.accept("Merges", PropertyConverter.export(merges));
            }
            String name = getName();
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
            PgOperatorKind operatorKind = getOperatorKind();
            if (operatorKind != null && !GPlumImplModel.eq(operatorKind, PgOperatorKind.UNKNOWN)) {
              consumer.accept("OperatorKind", PropertyConverter.export(operatorKind));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            DataType resultType = getResultType();
            if (resultType != null && !GPlumImplModel.eq(resultType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("ResultType", PropertyConverter.export(resultType));
            }
            DataType rightType = getRightType();
            if (rightType != null && !GPlumImplModel.eq(rightType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("RightType", PropertyConverter.export(rightType));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // Each reference writes under its own key constant; importProperties reads it back
            // with the same constant, so the two must stay paired.
            BasicReference callRoutine = getCallRoutineRef();
            if (callRoutine != null) {
              callRoutine.exportProperties(CALL_ROUTINE_REF, consumer);
            }
            BasicReference commuteOperator = getCommuteOperatorRef();
            if (commuteOperator != null) {
              commuteOperator.exportProperties(COMMUTE_OPERATOR_REF, consumer);
            }
            BasicReference joinRoutine = getJoinRoutineRef();
            if (joinRoutine != null) {
              joinRoutine.exportProperties(JOIN_ROUTINE_REF, consumer);
            }
            BasicReference negateOperator = getNegateOperatorRef();
            if (negateOperator != null) {
              negateOperator.exportProperties(NEGATE_OPERATOR_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
            BasicReference restrictRoutine = getRestrictRoutineRef();
            if (restrictRoutine != null) {
              restrictRoutine.exportProperties(RESTRICT_ROUTINE_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> properties) {
            if (properties == null) {
              $$$reportNull$$$0(19);
            }
            // Delegates to the static form so any GPlumOperator can be filled from the same code.
            importProperties((GPlumOperator) this, properties);
          }

          /**
           * Sets every property, not only the ones present: a missing key falls back to the
           * default. So the import replaces the whole state instead of merging. Properties holding
           * only "Name" = "op" leave hashes false, the kind UNKNOWN, the object id Long.MIN_VALUE
           * and all references as importReference returns them for absent keys.
           */
          static void importProperties(@NotNull GPlumOperator self, @NotNull final NameValueGetter<String> properties) {
            if (self == null) {
              $$$reportNull$$$0(20);
            }
            if (properties == null) {
              $$$reportNull$$$0(21);
            }
            // All keys are read before any setter runs, and each setter touches only its own field
            // or mask, so the setter order below does not change the result.
            String comment = properties.get("Comment");
            String hashes = properties.get("Hashes");
            String leftType = properties.get("LeftType");
            String merges = properties.get("Merges");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String operatorKind = properties.get("OperatorKind");
            String outdated = properties.get("Outdated");
            String resultType = properties.get("ResultType");
            String rightType = properties.get("RightType");
            String stateNumber = properties.get("StateNumber");

            self.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            self.setHashes(hashes != null ? PropertyConverter.importBoolean(hashes) : false);
            self.setLeftType(leftType != null ? PropertyConverter.importDataType(leftType) : ModelConsts.NO_DATA_TYPE);
            self.setMerges(merges != null ? PropertyConverter.importBoolean(merges) : false);
            self.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            self.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            self.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            self.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            self.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            self.setOperatorKind(operatorKind != null ? PgBasePropertyConverter.importPgOperatorKind(operatorKind) : PgOperatorKind.UNKNOWN);
            self.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            self.setResultType(resultType != null ? PropertyConverter.importDataType(resultType) : ModelConsts.NO_DATA_TYPE);
            self.setRightType(rightType != null ? PropertyConverter.importDataType(rightType) : ModelConsts.NO_DATA_TYPE);
            self.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            // References are rebuilt from the element's meta object under the same key constants
            // that exportProperties uses.
            self.setCallRoutineRef(GPlumGeneratedModelUtil.importReference(self.getMetaObject(), CALL_ROUTINE_REF, properties));
            self.setCommuteOperatorRef(GPlumGeneratedModelUtil.importReference(self.getMetaObject(), COMMUTE_OPERATOR_REF, properties));
            self.setJoinRoutineRef(GPlumGeneratedModelUtil.importReference(self.getMetaObject(), JOIN_ROUTINE_REF, properties));
            self.setNegateOperatorRef(GPlumGeneratedModelUtil.importReference(self.getMetaObject(), NEGATE_OPERATOR_REF, properties));
            self.setOwnerRef(GPlumGeneratedModelUtil.importReference(self.getMetaObject(), OWNER_REF, properties));
            self.setRestrictRoutineRef(GPlumGeneratedModelUtil.importReference(self.getMetaObject(), RESTRICT_ROUTINE_REF, properties));
          }
        }
      }
    }
  }
}
