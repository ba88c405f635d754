package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * DB2 LUW model built from text storage; the nested Light classes follow the object tree root,
 * schema, module, module routine, argument.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The factory casts its storage to ModelTextStorage, so this meta model can only build models
   * over that storage type.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel(
    Dbms.DB2_LUW, LightRoot.META, Db2Model.class, storage -> new Db2ImplModel((ModelTextStorage) storage)
  );

  /**
   * Root of the DB2 model tree; it declares no meta references.
   */
  static final class LightRoot extends LightBaseRoot implements Db2Root {
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    /**
     * Schema element under the root; it declares no meta references.
     */
    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      /**
       * Module element inside a schema; it declares no meta references.
       */
      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        static final BasicMetaReference<Db2Module, ?>[] _REFERENCES = null;

        /**
         * Routine that belongs to a module. The property lambdas cast the same instance to
         * Db2LikeRoutine, BasicRoutine, BasicModRoutine, BasicNamedElement, Db2ModuleElement and
         * others, so an object used through this meta must implement all of them, or access throws
         * ClassCastException.
         */
        static final class LightModuleRoutine extends LightBaseRegularElement implements Db2ModuleRoutine {
          /**
           * Each entry gives a property's key, its default, a getter and a setter. The defaults
           * must stay equal to the fallbacks in importProperties, or a routine read with a
           * property absent will differ from one created with defaults. Entries are in
           * alphabetical order of property key, the same order importProperties reads and sets
           * them.
           */
          static final BasicMetaProperty<Db2ModuleRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(ALLOW_PARALLEL, false,
              routine -> ((Db2LikeRoutine) routine).isAllowParallel(),
              (routine, value) -> ((Db2LikeRoutine) routine).setAllowParallel((Boolean) value), false),
            new BasicMetaProperty(AUTO_CREATED, false,
              routine -> ((Db2LikeRoutine) routine).isAutoCreated(),
              (routine, value) -> ((Db2LikeRoutine) routine).setAutoCreated((Boolean) value), true),
            new BasicMetaProperty(COMMIT_ON_RETURN, null,
              routine -> ((Db2LikeRoutine) routine).getCommitOnReturn(),
              (routine, value) -> ((Db2LikeRoutine) routine).setCommitOnReturn((Db2CommitOnReturnPolicy) value), false),
            new BasicMetaProperty(DETERMINISTIC, false,
              routine -> ((BasicRoutine) routine).isDeterministic(),
              (routine, value) -> ((BasicModRoutine) routine).setDeterministic((Boolean) value), false),
            new BasicMetaProperty(DYNAMIC_RESULT_SETS, 0,
              routine -> ((Db2LikeRoutine) routine).getDynamicResultSets(),
              (routine, value) -> ((Db2LikeRoutine) routine).setDynamicResultSets((Integer) value), false),
            new BasicMetaProperty(EXTERNAL, false,
              routine -> ((Db2LikeRoutine) routine).isExternal(),
              (routine, value) -> ((Db2LikeRoutine) routine).setExternal((Boolean) value), false),
            new BasicMetaProperty(EXTERNAL_ACTION, true,
              routine -> ((Db2LikeRoutine) routine).isExternalAction(),
              (routine, value) -> ((Db2LikeRoutine) routine).setExternalAction((Boolean) value), false),
            new BasicMetaProperty(EXTERNAL_NAME, null,
              routine -> ((Db2LikeRoutine) routine).getExternalName(),
              (routine, value) -> ((Db2LikeRoutine) routine).setExternalName((String) value), false),
            new BasicMetaProperty(FENCED, false,
              routine -> ((Db2LikeRoutine) routine).isFenced(),
              (routine, value) -> ((Db2LikeRoutine) routine).setFenced((Boolean) value), false),
            new BasicMetaProperty(FINAL_CALL, false,
              routine -> ((Db2LikeRoutine) routine).isFinalCall(),
              (routine, value) -> ((Db2LikeRoutine) routine).setFinalCall((Boolean) value), false),
            new BasicMetaProperty(LANGUAGE, null,
              routine -> ((Db2LikeRoutine) routine).getLanguage(),
              (routine, value) -> ((Db2LikeRoutine) routine).setLanguage((String) value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
              routine -> ((BasicNamedElement) routine).getName(),
              (routine, value) -> ((BasicModNamedElement) routine).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
              routine -> ((BasicNamedElement) routine).isNameQuoted(),
              (routine, value) -> ((BasicModNamedElement) routine).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
              routine -> ((BasicNamedElement) routine).isNameScripted(),
              (routine, value) -> ((BasicModNamedElement) routine).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
              routine -> ((BasicNamedElement) routine).isNameSurrogate(),
              (routine, value) -> ((BasicModNamedElement) routine).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(NULL_INPUT_ACTION, null,
              routine -> ((Db2LikeRoutine) routine).getNullInputAction(),
              (routine, value) -> ((Db2LikeRoutine) routine).setNullInputAction((Db2NullInputAction) value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
              routine -> ((BasicIdentifiedElement) routine).getObjectId(),
              (routine, value) -> ((BasicModIdentifiedElement) routine).setObjectId((Long) value), true),
            new BasicMetaProperty(OUTDATED, false,
              routine -> ((BasicElement) routine).isOutdated(),
              (routine, value) -> ((BasicModElement) routine).setOutdated((Boolean) value), true),
            new BasicMetaProperty(PARAMETER_STYLE, null,
              routine -> ((Db2LikeRoutine) routine).getParameterStyle(),
              (routine, value) -> ((Db2LikeRoutine) routine).setParameterStyle((Db2ParameterStyle) value), false),
            new BasicMetaProperty(PROGRAM_TYPE, null,
              routine -> ((Db2LikeRoutine) routine).getProgramType(),
              (routine, value) -> ((Db2LikeRoutine) routine).setProgramType((Db2ProgramType) value), false),
            new BasicMetaProperty(PUBLISHED, false,
              routine -> ((Db2ModuleElement) routine).isPublished(),
              (routine, value) -> ((Db2ModuleElement) routine).setPublished((Boolean) value), false),
            new BasicMetaProperty(ROUTINE_KIND, DasRoutine.Kind.NONE,
              routine -> ((BasicRoutine) routine).getRoutineKind(),
              (routine, value) -> ((BasicModRoutine) routine).setRoutineKind((DasRoutine.Kind) value), false),
            new BasicMetaProperty(SAVEPOINT_LEVEL, null,
              routine -> ((Db2LikeRoutine) routine).getSavepointLevel(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSavepointLevel((Db2SavepointLevel) value), false),
            new BasicMetaProperty(SCRATCHPAD_SIZE, 0,
              routine -> ((Db2LikeRoutine) routine).getScratchpadSize(),
              (routine, value) -> ((Db2LikeRoutine) routine).setScratchpadSize((Integer) value), false),
            new BasicMetaProperty(SECURED, false,
              routine -> ((Db2LikeRoutine) routine).isSecured(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSecured((Boolean) value), false),
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0,
              routine -> ((BasicSourceAware) routine).getSourceTextLength(),
              (routine, value) -> ((BasicModSourceAware) routine).setSourceTextLength((Integer) value), true),
            new BasicMetaProperty(SPECIFIC_NAME, null,
              routine -> ((Db2LikeRoutine) routine).getSpecificName(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSpecificName((String) value), true),
            new BasicMetaProperty(SQL_ACCESS, null,
              routine -> ((Db2LikeRoutine) routine).getSqlAccess(),
              (routine, value) -> ((Db2LikeRoutine) routine).setSqlAccess((RoutineSqlAccess) value), false),
            new BasicMetaProperty(THREAD_SAFE, false,
              routine -> ((Db2LikeRoutine) routine).isThreadSafe(),
              (routine, value) -> ((Db2LikeRoutine) routine).setThreadSafe((Boolean) value), false),
            new BasicMetaProperty(WITH_DB_INFO, false,
              routine -> ((Db2LikeRoutine) routine).isWithDbInfo(),
              (routine, value) -> ((Db2LikeRoutine) routine).setWithDbInfo((Boolean) value), false)
          };
          /**
           * Module routines declare no meta references.
           */
          static final BasicMetaReference<Db2ModuleRoutine, ?>[] _REFERENCES = null;
          /**
           * Static fields initialize in textual order, so this must stay below _PROPERTIES and
           * _REFERENCES; moved above them, it would capture null arrays. LightArgument.META is
           * listed as the only child kind of a module routine.
           */
          static BasicMetaObject<Db2ModuleRoutine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, Db2ModuleRoutine.class, LightModuleRoutine::new, LightModuleRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightArgument.META}
          );

          /**
           * All instances share the single static META.
           */
          @Override
          @NotNull
          public BasicMetaObject<Db2ModuleRoutine> getMetaObject() {
            return META;
          }

          // Properties missing from the source fall back to their default values.
          static void importProperties(@NotNull Db2ModuleRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read before any setter runs, and each key is the property name in
            // PascalCase, such as "CommitOnReturn" for COMMIT_ON_RETURN. A key spelled differently
            // from the stored text is treated as absent and takes its default.
            String allowParallel = _properties.get("AllowParallel");
            String autoCreated = _properties.get("AutoCreated");
            String commitOnReturn = _properties.get("CommitOnReturn");
            String deterministic = _properties.get("Deterministic");
            String dynamicResultSets = _properties.get("DynamicResultSets");
            String external = _properties.get("External");
            String externalAction = _properties.get("ExternalAction");
            String externalName = _properties.get("ExternalName");
            String fenced = _properties.get("Fenced");
            String finalCall = _properties.get("FinalCall");
            String language = _properties.get("Language");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String nullInputAction = _properties.get("NullInputAction");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String parameterStyle = _properties.get("ParameterStyle");
            String programType = _properties.get("ProgramType");
            String published = _properties.get("Published");
            String routineKind = _properties.get("RoutineKind");
            String savepointLevel = _properties.get("SavepointLevel");
            String scratchpadSize = _properties.get("ScratchpadSize");
            String secured = _properties.get("Secured");
            String sourceTextLength = _properties.get("SourceTextLength");
            String specificName = _properties.get("SpecificName");
            String sqlAccess = _properties.get("SqlAccess");
            String threadSafe = _properties.get("ThreadSafe");
            String withDbInfo = _properties.get("WithDbInfo");
            // Each fallback repeats the default declared for the same property in _PROPERTIES. For
            // example, an absent DynamicResultSets becomes 0, matching the DYNAMIC_RESULT_SETS
            // entry.
            _obj.setAllowParallel(allowParallel != null ? PropertyConverter.importBoolean(allowParallel) : false);
            _obj.setAutoCreated(autoCreated != null ? PropertyConverter.importBoolean(autoCreated) : false);
            // Enum-valued and string properties fall back to null when absent, so their getters
            // can return null.
            _obj.setCommitOnReturn(commitOnReturn != null ? Db2PropertyConverter.importDb2CommitOnReturnPolicy(commitOnReturn) : null);
            _obj.setDeterministic(deterministic != null ? PropertyConverter.importBoolean(deterministic) : false);
            _obj.setDynamicResultSets(dynamicResultSets != null ? PropertyConverter.importInt(dynamicResultSets) : 0);
            _obj.setExternal(external != null ? PropertyConverter.importBoolean(external) : false);
            // ExternalAction is the only boolean here whose fallback is true, matching the
            // EXTERNAL_ACTION default of true; copying the false pattern from its neighbours would
            // change how routines without the key import.
            _obj.setExternalAction(externalAction != null ? PropertyConverter.importBoolean(externalAction) : true);
            _obj.setExternalName(externalName != null ? PropertyConverter.importString(externalName) : null);
            _obj.setFenced(fenced != null ? PropertyConverter.importBoolean(fenced) : false);
            _obj.setFinalCall(finalCall != null ? PropertyConverter.importBoolean(finalCall) : false);
            _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            // An absent name becomes ModelConsts.NO_NAME rather than null, the same default the
            // NAME entry declares.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNullInputAction(nullInputAction != null ? Db2PropertyConverter.importDb2NullInputAction(nullInputAction) : null);
            // An absent ObjectId becomes Long.MIN_VALUE, matching the OBJECT_ID default, so a
            // routine never imported with an id holds that value instead of 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setParameterStyle(parameterStyle != null ? Db2PropertyConverter.importDb2ParameterStyle(parameterStyle) : null);
            _obj.setProgramType(programType != null ? Db2PropertyConverter.importDb2ProgramType(programType) : null);
            _obj.setPublished(published != null ? PropertyConverter.importBoolean(published) : false);
            _obj.setRoutineKind(routineKind != null ? PropertyConverter.importDasRoutineKind(routineKind) : DasRoutine.Kind.NONE);
            _obj.setSavepointLevel(savepointLevel != null ? Db2PropertyConverter.importDb2SavepointLevel(savepointLevel) : null);
            _obj.setScratchpadSize(scratchpadSize != null ? PropertyConverter.importInt(scratchpadSize) : 0);
            _obj.setSecured(secured != null ? PropertyConverter.importBoolean(secured) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setSpecificName(specificName != null ? PropertyConverter.importString(specificName) : null);
            _obj.setSqlAccess(sqlAccess != null ? PropertyConverter.importRoutineSqlAccess(sqlAccess) : null);
            _obj.setThreadSafe(threadSafe != null ? PropertyConverter.importBoolean(threadSafe) : false);
            _obj.setWithDbInfo(withDbInfo != null ? PropertyConverter.importBoolean(withDbInfo) : false);
          }

          /**
           * Argument of a module routine. It takes its import logic and property table from
           * LightArgumentBase and adds only its own kind and meta object.
           */
          static final class LightArgument extends LightArgumentBase implements Db2Argument {
            static final BasicMetaReference<Db2Argument, ?>[] _REFERENCES = null;
            /**
             * The children array is null, so arguments have no child kinds.
             */
            static BasicMetaObject<Db2Argument> META = new BasicMetaObject<>(
              ObjectKind.ARGUMENT, Db2Argument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, null
            );

            @Override
            @NotNull
            public BasicMetaObject<Db2Argument> getMetaObject() {
              return META;
            }
          }
        }

        /**
         * Variable declared in a module.
         */
        static final class LightModuleVariable extends LightBaseRegularElement implements Db2ModuleVariable {
          @Override
          @NotNull
          public ObjectKind getKind() {
            // The kind is fixed to VARIABLE for every instance.
            return ObjectKind.VARIABLE;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<Db2ModuleVariable> getParentFamily() {
            return null;
          }

          @Override
          @Nullable
          public Module getParent() {
            return null;
          }

          private int myHashCode;
        }
      }
    }
  }
}
