package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Greenplum model tree for external tables, their columns, rules and triggers,
 * along with the property import and export code for those objects.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * This registers the Greenplum model with its root meta object. The factory casts its argument
   * to ModelTextStorage, so it must only be given that type.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(
    Dbms.GREENPLUM, LightRoot.META, GPlumModel.class,
    (o) -> new GPlumImplModel((ModelTextStorage)o)
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    /**
     * The root declares no references, so this field is null and not an empty array.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        static final class LightExternalTable extends BaseModel.LightBaseRegularElement implements GPlumExternalTable {
          static final class LightExternalTableColumn extends BaseModel.LightBaseRegularElement implements GPlumExternalTableColumn {
            /**
             * Each entry pairs a property id with its default, a getter and a setter. The defaults
             * must agree with the skip tests in exportProperties and the fallbacks in
             * importProperties. Entries follow the same name order as both methods.
             */
            static final BasicMetaProperty<GPlumExternalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                COMMENT,
                null,
                (o) -> ((BasicNamedElement)o).getComment(),
                (o, value) -> ((BasicModNamedElement)o).setComment(((String)value)),
                false
              ),
              new BasicMetaProperty(
                DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                (o) -> ((BasicTypedElement)o).getDataType(),
                (o, value) -> ((BasicModTypedElement)o).setDataType(((DataType)value)),
                false
              ),
              new BasicMetaProperty(
                DEFAULT_EXPRESSION,
                null,
                (o) -> ((BasicTypedElement)o).getDefaultExpression(),
                (o, value) -> ((BasicModTypedElement)o).setDefaultExpression(((String)value)),
                false
              ),
              new BasicMetaProperty(
                INHERITED,
                false,
                (o) -> ((PgGPlumBaseTableColumn)o).isInherited(),
                (o, value) -> ((PgGPlumBaseTableColumn)o).setInherited(((Boolean)value)),
                false
              ),
              new BasicMetaProperty(
                NAME,
                ModelConsts.NO_NAME,
                (o) -> ((BasicNamedElement)o).getName(),
                (o, value) -> ((BasicModNamedElement)o).setName(((String)value)),
                false
              ),
              new BasicMetaProperty(
                NAME_QUOTED,
                false,
                (o) -> ((BasicNamedElement)o).isNameQuoted(),
                (o, value) -> ((BasicModNamedElement)o).setNameQuoted(((Boolean)value)),
                false
              ),
              new BasicMetaProperty(
                NAME_SCRIPTED,
                false,
                (o) -> ((BasicNamedElement)o).isNameScripted(),
                (o, value) -> ((BasicModNamedElement)o).setNameScripted(((Boolean)value)),
                false
              ),
              new BasicMetaProperty(
                NAME_SURROGATE,
                false,
                (o) -> ((BasicNamedElement)o).isNameSurrogate(),
                (o, value) -> ((BasicModNamedElement)o).setNameSurrogate(((Boolean)value)),
                false
              ),
              new BasicMetaProperty(
                NOT_NULL,
                false,
                (o) -> ((BasicTypedElement)o).isNotNull(),
                (o, value) -> ((BasicModTypedElement)o).setNotNull(((Boolean)value)),
                false
              ),
              new BasicMetaProperty(
                OUTDATED,
                false,
                (o) -> ((BasicElement)o).isOutdated(),
                (o, value) -> ((BasicModElement)o).setOutdated(((Boolean)value)),
                true
              ),
              new BasicMetaProperty(
                POSITION,
                (short)0,
                (o) -> ((BasicArrangedElement)o).getPosition(),
                (o, value) -> ((BasicModArrangedElement)o).setPosition(((Short)value)),
                true
              ),
              new BasicMetaProperty(
                STATE_NUMBER,
                0L,
                (o) -> ((PgBaseLikeColumn)o).getStateNumber(),
                (o, value) -> ((PgBaseLikeColumn)o).setStateNumber(((Long)value)),
                true
              )
            };
            /**
             * The single reference for a column is its type. The getter pair returns both the
             * resolved type and the raw reference, and the setter only replaces the reference.
             */
            static final BasicMetaReference<GPlumExternalTableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(
                TYPE_REF,
                1,
                (o) -> ((PgGPlumBaseTableColumn)o).getType(),
                (o) -> ((PgGPlumBaseTableColumn)o).getTypeRef(),
                (o, value) -> ((PgGPlumBaseTableColumn)o).setTypeRef(((BasicReference)value)),
                (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };

            /**
             * This ties the column kind to its factory, its importer, its property and reference
             * tables, and an empty child list. It is the object that getMetaObject returns for
             * every column.
             */
            static BasicMetaObject<GPlumExternalTableColumn> META =
              new BasicMetaObject(
                ObjectKind.COLUMN,
                GPlumExternalTableColumn.class,
                LightExternalTableColumn::new,
                LightExternalTableColumn::importProperties,
                LightExternalTableColumn._PROPERTIES,
                LightExternalTableColumn._REFERENCES,
                (BasicMetaObject[])null
              );

            @Override
            @NotNull
            public BasicMetaObject<GPlumExternalTableColumn> getMetaObject() {
              return META;
            }

            /**
             * Export writes a property only when it differs from its default: null strings, false
             * flags, zero numbers and the NO_NAME and NO_DATA_TYPE markers are skipped. The
             * importer below restores exactly those defaults when a key is missing, so the pair
             * round-trips. A new property needs the same default in _PROPERTIES, in the skip test
             * here, and in the fallback on import.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String value = this.getComment();
                if (value != null) {
                  consumer.accept(
                    "Comment",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                DataType value = this.getDataType();
                if (value != null) {
                  // NO_DATA_TYPE is the import fallback for a missing "DataType" key. Writing it
                  // out would only store the default again.
                  if (!GPlumImplModel.eq(value, ModelConsts.NO_DATA_TYPE)) {
                    consumer.accept(
                      "DataType",
                      PropertyConverter.export(value)
                    );
                  }
                }
              }
              {
                String value = this.getDefaultExpression();
                if (value != null) {
                  consumer.accept(
                    "DefaultExpression",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                boolean value = this.isInherited();
                if (value) {
                  consumer.accept(
                    "Inherited",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                String value = this.getName();
                if (value != null) {
                  // NO_NAME is what a missing "Name" key imports as, so it is left out here in the
                  // same way.
                  if (!GPlumImplModel.eq(value, ModelConsts.NO_NAME)) {
                    consumer.accept(
                      "Name",
                      PropertyConverter.export(value)
                    );
                  }
                }
              }
              {
                boolean value = this.isNameQuoted();
                if (value) {
                  consumer.accept(
                    "NameQuoted",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                boolean value = this.isNameScripted();
                if (value) {
                  consumer.accept(
                    "NameScripted",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                boolean value = this.isNameSurrogate();
                if (value) {
                  consumer.accept(
                    "NameSurrogate",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                boolean value = this.isNotNull();
                if (value) {
                  consumer.accept(
                    "NotNull",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                boolean value = this.isOutdated();
                if (value) {
                  consumer.accept(
                    "Outdated",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                short value = this.getPosition();
                // A position of 0 is both the default and the import fallback, so an explicit 0
                // and a missing key are indistinguishable. For example, Position 3 exports as "3"
                // and imports back as (short)3.
                if (value != 0) {
                  consumer.accept(
                    "Position",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                long value = this.getStateNumber();
                // StateNumber follows the same rule as Position: 0L is never written, and a
                // missing key reads back as 0L.
                if (value != 0L) {
                  consumer.accept(
                    "StateNumber",
                    PropertyConverter.export(value)
                  );
                }
              }
              {
                // The type reference is written through the reference's own exporter under the
                // TYPE_REF id, not as a plain string value. The importer reads it back with the
                // same id, so the two must use the same key.
                BasicReference value = this.getTypeRef();
                if (value != null) {
                  value.exportProperties(
                    LightExternalTableColumn.TYPE_REF,
                    consumer
                  );
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // The work sits in the static overload so that META can refer to it as a method
              // reference without needing an instance.
              LightExternalTableColumn.importProperties(this, _properties);
            }
            /**
             * Every setter is called even when its key is absent, so importing into an existing
             * object resets stale values to their defaults instead of keeping them. All string
             * values are read before any setter runs.
             */
            static void importProperties(
              @NotNull GPlumExternalTableColumn _obj,
              @NotNull NameValueGetter<String> _properties
            ) {
              String _COMMENT = _properties.get(
                "Comment"
              );
              String _DATA_TYPE = _properties.get(
                "DataType"
              );
              String _DEFAULT_EXPRESSION = _properties.get(
                "DefaultExpression"
              );
              String _INHERITED = _properties.get(
                "Inherited"
              );
              String _NAME = _properties.get(
                "Name"
              );
              String _NAME_QUOTED = _properties.get(
                "NameQuoted"
              );
              String _NAME_SCRIPTED = _properties.get(
                "NameScripted"
              );
              String _NAME_SURROGATE = _properties.get(
                "NameSurrogate"
              );
              String _NOT_NULL = _properties.get(
                "NotNull"
              );
              String _OUTDATED = _properties.get(
                "Outdated"
              );
              String _POSITION = _properties.get(
                "Position"
              );
              String _STATE_NUMBER = _properties.get(
                "StateNumber"
              );
              _obj.setComment(
                _COMMENT != null ? PropertyConverter.importString(_COMMENT) : null
              );
              // A missing data type becomes NO_DATA_TYPE rather than null, which matches the
              // default declared in _PROPERTIES.
              _obj.setDataType(
                _DATA_TYPE != null ? PropertyConverter.importDataType(_DATA_TYPE) : ModelConsts.NO_DATA_TYPE
              );
              _obj.setDefaultExpression(
                _DEFAULT_EXPRESSION != null ? PropertyConverter.importString(_DEFAULT_EXPRESSION) : null
              );
              _obj.setInherited(_INHERITED != null ? PropertyConverter.importBoolean(_INHERITED) : false);
              _obj.setName(
                _NAME != null ? PropertyConverter.importString(_NAME) : ModelConsts.NO_NAME
              );
              _obj.setNameQuoted(_NAME_QUOTED != null ? PropertyConverter.importBoolean(_NAME_QUOTED) : false);
              _obj.setNameScripted(_NAME_SCRIPTED != null ? PropertyConverter.importBoolean(_NAME_SCRIPTED) : false);
              _obj.setNameSurrogate(_NAME_SURROGATE != null ? PropertyConverter.importBoolean(_NAME_SURROGATE) : false);
              _obj.setNotNull(_NOT_NULL != null ? PropertyConverter.importBoolean(_NOT_NULL) : false);
              _obj.setOutdated(_OUTDATED != null ? PropertyConverter.importBoolean(_OUTDATED) : false);
              _obj.setPosition(_POSITION != null ? PropertyConverter.importShort(_POSITION) : (short)0);
              _obj.setStateNumber(
                _STATE_NUMBER != null ? PropertyConverter.importLong(_STATE_NUMBER) : 0L
              );
              // The reference is imported after all plain properties and through this object's
              // meta object. The key passed here must match the one used when exporting.
              _obj.setTypeRef(GPlumGeneratedModelUtil.importReference(
                _obj.getMetaObject(),
                LightExternalTableColumn.TYPE_REF,
                _properties
              ));
            }
          }

          /**
           * A rule declares no properties of its own. LightRule._PROPERTIES therefore resolves to
           * the field inherited from LightRuleBase, and import reuses the base importer.
           */
          static final class LightRule extends LightRuleBase implements GPlumRule {
            /**
             * Null here means rules declare no references of their own. Code that reads this field
             * must accept null.
             */
            static final BasicMetaReference<GPlumRule, ?>[] _REFERENCES = null;
            static BasicMetaObject<GPlumRule> META =
              new BasicMetaObject(
                ObjectKind.RULE,
                GPlumRule.class,
                LightRule::new,
                LightRuleBase::importProperties,
                LightRule._PROPERTIES,
                LightRule._REFERENCES,
                (BasicMetaObject[])null
              );

            @Override
            @NotNull
            public BasicMetaObject<GPlumRule> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends LightTriggerBase implements GPlumTrigger {
            /**
             * A trigger adds a single reference, to its called routine. Its plain properties and
             * their import come from LightTriggerBase.
             */
            static final BasicMetaReference<GPlumTrigger, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(
                LightTrigger.CALL_ROUTINE_REF,
                1,
                (o) -> ((PgGPlumBaseTrigger)o).getCallRoutine(),
                (o) -> ((PgGPlumBaseTrigger)o).getCallRoutineRef(),
                (o, value) -> ((PgGPlumBaseTrigger)o).setCallRoutineRef(((BasicReference)value)),
                (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0])
              )
            };
            static BasicMetaObject<GPlumTrigger> META =
              new BasicMetaObject(
                ObjectKind.TRIGGER,
                GPlumTrigger.class,
                LightTrigger::new,
                LightTriggerBase::importProperties,
                LightTrigger._PROPERTIES,
                LightTrigger._REFERENCES,
                (BasicMetaObject[])null
              );

            @Override
            @NotNull
            public BasicMetaObject<GPlumTrigger> getMetaObject() {
              return META;
            }
          }

          /**
           * External tables are registered as the FOREIGN_TABLE kind. Only checks, columns, rules
           * and triggers may appear as children. Adding a child kind means listing its META here.
           */
          static BasicMetaObject<GPlumExternalTable> META =
            new BasicMetaObject(
              ObjectKind.FOREIGN_TABLE,
              GPlumExternalTable.class,
              LightExternalTable::new,
              LightExternalTable::importProperties,
              LightExternalTable._PROPERTIES,
              LightExternalTable._REFERENCES,
              new BasicMetaObject[]{
                LightCheck.META,
                LightExternalTableColumn.META,
                LightRule.META,
                LightTrigger.META
              }
            );

          @Override
          @NotNull
          public BasicMetaObject<GPlumExternalTable> getMetaObject() {
            return META;
          }

        }

      }

    }

  }

}
