package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;

import org.jetbrains.annotations.NotNull;

/**
 * Light element classes are nested in the order root, schema, def type, method, and each declares
 * its own _REFERENCES array.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {
  static final class LightRoot extends LightBaseRoot implements Db2Root {
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightDefType extends LightBaseRegularElement implements Db2DefType {
        static final BasicMetaReference<Db2DefType, ?>[] _REFERENCES = null;

        /**
         * Three members must agree for every property: exportProperties, the static
         * importProperties, and _PROPERTIES. They must use the same names and the same defaults.
         * If one of them drifts, an exported method no longer reads back to the same state.
         */
        static final class LightMethod extends LightBaseRegularElement implements Db2Method {
          // Only values that differ from their defaults are written.
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            // A null consumer is reported through $$$reportNull$$$0 with index 15 before any
            // property is read.
            if (_consumer == null) $$$reportNull$$$0(15);
            boolean _allowParallel_val = isAllowParallel();
            if (_allowParallel_val) {
              // Boolean flags whose default is false are written only when true. A false flag
              // leaves no entry, and import turns that absence back into false.
              _consumer.accept("AllowParallel", PropertyConverter.export(_allowParallel_val));
            }
            boolean _autoCreated_val = isAutoCreated();
            if (_autoCreated_val) {
              _consumer.accept("AutoCreated", PropertyConverter.export(_autoCreated_val));
            }
            // For enum and String properties, null is the default. A null value is never handed to
            // PropertyConverter.export.
            Db2CommitOnReturnPolicy _commitOnReturn_val = getCommitOnReturn();
            if (_commitOnReturn_val != null) {
              _consumer.accept("CommitOnReturn", PropertyConverter.export(_commitOnReturn_val));
            }
            boolean _deterministic_val = isDeterministic();
            if (_deterministic_val) {
              _consumer.accept("Deterministic", PropertyConverter.export(_deterministic_val));
            }
            int _dynamicResultSets_val = getDynamicResultSets();
            // Zero is the default, so only non-zero counts are written. Negative values are not
            // filtered and are written as they are.
            if (_dynamicResultSets_val != 0) {
              _consumer.accept("DynamicResultSets", PropertyConverter.export(_dynamicResultSets_val));
            }
            boolean _external_val = isExternal();
            if (_external_val) {
              _consumer.accept("External", PropertyConverter.export(_external_val));
            }
            boolean _externalAction_val = isExternalAction();
            // ExternalAction is the one flag that defaults to true, so the test is inverted: only
            // false is written. Import supplies true when the key is absent. If one side changes
            // without the other, every method loses or flips this flag on a round trip.
            if (!_externalAction_val) {
              _consumer.accept("ExternalAction", PropertyConverter.export(_externalAction_val));
            }
            String _externalName_val = getExternalName();
            if (_externalName_val != null) {
              _consumer.accept("ExternalName", PropertyConverter.export(_externalName_val));
            }
            boolean _fenced_val = isFenced();
            if (_fenced_val) {
              _consumer.accept("Fenced", PropertyConverter.export(_fenced_val));
            }
            boolean _finalCall_val = isFinalCall();
            if (_finalCall_val) {
              _consumer.accept("FinalCall", PropertyConverter.export(_finalCall_val));
            }
            String _language_val = getLanguage();
            if (_language_val != null) {
              _consumer.accept("Language", PropertyConverter.export(_language_val));
            }
            String _name_val = getName();
            // ModelConsts.NO_NAME counts as "no name" and is skipped just like null. Import
            // restores NO_NAME when the key is absent, so an unnamed method never gets a "Name"
            // entry.
            if (_name_val != null && !eq(_name_val, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(_name_val));
            }
            boolean _nameQuoted_val = isNameQuoted();
            if (_nameQuoted_val) {
              _consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted_val));
            }
            boolean _nameScripted_val = isNameScripted();
            if (_nameScripted_val) {
              _consumer.accept("NameScripted", PropertyConverter.export(_nameScripted_val));
            }
            boolean _nameSurrogate_val = isNameSurrogate();
            if (_nameSurrogate_val) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate_val));
            }
            Db2NullInputAction _nullInputAction_val = getNullInputAction();
            if (_nullInputAction_val != null) {
              _consumer.accept("NullInputAction", PropertyConverter.export(_nullInputAction_val));
            }
            long _objectId_val = getObjectId();
            // Long.MIN_VALUE marks an unset object id and is never written. A real id of 0 is
            // still exported, because only the sentinel is skipped.
            if (_objectId_val != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(_objectId_val));
            }
            boolean _outdated_val = isOutdated();
            if (_outdated_val) {
              _consumer.accept("Outdated", PropertyConverter.export(_outdated_val));
            }
            boolean _overriding_val = isOverriding();
            if (_overriding_val) {
              _consumer.accept("Overriding", PropertyConverter.export(_overriding_val));
            }
            Db2ParameterStyle _parameterStyle_val = getParameterStyle();
            if (_parameterStyle_val != null) {
              _consumer.accept("ParameterStyle", PropertyConverter.export(_parameterStyle_val));
            }
            Db2ProgramType _programType_val = getProgramType();
            if (_programType_val != null) {
              _consumer.accept("ProgramType", PropertyConverter.export(_programType_val));
            }
            DasRoutine.Kind _routineKind_val = getRoutineKind();
            // DasRoutine.Kind.NONE is the default kind and is skipped like null. Import falls back
            // to NONE, not to null.
            if (_routineKind_val != null && !eq(_routineKind_val, DasRoutine.Kind.NONE)) {
              _consumer.accept("RoutineKind", PropertyConverter.export(_routineKind_val));
            }
            Db2SavepointLevel _savepointLevel_val = getSavepointLevel();
            if (_savepointLevel_val != null) {
              _consumer.accept("SavepointLevel", PropertyConverter.export(_savepointLevel_val));
            }
            int _scratchpadSize_val = getScratchpadSize();
            if (_scratchpadSize_val != 0) {
              _consumer.accept("ScratchpadSize", PropertyConverter.export(_scratchpadSize_val));
            }
            boolean _secured_val = isSecured();
            if (_secured_val) {
              _consumer.accept("Secured", PropertyConverter.export(_secured_val));
            }
            boolean _selfAsResult_val = isSelfAsResult();
            if (_selfAsResult_val) {
              _consumer.accept("SelfAsResult", PropertyConverter.export(_selfAsResult_val));
            }
            int _sourceTextLength_val = getSourceTextLength();
            // A source text length of 0 is treated as unknown and is left out. Import restores 0
            // when the key is absent.
            if (_sourceTextLength_val != 0) {
              _consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength_val));
            }
            String _specificName_val = getSpecificName();
            if (_specificName_val != null) {
              _consumer.accept("SpecificName", PropertyConverter.export(_specificName_val));
            }
            RoutineSqlAccess _sqlAccess_val = getSqlAccess();
            if (_sqlAccess_val != null) {
              _consumer.accept("SqlAccess", PropertyConverter.export(_sqlAccess_val));
            }
            boolean _threadSafe_val = isThreadSafe();
            if (_threadSafe_val) {
              _consumer.accept("ThreadSafe", PropertyConverter.export(_threadSafe_val));
            }
            boolean _withDbInfo_val = isWithDbInfo();
            if (_withDbInfo_val) {
              _consumer.accept("WithDbInfo", PropertyConverter.export(_withDbInfo_val));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // A null getter is reported through $$$reportNull$$$0 with index 16 before delegating.
            if (_properties == null) $$$reportNull$$$0(16);
            importProperties(this, _properties);
          }

          // Missing values fall back to their defaults.
          static void importProperties(@NotNull Db2Method _obj, @NotNull NameValueGetter<String> _properties) {
            // Indexes 17 and 18 tell apart a null target from a null getter.
            if (_obj == null) $$$reportNull$$$0(17);
            if (_properties == null) $$$reportNull$$$0(18);
            // Every key is read once, and each setter below is called exactly once, whether or not
            // its key is present. Import therefore overwrites all 31 properties. A key missing
            // from the source resets that property to its default instead of keeping the object's
            // current value.
            String _allowParallel_prop = _properties.get("AllowParallel");
            String _autoCreated_prop = _properties.get("AutoCreated");
            String _commitOnReturn_prop = _properties.get("CommitOnReturn");
            String _deterministic_prop = _properties.get("Deterministic");
            String _dynamicResultSets_prop = _properties.get("DynamicResultSets");
            String _external_prop = _properties.get("External");
            String _externalAction_prop = _properties.get("ExternalAction");
            String _externalName_prop = _properties.get("ExternalName");
            String _fenced_prop = _properties.get("Fenced");
            String _finalCall_prop = _properties.get("FinalCall");
            String _language_prop = _properties.get("Language");
            String _name_prop = _properties.get("Name");
            String _nameQuoted_prop = _properties.get("NameQuoted");
            String _nameScripted_prop = _properties.get("NameScripted");
            String _nameSurrogate_prop = _properties.get("NameSurrogate");
            String _nullInputAction_prop = _properties.get("NullInputAction");
            String _objectId_prop = _properties.get("ObjectId");
            String _outdated_prop = _properties.get("Outdated");
            String _overriding_prop = _properties.get("Overriding");
            String _parameterStyle_prop = _properties.get("ParameterStyle");
            String _programType_prop = _properties.get("ProgramType");
            String _routineKind_prop = _properties.get("RoutineKind");
            String _savepointLevel_prop = _properties.get("SavepointLevel");
            String _scratchpadSize_prop = _properties.get("ScratchpadSize");
            String _secured_prop = _properties.get("Secured");
            String _selfAsResult_prop = _properties.get("SelfAsResult");
            String _sourceTextLength_prop = _properties.get("SourceTextLength");
            String _specificName_prop = _properties.get("SpecificName");
            String _sqlAccess_prop = _properties.get("SqlAccess");
            String _threadSafe_prop = _properties.get("ThreadSafe");
            String _withDbInfo_prop = _properties.get("WithDbInfo");
            // Each fallback must equal the value that exportProperties skips. Otherwise a property
            // left out on export would come back different.
            _obj.setAllowParallel(_allowParallel_prop != null ? PropertyConverter.importBoolean(_allowParallel_prop) : false);
            _obj.setAutoCreated(_autoCreated_prop != null ? PropertyConverter.importBoolean(_autoCreated_prop) : false);
            // Enum properties from the Db2 properties package go through Db2PropertyConverter.
            // Shared types such as booleans, numbers, strings, DasRoutine.Kind and
            // RoutineSqlAccess go through PropertyConverter.
            _obj.setCommitOnReturn(_commitOnReturn_prop != null ? Db2PropertyConverter.importDb2CommitOnReturnPolicy(_commitOnReturn_prop) : null);
            _obj.setDeterministic(_deterministic_prop != null ? PropertyConverter.importBoolean(_deterministic_prop) : false);
            _obj.setDynamicResultSets(_dynamicResultSets_prop != null ? PropertyConverter.importInt(_dynamicResultSets_prop) : 0);
            _obj.setExternal(_external_prop != null ? PropertyConverter.importBoolean(_external_prop) : false);
            // This fallback is true, unlike every other boolean here. It matches the inverted
            // export test and the true default in _PROPERTIES.
            _obj.setExternalAction(_externalAction_prop != null ? PropertyConverter.importBoolean(_externalAction_prop) : true);
            _obj.setExternalName(_externalName_prop != null ? PropertyConverter.importString(_externalName_prop) : null);
            _obj.setFenced(_fenced_prop != null ? PropertyConverter.importBoolean(_fenced_prop) : false);
            _obj.setFinalCall(_finalCall_prop != null ? PropertyConverter.importBoolean(_finalCall_prop) : false);
            _obj.setLanguage(_language_prop != null ? PropertyConverter.importString(_language_prop) : null);
            // The fallback is ModelConsts.NO_NAME, not null, matching the name test in
            // exportProperties.
            _obj.setName(_name_prop != null ? PropertyConverter.importString(_name_prop) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted_prop != null ? PropertyConverter.importBoolean(_nameQuoted_prop) : false);
            _obj.setNameScripted(_nameScripted_prop != null ? PropertyConverter.importBoolean(_nameScripted_prop) : false);
            _obj.setNameSurrogate(_nameSurrogate_prop != null ? PropertyConverter.importBoolean(_nameSurrogate_prop) : false);
            _obj.setNullInputAction(_nullInputAction_prop != null ? Db2PropertyConverter.importDb2NullInputAction(_nullInputAction_prop) : null);
            // The fallback is the Long.MIN_VALUE sentinel, so an absent "ObjectId" key means "no
            // id" rather than id 0.
            _obj.setObjectId(_objectId_prop != null ? PropertyConverter.importLong(_objectId_prop) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated_prop != null ? PropertyConverter.importBoolean(_outdated_prop) : false);
            _obj.setOverriding(_overriding_prop != null ? PropertyConverter.importBoolean(_overriding_prop) : false);
            _obj.setParameterStyle(_parameterStyle_prop != null ? Db2PropertyConverter.importDb2ParameterStyle(_parameterStyle_prop) : null);
            _obj.setProgramType(_programType_prop != null ? Db2PropertyConverter.importDb2ProgramType(_programType_prop) : null);
            // The fallback is DasRoutine.Kind.NONE, matching the kind test in exportProperties.
            _obj.setRoutineKind(_routineKind_prop != null ? PropertyConverter.importDasRoutineKind(_routineKind_prop) : DasRoutine.Kind.NONE);
            _obj.setSavepointLevel(_savepointLevel_prop != null ? Db2PropertyConverter.importDb2SavepointLevel(_savepointLevel_prop) : null);
            _obj.setScratchpadSize(_scratchpadSize_prop != null ? PropertyConverter.importInt(_scratchpadSize_prop) : 0);
            _obj.setSecured(_secured_prop != null ? PropertyConverter.importBoolean(_secured_prop) : false);
            _obj.setSelfAsResult(_selfAsResult_prop != null ? PropertyConverter.importBoolean(_selfAsResult_prop) : false);
            _obj.setSourceTextLength(_sourceTextLength_prop != null ? PropertyConverter.importInt(_sourceTextLength_prop) : 0);
            _obj.setSpecificName(_specificName_prop != null ? PropertyConverter.importString(_specificName_prop) : null);
            _obj.setSqlAccess(_sqlAccess_prop != null ? PropertyConverter.importRoutineSqlAccess(_sqlAccess_prop) : null);
            _obj.setThreadSafe(_threadSafe_prop != null ? PropertyConverter.importBoolean(_threadSafe_prop) : false);
            _obj.setWithDbInfo(_withDbInfo_prop != null ? PropertyConverter.importBoolean(_withDbInfo_prop) : false);
          }

          /**
           * There is one entry per property, listed in the same order as exportProperties. The
           * second argument is the default value. It must match both the skip condition on export
           * and the fallback on import, for example true for EXTERNAL_ACTION, Long.MIN_VALUE for
           * OBJECT_ID and ModelConsts.NO_NAME for NAME. Each getter and setter casts the method to
           * the interface that declares the accessor, such as Db2LikeRoutine, BasicRoutine,
           * BasicNamedElement or Db2Method. Every Db2Method handled through this table must
           * therefore implement all of those interfaces, or the cast throws ClassCastException.
           */
          static final BasicMetaProperty<Db2Method, ?>[] _PROPERTIES = {
            new BasicMetaProperty<Db2Method, Boolean>(ALLOW_PARALLEL, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isAllowParallel();}, (obj, value) -> {((Db2LikeRoutine)obj).setAllowParallel((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(AUTO_CREATED, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isAutoCreated();}, (obj, value) -> {((Db2LikeRoutine)obj).setAutoCreated((Boolean)value);}, true),
            new BasicMetaProperty<Db2Method, Db2CommitOnReturnPolicy>(COMMIT_ON_RETURN, null, obj -> {return ((Db2LikeRoutine)obj).getCommitOnReturn();}, (obj, value) -> {((Db2LikeRoutine)obj).setCommitOnReturn((Db2CommitOnReturnPolicy)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(DETERMINISTIC, false, obj -> {return (Boolean)((BasicRoutine)obj).isDeterministic();}, (obj, value) -> {((BasicModRoutine)obj).setDeterministic((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Integer>(DYNAMIC_RESULT_SETS, 0, obj -> {return (Integer)((Db2LikeRoutine)obj).getDynamicResultSets();}, (obj, value) -> {((Db2LikeRoutine)obj).setDynamicResultSets((Integer)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(EXTERNAL, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isExternal();}, (obj, value) -> {((Db2LikeRoutine)obj).setExternal((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(EXTERNAL_ACTION, true, obj -> {return (Boolean)((Db2LikeRoutine)obj).isExternalAction();}, (obj, value) -> {((Db2LikeRoutine)obj).setExternalAction((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, String>(EXTERNAL_NAME, null, obj -> {return ((Db2LikeRoutine)obj).getExternalName();}, (obj, value) -> {((Db2LikeRoutine)obj).setExternalName((String)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(FENCED, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isFenced();}, (obj, value) -> {((Db2LikeRoutine)obj).setFenced((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(FINAL_CALL, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isFinalCall();}, (obj, value) -> {((Db2LikeRoutine)obj).setFinalCall((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, String>(LANGUAGE, null, obj -> {return ((Db2LikeRoutine)obj).getLanguage();}, (obj, value) -> {((Db2LikeRoutine)obj).setLanguage((String)value);}, false),
            new BasicMetaProperty<Db2Method, String>(NAME, ModelConsts.NO_NAME, obj -> {return ((BasicNamedElement)obj).getName();}, (obj, value) -> {((BasicModNamedElement)obj).setName((String)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(NAME_QUOTED, false, obj -> {return (Boolean)((BasicNamedElement)obj).isNameQuoted();}, (obj, value) -> {((BasicModNamedElement)obj).setNameQuoted((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(NAME_SCRIPTED, false, obj -> {return (Boolean)((BasicNamedElement)obj).isNameScripted();}, (obj, value) -> {((BasicModNamedElement)obj).setNameScripted((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(NAME_SURROGATE, false, obj -> {return (Boolean)((BasicNamedElement)obj).isNameSurrogate();}, (obj, value) -> {((BasicModNamedElement)obj).setNameSurrogate((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Db2NullInputAction>(NULL_INPUT_ACTION, null, obj -> {return ((Db2LikeRoutine)obj).getNullInputAction();}, (obj, value) -> {((Db2LikeRoutine)obj).setNullInputAction((Db2NullInputAction)value);}, false),
            new BasicMetaProperty<Db2Method, Long>(OBJECT_ID, Long.MIN_VALUE, obj -> {return (Long)((BasicIdentifiedElement)obj).getObjectId();}, (obj, value) -> {((BasicModIdentifiedElement)obj).setObjectId((Long)value);}, true),
            new BasicMetaProperty<Db2Method, Boolean>(OUTDATED, false, obj -> {return (Boolean)((BasicElement)obj).isOutdated();}, (obj, value) -> {((BasicModElement)obj).setOutdated((Boolean)value);}, true),
            new BasicMetaProperty<Db2Method, Boolean>(OVERRIDING, false, obj -> {return (Boolean)((Db2Method)obj).isOverriding();}, (obj, value) -> {((Db2Method)obj).setOverriding((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Db2ParameterStyle>(PARAMETER_STYLE, null, obj -> {return ((Db2LikeRoutine)obj).getParameterStyle();}, (obj, value) -> {((Db2LikeRoutine)obj).setParameterStyle((Db2ParameterStyle)value);}, false),
            new BasicMetaProperty<Db2Method, Db2ProgramType>(PROGRAM_TYPE, null, obj -> {return ((Db2LikeRoutine)obj).getProgramType();}, (obj, value) -> {((Db2LikeRoutine)obj).setProgramType((Db2ProgramType)value);}, false),
            new BasicMetaProperty<Db2Method, DasRoutine.Kind>(ROUTINE_KIND, DasRoutine.Kind.NONE, obj -> {return ((BasicRoutine)obj).getRoutineKind();}, (obj, value) -> {((BasicModRoutine)obj).setRoutineKind((DasRoutine.Kind)value);}, false),
            new BasicMetaProperty<Db2Method, Db2SavepointLevel>(SAVEPOINT_LEVEL, null, obj -> {return ((Db2LikeRoutine)obj).getSavepointLevel();}, (obj, value) -> {((Db2LikeRoutine)obj).setSavepointLevel((Db2SavepointLevel)value);}, false),
            new BasicMetaProperty<Db2Method, Integer>(SCRATCHPAD_SIZE, 0, obj -> {return (Integer)((Db2LikeRoutine)obj).getScratchpadSize();}, (obj, value) -> {((Db2LikeRoutine)obj).setScratchpadSize((Integer)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(SECURED, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isSecured();}, (obj, value) -> {((Db2LikeRoutine)obj).setSecured((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(SELF_AS_RESULT, false, obj -> {return (Boolean)((Db2Method)obj).isSelfAsResult();}, (obj, value) -> {((Db2Method)obj).setSelfAsResult((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Integer>(SOURCE_TEXT_LENGTH, 0, obj -> {return (Integer)((BasicSourceAware)obj).getSourceTextLength();}, (obj, value) -> {((BasicModSourceAware)obj).setSourceTextLength((Integer)value);}, true),
            new BasicMetaProperty<Db2Method, String>(SPECIFIC_NAME, null, obj -> {return ((Db2LikeRoutine)obj).getSpecificName();}, (obj, value) -> {((Db2LikeRoutine)obj).setSpecificName((String)value);}, true),
            new BasicMetaProperty<Db2Method, RoutineSqlAccess>(SQL_ACCESS, null, obj -> {return ((Db2LikeRoutine)obj).getSqlAccess();}, (obj, value) -> {((Db2LikeRoutine)obj).setSqlAccess((RoutineSqlAccess)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(THREAD_SAFE, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isThreadSafe();}, (obj, value) -> {((Db2LikeRoutine)obj).setThreadSafe((Boolean)value);}, false),
            new BasicMetaProperty<Db2Method, Boolean>(WITH_DB_INFO, false, obj -> {return (Boolean)((Db2LikeRoutine)obj).isWithDbInfo();}, (obj, value) -> {((Db2LikeRoutine)obj).setWithDbInfo((Boolean)value);}, false)
          };
          /**
           * Left null rather than an empty array, like the _REFERENCES fields of the enclosing
           * root, schema and def type classes.
           */
          static final BasicMetaReference<Db2Method, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
