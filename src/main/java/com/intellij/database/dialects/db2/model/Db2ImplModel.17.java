package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.RoutineSqlAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    // Boolean and enum properties packed into bit fields
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x00000004) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x00000003));

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      /**
       * The name starts as ModelConsts.NO_NAME rather than null, so it is never null. Export
       * treats NO_NAME as having no name.
       */
      private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightModule extends BaseModel.LightBaseRegularElement implements Db2Module {
        private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Long.MIN_VALUE marks an object id that is not known.
         */
        private long myObjectId = Long.MIN_VALUE;

        /**
         * A routine held by a module. Flags and small enums share bit fields in _compact0, while
         * strings and numbers have their own fields. It has no children.
         */
        static final class LightModuleRoutine extends BaseModel.LightBaseRegularElement implements Db2ModuleRoutine {
          @Override
          public boolean isExternal() {
            // In every accessor the shift is the index of the mask's lowest set bit, e.g.
            // 0x02000000 is bit 25. The masks in this class take bits 0–7, 10–17, 19–23, 25 and
            // 27–30, so a new field needs a mask that overlaps none of them.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 25, 0x02000000));
          }

          @Override
          public void setExternal(boolean external) {
            // Every setter calls checkFrozen before writing, so a refused write leaves the old
            // value in place.
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(external), 25, 0x02000000);
          }

          @Override
          public boolean isExternalAction() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 21, 0x00200000));
          }

          @Override
          public void setExternalAction(boolean externalAction) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(externalAction), 21, 0x00200000);
          }

          /**
           * Null means the external name is absent, and export then omits the key.
           */
          private @Nullable String myExternalName = null;

          @Override
          public @Nullable String getExternalName() {
            return myExternalName;
          }

          @Override
          public void setExternalName(@Nullable String externalName) {
            checkFrozen();
            myExternalName = Db2ImplModel.deduplicateNullable(externalName);
          }

          @Override
          public boolean isFenced() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 23, 0x00800000));
          }

          @Override
          public void setFenced(boolean fenced) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(fenced), 23, 0x00800000);
          }

          @Override
          public boolean isFinalCall() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 19, 0x00080000));
          }

          @Override
          public void setFinalCall(boolean finalCall) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finalCall), 19, 0x00080000);
          }

          private @Nullable String myLanguage = null;

          @Override
          public @Nullable String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String language) {
            checkFrozen();
            myLanguage = Db2ImplModel.deduplicateNullable(language);
          }

          /**
           * Each string is passed through deduplicate or deduplicateNullable, like the other
           * string setters, before it is stored.
           */
          private @NotNull String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 28, 0x10000000));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 28, 0x10000000);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 29, 0x20000000));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 29, 0x20000000);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 30, 0x40000000));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 30, 0x40000000);
          }

          @Override
          public @Nullable Db2NullInputAction getNullInputAction() {
            // Uses two bits, 12 and 13 (0x3000), so at most four codes fit: the null code plus
            // every Db2NullInputAction constant.
            return (Db2NullInputAction)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 12, 0x00003000), Db2NullInputAction.class);
          }

          @Override
          public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(nullInputAction), 12, 0x00003000);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 27, 0x08000000));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 27, 0x08000000);
          }

          @Override
          public @Nullable Db2ParameterStyle getParameterStyle() {
            // Uses three bits, 0–2 (0x7), so up to eight codes fit: the null code plus every
            // Db2ParameterStyle constant.
            return (Db2ParameterStyle)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0x00000007), Db2ParameterStyle.class);
          }

          @Override
          public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(parameterStyle), 0, 0x00000007);
          }

          @Override
          public @Nullable Db2ProgramType getProgramType() {
            // Uses two bits, 6 and 7 (0xC0), so at most four codes fit, the null code included.
            return (Db2ProgramType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 6, 0x000000C0), Db2ProgramType.class);
          }

          @Override
          public void setProgramType(@Nullable Db2ProgramType programType) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(programType), 6, 0x000000C0);
          }

          @Override
          public boolean isPublished() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 16, 0x00010000));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 16, 0x00010000);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            // Read with extractEnum rather than extractNullableEnum, so there is no null code. The
            // two bits, 14 and 15 (0xC000), hold at most four DasRoutine.Kind constants, and the
            // setter takes only non-null values.
            DasRoutine.Kind kind = (DasRoutine.Kind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 14, 0x0000C000), DasRoutine.Kind.class);
            return kind;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(routineKind), 14, 0x0000C000);
          }

          @Override
          public @Nullable Db2SavepointLevel getSavepointLevel() {
            // Uses two bits, 10 and 11 (0xC00), so at most four codes fit, the null code included.
            return (Db2SavepointLevel)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 10, 0x00000C00), Db2SavepointLevel.class);
          }

          @Override
          public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(savepointLevel), 10, 0x00000C00);
          }

          /**
           * Zero is the default, and export leaves it out.
           */
          private int myScratchpadSize = 0;

          @Override
          public int getScratchpadSize() {
            return myScratchpadSize;
          }

          @Override
          public void setScratchpadSize(int scratchpadSize) {
            checkFrozen();
            myScratchpadSize = scratchpadSize;
          }

          @Override
          public boolean isSecured() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 17, 0x00020000));
          }

          @Override
          public void setSecured(boolean secured) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secured), 17, 0x00020000);
          }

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

          private @Nullable String mySpecificName = null;

          @Override
          public @Nullable String getSpecificName() {
            return mySpecificName;
          }

          @Override
          public void setSpecificName(@Nullable String specificName) {
            checkFrozen();
            mySpecificName = Db2ImplModel.deduplicateNullable(specificName);
          }

          @Override
          public @Nullable RoutineSqlAccess getSqlAccess() {
            // Uses three bits, 3–5 (0x38 = 0b111000), directly above ParameterStyle's bits 0–2.
            return (RoutineSqlAccess)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 0x00000038), RoutineSqlAccess.class);
          }

          @Override
          public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(sqlAccess), 3, 0x00000038);
          }

          @Override
          public boolean isThreadSafe() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 22, 0x00400000));
          }

          @Override
          public void setThreadSafe(boolean threadSafe) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(threadSafe), 22, 0x00400000);
          }

          @Override
          public boolean isWithDbInfo() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 20, 0x00100000));
          }

          @Override
          public void setWithDbInfo(boolean withDbInfo) {
            checkFrozen();
            _compact0 = PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDbInfo), 20, 0x00100000);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Keys are written only when they differ from the default: false, null, 0, NO_NAME,
            // Long.MIN_VALUE or NONE. A routine with all defaults exports nothing, so a reader has
            // to treat a missing key as the default to get back the same state. Keys go out in
            // alphabetical order.
            boolean allowParallel;
            if ((allowParallel = isAllowParallel())) consumer.accept("AllowParallel", PropertyConverter.export(allowParallel));
            boolean autoCreated;
            if ((autoCreated = isAutoCreated())) consumer.accept("AutoCreated", PropertyConverter.export(autoCreated));
            @Nullable Db2CommitOnReturnPolicy commitOnReturn;
            if ((commitOnReturn = getCommitOnReturn()) != null) consumer.accept("CommitOnReturn", PropertyConverter.export(commitOnReturn));
            boolean deterministic;
            if ((deterministic = isDeterministic())) consumer.accept("Deterministic", PropertyConverter.export(deterministic));
            int dynamicResultSets;
            if ((dynamicResultSets = getDynamicResultSets()) != 0) consumer.accept("DynamicResultSets", PropertyConverter.export(dynamicResultSets));
            boolean external;
            if ((external = isExternal())) consumer.accept("External", PropertyConverter.export(external));
            boolean externalAction;
            // This check is inverted. ExternalAction is written only when it is false, so the
            // default is true and a missing key means true.
            if (!(externalAction = isExternalAction())) consumer.accept("ExternalAction", PropertyConverter.export(externalAction));
            @Nullable String externalName;
            if ((externalName = getExternalName()) != null) consumer.accept("ExternalName", PropertyConverter.export(externalName));
            boolean fenced;
            if ((fenced = isFenced())) consumer.accept("Fenced", PropertyConverter.export(fenced));
            boolean finalCall;
            if ((finalCall = isFinalCall())) consumer.accept("FinalCall", PropertyConverter.export(finalCall));
            @Nullable String language;
            if ((language = getLanguage()) != null) consumer.accept("Language", PropertyConverter.export(language));
            @NotNull String name;
            // NO_NAME is the default name and is skipped. The null test cannot fire for a field
            // that starts non-null and is only set through deduplicate.
            if ((name = getName()) != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted;
            if ((nameQuoted = isNameQuoted())) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted;
            if ((nameScripted = isNameScripted())) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate;
            if ((nameSurrogate = isNameSurrogate())) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            @Nullable Db2NullInputAction nullInputAction;
            if ((nullInputAction = getNullInputAction()) != null) consumer.accept("NullInputAction", PropertyConverter.export(nullInputAction));
            long objectId;
            // Long.MIN_VALUE is the unset id and is not written, so any real id, even a negative
            // one, is exported.
            if ((objectId = getObjectId()) != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated;
            if ((outdated = isOutdated())) consumer.accept("Outdated", PropertyConverter.export(outdated));
            @Nullable Db2ParameterStyle parameterStyle;
            if ((parameterStyle = getParameterStyle()) != null) consumer.accept("ParameterStyle", PropertyConverter.export(parameterStyle));
            @Nullable Db2ProgramType programType;
            if ((programType = getProgramType()) != null) consumer.accept("ProgramType", PropertyConverter.export(programType));
            boolean published;
            if ((published = isPublished())) consumer.accept("Published", PropertyConverter.export(published));
            @NotNull DasRoutine.Kind routineKind;
            // NONE is the default kind and is not written.
            if ((routineKind = getRoutineKind()) != null && !Db2ImplModel.eq(routineKind, DasRoutine.Kind.NONE)) consumer.accept("RoutineKind", PropertyConverter.export(routineKind));
            @Nullable Db2SavepointLevel savepointLevel;
            if ((savepointLevel = getSavepointLevel()) != null) consumer.accept("SavepointLevel", PropertyConverter.export(savepointLevel));
            int scratchpadSize;
            if ((scratchpadSize = getScratchpadSize()) != 0) consumer.accept("ScratchpadSize", PropertyConverter.export(scratchpadSize));
            boolean secured;
            if ((secured = isSecured())) consumer.accept("Secured", PropertyConverter.export(secured));
            int sourceTextLength;
            if ((sourceTextLength = getSourceTextLength()) != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            @Nullable String specificName;
            if ((specificName = getSpecificName()) != null) consumer.accept("SpecificName", PropertyConverter.export(specificName));
            @Nullable RoutineSqlAccess sqlAccess;
            if ((sqlAccess = getSqlAccess()) != null) consumer.accept("SqlAccess", PropertyConverter.export(sqlAccess));
            boolean threadSafe;
            if ((threadSafe = isThreadSafe())) consumer.accept("ThreadSafe", PropertyConverter.export(threadSafe));
            boolean withDbInfo;
            if ((withDbInfo = isWithDbInfo())) consumer.accept("WithDbInfo", PropertyConverter.export(withDbInfo));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Passes this element to the shared importProperties overload. The key names read
            // there must match the ones exportProperties writes.
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
