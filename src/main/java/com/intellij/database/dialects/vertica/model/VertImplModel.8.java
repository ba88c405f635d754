package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.vertica.model.properties.VertPropertyConverter;
import com.intellij.database.dialects.vertica.model.properties.VertRoutineType;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory casts its storage argument to ModelTextStorage, so the model must be built with
   * that storage type.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(Dbms.VERTICA, LightRoot.META, VertModel.class, (tst) -> new VertImplModel((ModelTextStorage)tst));
  static final class LightRoot extends BaseModel.LightBaseRoot implements VertRoot {
    /**
     * The root's only child kind is the database. Schemas and routines are reached through
     * LightDatabase.META.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements VertDatabase {

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements VertSchema {

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements VertRoutine {
          @Nullable
          private String myClassName = null;

          @Override
          @Nullable
          public String getClassName() {
            return myClassName;
          }

          @Override
          public void setClassName(@Nullable String className) {
            // checkFrozen runs before the field is written, so a rejected change leaves the old
            // value in place. The same order holds in every setter below.
            checkFrozen();
            myClassName = VertImplModel.deduplicateNullable(className);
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
            myComment = VertImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myLanguage = null;

          @Override
          @Nullable
          public String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String language) {
            checkFrozen();
            myLanguage = VertImplModel.deduplicateNullable(language);
          }

          @Nullable
          private String myLibraryName = null;

          @Override
          @Nullable
          public String getLibraryName() {
            return myLibraryName;
          }

          @Override
          public void setLibraryName(@Nullable String libraryName) {
            checkFrozen();
            myLibraryName = VertImplModel.deduplicateNullable(libraryName);
          }

          /**
           * A new routine starts with the NO_NAME placeholder, never null.
           */
          @NotNull
          private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String string = myName;
            if (string == null) {
              $$$reportNull$$$0(13);
            }
            return string;
          }

          @Override
          public void setName(@NotNull String name) {
            // A null name is reported before checkFrozen; an absent name is represented by
            // NO_NAME, never by null.
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            myName = VertImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 4 holds the name-quoted flag. It is independent of the routine type in bits
            // 0..2.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Each flag's shift and mask must agree: 0x10 is 1 << 4. The same pair must be used in
            // the getter, in this setter and in the _compact0 initializer, or flags will overwrite
            // each other.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
          }

          /**
           * Long.MIN_VALUE marks an unset object id. It is the same sentinel used by the property
           * table, export and import.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Bit 3 sits directly above the three routine-type bits. The mask 0x8 keeps the two
            // apart.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
          }

          @NotNull
          @Override
          public VertRoutineType getRoutineType() {
            // Reads only bits 0..2. The flag bits 3..6 are masked off and cannot change the
            // decoded routine type.
            VertRoutineType routineType = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), VertRoutineType.class);
            if (routineType == null) {
              $$$reportNull$$$0(15);
            }
            return routineType;
          }

          @Override
          public void setRoutineType(@NotNull VertRoutineType routineType) {
            // A null routine type is reported here; only non-null enum values are packed into the
            // low three bits.
            if (routineType == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            // The routine type occupies bits 0..2 (mask 7), so its compact value must fit in 0..7.
            // A wider value would spill into the outdated flag at bit 3.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineType), 0, 7);
          }

          /**
           * Zero is both the initial value and the default that export omits.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          @NotNull
          @Override
          public DasRoutine.Kind getRoutineKind() {
            // The routine kind has no field of its own; it is computed on each call from this
            // routine.
            DasRoutine.Kind result = VertGeneratedModelUtil.getRoutineKind(this);
            if (result == null) {
              $$$reportNull$$$0(11);
            }
            return result;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind value) {
            if (value == null) {
              $$$reportNull$$$0(12);
            }
            // No checkFrozen call appears here; the update goes through VertGeneratedModelUtil.
            VertGeneratedModelUtil.setRoutineKind(this, value);
          }

          @Override
          public boolean isWithDebugInfo() {
            return VertGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean value) {
            VertGeneratedModelUtil.setWithDebugInfo(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            // Read-only here: no setter for this property is declared in this class.
            return VertGeneratedModelUtil.getAutoCreated(this);
          }

          // packed bits: name surrogate (6), name scripted (5), name quoted (4), outdated (3), routine type (0..2)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(VertRoutineType.FUNCTION), 0, 0x7));

          /**
           * Each default here must equal the field initializer and the import/export defaults. For
           * example, ROUTINE_TYPE defaults to FUNCTION in all four places.
           */
          static final BasicMetaProperty<VertRoutine, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.CLASS_NAME, null, (obj) -> obj.getClassName(), (obj, v) -> obj.setClassName(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.COMMENT, null, (obj) -> obj.getComment(), (obj, v) -> obj.setComment(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.LANGUAGE, null, (obj) -> obj.getLanguage(), (obj, v) -> obj.setLanguage(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.LIBRARY_NAME, null, (obj) -> obj.getLibraryName(), (obj, v) -> obj.setLibraryName(v), false),
            new BasicMetaProperty<VertRoutine, String>(LightRoutine.NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, v) -> obj.setName(v), false),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, v) -> obj.setNameQuoted(v), false),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, v) -> obj.setNameScripted(v), false),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, v) -> obj.setNameSurrogate(v), false),
            new BasicMetaProperty<VertRoutine, Long>(LightRoutine.OBJECT_ID, Long.MIN_VALUE, (obj) -> obj.getObjectId(), (obj, v) -> obj.setObjectId(v), true),
            new BasicMetaProperty<VertRoutine, Boolean>(LightRoutine.OUTDATED, false, (obj) -> obj.isOutdated(), (obj, v) -> obj.setOutdated(v), true),
            new BasicMetaProperty<VertRoutine, VertRoutineType>(LightRoutine.ROUTINE_TYPE, VertRoutineType.FUNCTION, (obj) -> obj.getRoutineType(), (obj, v) -> obj.setRoutineType(v), false),
            new BasicMetaProperty<VertRoutine, Integer>(LightRoutine.SOURCE_TEXT_LENGTH, 0, (obj) -> obj.getSourceTextLength(), (obj, v) -> obj.setSourceTextLength(v), true)
          };

          /**
           * A routine argument has its own property table and no child kinds. Its _compact0 packs
           * the argument direction in bits 0..2, with the same flag bits as a routine.
           */
          static final class LightRoutineArgument extends BaseModel.LightBaseRegularElement implements VertRoutineArgument {
            @Override
            @Nullable
            public Routine getParent() {
              // Always returns null for this class, so callers must handle an argument with no
              // parent routine.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<VertRoutineArgument> getParentFamily() {
              // Always null here, like getParent.
              return null;
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

            private short myPosition = 0;

            // packed bits: name surrogate (6), name scripted (5), name quoted (4), outdated (3), argument direction (0..2)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ArgumentDirection.IN), 0, 0x7));

            /**
             * ARGUMENT_DIRECTION defaults to IN, matching the packed initializer for bits 0..2.
             * POSITION defaults to (short) 0, matching myPosition.
             */
            static final BasicMetaProperty<VertRoutineArgument, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<VertRoutineArgument, ArgumentDirection>(LightRoutineArgument.ARGUMENT_DIRECTION, ArgumentDirection.IN, (obj) -> obj.getArgumentDirection(), (obj, v) -> obj.setArgumentDirection(v), false),
              new BasicMetaProperty<VertRoutineArgument, DataType>(LightRoutineArgument.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (obj) -> obj.getDataType(), (obj, v) -> obj.setDataType(v), false),
              new BasicMetaProperty<VertRoutineArgument, String>(LightRoutineArgument.DEFAULT_EXPRESSION, null, (obj) -> obj.getDefaultExpression(), (obj, v) -> obj.setDefaultExpression(v), false),
              new BasicMetaProperty<VertRoutineArgument, String>(LightRoutineArgument.NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, v) -> obj.setName(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, v) -> obj.setNameQuoted(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, v) -> obj.setNameScripted(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, v) -> obj.setNameSurrogate(v), false),
              new BasicMetaProperty<VertRoutineArgument, Boolean>(LightRoutineArgument.OUTDATED, false, (obj) -> obj.isOutdated(), (obj, v) -> obj.setOutdated(v), true),
              new BasicMetaProperty<VertRoutineArgument, Short>(LightRoutineArgument.POSITION, (short)0, (obj) -> obj.getPosition(), (obj, v) -> obj.setPosition(v), true)
            };

            /**
             * Arguments declare no reference properties.
             */
            static final BasicMetaReference<VertRoutineArgument, ?>[] _REFERENCES = null;

            /**
             * Null child kinds: no object kind is nested under an argument.
             */
            static BasicMetaObject<VertRoutineArgument> META = new BasicMetaObject<VertRoutineArgument>(ObjectKind.ARGUMENT, VertRoutineArgument.class, LightRoutineArgument::new, LightRoutineArgument::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // The kind is fixed for this class, so the null check that follows never fires.
              ObjectKind kind = ObjectKind.ARGUMENT;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

          }

          /**
           * Routines declare no reference properties.
           */
          static final BasicMetaReference<VertRoutine, ?>[] _REFERENCES = null;

          /**
           * Always reports no children for a routine.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only non-default values are written. A null string, false, Long.MIN_VALUE, 0, NO_NAME
           * and FUNCTION are omitted, and importProperties restores them from the absent keys.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            String className = getClassName();
            if (className != null) {
              _properties.accept("ClassName", PropertyConverter.export(className));
            }
            String comment = getComment();
            if (comment != null) {
              _properties.accept("Comment", PropertyConverter.export(comment));
            }
            String language = getLanguage();
            if (language != null) {
              _properties.accept("Language", PropertyConverter.export(language));
            }
            String libraryName = getLibraryName();
            if (libraryName != null) {
              _properties.accept("LibraryName", PropertyConverter.export(libraryName));
            }
            String name = getName();
            // getName is declared non-null, and the unnamed placeholder NO_NAME is treated as a
            // default and is not exported.
            if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
              _properties.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            long objectId = getObjectId();
            // Long.MIN_VALUE means no id, so an id of exactly that value is neither exported nor
            // distinguishable from unset after import.
            if (objectId != Long.MIN_VALUE) {
              _properties.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              _properties.accept("Outdated", PropertyConverter.export(outdated));
            }
            VertRoutineType routineType = getRoutineType();
            // FUNCTION is the default routine type and is not exported. Import maps a missing key
            // back to FUNCTION.
            if (routineType != null && !VertImplModel.eq(routineType, VertRoutineType.FUNCTION)) {
              _properties.accept("RoutineType", PropertyConverter.export(routineType));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(18);
            }
            importProperties(this, _properties);
          }

          /**
           * All keys are read before any setter runs. A missing key resets its property to the
           * default rather than leaving the current value. The defaults here must match the ones
           * exportProperties skips, or a default value would not round-trip.
           */
          static void importProperties(@NotNull VertRoutine _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(19);
            }
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }
            String className = _properties.get("ClassName");
            String comment = _properties.get("Comment");
            String language = _properties.get("Language");
            String libraryName = _properties.get("LibraryName");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String routineType = _properties.get("RoutineType");
            String sourceTextLength = _properties.get("SourceTextLength");
            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setLanguage(language != null ? PropertyConverter.importString(language) : null);
            _obj.setLibraryName(libraryName != null ? PropertyConverter.importString(libraryName) : null);
            // A missing name becomes NO_NAME rather than null, which keeps the @NotNull contract
            // of setName.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Uses the dialect-specific converter, because VertRoutineType is not one of the
            // generic PropertyConverter types.
            _obj.setRoutineType(routineType != null ? VertPropertyConverter.importVertRoutineType(routineType) : VertRoutineType.FUNCTION);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
        }

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Same Long.MIN_VALUE no-id sentinel as for routines.
         */
        private long myObjectId = Long.MIN_VALUE;
      }

      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      @NotNull
      private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Same Long.MIN_VALUE no-id sentinel as for routines.
       */
      private long myObjectId = Long.MIN_VALUE;
    }

    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * The root packs one flag at bit 2 (mask 0x4) and a nullable enum in bits 0..1 (mask 0x3, four
     * codes). The enum starts as null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
  }

}
