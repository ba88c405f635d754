package com.intellij.database.dialects.sybase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The factory builds the model around the given storage, with LightRoot.META as the root's meta
   * object.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, storage -> new AseImplModel(storage));
  static final class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements AseDatabase {
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements AseSchema {
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        static final class LightProcedureGroup extends BaseModel.LightBaseRegularElement implements AseProcedureGroup {
          static final BasicMetaReference<AseProcedureGroup, ?>[] _REFERENCES = null;

          static final class LightProcedure extends BaseModel.LightBaseRegularElement implements AseProcedure {
            /**
             * Each entry pairs a property with its default and accessors. The defaults must match
             * the field initializers below and the fallbacks in importProperties, or exported and
             * reimported elements would differ.
             */
            static final BasicMetaProperty<AseProcedure, ?>[] _PROPERTIES = new BasicMetaProperty[]{
             new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
             new BasicMetaProperty<>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
             new BasicMetaProperty<>(SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true)
            };
            static final BasicMetaReference<AseProcedure, ?>[] _REFERENCES = null;

            static final class LightArgument extends LightArgumentBase implements AseArgument {
              static final BasicMetaReference<AseArgument, ?>[] _REFERENCES = null;

              /**
               * The property list and import function come from LightArgumentBase. This element
               * has no references of its own.
               */
              static BasicMetaObject<AseArgument> META = new BasicMetaObject<>(ObjectKind.ARGUMENT, AseArgument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, _REFERENCES, null);
              @Override
              public @NotNull BasicMetaObject<AseArgument> getMetaObject() {
                return META;
              }

            }
            /**
             * Lists LightArgument.META as the only child kind, which matches the single ARGUMENT
             * entry returned by getFamilyKinds.
             */
            static BasicMetaObject<AseProcedure> META = new BasicMetaObject<>(ObjectKind.ROUTINE, AseProcedure.class, LightProcedure::new, LightProcedure::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightArgument.META});
            @Override
            public @NotNull BasicMetaObject<AseProcedure> getMetaObject() {
              return META;
            }

            private boolean myOutdated = false;
            @Override
            public boolean isOutdated() { return myOutdated; }
            @Override
            public void setOutdated(boolean value) { checkFrozen(); myOutdated = value; }

            private short myPosition = 0;
            @Override
            public short getPosition() { return myPosition; }
            @Override
            public void setPosition(short value) { checkFrozen(); myPosition = value; }

            private int mySourceTextLength = 0;
            @Override
            public int getSourceTextLength() { return mySourceTextLength; }
            @Override
            public void setSourceTextLength(int value) { checkFrozen(); mySourceTextLength = value; }

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.ROUTINE;
            }
            public boolean hasChildren() {
              return false;
            }
            /**
             * Always null here, as are getParentFamily, getDatabase and getSchema, so callers must
             * handle a procedure with no attached parent.
             */
            @Override
            public @Nullable ProcedureGroup getParent() {
              return null;
            }
            @Override
            public @Nullable ModPositioningNamingFamily<AseProcedure> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }
            @Override
            public AseSchema getSchema() {
              return null;
            }
            /**
             * Reports ARGUMENT as a family kind even though getFamilies returns an empty list and
             * getArguments returns NullFamily.INSTANCE.
             */
            @Override
            public @NotNull java.util.List<ObjectKind> getFamilyKinds() {
              return Collections.singletonList(ObjectKind.ARGUMENT);
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return java.util.Collections.emptyList(); }

            /**
             * Holds a hash set through setStoredHashCode. It starts at 0 until a value is stored.
             */
            private int myHashCode;
            protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}
            public int getStoredHashCode() {return myHashCode;}

            /**
             * The raw cast is needed because the shared NullFamily.INSTANCE is not typed for
             * AseProcedure.
             */
            @Override
            public @NotNull ModPositioningNamingFamily<AseArgument> getArguments() {
              return (ModPositioningNamingFamily) NullFamily.INSTANCE;
            }

            /**
             * Only values that differ from their defaults are written, so a freshly created
             * procedure exports nothing. The key strings here must match the ones read in
             * importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              // Delegates to the static form, which META also uses to load properties into any
              // AseProcedure.
              importProperties(this, properties);
            }
            /**
             * Every property is always assigned, so a missing key resets the field to its default
             * (false, 0, 0) rather than keeping the previous value. These defaults match the ones
             * written by exportProperties and declared in _PROPERTIES, so an export-import round
             * trip leaves the values unchanged.
             */
            static void importProperties(@NotNull AseProcedure obj, @NotNull NameValueGetter<String> properties) {
              String outdated = properties.get("Outdated");
              String position = properties.get("Position");
              String sourceTextLength = properties.get("SourceTextLength");
              obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            }

            @Override
            public @Nullable String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }
            @Override
            public @Nullable String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not an AseProcedure compares as 0, so it counts as equal in
             * display order rather than causing an exception.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof AseProcedure)) return 0;
              return AseGeneratedModelUtil.getDisplayOrder(this, (AseProcedure)other);
            }
            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            }
            @Override
            public @NotNull String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }
            @Override
            public void setComment(@Nullable String value) {
              AseGeneratedModelUtil.setComment(this, value);
            }

            @Override
            public boolean isDeterministic() {
              return AseGeneratedModelUtil.isDeterministic(this);
            }
            @Override
            public void setDeterministic(boolean value) {
              AseGeneratedModelUtil.setDeterministic(this, value);
            }

            @Override
            public @NotNull List<SourceError> getErrors() {
              return AseGeneratedModelUtil.getErrors(this);
            }
            @Override
            public void setErrors(@NotNull List<SourceError> value) {
              AseGeneratedModelUtil.setErrors(this, value);
            }
            /**
             * Arrays.asList gives a fixed-size list backed by the passed array, and the setter
             * receives that list.
             */
            public void setErrors(SourceError... value) {
              setErrors(Arrays.asList(value));
            }

            @Override
            public boolean isInvalid() {
              return AseGeneratedModelUtil.isInvalid(this);
            }
            @Override
            public void setInvalid(boolean value) {
              AseGeneratedModelUtil.setInvalid(this, value);
            }

            /**
             * The name is fixed. setName, setNameQuoted, setNameScripted and setNameSurrogate
             * ignore their arguments, and isNameSurrogate always reports true.
             */
            @Override
            public @NotNull String getName() {
              return ModelConsts.NO_NAME;
            }
            @Override
            public void setName(@NotNull String value) {

            }
            @Override
            public boolean isNameQuoted() {
              return false;
            }
            @Override
            public void setNameQuoted(boolean value) {

            }
            @Override
            public boolean isNameScripted() {
              return false;
            }
            @Override
            public void setNameScripted(boolean value) {

            }
            @Override
            public boolean isNameSurrogate() {
              return true;
            }
            @Override
            public void setNameSurrogate(boolean value) {

            }
            @Override
            public boolean isObfuscated() {
              return AseGeneratedModelUtil.isObfuscated(this);
            }
            @Override
            public void setObfuscated(boolean value) {
              AseGeneratedModelUtil.setObfuscated(this, value);
            }
            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Always PROCEDURE, and setRoutineKind ignores its argument, so the kind cannot be
             * changed.
             */
            @Override
            public @NotNull DasRoutine.Kind getRoutineKind() {
              return DasRoutine.Kind.PROCEDURE;
            }
            @Override
            public void setRoutineKind(@NotNull DasRoutine.Kind value) {

            }

            @Override
            public boolean isWithDebugInfo() {
              return AseGeneratedModelUtil.isWithDebugInfo(this);
            }
            @Override
            public void setWithDebugInfo(boolean value) {
              AseGeneratedModelUtil.setWithDebugInfo(this, value);
            }

          }
          static BasicMetaObject<AseProcedureGroup> META = new BasicMetaObject<>(ObjectKind.PACKAGE, AseProcedureGroup.class, LightProcedureGroup::new, LightProcedureGroup::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightProcedure.META});
          @Override
          public @NotNull BasicMetaObject<AseProcedureGroup> getMetaObject() {
            return META;
          }

        }
        /**
         * Like LightProcedure, this reports ROUTINE with ARGUMENT as its only family kind. Its
         * parent, family, database and schema accessors always return null.
         */
        static final class LightFunction extends BaseModel.LightBaseRegularElement implements AseFunction {

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }
          @Override
          public @Nullable Schema getParent() {
            return null;
          }
          @Override
          public @Nullable ModNamingIdentifyingFamily<AseFunction> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public AseSchema getSchema() {
            return null;
          }
          @Override
          public @NotNull java.util.List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return java.util.Collections.emptyList(); }

          private int myHashCode;
        }
      }
    }
  }
}
