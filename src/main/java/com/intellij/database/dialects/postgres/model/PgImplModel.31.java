package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * PostgreSQL model whose element tree is built from the nested Light* classes; META below is its
 * entry point.
 */
final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The storage factory casts its argument to ModelTextStorage, so this meta model must only be
   * handed that kind of storage.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(Dbms.POSTGRES, LightRoot.META, PgModel.class,
                                                                        storage -> new PgImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      private BasicReference myOwner;

      /**
       * A schema starts with state number 0L, the same value the operator code below treats as
       * "not set".
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * Light element for one operator inside a schema. Plain values are held in fields and
         * reads never resolve anything; links to routines, operators and the owner are held only
         * as BasicReference values.
         */
        static final class LightOperator extends BaseModel.LightBaseRegularElement implements PgOperator {
          /**
           * NO_DATA_TYPE is the "unset" marker. Export skips it and import falls back to it, so it
           * must stay in step with the default in _PROPERTIES.
           */
          @NotNull
          private DataType myResultType = ModelConsts.NO_DATA_TYPE;

          @Override
          public void setResultType(@NotNull DataType resultType) {
            // Rejects the change once the element is frozen, before the field is touched.
            checkFrozen();
            myResultType = resultType;
          }

          @NotNull
          private DataType myRightType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getRightType() {
            return myRightType;
          }

          @Override
          public void setRightType(@NotNull DataType rightType) {
            checkFrozen();
            myRightType = rightType;
          }

          /**
           * 0L means "no state number". Export omits it and import restores 0L when the key is
           * missing.
           */
          private long myStateNumber = 0L;
          private BasicReference myCallRoutine;
          private BasicReference myCommuteOperator;
          private BasicReference myJoinRoutine;
          private BasicReference myNegateOperator;
          private BasicReference myOwner;
          private BasicReference myRestrictRoutine;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Nullable
          @Override
          public PgRoutine getCallRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getCallRoutineRef() {
            return myCallRoutine;
          }

          @Override
          public void setCallRoutineRef(@Nullable BasicReference ref) {
            myCallRoutine = ref;
          }

          @Nullable
          @Override
          public PgOperator getCommuteOperator() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getCommuteOperatorRef() {
            return myCommuteOperator;
          }

          @Override
          public void setCommuteOperatorRef(@Nullable BasicReference ref) {
            myCommuteOperator = ref;
          }

          @Nullable
          @Override
          public PgRoutine getJoinRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getJoinRoutineRef() {
            return myJoinRoutine;
          }

          @Override
          public void setJoinRoutineRef(@Nullable BasicReference ref) {
            myJoinRoutine = ref;
          }

          @Nullable
          @Override
          public PgOperator getNegateOperator() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getNegateOperatorRef() {
            return myNegateOperator;
          }

          @Override
          public void setNegateOperatorRef(@Nullable BasicReference ref) {
            myNegateOperator = ref;
          }

          @Nullable
          @Override
          public PgRole getOwner() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          @Nullable
          @Override
          public PgRoutine getRestrictRoutine() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getRestrictRoutineRef() {
            return myRestrictRoutine;
          }

          @Override
          public void setRestrictRoutineRef(@Nullable BasicReference ref) {
            myRestrictRoutine = ref;
          }

          /**
           * Operators are leaves, which matches the null child meta-object array passed to META.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: false booleans, null or NO_NAME
           * names, NO_DATA_TYPE types, UNKNOWN kind, Long.MIN_VALUE id and 0L state number are
           * left out. For example, an operator with only a name and state number 5 yields just
           * "Name" and "StateNumber". The defaults skipped here must match those applied in
           * importProperties, or a save and load cycle would change values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean hashes = isHashes();
            if (hashes) {
              consumer.accept("Hashes", PropertyConverter.export(hashes));
            }
            DataType leftType = getLeftType();
            // The null check comes before eq, so a missing type is skipped like the NO_DATA_TYPE
            // placeholder.
            if (leftType != null && !PgImplModel.eq(leftType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("LeftType", PropertyConverter.export(leftType));
            }
            boolean merges = isMerges();
            if (merges) {
              consumer.accept("Merges", PropertyConverter.export(merges));
            }
            String name = getName();
            if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // Long.MIN_VALUE, not 0, is the "no id" value, so an object id of 0 is still written.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            PgOperatorKind operatorKind = getOperatorKind();
            if (operatorKind != null && !PgImplModel.eq(operatorKind, PgOperatorKind.UNKNOWN)) {
              consumer.accept("OperatorKind", PropertyConverter.export(operatorKind));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            DataType resultType = getResultType();
            if (resultType != null && !PgImplModel.eq(resultType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("ResultType", PropertyConverter.export(resultType));
            }
            DataType rightType = getRightType();
            if (rightType != null && !PgImplModel.eq(rightType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("RightType", PropertyConverter.export(rightType));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // Each reference writes its own entries under its meta id, and a null reference writes
            // nothing.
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

          /**
           * Delegates to the static form so the same import logic can fill any PgOperator, not
           * just this class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Replaces every property, not only those present. A missing key resets the value to its
           * default instead of keeping the current one, so partial property sets clear whatever
           * they leave out.
           */
          static void importProperties(@NotNull PgOperator obj, @NotNull NameValueGetter<String> properties) {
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
            // Comment is the one text value whose default is null rather than a placeholder.
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setHashes(hashes != null ? PropertyConverter.importBoolean(hashes) : false);
            obj.setLeftType(leftType != null ? PropertyConverter.importDataType(leftType) : ModelConsts.NO_DATA_TYPE);
            obj.setMerges(merges != null ? PropertyConverter.importBoolean(merges) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing ObjectId becomes Long.MIN_VALUE, the same value export treats as absent.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOperatorKind(operatorKind != null ? PgBasePropertyConverter.importPgOperatorKind(operatorKind) : PgOperatorKind.UNKNOWN);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setResultType(resultType != null ? PropertyConverter.importDataType(resultType) : ModelConsts.NO_DATA_TYPE);
            obj.setRightType(rightType != null ? PropertyConverter.importDataType(rightType) : ModelConsts.NO_DATA_TYPE);
            // Plain values are all set before any reference is imported.
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // References are rebuilt from the same property source through the operator's meta
            // object, keyed by the reference id.
            obj.setCallRoutineRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), CALL_ROUTINE_REF, properties));
            obj.setCommuteOperatorRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), COMMUTE_OPERATOR_REF, properties));
            obj.setJoinRoutineRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), JOIN_ROUTINE_REF, properties));
            obj.setNegateOperatorRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), NEGATE_OPERATOR_REF, properties));
            obj.setOwnerRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
            obj.setRestrictRoutineRef(PgGeneratedModelUtil.importReference(obj.getMetaObject(), RESTRICT_ROUTINE_REF, properties));
          }

          /**
           * One entry per exported value, with its id, default, getter and setter. Each default
           * here must equal the value export skips and import falls back to. Entries cast the
           * element to the interface that declares the accessor, so an element must implement all
           * of those interfaces.
           */
          static final BasicMetaProperty<PgOperator, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightOperator.COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightOperator.HASHES, false,
                                  element -> ((PgBaseOperator)element).isHashes(),
                                  (element, value) -> ((PgBaseOperator)element).setHashes((Boolean)value), false),
            new BasicMetaProperty(LightOperator.LEFT_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((PgBaseOperator)element).getLeftType(),
                                  (element, value) -> ((PgBaseOperator)element).setLeftType((DataType)value), false),
            new BasicMetaProperty(LightOperator.MERGES, false,
                                  element -> ((PgGPlumBaseOperator)element).isMerges(),
                                  (element, value) -> ((PgGPlumBaseOperator)element).setMerges((Boolean)value), false),
            new BasicMetaProperty(LightOperator.NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightOperator.NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightOperator.NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightOperator.NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightOperator.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightOperator.OPERATOR_KIND, PgOperatorKind.UNKNOWN,
                                  element -> ((PgBaseOperator)element).getOperatorKind(),
                                  (element, value) -> ((PgBaseOperator)element).setOperatorKind((PgOperatorKind)value), false),
            new BasicMetaProperty(LightOperator.OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightOperator.RESULT_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((PgBaseOperator)element).getResultType(),
                                  (element, value) -> ((PgBaseOperator)element).setResultType((DataType)value), true),
            new BasicMetaProperty(LightOperator.RIGHT_TYPE, ModelConsts.NO_DATA_TYPE,
                                  element -> ((PgBaseOperator)element).getRightType(),
                                  (element, value) -> ((PgBaseOperator)element).setRightType((DataType)value), false),
            new BasicMetaProperty(LightOperator.STATE_NUMBER, 0L,
                                  element -> ((PgBaseCatalogObject)element).getStateNumber(),
                                  (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true)};

          /**
           * The six references of an operator. Each entry pairs an object getter, a reference
           * getter and a reference setter, and lists no property ids.
           */
          static final BasicMetaReference<PgOperator, ?>[] _REFERENCES = {
            new BasicMetaReference(LightOperator.CALL_ROUTINE_REF, 1,
                                   element -> ((PgBaseOperator)element).getCallRoutine(),
                                   element -> ((PgBaseOperator)element).getCallRoutineRef(),
                                   (element, ref) -> ((PgBaseOperator)element).setCallRoutineRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightOperator.COMMUTE_OPERATOR_REF, 1,
                                   element -> ((PgBaseOperator)element).getCommuteOperator(),
                                   element -> ((PgBaseOperator)element).getCommuteOperatorRef(),
                                   (element, ref) -> ((PgBaseOperator)element).setCommuteOperatorRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightOperator.JOIN_ROUTINE_REF, 1,
                                   element -> ((PgBaseOperator)element).getJoinRoutine(),
                                   element -> ((PgBaseOperator)element).getJoinRoutineRef(),
                                   (element, ref) -> ((PgBaseOperator)element).setJoinRoutineRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightOperator.NEGATE_OPERATOR_REF, 1,
                                   element -> ((PgBaseOperator)element).getNegateOperator(),
                                   element -> ((PgBaseOperator)element).getNegateOperatorRef(),
                                   (element, ref) -> ((PgBaseOperator)element).setNegateOperatorRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightOperator.OWNER_REF, 1,
                                   element -> ((PgBaseObjectWithOwner)element).getOwner(),
                                   element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
                                   (element, ref) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightOperator.RESTRICT_ROUTINE_REF, 1,
                                   element -> ((PgBaseOperator)element).getRestrictRoutine(),
                                   element -> ((PgBaseOperator)element).getRestrictRoutineRef(),
                                   (element, ref) -> ((PgBaseOperator)element).setRestrictRoutineRef((BasicReference)ref),
                                   (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          /**
           * Ties the OPERATOR kind to this class: new instances come from the LightOperator
           * constructor and are filled by the static importProperties. The null child array means
           * no element kinds can be nested under an operator.
           */
          static BasicMetaObject<PgOperator> META = new BasicMetaObject(ObjectKind.OPERATOR, PgOperator.class, LightOperator::new,
                                                                        LightOperator::importProperties,
                                                                        (BasicMetaProperty[])_PROPERTIES,
                                                                        (BasicMetaReference[])_REFERENCES,
                                                                        (BasicMetaObject[])null);

          /**
           * Every instance reports the shared class-level META, so importReference calls made
           * through it see the reference table above.
           */
          @NotNull
          @Override
          public BasicMetaObject<PgOperator> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
