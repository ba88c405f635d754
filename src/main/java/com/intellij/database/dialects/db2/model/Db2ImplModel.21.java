package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * The model meta binds the DB2 LUW dialect to the root's meta object and to this class's
   * constructor.
   */
  public static final BasicMetaModel<Db2Model>
    META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, Db2ImplModel::new);

  static final class LightRoot extends LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * The root's flags share one byte. Offset 0 with mask 3 gives two bits to a nullable enum, and
     * offset 2 with mask 4 gives one bit to a boolean. Any new field needs a mask that does not
     * overlap these.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null here means the root declares no reference metadata.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      private int myHashCode;
      private @Nullable String myComment = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightRoutine extends LightBaseRegularElement implements Db2Routine {
        static final class LightArgument extends LightArgumentBase implements Db2Argument {
          /**
           * Arguments declare no reference metadata.
           */
          static final BasicMetaReference<Db2Argument, ?>[] _REFERENCES = null;

          static BasicMetaObject<Db2Argument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, Db2Argument.class, LightArgument::new, LightArgument::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          public @NotNull BasicMetaObject<Db2Argument> getMetaObject() {
            return META;
          }
        }

        /**
         * Each entry gives a property, its default value, a getter and a setter. The getter and
         * setter cast the element to the interface that declares the accessor. An element that
         * lacks that interface, or a value of the wrong boxed type, fails with ClassCastException.
         */
        static final BasicMetaProperty<Db2Routine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(ALLOW_PARALLEL, false,
                                  element -> ((Db2LikeRoutine)element).isAllowParallel(),
                                  (element, value) -> ((Db2LikeRoutine)element).setAllowParallel((Boolean)value), false),
          new BasicMetaProperty<>(AUTO_CREATED, false,
                                  element -> ((Db2LikeRoutine)element).isAutoCreated(),
                                  (element, value) -> ((Db2LikeRoutine)element).setAutoCreated((Boolean)value), true),
          new BasicMetaProperty<>(COMMENT, null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty<>(COMMIT_ON_RETURN, null,
                                  element -> ((Db2LikeRoutine)element).getCommitOnReturn(),
                                  (element, value) -> ((Db2LikeRoutine)element).setCommitOnReturn((Db2CommitOnReturnPolicy)value), false),
          new BasicMetaProperty<>(DETERMINISTIC, false,
                                  element -> ((BasicRoutine)element).isDeterministic(),
                                  (element, value) -> ((BasicModRoutine)element).setDeterministic((Boolean)value), false),
          new BasicMetaProperty<>(DYNAMIC_RESULT_SETS, 0,
                                  element -> ((Db2LikeRoutine)element).getDynamicResultSets(),
                                  (element, value) -> ((Db2LikeRoutine)element).setDynamicResultSets((Integer)value), false),
          new BasicMetaProperty<>(EXTERNAL, false, element -> ((Db2LikeRoutine)element).isExternal(),
            (element, value) -> ((Db2LikeRoutine)element).setExternal((Boolean)value), false),
          new BasicMetaProperty<>(EXTERNAL_ACTION, true,
                                  element -> ((Db2LikeRoutine)element).isExternalAction(),
                                  (element, value) -> ((Db2LikeRoutine)element).setExternalAction((Boolean)value), false),
          new BasicMetaProperty<>(EXTERNAL_NAME, null,
                                  element -> ((Db2LikeRoutine)element).getExternalName(),
                                  (element, value) -> ((Db2LikeRoutine)element).setExternalName((String)value), false),
          new BasicMetaProperty<>(FENCED, false,
                                  element -> ((Db2LikeRoutine)element).isFenced(),
                                  (element, value) -> ((Db2LikeRoutine)element).setFenced((Boolean)value), false),
          new BasicMetaProperty<>(FINAL_CALL, false,
                                  element -> ((Db2LikeRoutine)element).isFinalCall(),
                                  (element, value) -> ((Db2LikeRoutine)element).setFinalCall((Boolean)value), false),
          new BasicMetaProperty<>(LANGUAGE, null,
                                  element -> ((Db2LikeRoutine)element).getLanguage(),
                                  (element, value) -> ((Db2LikeRoutine)element).setLanguage((String)value), false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty<>(NAME_QUOTED, false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty<>(NULL_INPUT_ACTION, null,
                                  element -> ((Db2LikeRoutine)element).getNullInputAction(),
                                  (element, value) -> ((Db2LikeRoutine)element).setNullInputAction((Db2NullInputAction)value), false),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty<>(OUTDATED, false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty<>(PARAMETER_STYLE, null,
                                  element -> ((Db2LikeRoutine)element).getParameterStyle(),
                                  (element, value) -> ((Db2LikeRoutine)element).setParameterStyle((Db2ParameterStyle)value), false),
          new BasicMetaProperty<>(PROGRAM_TYPE, null,
                                  element -> ((Db2LikeRoutine)element).getProgramType(),
                                  (element, value) -> ((Db2LikeRoutine)element).setProgramType((Db2ProgramType)value), false),
          new BasicMetaProperty<>(ROUTINE_KIND, DasRoutine.Kind.NONE,
                                  element -> ((BasicRoutine)element).getRoutineKind(),
                                  (element, value) -> ((BasicModRoutine)element).setRoutineKind((DasRoutine.Kind)value), false),
          new BasicMetaProperty<>(SAVEPOINT_LEVEL, null,
                                  element -> ((Db2LikeRoutine)element).getSavepointLevel(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSavepointLevel((Db2SavepointLevel)value), false),
          new BasicMetaProperty<>(SCRATCHPAD_SIZE, 0,
                                  element -> ((Db2LikeRoutine)element).getScratchpadSize(),
                                  (element, value) -> ((Db2LikeRoutine)element).setScratchpadSize((Integer)value), false),
          new BasicMetaProperty<>(SECURED, false,
                                  element -> ((Db2LikeRoutine)element).isSecured(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSecured((Boolean)value), false),
          new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0,
                                  element -> ((BasicSourceAware)element).getSourceTextLength(),
                                  (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
          new BasicMetaProperty<>(SPECIFIC_NAME, null,
                                  element -> ((Db2LikeRoutine)element).getSpecificName(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSpecificName((String)value), true),
          new BasicMetaProperty<>(SQL_ACCESS, null,
                                  element -> ((Db2LikeRoutine)element).getSqlAccess(),
                                  (element, value) -> ((Db2LikeRoutine)element).setSqlAccess((RoutineSqlAccess)value), false),
          new BasicMetaProperty<>(THREAD_SAFE, false,
                                  element -> ((Db2LikeRoutine)element).isThreadSafe(),
                                  (element, value) -> ((Db2LikeRoutine)element).setThreadSafe((Boolean)value), false),
          new BasicMetaProperty<>(WITH_DB_INFO, false,
                                  element -> ((Db2LikeRoutine)element).isWithDbInfo(),
                                  (element, value) -> ((Db2LikeRoutine)element).setWithDbInfo((Boolean)value), false)
        };

        /**
         * Routines declare no reference metadata, so null is passed on to META.
         */
        static final BasicMetaReference<Db2Routine, ?>[] _REFERENCES = null;

        /**
         * Java runs static initializers in textual order, so _PROPERTIES must stay above this line
         * or META would capture null. Argument meta is registered as the only child kind of a
         * routine.
         */
        static BasicMetaObject<Db2Routine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, Db2Routine.class, LightRoutine::new, LightRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {
          LightArgument.META
        });

        @Override
        public @NotNull BasicMetaObject<Db2Routine> getMetaObject() {
          return META;
        }
      }

      /**
       * A light sequence is detached. Parent, family, database and schema are all null, and it has
       * no child families, so callers must cope with the nulls.
       */
      static final class LightSequence extends LightBaseRegularElement implements Db2Sequence {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SEQUENCE;
        }

        /**
         * Always null here, even though a sequence sits inside a schema in the type nesting.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<Db2Sequence> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public Db2Schema getSchema() {
          return null;
        }

        /**
         * Collections.emptyList() is immutable, so callers cannot add kinds through it.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This only stores a value that is handed in. Nothing here computes or checks it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return Db2GeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return Db2GeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so surrogate parts are included by default.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return Db2GeneratedModelUtil.getPredecessors((Db2Sequence)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return Db2GeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a sequence compares as 0, which gives no ordering against other
         * kinds.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof Db2Sequence)) return 0;
          return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Sequence)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return Db2GeneratedModelUtil.identity(this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return Db2GeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getDefaultExpression() {
          return Db2GeneratedModelUtil.getDefaultExpression(this);
        }

        @Override
        public void setDefaultExpression(@Nullable String defaultExpression) {
          Db2GeneratedModelUtil.setDefaultExpression(this, defaultExpression);
        }

        @Override
        public boolean isNotNull() {
          return Db2GeneratedModelUtil.isNotNull(this);
        }

        @Override
        public void setNotNull(boolean notNull) {
          Db2GeneratedModelUtil.setNotNull(this, notNull);
        }

        // boolean flags packed into one byte: bit 0 is autoCreated, bit 2 is cycled
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * Reads bit 0 (offset 0, mask 1). The offset and mask must match setAutoCreated exactly.
         */
        @Override
        public boolean isAutoCreated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setAutoCreated(boolean autoCreated) {
          // The frozen check runs before the write, so a rejected call leaves the flags unchanged.
          checkFrozen();
          // applyCompact replaces only the bits under mask 1, so the other six flags keep their
          // values. The result is cast back to byte because the arithmetic widens to int.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
        }

        /**
         * With no value loaded, the cache size defaults to 20.
         */
        private long myCacheSize = 20L;

        @Override
        public long getCacheSize() {
          return myCacheSize;
        }

        @Override
        public void setCacheSize(long cacheSize) {
          checkFrozen();
          myCacheSize = cacheSize;
        }

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Null is kept as null. Non-null comments go through deduplication so equal strings can
          // share one instance.
          myComment = deduplicateNullable(comment);
        }

        @Override
        public boolean isCycled() {
          // Bit 2 (offset 2, mask 4 = 1 << 2). The mask must always equal 1 shifted by the offset,
          // here 4, or the read and the write would touch different bits.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCycled(boolean cycled) {
          checkFrozen();
          // Uses the same offset and mask as isCycled. Only bit 2 changes.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 2, 4);
        }

        private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

        @Override
        public @NotNull DataType getDataType() {
          return myDataType;
        }

        @Override
        public void setDataType(@NotNull DataType dataType) {
          // Checked before assignment, so a rejected call keeps the old type.
          checkFrozen();
          myDataType = dataType;
        }

        /**
         * Starts as the deduplicated placeholder name, so getName never returns null.
         */
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }
      }

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;
    }
  }
}
