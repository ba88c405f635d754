package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * This is the Greenplum model. Element classes are nested to mirror containment: root, database,
 * schema, foreign table, then column, rule and trigger.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * This descriptor ties Dbms.GREENPLUM to the root meta object and to the factory used to build
   * new models.
   */
  public static final BasicMetaModel<GPlumModel> META =
    new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, GPlumImplModel::new);

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        static final class LightForeignTable extends LightBaseRegularElement implements GPlumForeignTable {

          static final class LightForeignTableColumn extends LightBaseRegularElement implements GPlumForeignTableColumn {

            /**
             * This must stay above META below, for the same reason: static fields initialize in
             * textual order. The getters come from a base column type, so GPlumForeignTableColumn
             * must keep extending PgGPlumBaseTableColumn.
             */
            static final BasicMetaReference<GPlumForeignTableColumn, ?>[] _REFERENCES = {
              new BasicMetaReference<>(TYPE_REF, (byte)1, PgGPlumBaseTableColumn::getType, PgGPlumBaseTableColumn::getTypeRef,
                                       PgGPlumBaseTableColumn::setTypeRef, ContainerUtil.<BasicMetaPropertyId>ar())
            };
            /**
             * Entries are sorted by property id name. Only OUTDATED, POSITION and STATE_NUMBER
             * pass true as the last flag. Each default here is what an unset column reports.
             */
            static final BasicMetaProperty<GPlumForeignTableColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(COMMENT, null, BasicNamedElement::getComment,
                                      BasicModNamedElement::setComment, false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, BasicTypedElement::getDataType, BasicModTypedElement::setDataType, false),
              new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, BasicTypedElement::getDefaultExpression,
                                      BasicModTypedElement::setDefaultExpression, false),
              new BasicMetaProperty<>(INHERITED, false, PgGPlumBaseTableColumn::isInherited, PgGPlumBaseTableColumn::setInherited, false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<>(NOT_NULL, false, BasicTypedElement::isNotNull, BasicModTypedElement::setNotNull, false),
              new BasicMetaProperty<>(OPTIONS, Collections.emptyList(), PgGPlumBaseForeignTableColumn::getOptions, PgGPlumBaseForeignTableColumn::setOptions, false),
              new BasicMetaProperty<>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<>(POSITION, (short)0, BasicArrangedElement::getPosition, BasicModArrangedElement::setPosition, true),
              new BasicMetaProperty<>(STATE_NUMBER, 0L, PgBaseLikeColumn::getStateNumber, PgBaseLikeColumn::setStateNumber, true)
            };
            /**
             * A column has no child kinds, so null is passed in place of the child array.
             */
            static BasicMetaObject<GPlumForeignTableColumn> META = new BasicMetaObject<>(
              ObjectKind.COLUMN, GPlumForeignTableColumn.class, LightForeignTableColumn::new, LightForeignTableColumn::importProperties, _PROPERTIES,
              _REFERENCES, (BasicMetaObject<?>[])null
            );

            /**
             * All instances share one static descriptor.
             */
            @Override
            public @NotNull BasicMetaObject<GPlumForeignTableColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightRule extends LightRuleBase implements GPlumRule {
            /**
             * A rule declares no references of its own. The null is handed straight to META.
             * _PROPERTIES is not declared here, so LightRule._PROPERTIES comes from a supertype.
             */
            static final BasicMetaReference<GPlumRule, ?>[] _REFERENCES = null;
            static BasicMetaObject<GPlumRule> META = new BasicMetaObject<>(
              ObjectKind.RULE, GPlumRule.class, LightRule::new, LightRuleBase::importProperties, LightRule._PROPERTIES, LightRule._REFERENCES,
              (BasicMetaObject<?>[])null
            );

            @Override
            @NotNull
            public BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }
          }

          /**
           * This class declares its own _REFERENCES, which hides any inherited field of that name.
           * It adds only the routine the trigger calls.
           */
          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {
            /**
             * This must stay above META. Static fields initialize in textual order, so META would
             * otherwise capture null and the trigger would lose its CALL_ROUTINE_REF reference.
             */
            static final BasicMetaReference<GPlumTrigger, ?>[] _REFERENCES = {
              new BasicMetaReference<>(CALL_ROUTINE_REF, (byte)1, PgGPlumBaseTrigger::getCallRoutine, PgGPlumBaseTrigger::getCallRoutineRef,
                                       PgGPlumBaseTrigger::setCallRoutineRef, ContainerUtil.<BasicMetaPropertyId>ar())
            };
            static BasicMetaObject<GPlumTrigger> META = new BasicMetaObject<>(
              ObjectKind.TRIGGER, GPlumTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, LightTrigger._PROPERTIES,
              LightTrigger._REFERENCES, (BasicMetaObject<?>[])null
            );

            @Override
            @NotNull
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * These are the kinds a foreign table can contain: checks, columns, rules and triggers.
           * Any new child class must be added here to be modelled under a foreign table. This
           * class declares no _PROPERTIES or _REFERENCES of its own, so the ones used here come
           * from a supertype.
           */
          static BasicMetaObject<GPlumForeignTable> META = new BasicMetaObject<>(
            ObjectKind.VIRTUAL_TABLE, GPlumForeignTable.class, LightForeignTable::new, LightForeignTable::importProperties, _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject<?>[]{
              LightCheck.META,
              LightForeignTableColumn.META,
              LightRule.META,
              LightTrigger.META
            }
          );

          @Override
          @NotNull
          public BasicMetaObject<GPlumForeignTable> getMetaObject() {
            return META;
          }
        }

        /**
         * These are the kinds a schema can hold. Foreign tables appear only because
         * LightForeignTable.META is listed here.
         */
        static BasicMetaObject<GPlumSchema> META = new BasicMetaObject<>(
          ObjectKind.SCHEMA, GPlumSchema.class, LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
          new BasicMetaObject<?>[]{
            LightAggregate.META,
            LightCollation.META,
            LightExternalTable.META,
            LightMatView.META,
            LightDefType.META,
            LightOperator.META,
            LightOperatorClass.META,
            LightOperatorFamily.META,
            LightRoutine.META,
            LightSequence.META,
            LightLocalTable.META,
            LightView.META,
            LightForeignTable.META
          }
        );

        @Override
        @NotNull
        public BasicMetaObject<GPlumSchema> getMetaObject() {
          return META;
        }
      }
    }

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

  }
}
