package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class Db2ImplModel extends BaseModel implements Db2Model {
  static final class LightRoot extends LightBaseRoot implements Db2Root {
    /**
     * Bit 2 holds a boolean starting false. Bits 0-1 (mask 3) hold a nullable enum starting null.
     * The values fit in a byte because the highest mask used is 4.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 4) |
                                    prepareCompact(compactNullableEnum(null), 0, 3));

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightDefType extends LightBaseRegularElement implements Db2DefType {
        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Same Long.MIN_VALUE starting value as the method's object id.
         */
        private long myObjectId = Long.MIN_VALUE;

        /**
         * Method of a DB2 defined type. Packed flags and enums live in _compact0. Counts, names
         * and the object id are plain fields. Every setter calls checkFrozen before it writes
         * anything.
         */
        static final class LightMethod extends LightBaseRegularElement implements Db2Method {
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The helper's result is declared non-null. A null is reported here instead of being
            // handed to callers.
            JBIterable<? extends BasicElement> result = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) $$$reportNull$$$0(5);
            return result;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another Db2Method is compared through the overloadable ordering. Any other
           * element gets 0, so methods are never ordered against other element kinds here.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement that) {
            if (that == null) $$$reportNull$$$0(6);
            return that instanceof Db2Method
                   ? Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(Db2Method)that)
                   : 0;
          }

          @Override
          @NotNull
          public String identity(boolean allowSurrogate) {
            String result = Db2GeneratedModelUtil.identity((BasicOverloadable)this, allowSurrogate);
            if (result == null) $$$reportNull$$$0(7);
            return result;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String result = Db2GeneratedModelUtil.getDisplayName(this);
            if (result == null) $$$reportNull$$$0(8);
            return result;
          }

          @Override
          @Nullable
          public String getComment() {
            return Db2GeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String v) {
            Db2GeneratedModelUtil.setComment(this, v);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List<SourceError> result = Db2GeneratedModelUtil.getErrors(this);
            if (result == null) $$$reportNull$$$0(9);
            return result;
          }

          @Override
          public void setErrors(@NotNull List<SourceError> v) {
            if (v == null) $$$reportNull$$$0(10);
            Db2GeneratedModelUtil.setErrors(this, v);
          }

          /**
           * Arrays.asList wraps the varargs array as a fixed-size list, so later writes to that
           * array show through the list. An empty call stores an empty list.
           */
          public void setErrors(SourceError... v) {
            setErrors(Arrays.asList(v));
          }

          @Override
          public boolean isInvalid() {
            return Db2GeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean v) {
            Db2GeneratedModelUtil.setInvalid(this, v);
          }

          @Override
          public boolean isObfuscated() {
            return Db2GeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean v) {
            Db2GeneratedModelUtil.setObfuscated(this, v);
          }

          @Override
          public boolean isWithDebugInfo() {
            return Db2GeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean v) {
            Db2GeneratedModelUtil.setWithDebugInfo(this, v);
          }

          /**
           * Packs 15 flags and 7 enum fields into one int, bit 31 unused. One-bit flags: 30 name
           * scripted, 29 name quoted, 28 outdated, 27 auto-created, 26 external, 25 deterministic,
           * 24 fenced, 23 thread-safe, 22 external action, 21 with DB info, 20 final call, 19
           * allow parallel, 18 secured, 17 overriding, 16 self-as-result. Enum fields: bits 14-15
           * routine kind, 12-13 null-input action, 10-11 savepoint level, 8-9 commit-on-return,
           * 6-7 program type, 3-5 SQL access, 0-2 parameter style.
           */
          private int _compact0 = prepareCompact(compactBoolean(false), 30, 1073741824) |
                                  prepareCompact(compactBoolean(false), 29, 536870912) |
                                  prepareCompact(compactBoolean(false), 28, 268435456) |
                                  prepareCompact(compactBoolean(false), 27, 134217728) |
                                  prepareCompact(compactBoolean(false), 26, 67108864) |
                                  prepareCompact(compactBoolean(false), 25, 33554432) |
                                  prepareCompact(compactBoolean(false), 24, 16777216) |
                                  prepareCompact(compactBoolean(false), 23, 8388608) |
                                  prepareCompact(compactBoolean(true), 22, 4194304) |
                                  prepareCompact(compactBoolean(false), 21, 2097152) |
                                  prepareCompact(compactBoolean(false), 20, 1048576) |
                                  prepareCompact(compactBoolean(false), 19, 524288) |
                                  prepareCompact(compactBoolean(false), 18, 262144) |
                                  prepareCompact(compactBoolean(false), 17, 131072) |
                                  prepareCompact(compactBoolean(false), 16, 65536) |
                                  prepareCompact(compactEnum(DasRoutine.Kind.NONE), 14, 49152) |
                                  prepareCompact(compactNullableEnum(null), 12, 12288) |
                                  prepareCompact(compactNullableEnum(null), 10, 3072) |
                                  prepareCompact(compactNullableEnum(null), 8, 768) |
                                  prepareCompact(compactNullableEnum(null), 6, 192) |
                                  prepareCompact(compactNullableEnum(null), 3, 56) |
                                  prepareCompact(compactNullableEnum(null), 0, 7);

          /**
           * Boolean getters read one bit; extractCompact isolates it with the mask, so a setter on
           * another field leaves this value unchanged.
           */
          @Override
          public boolean isAllowParallel() {
            return extractBoolean(extractCompact(_compact0, 19, 524288));
          }

          @Override
          public void setAllowParallel(boolean v) {
            // checkFrozen runs before the compound assignment, so a rejected write leaves
            // _compact0 unchanged.
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 19, 524288);
          }

          @Override
          public boolean isAutoCreated() {
            return extractBoolean(extractCompact(_compact0, 27, 134217728));
          }

          @Override
          public void setAutoCreated(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 27, 134217728);
          }

          @Override
          @Nullable
          public Db2CommitOnReturnPolicy getCommitOnReturn() {
            // Two bits (mask 768) bound the enum codes this field can hold; getters and setters of
            // enum fields share the same offset and mask pair.
            return extractNullableEnum(extractCompact(_compact0, 8, 768), Db2CommitOnReturnPolicy.class);
          }

          @Override
          public void setCommitOnReturn(@Nullable Db2CommitOnReturnPolicy v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 8, 768);
          }

          @Override
          public boolean isDeterministic() {
            return extractBoolean(extractCompact(_compact0, 25, 33554432));
          }

          @Override
          public void setDeterministic(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 25, 33554432);
          }

          /**
           * The counts (dynamic result sets, scratchpad size, source text length) are stored as
           * given, with no range check. They start at 0.
           */
          private int myDynamicResultSets = 0;

          @Override
          public int getDynamicResultSets() {
            return myDynamicResultSets;
          }

          @Override
          public void setDynamicResultSets(int v) {
            checkFrozen();
            myDynamicResultSets = v;
          }

          @Override
          public boolean isExternal() {
            return extractBoolean(extractCompact(_compact0, 26, 67108864));
          }

          @Override
          public void setExternal(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 26, 67108864);
          }

          @Override
          public boolean isExternalAction() {
            return extractBoolean(extractCompact(_compact0, 22, 4194304));
          }

          @Override
          public void setExternalAction(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 22, 4194304);
          }

          @Nullable
          private String myExternalName = null;

          @Override
          @Nullable
          public String getExternalName() {
            return myExternalName;
          }

          @Override
          public void setExternalName(@Nullable String v) {
            checkFrozen();
            // Strings pass through deduplicate or deduplicateNullable on every write, the name's
            // default included. A null external name stays null.
            myExternalName = Db2ImplModel.deduplicateNullable(v);
          }

          @Override
          public boolean isFenced() {
            return extractBoolean(extractCompact(_compact0, 24, 16777216));
          }

          @Override
          public void setFenced(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 24, 16777216);
          }

          @Override
          public boolean isFinalCall() {
            return extractBoolean(extractCompact(_compact0, 20, 1048576));
          }

          @Override
          public void setFinalCall(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 20, 1048576);
          }

          @Nullable
          private String myLanguage = null;

          @Override
          @Nullable
          public String getLanguage() {
            return myLanguage;
          }

          @Override
          public void setLanguage(@Nullable String v) {
            checkFrozen();
            myLanguage = Db2ImplModel.deduplicateNullable(v);
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            // The name starts as ModelConsts.NO_NAME, never null. Writes are checked against null
            // before checkFrozen runs.
            String result = myName;
            if (result == null) $$$reportNull$$$0(11);
            return result;
          }

          @Override
          public void setName(@NotNull String v) {
            if (v == null) $$$reportNull$$$0(12);
            checkFrozen();
            myName = Db2ImplModel.deduplicate(v);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 29, 536870912));
          }

          @Override
          public void setNameQuoted(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 29, 536870912);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 30, 1073741824));
          }

          @Override
          public void setNameScripted(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 30, 1073741824);
          }

          /**
           * This flag is a separate field outside _compact0, so changing the bit layout does not
           * affect it.
           */
          private boolean myNameSurrogate = false;

          @Override
          public boolean isNameSurrogate() {
            return myNameSurrogate;
          }

          @Override
          public void setNameSurrogate(boolean v) {
            checkFrozen();
            myNameSurrogate = v;
          }

          @Override
          @Nullable
          public Db2NullInputAction getNullInputAction() {
            return extractNullableEnum(extractCompact(_compact0, 12, 12288), Db2NullInputAction.class);
          }

          @Override
          public void setNullInputAction(@Nullable Db2NullInputAction v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 12, 12288);
          }

          /**
           * Until setObjectId is called this reads Long.MIN_VALUE, not 0, so 0 stays a distinct
           * stored id.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long v) {
            checkFrozen();
            myObjectId = v;
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 28, 268435456));
          }

          @Override
          public void setOutdated(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 28, 268435456);
          }

          @Override
          public boolean isOverriding() {
            return extractBoolean(extractCompact(_compact0, 17, 131072));
          }

          @Override
          public void setOverriding(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 17, 131072);
          }

          @Override
          @Nullable
          public Db2ParameterStyle getParameterStyle() {
            // Parameter style sits in the lowest three bits (mask 7), so it can hold up to eight
            // codes.
            return extractNullableEnum(extractCompact(_compact0, 0, 7), Db2ParameterStyle.class);
          }

          @Override
          public void setParameterStyle(@Nullable Db2ParameterStyle v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 0, 7);
          }

          @Override
          @Nullable
          public Db2ProgramType getProgramType() {
            return extractNullableEnum(extractCompact(_compact0, 6, 192), Db2ProgramType.class);
          }

          @Override
          public void setProgramType(@Nullable Db2ProgramType v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 6, 192);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            // Routine kind is stored with compactEnum rather than the nullable form, so it
            // defaults to NONE and the setter rejects null.
            DasRoutine.Kind result = extractEnum(extractCompact(_compact0, 14, 49152), DasRoutine.Kind.class);
            if (result == null) $$$reportNull$$$0(13);
            return result;
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind v) {
            if (v == null) $$$reportNull$$$0(14);
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactEnum(v), 14, 49152);
          }

          @Override
          @Nullable
          public Db2SavepointLevel getSavepointLevel() {
            return extractNullableEnum(extractCompact(_compact0, 10, 3072), Db2SavepointLevel.class);
          }

          @Override
          public void setSavepointLevel(@Nullable Db2SavepointLevel v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 10, 3072);
          }

          private int myScratchpadSize = 0;

          @Override
          public int getScratchpadSize() {
            return myScratchpadSize;
          }

          @Override
          public void setScratchpadSize(int v) {
            checkFrozen();
            myScratchpadSize = v;
          }

          @Override
          public boolean isSecured() {
            return extractBoolean(extractCompact(_compact0, 18, 262144));
          }

          @Override
          public void setSecured(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 18, 262144);
          }

          @Override
          public boolean isSelfAsResult() {
            return extractBoolean(extractCompact(_compact0, 16, 65536));
          }

          @Override
          public void setSelfAsResult(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 16, 65536);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int v) {
            checkFrozen();
            mySourceTextLength = v;
          }

          @Nullable
          private String mySpecificName = null;

          @Override
          @Nullable
          public String getSpecificName() {
            return mySpecificName;
          }

          @Override
          public void setSpecificName(@Nullable String v) {
            checkFrozen();
            mySpecificName = Db2ImplModel.deduplicateNullable(v);
          }

          @Override
          @Nullable
          public RoutineSqlAccess getSqlAccess() {
            // SQL access has three bits (mask 56) starting at bit 3, between parameter style and
            // program type.
            return extractNullableEnum(extractCompact(_compact0, 3, 56), RoutineSqlAccess.class);
          }

          @Override
          public void setSqlAccess(@Nullable RoutineSqlAccess v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactNullableEnum(v), 3, 56);
          }

          @Override
          public boolean isThreadSafe() {
            return extractBoolean(extractCompact(_compact0, 23, 8388608));
          }

          @Override
          public void setThreadSafe(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 23, 8388608);
          }

          @Override
          public boolean isWithDbInfo() {
            return extractBoolean(extractCompact(_compact0, 21, 2097152));
          }

          @Override
          public void setWithDbInfo(boolean v) {
            checkFrozen();
            _compact0 = applyCompact(_compact0, compactBoolean(v), 21, 2097152);
          }

          /**
           * A method always reports no child elements.
           */
          public boolean hasChildren() {
            return false;
          }
        }
      }
    }
  }
}
