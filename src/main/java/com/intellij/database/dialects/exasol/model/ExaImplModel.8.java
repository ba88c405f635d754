package com.intellij.database.dialects.exasol.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.exasol.model.properties.ExaScriptType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  public static final BasicMetaModel<ExaModel> META = new BasicMetaModel<>(
    Dbms.EXASOL,
    LightRoot.META,
    ExaModel.class,
    ExaImplModel::new
  );


  static final class LightRoot extends LightBaseRoot implements ExaRoot {
    /**
     * The root keeps its own packed byte: a boolean at bit 2 (mask 4) and a nullable enum in bits
     * 0-1 (mask 3). Both start at their default, which makes the byte 0.
     */
    private int myHashCode;

    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;

      private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements ExaSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Long.MIN_VALUE stands for an object id that has not been set.
         */
        private long myObjectId = Long.MIN_VALUE;

        static final class LightRoutine extends LightBaseRegularElement implements ExaRoutine {
          static final BasicMetaReference<ExaRoutine, ?>[] _REFERENCES = null;

          static final class LightRoutineArgument extends LightBaseRegularElement implements ExaRoutineArgument {
          }

          static BasicMetaObject<ExaRoutine> META = new BasicMetaObject<>(
            ObjectKind.ROUTINE, ExaRoutine.class, LightRoutine::new,
            LightRoutine::importProperties,
            _PROPERTIES,
            _REFERENCES,
            new BasicMetaObject[]{LightRoutineArgument.META}
          );

          @Override
          public @NotNull BasicMetaObject<ExaRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightScript extends LightBaseRegularElement implements ExaScript {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SCRIPT;
          }

          /**
           * A script reports no parent, database or schema here, even though it is nested under
           * the schema class. Code that walks upward from a script stops at once.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<ExaScript> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public ExaSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // One kind, ARGUMENT, is reported even though getFamilies has no families. Anything
            // that matches these two lists by position would find no family for it.
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<ExaScriptArgument> getArguments() {
            // No argument family is kept, so the shared empty family is returned under a raw cast;
            // callers get an empty family, never null.
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return ExaGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return ExaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return ExaGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of other kinds get 0, meaning equal order; only two scripts are ever ordered
           * against each other.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // This guard keeps an element of another kind from reaching the util, so the casts
            // below only ever see scripts.
            if (!(other instanceof ExaScript)) {
              return 0;
            }
            return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          public boolean hasChildren() {
            // Scripts are built with no child families, so this always returns false; it has to
            // stay in step with getFamilies, which returns an empty list.
            return 0L != 0 || 0 != 0;
          }

          @Override
          public boolean isAutoCreated() {
            return ExaGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @NotNull String getDisplayName() {
            return ExaGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return ExaGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            ExaGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            return ExaGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            ExaGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * This is a varargs convenience that wraps the array as a fixed-size list before passing
           * it on to the list setter.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return ExaGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            ExaGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return ExaGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            ExaGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            return ExaGeneratedModelUtil.getRoutineKind(this);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            ExaGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return ExaGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            ExaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          // bit 5: name surrogate, bit 4: name scripted, bit 3: name quoted, bit 2: outdated, bits 0-1: script type
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls checkFrozen first, so a frozen model rejects the write before any
            // field changes.
            checkFrozen();
            // A null comment is stored as null and is left out of the export.
            myComment = ExaImplModel.deduplicateNullable(comment);
          }

          private @NotNull String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are passed through deduplicate so that equal strings can share one instance
            // across many elements.
            myName = ExaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean quoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(quoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean scripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(scripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean surrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(surrogate), 5, 32);
          }

          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = (objectId);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public @Nullable ExaScriptType getScriptType() {
            // A zero in the two low bits reads back as null, which is the default set at
            // construction. Only three non-null constants fit in the mask, so the enum must not
            // grow past that without widening the field.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ExaScriptType.class);
          }

          @Override
          public void setScriptType(@Nullable ExaScriptType scriptType) {
            checkFrozen();
            // The other bits of the byte are kept; only the masked bits are replaced. For example,
            // with outdated set (4) and a type packed as 2, the byte is 6.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(scriptType), 0, 3);
          }

          /**
           * Zero is the default and is not exported.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = (sourceTextLength);
          }

          /**
           * Only values that differ from their field defaults are written out: null, false,
           * Long.MIN_VALUE, 0 and the placeholder name. An importer must supply those same
           * defaults for any key that is missing.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The check skips the placeholder name that every new element starts with, so an
            // unnamed script exports no Name entry. Name is declared @NotNull, so the null check
            // never fires here.
            if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an object id that was never set and is left out of the export.
            // Because of that, a real id of Long.MIN_VALUE cannot be exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            ExaScriptType scriptType = getScriptType();
            if (scriptType != null) {
              consumer.accept("ScriptType", PropertyConverter.export(scriptType));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          /**
           * This delegates to the static importer that is shared with the meta object, so
           * importing goes through one path.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
        }
      }
    }
  }
}
