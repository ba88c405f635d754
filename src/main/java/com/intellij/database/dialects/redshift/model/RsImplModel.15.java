package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * In-memory Redshift model; its root, database, schema, operator and routine are nested light
 * element classes, and META below creates instances from a text storage.
 */
final class RsImplModel extends BaseModel implements RsModel
{
  /**
   * Root of the model tree; it declares no references of its own, so _REFERENCES is null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot
  {
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase
    {
      private int myHashCode;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements RsSchema
      {
        private int myHashCode;

        /**
         * Schema-level operator, described to the model framework by META, _PROPERTIES and
         * _REFERENCES.
         */
        static final class LightOperator extends BaseModel.LightBaseRegularElement implements RsOperator
        {
          /**
           * Writes each property only when it differs from its default, so a freshly created
           * operator exports nothing. The skip values must match the defaults used in
           * importProperties and _PROPERTIES, or a value would be lost or changed on a round trip.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer)
          {
            {
                String _value = getComment();
                if (_value != null)
                {
                  _consumer.accept("Comment", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isHashes();
                // false is the default for every boolean flag, so only true is written.
                if (_value != false)
                {
                  _consumer.accept("Hashes", PropertyConverter.export(_value));
                }
            }
            {
                DataType _value = getLeftType();
                // NO_DATA_TYPE means no type is set, for example the missing operand of a prefix
                // operator, so it is left out like null.
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE))
                {
                  _consumer.accept("LeftType", PropertyConverter.export(_value));
                }
            }
            {
                String _value = getName();
                // NO_NAME is the default name; leaving it out lets import restore it.
                if (_value != null && !eq(_value, ModelConsts.NO_NAME))
                {
                  _consumer.accept("Name", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isNameQuoted();
                if (_value != false)
                {
                  _consumer.accept("NameQuoted", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isNameScripted();
                if (_value != false)
                {
                  _consumer.accept("NameScripted", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isNameSurrogate();
                if (_value != false)
                {
                  _consumer.accept("NameSurrogate", PropertyConverter.export(_value));
                }
            }
            {
                long _value = getObjectId();
                // Long.MIN_VALUE means no object id is known; 0 can be a real id, so it cannot
                // serve as the default.
                if (_value != Long.MIN_VALUE)
                {
                  _consumer.accept("ObjectId", PropertyConverter.export(_value));
                }
            }
            {
                PgOperatorKind _value = getOperatorKind();
                // UNKNOWN is the default kind and is not written.
                if (_value != null && !eq(_value, PgOperatorKind.UNKNOWN))
                {
                  _consumer.accept("OperatorKind", PropertyConverter.export(_value));
                }
            }
            {
                boolean _value = isOutdated();
                if (_value != false)
                {
                  _consumer.accept("Outdated", PropertyConverter.export(_value));
                }
            }
            {
                DataType _value = getResultType();
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE))
                {
                  _consumer.accept("ResultType", PropertyConverter.export(_value));
                }
            }
            {
                DataType _value = getRightType();
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE))
                {
                  _consumer.accept("RightType", PropertyConverter.export(_value));
                }
            }
            {
                long _value = getStateNumber();
                // A state number of 0 is the default and is not written.
                if (_value != 0L)
                {
                  _consumer.accept("StateNumber", PropertyConverter.export(_value));
                }
            }
            {
              // References are written after the plain properties. Each one writes its own entries
              // under its meta id, and an absent reference writes nothing.
              BasicReference _ref = getCallRoutineRef();
              if (_ref != null)
              {
                _ref.exportProperties(CALL_ROUTINE_REF, _consumer);
              }
            }
            {
              BasicReference _ref = getCommuteOperatorRef();
              if (_ref != null)
              {
                _ref.exportProperties(COMMUTE_OPERATOR_REF, _consumer);
              }
            }
            {
              BasicReference _ref = getJoinRoutineRef();
              if (_ref != null)
              {
                _ref.exportProperties(JOIN_ROUTINE_REF, _consumer);
              }
            }
            {
              BasicReference _ref = getNegateOperatorRef();
              if (_ref != null)
              {
                _ref.exportProperties(NEGATE_OPERATOR_REF, _consumer);
              }
            }
            {
              BasicReference _ref = getRestrictRoutineRef();
              if (_ref != null)
              {
                _ref.exportProperties(RESTRICT_ROUTINE_REF, _consumer);
              }
            }
          }

          /**
           * Instance form; forwards to the static importer, which META also uses as its import
           * function.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties)
          {
            importProperties(this, _properties);
          }

          /**
           * Reads every name first and then assigns them all. A missing entry resets that property
           * to its default and does not keep the current value, so importing into an existing
           * object replaces its whole state. The defaults here must match the skip values in
           * exportProperties.
           */
          static void importProperties(@NotNull RsOperator _obj, @NotNull NameValueGetter<String> _properties)
          {
            @Nullable String Comment = _properties.get("Comment");
            @Nullable String Hashes = _properties.get("Hashes");
            @Nullable String LeftType = _properties.get("LeftType");
            @Nullable String Name = _properties.get("Name");
            @Nullable String NameQuoted = _properties.get("NameQuoted");
            @Nullable String NameScripted = _properties.get("NameScripted");
            @Nullable String NameSurrogate = _properties.get("NameSurrogate");
            @Nullable String ObjectId = _properties.get("ObjectId");
            @Nullable String OperatorKind = _properties.get("OperatorKind");
            @Nullable String Outdated = _properties.get("Outdated");
            @Nullable String ResultType = _properties.get("ResultType");
            @Nullable String RightType = _properties.get("RightType");
            @Nullable String StateNumber = _properties.get("StateNumber");
            // A missing comment becomes null, which matches the null default in _PROPERTIES.
            _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
            _obj.setHashes(Hashes != null ? PropertyConverter.importBoolean(Hashes) : false);
            _obj.setLeftType(LeftType != null ? PropertyConverter.importDataType(LeftType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
            _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
            _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
            // A missing id becomes Long.MIN_VALUE, the same "unknown" marker that export skips.
            _obj.setObjectId(ObjectId != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
            // The operator kind is parsed by the Postgres-base converter, because the kind type
            // comes from there.
            _obj.setOperatorKind(OperatorKind != null ? PgBasePropertyConverter.importPgOperatorKind(OperatorKind) : PgOperatorKind.UNKNOWN);
            _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
            _obj.setResultType(ResultType != null ? PropertyConverter.importDataType(ResultType) : ModelConsts.NO_DATA_TYPE);
            _obj.setRightType(RightType != null ? PropertyConverter.importDataType(RightType) : ModelConsts.NO_DATA_TYPE);
            _obj.setStateNumber(StateNumber != null ? PropertyConverter.importLong(StateNumber) : 0L);
            // Each reference is rebuilt through the operator's meta object, under the same id that
            // export used.
            _obj.setCallRoutineRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), CALL_ROUTINE_REF, _properties));
            _obj.setCommuteOperatorRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), COMMUTE_OPERATOR_REF, _properties));
            _obj.setJoinRoutineRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), JOIN_ROUTINE_REF, _properties));
            _obj.setNegateOperatorRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), NEGATE_OPERATOR_REF, _properties));
            _obj.setRestrictRoutineRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), RESTRICT_ROUTINE_REF, _properties));
          }

          /**
           * Property table: id, default, getter, setter and a final flag. The defaults are the
           * same values export skips and import falls back to. The true flag on OBJECT_ID,
           * OUTDATED, RESULT_TYPE and STATE_NUMBER marks them apart from the others.
           */
          static final BasicMetaProperty<RsOperator, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(COMMENT, (String)null, (o) -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty<>(HASHES, false, (o) -> ((PgBaseOperator)o).isHashes(), (o, v) -> ((PgBaseOperator)o).setHashes((Boolean)v), false),
            new BasicMetaProperty<>(LEFT_TYPE, ModelConsts.NO_DATA_TYPE, (o) -> ((PgBaseOperator)o).getLeftType(), (o, v) -> ((PgBaseOperator)o).setLeftType((DataType)v), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (o) -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (o) -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (o) -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (o) -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
            new BasicMetaProperty<>(OPERATOR_KIND, PgOperatorKind.UNKNOWN, (o) -> ((PgBaseOperator)o).getOperatorKind(), (o, v) -> ((PgBaseOperator)o).setOperatorKind((PgOperatorKind)v), false),
            new BasicMetaProperty<>(OUTDATED, false, (o) -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty<>(RESULT_TYPE, ModelConsts.NO_DATA_TYPE, (o) -> ((PgBaseOperator)o).getResultType(), (o, v) -> ((PgBaseOperator)o).setResultType((DataType)v), true),
            new BasicMetaProperty<>(RIGHT_TYPE, ModelConsts.NO_DATA_TYPE, (o) -> ((PgBaseOperator)o).getRightType(), (o, v) -> ((PgBaseOperator)o).setRightType((DataType)v), false),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, (o) -> ((PgBaseCatalogObject)o).getStateNumber(), (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true)
          };
          /**
           * Reference table. Each entry has the resolved target getter, the raw reference getter
           * and setter, and an empty array of extra property ids; the 1 is the same for all five.
           */
          static final BasicMetaReference<RsOperator, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference<>(CALL_ROUTINE_REF, 1, (o) -> ((PgBaseOperator)o).getCallRoutine(), (o) -> ((PgBaseOperator)o).getCallRoutineRef(), (o, v) -> ((PgBaseOperator)o).setCallRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(COMMUTE_OPERATOR_REF, 1, (o) -> ((PgBaseOperator)o).getCommuteOperator(), (o) -> ((PgBaseOperator)o).getCommuteOperatorRef(), (o, v) -> ((PgBaseOperator)o).setCommuteOperatorRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(JOIN_ROUTINE_REF, 1, (o) -> ((PgBaseOperator)o).getJoinRoutine(), (o) -> ((PgBaseOperator)o).getJoinRoutineRef(), (o, v) -> ((PgBaseOperator)o).setJoinRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(NEGATE_OPERATOR_REF, 1, (o) -> ((PgBaseOperator)o).getNegateOperator(), (o) -> ((PgBaseOperator)o).getNegateOperatorRef(), (o, v) -> ((PgBaseOperator)o).setNegateOperatorRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(RESTRICT_ROUTINE_REF, 1, (o) -> ((PgBaseOperator)o).getRestrictRoutine(), (o) -> ((PgBaseOperator)o).getRestrictRoutineRef(), (o, v) -> ((PgBaseOperator)o).setRestrictRoutineRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * Ties the operator kind to its factory, importer and tables. It has no child meta
           * objects, so the last argument is null. This field is not final, unlike the tables
           * above.
           */
          static BasicMetaObject<RsOperator> META = new BasicMetaObject<>(ObjectKind.OPERATOR, RsOperator.class, LightOperator::new, LightOperator::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @NotNull
          @Override
          public BasicMetaObject<RsOperator> getMetaObject()
          {
            return META;
          }
        }

        /**
         * Placeholder routine. It has no parent, database or schema, and its argument family is
         * the shared null family, so code using it must allow for null from those getters.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements RsRoutine
        {
          @NotNull
          @Override
          public ObjectKind getKind()
          {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent()
          {
            // No parent is linked; callers must handle null.
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<RsRoutine> getParentFamily()
          {
            return null;
          }

          @Override
          public BasicDatabase getDatabase()
          {
            return null;
          }

          @Override
          public RsSchema getSchema()
          {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds()
          {
            // Argument is reported as the only family kind, but getFamilies returns an empty list
            // and getArguments returns the null family, so it never holds arguments.
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies()
          {
            return Collections.emptyList();
          }

          private int myHashCode;
          /**
           * Keeps the hash code computed by the base class so it is not recomputed on every
           * lookup.
           */
          @Override
          protected void setStoredHashCode(int hashCode)
          {
            myHashCode = hashCode;
          }

          @Override
          public int getStoredHashCode()
          {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<RsRoutineArgument> getArguments()
          {
            // The raw cast is needed because NullFamily is one shared instance used for every
            // element type.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName()
          {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName()
          {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity()
          {
            // Same as calling identity(true).
            return identity(true);
          }
        }
      }
    }

    /**
     * Root's stored hash code field; its accessors are not in this class.
     */
    private int myHashCode;

    static final BasicMetaReference<RsRoot,?>[] _REFERENCES = null;
  }

  /**
   * Model descriptor for Redshift: it pairs the Dbms with the root meta object and builds an
   * RsImplModel from a storage. The cast assumes that storage is a ModelTextStorage.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class, storage -> new RsImplModel((ModelTextStorage)storage));
}
