package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgres.model.properties.PgPropertyConverter;
import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {

        /**
         * Aggregate node of the light model, nested under root, database and schema. Its
         * properties are listed three times, in exportProperties, importProperties and
         * _PROPERTIES, all in the same key order. A property added to one list must be added to
         * the other two with the same key and default.
         */
        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements PgAggregate {

          /**
           * Writes only properties that differ from their defaults, so an aggregate left at
           * defaults exports nothing but its non-null references. Each skipped default must equal
           * the value importProperties assigns when the key is absent, or a round trip changes the
           * element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            PgAggregateKind aggregateKind = getAggregateKind();
            // NORMAL is the default kind and is never written; importProperties restores it when
            // "AggregateKind" is missing.
            if (aggregateKind != null && !PgImplModel.eq(aggregateKind, PgAggregateKind.NORMAL)) {
              consumer.accept("AggregateKind", PropertyConverter.export(aggregateKind));
            }
            // Null is the default here. An empty comment string is still exported and comes back
            // as empty, not null; the same holds for InitialValue and MovingInitialValue.
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            PgRoutineConcurrencyKind concurrencyKind = getConcurrencyKind();
            // UNSAFE is the default concurrency kind, mirrored in importProperties and the
            // CONCURRENCY_KIND meta-property.
            if (concurrencyKind != null && !PgImplModel.eq(concurrencyKind, PgRoutineConcurrencyKind.UNSAFE)) {
              consumer.accept("ConcurrencyKind", PropertyConverter.export(concurrencyKind));
            }
            int directArgs = getDirectArgs();
            if (directArgs != 0) {
              consumer.accept("DirectArgs", PropertyConverter.export(directArgs));
            }
            // Booleans are written only when true, and a missing key imports as false.
            boolean finalExtra = isFinalExtra();
            if (finalExtra) {
              consumer.accept("FinalExtra", PropertyConverter.export(finalExtra));
            }
            String initialValue = getInitialValue();
            if (initialValue != null) {
              consumer.accept("InitialValue", PropertyConverter.export(initialValue));
            }
            boolean movingFinalExtra = isMovingFinalExtra();
            if (movingFinalExtra) {
              consumer.accept("MovingFinalExtra", PropertyConverter.export(movingFinalExtra));
            }
            String movingInitialValue = getMovingInitialValue();
            if (movingInitialValue != null) {
              consumer.accept("MovingInitialValue", PropertyConverter.export(movingInitialValue));
            }
            // Zero is the default for every size, count and state number here. A MovingStateSize
            // of 0 is omitted, while 8 is written and imports back as 8L.
            long movingStateSize = getMovingStateSize();
            if (movingStateSize != 0L) {
              consumer.accept("MovingStateSize", PropertyConverter.export(movingStateSize));
            }
            DataType movingStateType = getMovingStateType();
            // Null and NO_DATA_TYPE both count as no type. Import turns a missing key into
            // NO_DATA_TYPE, never null; TransitionDataType behaves the same way.
            if (movingStateType != null && !PgImplModel.eq(movingStateType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("MovingStateType", PropertyConverter.export(movingStateType));
            }
            String name = getName();
            // A null name and NO_NAME are both skipped, and import restores NO_NAME, so a null
            // name comes back as NO_NAME.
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
            // The unset object id is Long.MIN_VALUE rather than 0. An id of 0 is therefore a real
            // value and is exported; only Long.MIN_VALUE is skipped.
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            long stateSize = getStateSize();
            if (stateSize != 0L) {
              consumer.accept("StateSize", PropertyConverter.export(stateSize));
            }
            DataType transitionDataType = getTransitionDataType();
            if (transitionDataType != null && !PgImplModel.eq(transitionDataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("TransitionDataType", PropertyConverter.export(transitionDataType));
            }
            // Each reference writes itself under its own key constant, and importProperties reads
            // it back with the same constant, so the constants must stay paired. A null reference
            // writes nothing.
            BasicReference combine = getCombineRef();
            if (combine != null) {
              combine.exportProperties(COMBINE_REF, consumer);
            }
            BasicReference deserialization = getDeserializationRef();
            if (deserialization != null) {
              deserialization.exportProperties(DESERIALIZATION_REF, consumer);
            }
            BasicReference finnal = getFinalRef();
            if (finnal != null) {
              finnal.exportProperties(FINAL_REF, consumer);
            }
            BasicReference inverseTransition = getInverseTransitionRef();
            if (inverseTransition != null) {
              inverseTransition.exportProperties(INVERSE_TRANSITION_REF, consumer);
            }
            BasicReference movingFinal = getMovingFinalRef();
            if (movingFinal != null) {
              movingFinal.exportProperties(MOVING_FINAL_REF, consumer);
            }
            BasicReference movingTransition = getMovingTransitionRef();
            if (movingTransition != null) {
              movingTransition.exportProperties(MOVING_TRANSITION_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
            BasicReference serialization = getSerializationRef();
            if (serialization != null) {
              serialization.exportProperties(SERIALIZATION_REF, consumer);
            }
            BasicReference sortOperator = getSortOperatorRef();
            if (sortOperator != null) {
              sortOperator.exportProperties(SORT_OPERATOR_REF, consumer);
            }
            BasicReference transition = getTransitionRef();
            if (transition != null) {
              transition.exportProperties(TRANSITION_REF, consumer);
            }
          }

          /**
           * Delegates to the static form, so the same reading logic applies to any PgAggregate,
           * not only this light node.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Assigns every property, not only those present. A key missing from properties resets
           * that field to its default, so this replaces the aggregate's whole state rather than
           * merging into it.
           */
          static void importProperties(@NotNull PgAggregate aggregate, @NotNull NameValueGetter<String> properties) {
            // A null from the getter means the key was absent, and every null below selects that
            // property's default.
            String aggregateKind = properties.get("AggregateKind"), comment = properties.get("Comment"), concurrencyKind = properties.get("ConcurrencyKind"), directArgs = properties.get("DirectArgs"), finalExtra = properties.get("FinalExtra"), initialValue = properties.get("InitialValue"), movingFinalExtra = properties.get("MovingFinalExtra"), movingInitialValue = properties.get("MovingInitialValue"), movingStateSize = properties.get("MovingStateSize"), movingStateType = properties.get("MovingStateType"), name = properties.get("Name"), nameQuoted = properties.get("NameQuoted"), nameScripted = properties.get("NameScripted"), nameSurrogate = properties.get("NameSurrogate"), objectId = properties.get("ObjectId"), outdated = properties.get("Outdated"), sourceTextLength = properties.get("SourceTextLength"), stateNumber = properties.get("StateNumber"), stateSize = properties.get("StateSize"), transitionDataType = properties.get("TransitionDataType");
            aggregate.setAggregateKind(aggregateKind != null ? PgGPlumBasePropertyConverter.importPgAggregateKind(aggregateKind) : PgAggregateKind.NORMAL);
            aggregate.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            aggregate.setConcurrencyKind(
              concurrencyKind != null ? PgPropertyConverter.importPgRoutineConcurrencyKind(concurrencyKind) : PgRoutineConcurrencyKind.UNSAFE);
            aggregate.setDirectArgs(directArgs != null ? PropertyConverter.importInt(directArgs) : 0);
            aggregate.setFinalExtra(finalExtra != null ? PropertyConverter.importBoolean(finalExtra) : false);
            aggregate.setInitialValue(initialValue != null ? PropertyConverter.importString(initialValue) : null);
            aggregate.setMovingFinalExtra(movingFinalExtra != null ? PropertyConverter.importBoolean(movingFinalExtra) : false);
            aggregate.setMovingInitialValue(movingInitialValue != null ? PropertyConverter.importString(movingInitialValue) : null);
            aggregate.setMovingStateSize(movingStateSize != null ? PropertyConverter.importLong(movingStateSize) : 0L);
            aggregate.setMovingStateType(movingStateType != null ? PropertyConverter.importDataType(movingStateType) : ModelConsts.NO_DATA_TYPE);
            aggregate.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            aggregate.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            aggregate.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            aggregate.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE marks an unset id, matching the export check and the OBJECT_ID
            // default.
            aggregate.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            aggregate.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            aggregate.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            aggregate.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            aggregate.setStateSize(stateSize != null ? PropertyConverter.importLong(stateSize) : 0L);
            aggregate.setTransitionDataType(
              transitionDataType != null ? PropertyConverter.importDataType(transitionDataType) : ModelConsts.NO_DATA_TYPE);
            // References are assigned even when their keys are absent: whatever importReference
            // returns replaces the current reference.
            aggregate.setCombineRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), COMBINE_REF, properties));
            aggregate.setDeserializationRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), DESERIALIZATION_REF, properties));
            aggregate.setFinalRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), FINAL_REF, properties));
            aggregate.setInverseTransitionRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), INVERSE_TRANSITION_REF, properties));
            aggregate.setMovingFinalRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), MOVING_FINAL_REF, properties));
            aggregate.setMovingTransitionRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), MOVING_TRANSITION_REF, properties));
            aggregate.setOwnerRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), OWNER_REF, properties));
            aggregate.setSerializationRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), SERIALIZATION_REF, properties));
            aggregate.setSortOperatorRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), SORT_OPERATOR_REF, properties));
            aggregate.setTransitionRef(
              PgGeneratedModelUtil.importReference(aggregate.getMetaObject(), TRANSITION_REF, properties));
          }

          /**
           * One meta-property per scalar property, with the same defaults as the export checks and
           * import fallbacks. The boxed type of each default matches the cast in its setter: 0L
           * for the Long properties and 0 for the Integer ones. For example, a plain 0 for
           * MOVING_STATE_SIZE would box to Integer and fail the (Long) cast. Getters and setters
           * cast the element to the interface declaring the accessor, so the element must
           * implement it. The trailing flag is true only for OBJECT_ID, OUTDATED,
           * SOURCE_TEXT_LENGTH and STATE_NUMBER. References have no entry here.
           */
          static final BasicMetaProperty<PgAggregate, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(AGGREGATE_KIND, PgAggregateKind.NORMAL, element -> ((PgGPlumBaseAggregate) element).getAggregateKind(),
                                    ((element, value) -> ((PgGPlumBaseAggregate) element).setAggregateKind(((PgAggregateKind) value))),
                                    false),
            new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement) element).getComment(),
                                    ((element, value) -> ((BasicModNamedElement) element).setComment(((String) value))), false),
            new BasicMetaProperty<>(CONCURRENCY_KIND, PgRoutineConcurrencyKind.UNSAFE, element -> ((PgAggregate) element).getConcurrencyKind(),
                                    ((element, value) -> ((PgAggregate) element)
                                      .setConcurrencyKind(((PgRoutineConcurrencyKind) value))), false),
            new BasicMetaProperty<>(DIRECT_ARGS, 0, element -> ((PgGPlumBaseAggregate) element).getDirectArgs(),
                                    ((element, value) -> ((PgGPlumBaseAggregate) element).setDirectArgs(((Integer) value))), false),
            new BasicMetaProperty<>(FINAL_EXTRA, false, element -> ((PgAggregate) element).isFinalExtra(),
                                    ((element, value) -> ((PgAggregate) element).setFinalExtra(((Boolean) value))), false),
            new BasicMetaProperty<>(INITIAL_VALUE, null, element -> ((PgBaseAggregate) element).getInitialValue(),
                                    ((element, value) -> ((PgBaseAggregate) element).setInitialValue(((String) value))), false),
            new BasicMetaProperty<>(MOVING_FINAL_EXTRA, false, element -> ((PgAggregate) element).isMovingFinalExtra(),
                                    ((element, value) -> ((PgAggregate) element).setMovingFinalExtra(((Boolean) value))), false),
            new BasicMetaProperty<>(MOVING_INITIAL_VALUE, null, element -> ((PgAggregate) element).getMovingInitialValue(),
                                    ((element, value) -> ((PgAggregate) element).setMovingInitialValue(((String) value))), false),
            new BasicMetaProperty<>(MOVING_STATE_SIZE, 0L, element -> ((PgAggregate) element).getMovingStateSize(),
                                    ((element, value) -> ((PgAggregate) element).setMovingStateSize(((Long) value))), false),
            new BasicMetaProperty<>(MOVING_STATE_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((PgAggregate) element).getMovingStateType(),
                                    ((element, value) -> ((PgAggregate) element).setMovingStateType(((DataType) value))), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(),
                                    ((element, value) -> ((BasicModNamedElement) element).setName(((String) value))), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(),
                                    ((element, value) -> ((BasicModNamedElement) element).setNameQuoted(((Boolean) value))), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(),
                                    ((element, value) -> ((BasicModNamedElement) element).setNameScripted(((Boolean) value))), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(),
                                    ((element, value) -> ((BasicModNamedElement) element).setNameSurrogate(((Boolean) value))), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement) element).getObjectId(),
                                    (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement) element).isOutdated(),
                                    ((element, value) -> ((BasicModElement) element).setOutdated(((Boolean) value))), true),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware) element).getSourceTextLength(),
                                    ((element, value) -> ((BasicModSourceAware) element).setSourceTextLength(((Integer) value))), true),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject) element).getStateNumber(),
                                    (element, value) -> ((PgBaseCatalogObject) element).setStateNumber((Long) value),
                                    true),
            new BasicMetaProperty<>(STATE_SIZE, 0L, element -> ((PgAggregate) element).getStateSize(),
                                    ((element, value) -> ((PgAggregate) element).setStateSize(((Long) value))), false),
            new BasicMetaProperty<>(TRANSITION_DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((PgBaseAggregate) element).getTransitionDataType(),
                                    ((element, value) -> ((PgBaseAggregate) element).setTransitionDataType(((DataType) value))),
                                    false),
          };
        }
      }
    }
  }
}
